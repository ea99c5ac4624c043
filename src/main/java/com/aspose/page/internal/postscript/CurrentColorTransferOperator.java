/*
 * Implements currentcolortransfer: the graphics state exposes a single color-transfer value, and
 * that value is pushed four times to fill the four transfer results the operator returns.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentColorTransferOperator extends HalftoneOperators implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		context.push(context.getGraphicsState().getColorTransfer());
		context.push(context.getGraphicsState().getColorTransfer());
		context.push(context.getGraphicsState().getColorTransfer());
		context.push(context.getGraphicsState().getColorTransfer());

		return true;
	}

	@Override
	public String getName()
	{
		return "currentcolortransfer";
	}
}
