/*
 * Implements currentglobal: pushes true when the context is in global allocation mode and false
 * when it is in local mode.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentGlobalOperator extends ShapeOperatorTable implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		context.push(new PsBoolean(context.isGlobal()));

		return true;
	}

	@Override
	public String getName()
	{
		return "currentglobal";
	}
}
