/*
 * Base for the writers: holds the ExportContext and fetches its BitWriter on every call, so all
 * writers built on one context share one output.
 */
package com.aspose.page.internal.pdfwriter2;

public class WriterBase
{

    private ExportContext output;

    public WriterBase(ExportContext output)
    {

        this.output = output;
    }

    public BitWriter getBitWriter()
    {

        return this.output.getBitWriter();
    }

    public ExportContext getOutput()
    {

        return this.output;
    }
}
