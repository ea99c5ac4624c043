/*
 * Turns the XML children of an XPS element into XPS elements. Canvas, Path and Glyphs elements are
 * built against the given parent and, when their load mode is 1, have their own items passed back
 * through this handler. Any other element goes to the AlternateContent logic, which picks one
 * branch and handles each of its children recursively with the same parent.
 */
package com.aspose.xps;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;

class XpsContentHandler extends XpsElementHandler
{
	private boolean enabled = true;
	private int depth = 0;
	
	// Indices 0-2 are content elements, 3-4 are the branches of an AlternateContent block
	private static final NameTable KNOWN_ELEMENTS = new NameTable("Canvas", "Path", "Glyphs", "Choice", "Fallback");
	
	XpsContentHandler()
	{
		this(true);
	}
	
	XpsContentHandler(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	@Override
	void handle(XpsElement parent, XmlNode xmlNode)
	{
		// Only XmlElement nodes are processed; any other node type is silently ignored.
		XmlElement element = CastHelper.tryCast(xmlNode, XmlElement.class);
		
		if (element == null)
		{
			return;
		}
		
		XpsElement e = null;
		
		// Indices 3 and 4, and any name outside the first three entries, go to the default branch.
		switch (KNOWN_ELEMENTS.indexOf(element.getName()))
		{
			case 0:
				e = new XpsCanvas(element, parent, -1);
				break;
			case 1:
				e = new XpsPath(element, parent, -1);
				break;
			case 2:
				e = new XpsGlyphs(element, parent, -1);
				break;
			default:
				handleAlternateContent(parent, element);
				break;
		}
		
		// e stays null on the default branch, so only the three built element kinds reach this
		// step.
		if (e != null && e.getLoadMode() == 1)
		{
			e.forEachItem(this, element);
		}
	}
	
	private void handleAlternateContent(XpsElement parent, XmlElement element)
	{
		// Elements other than AlternateContent are dropped, so unknown names produce nothing.
		if (!"AlternateContent".equals(element.getLocalName()))
		{
			return;
		}
		
		XmlNode alternateChoice = null;
		XmlNode fallback = null;
		
		// The loop does not stop on a match, so when several qualifying Choice or Fallback
		// children exist, the last of each kind is kept.
		for (XmlNode item : (Iterable<XmlNode>) element.getChildNodes())
		{
			switch (KNOWN_ELEMENTS.indexOf(item.getLocalName()))
			{
				case 3:
					// A Choice counts only when its Requires attribute is exactly "xps"; any other
					// Choice is ignored.
					if (item.getAttributes().getNamedItem("Requires") != null && item.getAttributes().getNamedItem("Requires").getValue().equals("xps"))
					{
						alternateChoice = item;
					}
					break;
				case 4:
					fallback = item;
					break;
				default:
					break;
			}
		}
		
		XmlElement selected = null;
		
		// A qualifying Choice wins over Fallback; with neither, nothing is handled.
		if (alternateChoice != null)
		{
			selected = (XmlElement)alternateChoice;
		}
		else
		{
			if (fallback != null)
			{
				selected = (XmlElement)fallback;
			}
			else
			{
				return;
			}
		}
		
		// Children of the chosen branch are handled with the original parent, so they attach where
		// the AlternateContent stood; a nested AlternateContent is resolved the same way.
		for (XmlNode item : (Iterable<XmlNode>) selected)
		{
			handle(parent, item);
		}
	}
}
