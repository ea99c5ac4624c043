/*
 * Writes a whole element tree as one XML document under an Aps root. writeAps opens the document
 * and writes the tree depth-first, with the saver choosing each element's codec. It then saves the
 * resource store and closes the document. An element is closed only after its children, because a
 * codec's writeElement leaves its start tag open.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup;
import com.aspose.page.internal.conversion.CastHelper;

public class ApsWriter {

    public static final String APS_ROOT = "Aps";
    private ResourceSaver saver;

    public ApsWriter(ResourceSaver saver) {
        this.saver = saver;
    }

    public void writeAps(Element2 elem) {
        saver.getXmlWriter().writeStartDocument(APS_ROOT);

        writeElement(elem);

        saver.getResourceStore().save();
        saver.getXmlWriter().writeEndDocument();
    }

    public void writeElement(Element2 elem) {
        ElementCodec codec = ((SaverBase) saver).findHandler(elem);

        codec.writeElement(elem, saver);

        ElementGroup group = CastHelper.tryCast(elem, ElementGroup.class);

        if (group != null)
            writeChildren(group);

        saver.getXmlWriter().writeEndElement();
    }

    private void writeChildren(ElementGroup committer) {
        for (int i = 0; i < committer.getChildCount(); i++)
            writeElement(committer.getChild(i));
    }
}
