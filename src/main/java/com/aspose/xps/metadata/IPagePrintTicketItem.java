package com.aspose.xps.metadata;

/**
 * Defines an item that can be contained in a page print ticket.
 */
public interface IPagePrintTicketItem extends IPrintTicketItem
{
}
