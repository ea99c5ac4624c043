package com.aspose.page.internal.render3;

import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.ColorStop;
import com.aspose.page.internal.units.LinearGradientBrush;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;

/**
 * Writes a path element as an XPS Path: its start with the geometry, transform and clip, the
 * stroke attributes of its pen and its fill. Solid colours become attributes and linear
 * gradients a Path.Fill element; other brushes are reported and left out.
 */
final class BrushWriter {

    private static final String[] LINE_CAPS = {"Flat", "Square", "Round", "Triangle"};
    private static final String[] LINE_JOINS = {"Miter", "Bevel", "Round", "Miter"};

    private BrushWriter() {
    }

    /**
     * Opens the Path element of the path; false (and nothing written) when it neither strokes nor
     * fills.
     */
    static boolean writeBrush(XmlWriter writer, DocumentLogger logger, PathElement2 path) {
        if (path.getPen() == null && path.getBrush() == null) {
            return false;
        }
        PathDataWriter data = new PathDataWriter();
        writer.startElement("Path");
        writer.writeAttribute("Data", data.buildPathData(path));
        if (path.getPoint() != null) {
            writer.writeAttributeValue("RenderTransform", path.getPoint());
        }
        if (path.getPath() != null) {
            writer.writeAttribute("Clip", new PathDataWriter().buildPathData(path.getPath()));
        }
        return true;
    }

    /**
     * The stroke attributes; the stroke colour is written only for a solid pen brush.
     */
    static void writeBrush(XmlWriter writer, DocumentLogger logger, Pen pen) {
        if (pen.getBrush() instanceof SolidBrush) {
            writer.writeAttributeValue("Stroke", scaled(((SolidBrush) pen.getBrush()).getColor(), pen.getBrush().getScale()));
        } else {
            logger.warn(2, "Only solid strokes are written to XPS; the stroke is left out.");
            return;
        }
        writer.writeAttributeValue("StrokeThickness", pen.getWidth());
        writer.writeAttribute("StrokeStartLineCap", LINE_CAPS[index(pen.getStartCap(), LINE_CAPS.length)]);
        writer.writeAttribute("StrokeEndLineCap", LINE_CAPS[index(pen.getEndCap(), LINE_CAPS.length)]);
        writer.writeAttribute("StrokeLineJoin", LINE_JOINS[index(pen.getLineJoin(), LINE_JOINS.length)]);
        writer.writeAttributeValue("StrokeMiterLimit", pen.getMiterLimit());
        float[] dashes = pen.getDashStyle() == 0 ? null : pen.getDashArray();
        if (dashes != null && dashes.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (float dash : dashes) {
                sb.append(sb.length() == 0 ? "" : " ").append(FloatFormatter.format(dash));
            }
            writer.writeAttribute("StrokeDashArray", sb.toString());
            writer.writeAttributeValue("StrokeDashOffset", pen.getDashOffset());
        }
    }

    /**
     * The fill: an attribute for a solid colour, a Path.Fill element for a linear gradient. The
     * gradient element closes the start tag, so it must be the last thing written for the path.
     */
    static void writeBrush(XmlWriter writer, DocumentLogger logger, AbstractBrush brush) {
        if (brush instanceof SolidBrush) {
            writer.writeAttributeValue("Fill", scaled(((SolidBrush) brush).getColor(), brush.getScale()));
        } else if (brush instanceof LinearGradientBrush) {
            LinearGradientBrush gradient = (LinearGradientBrush) brush;
            writer.startElement("Path.Fill");
            writer.startElement("LinearGradientBrush");
            writer.writeAttribute("MappingMode", "Absolute");
            writer.writeAttribute("StartPoint", FloatFormatter.format(gradient.getStartPoint().getX()) + ","
                    + FloatFormatter.format(gradient.getStartPoint().getY()));
            writer.writeAttribute("EndPoint", FloatFormatter.format(gradient.getEndPoint().getX()) + ","
                    + FloatFormatter.format(gradient.getEndPoint().getY()));
            writer.writeAttribute("SpreadMethod", gradient.getWrapMode() == 1 ? "Repeat" : gradient.getWrapMode() == 2 ? "Reflect" : "Pad");
            if (gradient.getTransform() != null) {
                writer.writeAttributeValue("Transform", gradient.getTransform());
            }
            writer.startElement("LinearGradientBrush.GradientStops");
            ColorStop[] stops = gradient.getSegments();
            if (stops != null && stops.length >= 2) {
                for (ColorStop stop : stops) {
                    writeStop(writer, stop.getColor(), stop.getOffset());
                }
            } else {
                writeStop(writer, gradient.getStart(), 0f);
                writeStop(writer, gradient.getEnd(), 1f);
            }
            writer.endNamed("Path.Fill");
        } else {
            logger.warn(2, "This brush type is not written to XPS; the fill is left out.");
        }
    }

    /**
     * Closes the Path element.
     */
    static void endBrush(XmlWriter writer) {
        writer.endNamed("Path");
    }

    private static void writeStop(XmlWriter writer, Color2 color, float offset) {
        writer.startElement("GradientStop");
        writer.writeAttributeValue("Color", color);
        writer.writeAttributeValue("Offset", offset);
        writer.endElement();
    }

    /**
     * The colour with its alpha multiplied by the brush scale, which carries the opacity.
     */
    private static Color2 scaled(Color2 color, float scale) {
        if (scale >= 1f || scale < 0f) {
            return color;
        }
        return new Color2(Math.round(color.getAlpha() * scale), color.getRed(), color.getGreen(), color.getBlue());
    }

    private static int index(int value, int count) {
        return value >= 0 && value < count ? value : 0;
    }
}
