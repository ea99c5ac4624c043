package com.aspose.page.internal.xml;

/**
 * A factory of the objects that an XML document is read into.
 */
public interface ObjectFactory {
}
