/*
 * Holds one mutable print ticket behind a plain getter and setter, alongside two constant path
 * strings for a job ticket and an empty ticket.
 */
package com.aspose.xps;

import com.aspose.xps.metadata.PrintTicket;

class PrintTicketHolder
{
    static final String JobTicketPath = "/Metadata/Job_PT.xml";
    static final String EmptyTicketPath = "/Metadata/MXDC_Empty_PT.xml";

    private PrintTicket printTicket;

    PrintTicket getPrintTicket()
    {
        return printTicket;
    }

    void setPrintTicket(PrintTicket printTicket)
    {
        this.printTicket = printTicket;
    }
}
