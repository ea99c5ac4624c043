/*
 * Mutable holder for one byte array reference, stored and returned as given.
 */
package com.aspose.page.internal.font2;

class ByteHolder
{
	private byte[] data;

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] value)
	{
		this.data = value;
	}
}
