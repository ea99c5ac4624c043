/*
 * Holds one glyph's character name, character code and metrics: advance, ascent and an ink
 * bounding box stored as min/max coordinates. Bearings and bounds are derived from those fields on
 * demand, and a counter records how often the glyph was marked modified. clone and copyTo carry
 * the metrics and counter to a new instance, and subclasses reuse copyTo after their own
 * constructors.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class Glyph extends PsAtom implements Serializable
{
    private static final long serialVersionUID = 4674893058231131987L;

    float advanceWidth;

    /** Vertical advance, for glyphs that move the current point up or down. */
    float advanceHeight;

    float ascent;

    float minX;

    float minY;

    float maxX;

    float maxY;

    protected String charName;

    protected char charCode;

    /**
     * Incremented only by markModified and carried over by copyTo; equals ignores it.
     */
    private int modCount;

    public Glyph(String name, char c)
    {
        super("glyph", true);
        this.charName = name;
        this.charCode = c;
    }

    protected Glyph(String name, char c, String type)
    {
        super(type, true);
        this.charName = name;
        this.charCode = c;
    }

    @Override
    public boolean accept(ExecutionContext visitor)
    {
        // Accepts without calling any visitor method.
        return true;
    }

    /**
     * mark Glyph is modified
     */
    public void markModified()
    {
        modCount++;
    }

    public int getModCount()
    {
        return modCount;
    }

    @Override
    public String getTypeName()
    {
        return "glyph";
    }

    public float getAdvanceWidth()
    {
        return advanceWidth;
    }

    public Rectangle2D getBounds()
    {
        // Width and height come from the extremes, e.g. minX 1 and maxX 6 give width 5.
        return new Rectangle2D.Double(minX, minY, maxX - minX, maxY - minY);
    }

    // leftSideBearing - offset from left point on baseline to the starting x coord of pixels
    public float getLeftSideBearing()
    {
        return minX;
    }

    // rightSideBearing - offset from ending x coord of pixels on baseline to right point
    public double getRightSideBearing()
    {
        // Example: advance 10 and maxX 8 leave a right bearing of 2; ink past the advance gives a
        // negative value.
        return advanceWidth - maxX;
    }

    public void setMaxY(float maxY)
    {
        this.maxY = maxY;
    }

    public void setMaxX(float maxX)
    {
        this.maxX = maxX;
    }

    public void setMinY(float minY)
    {
        this.minY = minY;
    }

    public void setMinX(float minX)
    {
        this.minX = minX;
    }

    public void setAdvanceWidth(float advanceWidth)
    {
        this.advanceWidth = advanceWidth;
    }

    public float getMaxY()
    {
        return maxY;
    }

    public float getMaxX()
    {
        return maxX;
    }

    public float getMinY()
    {
        return minY;
    }

    public float getAscent()
    {
        return ascent;
    }

    public char getChar()
    {
        return charCode;
    }

    public char getCharCode()
    {
        return charCode;
    }

    public void setCharCode(char charCode)
    {
        this.charCode = charCode;
    }

    public void setCharName(String charName)
    {
        this.charName = charName;
    }

    public String getCharName()
    {
        return charName;
    }

    @Override
    public int hashCode()
    {
        // Every glyph hashes to 0, which stays consistent with equals whatever fields it compares.
        return 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Glyph))
        {
            return false;
        }
        Glyph glyph = (Glyph)obj;
        if (this == glyph)
        {
            return true;
        }
        // advanceHeight and modCount are not compared; this glyph's charName must be non-null, and
        // a NaN metric makes two glyphs unequal.
        if (this.charCode != glyph.charCode ||
                !this.charName.equals(glyph.charName) ||
                this.advanceWidth != glyph.advanceWidth ||
                this.ascent != glyph.ascent ||
                this.minX != glyph.minX ||
                this.minY != glyph.minY ||
                this.maxX != glyph.maxX ||
                this.maxY != glyph.maxY)
        {
            return false;
        }
        return true;
    }

    @Override
    public Object clone()
    {
        // copyTo skips name and code, so they go through the constructor; the copy is always a
        // plain Glyph with type glyph.
        Glyph glyph = new Glyph(this.charName, this.charCode);
        copyTo(glyph);
        return glyph;
    }

    protected void copyTo(Glyph g)
    {
        g.advanceWidth = this.advanceWidth;
        g.advanceHeight = this.advanceHeight;
        g.ascent = this.ascent;
        g.minX = this.minX;
        g.minY = this.minY;
        g.maxX = this.maxX;
        g.maxY = this.maxY;
        g.modCount = this.modCount;
    }

    @Override
    public String describe()
    {
        return toString();
    }

    @Override
    public String toString()
    {
        // Uses the inherited name, not charName.
        return "--" + super.name + "--";
    }
}
