/*
 * Mutable holder pairing an AWT Paint with a Stroke so both travel together; the constructor and
 * setters store the references as given.
 */
package com.aspose.eps;

import java.awt.Paint;
import java.awt.Stroke;

class PaintStroke
{
	private Paint paint;
	private Stroke stroke;

	public PaintStroke(Paint paint, Stroke stroke)
	{
		super();
		this.paint = paint;
		this.stroke = stroke;
	}

	public Paint getPaint()
	{
		return paint;
	}

	public void setPaint(Paint paint)
	{
		this.paint = paint;
	}

	public Stroke getStroke()
	{
		return stroke;
	}

	public void setStroke(Stroke stroke)
	{
		this.stroke = stroke;
	}

}
