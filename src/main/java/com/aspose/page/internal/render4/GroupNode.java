package com.aspose.page.internal.render4;

import com.aspose.page.internal.blend.ElementGroup;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.paint.Transform;
import com.aspose.page.internal.units.AffineMatrix;

/**
 * Group node whose root is a new ElementGroup2 with a freshly constructed AffineMatrix transform.
 */
public class GroupNode extends CompositeNode
{
    private Transform transform;

    @Override
    protected ElementGroup createRoot()
    {
        ElementGroup2 e = new ElementGroup2();
        e.setTransform(new AffineMatrix());
        return e;
    }

    public Transform getTransform()
    {
        return transform;
    }

    public void setTransform(Transform value)
    {
        transform = value;
    }
}
