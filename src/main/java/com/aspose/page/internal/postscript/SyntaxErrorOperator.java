package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The {@code SyntaxErrorOperator} operator.
 */
class SyntaxErrorOperator extends Operator implements Serializable {
    
    /* (non-Javadoc)
     * @see com.aspose.page.internal.postscript.Operator#name()
     */
	@Override
	public String getName() {
		// Name under which this error is reported.
		return "syntaxerror";
	}
}
