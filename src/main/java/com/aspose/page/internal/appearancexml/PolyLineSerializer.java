/*
 * Stores a Bitmap as a "PolyLine" tag with a LineColor attribute and one Point child per point, in
 * list order. Reading needs LineColor and returns null without it.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.lang.Operators;
import com.aspose.page.internal.aps.ApsNode;
import com.aspose.page.internal.aps.SessionContext;
import com.aspose.page.internal.runtime.Disposable;

public class PolyLineSerializer extends ElementCodec {
    @Override
    protected String getElementName() {
        return "PolyLine";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof Bitmap;
    }

    @Override
    protected void writeProperties(Element2 element, ResourceSaver saver) {
        Bitmap bitmap = Operators.tryCast(element, Bitmap.class);
        saver.getXmlWriter().writeColorElement("LineColor", bitmap.getLineColor());

        for (PointF point : bitmap.getPoints()) {
            saver.getXmlWriter().writePointElement("Point", point.copy());
        }
    }

    @Override
    protected Element2 readProperties(ElementReader reader) {
        Color2 lineColor = null;
        ObjectList points = new ObjectList<>();
        Color2[] lineColorHolder = {lineColor};
        boolean isLineColorDefined = reader.getColor("LineColor", lineColorHolder);
        lineColor = lineColorHolder[0];
        if (isLineColorDefined) {
            for (ApsNode child : reader.getChildren("Point")) {
                // readPoint takes no node argument, so a SessionContext on each Point child is
                // opened before the call and disposed in finally, even when reading fails.
                Disposable context = new SessionContext(child);

                try {
                    PointF point = new PointF();
                    PointF[] pointHolder = {point};
                    boolean isPointDefined = reader.readPoint(pointHolder);
                    pointHolder[0].copyTo(point);
                    // Points that do not read back are skipped rather than stopping the loop, so
                    // the result may have fewer points than there are Point children.
                    if (isPointDefined) {
                        points.addItem(point.copy());
                    }
                } finally {
                    if (context != null) {
                        context.dispose();
                    }

                }
            }

            // With no Point children, the Bitmap gets an empty array, not null.
            return new Bitmap((PointF[]) points.toArray(new PointF[0]), lineColor);
        }
        return null;
    }
}
