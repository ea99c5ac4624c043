package com.aspose.xps.metadata;

/** The print ticket of document scope. */
public final class DocumentPrintTicket extends PrintTicket
{
    /** Constructs a document print ticket.
     *
     * @param items the items of the ticket.
     */
    public DocumentPrintTicket(IDocumentPrintTicketItem... items)
    {
        addItems(items);
    }

    /** Adds items to the ticket; an item replaces any item of the same name.
     *
     * @param items the items to add.
     */
    public void add(IDocumentPrintTicketItem... items)
    {
        addItems(items);
    }
}
