/*
 * Base type for handlers that process one XML node under an XPS element.
 */
package com.aspose.xps;

import com.aspose.page.internal.xml.XmlNode;

abstract class XpsElementHandler
{
	abstract void handle(XpsElement visitor, XmlNode element);
}
