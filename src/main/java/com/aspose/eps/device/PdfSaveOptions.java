package com.aspose.eps.device;

import java.awt.Dimension;

/**
 * Options for saving a PostScript document as PDF. The PDF device reads them as the PDF save
 * options of the rendering layer.
 */
public class PdfSaveOptions extends com.aspose.xps.rendering.PdfSaveOptions {

    public PdfSaveOptions() {
    }

    public PdfSaveOptions(boolean supressErrors) {
        setSupressErrors(supressErrors);
    }

    public PdfSaveOptions(Dimension size) {
        setSize(size);
    }

    public PdfSaveOptions(boolean supressErrors, Dimension size) {
        setSupressErrors(supressErrors);
        setSize(size);
    }
}
