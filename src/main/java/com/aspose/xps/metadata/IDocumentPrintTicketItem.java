package com.aspose.xps.metadata;

/**
 * Defines an item that can be contained in a document print ticket.
 */
public interface IDocumentPrintTicketItem extends IPrintTicketItem
{
}
