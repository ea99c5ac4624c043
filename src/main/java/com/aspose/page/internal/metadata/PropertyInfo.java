package com.aspose.page.internal.metadata;

/** The metadata of a property. */
public class PropertyInfo extends MemberInfo
{
	/** The get/set methods, in document order. */
	public MethodInfo[] accessors;
}
