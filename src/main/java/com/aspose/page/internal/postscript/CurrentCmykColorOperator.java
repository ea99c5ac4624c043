/*
 * Implements currentcmykcolor in three steps, with the graphics state's procedures running on the
 * interpreter between them. The public constructor creates a stateless instance, and colors being
 * null marks the first step. In the private instance, a kValue or tint of -1 marks a step that has
 * not run yet. Each step that returns false has first pushed a procedure above the instance, so
 * that procedure runs before the instance continues.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentCmykColorOperator extends PsOperatorSet2 implements Serializable
{
	public CurrentCmykColorOperator()
	{
	}

	private float[] colors;
	private float kValue;
	private float tint;

	private CurrentCmykColorOperator(float[] colors)
	{
		this.colors = colors;

		kValue = -1f;
		tint = -1f;
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		if (colors == null)
		{
			// replaces itself on the exec stack with a stateful instance that resumes after the procedure runs
			float[] cmyk = context.getGraphicsState().toColorValues("DeviceCMYK");
			context.getExecutionStack().pop();
			context.getExecutionStack().push(new CurrentCmykColorOperator(cmyk));
			context.push(cmyk[3]);
			context.getExecutionStack().push(context.getGraphicsState().getBlackGeneration().resolve());

			return false;
		}
		else if (kValue < 0)
		{
			// Second step: the black-generation result becomes K, then the original K is pushed
			// and the tint-transform procedure is run on it.
			kValue = context.popNumber().floatValue();
			context.push(colors[3]);
			context.getExecutionStack().push(context.getGraphicsState().getTintTransform().resolve());

			return false;
		}
		else
		{
			tint = context.popNumber().floatValue();
			// Final step: the tint result is subtracted from C, M and Y, each clamped to 0..1, so
			// C 0.7 with a tint of 0.2 gives 0.5, and K becomes the clamped black-generation
			// result.
			colors[0] = Math.min(1f, Math.max(0f, colors[0] - tint));
			colors[1] = Math.min(1f, Math.max(0f, colors[1] - tint));
			colors[2] = Math.min(1f, Math.max(0f, colors[2] - tint));
			colors[3] = Math.min(1f, Math.max(0f, kValue));

			for (int i = 0; i < colors.length; i++)
			{
				context.push(colors[i]);
			}

			return true;
		}
	}

	@Override
	public String getName()
	{
		return "currentcmykcolor";
	}
}
