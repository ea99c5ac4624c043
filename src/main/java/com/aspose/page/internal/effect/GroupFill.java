package com.aspose.page.internal.effect;

import com.aspose.page.internal.paint.Paint2;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.AbstractBrush;

// Delegates to the render context's target node, if there is one.
public class GroupFill extends FillBase {

    /**
     * Delegates to the target's node when there is one, otherwise returns the default brush.
     * context.getTarget() itself must not be null.
     */
    @Override
    public AbstractBrush layout(RenderContext context) {
        FillBase target = context.getTarget().getValue();
        if (target == null) {
            return AbstractBrush.createDefault();
        } else {
            return target.layout(context);
        }
    }

    /**
     * Has no paint state, so there is nothing to apply.
     */
    @Override
    public void applyPaint(Paint2 paint) {
    }

    /**
     * Has no fields, so a fresh instance is a full copy.
     */
    @Override
    public FillBase copy() {
        return new GroupFill();
    }

    /**
     * Returns Color2.EMPTY when there is no target node.
     */
    @Override
    public Color2 measure(RenderContext context) {
        FillBase target = context.getTarget().getValue();
        if (target == null) {
            return Color2.EMPTY;
        } else {
            return target.measure(context);
        }
    }
}
