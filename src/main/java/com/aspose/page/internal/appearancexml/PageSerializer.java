/*
 * Stores a SizedElement as a "Page" tag with Width, Height and PaperTray attributes, the tray
 * taken from getIndex. Reading requires both Width and Height and returns null otherwise.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.lang.Operators;

public class PageSerializer extends ElementCodec {
    @Override
    protected String getElementName() {
        return "Page";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof SizedElement;
    }

    @Override
    protected void writeProperties(Element2 element, ResourceSaver saver) {
        SizedElement sizedElement = Operators.tryCast(element, SizedElement.class);
        saver.getXmlWriter().writeFloat("Width", sizedElement.getSize().getWidth());
        saver.getXmlWriter().writeFloat("Height", sizedElement.getSize().getHeight());
        saver.getXmlWriter().writeAttribute("PaperTray", sizedElement.getIndex());
    }

    @Override
    protected Element2 readProperties(ElementReader reader) {
        float width = 0.0F;
        float height = 0.0F;
        float[] widthHolder = {width};
        float[] heightHolder = {height};
        // Both size values must be present; missing either one gives null rather than a zero-sized
        // page.
        boolean hasSizeAttributes = reader.getFloat("Width", widthHolder) && reader.getFloat("Height", heightHolder);
        width = widthHolder[0];
        height = heightHolder[0];
        if (hasSizeAttributes) {
            int paperTray = 0;
            int[] paperTrayHolder = {paperTray};
            boolean paperTrayAttributesDefined = reader.getInt("PaperTray", paperTrayHolder);
            paperTray = paperTrayHolder[0];
            // PaperTray chooses the constructor. With it, SizedElement gets a SizeF and the tray;
            // without it, for example Width 612 and Height 792 alone, the width and height
            // constructor is used.
            return paperTrayAttributesDefined ? new SizedElement(new SizeF(width, height), paperTray) : new SizedElement(width, height);
        }
        return null;
    }
}
