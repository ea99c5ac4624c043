package com.aspose.page.internal.tiff2;

import com.aspose.page.internal.raster.ImageContent;
import com.aspose.page.internal.raster.ImageSource;

/**
 * A TIFF file: its images (pages) in file order.
 */
public class TiffImage implements ImageContent {
    private final TiffFrame[] frames;

    public TiffImage(TiffFrame[] frames) {
        this.frames = frames;
    }

    public TiffFrame[] getFrames() {
        return frames.clone();
    }

    /** Decodes the pixels of every page. */
    @Override
    public void load(ImageSource source) {
        for (int i = 0; i < frames.length; i++) {
            frames[i].setImage(frames[i].getFrameData().decode(i));
        }
    }
}
