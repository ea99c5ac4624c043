package com.aspose.page.internal.metadata;

import com.aspose.page.internal.runtime.VersionInfo;

/** The identity of an assembly: its simple name, public key token and version. */
public class AssemblyName
{
	public String name;
	public String publicKeyToken;
	public VersionInfo version;
}
