package com.aspose.page.internal.font2;

/**
 * Piece of definition of the Glyph shape.
 */
public class GlyphComponent {

    /**
     * The glyph.
     */
    private Glyph glyph;

    /**
     * The transform.
     */
    private FontOutline transform;

    /**
     * The glyph id.
     */
    int glyphId;

    /**
     * The anchor points.
     */
    private short[] anchorPoints;

    /**
     * Initializes a new instance of the {@link GlyphComponent} class.
     *
     * @param glyph   The glyph.
     * @param transform The transform.
     * @param glyphId The glyph identifier.
     * @param anchorPoint1 The anchor point 1.
     * @param anchorPoint2 The anchor point 2.
     */
    GlyphComponent(Glyph glyph, FontOutline transform, int glyphId, short anchorPoint1, short anchorPoint2) {
        this.glyph = glyph;
        this.transform = transform;
        this.glyphId = glyphId;
        // Anchors are stored only when nonzero. A nonzero second anchor keeps both, even when the
        // first is 0. A nonzero first anchor alone keeps one, and two zeros keep none.
        if (anchorPoint2 != 0) {
            this.anchorPoints = new short[2];
            this.anchorPoints[0] = anchorPoint1;
            this.anchorPoints[1] = anchorPoint2;
        } else if (anchorPoint1 != 0) {
            this.anchorPoints = new short[1];
            this.anchorPoints[0] = anchorPoint1;
        }
    }

    /**
     * Gets the glyph.
     *
     * @return The glyph.
     */
    public Glyph getGlyph() {
        return this.glyph;
    }

    /**
     * Gets the transform.
     *
     * @return The transform.
     */
    public FontOutline getTransform() {
        return this.transform;
    }

    /**
     * Gets the identifier of the glyph.
     *
     * @return The glyph identifier.
     */
    /** The component flags: GlyfTable passes them as the third constructor argument. */
    int getFlags() {
        return this.glyphId;
    }

    int getGlyphId() {
        return this.glyphId;
    }

    /**
     * Gets the first anchor point.
     *
     * @return The point identifier.
     */
    short getAnchorPoint1() {
        // A missing anchor reads back as 0, the same as a stored 0.
        return (this.anchorPoints == null || this.anchorPoints.length == 0) ? 0 : this.anchorPoints[0];
    }

    /**
     * Gets the second anchor point.
     *
     * @return The point identifier.
     */
    short getAnchorPoint2() {
        return (this.anchorPoints == null || this.anchorPoints.length < 2) ? 0 : this.anchorPoints[1];
    }
}
