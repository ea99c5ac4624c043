/*
 * Registers XPS page elements in two ways: by integer flag keys, kept up to date through
 * updateElement, and by name, where the first registration wins. It also provides a lazily built
 * namespace manager whose name table is the shared ObjectTable. dispose empties both maps once,
 * and later calls do nothing.
 */
package com.aspose.xps;

import com.aspose.page.internal.collections.ObjectTable;
import com.aspose.page.internal.collections.ObjectTableSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class XpsElementRegistry
{
	private boolean disposed;

	XpsElementRegistry()
	{
		disposed = false;
	}

	private final ObjectTable registry = new ObjectTable(new ObjectTableSettings());

	ObjectTable getRegistry()
	{
		return registry;
	}

	private com.aspose.page.internal.xml.XmlNamespaceManager namespaceManager;

	/**
	 * The namespace manager for queries over the page markup, with the prefix "fpage" bound to
	 * the XPS namespace; the registry serves as its name table.
	 */
	com.aspose.page.internal.xml.XmlNamespaceManager getNamespaceManager()
	{
		if (namespaceManager == null)
		{
			namespaceManager = new com.aspose.page.internal.xml.XmlNamespaceManager(registry);
			namespaceManager.addNamespace("fpage", XmlNamespaces.xpsNamespace);
		}
		return namespaceManager;
	}

	private final Map<Integer, List<XpsElement>> elementsByKey = new HashMap<Integer, List<XpsElement>>();

	void updateElement(XpsObjectRef xpsObjRef)
	{
		// Only FlaggedSegment references are handled; any other reference is ignored.
		FlaggedSegment fs = com.aspose.page.internal.conversion.CastHelper.tryCast(xpsObjRef, FlaggedSegment.class);
		if (fs != null)
		{
			List<XpsElement> elements = elementsByKey.get(fs.getFlags());
			// A stroked segment creates the list for its flags if needed and adds its target once.
			// An unstroked one removes the target and drops the list when it empties. An unstroked
			// segment with no list returns without effect.
			if (fs.isStroked() && elements == null)
			{
				elementsByKey.put(fs.getFlags(), elements = new ArrayList<XpsElement>());
			}
			else if (!fs.isStroked() && elements == null)
			{
				return;
			}

			XpsElement target = com.aspose.page.internal.conversion.CastHelper.cast(fs.getTarget(), XpsElement.class);
			if (fs.isStroked() && !elements.contains(target))
			{
				elements.add(target);
			}
			else if (!fs.isStroked())
			{
				elements.remove(target);
			}

			if (!fs.isStroked() && elements.size() == 0)
			{
				elementsByKey.remove(fs.getFlags());
			}
		}
	}

	Map<Integer, List<XpsElement>> getElementsByKey()
	{
		return elementsByKey;
	}

	private final Map<String, XpsElement> elementsByName = new HashMap<String, XpsElement>();

	void registerElement(XpsElement el)
	{
		// A later element with a name already present is ignored, so lookups by name return the
		// first one registered.
		if (!elementsByName.containsKey(el.name))
		{
			elementsByName.put(el.name, el);
		}
	}

	void dispose()
	{
		if (disposed)
		{
			return;
		}

		// Each list is cleared before the map itself, so lists obtained earlier through
		// getElementsByKey are emptied too.
		for (java.util.Iterator<List<XpsElement>> it = elementsByKey.values().iterator(); it.hasNext();)
		{
			List<XpsElement> l = it.next();
			l.clear();
		}

		elementsByKey.clear();
		elementsByName.clear();

		disposed = true;
	}
}
