package com.aspose.xps.metadata;

import com.aspose.page.internal.geometry2.Size;
import com.aspose.page.internal.io.BaseStream;

/**
 * Access to the package-private parts of print tickets for the XPS package writer.
 */
public final class PrintTicketUtils
{
    private PrintTicketUtils()
    {
    }

    public static void addItem(PrintTicket ticket, IPrintTicketItem item)
    {
        ticket.addItem(item);
    }

    public static IPrintTicketItem getItem(PrintTicket ticket, String name)
    {
        return ticket.getItem(name);
    }

    public static String getPartName(PrintTicket ticket)
    {
        return ticket.getPartName();
    }

    public static void setPartName(PrintTicket ticket, String partName)
    {
        ticket.setPartName(partName);
    }

    /**
     * Writes the ticket to the stream. An empty ticket is written only when writeEmpty is set;
     * otherwise the stream stays empty.
     */
    public static void write(PrintTicket ticket, BaseStream stream, boolean writeEmpty)
    {
        if (ticket.size() == 0 && !writeEmpty)
        {
            return;
        }
        ticket.write(stream);
    }

    /**
     * The standard media size option nearest the size in microns, or CustomMediaSize.
     */
    public static PageMediaSize.PageMediaSizeOption findMediaSize(Size size)
    {
        return PageMediaSize.PageMediaSizeOption.fromDimensions(size);
    }
}
