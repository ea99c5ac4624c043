/*
 * Implements eofill: fills the current path with the even-odd rule, then starts a new path.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.GeneralPath;
import java.io.Serializable;

/**
 * - eofill -
 */
@SuppressWarnings("serial")
class EoFillOperator extends PsOperatorGroup implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		// The rule is set on the current path itself, not on a copy, just before filling; newPath
		// afterwards discards that path.
		context.getGraphicsState().getPath().setWindingRule(GeneralPath.WIND_EVEN_ODD);

		context.getGraphicsState().fill(context);
        context.getGraphicsState().newPath();

		return true;
	}

	@Override
	public String getName()
	{
		return "eofill";
	}
}
