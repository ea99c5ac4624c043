/*
 * Implements the cliprestore operator as an unimplemented stub: it reports an unimplemented error
 * through handleStopped and then returns true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** Implementation of the PostScript <code>cliprestore</code> operator. */
class ClipRestoreOperator extends PsOperatorSet2 implements Serializable {

	@Override
	public boolean execute(ExecutionContext context) {
		// The error goes through handleStopped, and the method still returns true.
		handleStopped(context, new UnimplementedError());
		return true;
	}

	@Override
	public String getName() {
		return "cliprestore";
	}

}
