package com.aspose.xps;

import static com.aspose.eps.PsToPdfTest.contentStreams;
import static com.aspose.eps.PsToPdfTest.pdfPages;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.page.plugins.ByteArrayDataSource;
import com.aspose.page.plugins.ResultContainer;
import com.aspose.page.plugins.StreamDataSource;
import com.aspose.xps.plugins.XpsConverter;
import com.aspose.xps.plugins.XpsConverterToPdfOptions;
import com.aspose.xps.rendering.PdfSaveOptions;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** XPS to PDF, through XpsDocument and through the XpsConverter plugin. */
class XpsToPdfTest {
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
    void filledTextIsWrittenFilledNotStroked() throws Exception {
        XpsDocument document = XpsEditingTest.twoPages();
        try (InputStream in = new FileInputStream(XpsEditingTest.FONT)) {
            document.addGlyphs(document.createFont(in), 12, 10, 40, "Hi")
                    .setFill(document.createSolidColorBrush(Color.BLACK));
        }
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        document.saveAsPdf(pdf, new PdfSaveOptions());
        // Each text run, from BT to its string, sets a fill colour and no stroke-only mode.
        Matcher run = Pattern.compile("BT\\n([^(]*)\\(").matcher(contentStreams(pdf.toByteArray()));
        int runs = 0;
        while (run.find()) {
            runs++;
            assertFalse(run.group(1).contains("1 Tr"), run.group(1));
            assertTrue(run.group(1).contains(" rg"), run.group(1));
        }
        assertTrue(runs >= 1, "text runs in the content stream");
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

    @Test
    void gradientFilledTransformedTextIsConverted() throws Exception {
        XpsDocument document = XpsEditingTest.twoPages();
        List<XpsGradientStop> stops = new ArrayList<XpsGradientStop>();
        stops.add(document.createGradientStop(Color.RED, 0));
        stops.add(document.createGradientStop(Color.BLUE, 1));
        try (InputStream in = new FileInputStream(XpsEditingTest.FONT)) {
            XpsGlyphs glyphs = document.addGlyphs(document.createFont(in), 12, 10, 40, "Hi");
            glyphs.setFill(document.createLinearGradientBrush(stops,
                    new Point2D.Float(10, 30), new Point2D.Float(40, 40)));
            glyphs.setRenderTransform(document.createMatrix(2, 0, 0, 2, 5, 5));
        }
        // Outlined text (a non-solid fill) under a render transform is moved glyph by glyph.
        assertEquals(2, toPdf(document, new PdfSaveOptions()));
    }

    @Test
    void aStrokedPathWithoutStrokedSegmentsIsConverted() throws Exception {
        XpsDocument document = XpsEditingTest.twoPages();
        List<XpsPathSegment> segments = new ArrayList<XpsPathSegment>();
        segments.add(document.createPolyLineSegment(new Point2D[] { new Point2D.Float(50, 10) }, false));
        List<XpsPathFigure> figures = new ArrayList<XpsPathFigure>();
        figures.add(document.createPathFigure(new Point2D.Float(10, 10), segments, false));
        XpsPath path = document.addPath(document.createPathGeometry(figures));
        path.setStroke(document.createSolidColorBrush(Color.BLACK));
        path.setStrokeThickness(2);
        assertEquals(2, toPdf(document, new PdfSaveOptions()));
    }

    @Test
    void anOddDashArrayKeepsItsWholePairs() throws Exception {
        XpsDocument document = XpsEditingTest.oddDashedTriangle();
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        document.saveAsPdf(pdf, new PdfSaveOptions());
        // Dash and gap are in units of the stroke thickness.
        assertTrue(contentStreams(pdf.toByteArray()).contains("[6 3 ] 0 d"));
    }

    @Test
    void anEncryptedPdfTakesAnOutlineEntryWithAnEmptyTitle() throws Exception {
        XpsDocument document = XpsEditingTest.twoPages();
        document.addOutlineEntry("", 1, new XpsPageLinkTarget(2));
        PdfSaveOptions options = new PdfSaveOptions();
        options.setEncryptionDetails(new com.aspose.xps.rendering.PdfEncryptionDetails("user", "owner", 0,
                com.aspose.xps.rendering.PdfEncryptionAlgorithm.RC4_128));
        assertEquals(2, toPdf(document, options));
    }

    @Test
    void eachGlyphOfAClusterIsWrittenWithItsOwnIndex() throws Exception {
        // One character shown by two glyphs, a then b: the second spec names its own glyph.
        int a = XpsToImageTest.glyphOf("a");
        int b = XpsToImageTest.glyphOf("b");
        byte[] xps = XpsToImageTest.glyphsXps("FontRenderingEmSize=\"40\" OriginX=\"20\" OriginY=\"85\" UnicodeString=\"a\""
                + " Indices=\"(1:2)" + a + ";" + b + "\"");
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        XpsEditingTest.open(xps).saveAsPdf(pdf, new PdfSaveOptions());
        String glyphs = "[(\\000" + (char) a + ")(\\000" + (char) b + ")";
        assertTrue(contentStreams(pdf.toByteArray()).contains(glyphs), glyphs);
    }
}
