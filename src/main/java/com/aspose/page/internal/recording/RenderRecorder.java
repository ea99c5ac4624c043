package com.aspose.page.internal.recording;

import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.BezierPath;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.EmptyVisitor;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.lineend.PathBuilder;

import java.util.ArrayDeque;

/**
 * Records the geometry of the visited paths into one path, each sub-path as a figure.
 */
public class RenderRecorder extends EmptyVisitor {

    private PathBuilder path = new PathBuilder();

    private final ArrayDeque<PathBuilder> outerPaths = new ArrayDeque<PathBuilder>();

    /**
     * Starts recording the geometry of a path element on its own; the geometry recorded so far is
     * put aside until endElement.
     */
    protected void beginElement() {
        outerPaths.push(path);
        path = new PathBuilder();
    }

    /**
     * Ends the recording begun by beginElement and returns the element's geometry; recording goes
     * on into the path put aside.
     */
    protected PathBuilder endElement() {
        PathBuilder element = path;
        path = outerPaths.pop();
        return element;
    }

    @Override
    public void visit(Subpath subpath) {
        path.startFigure();
    }

    @Override
    public void leave(Subpath subpath) {
        if (subpath.isClosed()) {
            path.closeFigure();
        }
    }

    @Override
    public void visit(Bitmap line) {
        path.addPoints(line.getPoints().toArray(new PointF[0]));
    }

    @Override
    public void visit(BezierAnnotation bezier) {
        BezierPath curve = bezier.getCurve();
        path.addCurve(curve.getStart(), curve.getControl1(), curve.getControl2(), curve.getEnd());
    }

    public PathBuilder getPath() {
        return path;
    }
}
