/*
 * Checks XPS to PostScript conversion by building small XpsDocuments with XpsEditingTest helpers
 * and writing them with saveAsPs into memory. Each test then either scans the output as text for
 * DSC comments and PostScript operators, or renders it back through PsDocument and inspects the
 * pixels with decode and isColour from PsToImageTest. Every test builds its own document, so no
 * state passes between tests.
 */
package com.aspose.xps;

import static com.aspose.eps.PsToImageTest.decode;
import static com.aspose.eps.PsToImageTest.isColour;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.eps.PsDocument;
import com.aspose.eps.device.ImageSaveOptions;
import com.aspose.eps.device.PsSaveOptions;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** XPS to PostScript. */
class XpsToPsTest {
    @Test
    void everyPageBecomesAPostScriptPageThatRendersBack() throws Exception {
        ByteArrayOutputStream ps = new ByteArrayOutputStream();
        XpsEditingTest.twoPages().saveAsPs(ps, new PsSaveOptions());
        // ISO_8859_1 maps every byte to exactly one char, so any binary bytes in the output decode
        // without error and string indexes line up with byte offsets.
        String text = new String(ps.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%!PS-Adobe-3.0"), text.substring(0, Math.min(80, text.length())));
        // With limit -1, split keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences even when a marker ends the text: two pages give three pieces.
        assertEquals(2, text.split("%%Page: ", -1).length - 1);
        assertTrue(text.trim().endsWith("%%EOF"));
        // The pages' size, not the options' A4, for the interpreter and in the document's box.
        assertEquals(2, text.split("<< /PageSize \\[150 75\\] >> setpagedevice", -1).length - 1);
        assertTrue(text.contains("%%BoundingBox: 0 0 150 75"), text.substring(text.indexOf("%%Trailer")));

        // Read back, a page keeps its size (200 x 100 XPS units are 150 x 75 points, so 200 x 100
        // pixels at 96 dpi) and its drawing. One page only: the evaluation title comes out some 460 KB
        // a page (its text is garbled by the blanked strings of XpsGeometryParser.unescapeXml), and
        // unlicensed PostScript input is limited to 500 KB.
        XpsDocument onePage = XpsEditingTest.twoPages();
        // Removing page 2 of the two leaves a single page, so the read-back below expects exactly
        // one image.
        onePage.removePageAt(2);
        // Clears the two-page output so the buffer holds only the one-page save.
        ps.reset();
        onePage.saveAsPs(ps, new PsSaveOptions());
        byte[][] images = new PsDocument(new ByteArrayInputStream(ps.toByteArray()))
                .saveAsImagesBytes(new ImageSaveOptions());
        assertEquals(1, images.length);
        BufferedImage first = decode(images[0]);
        // 150 points at 96 dpi is 150 / 72 × 96 = 200 pixels; the delta of 1 allows for rounding.
        assertEquals(200, first.getWidth(), 1);
        assertEquals(100, first.getHeight(), 1);
        assertTrue(isColour(first, 150, 80, 0, 0, 255), "blue rectangle");
        assertFalse(isColour(first, 50, 95, 0, 0, 255), "nothing blue beside it");
    }

    @Test
    void textAndTheEvaluationTitleAreFilledAsGlyphOutlines() throws Exception {
        XpsDocument document = XpsEditingTest.twoPages();
        XpsFont font;
        try (InputStream in = new FileInputStream(XpsEditingTest.FONT)) {
            font = document.createFont(in);
        }
        document.addGlyphs(font, 12, 10, 40, "Hi").setFill(document.createSolidColorBrush(Color.BLACK));
        ByteArrayOutputStream ps = new ByteArrayOutputStream();
        document.saveAsPs(ps, new PsSaveOptions());
        String text = new String(ps.toByteArray(), StandardCharsets.ISO_8859_1);
        // The black text and the pink (255, 0, 102) title each fill a path of glyph outlines.
        for (String colour : new String[] {"0 0 0 setrgbcolor", "1 0 0.4 setrgbcolor"}) {
            int at = text.indexOf(colour);
            assertTrue(at >= 0, colour);
            // The text between the colour and the next fill must contain moveto, meaning the fill
            // paints a path built from outlines rather than showing a font.
            assertTrue(text.substring(at, text.indexOf("fill", at)).contains("moveto"), colour + " glyph outlines");
        }
    }

    @Test
    void aGradientFillComesBackAsAGradient() throws Exception {
        // A red to blue gradient across a 60 x 50 rectangle, small enough for the 500 KB limit.
        XpsDocument document = new XpsDocument();
        document.getPage().setWidth(200);
        document.getPage().setHeight(100);
        // The polygon is the rectangle from (0, 50) to (60, 100), and the gradient runs along y =
        // 75 from x 0 to x 60. At 96 dpi one XPS unit is one pixel, so pixel x 5 lies near the red
        // end and x 55 near the blue end.
        document.addPath(XpsEditingTest.polygon(document, 0, 50, 60, 50, 60, 100, 0, 100)).setFill(
                document.createLinearGradientBrush(Arrays.asList(document.createGradientStop(Color.RED, 0f),
                        document.createGradientStop(Color.BLUE, 1f)), new Point2D.Float(0, 75), new Point2D.Float(60, 75)));
        ByteArrayOutputStream ps = new ByteArrayOutputStream();
        document.saveAsPs(ps, new PsSaveOptions());
        BufferedImage page = decode(new PsDocument(new ByteArrayInputStream(ps.toByteArray()))
                .saveAsImagesBytes(new ImageSaveOptions())[0]);
        assertTrue(isColour(page, 5, 90, 255, 0, 0), "red at the start");
        assertTrue(isColour(page, 55, 90, 0, 0, 255), "blue at the end");
    }

    @Test
    void sidewaysTextWithoutAClipIsConverted() throws Exception {
        XpsDocument document = XpsEditingTest.twoPages();
        try (InputStream in = new FileInputStream(XpsEditingTest.FONT)) {
            XpsGlyphs glyphs = document.addGlyphs(document.createFont(in), 12, 10, 40, "Hi");
            glyphs.setFill(document.createSolidColorBrush(Color.BLACK));
            // Sideways glyphs with no clip set. The check below only requires that the black fill
            // reaches the output, meaning conversion got through the glyphs.
            glyphs.setSideways(true);
        }
        ByteArrayOutputStream ps = new ByteArrayOutputStream();
        document.saveAsPs(ps, new PsSaveOptions());
        assertTrue(new String(ps.toByteArray(), StandardCharsets.ISO_8859_1).contains("0 0 0 setrgbcolor"));
    }

    @Test
    void anOddDashArrayKeepsItsWholePairs() throws Exception {
        XpsDocument document = XpsEditingTest.oddDashedTriangle();
        ByteArrayOutputStream ps = new ByteArrayOutputStream();
        document.saveAsPs(ps, new PsSaveOptions());
        // Dash and gap are in units of the stroke thickness.
        assertTrue(new String(ps.toByteArray(), StandardCharsets.ISO_8859_1).contains("[6 3 ] 0 setdash"));
    }

    @Test
    void unwritableOutputAndClosedDocumentsAreRefused(@TempDir File dir) {
        // The parent folder is never created, so the file can't be opened for writing.
        String unwritable = new File(new File(dir, "no-such-dir"), "out.ps").getPath();
        assertThrows(RuntimeException.class, () -> XpsEditingTest.twoPages().saveAsPs(unwritable, new PsSaveOptions()));
        XpsDocument closed = XpsEditingTest.twoPages();
        // The document is closed before saving, so saveAsPs must refuse it with
        // IllegalStateException rather than write anything.
        closed.close();
        assertThrows(IllegalStateException.class, () -> closed.saveAsPs(new ByteArrayOutputStream(), new PsSaveOptions()));
    }
}
