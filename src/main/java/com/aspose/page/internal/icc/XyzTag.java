package com.aspose.page.internal.icc;

import com.aspose.page.internal.conversion.CastHelper;

/**
 * An XYZ tag ('XYZ '): one XYZ value, such as a primary or the media white point.
 */
class XyzTag extends TagData
{
	private float[] values = new float[3];

	@Override
	public void read(ProfileReader reader)
	{
		this.type = CastHelper.castToInt32(reader.readUInt32(), 10);
		this.checkType();
		this.reserved = reader.readUInt32();
		this.values = reader.readFixed16s(3);
	}

	/**
	 * Gets the X, Y and Z values.
	 */
	public float[] getValues()
	{
		return this.values;
	}

	@Override
	protected void checkType()
	{
		if (this.type != 0x58595A20) { throw new ProfileException(); } // 'XYZ '
	}
}
