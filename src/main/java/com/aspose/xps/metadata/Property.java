package com.aspose.xps.metadata;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.xml.XmlBasicNode;

/** Represents a property (psf:Property): a named value of a print ticket, a feature, an option or
 * a scored property, with optional sub-properties. */
public class Property extends CompositePrintTicketElement implements IFeatureItem, IOptionItem, IScoredPropertyItem,
    IJobPrintTicketItem, IDocumentPrintTicketItem, IPagePrintTicketItem
{
    /** Constructs a property.
     *
     * @param name the name of the property.
     * @param value the value of the property.
     * @param properties the sub-properties of the property.
     */
    public Property(String name, Value value, Property... properties)
    {
        super(name, value);
        addChildren((Object[])properties);
    }

    private Property(Property property)
    {
        super(property);
    }

    /** @hidden */
    Property(XmlBasicNode node)
    {
        super(node.getAttributes().getNamedItem("name").getValue());
        for (Object item : node)
        {
            if (!(item instanceof XmlBasicNode))
            {
                continue;
            }
            XmlBasicNode child = (XmlBasicNode)item;
            if ("Value".equals(child.getLocalName()))
            {
                addChildren(new Value(child));
            }
            else if ("Property".equals(child.getLocalName()))
            {
                addChildren(new Property(child));
            }
        }
    }

    /** @hidden */
    @Override
    XmlNode writeXml(XmlElement document)
    {
        return writeNamedElement(document, "Property");
    }

    /** @hidden */
    @Override
    PrintTicketElement copy()
    {
        return new Property(this);
    }
}
