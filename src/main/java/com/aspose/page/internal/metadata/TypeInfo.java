package com.aspose.page.internal.metadata;

/** The metadata of one type; the is* flags tell its kind. */
public class TypeInfo extends MemberInfo
{
	public String namespace;
	public ModuleInfo module;
	public String[] typeParameters;
	public MemberInfo[] members;
	public boolean isClass;
	public boolean isStructure;
	public boolean isInterface;
	public boolean isEnum;
	public boolean isDelegate;
}
