/*
 * Maps ElementGroup2 to a Canvas XML element. On write it emits RenderTransform (the point), Clip
 * (the path) and Hyperlink (the fill) only when each is set. On read it builds a new group and
 * sets each value the reader finds.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.PageLink;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.units.AffineMatrix;

public class CanvasCodec extends ElementCodec {

    @Override
    protected String getElementName() {
        return "Canvas";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof ElementGroup2;
    }

    @Override
    protected void writeProperties(Element2 element, ResourceSaver saver) {
        ElementGroup2 group = CastHelper.tryCast(element, ElementGroup2.class);
        // Null values are skipped, so reading the element back leaves the new group's defaults in
        // place for them.
        if (group.getPoint() != null)
            saver.getXmlWriter().writeAttribute("RenderTransform", group.getPoint());

        if (group.getPath() != null)
            saver.getXmlWriter().writeProperty("Clip", group.getPath());

        if (group.getFill() != null)
            saver.getXmlWriter().writeProperty("Hyperlink", group.getFill());
    }

    @Override
    protected Element2 readProperties(ElementReader reader) {
        // Only the group's own properties are read here; children are not touched by this method.
        ElementGroup2 group = new ElementGroup2();

        AffineMatrix[] handler = {null};
        if (reader.getMatrix("RenderTransform", handler))
            group.setPoint(handler[0]);
        
        PathElement2[] handler2 = {null};
        if (reader.getClipPath("Clip", handler2))
            group.setPath(handler2[0]);

        PageLink[] action = {null};
        if (reader.getAction("Hyperlink", action))
            group.setFill(action[0]);

        return group;
    }
}
