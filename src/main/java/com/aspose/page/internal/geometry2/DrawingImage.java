package com.aspose.page.internal.geometry2;

import com.aspose.page.internal.imaging.EncoderParameters;
import com.aspose.page.internal.imaging.ImageCodecInfo;
import com.aspose.page.internal.io.BaseStream;

/**
 * An image that can be saved frame by frame into one multi-frame file: save with the SAVE_FLAG
 * value 18 (multi-frame) opens the file with this image as the first frame, saveAdd(image, ...)
 * adds frames, and saveAdd with SAVE_FLAG 20 (flush) closes it.
 */
public abstract class DrawingImage {
    public abstract void save(BaseStream stream, ImageCodecInfo codec, EncoderParameters parameters);

    public abstract void saveAdd(ImageBase image, EncoderParameters parameters);

    public abstract void saveAdd(EncoderParameters parameters);

    public abstract void dispose();
}
