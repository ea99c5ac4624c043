/*
 * Contract for a shape that exposes an AffineMatrix, a PathElement2 and a read-write fill flag.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.units.AffineMatrix;

public interface Shape2 {
    AffineMatrix getPoint();

    PathElement2 getPath();

    boolean isFilled();

    void setFilled(boolean value);
}
