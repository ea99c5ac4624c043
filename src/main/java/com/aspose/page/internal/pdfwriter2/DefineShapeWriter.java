/*
 * Writes a line style for a Pen. It starts with a byte of 1, the rounded width, and packed cap,
 * join and flag bits. Only for join code 2 does it add the miter limit. The pen's brush follows as
 * a fill record through ShapeRecordWriter.writeShapeRecord.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.units.Pen;

public class DefineShapeWriter extends WriterBase {

    public DefineShapeWriter(ExportContext output) {
        super(output);
    }

    public void writeDefineShape(Pen pen) {
        getBitWriter().writeByte(1);

        /* Pen width */
        getBitWriter().writeShort((short) CommonUtils.roundToInt(pen.getWidth()));

        /* Start cap */
        int startCap = capCode(pen.getStartCap());

        // capCode and joinCode return only 0, 1 or 2, so each fits its 2-bit field.
        getBitWriter().writeUnsignedBits(startCap, 2, false);

        int joinCode = joinCode(pen.getLineJoin());
        getBitWriter().writeUnsignedBits(joinCode, 2, false);

        getBitWriter().writeBitPair(true, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeUnsignedBits(0, 5, false);

        getBitWriter().writeBitPair(false, false);
        int endCap = capCode(pen.getEndCap());
        getBitWriter().writeUnsignedBits(endCap, 2, false);

        // The miter limit short is present only when the join maps to code 2, that is, pen line
        // join 0 or 3.
        if (joinCode == 2) {
            getBitWriter().writeShort((short) CommonUtils.roundToInt(pen.getMiterLimit()));
        }

        ShapeRecordWriter recordWriter = new ShapeRecordWriter(getOutput());
        recordWriter.writeShapeRecord(pen.getBrush());
    }

    /**
     * Write end tag in SwfWriter.
     *
     */
    public void writeEndTag() {
        getBitWriter().writeByte(0);
    }

    /**
     * Maps pen cap values to the written code: 1 or 17 give 2, 2 or 18 give 0, and any other value
     * gives 1.
     */
    private static int capCode(int value) {

        switch (value) {

            case 1:
            case 17: {
                return 2;
            }

            case 2:
            case 18: {
                return 0;
            }

            default: {
                return 1;
            }
        }
    }

    /**
     * Maps pen join values: 0 or 3 give 2, 1 gives 1, 2 gives 0, and any other value falls back to
     * 1.
     */
    private static int joinCode(int value) {

        switch (value) {

            case 0:
            case 3: {
                return 2;
            }

            case 1: {
                return 1;
            }

            case 2: {
                return 0;
            }

            default: {
                return 1;
            }
        }
    }
}
