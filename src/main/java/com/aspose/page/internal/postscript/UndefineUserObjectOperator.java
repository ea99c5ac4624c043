/*
 * Implements undefineuserobject as a stub that declares one integer operand and reports an
 * unimplemented error.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** Implementation of the PostScript <code>undefineuserobject</code> operator. */
class UndefineUserObjectOperator extends ShapeOperatorTable implements Serializable {

	UndefineUserObjectOperator() {
		operandTypes = new Class[] {PsInteger.class};
	}
	
	@Override
	public boolean execute(ExecutionContext context) {
		// The declared integer operand is not popped here.
		handleStopped(context, new UnimplementedError());
		return true;
	}

	@Override
	public String getName() {
		return "undefineuserobject";
	}

}
