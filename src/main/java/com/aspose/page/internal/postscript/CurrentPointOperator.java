/*
 * Implements currentpoint: pushes x and then y of the current point as held by the graphics state,
 * or raises the no-current-point error when there is none.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Point2D;
import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentPointOperator extends PsOperator2 implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		Point2D point = context.getGraphicsState().getCurrentPoint();

		if (point == null)
		{
			handleStopped(context, new NoCurrentPointOperator());

		}
		else
		{
			context.push(point.getX());
			context.push(point.getY());
		}

		return true;
	}

	@Override
	public String getName()
	{
		return "currentpoint";
	}
}
