/*
 * Reads a tag holding a type check, a reserved word and nine fixed-point values, and exposes them
 * through getMatrix. The constructor gives the tag a nine-element zero matrix before read runs.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.conversion.CastHelper;

public class MatrixTag extends TagData
{
	private byte[] raw;

	public MatrixTag()
	{
		this.matrix = new float[9];
	}

	@Override
	public void read(ProfileReader reader)
	{
		this.type = CastHelper.castToInt32(reader.readUInt32(), 10);
		this.checkType();

		this.reserved = reader.readUInt32();

		this.matrix = reader.readFixed16s(9);
	}

	@Override
	protected void checkType()
	{
		if (this.type != 0x73663332) { throw new ProfileException(); } // 'sf32'
	}

	private float[] matrix;

	public float[] getMatrix()
	{
		return this.matrix;
	}
}
