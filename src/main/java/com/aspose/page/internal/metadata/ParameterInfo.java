package com.aspose.page.internal.metadata;

/** The metadata of a method or constructor parameter. */
public class ParameterInfo
{
	public String name;
	/** The name of the parameter's type. */
	public String parameterType;
	public int attributeFlags;
	/** The zero-based position in the parameter list. */
	public int position;
	/** The method or constructor that declares the parameter. */
	public MethodBaseInfo method;
}
