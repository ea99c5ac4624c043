/*
 * Single-method interface that receives a model Element through visit.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.model.Element;

public interface Visitor {
    void visit(Element document);
}
