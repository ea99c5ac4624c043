package com.aspose.page.internal.effect;

import com.aspose.page.internal.units.EmbeddedImage;
import com.aspose.page.internal.imageinfo.ImageInfo;

/**
 * Places an EmbeddedImage using the render context and graphics state.
 */
public interface BlipFillMode {
    void render(EmbeddedImage image, RenderContext context, ImageInfo info);

    BlipFillMode copy();
}
