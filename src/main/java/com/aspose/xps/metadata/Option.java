package com.aspose.xps.metadata;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.xml.XmlBasicNode;

/** Represents an option of a feature (psf:Option): one of the values the feature can take, with
 * the scored properties and properties that describe it. */
public class Option extends CompositePrintTicketElement implements IFeatureItem
{
    private static final String[] NO_KEY_PROPERTIES = new String[0];

    /**
     * Set on the shared option constants; a feature takes a copy of such an option, so that
     * changes to a ticket never reach the constant.
     */
    private boolean constant;

    /** Constructs an option.
     *
     * @param name the name of the option.
     * @param items the scored properties and properties of the option.
     */
    public Option(String name, IOptionItem... items)
    {
        super(name, (Object[])items);
    }

    /** Constructs a copy of an option.
     *
     * @param option the option to copy.
     */
    public Option(Option option)
    {
        super(option);
    }

    /** @hidden */
    Option(XmlBasicNode node)
    {
        super(node.getAttributes().getNamedItem("name") != null ? node.getAttributes().getNamedItem("name").getValue() : null);
        for (Object item : node)
        {
            if (!(item instanceof XmlBasicNode))
            {
                continue;
            }
            XmlBasicNode child = (XmlBasicNode)item;
            if ("ScoredProperty".equals(child.getLocalName()))
            {
                addChildren(new ScoredProperty(child));
            }
            else if ("Property".equals(child.getLocalName()))
            {
                addChildren(new Property(child));
            }
        }
    }

    /** Adds scored properties and properties to the option.
     *
     * @param items the items to add.
     * @return this option.
     */
    public Option add(IOptionItem... items)
    {
        addChildren((Object[])items);
        return this;
    }

    final void makeConst()
    {
        this.constant = true;
    }

    final boolean isConst()
    {
        return this.constant;
    }

    /**
     * The names of the scored properties that identify the option among the options of its
     * feature; none by default.
     */
    String[] getKeyPropertyNames()
    {
        return NO_KEY_PROPERTIES;
    }

    /** Returns a copy of the option. */
    @Override
    public Option clone()
    {
        return new Option(this);
    }

    /** @hidden */
    @Override
    XmlNode writeXml(XmlElement document)
    {
        if (getName() != null)
        {
            return writeNamedElement(document, "Option");
        }
        XmlNode root = document.createElement("psf:Option", PSF_NAMESPACE);
        writeChildren(document, root);
        return root;
    }

    /** @hidden */
    @Override
    PrintTicketElement copy()
    {
        return clone();
    }
}
