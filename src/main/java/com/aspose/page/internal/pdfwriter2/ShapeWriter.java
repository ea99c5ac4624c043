/*
 * Writes one complete shape definition tag for a path element: id, bounds, fill and line styles,
 * then the edges. Every part goes in order through the context's single bit stream, and TagWriter
 * patches the tag length in at the end.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;

public class ShapeWriter extends WriterBase
{

    public ShapeWriter(ExportContext ectx)
    {
        super(ectx);
    }

    public void writeShape(PathElement2 pathElement, short shapeId)
    {

        TagWriter tagWriter = new TagWriter(getOutput());
        tagWriter.beginTag();
        getBitWriter().writeShort(shapeId);
        PdfRectangle rect = BoundsCalculator.calculateBounds(pathElement);
        getBitWriter().writeRectangle(CommonUtils.roundToInt(rect.getX()), CommonUtils.roundToInt(rect.getY()), CommonUtils.roundToInt(rect.getRight()), CommonUtils.roundToInt(rect.getBottom()));
        getBitWriter().writeRectangle(CommonUtils.roundToInt(rect.getX()), CommonUtils.roundToInt(rect.getY()), CommonUtils.roundToInt(rect.getRight()), CommonUtils.roundToInt(rect.getBottom()));
        getBitWriter().writeUnsignedBits(0, 5, false);
        getBitWriter().writeUnsignedBits(0, 1, false);
        getBitWriter().writeUnsignedBits(0, 1, false);
        getBitWriter().writeUnsignedBits(0, 1, false);
        // A missing brush falls back to the default solid fill colour. So does a path that
        // TransformChecker reports as not chaining back to its start.
        AbstractBrush fillUnit = (pathElement.getBrush() == null || !TransformChecker.isUnchanged(pathElement)) ? new SolidBrush(Color2.DEFAULT_FILL_COLOR) : pathElement.getBrush();
        ShapeRecordWriter writer1 = new ShapeRecordWriter(getOutput());
        writer1.writeShape(fillUnit);
        // Without a pen, a line of width 1 in the default line colour is used.
        Pen pen = (pathElement.getPen() != null) ? pathElement.getPen() : new Pen(Color2.DEFAULT_LINE_COLOR, 1f);
        new DefineShapeWriter(getOutput()).writeDefineShape(pen);
        getBitWriter().writeUnsignedBits(1, 4, false);
        getBitWriter().writeUnsignedBits(1, 4, false);
        // This EdgeWriter writes only fixed records. The path edges go through a separate
        // EdgeWriter inside PlacementWriter, whose position starts at zero. Both write to the same
        // bit stream, so the call order here fixes the order of the records.
        EdgeWriter writer3 = new EdgeWriter(getOutput());
        writer3.writeEndShape();
        writer3.writeEndFill();
        new PlacementWriter(getOutput()).accept(pathElement);
        writer3.writeNoMatrix();
        tagWriter.endTag(TagType.DEFINE_SHAPE4);
    }
}
