package com.aspose.page.internal.postscript;

import java.io.Serializable;

class Abs extends ArithmeticOperators implements Serializable {
	Abs() {
		operandTypes = new Class[]{PsNumber.class};
	}

	@Override
	public boolean execute(ExecutionContext context) {
		if (context.hasOperands(PsInteger.class)) {
			// Math.abs(Integer.MIN_VALUE) stays negative in Java.
			context.push(Math.abs(context.popInteger().getValue()));
		} else {
			// Non-integer numbers take this path.
			context.push(Math.abs(context.popNumeric().getValue()));
		}
		return true;
	}

	@Override
	public String getName() {
		return "abs";
	}
}
