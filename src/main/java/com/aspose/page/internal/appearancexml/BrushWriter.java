/*
 * Serializes a brush as an XML element through the saver's XML writer, choosing the element layout
 * from the brush type id. Solid, hatch, texture, linear gradient and path gradient brushes each
 * get their own element, whose names match what BrushReader looks up. Texture image bytes go into
 * the saver's resource store, and only the returned id is written. Nullable parts such as
 * transforms, blend arrays and interpolation colors are written only when set, while the other
 * values are always written.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.lineend.WrapMode;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.units.RadialGradientBrush;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.HatchBrush;
import com.aspose.page.internal.units.PathGradientBrush;
import com.aspose.page.internal.units.ColorStop;
import com.aspose.page.internal.units.LinearGradientBrush;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.SolidBrush;
import com.aspose.page.internal.units.TilingBrush;

class BrushWriter {
    /**
     * Provides both the XML writer and the resource store that all write methods use.
     */
    private ResourceSaver saver;

    public BrushWriter(ResourceSaver saver) {
        this.saver = saver;
    }

    /**
     * Dispatches on the brush type. Any id outside 0 to 6 throws NotSupportedException.
     */
    public void write(AbstractBrush brush) {
        switch (brush.getBrushType()) {
            case 0:
                this.writeSolidBrush((SolidBrush) brush);
                return;
            case 1:
                this.writeHatchBrush((HatchBrush) brush);
                return;
            case 2:
                this.writeTextureBrush((TextureBrush) brush);
                return;
            case 3:
                this.writeLinearGradientBrush((LinearGradientBrush) brush);
                return;
            case 4:
                this.writeCustomBrush(CastHelper.cast(brush, RadialGradientBrush.class));
                return;
            case 5:
                this.writePathGradientBrush((PathGradientBrush) brush);
                return;
            case 6:
                this.writeUnknownBrush((TilingBrush) brush);
                return;
            default:
                throw new NotSupportedException("Unsupported brush type.");
        }
    }

    private void writeUnknownBrush(TilingBrush brush) {
    }

    private void writeCustomBrush(RadialGradientBrush brush) {
    }

    private void writeSolidBrush(SolidBrush brush) {
        this.saver.getXmlWriter().beginElement("SolidBrush");
        this.saver.getXmlWriter().writeColorElement("Color", brush.getColor());
        this.saver.getXmlWriter().endElement();
    }

    private void writeTextureBrush(TextureBrush brush) {
        this.saver.getXmlWriter().beginElement("TextureBrush");
        // The store returns an existing id when an entry has the same content hash, so repeated
        // images share one id; the reader resolves this id through its own resource store.
        int imageId = this.saver.getResourceStore().add(brush.getData());
        this.saver.getXmlWriter().writeAttribute("ResourceId", imageId);
        // With no transform, the attribute is left out and the reader leaves the brush transform
        // unchanged.
        if (brush.getTransform() != null) {
            this.saver.getXmlWriter().writeRectangleAttribute("Transform", brush.getTransform());
        }

        // WrapMode, Opacity and ImageArea are always written, even at their default values.
        this.saver.getXmlWriter().writeEnumAttribute("WrapMode", brush.getWrapMode(), WrapMode.class);
        this.saver.getXmlWriter().writeFloat("Opacity", brush.getOpacity());
        this.saver.getXmlWriter().writeBoundsElement("ImageArea", brush.getImageArea().copy());
        // Each map entry becomes its own Color element holding a Value color, nested inside a
        // single ColorMap element.
        if (brush.getColorMap() != null) {
            this.saver.getXmlWriter().beginElement("ColorMap");
            Color2[] colorMap = brush.getColorMap();
            int count = colorMap.length;

            for (int index = 0; index < count; ++index) {
                Color2 color = colorMap[index];
                this.saver.getXmlWriter().beginElement("Color");
                this.saver.getXmlWriter().writeColorElement("Value", color);
                this.saver.getXmlWriter().endElement();
            }

            this.saver.getXmlWriter().endElement();
        }

        this.saver.getXmlWriter().endElement();
    }

    private void writeHatchBrush(HatchBrush brush) {
        this.saver.getXmlWriter().beginElement("HatchBrush");
        this.saver.getXmlWriter().writeColorElement("BackgroundColor", brush.getStartColor());
        this.saver.getXmlWriter().writeColorElement("ForegroundColor", brush.getEndColor());
        this.saver.getXmlWriter().writeAttribute("HatchStyle", brush.getMode());
        this.saver.getXmlWriter().endElement();
    }

    private void writeLinearGradientBrush(LinearGradientBrush brush) {
        this.saver.getXmlWriter().beginElement("LinearGradientBrush");
        // Angle takes the value of getWeight and IsScaled (below) takes isClosed; the other values
        // are written under the names the reader requests.
        this.saver.getXmlWriter().writeDouble("Angle", brush.getWeight());
        if (brush.getBlendFactors() != null) {
            this.saver.getXmlWriter().writeFloatArrayAttribute("BlendFactors", brush.getBlendFactors());
        }

        if (brush.getBlendPositions() != null) {
            this.saver.getXmlWriter().writeFloatArrayAttribute("BlendPositions", brush.getBlendPositions());
        }

        if (brush.getEnd() != null) {
            this.saver.getXmlWriter().writeColorElement("EndColor", brush.getEnd());
        }

        this.saver.getXmlWriter().writeBoolean("IsScaled", brush.isClosed());
        if (brush.getStart() != null) {
            this.saver.getXmlWriter().writeColorElement("StartColor", brush.getStart());
        }

        if (brush.getTransform() != null) {
            this.saver.getXmlWriter().writeRectangleAttribute("Transform", brush.getTransform());
        }

        this.saver.getXmlWriter().writeAttribute("WrapMode", brush.getWrapMode());
        this.saver.getXmlWriter().writeBoundsElement("Rectangle", brush.getBounds().copy());
        // Start and end points are written only as a pair, and only when neither is empty; the
        // reader still checks for each one separately.
        if (!brush.getStartPoint().isEmpty() && !brush.getEndPoint().isEmpty()) {
            this.saver.getXmlWriter().writePointElement("StartPoint", brush.getStartPoint());
            this.saver.getXmlWriter().writePointElement("EndPoint", brush.getEndPoint());
        }

        // Each stop becomes a Color element with a Color child and a Position value taken from the
        // stop offset.
        if (brush.getInterpolationColors() != null) {
            this.saver.getXmlWriter().beginElement("InterpolationColors");
            ColorStop[] stops = brush.getInterpolationColors();
            int count = stops.length;

            for (int index = 0; index < count; ++index) {
                ColorStop pair = stops[index];
                this.saver.getXmlWriter().beginElement("Color");
                this.saver.getXmlWriter().writeColorElement("Color", pair.getColor());
                this.saver.getXmlWriter().writeFloat("Position", pair.getOffset());
                this.saver.getXmlWriter().endElement();
            }

            this.saver.getXmlWriter().endElement();
        }

        this.saver.getXmlWriter().endElement();
    }

    /**
     * CenterPoint, FocusScales and WrapMode are always written; blend arrays, transform,
     * interpolation colors and Path appear only when set.
     */
    private void writePathGradientBrush(PathGradientBrush brush) {
        this.saver.getXmlWriter().beginElement("PathGradientBrush");
        if (brush.getBlendFactors() != null) {
            this.saver.getXmlWriter().writeFloatArrayAttribute("BlendFactors", brush.getBlendFactors());
        }

        if (brush.getBlendPositions() != null) {
            this.saver.getXmlWriter().writeFloatArrayAttribute("BlendPositions", brush.getBlendPositions());
        }

        if (brush.getTransform() != null) {
            this.saver.getXmlWriter().writeRectangleAttribute("Transform", brush.getTransform());
        }

        this.saver.getXmlWriter().writeAttribute("WrapMode", brush.getWrapMode());
        // Copies are passed, so the writer never holds the brush's own point instances.
        this.saver.getXmlWriter().writePointElement("CenterPoint", brush.getCenter().copy());
        this.saver.getXmlWriter().writePointElement("FocusScales", brush.getFocusScales().copy());
        if (brush.getInterpolationColors() != null) {
            this.saver.getXmlWriter().beginElement("InterpolationColors");
            ColorStop[] stops = brush.getInterpolationColors();
            int count = stops.length;

            for (int index = 0; index < count; ++index) {
                ColorStop pair = stops[index];
                this.saver.getXmlWriter().beginElement("Color");
                this.saver.getXmlWriter().writeColorElement("Color", pair.getColor());
                this.saver.getXmlWriter().writeFloat("Position", pair.getOffset());
                this.saver.getXmlWriter().endElement();
            }

            this.saver.getXmlWriter().endElement();
        }

        if (brush.getPath() != null) {
            this.saver.getXmlWriter().writeElementObject("Path", brush.getPath());
        }

        this.saver.getXmlWriter().endElement();
    }
}
