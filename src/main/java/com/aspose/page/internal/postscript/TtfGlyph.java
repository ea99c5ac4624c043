package com.aspose.page.internal.postscript;

import com.aspose.page.IGlyph;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphMetrics;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * Postscript glyph metrics and mapping to vector.
 *
 */
public class TtfGlyph extends Glyph implements IGlyph, Serializable
{
    private static final long serialVersionUID = -4574478380001140845L;

    /**
     * Not serialized. After deserialization this is null while the metric fields survive, so clone
     * needs a vector set again first.
     */
    private transient GlyphVector vector;

    private int index;

    /**
     * Constructs a new <code>TtfGlyph</code> instance and loads its metrics from the vector.
     *
     * @param vector    the glyph vector holding this glyph.
     * @param glyphName the PS glyphName to identify this glyph.
     * @param ch        the character code.
     */
    public TtfGlyph(GlyphVector vector, String glyphName, char ch)
    {
        super(glyphName, ch, "ttfglyph");
        loadMetrics(vector);
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    /**
     * Only the first glyph of the vector is measured, so the vector must hold at least one glyph.
     * ascent is left unchanged.
     */
    private void loadMetrics(GlyphVector vector)
    {
        this.vector = vector;
        GlyphMetrics metrics = vector.getGlyphMetrics(0);
        advanceWidth = metrics.getAdvance();
        Rectangle2D bounds = metrics.getBounds2D();
        minX = (float)bounds.getMinX();
        minY = (float)bounds.getMinY();
        maxX = (float)bounds.getMaxX();
        maxY = (float)bounds.getMaxY();
    }

    /**
     * Always reloads the metrics, unlike setGlyphVector.
     */
    public void setVector(GlyphVector vector)
    {
        loadMetrics(vector);
    }

    @Override
    public GlyphVector getGlyphVector()
    {
        return vector;
    }

    /**
     * Keeps the existing metrics unless advanceWidth is 0, so a restored glyph can get its vector
     * back without losing its values.
     */
    public void setGlyphVector(GlyphVector vector)
    {
        this.vector = vector;
        if (advanceWidth == 0)
        {
            loadMetrics(vector);
        }
    }

    /**
     * Layout a glyph that will be a font glyph
     *
     * @param font to use for layout operation.
     * @param frc  FontRenderContext information
     * @param ch   to layout
     * @return GlyphVector of a char
     */
    public static GlyphVector layoutGlyph(Font font, FontRenderContext frc, char ch)
    {
        // Produces a one-glyph vector, which is the shape loadMetrics measures.
        return font.createGlyphVector(frc, new char[] {ch});
    }

    @Override
    public String getTypeName()
    {
        return "ttfglyph";
    }

    /**
     * Constant for the same reason as in Glyph; index and vector take no part in equality.
     */
    @Override
    public int hashCode()
    {
        return 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        return super.equals(obj);
    }

    @Override
    public Object clone()
    {
        // The constructor measures the vector, then copyTo overwrites those values with this
        // glyph's current metrics and modCount.
        TtfGlyph glyph = new TtfGlyph(vector, charName, charCode);
        glyph.index = this.index;
        super.copyTo(glyph);
        return glyph;
    }
}
