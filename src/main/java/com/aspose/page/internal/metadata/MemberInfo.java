package com.aspose.page.internal.metadata;

/** The data common to every type and member: names, attribute flags and custom attributes. */
public abstract class MemberInfo
{
	public String name;
	/** The Java name where it differs from the .NET name; null when absent. */
	public String javaName;
	/** The .NET attribute flags (TypeAttributes, MethodAttributes...) as a number. */
	public int attributeFlags;
	public AttributeInfo[] customAttributes;
	/** The type that declares the member. */
	public TypeInfo declaringType;
}
