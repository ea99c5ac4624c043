/*
 * Converts small PostScript and EPS programs, held in strings or temporary files, to PDF, either
 * through PsDocument or through the PsConverter plugin. The output bytes are checked with regular
 * expressions rather than a PDF parser. Three helpers are shared: input turns a program into a
 * byte stream, pdfPages checks the PDF frame and counts its page objects, and contentStreams
 * inflates compressed streams so that content operators can be matched. Each test builds its own
 * document and options, so the tests share no state apart from the constant programs.
 */
package com.aspose.eps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.eps.device.PdfSaveOptions;
import com.aspose.eps.plugins.PsConverter;
import com.aspose.eps.plugins.PsConverterToImageOptions;
import com.aspose.eps.plugins.PsConverterToPdfOptions;
import com.aspose.page.plugins.ByteArrayDataSource;
import com.aspose.page.plugins.FileDataSource;
import com.aspose.page.plugins.ResultContainer;
import com.aspose.page.plugins.StreamDataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PostScript to PDF, through PsDocument and through the PsConverter plugin. */
public class PsToPdfTest {
    /** Two pages, each with a filled rectangle. */
    static final String TWO_PAGES = "%!PS-Adobe-3.0\n"
            + "<< /PageSize [144 108] >> setpagedevice\n"
            + "0 0 1 setrgbcolor 72 0 72 45 rectfill showpage\n"
            + "1 0 0 setrgbcolor 0 0 72 45 rectfill showpage\n";

