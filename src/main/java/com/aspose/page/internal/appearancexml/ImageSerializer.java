/*
 * Stores a PageImage as an "Image" tag. The image bytes go to the resource store, and the tag
 * keeps the ResourceId, an Origin point taken from getColorSpace, a Size, and optional Hyperlink,
 * Crop and ChromaKey parts. Reading needs Origin, Size and ResourceId and returns null when any of
 * them is missing.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.blend.PageLink;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.imaging.ColorRange;
import com.aspose.page.internal.imaging.CropBox;
import com.aspose.page.internal.lang.Operators;

public class ImageSerializer extends ElementCodec {
    @Override
    protected String getElementName() {
        return "Image";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof PageImage;
    }

    @Override
    protected void writeProperties(Element2 element, ResourceSaver saver) {
        PageImage image = Operators.tryCast(element, PageImage.class);
        // The ResourceId attribute is written before any child element.
        int index = saver.getResourceStore().addResource(image.getData());
        saver.getXmlWriter().writeAttribute("ResourceId", index);
        saver.getXmlWriter().writePointElement("Origin", image.getColorSpace().copy());
        saver.getXmlWriter().writeSizeElement("Size", image.getSize().copy());
        // Each optional part is written only when it is not null, which is why the reader treats
        // all three as optional.
        if (image.getLink() != null) {
            saver.getXmlWriter().writeActionElement("Hyperlink", image.getLink());
        }
        if (image.getFilter() != null) {
            saver.getXmlWriter().writeCropElement("Crop", image.getFilter());
        }
        if (image.getResources() != null) {
            saver.getXmlWriter().writeHighLowColors("ChromaKey", image.getResources());
        }
    }

    @Override
    protected Element2 readProperties(ElementReader reader) {
        PointF origin = new PointF();
        SizeF size = new SizeF();
        int resourceIndex = 0;
        // single-element arrays serve as out parameters
        PointF[] originHolder = {origin};
        SizeF[] sizeHolder = {size};
        int[] resourceIndexHolder = {resourceIndex};
        // The && short-circuits: if Origin is missing, Size and ResourceId are not read, and their
        // holders keep the defaults set above.
        boolean readAllProperties = reader.getPoint("Origin", originHolder) && reader.getSize("Size", sizeHolder) && reader.getInt("ResourceId", resourceIndexHolder);
        originHolder[0].copyTo(origin);
        sizeHolder[0].copyTo(size);
        resourceIndex = resourceIndexHolder[0];
        if (readAllProperties) {
            CropBox crop = null;
            ColorRange chromaKeyColors = null;
            CropBox[] cropHolder = {crop};
            // The results of getCropBox and getColorRange are not checked, so crop and chroma key
            // are whatever the reader leaves in holders that start as null.
            reader.getCropBox("Crop", cropHolder);
            crop = cropHolder[0];
            ColorRange[] chromaKeyColorsHolder = {chromaKeyColors};
            reader.getColorRange("ChromaKey", chromaKeyColorsHolder);
            chromaKeyColors = chromaKeyColorsHolder[0];
            // The index read from ResourceId finds the bytes that writeProperties stored with
            // addResource.
            byte[] data = reader.getResourceStore().getResource(resourceIndex);
            PageImage image = new PageImage(origin.copy(), size.copy(), data, crop, chromaKeyColors);
            PageLink link = null;
            PageLink[] linkHolder = {link};
            boolean isLinkDefined = reader.getAction("Hyperlink", linkHolder);
            link = linkHolder[0];
            if (isLinkDefined) {
                image.setLink(link);
            }
            return image;
        }
        return null;
    }
}
