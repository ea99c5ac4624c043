/*
 * Parses a lookup-table tag made of a header, a 3x3 matrix, one set of curves, a lookup table and
 * a second set of curves, all read in sequence. Entry counts, table width and entry size are
 * virtual, so a subclass can change them while reusing this order. The matrix is kept until
 * setData passes it on.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.conversion.CastHelper;

class LutTableTag extends ColorSpace2
{
	/**
	 * This holds the nine values read by read and is used only when setData runs.
	 */
	private float[] matrix2;

	@Override
	public void read(ProfileReader reader)
	{
		this.type = CastHelper.castToInt32(reader.readUInt32(), 10);
		this.checkType();

		this.reserved = reader.readUInt32();

		this.inputChannels = reader.readByte();
		this.outputChannels = reader.readByte();
		byte gridPoints = reader.readByte();
		reader.readByte(); // Padding

		// The 3x3 matrix is stored as nine fixed-point values.
		this.matrix2 = reader.readFixed16s(9);
		
		int inputEntryCount = this.readEntryCount(reader);
		// Both entry counts are taken before any table data, so a subclass that reads the counts
		// from the stream reads them from the same place.
		int outputEntryCount = this.readEntryCount(reader);
		readCurves(this.getLutCurves(), reader, inputEntryCount);
		this.getLookupTable(gridPoints, this.entrySize()).readLutData(reader);
		readCurves(this.getInputCurves(), reader, outputEntryCount);
	}

	@Override
	public void setData(long sourceSpace, long targetSpace)
	{
		// The stored matrix must be applied before super.setData runs.
		this.getMatrix(this.matrix2);
		super.setData(sourceSpace, targetSpace);
	}

	@Override
	protected void checkType()
	{
		if (this.type != 0x6D667431) { throw new ProfileException(); } // 'mft1'
	}

	protected int readEntryCount(ProfileReader reader)
	{
		// This layout always has 256 entries per curve, so nothing is read from the stream.
		return 256;
	}

	protected float[] readTable(ProfileReader reader, int entryCount)
	{
		// Each entry is one byte, stored as a normalized float.
		return reader.readNormalizedBytes(CastHelper.castToInt32(entryCount, 8));
	}

	private void readCurves(ToneCurve[] curves, ProfileReader reader, int entryCount) 
	{
		for (byte i = 0; CastHelper.castToInt32(i, 6) < curves.length; ++i)
		{
			// Each channel gets a new 'curv' curve whose table is filled directly, without reading
			// a curve header.
			curves[CastHelper.castToInt32(i, 6)] = (ToneCurve)TagData.create(0x63757276); // 'curv'
			curves[CastHelper.castToInt32(i, 6)].setTable(this.readTable(reader, entryCount));
		}
	}

	protected byte entrySize()
	{
		return 1;
	}
}
