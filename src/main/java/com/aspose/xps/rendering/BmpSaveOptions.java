package com.aspose.xps.rendering;

/**
 * BMP output; only the file extension and the encoder format code differ from the base options.
 */
public class BmpSaveOptions extends ImageSaveOptions {
    // File extension used for BMP output.
    @Override
    String fileExtension() {
        return "bmp";
    }

    // Image format code passed to the encoder.
    @Override
    int formatCode() {
        return 6;
    }
}
