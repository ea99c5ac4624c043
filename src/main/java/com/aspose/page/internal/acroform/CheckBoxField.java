/*
 * Turns a check box element into a button field with two appearances: an empty framed box for /Off
 * and the same box crossed out for /On. Both are drawn once in the constructor. The widget
 * dictionary maps the state names to them and picks the current one through /AS, and both streams
 * are written after the widget.
 */
package com.aspose.page.internal.acroform;

import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.pdfwriter.PdfPage;
import com.aspose.page.internal.pdf.ContentWriter;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.io.ByteStream;

public class CheckBoxField extends FormField {
    private boolean checked = DEFAULT_CHECKED;
    private AppearanceForm onAppearance;
    private AppearanceForm offAppearance;
    private final static boolean DEFAULT_CHECKED = false;
    private final static String ON_STATE = "/On";
    private final static String OFF_STATE = "/Off";
    /**
     * Sets the stroking gray level to 0, black, for the cross lines.
     */
    private final static String BORDER_COLOR_OP  = "0 G ";

    public CheckBoxField(PdfPage page, com.aspose.page.internal.blend.CheckBoxField field) {
        super(page, field);
        // The state is read before the appearances are drawn, but the drawings do not depend on
        // it; only /DV and /AS do.
        checked = field.isChecked();
        createAppearances();
    }

    @Override
    protected int fieldType() {
        return FieldType.BUTTON;
    }

    @Override
    protected void writeWidgetData(PdfWriter writer) {
        // /DV is written only for a checked box, so its value here is always /On.
        if (checked) writer.writeEntry("/DV", checked ? ON_STATE : OFF_STATE);
        writer.write(AP_KEY);
        writer.beginDictionary();
        writer.write(N_KEY);
        writer.beginDictionary();
        // The /N dictionary names both states, so a viewer can switch between them without
        // redrawing.
        writer.writeToken(OFF_STATE);
        writer.writeToken(offAppearance.getReference());
        writer.writeToken(ON_STATE);
        writer.writeToken(onAppearance.getReference());
        writer.endDictionary();
        writer.endDictionary();
        writer.writeEntry(AS_KEY, checked ? ON_STATE : OFF_STATE);
    }

    @Override
    protected void writeAppearanceStream(PdfWriter writer) {
        onAppearance.write(writer);
        offAppearance.write(writer);
    }



    // The off state shows only the box, the on state adds a cross.
    private void createAppearances() {
        // Appearance coordinates are local to the box, so the rectangle starts at the origin with
        // the field's size. Each appearance gets its own copy.
        PdfRectangle rect = new PdfRectangle(0, 0, getRect().getWidth(), getRect().getHeight());
        offAppearance = new AppearanceForm(document);
        offAppearance.setBBox(rect.copy());
        offAppearance.setContent(new ByteStream());
        drawBackground(new ContentWriter(offAppearance.getContent()), offAppearance.getBBox().copy());
        onAppearance = new AppearanceForm(document);
        onAppearance.setBBox(rect.copy());
        onAppearance.setContent(new ByteStream());
        ContentWriter appearance = new ContentWriter(onAppearance.getContent());
        drawBackground(appearance, rect.copy());
        drawCross(appearance, rect.copy());
    }

    /**
     * Draws two separate lines, from (x, y) to (right, bottom) and from (x, bottom) to (right, y).
     * Each ends in " l s ", which closes and strokes that line before the next one starts.
     */
    private static void drawCross(ContentWriter appearance, PdfRectangle rect) {
        appearance.write(BORDER_COLOR_OP);
        appearance.write(rect.getX());
        appearance.writeSpace();
        appearance.write(rect.getY());
        appearance.write(MOVE_TO_OP);
        appearance.write(rect.getRight());
        appearance.writeSpace();
        appearance.write(rect.getBottom());
        appearance.write(LINE_TO_OP);
        appearance.write(rect.getX());
        appearance.writeSpace();
        appearance.write(rect.getBottom());
        appearance.write(MOVE_TO_OP);
        appearance.write(rect.getRight());
        appearance.writeSpace();
        appearance.write(rect.getY());
        appearance.write(LINE_TO_OP);
    }

}
