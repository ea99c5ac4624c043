package com.aspose.page.internal.fontresource;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.pdffonts.FontDescriptor;
import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.SimpleFont;

/**
 * A simple font of single-byte codes in WinAnsiEncoding, written as the text is, with the widths of the
 * codes used.
 */
public class Type3Resource extends SimpleFont {
    private final int subtype;

    public Type3Resource(PdfDocument pdfDocument, int flags, TTFont font, int subtype) {
        super(pdfDocument, flags, font, 0);
        this.subtype = subtype;
        setUsedChars(new boolean[MAX_CHAR + 1]);
        setFirstChar((char) MAX_CHAR);
        setFontDescriptor(new FontDescriptor(pdfDocument, this));
    }

    /**
     * Records the characters of the text as used, so that their widths are written.
     */
    public void addUsedChars(String text) {
        markUsed(text);
    }

    /**
     * Gets the subtype of the font dictionary: /TrueType for the TrueType fonts, /Type1 for the others.
     */
    @Override
    public String getSubtype() {
        return font.isCff() ? "/Type1" : "/TrueType";
    }
}
