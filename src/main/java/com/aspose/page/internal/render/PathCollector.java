package com.aspose.page.internal.render;

import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.recording.RenderRecorder;

/**
 * Collects the geometry of the visited paths into one path, as RenderRecorder does, with the
 * transforms of the path elements applied, for measuring and masking.
 */
public class PathCollector extends RenderRecorder {

    @Override
    public void visit(PathElement2 path) {
        beginElement();
    }

    /**
     * The geometry of the element is moved by its transform into that of the enclosing element.
     */
    @Override
    public void leave(PathElement2 path) {
        PathBuilder element = endElement();
        if (path.getPoint() != null) {
            element.transform(path.getPoint());
        }
        getPath().addPath(element, false);
    }
}
