/*
 * Checks that PsDocument writes, edits and reads EPS and PostScript, using in-memory byte streams
 * only. Each test builds or opens a document, saves it to a ByteArrayOutputStream, then reopens
 * those bytes. It checks the DSC comment text, the bounding box that is read back, and pixel
 * colours of the rendered pages. The SMALL_EPS fixture is the shared input for the resize, crop,
 * XMP and binary-header cases. Each check opens a new PsDocument, so no test depends on another's
 * state.
 */
package com.aspose.eps;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.eps.device.ImageSaveOptions;
import com.aspose.eps.device.PsSaveFormat;
import com.aspose.eps.device.PsSaveOptions;
import com.aspose.eps.xmp.XmpMetadata;
import com.aspose.eps.xmp.XmpValue;
import com.aspose.page.DimensionF;
import com.aspose.page.Units;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

/** EPS creation, resizing, cropping and XMP metadata. */
class EpsEditingTest {
    /**
     * A 100 x 50 point EPS whose program fills x 50..100 over the full height in blue, in
     * PostScript coordinates with the origin at the bottom left. It has no XMP packet, so
     * getXmpMetadata must build one from the header comments.
     */
    static final String SMALL_EPS = "%!PS-Adobe-3.0 EPSF-3.0\n"
            + "%%BoundingBox: 0 0 100 50\n"
            + "%%Creator: UnitTool\n"
            + "%%Title: Tiny\n"
            + "%%EndComments\n"
            + "%%BeginSetup\n"
            + "%%EndSetup\n"
            + "0 0 1 setrgbcolor 50 0 50 50 rectfill\n"
            + "showpage\n"
            + "%%EOF\n";

