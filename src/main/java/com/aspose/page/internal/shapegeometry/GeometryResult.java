package com.aspose.page.internal.shapegeometry;

import com.aspose.page.internal.expressions.Style;
import com.aspose.page.internal.pathdata.PathBuilder;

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
}
