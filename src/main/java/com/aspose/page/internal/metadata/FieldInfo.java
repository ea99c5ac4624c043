package com.aspose.page.internal.metadata;

/** The metadata of a field. */
public class FieldInfo extends MemberInfo
{
	/** The name of the field's type. */
	public String fieldType;
}
