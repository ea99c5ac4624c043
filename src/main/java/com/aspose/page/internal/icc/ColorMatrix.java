/*
 * Holds a row-major 3x3 colour matrix, optionally followed by a three-element offset, and applies
 * it in place to a three-component vector, clamping on the way in and out.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.MathUtil;

class ColorMatrix
{
	private float[] elements;
	
	/** 
	 * Initializes a new instance of the ColorMatrix class.
	*/
	public ColorMatrix(float[] elements)
	{
		// With 9 elements there is no offset; with 12, elements 9..11 are added after the
		// multiply. The array is stored by reference.
		if (elements.length != 12 && elements.length != 9)
		{
			throw new ArgumentException("Matrix can have 12 or 9 elements only");
		}
		this.elements = elements;
	}
	
	public boolean isIdentity()
	{
		// Any nonzero off-diagonal entry or offset makes the matrix non-identity; only the
		// diagonal entries 0, 4 and 8 are then tested with ColorMath.isOne.
		if (MathUtil.abs(elements[1]) > 0.0F || MathUtil.abs(elements[2]) > 0.0F || MathUtil.abs(elements[3]) > 0.0F || MathUtil.abs(elements[5]) > 0.0F || MathUtil.abs(elements[6]) > 0.0F || MathUtil.abs(elements[7]) > 0.0F || (elements.length == 12 && (MathUtil.abs(elements[9]) > 0.0F || MathUtil.abs(elements[10]) > 0.0F || MathUtil.abs(elements[11]) > 0.0F)))
		{
			return false;
		}
		if (ColorMath.isOne(elements[0]) && ColorMath.isOne(elements[4]) && ColorMath.isOne(elements[8]))
		{
			return true;
		}
		return false;
	}
	
	/** 
	 * Applies the matrix to the vector.
	*/
	public void apply(float[] vector)
	{
		// Multiplication
		float X = ColorMath.clamp(vector[0]);
		// Inputs are clamped before the multiply and results after it, so the output stays within
		// ColorMath.clamp's range.
		float Y = ColorMath.clamp(vector[1]);
		float Z = ColorMath.clamp(vector[2]);
		float x = (elements[0] * X) + (elements[1] * Y) + (elements[2] * Z);
		float y = (elements[3] * X) + (elements[4] * Y) + (elements[5] * Z);
		float z = (elements[6] * X) + (elements[7] * Y) + (elements[8] * Z);
		// Transform
		if (elements.length == 12)
		{
			x += elements[9];
			y += elements[10];
			z += elements[11];
		}
		// Put the result into the source vector
		vector[0] = ColorMath.clamp(x);
		vector[1] = ColorMath.clamp(y);
		vector[2] = ColorMath.clamp(z);
	}
}
