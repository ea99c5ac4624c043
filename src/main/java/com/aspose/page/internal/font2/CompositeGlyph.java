/*
 * Combines component glyphs into one outline. buildOutline builds each component's outline, maps
 * its points through that component's transform and lays the results end to end in a single
 * OutlineData. The result is cached behind a volatile flag and a lock, so concurrent callers do
 * not build it twice. toSimpleGlyph turns the glyph into a plain Glyph with the same path points
 * and metrics, and clone carries the component list and ready flag over.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.SystemArray;

/**
 * CompositeGlyph - composite glyph consisting of component glyphs.
 */
public class CompositeGlyph extends Glyph {

    /**
     * The components.
     */
    private ComponentList components;

    /**
     * The outline ready indicator.
     */
    private volatile boolean outlineReady = false;

    /**
     * The lock object.
     */
    private Object lock = new Object();

    /**
     * Initializes a new instance of the {@link CompositeGlyph} class.
     */
    CompositeGlyph() {
        // Starts with no components; buildOutline on such a glyph yields zero-length arrays and
        // zero counts.
        this.components = new ComponentList();
    }

    /**
     * Create an outlined version of the Glyph.
     *
     * @return Outlined glyph.
     */
    Glyph toSimpleGlyph() {
        Glyph simple = new Glyph();
        // The same point objects are added, not copies, so an in-place change to a point in one
        // path also shows in the other.
        for (Transformable point : this.getPath().getPoints())
            simple.getPath().getPoints().add(point);
        simple.setAdvanceWidth(this.getAdvanceWidth());
        simple.setBounds(this.getBounds());
        simple.setLeftSideBearing(this.getLeftSideBearing());
        simple.setRightSideBearing(this.getRightSideBearing());
        simple.setTopSideBearing(this.getTopSideBearing());
        simple.setHeight(this.getHeight());

        return simple;
    }

    /**
     * Gets the components.
     *
     * @return The components.
     */
    public ComponentList getComponents() {
        return this.components;
    }

    /**
     * Builds the combined {@link GlyphOutline} of all components.
     *
     * @return The {@link GlyphOutline}
     */
    @Override
    GlyphOutline buildOutline() {
        // This is double-checked locking: the volatile flag lets callers skip the lock once the
        // outline exists, and the second check inside the lock stops a thread that waited from
        // building it again.
        if (!outlineReady) {
            synchronized (lock) {
                if (!outlineReady) {
                    // The first pass only sizes the arrays; each component's outline is requested
                    // twice here and again in the second pass.
                    int componentPointCount = 0;
                    int componentContourCount = 0;
                    for (GlyphComponent i : this.getComponents())
                    {
                        componentPointCount += ((OutlineData)i.getGlyph().buildOutline()).pointCount;
                        componentContourCount += ((OutlineData)i.getGlyph().buildOutline()).contourCount;
                    }
                    OutlineData outline = OutlineData.create();

                    outline.xs = new double[componentPointCount];
                    outline.ys = new double[componentPointCount];
                    outline.flags = new byte[componentPointCount];
                    outline.onCurve = new boolean[componentPointCount];
                    outline.smooth = new boolean[componentPointCount];
                    outline.contourEnds = new int[componentContourCount];

                    // outline.pointCount and outline.contourCount serve as running write offsets,
                    // so each component's data lands right after the previous component's.
                    for (GlyphComponent glyphComponent : this.getComponents())
                    {
                        FontOutline matrix2d = glyphComponent.getTransform();
                        OutlineData componentDef = (OutlineData)glyphComponent.getGlyph().buildOutline();
                        for (int i = 0; i < componentDef.pointCount; i++)
                        {
                            double newX = 0d;
                            double newY = 0d;
                            double[] x = new double[] {
	                            newX
                            };
                            double[] y = new double[] {
	                            newY
                            };
                            // Each point is mapped through the component's transform, while its
                            // flags, on-curve and smooth markers are copied unchanged.
                            matrix2d.transformPoint(componentDef.xs[i], componentDef.ys[i], x, y);
                            newY = y[0];
                            newX = x[0];
                            outline.xs[i + outline.pointCount] = newX;
                            outline.ys[i + outline.pointCount] = newY;
	                        outline.flags[i + outline.pointCount] = componentDef.flags[i];
	                        outline.onCurve[i + outline.pointCount] = componentDef.onCurve[i];
	                        outline.smooth[i + outline.pointCount] = componentDef.smooth[i];
                        }
                        for (int i = 0; i < SystemArray.wrap(componentDef.contourEnds).getLength(); i++)
                        {
                            // Contour end indices are local to the component, so the running point
                            // count is added; for example, components of 4 points with ends [3]
                            // and 3 points with ends [2] give combined ends [3, 6].
                            outline.contourEnds[i + outline.contourCount] = outline.pointCount + (componentDef.contourEnds[i] & 0xFFFF);// read as unsigned 16-bit value
                        }

                        outline.pointCount += componentDef.pointCount;
                        outline.contourCount += componentDef.contourCount;
                    }

                    // The outline is stored before the flag is set, so a thread that sees the flag
                    // as true also sees the finished outline.
                    this.outline = outline;
                    outlineReady = true;
                }
            }
        }

        return outline;
    }

    /**
     * Replaces the outline without touching the ready flag; if the flag is still false, the next
     * buildOutline overwrites this value.
     */
    @Override
    void setOutline(GlyphOutline value) {
        outline = value;
    }

    /**
     * Gets the instance of glyph.
     *
     * @return The new instance to force load of the glyph.
     */
    @Override
    Glyph newInstance() {
        // Returns a fresh composite with no components and no built outline.
        return (Glyph) new CompositeGlyph();
    }

    /**
     * Creates shallow copy of this object.
     *
     * @return A clone of the object.
     */
    @Override
    public Object clone() {
        CompositeGlyph glyph = (CompositeGlyph) super.clone();
        for (GlyphComponent comp : this.components) {
            glyph.components.add(comp);
        }
        // When the copied flag is true, the clone's buildOutline returns its outline field instead
        // of rebuilding from components.
        glyph.outlineReady = this.outlineReady;

        return glyph;
    }
}
