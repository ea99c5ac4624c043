package com.aspose.xps.metadata;

import com.aspose.page.internal.drawing.PageSize;
import com.aspose.page.internal.geometry2.Size;

/**
 * Access to the package-private parts of print tickets for the XPS renderer.
 */
public final class PrintTicketHelper
{
    /**
     * Value kind of a string value (xsd:string).
     */
    public static final int VALUE_KIND_STRING = 0;
    /**
     * Value kind of an integer value (xsd:integer).
     */
    public static final int VALUE_KIND_INTEGER = 1;
    /**
     * Value kind of any other value type.
     */
    public static final int VALUE_KIND_OTHER = 2;

    private PrintTicketHelper()
    {
    }

    public static IPrintTicketItem getTicketItem(PrintTicket ticket, String name)
    {
        return ticket.getItem(name);
    }

    /**
     * The number of items (options, properties, values) of a feature, option or property.
     */
    public static int getOptionCount(CompositePrintTicketElement element)
    {
        return element.getChildren().size();
    }

    public static PrintTicketElement getFeatureOption(Feature feature, int index)
    {
        return feature.getChildren().get(index);
    }

    /**
     * The standard media size option for a size in microns, or CustomMediaSize.
     */
    public static Option createOptionForSize(PageSize size)
    {
        return PageMediaSize.PageMediaSizeOption.fromDimensions(size);
    }

    public static PageMediaSize.PageMediaSizeOption findMediaSizeOption(String name)
    {
        return PageMediaSize.PageMediaSizeOption.findByName(name);
    }

    public static PrintTicketElement getScoredProperty(Option option, String name)
    {
        return option.findChild(name, ScoredProperty.class);
    }

    public static int countValues(ScoredProperty property)
    {
        return property.getChildren().size();
    }

    public static PrintTicketElement getValueAt(ScoredProperty property, int index)
    {
        return property.getChildren().get(index);
    }

    public static int getValueKind(Value value)
    {
        if (value == null)
        {
            return VALUE_KIND_OTHER;
        }
        String type = value.getValueType().toString();
        return ValueType.String.toString().equals(type) ? VALUE_KIND_STRING
            : ValueType.Integer.toString().equals(type) ? VALUE_KIND_INTEGER : VALUE_KIND_OTHER;
    }

    public static Value getValue(ParameterInit init)
    {
        return init.getValue();
    }

    /**
     * Drops the items of the ticket.
     */
    public static void dispose(PrintTicket ticket)
    {
        if (ticket != null)
        {
            for (String name : ticket)
            {
                ticket.remove(name);
            }
        }
    }
}
