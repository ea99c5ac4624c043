package com.aspose.xps.rendering;

/** 
 Represents a format enum
*/
public enum RenderFormat
{
	// Other render formats
	Other,

	// PDF render format.
	PDF;

	public static RenderFormat[] copyValues() 
	{
		// Changing the returned array does not affect later calls.
		RenderFormat[] list = values();
		return list.clone();
	}
	
	public static RenderFormat parse(String name)
	{
		// The name must match a constant exactly, case included, or it throws.
		return Enum.valueOf(RenderFormat.class, name);
	}
}
