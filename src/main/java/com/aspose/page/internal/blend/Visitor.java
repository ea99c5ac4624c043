package com.aspose.page.internal.blend;

/**
 * Callback invoked with a single Element.
 */
public interface Visitor {
    void visit(Element document);
}
