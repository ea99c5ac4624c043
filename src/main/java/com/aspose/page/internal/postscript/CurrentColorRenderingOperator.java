/*
 * Implements currentcolorrendering: pushes a DefaultColorRendering object when no rendering name
 * is set, and otherwise a name formed by appending .none.none, so X becomes X.none.none.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentColorRenderingOperator extends HalftoneOperators implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		String colorRenderingName = context.getGraphicsState().getColorRenderingName();

		if (colorRenderingName == null)
		{
			context.push(new DefaultColorRendering());

		}
		else
		{
			context.push(new PsName(colorRenderingName + ".none.none"));
		}

		return true;
	}

	@Override
	public String getName()
	{
		return "currentcolorrendering";
	}
}
