package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * floor: the greatest integer not above the operand, of the operand's type.
 */
class FloorOperator extends ArithmeticOperators implements Serializable {

	FloorOperator() {
		operandTypes = new Class[]{PsNumber.class};
	}

	@Override
	public boolean execute(ExecutionContext context) {
		if (context.matchesTop(PsInteger.class)) {
			// An integer is its own floor and stays on the stack.
			return true;
		}
		context.pushDouble(Math.floor(context.popNumber().doubleValue()));
		return true;
	}

	@Override
	public String getName() {
		return "floor";
	}
}
