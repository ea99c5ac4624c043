/*
 * Composite node for a shape group. It renders its children into an ElementGroup2 with a new
 * AffineMatrix transform, and it also holds an optional TextShape set by callers.
 */
package com.aspose.page.internal.render4;

import com.aspose.page.internal.blend.ElementGroup;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.textmodel.TextShape;
import com.aspose.page.internal.units.AffineMatrix;

public class GroupNode extends CompositeNode
{
    private TextShape textShape;

    @Override
    protected ElementGroup createRoot()
    {
        ElementGroup2 e = new ElementGroup2();
        e.setTransform(new AffineMatrix());
        return e;
    }

    /**
     * The text of the group ("txSp"), if it has any.
     */
    public TextShape getTextShape()
    {
        return textShape;
    }

    public void setTextShape(TextShape value)
    {
        textShape = value;
    }
}
