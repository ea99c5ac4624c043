package com.aspose.xps.metadata;

/**
 * Defines an item that can be contained in a job print ticket.
 */
public interface IJobPrintTicketItem extends IPrintTicketItem
{
}
