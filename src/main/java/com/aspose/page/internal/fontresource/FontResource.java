/*
 * Base for font objects that fields reference by resource name. It holds the font, the requested
 * style flags and an index, and derives descriptor metrics and the base font name from them.
 * createFont picks the subclass from a subtype code. Metrics are scaled from font units to the
 * 1000-unit glyph space through scale. The name is built once in the constructor from a six-letter
 * tag taken from the object number, the base name and any synthetic style.
 */
package com.aspose.page.internal.fontresource;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfObject;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.encoding.CharStringBuilder;

public abstract class FontResource extends PdfObject {
    protected String name;
    protected TTFont font;
    /**
     * Requested style bits, 1 for bold and 2 for italic, compared against the font's own style.
     */
    private int flags;
    private int fontIndex;
    protected boolean subset;
    /**
     * The six upper-case letters that tag the name of an embedded font, unique in the document.
     */
    protected String subsetPrefix = makePrefix(getObjectNumber());

    protected FontResource(PdfDocument pdfDocument, int flags, TTFont font, int fontIndex) {
        super(pdfDocument);
        this.flags = flags;
        this.font = font;
        this.fontIndex = fontIndex;
        // subsetPrefix is already set here, because field initializers run before the constructor
        // body.
        name = buildName();
    }

    public static FontResource createFont(PdfDocument pdfDocument, int flags, TTFont ttFont, int subtype, int index) {
        switch (subtype) {
            // Codes 0 to 2 share the TrueType subclass, which also receives the index. Code 3
            // yields Type3 without the index, and any other code throws.
            case 0: case 1: case 2:
                return new TrueTypeResource(pdfDocument, flags, ttFont, subtype, index);
            case 3:
                return new Type3Resource(pdfDocument, flags, ttFont, subtype);
            default:
                throw new ExceptionBase("Unexpected font type.");
        }
    }

    // Scales a value in font units to the 1000-unit glyph space.
    protected int scale(int iValue) {
        // Integer division truncates: 1024 units on a 2048 em gives 500. An em height of zero
        // throws ArithmeticException.
        return iValue * 1000 / font.getEmHeight();
    }

    public boolean isSyntheticItalic() {
        // Synthetic means the style was requested through flags but the font itself lacks it, so
        // the style has to be simulated.
        return (flags & 2) != 0 && (font.getStyle() & 2) == 0;
    }

    public boolean isSyntheticBold() {
        return (flags & 1) != 0 && (font.getStyle() & 1) == 0;
    }

    public String getName() {
        return name;
    }

    public int getDescent() {
        // The scaled descent is negated before it is returned.
        return -scale(font.getDescent());
    }

    public int getAscent() {
        return scale(font.getAscent());
    }

    public int getCapHeight() {
        return scale(font.getCapHeight());
    }

    // Font descriptor flags: nonsymbolic, italic and force bold.
    public int getFlags() {
        int flags = 0;
        flags |= 32;
        flags |= ((font.getStyle() & 2) != 0 ? 64 : 0);
        // Bold italic gives 32 | 64 | 0x40000 = 262240.
        flags |= ((font.getStyle() & 1) != 0 ? 0x40000 : 0);
        return flags;
    }

    PdfRectangle getBBox() {
        // Width and height are scaled from the differences, so they can round differently from
        // scaled max minus scaled min.
        PdfRectangle rectangle = new PdfRectangle(
                scale(font.getXMin()),
                scale(font.getYMin()),
                scale(font.getXMax() - font.getXMin()),
                scale(font.getYMax() - font.getYMin()));
        return rectangle;
    }

    public float getItalicAngle() {
        return font.getItalicAngle();
    }

    public int getFontType() {
        return 1;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public boolean isSubset() {
        return subset;
    }

    public void setSubset(boolean subset) {
        this.subset = subset;
    }

    protected String readBaseName() {
        String name = font.getBaseFontName();
        // Without a base name, the font name is used with each space written as #20, the PDF name
        // escape for a space.
        if (name == null) name = StringFormatter.replace(font.getFontName(), " ", "#20");
        return name;
    }

    // Builds the base font name with an optional tag prefix and a synthetic style suffix.
    protected String buildName() {
        CharStringBuilder sb = new CharStringBuilder();
        if (!isSubset()) sb.append(subsetPrefix).append("+");
        sb.append(readBaseName());
        if (isSyntheticBold() && isSyntheticItalic())
            sb.append(",BoldItalic");
        else if (isSyntheticBold())
            sb.append(",Bold");
        else if (isSyntheticItalic())
            sb.append(",Italic");
        // Any remaining spaces are removed from the finished name.
        return sb.replace(" ", StringFormatter.EMPTY).toString();
    }

    private static String makePrefix(int number) {
        char[] tag = new char[6];
        // Writes the number in base 26 from the last letter backwards, so 0 gives AAAAAA and 27
        // gives AAAABB. Numbers from 26 to the sixth power upwards lose their high digits and
        // repeat earlier tags.
        for (int i = 5; i >= 0; i--) {
            tag[i] = (char) ('A' + number % 26);
            number /= 26;
        }
        return new String(tag);
    }

    public void writeResources(BaseStream baseStream) {
    }
}
