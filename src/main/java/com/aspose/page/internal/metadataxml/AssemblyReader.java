/*
 * Fills an AssemblyInfo from the child elements of one <Assembly> element.
 * XmlMetadataParser.forEachChild calls handle for each child, which dispatches on the node name to
 * read the assembly name and version, the custom attributes or the modules. Modules are linked
 * back to the assembly before they are stored, and any other child name throws a
 * MetadataException.
 */
package com.aspose.page.internal.metadataxml;

import com.aspose.page.internal.runtime.VersionInfo;
import com.aspose.page.internal.metadata.AssemblyInfo;
import com.aspose.page.internal.metadata.AssemblyName;
import com.aspose.page.internal.metadata.AttributeInfo;
import com.aspose.page.internal.metadata.ModuleInfo;

import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Element;

/** Loads a metadata of single assembly. */
final class AssemblyReader implements XmlMetadataParser.ElementHandler
{
	/** The assembly being parsed. */
	final AssemblyInfo assembly;

	AssemblyReader(AssemblyInfo assembly)
	{
		this.assembly = assembly;
	}

	/* (non-Javadoc)
	 * @see XmlMetadataParser.ElementHandler#handle(org.w3c.dom.Element) */
	@Override
	public void handle(final Element assemblyChild)
	{
		// indexOfName returns the position of the matching name or -1, so the case numbers follow
		// the argument order. A repeated child of the same name replaces the value stored by the
		// earlier one.
		switch (XmlMetadataParser.indexOfName(assemblyChild.getNodeName(), "AssemblyName", "Attributes", "Modules"))
		{
			case 0:
				// * <AssemblyName>
				assembly.name = parseAssemblyName(assemblyChild);
				break;

			case 1:
			{
				// * <Attributes>
				Set set = XmlMetadataParser.parseAttributes(assemblyChild);
				assembly.customAttributes = (AttributeInfo[])set.toArray(new AttributeInfo[set.size()]);
			}
			break;

			case 2:
			{
				// * <Modules>
				Set set = XmlMetadataParser.parseModules(assemblyChild);
				// - each module refers back to its assembly
				for (Iterator iterator = set.iterator(); iterator.hasNext();)
				{
					ModuleInfo module = (ModuleInfo)iterator.next();
					module.assembly = assembly;
				}
				assembly.modules = (ModuleInfo[])set.toArray(new ModuleInfo[set.size()]);
			}
			break;

			default:
				XmlMetadataParser.unexpectedNode(assemblyChild);
		}
	}

	/** Loads an "AssemblyName" node. */
	private AssemblyName parseAssemblyName(Element assemblyName)
	{
		XmlMetadataParser.requireNode(assemblyName, "AssemblyName");
		final AssemblyName parsed = new AssemblyName();
		parsed.name = XmlMetadataParser.requireAttribute(assemblyName, "Name");
		parsed.publicKeyToken = XmlMetadataParser.requireAttribute(assemblyName, "PublicKeyToken");
		// Version is the only child accepted here; if no <Version> child is present,
		// parsed.version keeps its initial value.
		XmlMetadataParser.forEachChild(assemblyName.getChildNodes(), new XmlMetadataParser.ElementHandler()
		{
			@Override
			public void handle(Element element)
			{
				switch (XmlMetadataParser.indexOfName(element.getNodeName(), "Version"))
				{
					case 0:
						parsed.version = parseVersion(element);
						break;

					default:
						XmlMetadataParser.unexpectedNode(element);
				}
			}

			private VersionInfo parseVersion(Element version)
			{
				XmlMetadataParser.requireNode(version, "Version");

				int major = XmlMetadataParser.readInt(version, "Major");
				int minor = XmlMetadataParser.readInt(version, "Minor");
				int revision = XmlMetadataParser.readInt(version, "Revision");
				int build = XmlMetadataParser.readInt(version, "Build");

				// The constructor takes build before revision, so the values are passed in that
				// order rather than the order they were read. A missing or non-numeric attribute
				// has already thrown in readInt.
				return new VersionInfo(major, minor, build, revision);
			}
		});

		return parsed;
	}
}
