package com.aspose.page.internal.metadata;

/** The metadata of one assembly, as read from a module.xml file. */
public class AssemblyInfo
{
	/** The name, public key token and version of the assembly. */
	public AssemblyName name;
	/** The custom attributes applied to the assembly. */
	public AttributeInfo[] customAttributes;
	/** The modules of the assembly. */
	public ModuleInfo[] modules;
}
