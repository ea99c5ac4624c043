package com.aspose.page.internal.metadata;

/** A custom attribute applied to an assembly, a type or a member, known by its type name. */
public class AttributeInfo
{
	public String name;
}
