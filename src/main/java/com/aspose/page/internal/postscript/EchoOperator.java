/*
 * Implements echo only as an error: it raises undefined without popping its boolean operand in
 * this method.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** bool echo - ; not supported, raises undefined */
@SuppressWarnings("serial")
class EchoOperator extends PathOperatorTable implements Serializable
{
	EchoOperator()
	{
		operandTypes = new Class<?>[] { PsBoolean.class };
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		handleStopped(context, new UndefinedError());
		return true;
	}

	@Override
	public String getName()
	{
		return "echo";
	}
}
