package com.aspose.page.internal.postscript;

import java.io.Serializable;

class CleartomarkOperator extends OperatorTable2 implements Serializable {

	@Override
	public boolean execute(ExecutionContext context) {
		// Does nothing to the operand stack and always reports completion.
		if (!context.isHalted()) {
		}
		return true;
	}

	@Override
	public String getName() {
		return "cleartomark";
	}

}
