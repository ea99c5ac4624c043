package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.TypeInfo;
import com.aspose.page.internal.units.AffineMatrix;

/**
 * A named location on a page that links can jump to (an XPS element name, a PDF named
 * destination).
 */
@Internal
public class BookmarkAnnotation extends Element2 {

    private final PointF origin = PointF.EMPTY.copy();

    private boolean local;

    /**
     * The origin is copied.
     */
    public BookmarkAnnotation(PointF origin, String name) {
        origin.copyTo(this.origin);
        setName(name);
    }

    public PointF getOrigin() {
        return origin;
    }

    /**
     * A local bookmark is only a link target and gets no outline entry.
     */
    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean value) {
        local = value;
    }

    @Override
    public void accept(EmptyVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void accept(PageRenderer visitor) {
        visitor.visit(this);
    }

    @Override
    public Element2 resolve(TypeInfo resolver) {
        return this;
    }

    @Override
    public void computeBounds(PointF[] min, PointF[] max, AffineMatrix matrix) {
        BezierPath.bounds(new PointF[]{origin}, min, max, matrix);
    }
}
