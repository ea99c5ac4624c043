package com.aspose.page.internal.shapegeometry;

import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.expressions.Style;
import com.aspose.page.internal.pathdata.PathBuilder;
import com.aspose.page.internal.pathdata.ScaledRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * The geometry of a shape as read: the preset name, if any, the adjust values and guides, and the
 * paths in document order.
 */
public class GeometryResult {
    private String preset;
    private final Style formulas = new Style();
    private final List<PathBuilder> paths = new ArrayList<PathBuilder>();

    public String getPreset() {
        return preset;
    }

    public void setPreset(String value) {
        preset = value;
    }

    /** The adjust values and guides; the same object on every call. */
    public Style getFormulas() {
        return formulas;
    }

    public void addPath(PathBuilder path) {
        paths.add(path);
    }

    public List<PathBuilder> getPaths() {
        return paths;
    }

    /** A group holding the built paths in document order; paths that build to nothing are left out. */
    public ElementGroup2 createRoot(ScaledRenderer layout) {
        ElementGroup2 group = new ElementGroup2();
        for (PathBuilder path : paths) {
            PathElement2 element = path.build(layout);
            if (element != null) {
                group.addChild(element);
            }
        }
        return group;
    }

    /** One path element holding the segments of every path, without pen or fill. */
    public PathElement2 buildPath(ScaledRenderer layout) {
        PathElement2 element = new PathElement2();
        for (PathBuilder path : paths) {
            path.render(element, layout);
        }
        return element;
    }
}
