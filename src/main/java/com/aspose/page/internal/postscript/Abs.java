/*
 * Implements the abs operator: an integer operand gives an integer absolute value, and any other
 * number gives a double result.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class Abs extends ArithmeticOperators implements Serializable {
	Abs() {
		operandTypes = new Class[]{PsNumber.class};
	}

	@Override
	public boolean execute(ExecutionContext context) {
		if (context.matchesTop(PsInteger.class)) {
			context.push(Math.abs(context.popInt().getValue()));
		} else {
			context.push(Math.abs(context.popNumber().doubleValue()));
		}
		return true;
	}

	@Override
	public String getName() {
		return "abs";
	}
}
