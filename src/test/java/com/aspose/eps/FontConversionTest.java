package com.aspose.eps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.eps.device.ImageSaveOptions;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Fonts of PostScript documents: a Type 3 font defined by the document is drawn through its glyph
 * procedures, and the conversion of font files to TrueType needs a licence.
 */
class FontConversionTest {
    /** A Type 3 font whose glyph A is a filled em square. */
    static final String TYPE3_FONT = "8 dict begin\n"
            + "/FontType 3 def\n"
            + "/FontMatrix [0.001 0 0 0.001 0 0] def\n"
            + "/FontBBox [0 0 1000 1000] def\n"
            + "/Encoding 256 array def\n"
            + "0 1 255 { Encoding exch /.notdef put } for\n"
            + "Encoding 65 /box put\n"
            + "/CharProcs 2 dict def\n"
            + "CharProcs begin\n"
            + "/.notdef { } def\n"
            + "/box { 0 0 moveto 1000 0 lineto 1000 1000 lineto 0 1000 lineto closepath fill } def\n"
            + "end\n"
            + "/BuildGlyph { 1000 0 0 0 1000 1000 setcachedevice exch /CharProcs get exch\n"
            + "  2 copy known not { pop /.notdef } if get exec } def\n"
            + "/BuildChar { 1 index /Encoding get exch get 1 index /BuildGlyph get exec } def\n"
            + "currentdict\n"
            + "end\n"
            + "/BoxFont exch definefont pop\n";

    @Test
    void documentType3FontIsDrawnByItsGlyphProcedures() throws Exception {
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n" + TYPE3_FONT
                + "/BoxFont findfont 40 scalefont setfont\n"
                + "0 0 1 setrgbcolor 90 2 moveto (A) show\nshowpage\n";
        byte[][] images = new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(new ImageSaveOptions());
        assertEquals(1, images.length);
        BufferedImage page = PsToImageTest.decode(images[0]);
        // The glyph covers x 90..130 and y 2..42 points: around pixel (147, 115).
        assertTrue(PsToImageTest.isColour(page, 147, 115, 0, 0, 255), "glyph painted");
        assertFalse(PsToImageTest.isColour(page, 40, 115, 0, 0, 255), "nothing left of the glyph");
    }

    @Test
    void fontFileConversionIsRefusedInEvaluationMode(@TempDir File dir) throws Exception {
        File font = new File(dir, "box.ps");
        Files.write(font.toPath(), ("%!PS-AdobeFont-1.0: BoxFont\n" + TYPE3_FONT).getBytes(StandardCharsets.ISO_8859_1));
        File out = new File(dir, "out");
        assertTrue(out.mkdir());

        PsDocument document = new PsDocument();
        assertThrows(PsConverterException.class, () -> document.convertType1FontToTTF(font.getPath(), out.getPath()));
        ByteArrayOutputStream ttf = new ByteArrayOutputStream();
        assertThrows(PsConverterException.class, () -> document.convertType3FontToTTF(font.getPath(), ttf));
        // The licence is checked before anything is read or written.
        assertEquals(0, ttf.size());
        assertEquals(0, out.list().length);
    }
}
