package com.aspose.page.internal.xml;

import org.w3c.dom.Node;

/**
 * An attribute whose value is a markup extension in braces, such as "{StaticResource Name}".
 */
public class MarkupExtension extends XmlAttribute {
    MarkupExtension(Node node) {
        super(node);
    }
}
