package com.aspose.eps.device;

import com.aspose.page.PageCanvas;
import com.aspose.page.internal.render.PageDevice;

import java.awt.geom.AffineTransform;

/**
 * Prepares a device when the document sets up its pages (DSC comments, setpagedevice).
 */
public final class DeviceSetup {

    private DeviceSetup() {
    }

    /**
     * Prepares the device to reopen its page with new page parameters: the transform and clip are
     * reset and the page drawn so far is dropped; with clearResults the pages output so far and
     * the page counter are cleared too, otherwise the counter steps back so the reopened page
     * keeps its number.
     */
    public static void prepare(PageCanvas canvas, boolean clearResults) {
        if (canvas instanceof ImageDevice) {
            ((ImageDevice) canvas).reset(clearResults);
        } else if (canvas instanceof TextDevice) {
            ((TextDevice) canvas).reset(clearResults);
        } else if (canvas instanceof PageDevice) {
            ((PageDevice) canvas).reset(clearResults);
        }
        setup(canvas);
    }

    /** Sets the device up for a new document: default transform, no clip. */
    public static void setup(PageCanvas canvas) {
        canvas.setTransform(new AffineTransform());
        canvas.initClip();
    }
}
