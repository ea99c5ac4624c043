/*
 * Writes a fill style record for a brush, chosen by its brush type. A solid color is written
 * directly. A hatch pattern or a texture becomes a bitmap fill that refers to an image id from the
 * export context. A linear gradient gets a matrix that maps the gradient square onto the brush
 * bounds. writeShape prefixes the record with a byte of 1, while writeShapeRecord writes the
 * record alone.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.eps.HatchPaintLibrary;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.HatchBrush;
import com.aspose.page.internal.units.LinearGradientBrush;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.SolidBrush;

/**
 * Class writes shape records in SWF format.
 *
 */
public class ShapeRecordWriter extends WriterBase {

    public ShapeRecordWriter(ExportContext output) {
        super(output);
    }

    /**
     * Write end tag to BitWriter.
     */
    public void writeEnd() {
        getBitWriter().writeByte(0);
    }

    /**
     * Write shape record into SwfWriter.
     *
     * @param recordInfo
     *            units for writing
     */
    public void writeShape(AbstractBrush recordInfo) {
        getBitWriter().writeByte(1);
        // Brush types 0 to 3 must match the cast class, or a ClassCastException is thrown. An unknown
        // id falls back to a solid fill in Color2.DEFAULT_COLOR.
        switch (recordInfo.getBrushType()) {
            case 0: {
                writeEndRecord((SolidBrush) recordInfo);
                break;
            }
            case 1: {
                writeLineRecord((HatchBrush) recordInfo);
                break;
            }
            case 2: {
                writeCurveRecord((TextureBrush) recordInfo);
                break;
            }
            case 3: {
                writeFillRecord((LinearGradientBrush) recordInfo);
                break;
            }
            default: {
                writeEndRecord(new SolidBrush(Color2.DEFAULT_COLOR));
            }
        }
    }

    /**
     * Write shape record into SwfWriter without shape identifier.
     *
     * @param recordInfo
     *            units for writing
     */
    public void writeShapeRecord(AbstractBrush recordInfo) {
        // Same dispatch as writeShape, without the leading byte of 1.
        switch (recordInfo.getBrushType()) {
            case 0: {
                writeEndRecord((SolidBrush) recordInfo);
                break;
            }
            case 1: {
                writeLineRecord((HatchBrush) recordInfo);
                break;
            }
            case 2: {
                writeCurveRecord((TextureBrush) recordInfo);
                break;
            }
            case 3: {
                writeFillRecord((LinearGradientBrush) recordInfo);
                break;
            }
            default: {
                writeEndRecord(new SolidBrush(Color2.DEFAULT_COLOR));
            }
        }
    }

    /**
     * Solid fill: a 0 byte followed by the RGB color.
     */
    private void writeEndRecord(SolidBrush recordInfo) {
        getBitWriter().writeByte(0);
        getBitWriter().writeRgb(recordInfo.getColor());
    }

    private void writeLineRecord(HatchBrush recordInfo) {
        // A hatch brush becomes pattern image bytes from HatchPaintLibrary, placed with a default
        // matrix and format 0, so its flag byte is always 64.
        writeBitmapRecord(HatchPaintLibrary.getPatternBytes(recordInfo), null, 0);
    }

    private void writeCurveRecord(TextureBrush recordInfo) {
        writeBitmapRecord(recordInfo.getData(), recordInfo.getMatrix(), recordInfo.getMode());
    }

    private void writeFillRecord(LinearGradientBrush recordInfo) {
        getBitWriter().writeByte((1 << 4));

        // Starts from a copy() of the brush transform, or from a new AffineMatrix when there is
        // none.
        AffineMatrix matrix = recordInfo.getTransform() != null ? recordInfo.getTransform().copy() : new AffineMatrix();
        // The gradient is centred on the brush bounds and scaled so that 32768 units span them.
        // Bounds with x 10, y 20, width 100 and height 50 give a translation of (60, 45) and a
        // scale of about (0.00305, 0.00153).
        matrix.translate(recordInfo.getBounds().getX() + recordInfo.getBounds().getWidth() / 2.0F,
                recordInfo.getBounds().getY() + recordInfo.getBounds().getHeight() / 2.0F, 0);

        matrix.scale(recordInfo.getBounds().getWidth() / 32768.0F, recordInfo.getBounds().getHeight() / 32768.0F, 0);
        getBitWriter().writeMatrix(matrix);

        FillStyleWriter fillStyleWriter = new FillStyleWriter(getOutput());
        fillStyleWriter.writeFill(recordInfo);
    }

    private void writeBitmapRecord(byte[] image, AffineMatrix matrix, int format) {
        /* if transform is not specified */
        if (matrix == null) {
            matrix = new AffineMatrix();
        }
        // The image id for these bytes comes from the export context. Format 4 selects the flag
        // byte 65, and any other format selects 64.
        short imageId = getOutput().getImageId(image);

        /* flags */
        getBitWriter().writeByte((byte) (format == 4 ? 65 : 64) & 0xFF);

        /* image identifier */
        getBitWriter().writeShort(imageId);

        /* write shape transformation matrix */
        getBitWriter().writeMatrix(matrix);
    }
}
