/*
 * Renders a picture node. Its geometry path is filled by a BlipFill laid out on the node's
 * viewport with clipping forced on, and that path is placed first in the group built from the
 * geometry settings.
 */
package com.aspose.page.internal.render4;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.PathElement2;

public class PictureRenderer extends BaseConverter {
    private com.aspose.page.internal.effect.BlipFill valueSource;

    @Override
    public Element2 render(RenderContext context) {
        context.getState().push(getState());
        try {
            com.aspose.page.internal.pathdata.ScaledRenderer layout = createLayout(context);
            layout.setClipEnabled(true);

            ElementGroup2 element = getSettings().createRoot(layout);
            // Index 0 puts the picture path ahead of every child that createRoot produced.
            element.insertChild(0, resolveValue(layout));
            applyPayload(context.getState(), element);
            return element;
        } finally {
            context.getState().pop();
        }
    }

    private PathElement2 resolveValue(com.aspose.page.internal.pathdata.ScaledRenderer layout) {
        PathElement2 g = getSettings().buildPath(layout);
        boolean clipped = getValueSource().isClipped();

        try {
            // Clipping is forced only for this layout call; the finally restores the fill's
            // earlier flag even if layout throws.
            getValueSource().setClipped(true);
            g.setMeasureUnit(getValueSource().layout(layout.getViewport()));
        } finally {
            getValueSource().setClipped(clipped);
        }

        return g;
    }

    /**
     * No default is created, so a BlipFill must be set here before render.
     */
    public com.aspose.page.internal.effect.BlipFill getValueSource() {
        return valueSource;
    }

    public void setValueSource(com.aspose.page.internal.effect.BlipFill value) {
        valueSource = value;
    }
}
