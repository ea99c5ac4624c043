package com.aspose.page.internal.render;

import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
* Forwards a bitmap draw call to the page device.
*/
public class ImageDrawBridge {

    private ImageDrawBridge() {}

    /**
     * Static helper with no instances; all arguments go to the device unchanged.
     */
    public static void draw(PageDevice device, Object target, String textFill, BufferedImage img, AffineTransform transform) {
        device.drawBitmapGlyph2(target, textFill, img, transform);
    }
}
