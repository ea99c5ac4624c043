package com.aspose.xps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.page.plugins.ByteArrayDataSource;
import com.aspose.page.plugins.ResultContainer;
import com.aspose.page.plugins.StreamDataSource;
import com.aspose.xps.plugins.XpsConverter;
import com.aspose.xps.plugins.XpsConverterToPdfOptions;
import com.aspose.xps.rendering.PdfSaveOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** XPS to PDF, through XpsDocument and through the XpsConverter plugin. */
class XpsToPdfTest {
    /** Checks the PDF frame and returns its number of page objects. */
    static int pdfPages(byte[] pdf) {
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-"), "PDF header");
        assertTrue(text.trim().endsWith("%%EOF"), "PDF trailer");
        Matcher m = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(text);
        int pages = 0;
        while (m.find()) {
            pages++;
        }
        return pages;
    }

    static int toPdf(XpsDocument document, PdfSaveOptions options) throws Exception {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        document.saveAsPdf(pdf, options);
        return pdfPages(pdf.toByteArray());
    }

    @Test
    void everyPageBecomesAPdfPage() throws Exception {
        assertEquals(2, toPdf(XpsEditingTest.twoPages(), new PdfSaveOptions()));
    }

    @Test
    void selectedPagesOnlyAreConverted() throws Exception {
        PdfSaveOptions options = new PdfSaveOptions();
        options.setPageNumbers(new int[] { 2 });
        assertEquals(1, toPdf(XpsEditingTest.twoPages(), options));
    }

    @Test
    void batchesSmallerThanTheDocumentGiveTheSamePages() throws Exception {
        // More pages than one batch holds: the pages go through the batched pipeline.
        PdfSaveOptions options = new PdfSaveOptions();
        options.setBatchSize(1);
        assertEquals(2, toPdf(XpsEditingTest.twoPages(), options));
    }

    @Test
    void pluginConvertsAnXpsStreamToAPdfStream() throws Exception {
        byte[] xps = XpsEditingTest.handMadeXps();
        XpsConverterToPdfOptions options = new XpsConverterToPdfOptions();
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        options.addDataSource(new StreamDataSource(new ByteArrayInputStream(xps)));
        options.addSaveDataSource(new StreamDataSource(pdf));
        ResultContainer result = new XpsConverter().process(options);
        assertEquals(1, result.getResultCollection().size());
        assertTrue(result.getResultCollection().get(0).isStream());
        assertEquals(2, pdfPages(pdf.toByteArray()));
    }

    @Test
    void pluginAndFileOutputRefuseBadArguments(@TempDir File dir) {
        XpsConverter converter = new XpsConverter();
        assertThrows(IllegalArgumentException.class, () -> converter.process(null));
        assertThrows(UnsupportedOperationException.class,
                () -> converter.process(new com.aspose.eps.plugins.PsConverterToPdfOptions()));
        XpsConverterToPdfOptions options = new XpsConverterToPdfOptions();
        options.addDataSource(new StreamDataSource(new ByteArrayInputStream(XpsEditingTest.handMadeXps())));
        options.addSaveDataSource(new ByteArrayDataSource());
        assertThrows(IllegalArgumentException.class, () -> converter.process(options));

        String unwritable = new File(new File(dir, "no-such-dir"), "out.pdf").getPath();
        assertThrows(RuntimeException.class,
                () -> XpsEditingTest.twoPages().saveAsPdf(unwritable, new PdfSaveOptions()));
    }
}
