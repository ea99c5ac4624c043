/*
 * Base for the per-type XML codecs. The saver picks a codec through canHandle. writeElement opens
 * the element named by getElementName, adds Id, lets the subclass write its properties and then
 * appends the element's attribute map. It leaves the element open so callers can write children
 * and then close it. readElement is the reverse: readProperties builds the object, and then Id and
 * Attributes are applied when present.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ElementCodec {

    public abstract boolean canHandle(Element2 element);

    public void writeElement(Element2 element, ResourceSaver saver) {
        saver.getXmlWriter().writeStartElement(getElementName());
        if (!StringFormatter.isNullOrEmpty(element.getName()))
            saver.getXmlWriter().writeAttribute("Id", element.getName());

        writeProperties(element, saver);
        saver.getXmlWriter().writeAttributes(element.getAttributes());
    }

    protected abstract void writeProperties(Element2 element, ResourceSaver saver);

    protected abstract Element2 readProperties(ElementReader reader);

    protected abstract String getElementName();
    
    public boolean isNamed(String name) {
        return StringFormatter.areEqual(name, getElementName());
    }

    public Element2 readElement(ElementReader reader) {
        Element2 element = readProperties(reader);
        // A null from readProperties is passed to the caller unchanged, with no Id or attributes
        // applied. GlyphsCodec and OutlineItemCodec return null when required values are missing.
        if (element != null)
        {
            String[] id = {null};
            // An empty Id counts as absent, matching the write side, which writes no Id for an
            // empty name.
            boolean shouldUseId = reader.getString("Id", id) && !StringFormatter.isNullOrEmpty(id[0]);
            if (shouldUseId)
                element.setName(id[0]);

            Map<String, String> attributes = new LinkedHashMap<String, String>();
            if (reader.getAttributes("Attributes", attributes))
                for (Map.Entry<String, String> entry : attributes.entrySet())
                    element.getAttributes().add(entry.getKey(), entry.getValue());
        }

        return element;
    }
}
