/*
 * Root type of the render tree: every node renders to an Element2, exposes its TransformBox, and
 * keeps a parent link that is null at the root.
 */
package com.aspose.page.internal.render4;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.geometry.TransformBox;

public abstract class RenderNode {
    private RenderNode parent;

    public abstract Element2 render(RenderContext context);
    public abstract TransformBox getState();

    public RenderNode getParent() {
        return parent;
    }

    public void setParent(RenderNode value) {
        parent = value;
    }
}
