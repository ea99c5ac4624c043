package com.aspose.eps.device;

import com.aspose.page.SaveOptions;

import java.awt.Dimension;

/**
 * Options for saving a PostScript document as PDF.
 */
public class PdfSaveOptions extends SaveOptions {

    public PdfSaveOptions() {
    }

    public PdfSaveOptions(boolean supressErrors) {
        super(supressErrors);
    }

    public PdfSaveOptions(Dimension size) {
        super(size);
    }

    public PdfSaveOptions(boolean supressErrors, Dimension size) {
        super(supressErrors, size);
    }
}
