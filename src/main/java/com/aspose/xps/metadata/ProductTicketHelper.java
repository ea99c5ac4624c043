package com.aspose.xps.metadata;

import com.aspose.page.internal.geometry2.Size;

/**
 * Access to the package-private parts of print tickets for the XPS page converter.
 */
public final class ProductTicketHelper
{
    /**
     * The value type of integer values (xsd:integer).
     */
    public static final ValueType INTEGER_TYPE = ValueType.Integer;

    private ProductTicketHelper()
    {
    }

    public static IPrintTicketItem findItem(PrintTicket ticket, String name)
    {
        return ticket.getItem(name);
    }

    public static int getOptionCount(Feature feature)
    {
        return feature.getChildren().size();
    }

    public static int getPropertyCount(Option option)
    {
        return option.getChildren().size();
    }

    public static PrintTicketElement getFeatureItem(Feature feature, int index)
    {
        return feature.getChildren().get(index);
    }

    /**
     * The standard media size option nearest the size in microns, or CustomMediaSize.
     */
    public static Option findMediaSizeOption(Size size)
    {
        return PageMediaSize.PageMediaSizeOption.fromDimensions(size);
    }

    public static PageMediaSize.PageMediaSizeOption getMediaSizeOption(String name)
    {
        return PageMediaSize.PageMediaSizeOption.findByName(name);
    }

    public static PrintTicketElement findScoredProperty(Option option, String name)
    {
        return option.findChild(name, ScoredProperty.class);
    }

    public static int getValueCount(ScoredProperty property)
    {
        return property.getChildren().size();
    }

    public static PrintTicketElement getPropertyItem(ScoredProperty property, int index)
    {
        return property.getChildren().get(index);
    }

    /**
     * The value type of the value; integer values of every source share INTEGER_TYPE.
     */
    public static ValueType getValueType(Value value)
    {
        return "xsd:integer".equals(value.getValueType().toString()) ? INTEGER_TYPE : value.getValueType();
    }

    public static Value getInitValue(ParameterInit init)
    {
        return init.getValue();
    }
}
