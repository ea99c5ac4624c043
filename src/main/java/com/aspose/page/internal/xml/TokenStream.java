package com.aspose.page.internal.xml;

/**
 * Forward-only access to the nodes of an XML text (the .NET XmlReader). Node types: 1 element,
 * 2 attribute, 3 text, 4 CDATA, 7 processing instruction, 8 comment, 10 document type,
 * 13 whitespace, 15 end element; 0 before the first and after the last node.
 */
public abstract class TokenStream {
    /**
     * Reads the next node.
     * @return {@code false} at the end of the input.
     */
    public abstract boolean hasNext();

    public abstract int getNodeType();

    /**
     * Gets the qualified name of the current element, end element or attribute.
     */
    public abstract String getName();

    /**
     * Gets the value of the current attribute or text node.
     */
    public abstract String getValue();

    /**
     * Moves to the attribute of the name.
     * @return Whether the current element has that attribute.
     */
    public abstract boolean hasAttribute(String name);

    /**
     * Moves to the next content node (element, end element, text, CDATA), skipping whitespace,
     * comments and processing instructions; from an attribute it moves back to the element.
     * @return The node type reached.
     */
    public abstract int moveToContent();

    /**
     * Tests whether the next content node is a start element of the name.
     */
    public boolean isAtElement(String name) {
        return moveToContent() == 1 && name.equals(getName());
    }
}
