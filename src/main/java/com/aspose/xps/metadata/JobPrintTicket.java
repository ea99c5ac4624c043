package com.aspose.xps.metadata;

/** The print ticket of job scope. */
public final class JobPrintTicket extends PrintTicket
{
    /** Constructs a job print ticket.
     *
     * @param items the items of the ticket.
     */
    public JobPrintTicket(IJobPrintTicketItem... items)
    {
        addItems(items);
    }

    /** Adds items to the ticket; an item replaces any item of the same name.
     *
     * @param items the items to add.
     */
    public void add(IJobPrintTicketItem... items)
    {
        addItems(items);
    }
}
