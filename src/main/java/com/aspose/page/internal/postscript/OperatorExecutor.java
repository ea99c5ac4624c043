/*
 * Runs a Markable through evaluate against the operand and dictionary stacks and routes its result
 * or failure into the context.
 */
package com.aspose.page.internal.postscript;

import java.io.IOException;

public class OperatorExecutor
{
	private OperatorExecutor()
	{
	}

	public static boolean runOperator(ExecutionContext context, Markable operator)
	{
		try
		{
			PsObject res = operator.evaluate(context.getOperandStack(),
					context.getDictStack());
			// Returns true for a null result, an array result (pushed as an operand) or any
			// handled error. Only a non-array result goes onto the execution stack and returns
			// false.
			if (res == null)
				return true;
			if (res instanceof PsArray)
			{
				context.push(res);
			} else
				context.getExecutionStack().push(res);
		} catch (IOException e)
		{
			PsObject.handleStopped(context, new ErrorInfo());
			return true;
		} catch (final PostScriptException2 e)
		{
			// errorinfo becomes a two-element procedure holding the exception's code and message,
			// then syntaxerror is raised. Other PostScriptExceptions raise undefined.
			PsProcedure errorInfo = new PsProcedure(2,
					context.isGlobal());
			errorInfo.set(0, new PsInteger(e.getCode()));
			errorInfo.set(1, new PsString(e.getMessage(), context.isGlobal()));
			context.getDictStack().getErrorDictionary().put("errorinfo", errorInfo);
			PsObject.handleStopped(context, new SyntaxErrorOperator());
			return true;
		} catch (final PostScriptException e)
		{
			PsObject.handleStopped(context, new UndefinedError());
			return true;
		}
		return false;
	}
}
