/*
 * Implements currentmatrix: fills the popped array with the six components of the current
 * transform and pushes that same array back.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentMatrixOperator extends OperatorTable implements Serializable
{
	CurrentMatrixOperator()
	{
		this.operandTypes = new Class[] { PsProcedure.class };
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		PsProcedure matrix = context.popProcedure();

		// An array with fewer than six elements raises a range-check error after it has been
		// popped.
		if (matrix.length() < 6)
		{
			handleStopped(context, new RangeCheckError());

		}
		else
		{
			AffineTransform at = context.getGraphicsState().getTransform();

			double[] m = new double[6];

			// getMatrix writes scaleX, shearY, shearX, scaleY, translateX and translateY, which
			// matches the [a b c d tx ty] layout.
			at.getMatrix(m);

			matrix.setValues(m);

			context.push(matrix);
		}

		return true;
	}

	@Override
	public String getName()
	{
		return "currentmatrix";
	}
}
