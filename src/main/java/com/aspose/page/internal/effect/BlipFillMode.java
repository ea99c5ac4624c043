package com.aspose.page.internal.effect;

import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.imageinfo.ImageInfo;

/**
 * Places a TextureBrush using the render context and graphics state.
 */
public interface BlipFillMode {
    void render(TextureBrush image, RenderContext context, ImageInfo info);

    BlipFillMode copy();
}
