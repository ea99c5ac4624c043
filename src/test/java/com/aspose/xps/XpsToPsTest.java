package com.aspose.xps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.eps.PsDocument;
import com.aspose.eps.device.ImageSaveOptions;
import com.aspose.eps.device.PsSaveOptions;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** XPS to PostScript. */
class XpsToPsTest {
    @Test
    void everyPageBecomesAPostScriptPageThatRendersBack() throws Exception {
        ByteArrayOutputStream ps = new ByteArrayOutputStream();
        XpsEditingTest.twoPages().saveAsPs(ps, new PsSaveOptions());
        String text = new String(ps.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%!PS-Adobe-3.0"), text.substring(0, Math.min(80, text.length())));
        assertEquals(2, text.split("%%Page: ", -1).length - 1);
        assertTrue(text.trim().endsWith("%%EOF"));

        // Read back, the pages keep their size (200 x 100 XPS units are 150 x 75 points, so 200
        // x 100 pixels at 96 dpi) and their drawings.
        byte[][] images = new PsDocument(new ByteArrayInputStream(ps.toByteArray()))
                .saveAsImagesBytes(new ImageSaveOptions());
        assertEquals(2, images.length);
        BufferedImage first = XpsToImageTest.decode(images[0]);
        assertEquals(200, first.getWidth(), 1);
        assertEquals(100, first.getHeight(), 1);
        assertTrue(XpsToImageTest.isColour(first, 150, 80, 0, 0, 255), "blue rectangle on page 1");
        assertTrue(XpsToImageTest.isColour(XpsToImageTest.decode(images[1]), 50, 80, 255, 0, 0), "red rectangle on page 2");
    }

    @Test
    void unwritableOutputAndClosedDocumentsAreRefused(@TempDir File dir) {
        String unwritable = new File(new File(dir, "no-such-dir"), "out.ps").getPath();
        assertThrows(RuntimeException.class, () -> XpsEditingTest.twoPages().saveAsPs(unwritable, new PsSaveOptions()));
        XpsDocument closed = XpsEditingTest.twoPages();
        closed.close();
        assertThrows(IllegalStateException.class, () -> closed.saveAsPs(new ByteArrayOutputStream(), new PsSaveOptions()));
    }
}
