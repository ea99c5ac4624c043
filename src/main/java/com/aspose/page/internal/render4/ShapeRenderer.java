package com.aspose.page.internal.render4;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.paint.Transform;

public class ShapeRenderer extends BaseConverter {
    private Transform drawing;

    @Override
    public Element2 render(RenderContext context) {
        // The push must come before createLayout, which reads the scale from the stack top.
        // Popping in finally keeps the stack balanced if rendering throws.
        context.getState().push(getState());

        try {
            com.aspose.page.internal.pathdata.ScaledRenderer layout = createLayout(context);
            ElementGroup2 element = getSettings().createRoot(layout);

            // Without a drawing, the root keeps whatever fill createRoot gave it.
            if (getDrawing() != null) {
                element.setFill(getDrawing().computeFill(context,
                        getState().getRect().toRectangle(), layout));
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
}
