package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.Int64Utils;

/**
 * Font metrics taken from the font parameters of a {@link CffFont}.
 */
public class FontMetrics3 extends AbstractFontMetrics
{
    private CffFont fontSource;
    /**
     * Zero means "not yet computed", so a result that truncates to 0 is computed again on every
     * call.
     */
    private long cachedUnitsPerEm;
    
    /**
     * The metrics read the source font on every call, so later changes to its parameters show up
     * here.
     */
    FontMetrics3(CffFont source)
    {
        this.fontSource = source;
    }
    
    /**
     * Gets the height of the font bounding box.
     */
    @Override
    public double getValue()
    {
        return getFontBBox().getHeight();
    }
    
    /**
     * Gets the width of the font bounding box.
     */
    @Override
    public double getOffset()
    {
        return getFontBBox().getWidth();
    }
    
    /** Gets the font bounding box. */
    @Override
    public BoundingBox getFontBBox()
    {
        // Both the value and the offset come from this box, so they always describe the same
        // bounds.
        return fontSource.getBoundingBox();
    }
    
    /** Gets the font's {@link FontOutline}, or the default matrix if none is set. */
    @Override
    public FontOutline getFontMatrix()
    {
        // A null outline falls back to DEFAULT_MATRIX, so this never returns null.
        if (fontSource.getData().getFontParams().getFontMatrix() != null)
        {
            return new FontOutline(fontSource.getData().getFontParams().getFontMatrix());
        }
        return Defaults.DEFAULT_MATRIX;
    }
    
    /** Gets the outline for the specified glyph, taking the sub table it belongs to into account. */
    public FontOutline getGlyphMapping(Glyph2 glyph)
    {
        // A glyph that is not a GlyphId is cast to GlyphName; any other Glyph2 type raises
        // ClassCastException.
        int index = 0;
        if (glyph instanceof GlyphId)
        {
            index = (int)(((GlyphId)glyph).getValue());
        }
        else
        {
            index = fontSource.getGlyphIndex((((GlyphName)glyph).getName()));
        }
        FontTable2 subTable = fontSource.getData();
        if (fontSource.getData().getFdArray() != null && fontSource.getData().getFdArray().length != 0)
        {
            // FDSelect gives one sub table number per glyph index; masking with 0xFF reads
            // it as unsigned, 0 to 255. An out-of-range number keeps the top-level table.
            byte subTableNum = fontSource.getData().getFdSelect().getValueAt(index);
            if ((subTableNum & 0xFF) < fontSource.getData().getFdArray().length)
            {
                subTable = fontSource.getData().getFdArray()[subTableNum & 0xFF];
            }
        }
        
        // A sub table counts only if it has its own font matrix. Its matrix is combined with the
        // top-level one when the top level also has one.
        if (subTable != fontSource.getData() && subTable.getFontParams().getFontMatrix() != null)
        {
            if (fontSource.getData().getFontParams().getFontMatrix() != null)
            {
                return new FontOutline(subTable.getFontParams().getFontMatrix()).multiply(new FontOutline(fontSource.getData().getFontParams().getFontMatrix()));
            }
            return new FontOutline(subTable.getFontParams().getFontMatrix());
        }
        
        return getFontMatrix();
    }
    
    /** Lazily computes the reciprocal of the font matrix scale. */
    @Override
    public long getUnitsPerEm()
    {
        if (cachedUnitsPerEm == 0L)
        {
            // The field is checked again under the lock so only one thread computes it. For
            // example, a scale of 0.001 gives 1000; the cast drops any fraction.
            synchronized (lock)
            {
                if (cachedUnitsPerEm == 0L)
                {
                    cachedUnitsPerEm = (long)(1 / getFontMatrix().getA());
                }
            }
        }
        return cachedUnitsPerEm;
    }
    
    /** Gets the value for a specified {@link Glyph2}, falling back to the glyph width when it is zero. */
    @Override
    public double getGlyphWidth(Glyph2 key)
    {
        double result = super.getGlyphWidth(key);
        // A zero from the base lookup falls back to the glyph's width; an unknown glyph keeps 0.
        if (result == 0d)
        {
            Glyph g = fontSource.getGlyphByKey(key);
            if (g != null)
            {
                return g.getWidth();
            }
        }
        return result;
    }
    
    /** Computes the width of a text at the given size, mapping each character to a glyph. */
    @Override
    public double getTextWidth(String text, double size)
    {
        double result = 0.0d;
        for (Glyph2 idx : fontSource.getGlyphsForText(text))
        {
            Glyph g = fontSource.getGlyphByKey(idx);
            if (g != null)
            {
                result += g.getWidth();
            }
        }
        
        // Widths are in 1/1000 em. For example, a total of 1500 at size 12 gives 18. Characters
        // without a glyph add nothing, and empty text gives 0.
        return (result * size) / 1000.0;
    }
    
    /**
     * GlyphId keys hash by their numeric id, so equal ids give equal indexes. Other glyphs use
     * their own hashCode.
     */
    @Override
    int glyphIndex(Glyph2 glyph)
    {
        GlyphId gid = CastHelper.tryCast(glyph, GlyphId.class);
        
        if (gid != null)
        {
            return Int64Utils.hashCode(gid.getValue());
        }
        
        return glyph.hashCode();
    }
    
    private Object lock = new Object();
}
