package com.aspose.xps.metadata;

/**
 * Defines a top-level item of a print ticket (a feature, a parameter initializer or a property).
 */
public interface IPrintTicketItem
{
    /**
     * Returns the name of the item, by which the print ticket holds it.
     */
    String getName();
}
