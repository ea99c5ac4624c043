/*
 * Fills a region with an image resource, as an ImageBrush. When read, the ImageSource is resolved
 * against the part currently being read. The brush reuses an XpsImage already registered in the
 * resource-name map under that part name, or else loads the image from the package part and
 * registers it. The brush keeps the ImageSource text exactly as read. When copied into another
 * resource manager, the image is looked up or added there, while a copy within the same manager
 * shares the image.
 */
package com.aspose.xps;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.xml.XmlElement;

import java.awt.geom.Rectangle2D;
import java.util.Map;

/**
 * Class incapsulating ImageBrush property element. This element is used to fill a region with an
 * image.
 */
public final class XpsImageBrush extends XpsTilingBrush
{
    private XpsImage image;
    /**
     * The ImageSource written for this brush; it follows the part name of the image when saved.
     */
    private String imageSource;

    XpsImageBrush(XpsResourceManager context, XpsImage image, Rectangle2D viewbox, Rectangle2D viewport)
    {
        super(context, viewbox, viewport);
        this.image = image;
        // A new brush takes the image's part name as its ImageSource, which is null for an image
        // that has not yet been given a part name.
        this.imageSource = image.getPartName();
    }

    static XpsImageBrush read(XmlElement element, XpsResourceManager context)
    {
        String source = XpsGeometryParser.getStringProperty(element, "ImageSource", true);
        // A relative ImageSource resolves against the location set while reading the page, so the
        // same text can name different parts on different pages.
        String partName = XpsObject.resolvePartName(context, source);
        XpsImage image = null;
        // A linear scan of the resource-name map; the first image registered under the same part
        // name wins, so brushes sharing a source share one XpsImage.
        for (Map.Entry<XpsFileResource, String> entry : context.getResourceNames().entrySet())
        {
            if (entry.getKey() instanceof XpsImage && partName.equals(entry.getValue()))
            {
                image = (XpsImage)entry.getKey();
                break;
            }
        }
        if (image == null)
        {
            BaseStream stream = context.getPart(partName).getStream();
            // Repositions the part stream before loading, because the stream may already have been
            // read through elsewhere.
            stream.seek(0, 0);
            image = XpsImage.load(context, stream, com.aspose.page.internal.io.Path.getExtension(partName), true);
            image.setPartName(partName);
            // Registering here lets later brushes with the same resolved source find this image in
            // the scan above.
            context.getResourceNames().put(image, partName);
        }
        XpsImageBrush brush = new XpsImageBrush(context, image, XpsGeometryParser.getRectProperty(element, "Viewbox", true),
            XpsGeometryParser.getRectProperty(element, "Viewport", true));
        // Overrides the part name set by the constructor with the original, possibly relative,
        // ImageSource text.
        brush.imageSource = source;
        return brush;
    }

    /**
     * Returns the image used by the brush.
     */
    public XpsImage getImage()
    {
        return this.image;
    }

    String getImageSource()
    {
        return this.imageSource;
    }

    void setImageSource(String value)
    {
        this.imageSource = value;
    }

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        // The image is shared when the context is the same. Otherwise it is fetched or added in
        // the target manager, so the copy never refers to a resource of another manager.
        XpsImage img = resourceManager == context ? image : XpsFileResource.getOrAddResource(XpsImage.class, resourceManager, image);
        XpsImageBrush copy = new XpsImageBrush(resourceManager, img, getViewbox(), getViewport());
        copy.imageSource = imageSource;
        // Viewbox and viewport are passed to the constructor; copyTiling handles the remaining
        // tiling properties.
        return copyTiling(copy, moveElements, resourceManager);
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        visitor.visitImageBrush(this);
    }
}
