/*
 * Implements xor for two booleans or two integers, popping the top operand first and pushing the
 * exclusive or of the pair; any other pair of types raises a type check error.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class XorOperator extends OperatorRegistry implements Serializable {

	XorOperator() {
		this.operandTypes = new Class[] { PsObject.class, PsObject.class };
	}

	@Override
	public boolean execute(ExecutionContext context) {
		if (context.matchesTop(PsBoolean.class, PsBoolean.class)) {
			PsBoolean o2 = context.popBoolean();
			PsBoolean o1 = context.popBoolean();
			context.pushBoolean(o1.getValue() ^ o2.getValue());
		} else if (context.matchesTop(PsInteger.class, PsInteger.class)) {
			PsInteger i2 = context.popInt();
			PsInteger i1 = context.popInt();
			// Example: 12 xor 10 pushes 6, since binary 1100 ^ 1010 = 0110.
			context.push(i1.getValue() ^ i2.getValue());
		} else {
			handleStopped(context, new PsTypeCheckError());
		}
		return true;
	}

	@Override
	public String getName() {
		return "xor";
	}

}
