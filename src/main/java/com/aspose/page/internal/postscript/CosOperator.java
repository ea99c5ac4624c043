/*
 * Implements cos: pops a number taken as degrees and pushes its cosine as a real.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CosOperator extends ArithmeticOperators implements Serializable
{
	CosOperator()
	{
		this.operandTypes = new Class[] { PsNumber.class };
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		PsNumber number = context.popNumber();

		// The angle is converted from degrees to radians, so 60 becomes about 1.047, whose cosine
		// is 0.5.
		double angle = Math.toRadians(number.doubleValue());

		context.push(Math.cos(angle));

		return true;
	}

	@Override
	public String getName()
	{
		return "cos";
	}
}
