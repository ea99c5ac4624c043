package com.aspose.xps.rendering;

/**
 * PNG output; only the file extension and the encoder format code differ from the base options.
 */
public class PngSaveOptions extends ImageSaveOptions {
    // File extension used for PNG output.
    @Override
    String fileExtension() {
        return "png";
    }

    // Image format code passed to the encoder.
    @Override
    int formatCode() {
        return 5;
    }
}
