package com.aspose.xps.metadata;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;

/**
 * The base class of the elements of a print ticket (the Print Schema framework elements).
 */
public abstract class PrintTicketElement
{
    /** @hidden */
    static final String PSF_NAMESPACE = "http://schemas.microsoft.com/windows/2003/08/printing/printschemaframework";
    /** @hidden */
    static final String PSK_NAMESPACE = "http://schemas.microsoft.com/windows/2003/08/printing/printschemakeywords";
    /** @hidden */
    static final String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
    /** @hidden */
    static final String XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema";

    private final String name;

    PrintTicketElement(String name)
    {
        this.name = name;
    }

    /**
     * Gets the name of the element.
     *
     * @return the name of the element.
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Writes the element as a child node created with the given document.
     */
    abstract XmlNode writeXml(XmlElement document);

    /**
     * Returns a deep copy of the element.
     */
    abstract PrintTicketElement copy();
}
