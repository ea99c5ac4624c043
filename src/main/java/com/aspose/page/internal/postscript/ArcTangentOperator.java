/*
 * Implements atan, popping den first since it is on top, and pushing a degree angle in [0, 360).
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * atan: num den atan gives the angle in degrees, 0 to 360, whose tangent is num/den.
 */
class ArcTangentOperator extends ArithmeticOperators implements Serializable {

	ArcTangentOperator() {
		operandTypes = new Class[]{PsNumber.class, PsNumber.class};
	}

	@Override
	public boolean execute(ExecutionContext context) {
		double den = context.popNumber().doubleValue();
		double num = context.popNumber().doubleValue();
		// With both zero atan2 has no defined angle, so undefinedresult is raised.
		if (num == 0 && den == 0) {
			handleStopped(context, new UndefinedResultError());
			return true;
		}
		double angle = Math.toDegrees(Math.atan2(num, den));
		// atan2 gives -180 to 180; e.g. num -1, den 0 gives -90, pushed as 270.
		context.pushDouble(angle < 0 ? angle + 360 : angle);
		return true;
	}

	@Override
	public String getName() {
		return "atan";
	}
}
