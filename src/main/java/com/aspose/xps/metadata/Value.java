package com.aspose.xps.metadata;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.xml.XmlBasicNode;

/**
 * Represents a value element (psf:Value): a typed value of a property, a scored property or a
 * parameter initializer.
 */
public class Value extends PrintTicketElement implements IScoredPropertyItem
{
    private final ValueType valueType;
    private final String value;

    Value(ValueType valueType, String value)
    {
        super("psf:Value");
        this.valueType = valueType;
        this.value = value;
    }

    /** @hidden */
    Value(XmlBasicNode node)
    {
        super("psf:Value");
        String type = node.getAttributes().getNamedItem("xsi:type") != null ? node.getAttributes().getNamedItem("xsi:type").getValue() : "xsd:string";
        this.valueType = "xsd:integer".equals(type) ? ValueType.Integer : "xsd:decimal".equals(type) ? ValueType.Decimal
            : "xsd:QName".equals(type) ? ValueType.QName : "xsd:string".equals(type) ? ValueType.String : new ValueType(type);
        this.value = node.getInnerText().trim();
    }

    /**
     * Gets the string form of the value.
     *
     * @return the value as written in the ticket.
     */
    public String getValueString()
    {
        return this.value;
    }

    ValueType getValueType()
    {
        return this.valueType;
    }

    /** @hidden */
    @Override
    XmlNode writeXml(XmlElement document)
    {
        XmlNode root = document.createElement("psf:Value", PSF_NAMESPACE);
        root.setAttribute("xsi:type", this.valueType.toString());
        root.setInnerText(this.value);
        return root;
    }

    /** @hidden */
    @Override
    PrintTicketElement copy()
    {
        return new Value(this.valueType, this.value);
    }
}