    /**
     * ISO-8859-1 maps each byte to exactly one char, so binary or non-ASCII output can still be
     * searched as text without decoding errors.
     */
    static String text(ByteArrayOutputStream out) {
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /**
     * Reopens saved output as a new document, so the checks see only what was written and not the
     * writer's in-memory state.
     */
    static PsDocument open(ByteArrayOutputStream out) throws IOException {
        return new PsDocument(new ByteArrayInputStream(out.toByteArray()));
    }

    static PsDocument open(String program) throws IOException {
        return new PsDocument(PsToPdfTest.input(program));
    }

    @Test
    void drawnEpsHasItsBoxAndRendersTheDrawing() throws Exception {
        PsSaveOptions options = new PsSaveOptions();
        options.setSaveFormat(PsSaveFormat.EPS);
        options.setPageSize(new Dimension(144, 108));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PsDocument document = new PsDocument(out, options);
        document.setPaint(Color.BLUE);
        // Drawing space has its origin at the top left: this is the lower right quarter.
        document.fill(new Rectangle2D.Float(72, 63, 72, 45));
        document.save();

        String eps = text(out);
        assertTrue(eps.startsWith("%!PS-Adobe-3.0 EPSF-3.0"), eps);
        assertTrue(eps.contains("%%BoundingBox: 0 0 144 108"), eps);
        assertTrue(eps.trim().endsWith("%%EOF"), eps);

        // Each call to open reads the bytes afresh into its own document, so the two checks do not
        // share a reader.
        assertArrayEquals(new int[] { 0, 0, 144, 108 }, open(out).extractEpsBoundingBox());
        byte[][] images = open(out).saveAsImagesBytes(new ImageSaveOptions());
        assertEquals(1, images.length);
        // The second test shows rendering at 96 pixels per 72 points, so pixel 144,120 is point
        // 108,90. That point lies in the filled area x 72..144, y 63..108 measured from the top.
        assertTrue(PsToImageTest.isColour(PsToImageTest.decode(images[0]), 144, 120, 0, 0, 255));
    }

    @Test
    void multiPagedDocumentGetsOnePagePerOpenPage() throws Exception {
        PsSaveOptions options = new PsSaveOptions();
        options.setPageSize(new Dimension(144, 108));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The third argument selects the multi-page form: the output is not EPS, and closePage and
        // openPage start further pages.
        PsDocument document = new PsDocument(out, options, true);
        document.setPaint(Color.BLUE);
        document.fill(new Rectangle2D.Float(72, 63, 72, 45));
        document.closePage();
        document.openPage(72, 144);
        document.setPaint(Color.RED);
        document.fill(new Rectangle2D.Float(0, 63, 72, 45));
        document.save();

        // Each page tells the interpreter its size; the document's box, in the trailer, holds them all.
        String ps = text(out);
        assertTrue(ps.startsWith("%!PS-Adobe-3.0"));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is
        // exactly the number of "%%Page: " markers.
        assertEquals(2, ps.split("%%Page: ", -1).length - 1, ps);
        assertTrue(ps.contains("<< /PageSize [144 108] >> setpagedevice\ngsave"), ps);
        assertTrue(ps.contains("<< /PageSize [72 144] >> setpagedevice\ngsave"), ps);
        // The trailer box is the union of both pages: width max(144, 72) = 144 and height max(108,
        // 144) = 144.
        assertTrue(ps.contains("%%BoundingBox: (atend)") && ps.contains("%%Trailer\n%%BoundingBox: 0 0 144 144"), ps);
        byte[][] images = open(out).saveAsImagesBytes(new ImageSaveOptions());
        assertEquals(2, images.length);
        BufferedImage second = PsToImageTest.decode(images[1]);
        // 72 x 144 points become 96 x 192 pixels, a scale of 4/3.
        assertEquals(96, second.getWidth());
        assertEquals(192, second.getHeight());
        // Pixel 40,120 is point 30,90, inside the red area y 63..108 of the second page.
        assertTrue(PsToImageTest.isColour(second, 40, 120, 255, 0, 0));
    }

    @Test
    void imageIsSavedAsEpsOfItsSizeInPoints() throws Exception {
        BufferedImage image = new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLUE);
        g.fillRect(0, 0, 96, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PsDocument.saveImageAsEps(image, out, new PsSaveOptions());
        String eps = text(out);
        assertTrue(eps.startsWith("%!PS-Adobe-3.0 EPSF-3.0"), eps);
        // The box is 96 x 48 pixels at 0.75 points each, giving 72 x 36 points.
        assertTrue(eps.contains("%%BoundingBox: 0 0 72 36"), eps);

        // A null stream and a null image fail differently: the stream overload reports an
        // IOException.
        assertThrows(IOException.class,
                () -> PsDocument.saveImageAsEps((InputStream) null, new ByteArrayOutputStream(), new PsSaveOptions()));
        assertThrows(RuntimeException.class,
                () -> PsDocument.saveImageAsEps((BufferedImage) null, new ByteArrayOutputStream(), new PsSaveOptions()));
    }

    @Test
    void resizeConvertsUnitsToPoints() throws Exception {
        assertArrayEquals(new int[] { 0, 0, 100, 50 }, open(SMALL_EPS).extractEpsBoundingBox());

        ByteArrayOutputStream inches = new ByteArrayOutputStream();
        open(SMALL_EPS).resizeEps(inches, new DimensionF(2, 1), Units.Inches);
        // Inches convert at 72 points each, so 2 x 1 inches becomes 144 x 72.
        assertTrue(text(inches).contains("%%BoundingBox: 0 0 144 72"), text(inches));
        assertArrayEquals(new int[] { 0, 0, 144, 72 }, open(inches).extractEpsBoundingBox());

        ByteArrayOutputStream percents = new ByteArrayOutputStream();
        open(SMALL_EPS).resizeEps(percents, new DimensionF(50, 50), Units.Percents);
        // Percents scale the old 100 x 50 box, so 50% gives 50 x 25.
        assertArrayEquals(new int[] { 0, 0, 50, 25 }, open(percents).extractEpsBoundingBox());
    }

    @Test
    void cropSetsTheBoxWithinTheOldOne() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        open(SMALL_EPS).cropEps(out, new float[] { 10, 10, 60, 40 });
        assertArrayEquals(new int[] { 10, 10, 60, 40 }, open(out).extractEpsBoundingBox());

        // The crop must stay inside the old box 0 0 100 50. A left edge of -1 is below 0, and a
        // top of 51 is above 50, so both are refused.
        assertThrows(IllegalArgumentException.class,
                () -> open(SMALL_EPS).cropEps(new ByteArrayOutputStream(), new float[] { -1, 10, 60, 40 }));
        assertThrows(IllegalArgumentException.class,
                () -> open(SMALL_EPS).cropEps(new ByteArrayOutputStream(), new float[] { 10, 10, 60, 51 }));
    }

    @Test
    void resizeAndCropNeedAnEpsBoundingBox() {
        // A program with no EPSF header and no bounding box, so resizing and cropping must both
        // fail.
        String plainPs = "0 0 72 72 rectfill showpage\n";
        Exception resize = assertThrows(Exception.class,
                () -> open(plainPs).resizeEps(new ByteArrayOutputStream(), new DimensionF(2, 1), Units.Inches));
        assertTrue(resize.getMessage().contains("only for EPS"), resize.getMessage());
        Exception crop = assertThrows(Exception.class,
                () -> open(plainPs).cropEps(new ByteArrayOutputStream(), new float[] { 0, 0, 10, 10 }));
        assertTrue(crop.getMessage().contains("only for EPS"), crop.getMessage());
    }

