/*
 * Base for form fields written as merged field and widget annotation objects. The constructor
 * copies the name, transform, visibility and rectangle from the input element. Subclasses draw
 * their appearances in their own constructors with the static content helpers here, and the
 * helpers' font calls register fonts with the AcroForm. write emits a comment header, the common
 * annotation and field entries, and the subclass entries through writeWidgetData. It then closes
 * the object, and only after that does writeAppearanceStream write the referenced appearance
 * objects.
 */
package com.aspose.page.internal.acroform;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.pdfwriter.PdfObject;
import com.aspose.page.internal.pdfwriter.FieldTypeNames;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.pdfwriter.PdfPage;
import com.aspose.page.internal.pdf.ContentWriter;
import com.aspose.page.internal.fontresource.FontResource;
import com.aspose.page.internal.fontresource.TrueTypeResource;
import com.aspose.page.internal.fontresource.Type3Resource;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.blend.BaseElement;
import com.aspose.page.internal.conversion.CastHelper;

public abstract class FormField extends PdfObject {
    protected final static String DV_KEY = "/DV";
    protected final static String AP_KEY = "/AP";
    protected final static String AS_KEY = "/AS";
    protected final static String N_KEY = "/N";
    protected final static String DA_KEY = "/DA";
    protected final static String WHITE_FILL_OP = "1 g ";
    protected final static String BLACK_FILL_OP = "0 g ";
    /**
     * re takes x, y, width and height, and the f that follows fills the rectangle.
     */
    protected final static String RECT_FILL_OP = " re f ";
    protected final static String MOVE_TO_OP  = " m ";
    /**
     * s closes and strokes the current path.
     */
    protected final static String LINE_TO_OP = " l s ";
    private final static boolean DEFAULT_VISIBLE = true;
    private final String fieldName;
    /**
     * Filled from the element's transform and only exposed through getResourceKey.
     */
    private final com.aspose.page.internal.geometry2.PointF resourceKey = com.aspose.page.internal.geometry2.PointF.EMPTY.copy();
    protected final PdfPage page;
    private boolean visible = DEFAULT_VISIBLE;
    private PdfRectangle rect = PdfRectangle.EMPTY.copy();
    private int fieldFlags;

    protected FormField(PdfPage page, BaseElement field) {
        super(page.getDocument());
        // The name is the label, an underscore and the object number: label age on object 12 gives
        // age_12.
        fieldName = StringFormatter.format("{0}_{1}", new Object[]{field.getLabel(), this.getObjectNumber()});
        // Copies into this object's own point and rectangle, so later changes to the element do
        // not reach the field.
        field.getTransform().copyTo(resourceKey);
        // Visibility later decides the hidden bit in /F.
        this.visible = field.isVisible2();
        field.toNode().copyTo(rect);
        this.page = page;
    }

    @Override
    public void write(PdfWriter writer) {
        // The header comment is written before beginObject, so it sits outside the object in the
        // file.
        writer.write(getHeader());
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeEntry("/Type", "/Annot");
        writer.writeEntry("/Subtype", "/Widget");
        // /P links the widget back to the page that holds it.
        writer.writeEntry("/P", page.getReference());
        writer.writeEntry("/FT", FieldTypeNames.getName(fieldType()));
        // /F 4 sets bit 3, the print flag, so the widget prints. Invisible widgets also set bit 2,
        // the hidden flag.
        writer.writeEntry("/F", (1 << 2) | (visible ? 0 : 1 << 1));
        // The rectangle's top is flipped against the page height.
        writer.writeEntry("/Rect", new PdfRectangle(rect.getX(), page.getHeight() - rect.getY(), rect.getWidth(), rect.getHeight()).copy());
        // The subclass bits are ORed into fieldFlags, and /Ff is written only when some bit is
        // set. A plain text field writes no /Ff, and a combo box writes 131072.
        fieldFlags |= hiddenFlag();
        if (hasFieldFlags())
            writer.writeEntry("/Ff", fieldFlags);
        writer.writeStringEntry("/T", fieldName);
        writeWidgetData(writer);
        writer.endDictionary();
        writer.endObject();
        // Appearance streams come after endObject, so they become separate objects placed after
        // the widget that references them.
        writeAppearanceStream(writer);
    }

    protected abstract int fieldType();

    /**
     * A comment line naming the field, written before its object.
     */
    protected String getHeader() {
        return "\r\n% " + fieldName;
    }

    protected int hiddenFlag() {
        // Visibility is carried by the annotation flags, so no field bit is set here. Subclasses
        // OR their own bits onto this result.
        return 0;
    }

    protected abstract void writeWidgetData(PdfWriter writer);

    protected abstract void writeAppearanceStream(PdfWriter writer);

