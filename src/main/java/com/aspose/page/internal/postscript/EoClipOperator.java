/*
 * Implements eoclip by installing an even-odd copy of the current path as the clip path.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.GeneralPath;
import java.io.Serializable;

/**
 * - eoclip -
 */
@SuppressWarnings("serial")
class EoClipOperator extends PsOperator2 implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		// Copying first leaves the current path and its winding rule unchanged, and the current
		// path is not cleared.
		GeneralPath path = new GeneralPath(context.getGraphicsState().getPath());
		path.setWindingRule(GeneralPath.WIND_EVEN_ODD);

		context.getGraphicsState().setClipPath(path);
		return true;
	}

	@Override
	public String getName()
	{
		return "eoclip";
	}
}
