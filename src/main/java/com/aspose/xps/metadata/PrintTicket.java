package com.aspose.xps.metadata;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlBasicNode;
import com.aspose.page.internal.xml.XmlDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The base class of the job, document and page print tickets: a set of features, parameter
 * initializers and properties held by name. Iteration yields the item names in order.
 */
public abstract class PrintTicket implements Iterable<String>
{
    private final Map<String, IPrintTicketItem> items = new LinkedHashMap<String, IPrintTicketItem>();
    /**
     * The part the ticket is written to, once it has one.
     */
    private String partName;
    /**
     * The part name the ticket was read from, or null for a ticket built in code.
     */
    private String ticketName;

    PrintTicket()
    {
    }

    /**
     * Adds the item, or replaces the item of the same name.
     */
    final void addItem(IPrintTicketItem item)
    {
        if (item != null)
        {
            this.items.put(item.getName(), item);
        }
    }

    final void addItems(IPrintTicketItem[] items)
    {
        for (IPrintTicketItem item : items)
        {
            addItem(item);
        }
    }

    final IPrintTicketItem getItem(String name)
    {
        return this.items.get(name);
    }

    /**
     * Removes the items with the names.
     *
     * @param names the names of the items to remove.
     */
    public void remove(String... names)
    {
        for (String name : names)
        {
            this.items.remove(name);
        }
    }

    /**
     * Returns the names of the items.
     */
    @Override
    public Iterator<String> iterator()
    {
        return new ArrayList<String>(this.items.keySet()).iterator();
    }

    final int size()
    {
        return this.items.size();
    }

    final String getPartName()
    {
        return this.partName;
    }

    final void setPartName(String value)
    {
        this.partName = value;
    }

    final String getTicketName()
    {
        return this.ticketName;
    }

    final void setTicketName(String value)
    {
        this.ticketName = value;
    }

    /**
     * Copies the items of another ticket into this one and returns it.
     */
    final <T extends PrintTicket> T copyFrom(PrintTicket source)
    {
        for (IPrintTicketItem item : source.items.values())
        {
            addItem((IPrintTicketItem)((PrintTicketElement)item).copy());
        }
        this.partName = source.partName;
        this.ticketName = source.ticketName;
        @SuppressWarnings("unchecked")
        T result = (T)this;
        return result;
    }

    /**
     * Writes the ticket as a psf:PrintTicket document.
     */
    final void write(BaseStream stream)
    {
        XmlDocument document = new XmlDocument();
        XmlElement root = document.createElement("psf:PrintTicket", PrintTicketElement.PSF_NAMESPACE);
        document.appendChild(root);
        root.setAttribute("xmlns:psf", PrintTicketElement.PSF_NAMESPACE);
        root.setAttribute("xmlns:psk", PrintTicketElement.PSK_NAMESPACE);
        root.setAttribute("xmlns:xsi", PrintTicketElement.XSI_NAMESPACE);
        root.setAttribute("xmlns:xsd", PrintTicketElement.XSD_NAMESPACE);
        root.setAttribute("version", "1");
        for (IPrintTicketItem item : this.items.values())
        {
            root.appendChild(((PrintTicketElement)item).writeXml(root));
        }
        document.save(stream);
    }

    /**
     * Reads the items of a psf:PrintTicket document into this ticket and returns it.
     */
    final <T extends PrintTicket> T read(String name, BaseStream stream)
    {
        XmlDocument document = new XmlDocument();
        document.load(stream);
        List<IPrintTicketItem> read = new ArrayList<IPrintTicketItem>();
        for (Object item : document.getDocumentElement())
        {
            if (!(item instanceof XmlBasicNode))
            {
                continue;
            }
            XmlBasicNode child = (XmlBasicNode)item;
            if ("Feature".equals(child.getLocalName()))
            {
                read.add(new Feature(child));
            }
            else if ("ParameterInit".equals(child.getLocalName()))
            {
                read.add(new ParameterInit(child));
            }
            else if ("Property".equals(child.getLocalName()))
            {
                read.add(new Property(child));
            }
        }
        addItems(read.toArray(new IPrintTicketItem[0]));
        this.ticketName = name;
        @SuppressWarnings("unchecked")
        T result = (T)this;
        return result;
    }
}
