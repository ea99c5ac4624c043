/*
 * Fills a ModuleInfo from the children of a <Module> element, and only <Namespaces> is accepted
 * there. NamespaceReader flattens the namespaces into one ordered set of types, each type is
 * pointed back at this module, and the set becomes the module's type array. Any other child throws
 * a MetadataException.
 */
package com.aspose.page.internal.metadataxml;

import com.aspose.page.internal.metadata.ModuleInfo;
import com.aspose.page.internal.metadata.TypeInfo;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;

/** Loads a metadata of a single module. */
final class ModuleReader implements XmlMetadataParser.ElementHandler
{
	/** The module being initialized. */
	final ModuleInfo module;

	ModuleReader(ModuleInfo module)
	{
		this.module = module;
	}

	/* (non-Javadoc)
	 * @see XmlMetadataParser.ElementHandler#handle(org.w3c.dom.Element) */
	@Override
	public void handle(Element moduleChild)
	{
		switch (XmlMetadataParser.indexOfName(moduleChild.getNodeName(), "Namespaces"))
		{
			case 0:
			{
				// * <Namespaces>
				Set types = parseNamespaces(moduleChild);
				for (Iterator iterator = types.iterator(); iterator.hasNext();)
				{
					TypeInfo type = (TypeInfo)iterator.next();
					type.module = module;
				}
				// A second <Namespaces> child replaces the types stored from the first instead of
				// adding to them.
				module.types = (TypeInfo[])types.toArray(new TypeInfo[types.size()]);
			}
			break;

			default:
				XmlMetadataParser.unexpectedNode(moduleChild);
		}
	}

	/** Parses the &lt;Namespaces&gt; nodes and returns the set of namespace types. */
	private Set<TypeInfo> parseNamespaces(Element namespaces)
	{
		XmlMetadataParser.requireNode(namespaces, "Namespaces");
		LinkedHashSet types = new LinkedHashSet();
		XmlMetadataParser.forEachChild(namespaces.getChildNodes(), new NamespaceReader(this, types));
		return types;
	}
}
