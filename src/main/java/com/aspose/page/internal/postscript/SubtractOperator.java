/*
 * Implements sub by popping two numbers, subtracting the top one from the one beneath it, and
 * pushing the difference. It stays in integer or long arithmetic when both operands allow it and
 * falls back to double otherwise.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Subtract operator.
 */
class SubtractOperator extends ArithmeticOperators implements Serializable {

    /**
     * Initializes a new instance of {@code SubtractOperator}.
     */
    SubtractOperator() {
        operandTypes = new Class[] { PsNumber.class, PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        if (context.matchesTop(PsInteger.class, PsInteger.class)) {
            // The top of the stack is the subtrahend, so it is popped first; for 10 3 sub, op2 is
            // 3 and 7 is pushed.
            PsInteger op2 = context.popInt();
            context.pushInt(context.popInt().getValue() - op2.getValue());
        } else if (context.matchesTop(LongType.class, LongType.class)) {
            LongType op2 = context.popLong();
            context.pushLong(context.popLong().getValue() - op2.getValue());
        } else if (context.matchesTop(PsInteger.class, LongType.class)) {
            LongType op2 = context.popLong();
            context.pushLong(context.popInt().getValue() - op2.getValue());
        } else if (context.matchesTop(LongType.class, PsInteger.class)) {
            PsInteger op2 = context.popInt();
            LongType op1 = context.popLong();
            context.pushLong(op1.getValue() - op2.getValue());
        } else {
            // Any other mix is computed in double; for example, an integer 5 and a real 0.5 give
            // 4.5.
            PsNumber op2 = context.popNumber();
            context.pushDouble(context.popNumber().doubleValue() - op2.doubleValue());
        }
        return true;
    }

	@Override
	public String getName() {
		return "sub";
	}
}
