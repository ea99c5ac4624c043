/*
 * Builds a PDF coloured tiling pattern whose cell is drawn through the inherited helper at
 * construction time, either as an 8 by 8 hatch bitmap or as an encoded image. The constructor
 * fixes the cell's width and height and whether it repeats. writeExtras later writes these into
 * the pattern dictionary, along with the resources that the helper's drawing collected.
 * getBrushMatrix supplies the texture's transform, and none for hatches. hatchRows and rows turn a
 * hatch style number into a 64-bit mask, which the hatch constructor walks pixel by pixel.
 */
package com.aspose.page.internal.function;

import com.aspose.page.internal.pdf.ContentWriter;
import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.HatchBrush;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * A coloured tiling pattern (PatternType 1) that fills with a hatch brush (an 8 by 8 cell of the
 * background colour with the hatch lines in the foreground colour) or with a texture brush (the
 * image, repeated unless its wrap mode is 0).
 */
class FillPattern extends PatternBase {

    /**
     * Side of a hatch cell in pattern units. It is also the cell size kept for an image whose
     * pixel size cannot be read.
     */
    private static final int CELL = 8;

    /**
     * Null for a hatch pattern, which getBrushMatrix turns into no brush transform.
     */
    private final TextureBrush image;
    private float width = CELL;
    private float height = CELL;
    /**
     * False only for a texture whose wrap mode is 4. writeExtras then writes very large steps
     * instead of the cell size.
     */
    private boolean tiled = true;

    FillPattern(PdfDocument document, HatchBrush hatch) {
        super(document);
        this.image = null;
        // A fully transparent start colour skips the background, so only the hatch pixels are
        // painted and the rest of the cell shows what lies beneath.
        if (hatch.getStartColor().getAlpha() != 0) {
            helper.setFillColor(hatch.getStartColor());
            helper.fillRectangle(0, 0, CELL, CELL);
        }
        helper.setFillColor(hatch.getEndColor());
        // Each set bit paints one 1 by 1 square in the end colour, and clear bits leave the
        // background as it is.
        long rows = hatchRows(hatch.getMode());
        for (int y = 0; y < CELL; y++) {
            for (int x = 0; x < CELL; x++) {
                // Bit 63 - (y * 8 + x) selects pixel (x, y). For example, y = 0, x = 0 reads bit
                // 63, the 0x80 bit of the first row byte, and y = 7, x = 7 reads bit 0.
                if ((rows >>> (63 - (y * CELL + x)) & 1) != 0) {
                    helper.fillRectangle(x, y, 1, 1);
                }
            }
        }
    }

