/*
 * Turns a list element into a combo box choice field that shows the selected option. The
 * constructor stores the options, selection and font, widens the rectangle, and then draws one
 * appearance with the selected text. The widget dictionary lists every option, names the selected
 * one as /V and points /N at that appearance.
 */
package com.aspose.page.internal.acroform;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.pdfwriter.PdfPage;
import com.aspose.page.internal.pdf.ContentWriter;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.fontresource.FontResource;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.blend.ListField;

class ChoiceField extends FormField {
    private static final byte FLAG_BITS = 17;
    /**
     * Indexes options both for /V and for the drawn text, so it must address an existing option.
     */
    private final int selectedIndex;
    private final ObjectList<String> options;
    private final DrFont font;
    private final Color2 color = Color2.DEFAULT;
    private AppearanceForm appearance;
    private static final int PADDING_X = 10;
    private static final int PADDING_Y = 2;

    public ChoiceField(PdfPage page, ListField field) {
        super(page, field);
        this.selectedIndex = field.getSelectedIndex();
        this.options = field.getOptions();
        this.font = field.getFont();
        // adjustRect runs first because the appearance box is sized from the adjusted rectangle.
        adjustRect();
        createAppearance();
    }

    @Override
    protected int fieldType() {
        return FieldType.CHOICE;
    }

    // Marks the choice field as a combo box.
    @Override
    protected int hiddenFlag() {
        int comboFlag = 1 << 17;
        // 1 << 17 is 131072, the 18th flag counting from one. FormField.write ORs it into /Ff.
        return super.hiddenFlag() | 1 << 17;
    }

    @Override
    protected void writeWidgetData(PdfWriter writer) {
        writer.write("/Opt [");
        // Writes each option as a string followed by a space inside /Opt, in list order.
        for (int i = 0; i < options.size(); i++) {
            writer.writeString(options.get(i));
            writer.writeSpace();
        }
        writer.write("]");
        // /V holds the option's text, not its index.
        writer.writeStringEntry("/V", options.get(selectedIndex));
        writer.writeStringEntry("/DA", buildDefaultAppearance(font, color), false);
        writer.write("/AP");
        writer.beginDictionary();
        writer.writeToken(N_KEY);
        writer.write(appearance.getReference());
        writer.endDictionary();
    }

    @Override
    protected void writeAppearanceStream(PdfWriter writer) {
        appearance.write(writer);
    }

    // Grows the field rectangle, keeping it inside the page.
    private void adjustRect() {
        // Example: x 50 and width 80 give a right edge of 130, grown to 140. On a page 135 wide it
        // is clamped to 135. The bottom edge grows by 2 and is clamped against the page height in
        // the same way.
        float right = getRect().getRight() + PADDING_X;
        float top = getRect().getBottom() + PADDING_Y;
        if (top > page.getHeight()) top = page.getHeight();
        if (right > page.getWidth()) right = page.getWidth();
        this.setRect(PdfRectangle.fromLTRB(getRect().getX(), getRect().getY(), right, top).copy());
    }

    private void createAppearance() {
        appearance = new AppearanceForm(document);
        appearance.setBBox(new PdfRectangle(0, 0, getRect().getWidth(), getRect().getHeight()));
        appearance.setContent(buildAppearance());
    }

    private ByteStream buildAppearance() {
        ByteStream stream = new ByteStream();
        FontResource fr;
        ContentWriter appearance = new ContentWriter(stream);
        // The local writer shadows the field, so this.appearance is needed to reach the form whose
        // box was set just before this call.
        drawBackground(appearance, this.appearance.getBBox().copy());
        beginMarkedContent(appearance);
        setFillColor(appearance, color);
        fr = writeFontOperator(appearance, font);
        // Baseline placement: a 22-high field with a 12 pt font gives 22 - 12 - 1 = 9.
        setTextMatrix(appearance, getRect().getHeight() - font.getSizePoints() - 1);
        // Td 0 0 leaves the text at the origin set by the text matrix.
        moveText(appearance, 0, 0);
        writeText(appearance, this.options.get(selectedIndex), fr);
        endMarkedContent(appearance);
        return stream;
    }
}
