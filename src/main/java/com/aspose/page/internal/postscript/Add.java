/*
 * Implements add. The two top operand types pick the result type: two ints give an int, any mix of
 * int and long gives a long, and every other pair is summed as doubles.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class Add extends ArithmeticOperators implements Serializable {
	Add() {
		operandTypes = new Class[]{PsNumber.class, PsNumber.class};
	}

	@Override
	public boolean execute(ExecutionContext context) {
		if (context.matchesTop(PsInteger.class, PsInteger.class)) {
			// The top of the stack is the second operand, so it is popped first and the deeper one
			// is popped inside the sum.
			PsInteger i2 = context.popInt();
			context.push(context.popInt().getValue() + i2.getValue());
		} else if (context.matchesTop(LongType.class, LongType.class)) {
			LongType i2 = context.popLong();
			context.pushLong(context.popLong().getValue() + i2.getValue());
		} else if (context.matchesTop(PsInteger.class, LongType.class)) {
			LongType i2 = context.popLong();
			context.pushLong(context.popInt().getValue() + i2.getValue());
		} else if (context.matchesTop(LongType.class, PsInteger.class)) {
			PsInteger i2 = context.popInt();
			LongType l1 = context.popLong();
			// Result is kept as a long, preserving the long's high bits.
			context.pushLong(l1.getValue() + i2.getValue());
		} else {
			// This is the fallback for any pair involving a real, so 1 plus 2.5 pushes the double
			// 3.5.
			PsNumber n2 = context.popNumber();
			context.push(context.popNumber().doubleValue() + n2.doubleValue());
		}
		return true;
	}

	@Override
	public String getName() {
		return "add"; 
	}
}
