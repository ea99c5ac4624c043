package com.aspose.page.internal.font2;

import com.aspose.page.internal.xml.ObjectFactory;

/**
 * The object factory of the SVG font reader.
 */
class SvgObjectFactory implements ObjectFactory {
}
