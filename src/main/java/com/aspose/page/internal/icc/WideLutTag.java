/*
 * Reads the 16-bit form of the parent lookup-table tag. The two entry counts come from the stream
 * as 16-bit values instead of the fixed 256. Table values are normalized 16-bit numbers, the entry
 * size is 2, and isSupported returns true.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.conversion.CastHelper;

class WideLutTag extends LutTableTag 
{
	@Override
	protected int readEntryCount(ProfileReader reader)
	{
		return reader.readUInt16();
	}

	@Override
	protected float[] readTable(ProfileReader reader, int entryCount)
	{
		return reader.readNormalizedUInt16s(CastHelper.castToInt32(entryCount, 8));
	}

	@Override
	protected void checkType()
	{
		if (this.type != 0x6D667432) { throw new ProfileException(); } // 'mft2'
	}

	@Override
	protected byte entrySize()
	{
		return 2;
	}
	
	@Override
	public boolean isSupported()
	{
		return true;
	}
}
