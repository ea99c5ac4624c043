package com.aspose.eps.device;

import com.aspose.page.IMultiPageDevice;
import com.aspose.page.PageCanvas;

import java.awt.geom.AffineTransform;

/**
 * Prepares a device when the document sets up its pages (DSC comments, setpagedevice).
 */
public final class DeviceSetup {

    private DeviceSetup() {
    }

    /**
     * Prepares the device to reopen its page with new page parameters: the transform and clip are
     * reset, and when keepPage is true the page drawn so far is closed (output) first.
     */
    public static void prepare(PageCanvas canvas, boolean keepPage) {
        if (keepPage && canvas instanceof IMultiPageDevice) {
            ((IMultiPageDevice) canvas).closePage();
        }
        canvas.setTransform(new AffineTransform());
        canvas.initClip();
    }

    /** Sets the device up for a new document: default transform, no clip. */
    public static void setup(PageCanvas canvas) {
        prepare(canvas, false);
    }
}
