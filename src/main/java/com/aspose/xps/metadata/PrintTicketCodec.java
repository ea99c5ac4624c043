package com.aspose.xps.metadata;

import com.aspose.page.internal.io.BaseStream;

/**
 * Reads print tickets from their package parts.
 */
public final class PrintTicketCodec
{
    private PrintTicketCodec()
    {
    }

    public static JobPrintTicket readJobTicket(String name, BaseStream stream)
    {
        return new JobPrintTicket().read(name, stream);
    }

    public static DocumentPrintTicket readDocumentTicket(String name, BaseStream stream)
    {
        return new DocumentPrintTicket().read(name, stream);
    }

    public static PagePrintTicket readPageTicket(String name, BaseStream stream)
    {
        return new PagePrintTicket().read(name, stream);
    }

    /**
     * Puts the input bin feature into the ticket, in place of any input bin of the same scope.
     */
    public static void setInputBin(PrintTicket ticket, Feature inputBin)
    {
        ticket.addItem(inputBin);
    }

    /**
     * The part name the ticket was read from, or null for a ticket built in code.
     */
    public static String getTicketName(PrintTicket ticket)
    {
        return ticket.getTicketName();
    }
}
