package com.aspose.page.internal.paint;

import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.units.TextureBrush;

/**
 * An image brush of the XPS drawing code; TextureBrush holds the behaviour.
 */
public class ImageBrush extends TextureBrush {
    public ImageBrush(ImageBase image) {
        super(image);
    }
}
