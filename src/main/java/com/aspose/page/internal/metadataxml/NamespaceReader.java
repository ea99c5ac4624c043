/*
 * Reads the <Namespace> children of a <Namespaces> element into one set shared with the calling
 * ModuleReader. Each child of a namespace is parsed by the XmlMetadataParser method for its kind,
 * tagged with the namespace name and added to the set. Any other element name throws a
 * MetadataException.
 */
package com.aspose.page.internal.metadataxml;

import com.aspose.page.internal.metadata.TypeInfo;

import java.util.LinkedHashSet;

import org.w3c.dom.Element;

/** Parses the given {@code <Namespace>} node into a set of types
 *
 */
class NamespaceReader implements XmlMetadataParser.ElementHandler
{
	/** All types from all namespaces */
	final LinkedHashSet types;
	/** The {@link ModuleReader} that invoked us. */
	final ModuleReader namespaceReader;

	NamespaceReader(ModuleReader namespaceReader, LinkedHashSet types)
	{
		this.namespaceReader = namespaceReader;
		this.types = types;
	}

	/* (non-Javadoc)
	 * @see XmlMetadataParser.ElementHandler#handle(org.w3c.dom.Element) */
	@Override
	public void handle(final Element namespace)
	{
		switch (XmlMetadataParser.indexOfName(namespace.getNodeName(), "Namespace"))
		{
			case 0:
				readNamespace(namespace);
				break;
	
			default:
				XmlMetadataParser.unexpectedNode(namespace);
		}
	}

	private void readNamespace(final Element namespace)
	{
		XmlMetadataParser.requireNode(namespace, "Namespace");
		// The name is read once, before the children, so every type in this namespace gets the
		// same name. A missing Name throws before any type is parsed.
		final String namespaceName = XmlMetadataParser.requireAttribute(namespace, "Name");
		XmlMetadataParser.forEachChild(namespace.getChildNodes(), new XmlMetadataParser.ElementHandler()
		{
			@Override
			public void handle(Element type)
			{
				TypeInfo type_ = null;
				switch (XmlMetadataParser.indexOfName(type.getNodeName(), "Class", "Structure", "Interface", "Enumeration", "Delegate"))
				{
					case 0:
						type_ = XmlMetadataParser.parseClass(type);
						break;
					case 1:
						type_ = XmlMetadataParser.parseStructure(type);
						break;
					case 2:
						type_ = XmlMetadataParser.parseInterface(type);
						break;
					case 3:
						type_ = XmlMetadataParser.parseEnumeration(type);
						break;
					case 4:
						type_ = XmlMetadataParser.parseDelegate(type);
						break;
					default:
						XmlMetadataParser.unexpectedNode(type);
				}

				if (type_ != null)
				{
					type_.namespace = namespaceName;
					// Types from all namespaces go into the same insertion-ordered set, so the
					// module's type array follows document order.
					types.add(type_);
				}
			}
		});
	}
}
