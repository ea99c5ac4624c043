/*
 * Pops two integers, the divisor from the top, and pushes their quotient; a zero divisor raises
 * undefinedresult through handleStopped and pushes nothing.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * idiv: int1 int2 idiv gives the integer quotient, truncated toward zero.
 */
class IntegerDivideOperator extends ArithmeticOperators implements Serializable {

	IntegerDivideOperator() {
		operandTypes = new Class[]{PsInteger.class, PsInteger.class};
	}

	@Override
	public boolean execute(ExecutionContext context) {
		int divisor = context.popInt().getValue();
		int dividend = context.popInt().getValue();
		if (divisor == 0) {
			handleStopped(context, new UndefinedResultError());
			return true;
		}
		// Java int division truncates toward zero, so -7 and 2 give -3.
		context.pushInt(dividend / divisor);
		return true;
	}

	@Override
	public String getName() {
		return "idiv";
	}
}
