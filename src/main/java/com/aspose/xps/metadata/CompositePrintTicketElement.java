package com.aspose.xps.metadata;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The base class of the print ticket elements that contain other elements.
 */
public abstract class CompositePrintTicketElement extends PrintTicketElement
{
    private final List<PrintTicketElement> children = new ArrayList<PrintTicketElement>();

    /**
     * Creates a composite element with the children; null children are skipped.
     */
    CompositePrintTicketElement(String name, Object... children)
    {
        super(name);
        addChildren(children);
    }

    /**
     * Creates a deep copy of the element.
     */
    CompositePrintTicketElement(CompositePrintTicketElement element)
    {
        super(element.getName());
        for (PrintTicketElement child : element.children)
        {
            this.children.add(child.copy());
        }
    }

    /**
     * Appends the children; null children are skipped.
     */
    final void addChildren(Object... items)
    {
        if (items == null)
        {
            return;
        }
        for (Object item : items)
        {
            if (item != null)
            {
                this.children.add((PrintTicketElement)item);
            }
        }
    }

    final void insertChild(int index, PrintTicketElement child)
    {
        this.children.add(index, child);
    }

    final void removeChild(PrintTicketElement child)
    {
        this.children.remove(child);
    }

    /**
     * The children in document order; the list cannot be changed.
     */
    final List<PrintTicketElement> getChildren()
    {
        return Collections.unmodifiableList(this.children);
    }

    /**
     * Returns the first child with the name and of the type, or null.
     */
    final <T extends PrintTicketElement> T findChild(String name, Class<T> type)
    {
        for (PrintTicketElement child : this.children)
        {
            if (type.isInstance(child) && name.equals(child.getName()))
            {
                return type.cast(child);
            }
        }
        return null;
    }

    final void writeChildren(XmlElement document, XmlNode root)
    {
        for (PrintTicketElement child : this.children)
        {
            root.appendChild(child.writeXml(document));
        }
    }

    /**
     * Creates the psf element of the given local name with this element's name attribute and
     * children.
     */
    final XmlNode writeNamedElement(XmlElement document, String localName)
    {
        XmlNode root = document.createElement("psf:" + localName, PSF_NAMESPACE);
        root.setAttribute("name", getName());
        writeChildren(document, root);
        return root;
    }
}
