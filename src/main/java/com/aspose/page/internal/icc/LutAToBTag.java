/*
 * Parses a tag whose elements are found through five offsets measured from the tag start: two
 * curve sets, a 12-value matrix, a lookup table and a third curve set. An offset of zero means
 * that element is absent. Each present element is reached by moving the reader to the tag start
 * plus its offset. Curve sets may hold only 'curv' or 'para' curves, which are read one after
 * another.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.NotSupportedException;

class LutAToBTag extends ColorSpace2
{
	@Override
	public void read(ProfileReader reader)
	{
		// The tag start is captured before any reading because every offset below is relative to
		// it and the reader position moves.
		long offsetToTagItself = reader.getTagOffset();

		this.type = CastHelper.castToInt32(reader.readUInt32(), 10);
		this.checkType();

		this.reserved = reader.readUInt32();

		this.inputChannels = reader.readByte();
		this.outputChannels = reader.readByte();
		// The two channel bytes are followed by two padding bytes, which are skipped so the offset
		// list is read at the right position.
		reader.readUInt16(); // Padding

		// Five offsets relative to the start of the tag
		long[] offsets = reader.readUInt32s(5);

		if (CastHelper.castToUInt32(offsets[0], 10) != 0)
		{
			reader.setTagOffset(offsetToTagItself + CastHelper.castToInt64(offsets[0], 10));
			readCurves(this.getLutCurves(), reader);
		}

		// Matrix
		if (CastHelper.castToUInt32(offsets[1], 10) != 0)
		{
			reader.setTagOffset(offsetToTagItself + CastHelper.castToInt64(offsets[1], 10));
			// Twelve fixed-point values are read and passed to getMatrix.
			this.getMatrix(reader.readFixed16s(12));
		}

		if (CastHelper.castToUInt32(offsets[2], 10) != 0)
		{
			reader.setTagOffset(offsetToTagItself + CastHelper.castToInt64(offsets[2], 10));
			readCurves(this.getOutputCurves(), reader);
		}

		// Color table
		if (CastHelper.castToUInt32(offsets[3], 10) != 0)
		{
			reader.setTagOffset(offsetToTagItself + CastHelper.castToInt64(offsets[3], 10));
			this.getLookupTable((byte)0, (byte)0).read(reader);
		}

		if (CastHelper.castToUInt32(offsets[4], 10) != 0)
		{
			reader.setTagOffset(offsetToTagItself + CastHelper.castToInt64(offsets[4], 10));
			readCurves(this.getInputCurves(), reader);
		}
	}

	@Override
	protected void checkType()
	{
		if (this.type != 0x6D424120) { throw new ProfileException(); } // 'mBA '
	}

	private static void readCurves(ToneCurve[] curves, ProfileReader reader)
	{
		// Curves are read back to back, so each curve's read must leave the reader at the start of
		// the next curve.
		for (byte i = 0; CastHelper.castToInt32(i, 6) < curves.length; ++i)
		{
			long pos = reader.getTagOffset();
			// The type is read only to pick the class; the position is restored so the curve's own
			// read sees its signature.
			int type = CastHelper.castToInt32(reader.readUInt32(), 10);
			reader.setTagOffset(pos);
			switch (type)
			{
			case 0x70617261: // 'para'
			case 0x63757276: // 'curv'
				curves[CastHelper.castToInt32(i, 6)] = (ToneCurve)TagData.create(type);
				curves[CastHelper.castToInt32(i, 6)].read(reader);
				break;

			default:
				throw new NotSupportedException("Only CurveType and ParametricCurveType tags can be here");
			}
		}
	}
}
