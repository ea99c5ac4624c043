/*
 * A dash pattern built from a list of Offset pairs. It is written to a pen as dash style 5 plus a
 * dash array, and copying it copies each offset.
 */
package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.units.Pen;

public class CustomDashStyle extends DashStyleBase {
    private ObjectList<Offset> segments;

    @Override
    public void applyTo(Pen pen) {
        // Each Offset gives two entries, X then Y: offsets (4,2) and (1,2) give {4,2,1,2}, and an
        // empty list gives an empty array.
        float[] dashArray = new float[getSegments().size() * 2];
        for (int i = 0; i < getSegments().size(); i++) {
            Offset offset = (Offset) getSegments().getItem(i);
            dashArray[i * 2] = (float)offset.getX().getValue();
            dashArray[i * 2 + 1] = (float)offset.getY().getValue();
        }
        pen.setDashStyle(5);
        pen.setDashArray(dashArray);
    }

    @Override
    public DashStyleBase copy() {
        CustomDashStyle style = new CustomDashStyle();
        // Each Offset is copied, but Offset.copy hands the same Length objects to the new Offset.
        style.setSegments(new ObjectList<Offset>(getSegments().size()));
        for (int i = 0; i < getSegments().size(); i++) {
            style.getSegments().addItem(((Offset) getSegments().getItem(i)).copy());
        }
        return style;
    }

    /**
     A one-dimensional array of offsets specifying the pattern for the dash style
     */
    public ObjectList<Offset> getSegments() {
        // The list is created on first access, so a null passed to setSegments reads back as a new
        // empty list.
        if (segments == null) {
            segments = new ObjectList<Offset>();
        }
        return segments;
    }

    public void setSegments(ObjectList<Offset> segments) {
        this.segments = segments;
    }
}
