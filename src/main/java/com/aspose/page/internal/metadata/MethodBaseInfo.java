package com.aspose.page.internal.metadata;

/** A method or a constructor. */
public abstract class MethodBaseInfo extends MemberInfo
{
	public ParameterInfo[] parameters;
}
