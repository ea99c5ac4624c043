package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.font.CharToGlyphMap;
import com.aspose.page.internal.font.ContourPathBuilder;

import java.util.Map;

/**
 * Maps the characters of a font to their glyph outlines and metrics.
 *
 */
public class FontGlyphMap {

    /**
     * glyphMap is assigned only in getSortedChars, so getGlyph needs that method to have run
     * first.
     */
    private Map<Integer, ContourPathBuilder> glyphMap;

    private char[] sortedChars;

    private CharToGlyphMap glyphIndex;

    private TTFont font;
    
    /**
     * 1024 times twentieths gives the 20480-unit em square of SWF DefineFont3.
     */
    private static final int UNITS_PER_EM = 1024;

    public FontGlyphMap(TTFont fontInfo) {
        this.font = fontInfo;
        glyphIndex = new CharToGlyphMap(fontInfo, false);
    }

    /**
     * Index all unicode chars.
     *
     * @param s
     *            String source
     */
    public void indexChars(String s) {
        // The returned index is discarded; the call is made for its effect on glyphIndex. Indexing
        // must finish before getSortedChars is first called, because that result is cached and
        // never rebuilt.
        for (int i = 0; i < s.length(); i++) {
            char charCode = s.charAt(i);
            glyphIndex.getGlyphIndex(charCode);
        }
    }

    /**
     * Find index of char in sorted array.
     *
     * @param c
     *            unicode char
     * @return sorted index of char
     */
    public int indexOf(char c) {
        // A char that is not found maps to the last index, and an empty array gives -1.
        int index = getSortedChars().length - 1;
        for (int i = 0; i < getSortedChars().length; i++) {
            if (getSortedChars()[i] == c) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Find stroke glyph by unicode character.
     *
     * @param c
     *            input unicode char
     * @return required stroke glyph
     */
    public ContourPathBuilder getGlyph(char c) {
        return glyphMap.get(glyphIndex.getGlyphIndex(c));
    }

    /**
     * Find advance width of character.
     *
     * @param c
     *            input unicode char
     * @return advance width of input char
     */

    public short advanceWidth(char c) {
        // Scales to the 1024-unit em and then to twentieths. For example, an advance of 500 in a
        // 1000-unit em gives 512 before conversion.
        return scaleToUnits(font.getGlyphs().fetchGlyph(c).getAdvanceWidth(), UNITS_PER_EM);
    }

    /**
     * Find advance width of character.
     *
     * @param c
     *            input unicode char
     * @param scale
     *            coefficient of scalling
     * @return advance width of input char
     */
    public short scaledAdvance(char c, float scale) {
        return scaleToUnits(font.getGlyphs().fetchGlyph(c).getAdvanceWidth(), scale);
    }

    /**
     * Convert width from units of TTF font to units of SWF.
     *
     * @param advance
     *            advance width in units of TTF glyph
     * @param scale
     *            coefficient of scalling
     * @return advance width in units of SWF
     */
    private short scaleToUnits(int advance, float scale) {
        // The short cast truncates, and values outside 16 bits wrap.
        return (short) UnitConverter.toTwentieths(advance * scale / font.getEmHeight());
    }

    /**
     * Sort unicode chars.
     *
     * @param chars
     *            char array
     */
    private static void sortChars(char[] chars) {
        // Sorts in place, ascending by char code, in O(n²) time.
        for (int i = 0; i < chars.length; i++) {
            for (int k = i; k < chars.length; k++) {
                if (chars[k] < chars[i]) {
                    char temp = chars[i];
                    chars[i] = chars[k];
                    chars[k] = temp;
                }
            }
        }
    }

    /**
     * Gets the font's characters sorted by code.
     *
     * @return sorted characters
     */
    public char[] getSortedChars() {
        // Built once, sized from glyphMap. Each char comes from the inverse lookup of the i-th
        // unicodeToGlyph value.
        if (sortedChars == null) {
            glyphMap = glyphIndex.getGlyphPaths();

            sortedChars = new char[glyphMap.size()];

            for (int i = 0; i < glyphMap.size(); i++) {
                sortedChars[i] = (char) glyphIndex.getUnicodeToGlyph().getInverse()
                        .get(glyphIndex.getUnicodeToGlyph().getValueAt(i)).intValue();
            }

            sortChars(sortedChars);
        }

        return sortedChars;
    }

    /**
     * Gets font ascent.
     *
     * @return font ascent
     */
    public short getAscent() {
        return scaleToUnits(font.getAscent(), UNITS_PER_EM);
    }

    /**
     * Gets font descent.
     *
     * @return font descent.
     */
    public short getDescent() {
        return scaleToUnits(font.getDescent(), UNITS_PER_EM);
    }

    /**
     * Gets font leading.
     *
     * @return font leading.
     */
    public short getLeading() {
        // Leading deliberately reuses the descent value.
        return getDescent();
    }
}
