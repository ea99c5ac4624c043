/*
 * Supplies the package-private drawing hooks that RenderingFacade reaches after a type check.
 * Unless a subclass overrides them, image drawing does nothing, string drawing only writes a
 * warning naming the runtime class, and the data size is zero.
 */
package com.aspose.xps.rendering;

import com.aspose.page.PageCanvas;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.blend.PathData;

import java.awt.Dimension;

public abstract class BaseRenderDevice extends PageCanvas {
    public BaseRenderDevice() {}

    public BaseRenderDevice(Dimension size) {
        super(size);
    }

    protected BaseRenderDevice(BaseRenderDevice other) {
        super(other);
    }

    void drawImage2(TransformMatrix matrix, PathBuilder path) {}

    void drawStringBase(String text, float x, float y, float width, PathData data) {
        writeWarning(getClass() + ": drawString() not implemented.");
    }

    void drawStringWithFlag(String text, float x, float y, float width, PathData data, boolean flag) {
        writeWarning(getClass() + ": drawString() not implemented.");
    }

    long getDataSize() {
        return 0L;
    }
}
