/*
 * Stores glyphs keyed by character code and resolves lookups, with a second try under a converted
 * key for symbolic fonts. fetchGlyph and findGlyphByIndex go through the map and, on a miss,
 * resolveMissingGlyph, which prefers the glyph given to setMissingGlyph, then the space glyph, and
 * otherwise throws.
 */
package com.aspose.page.font;

import com.aspose.page.internal.codec2.FontNames;
import com.aspose.page.internal.runtime.ExceptionBase;

import java.util.HashMap;
import java.util.Map;

/*
 * Maps character codes to glyphs of a font.
 */
public class TTGlyphHashtable
{
    private final Map<Character, TTGlyph> glyphs = new HashMap<Character, TTGlyph>();
    private TTGlyph missingGlyph;
    private boolean symbolicFont;

    public TTGlyphHashtable(boolean symbolic)
    {
        this.symbolicFont = symbolic;
    }

    public TTGlyph get_Item(char key)
    {
        TTGlyph result = glyphs.get(key);
        if (result != null)
        {
            return result;
        }

        // On a miss in a symbolic table, one retry uses the key converted by FontNames; that
        // result, possibly null, is returned without further fallback.
        if (symbolicFont)
        {
            if (FontNames.isPrivateUseChar(key))
            {
                return glyphs.get(FontNames.toPlainChar(key));
            }
            else
            {
                return glyphs.get(FontNames.toPrivateUseChar(key));
            }
        }
        return null;
    }

    public void set_Item(char key, TTGlyph value)
    {
        glyphs.put(key, value);
    }

    public int getCount()
    {
        return glyphs.size();
    }

    /**
     * Keys by the glyph's own char code, so a later glyph with the same code replaces the earlier
     * one.
     */
    public void add(TTGlyph glyph)
    {
        glyphs.put(glyph.getCharCode(), glyph);
    }

    public TTGlyph getMissingGlyph()
    {
        return missingGlyph;
    }

    public void setMissingGlyph(TTGlyph glyph)
    {
        this.missingGlyph = glyph;
    }

    public TTGlyph fetchGlyph(char charCode)
    {
        TTGlyph glyph = get_Item(charCode);

        if (glyph != null)
            return glyph;

        return resolveMissingGlyph();
    }

    /**
     * Linear scan over all glyphs; no match falls back like a missing character.
     */
    public TTGlyph findGlyphByIndex(int glyphIndex)
    {
        for (TTGlyph g : glyphs.values())
        {
            if (g.getOldGlyphIndex() == glyphIndex)
                return g;
        }
        return resolveMissingGlyph();
    }

    private TTGlyph resolveMissingGlyph()
    {
        if (missingGlyph != null)
            return missingGlyph;

        TTGlyph glyph = get_Item(' ');
        if (glyph != null)
            return glyph;

        throw new ExceptionBase("Cannot find a glyph for this character code.");
    }

    /**
     * Returns the backing map itself, so changes made through it alter later lookups and getCount.
     */
    public Map<Character, TTGlyph> getItems()
    {
        return glyphs;
    }
}
