package com.aspose.page.internal.blend;

import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.runtime.Internal;

/**
 * A radio button: a check-box field that belongs to a group of which one is checked.
 */
@Internal
public class Annotation2 extends CheckBoxField {

    public Annotation2() {
    }

    @Override
    public void accept(EmptyVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void accept(PageRenderer renderer) {
        renderer.visit(this);
    }
}
