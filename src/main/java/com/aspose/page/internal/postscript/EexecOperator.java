/*
 * Implements eexec by replacing the top of the execution stack with a stream that decrypts the
 * popped file source, so reading continues through the decrypted data.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.streams.Type1DecryptStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * file eexec -
 */
@SuppressWarnings("serial")
class EexecOperator extends Level1Operators implements Serializable
{
	EexecOperator()
	{
		operandTypes = new Class<?>[] { StreamSource.class };
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
        // A top operand that is not a stream source raises typecheck and returns true. The stream
        // path returns false, even when opening the input fails and invalidfileaccess is raised.
        if (context.matchesTop(StreamSource.class))
        {
			try
			{
				StreamSource src = context.popByteSource();
				context.getExecutionStack().pop();
				context.getExecutionStack().push(
						new EpsXmpStream(new Type1DecryptStream(src.getInputStream(), 55665, 4), true));
			} catch (IOException e)
			{
				handleStopped(context, new InvalidFileAccessError());
			}
			return false;
		} else
		{
			handleStopped(context, new PsTypeCheckError());
		}

		return true;
	}

	@Override
	public String getName()
	{
		return "eexec";
	}
}
