/*
 * Stores a PathElement2 as a "Path" tag. FillMode is always written as an enum name.
 * RenderTransform from getPoint, a Brush, a nested Clip element, a Pen and a Hyperlink from
 * getPathInfo are each written only when not null. Reading always returns a new PathElement2 and
 * calls each setter only for the parts it finds, so the reading order need not follow the writing
 * order.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.PageLink;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.lang.Operators;
import com.aspose.page.internal.lineend.FillMode;

public class PathSerializer extends ElementCodec {
    @Override
    protected String getElementName() {
        return "Path";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof PathElement2;
    }

    @Override
    protected void writeProperties(Element2 element, ResourceSaver saver) {
        PathElement2 pathElement2 = Operators.tryCast(element, PathElement2.class);
        // FillMode and RenderTransform are the only attributes, and both are written before the
        // child elements below.
        saver.getXmlWriter().writeEnumAttribute("FillMode", pathElement2.getFillMode(), FillMode.class);
        if (pathElement2.getPoint() != null) {
            saver.getXmlWriter().writeRectangleAttribute("RenderTransform", pathElement2.getPoint());
        }

        if (pathElement2.getBrush() != null) {
            saver.getXmlWriter().writeBrushElement("Brush", pathElement2.getBrush());
        }

        if (pathElement2.getPath() != null) {
            // The clip path is itself an element, so it goes through the root writer and its own
            // codec, wrapped in a Clip tag.
            saver.getXmlWriter().writeElementObject("Clip", pathElement2.getPath());
        }

        if (pathElement2.getPen() != null) {
            saver.getXmlWriter().writePenElement("Pen", pathElement2.getPen());
        }

        if (pathElement2.getPathInfo() != null) {
            saver.getXmlWriter().writeActionElement("Hyperlink", pathElement2.getPathInfo());
        }

    }

    @Override
    protected Element2 readProperties(ElementReader reader) {
        PathElement2 path = new PathElement2();
        AffineMatrix transform = null;
        AffineMatrix[] transformHolder = {transform};
        boolean transformDefined = reader.getMatrix("RenderTransform", transformHolder);
        transform = transformHolder[0];
        if (transformDefined) {
            path.setPoint(transform);
        }

        PathElement2 elements = null;
        PathElement2[] elementsHolder = {elements};
        // getClipPath reads the Clip child back into a PathElement2, the counterpart of
        // writeElementObject on the write side.
        boolean elementsDefined = reader.getClipPath("Clip", elementsHolder);
        elements = elementsHolder[0];
        if (elementsDefined) {
            path.setPath(elements);
        }

        PageLink pageLink = null;
        PageLink[] pageLinkHolder = {pageLink};
        boolean pageLinkDefined = reader.getAction("Hyperlink", pageLinkHolder);
        pageLink = pageLinkHolder[0];
        if (pageLinkDefined) {
            path.setPathInfo(pageLink);
        }

        Pen pen = null;
        Pen[] penHolder = {pen};
        boolean penDefined = reader.getPen("Pen", penHolder);
        pen = penHolder[0];
        if (penDefined) {
            path.setPen(pen);
        }

        AbstractBrush brush = null;
        AbstractBrush[] brushHolder = {brush};
        // The brush is read as an AbstractBrush and attached as the path's brush.
        boolean brushDefined = reader.getBrush("Brush", brushHolder);
        brush = brushHolder[0];
        if (brushDefined) {
            path.setBrush(brush);
        }

        int fillMode = 0;
        int[] fillModeHolder = {fillMode};
        // The FillMode attribute holds the enum name, so it is mapped back to its int through the
        // FillMode class.
        boolean fillModeDefined = reader.getEnumInt("FillMode", fillModeHolder, FillMode.class);
        fillMode = fillModeHolder[0];
        if (fillModeDefined) {
            path.setFillMode(fillMode);
        }

        // Parts absent from the XML keep PathElement2's constructed values.
        return path;
    }
}
