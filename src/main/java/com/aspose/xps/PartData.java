/*
 * Holds a part name, an ImageInfo and a byte array, each assigned once in the constructor and
 * returned by its getter as stored.
 */
package com.aspose.xps;

import com.aspose.page.internal.imageinfo.ImageInfo;

class PartData
{
	private final String name;
	private final ImageInfo stream;
	private final byte[] bytes;
	
	PartData(String name, ImageInfo stream, byte[] bytes)
	{
		this.name = name;
		this.stream = stream;
		this.bytes = bytes;
	}
	
	String getName()
	{
		return name;
	}
	
	ImageInfo getStream()
	{
		return stream;
	}
	
	byte[] getBytes()
	{
		return bytes;
	}
}
