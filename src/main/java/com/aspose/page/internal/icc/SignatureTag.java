package com.aspose.page.internal.icc;

import com.aspose.page.internal.conversion.CastHelper;

/**
 * A signature tag ('sig '), such as the technology or the colorimetric intent image state.
 */
class SignatureTag extends TagData
{
	private long signature;

	@Override
	public void read(ProfileReader reader)
	{
		this.type = CastHelper.castToInt32(reader.readUInt32(), 10);
		this.checkType();
		this.reserved = reader.readUInt32();
		this.signature = reader.readUInt32();
	}

	public long getSignature()
	{
		return this.signature;
	}

	@Override
	protected void checkType()
	{
		if (this.type != 0x73696720) { throw new ProfileException(); } // 'sig '
	}
}