    FillPattern(PdfDocument document, TextureBrush image) {
        super(document);
        this.image = image;
        byte[] data = image.getData();
        try {
            // The image is decoded only to learn its pixel size. ImageIO.read returns null when no
            // reader accepts the data, and then, as on IOException, the cell stays 8 by 8.
            BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(data));
            if (decoded != null) {
                width = decoded.getWidth();
                height = decoded.getHeight();
            }
        } catch (IOException e) {
            // The cell keeps its default size; the image is still drawn into it.
        }
        // Wrap mode 4 gives a pattern that shows a single copy of the image; every other mode
        // repeats it.
        tiled = image.getWrapMode() != 4;
        // The image fills the whole cell, so its pixel size becomes the cell size in pattern
        // units. For example, a 100 by 50 image gives a 100 by 50 cell and BBox.
        helper.drawImage(data, width, height);
    }

    @Override
    public void writeExtras(PdfWriter writer) {
        super.writeExtras(writer);
        // Under the PDF tiling pattern rules, PaintType 1 means the cell carries its own colours,
        // and TilingType 1 asks for constant spacing.
        writer.writeKeyValue("/PaintType", 1);
        writer.writeKeyValue("/TilingType", 1);
        writer.writeKeyValue("/BBox", "[0 0 " + ContentWriter.formatNumber(width) + " " + ContentWriter.formatNumber(height) + "]");
        // An untiled image gets steps so large that a single copy shows.
        writer.writeKeyValue("/XStep", tiled ? width : 32767f);
        writer.writeKeyValue("/YStep", tiled ? height : 32767f);
        // These are the resources the cell drawing referenced during construction, so this
        // dictionary is complete only once a constructor has run.
        writer.write("/Resources");
        writer.beginDictionary();
        resources.writeAll(writer);
        writer.endDictionary();
        writeMatrix(writer);
    }

    @Override
    public void writeDictionary(PdfWriter writer) {
        super.writeDictionary(writer);
        resources.writeAllEntries(writer);
    }

    @Override
    protected int getPatternType() {
        return 1;
    }

    @Override
    protected AffineMatrix getBrushMatrix() {
        // Hatches have no transform. A texture's own transform is passed on, so the repeated image
        // follows the brush's placement.
        return image == null ? null : image.getTransform();
    }

    /**
     * The 8 by 8 cell of a hatch style as 64 bits, row by row from the top, most significant bit
     * first. Styles follow the GDI+ numbering; the patterned styles without a simple line form get
     * the density pattern nearest to them.
     */
    private static long hatchRows(int style) {
        // Style numbers outside 0 to 52 fall to the default, which returns the same mask as style
        // 12.
        switch (style) {
            case 0: return rows(0xFF, 0, 0, 0, 0, 0, 0, 0);                                          // Horizontal
            case 1: return rows(0x80, 0x80, 0x80, 0x80, 0x80, 0x80, 0x80, 0x80);                     // Vertical
            case 2: return rows(0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01);                     // ForwardDiagonal
            case 3: return rows(0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, 0x80);                     // BackwardDiagonal
            case 4: return rows(0xFF, 0x80, 0x80, 0x80, 0x80, 0x80, 0x80, 0x80);                     // Cross
            case 5: return rows(0x81, 0x42, 0x24, 0x18, 0x18, 0x24, 0x42, 0x81);                     // DiagonalCross
            case 6: return rows(0x80, 0, 0, 0, 0x08, 0, 0, 0);                                       // Percent05
            case 7: return rows(0x80, 0, 0x08, 0, 0x80, 0, 0x08, 0);                                 // Percent10
            case 8: return rows(0x88, 0, 0x22, 0, 0x88, 0, 0x22, 0);                                 // Percent20
            case 9: return rows(0x88, 0x22, 0x88, 0x22, 0x88, 0x22, 0x88, 0x22);                     // Percent25
            case 10: return rows(0xAA, 0x44, 0xAA, 0x11, 0xAA, 0x44, 0xAA, 0x11);                    // Percent30
            case 11: return rows(0xAA, 0x55, 0xAA, 0x51, 0xAA, 0x55, 0xAA, 0x15);                    // Percent40
            case 12: return rows(0xAA, 0x55, 0xAA, 0x55, 0xAA, 0x55, 0xAA, 0x55);                    // Percent50
            case 13: return rows(0xAA, 0x77, 0xAA, 0xDD, 0xAA, 0x77, 0xAA, 0xDD);                    // Percent60
            case 14: return rows(0xEE, 0x55, 0xBB, 0x55, 0xEE, 0x55, 0xBB, 0x55);                    // Percent70
            case 15: return rows(0xEE, 0xBB, 0xEE, 0xBB, 0xEE, 0xBB, 0xEE, 0xBB);                    // Percent75
            case 16: return rows(0xF7, 0xFF, 0x7F, 0xFF, 0xF7, 0xFF, 0x7F, 0xFF);                    // Percent80
            case 17: return rows(0xF7, 0xFF, 0xFF, 0xFF, 0x7F, 0xFF, 0xFF, 0xFF);                    // Percent90
            case 18: return rows(0x88, 0x44, 0x22, 0x11, 0x88, 0x44, 0x22, 0x11);                    // LightDownwardDiagonal
            case 19: return rows(0x11, 0x22, 0x44, 0x88, 0x11, 0x22, 0x44, 0x88);                    // LightUpwardDiagonal
            case 20: return rows(0xCC, 0x66, 0x33, 0x99, 0xCC, 0x66, 0x33, 0x99);                    // DarkDownwardDiagonal
            case 21: return rows(0x33, 0x66, 0xCC, 0x99, 0x33, 0x66, 0xCC, 0x99);                    // DarkUpwardDiagonal
            case 22: return rows(0xC1, 0xE0, 0x70, 0x38, 0x1C, 0x0E, 0x07, 0x83);                    // WideDownwardDiagonal
            case 23: return rows(0x83, 0x07, 0x0E, 0x1C, 0x38, 0x70, 0xE0, 0xC1);                    // WideUpwardDiagonal
            case 24: return rows(0x88, 0x88, 0x88, 0x88, 0x88, 0x88, 0x88, 0x88);                    // LightVertical
            case 25: return rows(0xFF, 0, 0, 0, 0xFF, 0, 0, 0);                                      // LightHorizontal
            case 26: return rows(0xAA, 0xAA, 0xAA, 0xAA, 0xAA, 0xAA, 0xAA, 0xAA);                    // NarrowVertical
            case 27: return rows(0xFF, 0, 0xFF, 0, 0xFF, 0, 0xFF, 0);                                // NarrowHorizontal
            case 28: return rows(0xCC, 0xCC, 0xCC, 0xCC, 0xCC, 0xCC, 0xCC, 0xCC);                    // DarkVertical
            case 29: return rows(0xFF, 0xFF, 0, 0, 0xFF, 0xFF, 0, 0);                                // DarkHorizontal
            case 30: return rows(0x88, 0x44, 0x22, 0x11, 0, 0, 0, 0);                                // DashedDownwardDiagonal
            case 31: return rows(0x11, 0x22, 0x44, 0x88, 0, 0, 0, 0);                                // DashedUpwardDiagonal
            case 32: return rows(0xF0, 0, 0, 0, 0x0F, 0, 0, 0);                                      // DashedHorizontal
            case 33: return rows(0x80, 0x80, 0x80, 0x80, 0x08, 0x08, 0x08, 0x08);                    // DashedVertical
            case 34: return rows(0x80, 0x08, 0x40, 0x02, 0x10, 0x01, 0x20, 0x04);                    // SmallConfetti
            case 35: return rows(0xB1, 0x30, 0x03, 0x1B, 0xD8, 0xC0, 0x0C, 0x8D);                    // LargeConfetti
            case 36: return rows(0x81, 0x42, 0x24, 0x18, 0x81, 0x42, 0x24, 0x18);                    // ZigZag
            case 37: return rows(0, 0x18, 0xA4, 0x03, 0, 0x18, 0xA4, 0x03);                          // Wave
            case 38: return rows(0x81, 0x42, 0x24, 0x18, 0x0C, 0x06, 0x03, 0x81);                    // DiagonalBrick
            case 39: return rows(0xFF, 0x80, 0x80, 0x80, 0xFF, 0x08, 0x08, 0x08);                    // HorizontalBrick
            case 40: return rows(0x88, 0x54, 0x22, 0x45, 0x88, 0x14, 0x22, 0x51);                    // Weave
            case 41: return rows(0xAA, 0x55, 0xAA, 0x55, 0xF0, 0xF0, 0xF0, 0xF0);                    // Plaid
            case 42: return rows(0x80, 0x40, 0x80, 0, 0x08, 0x04, 0x08, 0);                          // Divot
            case 43: return rows(0xAA, 0, 0x80, 0, 0x80, 0, 0x80, 0);                                // DottedGrid
            case 44: return rows(0x80, 0, 0x22, 0, 0x08, 0, 0x22, 0);                                // DottedDiamond
            case 45: return rows(0x03, 0x84, 0x48, 0x30, 0x0C, 0x02, 0x01, 0x01);                    // Shingle
            case 46: return rows(0xCC, 0x33, 0xCC, 0x33, 0xCC, 0x33, 0xCC, 0x33);                    // Trellis
            case 47: return rows(0x88, 0x74, 0x72, 0x71, 0x88, 0x47, 0x27, 0x17);                    // Sphere
            case 48: return rows(0xFF, 0x88, 0x88, 0x88, 0xFF, 0x88, 0x88, 0x88);                    // SmallGrid
            case 49: return rows(0x99, 0x66, 0x66, 0x99, 0x99, 0x66, 0x66, 0x99);                    // SmallCheckerBoard
            case 50: return rows(0xF0, 0xF0, 0xF0, 0xF0, 0x0F, 0x0F, 0x0F, 0x0F);                    // LargeCheckerBoard
            case 51: return rows(0x41, 0x22, 0x14, 0x08, 0x14, 0x22, 0x41, 0x80);                    // OutlinedDiamond
            case 52: return rows(0x10, 0x38, 0x7C, 0xFE, 0x7C, 0x38, 0x10, 0);                       // SolidDiamond
            default: return rows(0xAA, 0x55, 0xAA, 0x55, 0xAA, 0x55, 0xAA, 0x55);
        }
    }

    /**
     * Packs the eight row bytes into one long, with the first argument in the top byte. Each step
     * shifts the earlier rows left by 8 and ORs in the next row, masked to 8 bits so that a
     * negative value or one above 255 cannot spill into other rows. Example: rows(0x80, 0, 0, 0,
     * 0, 0, 0, 0) gives 0x8000000000000000, with only bit 63 set.
     */
    private static long rows(int r0, int r1, int r2, int r3, int r4, int r5, int r6, int r7) {
        int[] r = {r0, r1, r2, r3, r4, r5, r6, r7};
        long bits = 0;
        for (int row : r) {
            bits = bits << 8 | (row & 0xFF);
        }
        return bits;
    }
}
