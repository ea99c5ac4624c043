/*
 * Draws a rectangular border as four separately styled line segments around a layout element. The
 * constructors seed all four sides with one colour and width, setSegment swaps in a different line
 * for one side, and render draws every side and flattens the results into one array.
 */
package com.aspose.page.internal.border;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.drawing.LayoutElement;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.units.Color2;

public class BorderBox {
    /**
     * One line per side, indexed by the BorderSide constants LEFT=0 through BOTTOM=3.
     */
    private BorderLine[] segments = new BorderLine[4];
    /**
     * Box-wide colour and width used to seed the four sides; setSegment does not change them, so
     * the getters keep reporting the construction values.
     */
    private Color2 color;
    private float width;

    // Getter for Color2 property
    public Color2 getBorderColor() {
        return color;
    }

    // Getter for float property
    public float getBorderWidth() {
        return width;
    }

    public BorderBox() {
        this.color = Color2.BLACK;
        this.width = 1;
        for (int i = 0; i < 4; i++) {
            segments[i] = new BorderLine(getBorderColor(), getBorderWidth());
        }
    }

    public BorderBox(Color2 color, float width) {
        this.color = color;
        this.width = width;
        for (int i = 0; i < 4; i++) {
            segments[i] = new BorderLine(getBorderColor(), getBorderWidth());
        }
    }

    // Method to set a border segment
    public void setSegment(int index, Color2 color, float width) {
        BorderLine segment = new BorderLine(color, width);
        segments[index] = segment;
    }

    // Method to render the border
    public Element2[] render(LayoutElement element) {
        ObjectList directContent = new ObjectList();
        PdfRectangle rect = new PdfRectangle(element.getLocation(), element.getSize());

        if (segments[BorderSide.LEFT] != null) {
            directContent.addRange(java.util.Arrays.asList(segments[BorderSide.LEFT].drawLine(new PointF(rect.getX(), rect.getBottom()), new PointF(rect.getX(), rect.getY()))));
        }
        if (segments[BorderSide.TOP] != null) {
            directContent.addRange(java.util.Arrays.asList(segments[BorderSide.TOP].drawLine(new PointF(rect.getX(), rect.getY()), new PointF(rect.getRight(), rect.getY()))));
        }
        if (segments[BorderSide.RIGHT] != null) {
            directContent.addRange(java.util.Arrays.asList(segments[BorderSide.RIGHT].drawLine(new PointF(rect.getRight(), rect.getY()), new PointF(rect.getRight(), rect.getBottom()))));
        }
        if (segments[BorderSide.BOTTOM] != null) {
            directContent.addRange(java.util.Arrays.asList(segments[BorderSide.BOTTOM].drawLine(new PointF(rect.getRight(), rect.getBottom()), new PointF(rect.getX(), rect.getBottom()))));
        }

        Element2[] elements = new Element2[directContent.size()];
        directContent.toArray(elements);

        return elements;
    }
}
