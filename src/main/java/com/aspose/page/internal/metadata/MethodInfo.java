package com.aspose.page.internal.metadata;

/** The metadata of a method. */
public class MethodInfo extends MethodBaseInfo
{
	/** The name of the return type. */
	public String returnType;
	public String[] typeParameters;
}
