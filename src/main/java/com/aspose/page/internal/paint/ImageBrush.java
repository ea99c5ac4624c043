package com.aspose.page.internal.paint;

import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.units.EmbeddedImage;

/**
 * An image brush of the XPS drawing code; EmbeddedImage holds the behaviour.
 */
public class ImageBrush extends EmbeddedImage {
    public ImageBrush(ImageBase image) {
        super(image);
    }
}
