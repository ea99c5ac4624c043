package com.aspose.xps.metadata;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.xml.XmlBasicNode;

/** Represents a feature of a print ticket (psf:Feature): a device setting with its selected
 * options and its properties. */
public class Feature extends CompositePrintTicketElement implements IFeatureItem, IJobPrintTicketItem, IDocumentPrintTicketItem, IPagePrintTicketItem
{
    /**
     * Set on the shared feature constants.
     */
    boolean flagged;

    /** Constructs a feature.
     *
     * @param name the name of the feature.
     * @param items the options, properties and sub-features of the feature; null items are skipped.
     */
    public Feature(String name, IFeatureItem... items)
    {
        super(name);
        add(items);
    }

    /** Constructs a copy of a feature.
     *
     * @param feature the feature to copy.
     */
    public Feature(Feature feature)
    {
        super(feature);
    }

    /** @hidden */
    Feature(XmlBasicNode node)
    {
        super(node.getAttributes().getNamedItem("name").getValue());
        for (Object item : node)
        {
            if (!(item instanceof XmlBasicNode))
            {
                continue;
            }
            XmlBasicNode child = (XmlBasicNode)item;
            if ("Option".equals(child.getLocalName()))
            {
                addChildren(new Option(child));
            }
            else if ("Property".equals(child.getLocalName()))
            {
                addChildren(new Property(child));
            }
            else if ("Feature".equals(child.getLocalName()))
            {
                addChildren(new Feature(child));
            }
        }
    }

    /** Adds options, properties and sub-features to the feature. A shared option constant is
     * added as a copy.
     *
     * @param items the items to add; null items are skipped.
     * @return this feature.
     */
    public Feature add(IFeatureItem... items)
    {
        if (items == null)
        {
            return this;
        }
        for (IFeatureItem item : items)
        {
            addChildren(item instanceof Option && ((Option)item).isConst() ? ((Option)item).clone() : item);
        }
        return this;
    }

    /**
     * Puts the selection type property at the index, in place of any selection type the feature
     * has.
     */
    void setSelectionType(int index, SelectionType selectionType)
    {
        Property current = findChild("psf:SelectionType", Property.class);
        if (current != null)
        {
            removeChild(current);
        }
        insertChild(Math.min(index, getChildren().size()), selectionType);
    }

    /** @hidden */
    @Override
    XmlNode writeXml(XmlElement document)
    {
        return writeNamedElement(document, "Feature");
    }

    /** @hidden */
    @Override
    PrintTicketElement copy()
    {
        return new Feature(this);
    }
}
