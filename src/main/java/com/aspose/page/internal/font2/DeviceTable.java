/*
 * Holds one adjustment per size from startSize to endSize, unpacked at parse time from 16-bit
 * words. Sizes outside that range, or a table with no deltas, yield 0.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.StringFormatter;

class DeviceTable extends FontObject
{

	private int startSize;
	private int endSize;
	private ObjectList<Byte> deltas = new ObjectList<Byte>();
	private int deltaFormat;

	DeviceTable(long offset)
	{
		super(offset);
	}

	public int getStartSize()
	{
		return startSize;
	}

	public int getEndSize()
	{
		return endSize;
	}

	public byte getDelta(int index)
	{
		if (index >= startSize && index <= endSize)
		{
			if (deltas.size() == 0)
			{
				return 0;
			}
			// The size is shifted by startSize to get the list position.
			return deltas.getItem(index - getStartSize()).byteValue();
		}
		else
		{
			return 0;
		}
	}

	@Override
	void parse(DataReader reader)
	{
		reader.seek(CastHelper.castToInt64(Long.valueOf(offset), 10));
		startSize = CastHelper.castToInt32(reader.readUInt16(), 8);
		endSize = CastHelper.castToInt32(reader.readUInt16(), 8);
		if (endSize < startSize)
		{
			throw new FontDataException2(
				StringFormatter.format("incorrect size values for device table StartSize = {0} EndSize={1}",
					new Object[] { CastHelper.toString(Integer.valueOf(startSize)),
						CastHelper.toString(Integer.valueOf(endSize)) }));
		}
		int dF = CastHelper.castToInt32(reader.readUInt16(), 8);
		if (dF < 1 || dF > 3)
		{
			throw new FontDataException2(
				StringFormatter.format("incorrect DeltaFormat = {0} for device table",
					new Object[] { CastHelper.toString(Integer.valueOf(dF)) }));
		}
		deltaFormat = dF;
		// Formats 1, 2 and 3 give 2, 4 and 8 bits per delta, which is 8, 4 or 2 deltas per word.
		// For example, start 12, end 17 and format 2 need 6 deltas: the first word supplies 4 and
		// the second supplies the remaining 2.
		int deltasPerInt = CastHelper.castToInt32(MathUtil.pow(2.0, dF), 14);
		int deltaCount = endSize - startSize + 1;
		int miniDeltaNumber = 16 / deltasPerInt;
		while (deltas.size() < deltaCount)
		{
			int packedDeltas = reader.readUInt16();
			// A full word is unpacked only while more than one word's worth remains. Otherwise
			// only the remaining count is taken, so trailing bits of the last word are ignored.
			if (deltaCount > deltas.size() + miniDeltaNumber)
			{
				for (int i = 0; i < miniDeltaNumber; i++)
				{
					// The field for item i starts at bit i*deltasPerInt. Bit order and sign
					// handling are left to BitExtractor.
					deltas.addItem(BitExtractor.extractBits(packedDeltas, i * deltasPerInt, deltasPerInt));
				}
			}
			else
			{
				int restMiniDeltas = deltaCount - deltas.size();
				for (int i = 0; i < restMiniDeltas; i++)
				{
					deltas.addItem(BitExtractor.extractBits(packedDeltas, i * deltasPerInt, deltasPerInt));
				}
			}
		}
	}
}
