/*
 * Writes the gradient part of a fill style for a LinearGradientBrush: a packed header, then each
 * color stop as a ratio byte and an RGB color.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.LinearGradientBrush;

/**
 * Class writes fill style in SWF format for defined closed shape.
 *
 */
public class FillStyleWriter extends WriterBase {

    public FillStyleWriter(ExportContext output) {
        super(output);
    }

    public void writeFill(LinearGradientBrush fill) {
        getBitWriter().writeUnsignedBits(2, 2, false);
        getBitWriter().writeUnsignedBits(0, 2, false);

        // Without interpolation colors, two stops are written: start at ratio 0 and end at ratio
        // 255.
        if (fill.getInterpolationColors() == null) {
            getBitWriter().writeUnsignedBits(2, 4, false);
            writeColor(fill.getStart(), (byte) 0);
            writeColor(fill.getEnd(), (byte) 255);
        } else {
            // The stop count takes 4 bits, so only 0 to 15 stops fit.
            getBitWriter().writeUnsignedBits(fill.getInterpolationColors().length, 4, false);
            for (int i = 0; i < fill.getInterpolationColors().length; i++) {
                // Offsets scale to ratios: 0.5 gives 127, and 1.0 gives 255, which the cast turns
                // into byte -1 and the mask in writeColor restores to 255.
                writeColor(fill.getInterpolationColors()[i].getColor(), (byte) (fill.getInterpolationColors()[i].getOffset() * 255.0F));
            }
        }
    }

    private void writeColor(Color2 color, byte ratio) {
        getBitWriter().writeByte(ratio & 0xFF);
        getBitWriter().writeRgb(color);
    }

}
