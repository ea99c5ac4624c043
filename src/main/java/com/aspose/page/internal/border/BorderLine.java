/*
 * Draws one straight stroke with a fixed colour and width, wrapping the path in its own group.
 */
package com.aspose.page.internal.border;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.Group;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.Pen;

import java.awt.geom.Point2D;

public class BorderLine {
    public Color2 color;
    public float width;

    public BorderLine(Color2 color, float width) {
        this.color = color;
        this.width = width;
    }

    // Method to draw a line
    public Element2[] drawLine(PointF start, PointF end) {
        ObjectList directContent = new ObjectList();

        PathElement2 pe = PathElement2.ofLine(start, end);
        pe.setPen(new Pen(this.color));
        pe.getPen().setWidth(this.width);

        Group g = new Group();
        g.addChild((Element2) pe);
        directContent.addItem(g);

        Element2[] elements = new Element2[directContent.size()];
        directContent.toArray(elements);

        return elements;
    }

    // Method to draw a float line
    public Element2[] drawFloatLine(Point2D.Float start, Point2D.Float end) {
        return drawLine(PointF.fromPoint2D(start), PointF.fromPoint2D(end));
    }
}
