/*
 * Turns a text element into a plain or rich text field, with a single appearance drawn in the
 * constructor. The appearance splits the text into lines and draws as many as fit within the field
 * height, one font size apart. The widget dictionary carries /DA and /DV for plain text, or /RV
 * and a fixed /DS for rich text, and /V from getFieldValue.
 */
package com.aspose.page.internal.acroform;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.pdfwriter.PdfPage;
import com.aspose.page.internal.pdf.ContentWriter;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.fontresource.FontResource;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.blend.TextItem;

class TextField extends FormField {
    private final static int NO_FLAGS = 0;
    private final static byte DEFAULT_SIZE = 12;
    private final static byte RICH_SHIFT = 25;
    /**
     * Line feed and carriage return, each a separate split point.
     */
    private final static char[] LINE_BREAKS = new char[] {0x0A, 0x0D };
    private final boolean rich;
    private final String plainValue;
    private final DrFont font;
    private final Color2 color;
    private final String richValue;
    private final int maxLength;
    private AppearanceForm appearance;

    public TextField(PdfPage page, TextItem item) {
        super(page, item);
        this.rich = item.isRichText();
        this.plainValue = item.getValue();
        this.font = item.getFont();
        this.color = item.getColor();
        this.maxLength = item.getMaxLength();
        this.richValue = item.getText();
        createAppearance();
    }

    @Override
    protected int fieldType() {
        return FieldType.TEXT;
    }

    // Adds the rich text flag when the field holds rich text.
    @Override
    protected int hiddenFlag() {
        int flags = NO_FLAGS;
        // Rich text sets 1 << 25, which is 33554432, the 26th flag counting from one. Plain text
        // sets no bit.
        flags |= (rich ? 1 : 0) << RICH_SHIFT;
        return flags | super.hiddenFlag();
    }

    @Override
    protected void writeWidgetData(PdfWriter writer) {
        // A zero maximum length means no /MaxLen entry.
        if (maxLength != 0)
            writer.writeEntry("/MaxLen", maxLength);
        if (rich) {
            // The rich entries are written only when the plain value is non-empty, and this branch
            // writes no /DA.
            if (plainValue.length() != 0) {
                writer.writeStringEntry("/RV", plainValue);
                writer.writeStringEntry("/DS", "font: " + DEFAULT_SIZE + "pt Arial");
            }
        } else {
            writer.writeStringEntry(DA_KEY, buildDefaultAppearance(font, color), false);
            if (plainValue.length() != 0) writer.writeStringEntry(DV_KEY, plainValue);
        }
        // /V is richValue for rich fields and plainValue otherwise.
        writer.writeStringEntry("/V", getFieldValue());
        writer.write(AP_KEY);
        writer.beginDictionary();
        writer.writeToken(N_KEY);
        writer.write(appearance.getReference());
        writer.endDictionary();
    }

    @Override
    protected void writeAppearanceStream(PdfWriter writer) {
        appearance.write(writer);
    }


    private void createAppearance() {
        appearance = new AppearanceForm(document);
        appearance.setBBox(new PdfRectangle(0, 0, getRect().getWidth(), getRect().getHeight()));
        appearance.setContent(buildAppearance());
    }

    public String getFieldValue() {
        return rich ? richValue : plainValue;
    }

    private ByteStream buildAppearance() {
        ByteStream stream = new ByteStream();
        ContentWriter appearance = new ContentWriter(stream);
        FontResource fr;
        // This appearance draws no background, unlike the choice and check box appearances.
        beginMarkedContent(appearance);
        setFillColor(appearance, color);
        fr = writeFontOperator(appearance, font);
        // First baseline: a height of 30 with a 12 pt font gives 17.
        setTextMatrix(appearance, getRect().getHeight() - font.getSizePoints() - 1);
        // The drawn text is always richValue, split at each line break character.
        String[] lines = StringFormatter.split(richValue, LINE_BREAKS);
        int i = 0;
        float last = 0;
        // Example: size 12, height 30, lines a, empty, b, c. a is drawn at 0, and the empty line
        // is skipped but still takes a slot. b is drawn at -24 with Td 0 -24, and c at -36 lies
        // beyond the height, so the loop stops there.
        for (float offset = 0; i < lines.length && !(-offset > getRect().getHeight()); i++, offset -= font.getSizePoints()) {
            if (CommonUtils.hasText(lines[i])) {
                // Td is relative, so the step is the distance from the last drawn line, not from
                // the first.
                moveText(appearance, 0, offset - last);
                last = offset;
                writeText(appearance, lines[i], fr);
            }
        }
        endMarkedContent(appearance);
        return stream;
    }
}