    protected String buildDefaultAppearance(DrFont font, com.aspose.page.internal.units.Color2 color) {
        // Registers the font with the AcroForm and returns text of the form "<color> rg /<resource
        // name> <size> Tf ".
        FontResource fontResource = document.getAcroForm().getFont(font);
        return StringFormatter.format("{0} rg /{1} {2} Tf ", new Object[] {ContentWriter.formatColor(color), fontResource.getResourceName(), ContentWriter.formatNumber(font.getSizePoints())});
    }

    // Draws a black frame filled with white, inset by one unit.
    protected static void drawBackground(ContentWriter appearance, PdfRectangle rect) {
        // Fills the whole rectangle black, then fills a white one offset by 1 whose re width and
        // height are right - 2 and bottom - 2. These values act as width and height only when the
        // rectangle starts at 0,0. A 20 by 10 box gives black 0 0 20 10 and white 1 1 18 8, which
        // leaves a one-unit frame on every side.
        appearance.write(BLACK_FILL_OP);
        appearance.write(rect.getX());
        appearance.writeSpace();
        appearance.write(rect.getY());
        appearance.writeSpace();
        appearance.write(rect.getRight());
        appearance.writeSpace();
        appearance.write(rect.getBottom());
        appearance.write(RECT_FILL_OP);
        appearance.write(WHITE_FILL_OP);
        appearance.write(rect.getX() + 1);
        appearance.writeSpace();
        appearance.write(rect.getY() + 1);
        appearance.writeSpace();
        appearance.write(rect.getRight() - 2);
        appearance.writeSpace();
        appearance.write(rect.getBottom() - 2);
        appearance.write(RECT_FILL_OP);
    }

    protected static void beginMarkedContent(ContentWriter baseStream) {
        // Opens a /Tx marked-content sequence, saves the graphics state with q and begins a text
        // object. endMarkedContent closes them in reverse order, so the two calls must pair.
        baseStream.write(" /Tx BMC\r\n  q\r\n   BT\r\n    ");
    }

    protected static void endMarkedContent(ContentWriter baseStream) {
        baseStream.write("\r\n   ET\r\n  Q\r\n EMC");
    }

    protected static void setFillColor(ContentWriter baseStream, com.aspose.page.internal.units.Color2 color) {
        baseStream.write(ContentWriter.formatColor(color));
        baseStream.write(" rg ");
    }

    protected FontResource writeFontOperator(ContentWriter baseStream, DrFont font) {
        baseStream.write("/");
        // Getting the resource registers it with the AcroForm, so the font appears in /DR and in
        // each appearance's /Resources.
        FontResource fontResource = document.getAcroForm().getFont(font);
        baseStream.write(fontResource.getResourceName());
        baseStream.writeSpace();
        baseStream.write(font.getSizePoints());
        baseStream.write(" Tf ");
        return fontResource;
    }

    protected static void setTextMatrix(ContentWriter baseStream, float offset) {
        // Identity scale, with the origin moved 2 units right and offset units up.
        baseStream.write("1 0 0 1 2 ");
        baseStream.write(offset);
        baseStream.write(" Tm ");
    }

    protected static void moveText(ContentWriter baseStream, float dx, float dy) {
        // Td moves relative to the start of the current line, not to an absolute position.
        baseStream.writeSpace();
        baseStream.write(dx);
        baseStream.writeSpace();
        baseStream.write(dy);
        baseStream.write(" Td ");
    }

    protected static void writeText(ContentWriter baseStream, String text, FontResource fontResource) {
        // A resource that is neither a TrueTypeResource nor a Type3Resource fails the cast with
        // ClassCastException.
        TrueTypeResource rtf = CastHelper.tryCast(fontResource, TrueTypeResource.class);
        if (rtf != null) writeEncodedText(baseStream, text, rtf);
        else writeRawText(baseStream, text, (Type3Resource)fontResource);
    }

    protected static void writeEncodedText(ContentWriter baseStream, String text, TrueTypeResource f) {
        baseStream.write("(");
        // The TrueType resource writes the encoded text itself, between the parentheses.
        f.encodeText(text, baseStream);
        baseStream.write(") Tj ");
    }

    protected static void writeRawText(ContentWriter baseStream, String text, Type3Resource fontResource2) {
        baseStream.write("(");
        // The characters are recorded on the font before the text is written with backslashes
        // and parentheses escaped.
        fontResource2.addUsedChars(text);
        // Backslashes are escaped first, so the backslashes added for parentheses are not doubled.
        // For example, a(b) becomes a\(b\).
        baseStream.write(text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"));
        baseStream.write(") Tj ");
    }


    private boolean hasFieldFlags() {
        return (fieldFlags != 0);
    }

    public PointF getResourceKey() {
        return resourceKey;
    }

    public String getFieldName() {
        return fieldName;
    }

    /**
     * Returns the live rectangle. setRect copies values in rather than keeping the caller's
     * object.
     */
    public PdfRectangle getRect() {
        return rect;
    }

    public void setRect(PdfRectangle value) {
        value.copyTo(rect);
    }

    public PdfPage getPage() {
        return page;
    }
}
