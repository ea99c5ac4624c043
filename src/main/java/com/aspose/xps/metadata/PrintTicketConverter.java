package com.aspose.xps.metadata;

/**
 * Converts print tickets between the job, document and page scopes by copying their items.
 */
public final class PrintTicketConverter
{
    private PrintTicketConverter()
    {
    }

    public static JobPrintTicket toJobPrintTicket(PrintTicket ticket)
    {
        return new JobPrintTicket().copyFrom(ticket);
    }

    public static DocumentPrintTicket toDocumentPrintTicket(PrintTicket ticket)
    {
        return new DocumentPrintTicket().copyFrom(ticket);
    }

    public static PagePrintTicket toPagePrintTicket(PrintTicket ticket)
    {
        return new PagePrintTicket().copyFrom(ticket);
    }
}
