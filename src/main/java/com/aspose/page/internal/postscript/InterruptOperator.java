/*
 * Puts the name stop in its own place on the execution stack, so stop runs next; returns false
 * because control passes to that name.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 *  The interrupt operator stops the current execution process.
 */
class InterruptOperator extends Operator implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		context.getExecutionStack().pop();
		context.getExecutionStack().pushName("stop");
		return false;
	}	

	@Override
	public String getName()
	{
		return "interrupt";
	}	
}
