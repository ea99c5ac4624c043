/*
 * Renders a shape node by building the geometry group from the settings and layout. It repaints
 * that group's paths with a fill computed from the Transform held in drawing, when one is set. It
 * then maps the group through the current matrices. The node's state is pushed for the whole call
 * and popped in finally.
 */
package com.aspose.page.internal.render4;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.paint.Transform;
import com.aspose.page.internal.units.AbstractBrush;

public class ShapeRenderer extends BaseConverter {
    private Transform drawing;
    private com.aspose.page.internal.textmodel.TextShape textBody;

    @Override
    public Element2 render(RenderContext context) {
        // Pushed before createLayout, whose scale lookup reads the top of this stack.
        context.getState().push(getState());

        try {
            com.aspose.page.internal.pathdata.ScaledRenderer layout = createLayout(context);
            ElementGroup2 element = getSettings().createRoot(layout);

            // Without a drawing, the paths keep whatever fill createRoot gave them; with one,
            // its fill replaces theirs.
            if (getDrawing() != null) {
                // The fill is computed once from the node's box as a rectangle and shared by every
                // path child.
                AbstractBrush fill = getDrawing().computeFill(context,
                        getState().getRect().toRectangle(), layout);
                for (int i = 0; i < element.getChildCount(); i++) {
                    PathElement2 path = CastHelper.cast(element.getChild(i), PathElement2.class);
                    if (path != null) {
                        path.setMeasureUnit(fill);
                    }
                }
            }

            applyPayload(context.getState(), element);
            return element;
        } finally {
            context.getState().pop();
        }
    }

    public Transform getDrawing() {
        return drawing;
    }

    public void setDrawing(Transform value) {
        drawing = value;
    }

    /** The text of the shape ("txBody"), if it has any. */
    public void setTextBody(com.aspose.page.internal.textmodel.TextShape value) {
        textBody = value;
    }
}
