package com.aspose.page.internal.render2;

import com.aspose.page.internal.geometry2.ClipRegion;
import com.aspose.page.internal.recording.RenderRecorder;

/**
 * Records the geometry of a clip path and gives it as a clip region.
 */
public class ClipPathBuilder extends RenderRecorder {

    public ClipRegion getRegion() {
        return new ClipRegion(getPath().toShape());
    }
}
