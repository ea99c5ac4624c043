/*
 * Maps NamedPoint to an OutlineItem element that carries its label as Title, its index as Level
 * and its location as Origin. Reading needs all three values; if any is missing it returns null
 * and no item is created.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.NamedPoint;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.geometry2.PointF;

public class OutlineItemCodec extends ElementCodec {

    @Override
    protected String getElementName() {
        return "OutlineItem";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof NamedPoint;
    }

    @Override
    protected void writeProperties(Element2 element, ResourceSaver saver) {
        NamedPoint outlineItem = CastHelper.tryCast(element, NamedPoint.class);
        saver.getXmlWriter().writeStringAttribute("Title", outlineItem.getLabel());
        saver.getXmlWriter().writeAttribute("Level", outlineItem.getIndex());
        saver.getXmlWriter().writeProperty("Origin", outlineItem.getLocation().copy());
    }

    @Override
    protected Element2 readProperties(ElementReader reader) {
        String[] name = {null};
        PointF origin = new PointF();
        PointF[] originRef = {origin};

        int[] level = {0};
        // The && chain stops at the first missing value. For example, an item without a Title
        // never has its Origin or Level read.
        boolean found = reader.getString("Title", name)
            && reader.getPoint("Origin", originRef)
            && reader.getInt("Level", level);
        // The reader may put a different point into the slot, so its value is copied into origin
        // before it is used.
        originRef[0].copyTo(origin);
        if (found)
            return new NamedPoint(origin.copy(), level[0], name[0]);

        return null;
    }

}
