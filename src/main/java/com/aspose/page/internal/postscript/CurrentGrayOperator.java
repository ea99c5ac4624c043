/*
 * Implements currentgray: converts the current color into the DeviceGray space through the
 * graphics state and pushes every value the conversion returns.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentGrayOperator extends PsOperatorSet2 implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		float[] grayValues = context.getGraphicsState().toColorValues("DeviceGray");

		for (int i = 0; i < grayValues.length; i++)
		{
			context.push(grayValues[i]);
		}

		return true;
	}

	@Override
	public String getName()
	{
		return "currentgray";
	}
}
