package com.aspose.xps.metadata;

/** The print ticket of page scope. */
public final class PagePrintTicket extends PrintTicket
{
    /** Constructs a page print ticket.
     *
     * @param items the items of the ticket.
     */
    public PagePrintTicket(IPagePrintTicketItem... items)
    {
        addItems(items);
    }

    /** Adds items to the ticket; an item replaces any item of the same name.
     *
     * @param items the items to add.
     */
    public void add(IPagePrintTicketItem... items)
    {
        addItems(items);
    }
}
