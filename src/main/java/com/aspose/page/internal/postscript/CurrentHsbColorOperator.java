/*
 * Implements currenthsbcolor: converts the current color to DeviceRGB, then to hue, saturation and
 * brightness, and pushes the three values.
 */
package com.aspose.page.internal.postscript;

import java.awt.Color;
import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentHsbColorOperator extends PsOperatorSet2 implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		float[] rgbColors = context.getGraphicsState().toColorValues("DeviceRGB");
		// Components are scaled to 0..255 and truncated first, so 0.5 becomes 127.
		float[] hsbColors = Color.RGBtoHSB((int)(rgbColors[0] * 255), (int)(rgbColors[1] * 255), (int)(rgbColors[2] * 255), null);

		for (int i = 0; i < hsbColors.length; i++)
		{
			context.push(hsbColors[i]);
		}

		return true;
	}

	@Override
	public String getName()
	{
		return "currenthsbcolor";
	}
}
