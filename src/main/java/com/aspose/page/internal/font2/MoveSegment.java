/*
 * Holds a single point (x, y) of an outline and moves it in place by translate or by a FontOutline
 * in transform. It also carries a NumericList through getMatrix and setMatrix, which neither
 * translate nor transform reads.
 */
package com.aspose.page.internal.font2;

public class MoveSegment implements Transformable
{
	private double x;

    public double getX()
    {
        return this.x;
    }

    void setX(double value)
    {
        this.x = value;
    }

	private double y;

    public double getY()
    {
        return this.y;
    }

    void setY(double value)
    {
        this.y = value;
    }

	private NumericList matrix;

	
	MoveSegment(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	
	NumericList getMatrix()
	{
		return this.matrix;
	}

	void setMatrix(NumericList value)
	{
		this.matrix = value;
	}

	/**
	 * Builds the same result as clone: a new segment at the current coordinates.
	 */
	@Override
	public Transformable copy() 
	{
		return new MoveSegment(this.x, this.y);
	}

	@Override
	public void translate(double dx, double dy) 
	{
	    this.x += dx;
        this.y += dy;
	}

	@Override
	public void transform(FontOutline transformation) {
		
		// The output arrays start with the current coordinates, so any slot transformPoint leaves
		// unwritten keeps its old value.
		double[] xOut = new double[1];
		double[] yOut = new double[1];
	    xOut[0]=x;
	    yOut[0]=y;
	    transformation.transformPoint(this.x, this.y, xOut, yOut);
	    x = xOut[0];
	    y = yOut[0];
	}
	
	@Override
	public Object clone()
	{
		return new MoveSegment(this.x, this.y);
	}
}