    @Test
    void xmpMetadataIsCreatedChangedAndKept() throws Exception {
        XmpMetadata xmp = open(SMALL_EPS).getXmpMetadata();
        // The packet is generated on first access, so CreateDate and dc:format exist even though
        // the source has no XMP.
        assertTrue(xmp.containsKey("xmp:CreateDate"));
        assertEquals("application/postscript", xmp.get("dc:format").toStringValue());

        // The EPS has no XMP yet, so saving adds a packet.
        PsDocument document = open(SMALL_EPS);
        xmp = document.getXmpMetadata();
        xmp.put("xmp:CreatorTool", new XmpValue("Unit Test Tool"));
        // The prefix is registered before the value that uses it is put, so the saved packet can
        // declare the ut namespace.
        xmp.registerNamespaceURI("ut", "http://example.com/unit-test/1.0/");
        xmp.put("ut:Note", new XmpValue("first"));
        ByteArrayOutputStream first = new ByteArrayOutputStream();
        document.save(first);
        assertTrue(text(first).contains("Unit Test Tool"));

        // Reopened, the packet is there and is replaced in place by the next save.
        document = open(first);
        xmp = document.getXmpMetadata();
        assertEquals("Unit Test Tool", xmp.get("xmp:CreatorTool").toStringValue());
        assertEquals("first", xmp.get("ut:Note").toStringValue());
        xmp.put("ut:Note", new XmpValue("second"));
        ByteArrayOutputStream second = new ByteArrayOutputStream();
        document.save(second);

        // The reopened second save must still carry the value set before the first save, and the
        // box must be unchanged.
        xmp = open(second).getXmpMetadata();
        assertEquals("second", xmp.get("ut:Note").toStringValue());
        assertEquals("Unit Test Tool", xmp.get("xmp:CreatorTool").toStringValue());
        assertArrayEquals(new int[] { 0, 0, 100, 50 }, open(second).extractEpsBoundingBox());
    }

    @Test
    void xmpNumbersStayPlainAndEditedSeqAndDeclaredPrefixesAreKept() throws Exception {
        // A bare "1" counts as an integer, not a date, while a four-digit "2024" reads as a
        // year-only date.
        assertTrue(new XmpValue("1").isInteger());
        assertFalse(new XmpValue("1").isDateTime());
        assertTrue(new XmpValue("2024").isDateTime());

        PsDocument document = open(SMALL_EPS);
        document.getXmpMetadata().addArrayItem("dc:creator", new XmpValue("Second Author"));
        ByteArrayOutputStream first = new ByteArrayOutputStream();
        document.save(first);
        // addArrayItem on an existing creator list appends inside the same rdf:Seq.
        assertTrue(text(first).contains("<rdf:li>Second Author</rdf:li></rdf:Seq></dc:creator>"), text(first));

        // Reopened, dc (declared on rdf:Description) is found and the Seq is read and kept as one.
        document = open(first);
        XmpMetadata xmp = document.getXmpMetadata();
        assertEquals("http://purl.org/dc/elements/1.1/", xmp.getNamespaceURIByPrefix("dc"));
        // Index 0 replaces the first item and keeps the appended second one, in order.
        xmp.setArrayItem("dc:creator", 0, new XmpValue("First Author"));
        ByteArrayOutputStream second = new ByteArrayOutputStream();
        document.save(second);
        assertTrue(text(second).contains(
                "<dc:creator><rdf:Seq><rdf:li>First Author</rdf:li><rdf:li>Second Author</rdf:li></rdf:Seq>"), text(second));
    }

    @Test
    void binaryEpsWithTiffPreviewRendersItsPostScriptSection() throws Exception {
        byte[] ps = SMALL_EPS.getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream tiff = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "tiff", tiff);
        // DOS EPS header: C5 D0 D3 C6, then the PostScript, WMF and TIFF sections as offset and length.
        ByteBuffer eps = ByteBuffer.allocate(30 + ps.length + tiff.size()).order(ByteOrder.LITTLE_ENDIAN);
        eps.putInt(0xC6D3D0C5).putInt(30).putInt(ps.length).putInt(0).putInt(0).putInt(30 + ps.length)
                .putInt(tiff.size()).putShort((short) 0xFFFF).put(ps).put(tiff.toByteArray());

