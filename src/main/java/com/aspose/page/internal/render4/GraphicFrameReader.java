/*
 * Turns an XML graphic frame into a rendered element group with its measured bounds. parse
 * serializes the document into a memory stream and reads it back through an ElementReader held in
 * a field. It walks graphic, then graphicData, to pick a node: a locked canvas goes to the shape
 * tree reader, a picture goes to the picture parser, and anything else is skipped. The chosen node
 * renders with a fresh RenderContext built from the effect resolver and resource resolver, and the
 * result is measured with a Measurer.
 */
package com.aspose.page.internal.render4;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.Measurer;
import com.aspose.page.internal.font3.WriterFactory;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.xml.XmlDocument;

public class GraphicFrameReader {
    private ResourceResolver resources;
    private com.aspose.page.internal.drawing2.ShapeTreeReader factory;
    private com.aspose.page.internal.drawing2.PictureParser shapeFactory;
    private ElementReader reader;
    private com.aspose.page.internal.resolve.EffectResolver context;
    /**
     * Positions matter: the switches below compare indexOf results with 0 for graphicData, 1 uri,
     * 2 lockedCanvas, 3 pic, 4 chart and 5 relIds.
     */
    private final static com.aspose.page.internal.util.NameTable graphicKeys = new com.aspose.page.internal.util.NameTable("graphicData",
            "uri", "lockedCanvas", "pic", "chart", "relIds");

    public GraphicFrameReader(com.aspose.page.internal.resolve.EffectResolver context, ResourceResolver resources) {
        setContext(context);
        setResources(resources);
    }

    public RenderResult parse(XmlDocument document) {
        try {
            ByteStream stream = new ByteStream();

            try {
                WriterFactory.writeTo(document, stream);
                // Rewinds to the start so the reader sees the whole serialized document rather
                // than the end position left by the write.
                stream.seek(0L, 0);
                // findGraphic and parseGraphicData read this field, so it must be assigned before
                // they run.
                this.reader = new ElementReader(stream);

                RenderNode graphic = findGraphic();

                if (graphic == null) {
                    // With no graphicData holding a canvas or picture there is nothing to render,
                    // and callers get null instead of an empty result.
                    return null;
                }

                // The cast assumes the node renders to an ElementGroup2; a different type throws
                // and ends up wrapped below.
                ElementGroup2 element = (ElementGroup2) graphic.render(new RenderContext(getContext(), getResources()));
                PdfRectangle rect = convert(element);
                return new RenderResult(element, rect);
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        } catch (Exception ex) {
            // Every failure, checked or not, reaches callers as an unchecked RuntimeException
            // wrapping the cause.
            throw new RuntimeException(ex);
        }
    }

    private static PdfRectangle convert(ElementGroup2 element) {
        return new Measurer().measure((Element2) element);
    }

    private RenderNode findGraphic() {
        while (reader.moveToNextChild("graphic")) {
            switch (graphicKeys.indexOf(reader.getLocalName())) {
                case 0:
                    // Only the first graphicData is read; any later siblings are never reached.
                    return parseGraphicData();
                default:
                    reader.skip();
                    break;
            }
        }

        return null;
    }

    private RenderNode parseGraphicData() {
        // Attributes of graphicData: only "uri" is expected
        while (reader.moveToNextAttribute()) {
            switch (graphicKeys.indexOf(reader.getLocalName())) {
                case 1:
                    break;
                default:
                    com.aspose.page.internal.diagnostics.UnknownElements.ignore(reader.getLocalName());
                    break;
            }
        }

        while (reader.moveToNextChild("graphicData")) {
            switch (graphicKeys.indexOf(reader.getLocalName())) {
                case 2:
                    // The first lockedCanvas or pic child wins. Chart and relIds children are
                    // skipped the same way as unknown ones, so a chart-only frame yields null.
                    return getFactory().readCanvas(reader);
                case 3:
                    return getShapeFactory().readPicture(reader);
                case 4:
                case 5:
                    reader.skip();
                    break;
                default:
                    reader.skip();
                    break;
            }
        }

        return null;
    }

    public com.aspose.page.internal.resolve.EffectResolver getContext() {
        return context;
    }

    public void setContext(com.aspose.page.internal.resolve.EffectResolver value) {
        context = value;
    }

    public ResourceResolver getResources() {
        return resources;
    }

    public void setResources(ResourceResolver value) {
        resources = value;
    }

    public com.aspose.page.internal.drawing2.ShapeTreeReader getFactory() {
        if (factory == null) {
            factory = new com.aspose.page.internal.drawing2.ShapeTreeReader();
        }

        return factory;
    }

    public void setFactory(com.aspose.page.internal.drawing2.ShapeTreeReader value) {
        factory = value;
    }

    public com.aspose.page.internal.drawing2.PictureParser getShapeFactory() {
        if (shapeFactory == null) {
            shapeFactory = new com.aspose.page.internal.drawing2.PictureParser();
        }

        return shapeFactory;
    }

    public void setShapeFactory(com.aspose.page.internal.drawing2.PictureParser value) {
        shapeFactory = value;
    }
}
