package com.aspose.page.internal.render2;

import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.recording.RenderRecorder;

/**
 * Records the geometry of the visited paths into one path, each sub-path as a figure, for the
 * renderer to transform and draw.
 */
public class PathRecorder extends RenderRecorder {

    private PathBuilder elementPath;

    /**
     * Each path element is drawn on its own when it is left, so it records only its own geometry,
     * not that of the elements drawn before it or inside it.
     */
    @Override
    public void visit(PathElement2 path) {
        beginElement();
        super.getPath().setFlags(path.getFillMode());
    }

    @Override
    public void leave(PathElement2 path) {
        elementPath = endElement();
    }

    /**
     * The geometry of the path element left last.
     */
    @Override
    public PathBuilder getPath() {
        return elementPath != null ? elementPath : super.getPath();
    }
}
