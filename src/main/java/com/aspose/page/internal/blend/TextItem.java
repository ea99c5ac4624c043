/*
 * Holds one text element: its text, an alternate text used when multiline, box size, rotation,
 * color, font, line spacing, a hidden flag and a few field properties. The point-and-size
 * constructor moves the origin 1.75 to the left and widens the box by 3.5, which is 1.75 of
 * padding on each side. The no-arg constructor applies only the defaults. Visitors and renderers
 * reach it through accept, and toNode turns the transform point and size into a rectangle. Several
 * accessor pairs are aliases that forward to the main properties.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.TypeInfo;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.fontsearch.FontManager;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.render2.PageRenderer;

import java.awt.Font;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;

@Internal
public class TextItem extends BaseElement {
    private String text = "";
    private String alternateText = "";
    /**
     * A private copy, so setBounds, which copies into this object, never changes the shared empty
     * size.
     */
    private SizeF bounds = SizeF.EMPTY.copy();
    private boolean multiline;
    private int rotation;
    private Color2 colorSpace;
    private DrFont font;


    private static final int DEFAULT_ROTATION = 0;
    /**
     * Created once when the class loads and shared by every instance that keeps the default.
     */
    private static final DrFont DEFAULT_FONT = FontManager.getInstance().createFont("Times New Roman", 12f, Font.PLAIN);

    private boolean hidden;

    private float lineSpacing;

    public TextItem(PointF point, String text, SizeF bounds, boolean multiline) {
        // Example: point (100, 50) becomes (98.25, 50), and with a bounds width of 20 the box
        // width becomes 23.5.
        super(new PointF(point.getX() - 1.75f, point.getY()), text);
        this.rotation = DEFAULT_ROTATION;
        this.font = DEFAULT_FONT;
        this.colorSpace = Color2.DEFAULT;
        this.hidden = false;
        this.lineSpacing = 0f;
        // A new SizeF is stored, so the caller's bounds object is never kept or changed.
        bounds = new SizeF(bounds.getWidth() + 3.5f, bounds.getHeight());
        this.bounds = bounds;
        this.multiline = multiline;
        this.text = text;
    }

    public TextItem(Point2D.Float point, String text, Dimension2D bounds, boolean multiline) {
        // Converts the AWT point and dimension, then applies the same padding as the main
        // constructor.
        this(PointF.fromPoint2D(point), text, SizeF.fromDimension(bounds), multiline);
    }

    public TextItem() {
        // Text stays empty and bounds stays an empty size, with no padding applied.
        this.rotation = DEFAULT_ROTATION;
        this.font = DEFAULT_FONT;
        this.colorSpace = Color2.DEFAULT;
        this.hidden = false;
        this.lineSpacing = 0f;
    }

    @Override
    public void accept(EmptyVisitor i) {
        // Calls back the visitor's TextItem overload, so BoundsCalculator adds the transform point
        // and size.
        i.visit(this);
    }

    @Override
    public void accept(PageRenderer i) {
        i.visit(this);
    }

    @Override
    public Element2 resolve(TypeInfo mapping) {
        // Returns itself whatever the mapping.
        return this;
    }

    public boolean isMultiline() {
        return multiline;
    }

    public void setMultiline(boolean value) {
        multiline = value;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int value) {
        rotation = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public String getDisplayText() {
        // Multiline items show alternateText, while getText always returns text.
        return multiline ? alternateText : text;
    }

    public void setDisplayText(String value) {
        // The field written depends on multiline at the time of the call; toggling multiline later
        // switches the shown text without copying either string.
        if (multiline) {
            alternateText = value;
        } else {
            text = value;
        }
    }

    public DrFont getFont() {
        return font;
    }

    public void setFont(DrFont value) {
        font = value;
    }

    public SizeF getBounds() {
        return bounds;
    }

    public void setBounds(SizeF value) {
        // Copies into the existing bounds object, so a reference taken earlier from getBounds or
        // getSize sees the new values.
        value.copyTo(bounds);
    }

    public Color2 getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(Color2 value) {
        colorSpace = value;
    }

    @Override
    public PdfRectangle toNode() {
        // Both parts are copies, so changing the rectangle later does not change this item.
        return new PdfRectangle(getTransform().copy(), getBounds().copy());
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float value) {
        lineSpacing = value;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean value) {
        hidden = value;
    }


    /**
     * The plain value of the field (the same text as getDisplayText).
     */
    public String getValue() {
        return getDisplayText();
    }

    public void setValue(String value) {
        setDisplayText(value);
    }

    public String getPlainText() {
        return getDisplayText();
    }

    public void setPlainText(String value) {
        setDisplayText(value);
    }

    public boolean isRichText() {
        return richText;
    }

    public void setRichText(boolean value) {
        richText = value;
    }

    /**
     * The largest number of characters; 0 for no limit.
     */
    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int value) {
        maxLength = value;
    }

    /**
     * Read-only alias of getColorSpace, the same color that getFontColor returns.
     */
    public Color2 getColor() {
        return getColorSpace();
    }

    public Color2 getFontColor() {
        return getColorSpace();
    }

    public void setFontColor(Color2 value) {
        setColorSpace(value);
    }

    public float getLineHeight() {
        return getLineSpacing();
    }

    public void setLineHeight(float value) {
        setLineSpacing(value);
    }

    /**
     * Returns the live bounds object, not a copy.
     */
    public SizeF getSize() {
        return getBounds();
    }

    public void setSize(SizeF value) {
        setBounds(value);
    }

    public DrFont getDefaultFont() {
        return getFont();
    }

    public void setDefaultFont(DrFont value) {
        setFont(value);
    }

    /**
     * False by default and only read and written through its accessors.
     */
    private boolean richText;

    /**
     * 0 by default.
     */
    private int maxLength;
}
