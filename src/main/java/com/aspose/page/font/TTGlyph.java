package com.aspose.page.font;

/**
 * A glyph of a TrueType font together with the character it is mapped to.
 */
public class TTGlyph
{

    /**
     * Code of a char for which the glyph is referred.
     */
    private final char _charCode;

    /**
     * Inner identifier of the glyph.
     */
    private final int _oldGlyphIndex;

    /**
     * Advance width. The distance from the origin of a glyph to the next
     */
    private final int _advanceWidth;

    /**
     * Left side bearing.
     */
    private final int _leftSideBearing;

    /**
     * Constructs an instance of {@link TTGlyph} class for a character and glyph.
     * 
     * @param charCode
     *            Code of a character which a glyph correspond to.
     * @param oldGlyphIndex
     *            Inner identifier of glyph.
     * @param advanceWidth
     *            Glyph advance width.
     * @param leftSideBearing
     *            Glyph left side bearing.
     */
    public TTGlyph(char charCode, int oldGlyphIndex, int advanceWidth, int leftSideBearing)
    {
        // All fields are final, so a glyph never changes after construction. TTGlyphHashtable.add
        // keys it by charCode. Widths and bearings are stored as given, without scaling.
        this._charCode = charCode;
        this._oldGlyphIndex = oldGlyphIndex;
        this._advanceWidth = advanceWidth;
        this._leftSideBearing = leftSideBearing;
    }

    /**
     * Gets the code of a character which the glyph corresponds to.
     * 
     * @return Code of a character.
     */
    public char getCharCode()
    {
        return _charCode;
    }

    /**
     * Gets glyph inner identifier.
     * 
     * @return Glyph inner identifier.
     */
    public int getOldGlyphIndex()
    {
        // TTGlyphHashtable.findGlyphByIndex matches on this value and returns the first glyph it
        // finds with it.
        return _oldGlyphIndex;
    }

    /**
     * Gets a distance from the origin of a glyph to the next.
     * 
     * @return Advance width.
     */
    public int getAdvanceWidth()
    {
        return this._advanceWidth;
    }

    /**
     * Gets a left side bearing.
     * 
     * @return Left side bearing.
     */
    public int getLeftSideBearing()
    {
        return _leftSideBearing;
    }
}
