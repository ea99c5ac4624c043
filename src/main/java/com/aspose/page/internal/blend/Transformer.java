/*
 * Single-method interface that receives an AffineMatrix through transform.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.units.AffineMatrix;

public interface Transformer {
    void transform(AffineMatrix matrix);
}
