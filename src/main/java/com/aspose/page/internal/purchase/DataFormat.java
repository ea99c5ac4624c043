/*
 * Names the two body formats. all returns a copy of values, and fromName needs an exact constant
 * name.
 */
package com.aspose.page.internal.purchase;

enum DataFormat
{
	Xml, Json;

	@SuppressWarnings("unchecked")
	public static DataFormat[] all()
	{
		return (DataFormat[])DataFormat.values().clone();
	}

	public static DataFormat fromName(String name)
	{
		return Enum.valueOf(DataFormat.class, name);
	}
}
