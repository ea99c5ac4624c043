package com.aspose.xps.metadata;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.xml.XmlBasicNode;

/** Represents a parameter initializer (psf:ParameterInit): the value of a parameter that scored
 * properties refer to. */
public class ParameterInit extends PrintTicketElement implements IJobPrintTicketItem, IDocumentPrintTicketItem, IPagePrintTicketItem
{
    private final Value value;

    /** Constructs a parameter initializer.
     *
     * @param name the name of the parameter.
     * @param value the value of the parameter.
     */
    ParameterInit(String name, Value value)
    {
        super(name);
        this.value = value;
    }

    /** @hidden */
    ParameterInit(XmlBasicNode node)
    {
        this(node.getAttributes().getNamedItem("name").getValue(), readValue(node));
    }

    private static Value readValue(XmlBasicNode node)
    {
        for (Object child : node)
        {
            if (child instanceof XmlBasicNode && "Value".equals(((XmlBasicNode)child).getLocalName()))
            {
                return new Value((XmlBasicNode)child);
            }
        }
        return null;
    }

    Value getValue()
    {
        return this.value;
    }

    /** @hidden */
    @Override
    XmlNode writeXml(XmlElement document)
    {
        XmlNode root = document.createElement("psf:ParameterInit", PSF_NAMESPACE);
        root.setAttribute("name", getName());
        if (this.value != null)
        {
            root.appendChild(this.value.writeXml(document));
        }
        return root;
    }

    /** @hidden */
    @Override
    PrintTicketElement copy()
    {
        return new ParameterInit(getName(), this.value == null ? null : (Value)this.value.copy());
    }
}
