/*
 * Implements the PostScript and operator: pops two operands and pushes their logical conjunction
 * when both are booleans or their bitwise AND when both are integers, and raises a type-check
 * error for any other pair.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class AndOperator extends OperatorRegistry implements Serializable
{
	AndOperator()
	{
		this.operandTypes = new Class[] { PsObject.class, PsObject.class };
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		// Both operands must have the same type, so a boolean paired with an integer falls through
		// to the type-check branch.
		if (context.matchesTop(PsBoolean.class, PsBoolean.class))
		{
			PsBoolean a = context.popBoolean();
			PsBoolean b = context.popBoolean();

			context.pushBoolean(b.getValue() & a.getValue());
		}
		else if (context.matchesTop(PsInteger.class, PsInteger.class))
		{
			PsInteger a = context.popInt();
			PsInteger b = context.popInt();

			context.push(b.getValue() & a.getValue());
		}
		else
		{
			handleStopped(context, new PsTypeCheckError());
		}

		return true;
	}

	@Override
	public String getName()
	{
		return "and";
	}
}