        PsDocument document = new PsDocument(new ByteArrayInputStream(eps.array()));
        // The box comes from the PostScript section, so the header and TIFF preview must be
        // skipped correctly.
        assertArrayEquals(new int[] { 0, 0, 100, 50 }, document.extractEpsBoundingBox());
        BufferedImage image = PsToImageTest.decode(document.saveAsImagesBytes(new ImageSaveOptions())[0]);
        // Pixel 100,30 is point 75,22.5, inside the blue area x 50..100 of SMALL_EPS.
        assertTrue(PsToImageTest.isColour(image, 100, 30, 0, 0, 255));
        assertEquals(new Dimension(100, 50), document.extractEpsSize());
    }

    @Test
    void xmpArraysGrowAndMissingOrWrongKindsAreRefused() throws Exception {
        XmpMetadata xmp = open(SMALL_EPS).getXmpMetadata();
        // The generated packet's creator count is read first, because the test does not fix it.
        int creators = xmp.get("dc:creator").toArray().length;
        xmp.addArrayItem("dc:creator", new XmpValue("Second Author"));
        XmpValue[] grown = xmp.get("dc:creator").toArray();
        assertEquals(creators + 1, grown.length);
        assertEquals("Second Author", grown[grown.length - 1].toStringValue());

        // A value that is not an array is replaced.
        xmp.addArrayItem("dc:format", new XmpValue("application/eps"));
        assertEquals("application/eps", xmp.get("dc:format").toStringValue());

        XmpMetadata metadata = xmp;
        // Adding to a key that does not exist is refused, and so is setting a named field on a
        // plain value.
        assertThrows(RuntimeException.class, () -> metadata.addArrayItem("xmp:NoSuchKey", new XmpValue("x")));
        assertThrows(RuntimeException.class, () -> metadata.setNamedValue("dc:format", "k", new XmpValue("x")));
    }

    @Test
    void transparentPixelsOfADrawnImageLeaveWhatIsBelowVisible() throws Exception {
        PsSaveOptions options = new PsSaveOptions();
        options.setSaveFormat(PsSaveFormat.EPS);
        options.setPageSize(new Dimension(144, 108));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PsDocument document = new PsDocument(out, options);
        document.setPaint(Color.BLUE);
        document.fill(new Rectangle2D.Float(0, 0, 144, 108));
        // The image covers the page (192 x 144 pixels are 144 x 108 points): its left half is
        // transparent, its right half opaque red.
        BufferedImage image = new BufferedImage(192, 144, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(96, 0, 96, 144);
        g.dispose();
        // With the identity transform, 192 x 144 pixels map onto the 144 x 108 point page at 0.75
        // points per pixel. The transparent left half therefore covers points 0..72.
        document.drawTransparentImage(image, new java.awt.geom.AffineTransform(), 128);
        document.save();

        BufferedImage page = PsToImageTest.decode(open(out).saveAsImagesBytes(new ImageSaveOptions())[0]);
        // Pixel 40,120 is point 30,90, under the transparent half, so the blue fill shows through.
        assertTrue(PsToImageTest.isColour(page, 40, 120, 0, 0, 255), "blue below the transparent half");
        // Pixel 150,120 is point 112.5,90, in the opaque red half.
        assertTrue(PsToImageTest.isColour(page, 150, 120, 255, 0, 0), "red where the image is opaque");
    }

    @Test
    void xmpArrayItemSetPastTheEndIsAppended() throws Exception {
        XmpMetadata xmp = open(SMALL_EPS).getXmpMetadata();
        int creators = xmp.get("dc:creator").toArray().length;
        // An index equal to the current length appends, so the list grows by one.
        xmp.setArrayItem("dc:creator", creators, new XmpValue("Next Author"));
        XmpValue[] grown = xmp.get("dc:creator").toArray();
        assertEquals(creators + 1, grown.length);
        assertEquals("Next Author", grown[creators].toStringValue());
    }

    @Test
    void xmpIsMadeFromACreatorWithAnAmpersand() throws Exception {
        // The ampersand must be escaped when the packet is built from the %%Creator comment and
        // unescaped when it is read back.
        XmpMetadata xmp = open(SMALL_EPS.replace("UnitTool", "Salt & Pepper")).getXmpMetadata();
        assertEquals("Salt & Pepper", xmp.get("xmp:CreatorTool").toStringValue());
    }

    @Test
    void anEpsWithAnEmptyTitleIsResized() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An empty %%Title: line must not stop the header from being parsed before the resize.
        open(SMALL_EPS.replace("%%Title: Tiny\n", "%%Title:\n")).resizeEps(out, new DimensionF(2, 1), Units.Inches);
        assertArrayEquals(new int[] { 0, 0, 144, 72 }, open(out).extractEpsBoundingBox());
    }

    @Test
    void xmpDateBeforeTheCalendarReformIsTheDayItNames() {
        // XMP dates are Gregorian, before 1582 too: 1500-03-01 is not the Julian day of that name.
        long expected = java.time.LocalDate.of(1500, 3, 1).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
        assertEquals(expected, new XmpValue("1500-03-01").toDateTime().getTime());
    }
}
