package com.aspose.xps.metadata;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.xml.XmlBasicNode;

/** Represents a reference to a parameter (psf:ParameterRef), initialized by a ParameterInit of the
 * print ticket. */
public final class ParameterRef extends PrintTicketElement implements IScoredPropertyItem
{
    /** Constructs a parameter reference.
     *
     * @param name the name of the referenced parameter.
     */
    public ParameterRef(String name)
    {
        super(name);
    }

    /** @hidden */
    ParameterRef(XmlBasicNode node)
    {
        this(node.getAttributes().getNamedItem("name").getValue());
    }

    /** @hidden */
    @Override
    XmlNode writeXml(XmlElement document)
    {
        XmlNode root = document.createElement("psf:ParameterRef", PSF_NAMESPACE);
        root.setAttribute("name", getName());
        return root;
    }

    /** @hidden */
    @Override
    PrintTicketElement copy()
    {
        return new ParameterRef(getName());
    }
}
