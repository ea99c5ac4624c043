package com.aspose.page.internal.metadata;

/** The metadata of one module of an assembly. */
public class ModuleInfo
{
	public String name;
	public String scopeName;
	/** The types of all namespaces of the module, in document order. */
	public TypeInfo[] types;
	/** The assembly the module belongs to. */
	public AssemblyInfo assembly;
}
