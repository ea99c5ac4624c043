package com.aspose.page.internal.postscript;

import java.awt.geom.GeneralPath;
import java.io.Serializable;

/**
 * A glyph defined by an outline (a path) rather than an image.
 */
public class PsOutlineGlyph extends PsCidGlyph implements Serializable {

    private GeneralPath outline;
    private float rightEdge;

    public PsOutlineGlyph(int cid, String fontName, int wx, int wy, int llx, int lly, int urx, int ury,
            PsArray procedure, GeneralPath outline) {
        super(cid, fontName, wx, wy, llx, lly, urx, ury, procedure);
        this.outline = outline;
    }

    /** The outline in glyph space; null when the glyph paints nothing. */
    public GeneralPath getOutline() {
        return outline;
    }

    /** The right edge of the outline, the advance when no width was set. */
    public float getRightEdge() {
        return rightEdge;
    }

    public void setRightEdge(float rightEdge) {
        this.rightEdge = rightEdge;
    }
}
