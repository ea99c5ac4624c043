/*
 * Tests fonts in PostScript documents: fonts defined by the program itself are drawn, and font
 * files are converted to TrueType. The drawing tests run a short program on a 144 x 108 point page
 * through PsDocument to images and probe pixels with the PsToImageTest helpers. At 96 dpi a point
 * is 4/3 pixel, and pixel y runs down from the page top, so pixel y = (108 - y) * 4/3. The
 * conversion tests call the internal converters directly, then load the result with java.awt.Font
 * and check the glyphs of "Hello". The shared font programs are adapted per test with
 * String.replace.
 */
package com.aspose.eps;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.eps.device.ImageSaveOptions;
import com.aspose.eps.device.PdfDevice;
import com.aspose.eps.device.PdfSaveOptions;
import com.aspose.page.internal.font2.Type1FontConverter;
import com.aspose.page.internal.font4.FontUtils;
import com.aspose.page.internal.postscript.EpsXmpStream;
import com.aspose.page.internal.postscript.InternalFont;
import com.aspose.page.internal.postscript.PostScriptConverter;
import com.aspose.page.internal.postscript.PsDictionary;
import com.aspose.page.internal.postscript.PsObject;
import com.aspose.page.internal.streams.NullOutputStream;
import com.aspose.page.internal.streams.PositionStream;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Fonts of PostScript documents: a Type 3 font defined by the document is drawn through its glyph
 * procedures, and the conversion of font files to TrueType needs a licence; behind it, the
 * converters give TrueType fonts that Java loads.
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
        // Code 65 (A) maps to /box through the Encoding. BuildChar turns the code into a glyph
        // name and runs BuildGlyph, which executes that CharProcs entry, or /.notdef when the name
        // is missing.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n" + TYPE3_FONT
                + "/BoxFont findfont 40 scalefont setfont\n"
                + "0 0 1 setrgbcolor 90 2 moveto (A) show\nshowpage\n";
        byte[][] images = new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(new ImageSaveOptions());
        // The program has one showpage, so exactly one image is expected.
        assertEquals(1, images.length);
        BufferedImage page = PsToImageTest.decode(images[0]);
        // The glyph covers x 90..130 and y 2..42 points: around pixel (147, 115).
        assertTrue(PsToImageTest.isColour(page, 147, 115, 0, 0, 255), "glyph painted");
        // Pixel x 40 is 30 points, well left of the glyph's start at 90.
        assertFalse(PsToImageTest.isColour(page, 40, 115, 0, 0, 255), "nothing left of the glyph");
    }

    /** A Type 42 font: a subset of DejaVu Sans holding glyph I (a bar 0.1 em wide, 0.73 em high). */
    static final String TYPE42_FONT = "10 dict begin\n/FontName /BarFont def /FontType 42 def /PaintType 0 def\n"
            + "/FontMatrix [1 0 0 1 0 0] def /FontBBox [0 0 1 1] def\n"
            + "/Encoding 256 array def 0 1 255 { Encoding exch /.notdef put } for Encoding 73 /I put\n"
            + "/CharStrings 2 dict def CharStrings /.notdef 0 put CharStrings /I 1 put\n/sfnts [<\n"
            + "00010000000A0080000300204F532F326C21AF530000012800000056636D6170000C009C0000018800000034676C79660BFF\n"
            + "B556000001C40000001A6865616429096B00000000AC000000366868656109CB03B6000000E400000024686D74780729012F\n"
            + "00000180000000086C6F6361000D0000000001BC000000066D6178700004000500000108000000206E616D650213061B0000\n"
            + "01E000000028706F7374FFDB005A00000208000000200001000000025EB83D44E63F5F0F3CF5001F080000000000E0309C57\n"
            + "00000000E749251F00C90000019305D500000008000200000000000000010000076DFE1D000004CD00C900C9019300010000\n"
            + "000000000000000000000000000200010000000200040001000000000001000000000000000000000000000000000001040E\n"
            + "019000050000053305990000011E05330599000003D7006602120000020B0603030804020204000000010000000000000000\n"
            + "00000000506645640040004900490614FE14019A076D01E3600001FFDFFF0000000004CD0066025C00C90000000200000003\n"
            + "00000014000300010000001400040020000000040004000100000049FFFF00000049FFFFFFB800010000000000000000000D\n"
            + "0000000100C90000019305D50003000013331123C9CACA05D5FA2B0000000000000100120003000104090004001600000044\n"
            + "0065006A006100560075002000530061006E00730003000000000000FFD8005A000000000000000000000000000000000000\n"
            + "0000\n"
            + "00>] def\ncurrentdict end /BarFont exch definefont pop\n";

    @Test
    void scaledType42FontIsDrawnAtItsSize() throws Exception {
        // The FontMatrix is the identity, so 100 scalefont makes one glyph unit 100 points on the
        // page.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n" + TYPE42_FONT
                + "/BarFont findfont 100 scalefont setfont\n"
                + "0 0 1 setrgbcolor 40 10 moveto (I) show\nshowpage\n";
        byte[][] images = new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(new ImageSaveOptions());
        BufferedImage page = PsToImageTest.decode(images[0]);
        // The bar covers x 49.8..59.7 and y 10..82.9 points: pixels x 66..79, y 34..130.
        assertTrue(PsToImageTest.isColour(page, 72, 82, 0, 0, 255), "glyph painted at 100 points");
        // Pixel x 90 is 67.5 points, beyond the bar's right edge at 59.7.
        assertFalse(PsToImageTest.isColour(page, 90, 82, 0, 0, 255), "nothing right of the bar");
        // Pixel y 20 is 108 - 15 = 93 points, above the bar's top at 82.9.
        assertFalse(PsToImageTest.isColour(page, 72, 20, 0, 0, 255), "nothing above the bar");
    }

    @Test
    void unscaledType42FontIsDrawnUpright() throws Exception {
        // The font is set unscaled, and the 100 100 scale of the current transform gives it the
        // same 100 points as the previous test, so the same pixels apply.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n" + TYPE42_FONT
                + "/BarFont findfont setfont\n0 0 1 setrgbcolor 40 10 moveto 100 100 scale (I) show\nshowpage\n";
        BufferedImage page = PsToImageTest.decode(new PsDocument(PsToPdfTest.input(program))
                .saveAsImagesBytes(new ImageSaveOptions())[0]);
        // The bar stands on the baseline (pixels y 34..130), not mirrored below it.
        assertTrue(PsToImageTest.isColour(page, 72, 82, 0, 0, 255), "glyph painted above the baseline");
        // Pixel y 140 is 108 - 105 = 3 points, below the baseline at 10; a mirrored glyph would
        // reach there.
        assertFalse(PsToImageTest.isColour(page, 72, 140, 0, 0, 255), "nothing below the baseline");
    }

    @Test
    void type42FontDefinedAsAFontResourceIsDrawnByItsOwnGlyphs() throws Exception {
        // The font is registered with defineresource in the Font category instead of definefont,
        // and findfont must still return it rather than a substitute.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n"
                + TYPE42_FONT.replace("exch definefont", "exch /Font defineresource")
                + "/BarFont findfont 100 scalefont setfont\n"
                + "0 0 1 setrgbcolor 40 10 moveto (I) show\nshowpage\n";
        BufferedImage page = PsToImageTest.decode(new PsDocument(PsToPdfTest.input(program))
                .saveAsImagesBytes(new ImageSaveOptions())[0]);
        // The bar of the document's font (pixels x 66..79), not a substitute's serifed I.
        assertTrue(PsToImageTest.isColour(page, 72, 82, 0, 0, 255), "glyph painted");
        assertFalse(PsToImageTest.isColour(page, 90, 82, 0, 0, 255), "nothing right of the bar");
        // Pixel (85, 36) is at 63.75 x 81 points, just right of the bar's top end, where a serif
        // would reach.
        assertFalse(PsToImageTest.isColour(page, 85, 36, 0, 0, 255), "no serif");
    }

    @Test
    void fontFileConversionIsRefusedInEvaluationMode(@TempDir File dir) throws Exception {
        File font = new File(dir, "box.ps");
        // The file is the Type 3 font program behind a font file header line; it serves as input
        // to both conversions.
        Files.write(font.toPath(), ("%!PS-AdobeFont-1.0: BoxFont\n" + TYPE3_FONT).getBytes(StandardCharsets.ISO_8859_1));
        File out = new File(dir, "out");
        // mkdir returns true only when it created the folder, so the folder starts empty.
        assertTrue(out.mkdir());

        PsDocument document = new PsDocument();
        // The document has no licence set, so both conversions must throw.
        assertThrows(PsConverterException.class, () -> document.convertType1FontToTTF(font.getPath(), out.getPath()));
        ByteArrayOutputStream ttf = new ByteArrayOutputStream();
        assertThrows(PsConverterException.class, () -> document.convertType3FontToTTF(font.getPath(), ttf));
        // The licence is checked before anything is read or written.
        assertEquals(0, ttf.size());
        // Listing the folder as empty shows that the refused call wrote no file.
        assertEquals(0, out.list().length);
    }

    /** The glyphs of "Hello" in the font at 1000 points: each has an outline and an advance. */
    static Rectangle2D[] helloGlyphs(Font font) {
        // canDisplayUpTo returns -1 only when the font has a glyph for every character of the
        // string.
        assertEquals(-1, font.canDisplayUpTo("Hello"), "a glyph for every character");
        // At 1000 points one em is 1000 units, so outline bounds read directly in glyph units. The
        // FontRenderContext has the identity transform, no antialiasing and no fractional metrics.
        GlyphVector glyphs = font.deriveFont(1000f).createGlyphVector(new FontRenderContext(null, false, false), "Hello");
        Rectangle2D[] bounds = new Rectangle2D[glyphs.getNumGlyphs()];
        for (int i = 0; i < bounds.length; i++) {
            bounds[i] = glyphs.getGlyphOutline(i).getBounds2D();
            // An empty outline would mean the glyph draws nothing.
            assertFalse(bounds[i].isEmpty(), "outline of " + "Hello".charAt(i));
            assertTrue(glyphs.getGlyphMetrics(i).getAdvance() > 0, "advance of " + "Hello".charAt(i));
        }
        // Callers get the bounds to check sizes; the Type 1 test relies only on the assertions
        // inside.
        return bounds;
    }

    @Test
    void type1FontFileConvertsToTrueTypeInTheOutputFolder(@TempDir File dir) throws Exception {
        File out = new File(dir, "out");
        assertTrue(out.mkdir());
        // What convertType1FontToTTF does behind its licence check.
        Type1FontConverter.convertFile("/usr/share/fonts/type1/urw-base35/NimbusSans-Regular.t1", out.getPath());

        // One file only, named after the input with the .ttf extension.
        assertArrayEquals(new String[] { "NimbusSans-Regular.ttf" }, out.list());
        Font font = Font.createFont(Font.TRUETYPE_FONT, new File(out, "NimbusSans-Regular.ttf"));
        // The family name comes from the converted font's own naming data, read back by Java.
        assertEquals("Nimbus Sans", font.getFamily());
        helloGlyphs(font);
    }

    @Test
    void type3FontConvertsToTrueTypeWithItsGlyphs() throws Exception {
        // What convertType3FontToTTF does behind its licence check, on a font whose H, e, l and o
        // are the em square.
        String program = TYPE3_FONT.replace("Encoding 65 /box put", "(Helo) { Encoding exch /box put } forall");
        PdfSaveOptions options = new PdfSaveOptions();
        options.setConvertFontsToTTF(true);
        // The PDF itself is discarded into a NullOutputStream; only the fonts collected by the
        // converter are examined.
        PdfDevice device = new PdfDevice(new NullOutputStream());
        device.setSaveOptions(options);
        // DrawType3Glyphs is the conversion mode passed for a document with a Type 3 font.
        PostScriptConverter converter = new PostScriptConverter(device, PostScriptConverter.ConvertMode.DrawType3Glyphs);
        converter.setInputDocument(new EpsXmpStream(new PositionStream(PsToPdfTest.input(program)), false));
        converter.setConvertFontsToTTF(true);
        // Setting conversion allowed on the converter directly is what takes the place of the
        // licence check.
        converter.setConvertFontsAllowed(true);
        // startDocument is called on the device before convert runs.
        device.startDocument();
        converter.convert(false);
        Map<PsObject, PsDictionary> type3Fonts = converter.getType3Fonts();
        // The program defines one font, BoxFont, so the first key of the font resources is taken
        // as its name.
        PsObject name = converter.getFontResources().keySet().iterator().next();
        // resolveType3Fonts is called with both maps before the font's dictionary is read below.
        PostScriptConverter.resolveType3Fonts(converter.getFontResources(), type3Fonts);
        // The font's dictionary holds an InternalFont under internalFont, whose font object is
        // written out as TrueType bytes.
        byte[] ttf = FontUtils.toTrueTypeBytes(((InternalFont) type3Fonts.get(name).get("internalFont")).getDrFont(), null);

        Font font = Font.createFont(Font.TRUETYPE_FONT, new ByteArrayInputStream(ttf));
        // The family is the name given to definefont in the program.
        assertEquals("BoxFont", font.getFamily());
        // The outline of the glyph procedure in glyph space, one em square wide and high.
        Rectangle2D h = helloGlyphs(font)[0];
        // H is the em square from its glyph procedure, 1000 units each way; 2 units of tolerance
        // allow for rounding in the conversion.
        assertEquals(1000, h.getWidth(), 2);
        assertEquals(1000, h.getHeight(), 2);
    }
}
