package com.aspose.xps;

import com.aspose.page.internal.xml.XmlElement;

/**
 * Callback for one XML element together with the XPS element that receives the result.
 */
abstract class XpsElementHandler
{
	abstract void handle(XpsElement visitor, XmlElement element);
}
