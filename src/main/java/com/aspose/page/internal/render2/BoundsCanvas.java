package com.aspose.page.internal.render2;

import com.aspose.page.internal.recording.RenderRecorder;

/**
 * Records the geometry of the visited paths, for measuring a mask and painting it.
 */
public class BoundsCanvas extends RenderRecorder {

    /**
     * The recording, whose path holds the geometry.
     */
    public RenderRecorder getResult() {
        return this;
    }
}
