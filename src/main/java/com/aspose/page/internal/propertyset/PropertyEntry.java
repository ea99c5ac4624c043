/*
 * Holds one property's id, optional name and untyped value; an entry counts as named only when
 * CommonUtils.isNotEmpty accepts its name.
 */
package com.aspose.page.internal.propertyset;

import com.aspose.page.internal.codec2.CommonUtils;

public class PropertyEntry
{
	public PropertyEntry(int id, String name, Object value)
	{
		this.id = id;
		this.name = name;
		this.value = value;
	}

	public boolean isNamed()
	{
		return CommonUtils.isNotEmpty(name);
	}

	public int id;
	public String name;
	public Object value;
}
