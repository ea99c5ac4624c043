/*
 * Holds a push button's caption, size and default font, with the box it is drawn in derived from
 * the element transform and the stored size. toNode builds that box anew on each call and
 * getBounds returns the same result. Both accept overloads hand the button to the visitor's
 * matching visit method, and resolve returns the button unchanged.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.TypeInfo;

/**
 * A push button with a caption, drawn in a box of its size at its location.
 */
@Internal
public class ButtonAnnotation extends BaseElement {

    private String caption = "";

    /**
     * Filled by setSize through copyTo, so the caller's SizeF stays separate; getSize returns this
     * instance itself, and changes made through it show up in the next toNode.
     */
    private final SizeF size = SizeF.EMPTY.copy();

    /**
     * Stays null until setDefaultFont is called.
     */
    private DrFont defaultFont;

    public ButtonAnnotation() {
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String value) {
        caption = value;
    }

    /**
     * The size is copied.
     */
    public void setSize(SizeF value) {
        value.copyTo(size);
    }

    public SizeF getSize() {
        return size;
    }

    public PdfRectangle getBounds() {
        return toNode();
    }

    public DrFont getDefaultFont() {
        return defaultFont;
    }

    public void setDefaultFont(DrFont value) {
        defaultFont = value;
    }

    @Override
    public PdfRectangle toNode() {
        // The rectangle gets copies of the transform and size, so changing it does not change the
        // button.
        return new PdfRectangle(getTransform().copy(), size.copy());
    }

    @Override
    public void accept(EmptyVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void accept(PageRenderer renderer) {
        renderer.visit(this);
    }

    @Override
    public Element2 resolve(TypeInfo type) {
        return this;
    }
}
