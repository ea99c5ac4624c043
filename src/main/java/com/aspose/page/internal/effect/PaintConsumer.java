/*
 * Declares a single callback, applyPaint, that hands a Paint2 to the implementer.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.paint.Paint2;

public interface PaintConsumer {
    void applyPaint(Paint2 paint);
}
