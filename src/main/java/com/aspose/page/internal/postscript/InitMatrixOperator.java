package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.io.Serializable;

/**
 * The initmatrix operator sets the current AffineTransform to the identity matrix
 */
class InitMatrixOperator extends OperatorTable implements Serializable
{

	/**
	 * Resets the current AffineTransform to identity matrix
	 * @param context The execution context
	 * @return Returns true
	 */
	@Override
	public boolean execute(ExecutionContext context)
	{
		AffineTransform transform = new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f);

		context.getGraphicsState().setTransform(transform);

		return true;
	}

	@Override
	public String getName()
	{
		return "initmatrix";
	}
}
