package com.aspose.eps;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.eps.device.ImageDevice;
import com.aspose.eps.device.ImageSaveOptions;
import com.aspose.eps.plugins.PsConverter;
import com.aspose.eps.plugins.PsConverterToImageOptions;
import com.aspose.page.ExternalFontCache;
import com.aspose.page.ImageFormat;
import com.aspose.page.TextRenderingMode;
import com.aspose.page.internal.graphics2.Type1Font;
import com.aspose.page.plugins.ByteArrayDataSource;
import com.aspose.page.plugins.FileDataSource;
import com.aspose.page.plugins.ResultContainer;
import com.aspose.page.plugins.StreamDataSource;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * PostScript to images. The pages are 144 x 108 points, so 192 x 144 pixels at the default 96
 * dpi; the drawings lie in the lower half, away from the evaluation mark at the top.
 */
public class PsToImageTest {
    public static BufferedImage decode(byte[] bytes) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        assertNotNull(image, "decodable image");
        return image;
    }

    public static boolean isColour(BufferedImage image, int x, int y, int r, int g, int b) {
        int argb = image.getRGB(x, y);
        return (argb >>> 24) > 200 && Math.abs(((argb >> 16) & 255) - r) < 80
                && Math.abs(((argb >> 8) & 255) - g) < 80 && Math.abs((argb & 255) - b) < 80;
    }

    @Test
    void eachPageBecomesAnImageWithItsDrawing() throws Exception {
        PsDocument document = new PsDocument(PsToPdfTest.input(PsToPdfTest.TWO_PAGES));
        byte[][] images = document.saveAsImagesBytes(new ImageSaveOptions());
        assertEquals(2, images.length);
        assertEquals(2, document.getNumberOfPages());

        BufferedImage first = decode(images[0]);
        assertEquals(192, first.getWidth(), 1);
        assertEquals(144, first.getHeight(), 1);
        assertTrue(isColour(first, 144, 120, 0, 0, 255), "blue rectangle on page 1");
        assertFalse(isColour(first, 40, 120, 0, 0, 255), "left of the rectangle stays unpainted");

        BufferedImage second = decode(images[1]);
        assertTrue(isColour(second, 40, 120, 255, 0, 0), "red rectangle on page 2");
        assertFalse(isColour(second, 144, 120, 255, 0, 0));
    }

    @Test
    void glyphsAreDrawnUpright() throws Exception {
        // A 60 point "T" on the baseline 4: its bar is near the top (about y 85 in pixels), its
        // stem alone reaches down to the baseline.
        String t = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n"
                + "/Helvetica findfont 60 scalefont setfont 40 4 moveto (T) show showpage\n";
        BufferedImage image = decode(
                new PsDocument(PsToPdfTest.input(t)).saveAsImagesBytes(new ImageSaveOptions())[0]);
        assertTrue(isColour(image, 62, 85, 0, 0, 0) && isColour(image, 94, 85, 0, 0, 0), "bar at the top");
        assertFalse(isColour(image, 62, 134, 0, 0, 0) || isColour(image, 94, 134, 0, 0, 0), "no bar at the bottom");
    }

    @Test
    void glyphsPlacedByOffsetsFollowTheCurrentTransform() throws Exception {
        // Under "2 2 scale" a 20 point "I" at 10 10 is 40 points high from 20 20 on the page: its
        // stem covers pixel (34, 90); the next one, 20 units on, covers (87, 90).
        String[] shows = { "(II) [20 0 20 0] xyshow", "(II) [20 20] xshow", "/I glyphshow 30 10 moveto /I glyphshow" };
        for (String show : shows) {
            String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n"
                    + "/Helvetica findfont 20 scalefont setfont 2 2 scale 10 10 moveto " + show + " showpage\n";
            BufferedImage image = decode(
                    new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(new ImageSaveOptions())[0]);
            assertTrue(isColour(image, 34, 90, 0, 0, 0) && isColour(image, 87, 90, 0, 0, 0), show);
        }
    }

    @Test
    void stringwidthGivesTheAdvanceOfTheInstalledStandardFont() throws Exception {
        // Helvetica is drawn with URW's Nimbus Sans (M 833 units wide): "MM" at 50 points is 83.3
        // points, 111 pixels wide, and so is the bar below.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n"
                + "/Helvetica findfont 50 scalefont setfont 0 0 (MM) stringwidth pop 30 rectfill showpage\n";
        BufferedImage image = decode(
                new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(new ImageSaveOptions())[0]);
        assertTrue(isColour(image, 108, 130, 0, 0, 0), "bar up to 111 pixels");
        assertFalse(isColour(image, 113, 130, 0, 0, 0), "nothing beyond it");
    }

    @Test
    void operatorsComputeWithTheirResultsAndStoreIntoTheGivenDictionary() throws Exception {
        // put stores into d, not the current dictionary; get, mul and add leave numbers the next
        // operators take: the rectangle is 72 x 45 points, 96 x 60 pixels.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n/d 2 dict def d /w 36 put\n"
                + "0 0 1 setrgbcolor 0 0 d /w get 2 mul 1 2 add 15 mul rectfill showpage\n";
        ImageSaveOptions options = new ImageSaveOptions();
        BufferedImage image = decode(new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(options)[0]);
        assertTrue(options.getExceptions().isEmpty(), options.getExceptions().toString());
        assertTrue(isColour(image, 90, 90, 0, 0, 255), "inside the rectangle");
        assertFalse(isColour(image, 100, 120, 0, 0, 255), "right of it");
        assertFalse(isColour(image, 40, 80, 0, 0, 255), "above it");
    }

    @Test
    void pageContentIsRunFromAFilterOverTheFile() throws Exception {
        // As ps2write (pdf2ps) output runs its page content: "0 0 1 setrgbcolor 72 0 72 45
        // rectfill" in hexadecimal, executed from a filter over currentfile, then the rest.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\ncurrentfile /ASCIIHexDecode filter cvx exec\n"
                + "302030203120736574726762636f6c6f722037322030203732203435207265637466696c6c>\nshowpage\n";
        ImageSaveOptions options = new ImageSaveOptions();
        byte[][] images = assertTimeoutPreemptively(Duration.ofSeconds(30),
                () -> new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(options));
        assertTrue(options.getExceptions().isEmpty(), options.getExceptions().toString());
        assertTrue(isColour(decode(images[0]), 144, 120, 0, 0, 255), "blue rectangle");
    }

    @Test
    void imageDataIsReadFromTheFileThroughItsFilter() throws Exception {
        // A 2 x 1 RGB image (red, blue) read from currentfile through ASCIIHexDecode over 72 x 54
        // points at x 36: red from pixel 48 to 96, blue from 96 to 144. After the data's '>' the
        // program goes on with a green square at the origin.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\ngsave 36 0 translate 72 54 scale\n"
                + "2 1 8 [2 0 0 -1 0 1] currentfile /ASCIIHexDecode filter false 3 colorimage\n"
                + "ff0000 0000ff>\ngrestore 0 1 0 setrgbcolor 0 0 18 18 rectfill showpage\n";
        ImageSaveOptions options = new ImageSaveOptions();
        BufferedImage image = decode(new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(options)[0]);
        assertTrue(options.getExceptions().isEmpty(), options.getExceptions().toString());
        assertTrue(isColour(image, 60, 110, 255, 0, 0), "red left half");
        assertTrue(isColour(image, 132, 110, 0, 0, 255), "blue right half");
        assertFalse(isColour(image, 30, 110, 255, 0, 0), "nothing left of the image");
        assertTrue(isColour(image, 10, 135, 0, 255, 0), "green square after the data");
    }

    @Test
    void grestoreGivesBackTheClipOfTheGsave() throws Exception {
        // The red fill is clipped to the 36-point square at the left; after grestore the blue one
        // at the right is painted unclipped.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n"
                + "gsave 0 0 36 36 rectclip 1 0 0 setrgbcolor 0 0 144 54 rectfill grestore\n"
                + "0 0 1 setrgbcolor 108 0 36 36 rectfill showpage\n";
        BufferedImage image = decode(
                new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(new ImageSaveOptions())[0]);
        assertTrue(isColour(image, 20, 130, 255, 0, 0), "red inside the clip");
        assertFalse(isColour(image, 96, 130, 255, 0, 0), "no red outside the clip");
        assertTrue(isColour(image, 170, 130, 0, 0, 255), "blue after grestore");
    }

    @Test
    void tilingPatternFillsWithItsTile() throws Exception {
        // A 20-point checker of red and blue 10-point squares (makepattern, setpattern) fills the
        // rectangle 20 10 100 40: both colours inside it, neither outside.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n<< /PatternType 1 /PaintType 1"
                + " /TilingType 1 /BBox [0 0 20 20] /XStep 20 /YStep 20 /PaintProc { pop 1 0 0 setrgbcolor"
                + " 0 0 10 10 rectfill 10 10 10 10 rectfill 0 0 1 setrgbcolor 10 0 10 10 rectfill 0 10 10 10 rectfill }"
                + " >> matrix makepattern setpattern 20 10 100 40 rectfill showpage\n";
        BufferedImage image = decode(
                new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(new ImageSaveOptions())[0]);
        assertTrue(isColour(image, 47, 124, 255, 0, 0), "red square at 35 15");
        assertTrue(isColour(image, 33, 124, 0, 0, 255), "blue square at 25 15");
        assertTrue(isColour(image, 47, 110, 0, 0, 255), "blue square at 35 25");
        for (int x : new int[] { 13, 173 }) {
            assertFalse(isColour(image, x, 104, 255, 0, 0) || isColour(image, x, 104, 0, 0, 255), "nothing outside");
        }
    }

    @Test
    void shadingPatternSetWithSetcolorFillsWithItsShading() throws Exception {
        // An axial shading from red at x 20 to blue at x 120, as a pattern set by setcolor in the
        // Pattern space, fills the rectangle 20 10 100 40: red at its left end, blue at its right.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n/Pattern setcolorspace\n<< /PatternType 2"
                + " /Shading << /ShadingType 2 /ColorSpace /DeviceRGB /Coords [20 0 120 0] /Function << /FunctionType 2"
                + " /Domain [0 1] /C0 [1 0 0] /C1 [0 0 1] /N 1 >> >> >> matrix makepattern setcolor"
                + " 20 10 100 40 rectfill showpage\n";
        ImageSaveOptions options = new ImageSaveOptions();
        BufferedImage image = decode(new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(options)[0]);
        assertTrue(options.getExceptions().isEmpty(), options.getExceptions().toString());
        assertTrue(isColour(image, 30, 124, 255, 0, 0), "red at the left end");
        assertTrue(isColour(image, 157, 124, 0, 0, 255), "blue at the right end");
        assertFalse(isColour(image, 13, 124, 255, 0, 0) || isColour(image, 173, 124, 0, 0, 255), "nothing outside");
    }

    @Test
    void jpegFormatGivesJpegImages() throws Exception {
        byte[][] images = new PsDocument(PsToPdfTest.input(PsToPdfTest.TWO_PAGES))
                .saveAsImagesBytes(new ImageSaveOptions(ImageFormat.JPEG));
        assertEquals(2, images.length);
        assertEquals(0xFF, images[0][0] & 0xFF);
        assertEquals(0xD8, images[0][1] & 0xFF);
        BufferedImage first = decode(images[0]);
        assertEquals(192, first.getWidth(), 1);
        assertTrue(isColour(first, 144, 120, 0, 0, 255));
    }

    @Test
    void jpegPageIsWhiteWhereNothingIsDrawn() throws Exception {
        // JPEG holds no alpha: the unpainted page left of the rectangle is white, not black.
        BufferedImage page = decode(new PsDocument(PsToPdfTest.input(PsToPdfTest.TWO_PAGES))
                .saveAsImagesBytes(new ImageSaveOptions(ImageFormat.JPEG))[0]);
        assertTrue(isColour(page, 40, 120, 255, 255, 255), "white background");
    }

    @Test
    void resolutionGivesThePixelSizeAndTheDrawingFillsIt() throws Exception {
        // At 144 dpi the 144 x 108 point page is 288 x 216 pixels, and the blue rectangle
        // 72 0 72 45 reaches its bottom right corner: GIF through the plugin, JPEG through the
        // document.
        PsConverterToImageOptions gif = new PsConverterToImageOptions(ImageFormat.GIF);
        gif.setResolution(144);
        gif.addDataSource(new StreamDataSource(PsToPdfTest.input(PsToPdfTest.TWO_PAGES)));
        gif.addSaveDataSource(new ByteArrayDataSource());
        byte[] gifPage = ((byte[][]) new PsConverter().process(gif).getResultCollection().get(0).getData())[0];
        ImageSaveOptions jpeg = new ImageSaveOptions(ImageFormat.JPEG);
        jpeg.setResolution(144);
        byte[] jpegPage = new PsDocument(PsToPdfTest.input(PsToPdfTest.TWO_PAGES)).saveAsImagesBytes(jpeg)[0];
        for (byte[] bytes : new byte[][] { gifPage, jpegPage }) {
            BufferedImage page = decode(bytes);
            assertEquals(288, page.getWidth());
            assertEquals(216, page.getHeight());
            assertTrue(isColour(page, 284, 212, 0, 0, 255), "blue up to the corner");
            assertFalse(isColour(page, 140, 212, 0, 0, 255), "nothing left of the rectangle");
        }
        assertEquals("GIF", new String(gifPage, 0, 3, "US-ASCII"));
    }

    @Test
    void imageFilesAreNumberedOnlyWhenThereAreSeveral(@TempDir File dir) throws Exception {
        // The trailing separator of the folder is dropped before the name is joined.
        new PsDocument(PsToPdfTest.input(PsToPdfTest.TWO_PAGES))
                .saveAsImage(new ImageSaveOptions(), dir.getPath() + File.separator, "page");
        assertTrue(new File(dir, "page_0.png").isFile());
        assertTrue(new File(dir, "page_1.png").isFile());
        decode(java.nio.file.Files.readAllBytes(new File(dir, "page_1.png").toPath()));

        String onePage = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n0 0 72 45 rectfill showpage\n";
        new PsDocument(PsToPdfTest.input(onePage)).saveAsImage(new ImageSaveOptions(), dir.getPath(), "single");
        assertTrue(new File(dir, "single.png").isFile());
        assertFalse(new File(dir, "single_0.png").exists());
    }

    @Test
    void pluginGivesByteArraysOrNumberedFiles(@TempDir File dir) throws Exception {
        PsConverterToImageOptions options = new PsConverterToImageOptions();
        options.addDataSource(new StreamDataSource(PsToPdfTest.input(PsToPdfTest.TWO_PAGES)));
        options.addSaveDataSource(new ByteArrayDataSource());
        ResultContainer result = new PsConverter().process(options);
        assertEquals(1, result.getResultCollection().size());
        assertTrue(result.getResultCollection().get(0).isByteArray());
        byte[][] images = (byte[][]) result.getResultCollection().get(0).getData();
        assertEquals(2, images.length);
        assertTrue(isColour(decode(images[0]), 144, 120, 0, 0, 255));

        // A file target pic.png gives pic0.png, pic1.png beside it.
        PsConverterToImageOptions toFiles = new PsConverterToImageOptions(ImageFormat.PNG);
        toFiles.addDataSource(new StreamDataSource(PsToPdfTest.input(PsToPdfTest.TWO_PAGES)));
        toFiles.addSaveDataSource(new FileDataSource(new File(dir, "pic.png").getPath()));
        ResultContainer files = new PsConverter().process(toFiles);
        assertTrue(files.getResultCollection().get(0).isFile());
        assertTrue(new File(dir, "pic0.png").isFile());
        assertTrue(new File(dir, "pic1.png").isFile());
    }

    @Test
    void restoringAnOuterSaveUndoesTheInnerOneToo() throws Exception {
        // s2 is still open when s1 is restored: the color comes back to blue, set before s1.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n0 0 1 setrgbcolor /s1 save def\n"
                + "1 0 0 setrgbcolor /s2 save def 0 1 0 setrgbcolor s1 restore 0 0 144 45 rectfill showpage\n";
        BufferedImage image = decode(
                new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(new ImageSaveOptions())[0]);
        assertTrue(isColour(image, 72, 120, 0, 0, 255), "blue, as before s1");
    }

    @Test
    void anEmptyRectclipLeavesNothingToPaint() throws Exception {
        // A rectangle of zero width and height makes the clip empty: the square is not painted.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n0 0 0 0 rectclip\n"
                + "0 0 1 setrgbcolor 0 0 144 108 rectfill showpage\n";
        BufferedImage image = decode(new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(new ImageSaveOptions())[0]);
        assertFalse(isColour(image, 90, 90, 0, 0, 255));
    }

    @Test
    void truncateDropsTheFractionOfARealOperand() throws Exception {
        // 2.7 truncate is 2.0, so the bar is 72 points (96 pixels) wide, not 108.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n0 0 2.7 truncate 36 mul 30 rectfill showpage\n";
        ImageSaveOptions options = new ImageSaveOptions();
        BufferedImage image = decode(new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(options)[0]);
        assertTrue(options.getExceptions().isEmpty(), options.getExceptions().toString());
        assertTrue(isColour(image, 90, 130, 0, 0, 0), "bar up to 96 pixels");
        assertFalse(isColour(image, 110, 130, 0, 0, 0), "nothing beyond it");
    }

    @Test
    void ufillRepeatsTheCommandAfterARepeatCount() throws Exception {
        // An encoded user path: moveto, then a repeat count of 3 (35 - 32) for the rlineto after it,
        // then closepath; it fills the rectangle from 10 10 to 110 50.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n"
                + "0 0 1 setrgbcolor { {10 10 100 0 0 40 -100 0} <0123040a> } ufill showpage\n";
        ImageSaveOptions options = new ImageSaveOptions();
        BufferedImage image = decode(new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(options)[0]);
        assertTrue(options.getExceptions().isEmpty(), options.getExceptions().toString());
        assertTrue(isColour(image, 80, 104, 0, 0, 255), "inside the rectangle");
        assertFalse(isColour(image, 150, 104, 0, 0, 255), "right of it");
    }

    @Test
    void ufillCode2MovesByItsOperandsWithoutALine() throws Exception {
        // moveto 10 10, rmoveto 20 20, then three rlineto: the rectangle from 30 30 to 130 70 alone,
        // with nothing left of x 30 (pixel 40).
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n"
                + "0 0 1 setrgbcolor { {10 10 20 20 100 0 0 40 -100 0} <010223040a> } ufill showpage\n";
        BufferedImage image = decode(new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(new ImageSaveOptions())[0]);
        assertTrue(isColour(image, 133, 77, 0, 0, 255), "inside the rectangle");
        assertFalse(isColour(image, 33, 77, 0, 0, 255), "left of it");
    }

    @Test
    void fileencodingOfAnUndefinedNameLeavesOnlyTheResultOfStopped() throws Exception {
        // The error leaves no value behind: stopped's true is the one operand, so the bar is blue.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n{ /NoSuchEncoding fileencoding } stopped\n"
                + "count 1 eq { 0 0 1 } { 1 0 0 } ifelse setrgbcolor 0 0 144 45 rectfill showpage\n";
        BufferedImage image = decode(new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(new ImageSaveOptions())[0]);
        assertTrue(isColour(image, 72, 120, 0, 0, 255), "blue bar");
    }

    @Test
    void currentoverprintGivesWhatSetoverprintSet() throws Exception {
        // After false setoverprint, currentoverprint is false and the bar is painted blue, not red.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\nfalse setoverprint\n"
                + "currentoverprint { 1 0 0 } { 0 0 1 } ifelse setrgbcolor 0 0 144 45 rectfill showpage\n";
        BufferedImage image = decode(new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(new ImageSaveOptions())[0]);
        assertTrue(isColour(image, 72, 120, 0, 0, 255), "blue bar");
    }

    @Test
    void cieDecodeProceduresAreRunOnTheComponents() throws Exception {
        // Each DecodeABC procedure turns its 1 into 0, so the bar is black, not white.
        String program = "%!PS\n<< /PageSize [144 108] >> setpagedevice\n<< >> setcolorrendering\n"
                + "[/CIEBasedABC << /WhitePoint [0.9505 1 1.089] /DecodeABC [{pop 0} {pop 0} {pop 0}] >>] setcolorspace\n"
                + "1 1 1 setcolor 0 0 144 45 rectfill showpage\n";
        BufferedImage image = decode(new PsDocument(PsToPdfTest.input(program)).saveAsImagesBytes(new ImageSaveOptions())[0]);
        assertTrue(isColour(image, 72, 120, 0, 0, 0), "black bar");
    }

    @Test
    void imageDeviceDrawsAStringAtItsX() throws Exception {
        // A 40 point "I" drawn at x 60 has its stem 80 pixels in, not at the left edge.
        ImageDevice device = new ImageDevice(new Dimension(192, 144));
        device.setSaveOptions(new ImageSaveOptions());
        device.startDocument();
        device.openPage(144, 108);
        Font font = new Font("DejaVu Sans", Font.PLAIN, 40);
        device.setFont(new Type1Font(font, ExternalFontCache.fetchDrFont(font.getFamily(), 40, Font.PLAIN)));
        device.setPaint(Color.BLACK);
        device.drawString("I", 60, 50);
        device.closePage();
        device.endDocument();
        BufferedImage image = decode(device.getImages()[0]);
        assertTrue(isColour(image, 87, 100, 0, 0, 0), "stem at x 60");
        assertFalse(isColour(image, 7, 100, 0, 0, 0), "nothing at x 0");
    }

    @Test
    void aQuarterTurnSetBetweenPagesPlacesTheNextPageAsTheOnesAfter() throws Exception {
        // The first page opened after the turn takes the landscape margins too, so both pages match.
        ImageDevice device = new ImageDevice(new Dimension(144, 108));
        device.setSaveOptions(new ImageSaveOptions());
        device.startDocument();
        device.getProperties().setProperty("ViewingOrientation", new AffineTransform(0, 1, -1, 0, 0, 0));
        device.getProperties().setProperty("PageMargins", new Insets(18, 36, 0, 0));
        for (int page = 0; page < 2; page++) {
            device.openPage(144, 108);
            device.setPaint(Color.BLUE);
            device.fill(new Rectangle(36, 18, 72, 45));
            device.closePage();
        }
        device.endDocument();
        assertArrayEquals(device.getImages()[1], device.getImages()[0]);
    }

    @Test
    void fillAndStrokeTextIsFilledInsideItsOutline() throws Exception {
        // The stem of an 80 point "I" at x 60 is black through, not only along its outline.
        ImageDevice device = new ImageDevice(new Dimension(192, 144));
        device.setSaveOptions(new ImageSaveOptions());
        device.startDocument();
        device.openPage(144, 108);
        Font font = new Font("DejaVu Sans", Font.PLAIN, 80);
        device.setFont(new Type1Font(font, ExternalFontCache.fetchDrFont(font.getFamily(), 80, Font.PLAIN)));
        device.setPaint(Color.BLACK);
        device.setTextRenderingMode(TextRenderingMode.FillAndStroke);
        device.setTextStrokeWidth(1);
        device.drawString("I", 60, 10);
        device.closePage();
        device.endDocument();
        assertTrue(isColour(decode(device.getImages()[0]), 95, 135, 0, 0, 0), "inside of the stem");
    }
}
