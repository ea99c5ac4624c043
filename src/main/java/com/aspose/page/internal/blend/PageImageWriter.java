package com.aspose.page.internal.blend;

import com.aspose.page.internal.font3.RasterImage;
import com.aspose.page.internal.geometry2.IntRect;
import com.aspose.page.internal.geometry2.PixelSurface;
import com.aspose.page.internal.imaging.ColorType;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.Disposable;

/**
 Set pixels -> page
 */
public class PageImageWriter implements Disposable {

    /**
     Destination image
     */
    private final PageImage page;

    /**
     Image pixels set
     */
    private final com.aspose.page.internal.geometry2.RasterImage canvas;

    /**
     * Pixels collect in a canvas sized to the surface; nothing reaches the page until close.
     */
    public PageImageWriter(PixelSurface surface, PageImage image) {
        this.page = image;
        canvas = new com.aspose.page.internal.geometry2.RasterImage(surface.getWidth(), surface.getHeight());
    }

    public void writePixels(int[] pixels, IntRect rect) {
        PageImage.writePixels(canvas, pixels, rect.copy());
    }

    @Override
    public void dispose() {
        // Dispose encodes the canvas into the page with kind 0 and the default type, then frees the
        // canvas.
        writeTo(0, ColorType.defaultType());
        canvas.dispose();
    }

    /**
     Write final image contents
     with the given colorType
     */
    private void writeTo(int kind, ColorType colorType) {
        page.setKind(kind);
        ByteStream stream = new ByteStream();
        try {
            canvas.encode(stream, colorType);
            page.setData(stream.toArray());
            // Gray output keeps only the extracted BMP payload, as setPixelsWithColor does.
            if (colorType.equals(ColorType.grayType())) {
                page.setData(RasterImage.extractBmpPayload(page.getData()));
            }
        } finally {
            if (stream != null) stream.close();
        }
    }
}
