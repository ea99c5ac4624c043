package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CodePageEncoding;

/**
 * Describes a TrueType font: its names and the Windows code page it covers.
 */
class TrueTypeDescriber implements Describable {
    /** OS/2 ulCodePageRange1 bits and the Windows code pages they stand for. */
    private static final int[][] CODE_PAGES = { { 0, 1252 }, { 1, 1250 }, { 2, 1251 }, { 3, 1253 }, { 4, 1254 },
            { 5, 1255 }, { 6, 1256 }, { 7, 1257 }, { 8, 1258 }, { 16, 874 }, { 17, 932 }, { 18, 936 }, { 19, 949 },
            { 20, 950 } };
    private final TrueTypeFont2 font;

    TrueTypeDescriber(TrueTypeFont2 font) {
        this.font = font;
    }

    /** "Full name (family, style)". */
    @Override
    public String getDescription() {
        return font.getFullName() + " (" + font.getFamilyName() + ", " + font.getStyleName() + ")";
    }

    /** The first Windows code page the font's OS/2 table claims, else 1252 (Latin 1). */
    @Override
    public CodePageEncoding getMetadata() {
        Os2Table os2 = font.getContext().getOs2Table();
        if (os2 != null) {
            long range = os2.getUlCodePageRange()[0];
            for (int[] cp : CODE_PAGES) {
                if ((range & (1L << cp[0])) != 0) {
                    return CodePageEncoding.getEncoding(cp[1]);
                }
            }
        }
        return CodePageEncoding.getEncoding(1252);
    }
}
