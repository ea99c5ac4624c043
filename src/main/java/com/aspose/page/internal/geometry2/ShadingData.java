package com.aspose.page.internal.geometry2;

/**
 * The rendered pixels of a shading.
 */
public class ShadingData {
    private final ImageBuffer content;

    public ShadingData(ImageBuffer content) {
        this.content = content;
    }

    public ImageBuffer getContent() {
        return content;
    }
}