    /**
     * ISO-8859-1 maps each char below 256 to exactly one byte, and the programs here are ASCII, so
     * the bytes are the text itself.
     */
    static ByteArrayInputStream input(String program) {
        return new ByteArrayInputStream(program.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Checks the PDF frame and returns its number of page objects. */
    public static int pdfPages(byte[] pdf) {
        // Decoding as ISO-8859-1 maps each byte to one char without loss, so binary stream data
        // cannot break the search or shift positions.
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-"), "PDF header");
        // The trim lets an end-of-line follow %%EOF.
        assertTrue(text.trim().endsWith("%%EOF"), "PDF trailer");
        // The negative lookahead keeps the /Type /Pages tree node from counting. For TWO_PAGES the
        // two /Type /Page objects match and the /Pages node does not, giving 2.
        Matcher m = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(text);
        int pages = 0;
        while (m.find()) {
            pages++;
        }
        return pages;
    }

    @Test
    void psDocumentSavesEachPageAsAPdfPage() throws Exception {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // TWO_PAGES runs showpage twice, so exactly two page objects must appear.
        new PsDocument(input(TWO_PAGES)).saveAsPdf(pdf, new PdfSaveOptions());
        assertEquals(2, pdfPages(pdf.toByteArray()));
    }

    @Test
    void mergingGivesEachPageOfEachFileOnceInOrderAtItsOwnSize(@TempDir File dir) throws Exception {
        // An EPS that shows no page and ends at %%EOF comes between, then a file with a page size of its own.
        File eps = new File(dir, "d.eps");
        // No setpagedevice runs in this file, so the 200 x 100 the test expects for its page can
        // only come from the %%BoundingBox line.
        Files.write(eps.toPath(), "%!PS-Adobe-3.0 EPSF-3.0\n%%BoundingBox: 0 0 200 100\n0 0 100 50 rectfill\n%%EOF\n"
                .getBytes(StandardCharsets.ISO_8859_1));
        File ps = new File(dir, "c.ps");
        Files.write(ps.toPath(), "%!PS-Adobe-3.0\n<< /PageSize [300 200] >> setpagedevice\n0 0 72 45 rectfill showpage\n"
                .getBytes(StandardCharsets.ISO_8859_1));
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // The merged files follow the main document's own pages, in array order.
        new PsDocument(input(TWO_PAGES)).mergeToPdf(pdf, new String[] { eps.getPath(), ps.getPath() }, new PdfSaveOptions());
        // Only MediaBox arrays whose origin is 0 0 match, and width and height must be whole
        // numbers; a box with another origin or decimal sizes would be missing from the string.
        Matcher m = Pattern.compile("/MediaBox\\s*\\[\\s*0 0 (\\d+) (\\d+)").matcher(new String(pdf.toByteArray(), StandardCharsets.ISO_8859_1));
        StringBuilder sizes = new StringBuilder();
        while (m.find()) {
            sizes.append(m.group(1)).append('x').append(m.group(2)).append(' ');
        }
        // Two 144 x 108 pages come from TWO_PAGES, then 200 x 100 from the EPS, then 300 x 200
        // from the setpagedevice in c.ps. Each entry ends with the space the loop appends.
        assertEquals("144x108 144x108 200x100 300x200 ", sizes.toString());
    }

    @Test
    void theEvaluationFontIsEmbeddedOnceForAllPages() throws Exception {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // The program shows no text of its own. With three pages, a font embedded once per page
        // would give three /FontFile entries instead of one.
        new PsDocument(input(TWO_PAGES + "0 1 0 setrgbcolor 0 0 72 45 rectfill showpage\n"))
                .saveAsPdf(pdf, new PdfSaveOptions());
        assertEquals(3, pdfPages(pdf.toByteArray()));
        String text = new String(pdf.toByteArray(), StandardCharsets.ISO_8859_1);
        // With a limit of -1, split keeps trailing empty pieces, so the piece count minus one is
        // the exact number of occurrences. Only the prefix is matched, so /FontFile2 and
        // /FontFile3 count as well.
        assertEquals(1, text.split("/FontFile", -1).length - 1, "one embedded font program");
    }

    /** Three pages, each with a line of text in a standard font. */
    static final String THREE_TEXT_PAGES = "%!PS-Adobe-3.0\n"
            + "/Helvetica findfont 24 scalefont setfont 72 700 moveto (Hello Helvetica world) show showpage\n"
            + "/Times-Roman findfont 20 scalefont setfont 72 650 moveto (Roman numerals here) show showpage\n"
            + "/Courier findfont 18 scalefont setfont 72 600 moveto (Courier fixed pitch) show showpage\n";

    @Test
    void extractTextGivesTheWordsOfTheInclusivePageRange() throws Exception {
        PsDocument document = new PsDocument(input(THREE_TEXT_PAGES));
        // Start 0 and end 0 return the whole document: all three lines must come back, in page
        // order.
        String all = document.extractText(new PdfSaveOptions(), 0, 0);
        assertTrue(all.matches("(?s)\\s*Hello Helvetica world\\s+Roman numerals here\\s+Courier fixed pitch\\s*"), all);
        // Page indexes are zero-based and inclusive, so 1, 1 is the second page alone.
        assertEquals("Roman numerals here", document.extractText(new PdfSaveOptions(), 1, 1).trim());
        // An end of 0 after a start of 1 runs to the last page, giving pages two and three.
        assertTrue(document.extractText(new PdfSaveOptions(), 1, 0).matches("(?s)\\s*Roman.*pitch\\s*"));
        // A start of 3 is past the last index, 2, and yields null rather than an empty string.
        assertEquals(null, document.extractText(new PdfSaveOptions(), 3, 0));
        // The text device of the library counts its range the same way.
        com.aspose.eps.device.TextDevice device = new com.aspose.eps.device.TextDevice();
        // save fills the device, which is then read with the same zero-based inclusive range as
        // extractText.
        new PsDocument(input(THREE_TEXT_PAGES)).save(device, new PdfSaveOptions());
        assertEquals("Roman numerals here", device.getText(1, 1).trim());
    }

    @Test
    void shownTextIsPdfTextInItsFontWhereItWasShown() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PsDocument(input(THREE_TEXT_PAGES)).saveAsPdf(out, new PdfSaveOptions());
        String pdf = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        // The pattern requires the PDF subset tag, six capital letters and a plus sign, before
        // each name, so each of the three fonts must be embedded as a subset under these names.
        for (String font : new String[] { "NimbusSans-Regular", "NimbusRoman-Regular", "NimbusMonoPS-Regular" }) {
            assertTrue(Pattern.compile("/BaseFont\\s*/[A-Z]{6}\\+" + font).matcher(pdf).find(), font);
        }
        // Text operators sit inside compressed content streams and are visible only after
        // inflating.
        String content = contentStreams(out.toByteArray());
        // The text of the first page starts at its current point (72, 700), set with its 24-point font.
        assertTrue(Pattern.compile("1 0 0 -1 72 700\\s*cm\\s*q\\s*24 0 0 24 0 0\\s*cm\\s*q\\s*BT").matcher(content).find(), content);
    }

    @Test
    void glyphsPlacedOneByOneGoToTheDeviceAsOneText() throws Exception {
        // ashow, widthshow, xshow and kshow place each glyph themselves: each string is one text.
        String program = "%!PS\n/Helvetica findfont 18 scalefont setfont\n"
                + "72 720 moveto 4 0 (spaced) ashow 72 690 moveto 10 0 32 (word gap) widthshow\n"
                + "72 630 moveto (xshow) [20 20 20 20 20] xshow 72 600 moveto { pop pop } (kshow) kshow\n"
                + "72 570 moveto (T) show showpage\n";
        // The pattern must match the whole extracted text, so each string has to come back as a
        // word of its own, in program order, and not be split glyph by glyph.
        String text = new PsDocument(input(program)).extractText(new PdfSaveOptions(), 0, 0);
        assertTrue(text.matches("(?s)\\s*spaced word gap xshow kshow\\s*"), text);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PsDocument(input(program)).saveAsPdf(out, new PdfSaveOptions());
        // The spaced glyphs keep their places: the text shows them with width adjustments.
        assertTrue(Pattern.compile("\\)-\\d+\\(").matcher(contentStreams(out.toByteArray())).find());
    }

    @Test
    void textInTheSymbolFontIsDrawnByItsCodes() throws Exception {
        // The platform font has no CharStrings of its own; its encoding still maps a b c to alpha beta chi.
        String program = "%!PS\n/Symbol findfont 24 scalefont setfont 72 700 moveto (abc) show showpage\n";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PsDocument(input(program)).saveAsPdf(out, new PdfSaveOptions());
        // The pattern captures what follows the escaped zero byte in each of three strings of one
        // TJ array, allowing optional numeric adjustments between the strings.
        Matcher shown = Pattern.compile("\\[\\(\\\\000(.+?)\\)-?\\d*\\(\\\\000(.+?)\\)-?\\d*\\(\\\\000(.+?)\\)\\]\\s*TJ")
                .matcher(contentStreams(out.toByteArray()));
        assertTrue(shown.find());
        // Three glyphs of their own, not three times the space that an unencoded code becomes.
        assertEquals(3, new java.util.HashSet<>(java.util.Arrays.asList(shown.group(1), shown.group(2), shown.group(3))).size());
    }

    /** The content of the PDF's Flate streams, inflated and joined. */
    public static String contentStreams(byte[] pdf) throws Exception {
        // DOTALL lets the lazy group span line breaks and binary bytes, ending each body at the
        // first endstream after it.
        Matcher m = Pattern.compile("stream\\r?\\n(.*?)endstream", Pattern.DOTALL)
                .matcher(new String(pdf, StandardCharsets.ISO_8859_1));
        StringBuilder content = new StringBuilder();
        while (m.find()) {
            // A fresh Inflater is needed for each stream, because a finished one takes no new
            // input until it is reset.
            java.util.zip.Inflater inflater = new java.util.zip.Inflater();
            inflater.setInput(m.group(1).getBytes(StandardCharsets.ISO_8859_1));
            // One inflate call fills at most 1 << 20 = 1,048,576 bytes, so only that much of each
            // stream is read.
            byte[] buffer = new byte[1 << 20];
            try {
                // inflate returns the count of bytes it wrote, which bounds the String. The
                // default Inflater expects the zlib header that PDF Flate streams carry, and any
                // other stream throws and is skipped.
                content.append(new String(buffer, 0, inflater.inflate(buffer), StandardCharsets.ISO_8859_1));
            } catch (java.util.zip.DataFormatException e) {
                // not a Flate stream
            }
        }
        return content.toString();
    }

    @Test
    void pluginConvertsAStreamToAPdfStream() throws Exception {
        PsConverterToPdfOptions options = new PsConverterToPdfOptions();
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // Both the source and the target are streams, so process writes the PDF straight into the
        // pdf buffer.
        options.addDataSource(new StreamDataSource(input(TWO_PAGES)));
        options.addSaveDataSource(new StreamDataSource(pdf));
        ResultContainer result = new PsConverter().process(options);
        // One source gives one result, and a stream target makes that result a stream.
        assertEquals(1, result.getResultCollection().size());
        assertTrue(result.getResultCollection().get(0).isStream());
        assertEquals(2, pdfPages(pdf.toByteArray()));
    }

    @Test
    void pluginConvertsToAPdfFileWhoseResultGivesThePathAndNoStream(@TempDir File dir) throws Exception {
        String path = new File(dir, "out.pdf").getPath();
        PsConverterToPdfOptions options = new PsConverterToPdfOptions();
        options.addDataSource(new StreamDataSource(input(TWO_PAGES)));
        options.addSaveDataSource(new FileDataSource(path));
        ResultContainer result = new PsConverter().process(options);
        // With a file target, toFile returns the same path string that was given, and toStream
        // returns null.
        assertEquals(path, result.getResultCollection().get(0).toFile());
        assertNull(result.getResultCollection().get(0).toStream());
        assertEquals(2, pdfPages(Files.readAllBytes(new File(path).toPath())));
    }

    @Test
    void pluginRefusesMissingOrForeignOptionsAndUnsupportedTargets() {
        PsConverter converter = new PsConverter();
        // Null options are an invalid argument, while options built for another converter are
        // unsupported rather than invalid.
        assertThrows(IllegalArgumentException.class, () -> converter.process(null));
        assertThrows(UnsupportedOperationException.class,
                () -> converter.process(new com.aspose.xps.plugins.XpsConverterToPdfOptions()));
        // A PDF can go to a file or a stream, not to a byte array.
        PsConverterToPdfOptions options = new PsConverterToPdfOptions();
        options.addDataSource(new StreamDataSource(input(TWO_PAGES)));
        options.addSaveDataSource(new ByteArrayDataSource());
        assertThrows(IllegalArgumentException.class, () -> converter.process(options));
        // Images go to files or byte arrays, not to a stream.
        PsConverterToImageOptions images = new PsConverterToImageOptions();
        images.addDataSource(new StreamDataSource(input(TWO_PAGES)));
        images.addSaveDataSource(new StreamDataSource(new ByteArrayOutputStream()));
        assertThrows(IllegalArgumentException.class, () -> converter.process(images));
    }

    @Test
    void postScriptErrorsAreCollectedWhenSuppressedAndThrownOtherwise() throws Exception {
        // The error comes after the only page, so the page is there whether or not the run goes on.
        String faulty = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n0 0 72 45 rectfill showpage\nnoSuchOperator\n";
        // Passing true suppresses errors: they are stored in these options, and the run goes on.
        PdfSaveOptions suppress = new PdfSaveOptions(true);
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        new PsDocument(input(faulty)).saveAsPdf(pdf, suppress);
        // The error from the undefined name must be recorded in the same options object that was
        // passed in.
        assertFalse(suppress.getExceptions().isEmpty());
        assertEquals(1, pdfPages(pdf.toByteArray()));

        PdfSaveOptions strict = new PdfSaveOptions(false);
        // With false, the same program makes the save throw; any Exception type is accepted.
        assertThrows(Exception.class,
                () -> new PsDocument(input(faulty)).saveAsPdf(new ByteArrayOutputStream(), strict));
    }

    @Test
    void unsupportedHeadersAndMissingFilesAreRefused(@TempDir File dir) {
        // A binary EPS signature must be complete, a UTF-8 mark must be whole, and a PJL prefix
        // must be followed by PostScript.
        byte[][] bad = {
            { (byte) 0xC5, (byte) 0xD0, 0x25, 0x21 },
            { (byte) 0xEF, (byte) 0xBB, 0x25, 0x21 },
            { 0x1B, 0x25, 0x2D, 0x31, 0x32 },
        };
        // Errors are not suppressed, so each refused header has to surface as a thrown exception
        // rather than a stored one.
        for (byte[] header : bad) {
            assertThrows(Exception.class, () -> new PsDocument(new ByteArrayInputStream(header))
                    .saveAsPdf(new ByteArrayOutputStream(), new PdfSaveOptions(false)));
        }
        // The path constructor opens the file at once, so a missing file fails before any save.
        assertThrows(FileNotFoundException.class, () -> new PsDocument(new File(dir, "none.ps").getPath()));
        // The parent directory is never created, so writing out.pdf under it cannot succeed. Only
        // a RuntimeException passes: a checked exception thrown from saveAsPdf would fail the
        // assertion.
        String unwritable = new File(new File(dir, "no-such-dir"), "out.pdf").getPath();
        assertThrows(RuntimeException.class,
                () -> new PsDocument(input(TWO_PAGES)).saveAsPdf(unwritable, new PdfSaveOptions()));
    }

    @Test
    void anImageWhoseProcedureReturnsTheSameStringForEachRowBecomesAnImageXObject() {
        // Each call hands back the one row string, as `{ currentfile s readhexstring pop }` does.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice 72 72 scale\n"
                + "/s 8 string def 8 8 8 [8 0 0 -8 0 8] { s } image showpage\n";
        // The body runs on another thread and is stopped after 60 seconds, so an image read that
        // keeps calling its procedure fails the test instead of hanging it.
        String pdf = assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new PsDocument(input(program)).saveAsPdf(out, new PdfSaveOptions(false));
            return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        });
        // The width and height of 8 come from the first two image operands. At 8 bits per sample,
        // each 8-byte row string holds exactly one row.
        assertTrue(Pattern.compile("/Subtype\\s*/Image\\s*/Width 8\\s*/Height 8").matcher(pdf).find(), "8 x 8 image XObject");
    }

    @Test
    void evaluationModeRefusesInputOver500kB() {
        // Each appended line is 101 chars long (a percent sign, 99 x and a newline). PostScript
        // treats it as a comment, so only the size grows.
        StringBuilder big = new StringBuilder(TWO_PAGES);
        String line = "%" + new String(new char[99]).replace('\0', 'x') + "\n";
        // The loop stops at the first length over 500,000 chars, and chars equal bytes under
        // ISO-8859-1.
        while (big.length() <= 500000) {
            big.append(line);
        }
        // Default options are used, and the refusal must be a PsConverterException, not just any
        // exception.
        assertThrows(PsConverterException.class,
                () -> new PsDocument(input(big.toString())).saveAsPdf(new ByteArrayOutputStream(), new PdfSaveOptions()));
    }

    @Test
    void aMergedBinaryEpsIsReadFromItsPostScriptSection(@TempDir File dir) throws Exception {
        // A DOS EPS header (C5 D0 D3 C6, then the PostScript section's offset and length) before
        // a one-page EPS of 100 x 50 points.
        byte[] ps = EpsEditingTest.SMALL_EPS.getBytes(StandardCharsets.ISO_8859_1);
        // The header is 30 bytes: seven little-endian ints (28 bytes) and one short (2 bytes). The
        // section offset is therefore 30, right where the PostScript starts.
        java.nio.ByteBuffer eps = java.nio.ByteBuffer.allocate(30 + ps.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        eps.putInt(0xC6D3D0C5).putInt(30).putInt(ps.length).putInt(0).putInt(0).putInt(0).putInt(0)
                .putShort((short) 0xFFFF).put(ps);
        File binary = new File(dir, "b.eps");
        Files.write(binary.toPath(), eps.array());
        PdfSaveOptions options = new PdfSaveOptions();
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        new PsDocument(input(TWO_PAGES)).mergeToPdf(pdf, new String[] { binary.getPath() }, options);
        // The list of stored exceptions must be empty, and it is printed if the assertion fails.
        assertTrue(options.getExceptions().isEmpty(), options.getExceptions().toString());
        Matcher m = Pattern.compile("/MediaBox\\s*\\[\\s*0 0 (\\d+) (\\d+)").matcher(new String(pdf.toByteArray(), StandardCharsets.ISO_8859_1));
        StringBuilder sizes = new StringBuilder();
        while (m.find()) {
            sizes.append(m.group(1)).append('x').append(m.group(2)).append(' ');
        }
        // Exactly one page follows the two 144 x 108 pages of TWO_PAGES.
        assertEquals("144x108 144x108 100x50 ", sizes.toString());
    }
}
