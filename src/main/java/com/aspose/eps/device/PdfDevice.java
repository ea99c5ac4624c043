package com.aspose.eps.device;

import com.aspose.eps.PageConstants;
import com.aspose.page.OutputStreamHolder;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.render.PageDevice;
import com.aspose.xps.rendering.PdfWriter;

import java.io.OutputStream;

/**
 * Renders the pages of a PostScript document into a PDF stream: PageDevice gathers them as
 * elements and endDocument writes them in one pass to the current output stream.
 */
public class PdfDevice extends PageDevice implements OutputStreamHolder {

    private OutputStream stream;

    public PdfDevice(OutputStream stream) {
        this.stream = stream;
        getProperties().setProperty(TRANSPARENT, true);
        getProperties().setProperty(PAGE_MARGINS, PageConstants.getMargins("Zero"));
        getProperties().setProperty(ORIENTATION, "Portrait");
    }

    public OutputStream getOutputStream() {
        return stream;
    }

    public void setOutputStream(OutputStream outputStream) {
        this.stream = outputStream;
    }

    @Override
    public void endDocument() {
        super.endDocument();
        PdfWriter.save(getPages().toArray(new SizedElement[0]), stream,
                (com.aspose.xps.rendering.PdfSaveOptions) getSaveOptions());
    }
}
