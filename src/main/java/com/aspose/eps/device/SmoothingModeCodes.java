package com.aspose.eps.device;

import com.aspose.xps.rendering.SmoothingMode;

/**
 * Maps the smoothing mode of the save options to the graphics code of the renderer.
 */
final class SmoothingModeCodes {

    private SmoothingModeCodes() {
    }

    /** The code of the mode: Default 0, HighSpeed 1, HighQuality 2, None 3, AntiAlias 4. */
    static int toGraphicsCode(SmoothingMode mode) {
        switch (mode) {
        case HighSpeed:
            return 1;
        case HighQuality:
            return 2;
        case None:
            return 3;
        case AntiAlias:
            return 4;
        default:
            return 0;
        }
    }
}
