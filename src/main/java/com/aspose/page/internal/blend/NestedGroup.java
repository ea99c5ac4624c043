package com.aspose.page.internal.blend;

import com.aspose.page.internal.units.AffineMatrix;

/**
 * A group as entered by a visitor: its transform and its clip path, which apply to all children
 * until the group is left.
 */
public interface NestedGroup {

    AffineMatrix getPoint();

    PathElement2 getPath();
}
