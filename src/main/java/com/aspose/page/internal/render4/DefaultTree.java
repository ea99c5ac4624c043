/*
 * Composite node whose rendered root is an ElementGroup2 given a new AffineMatrix as its
 * transform.
 */
package com.aspose.page.internal.render4;

import com.aspose.page.internal.blend.ElementGroup;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.units.AffineMatrix;

public class DefaultTree extends CompositeNode {
    @Override
    protected ElementGroup createRoot() {
        ElementGroup2 e = new ElementGroup2();
        e.setTransform(new AffineMatrix());
        return e;
    }
}
