/*
 * Reads one brush from the current XML node and rebuilds it as a solid, texture, hatch, linear
 * gradient or path gradient brush. read opens a session on the node's first child, and that
 * child's element name picks one of five private readers. Each reader pulls named values from the
 * ElementReader through one-slot holder arrays. Each reader treats a few properties as required
 * and fails without them, while the rest are applied only when present. Texture image bytes are
 * not inline: the brush carries a resource id that is resolved through the reader's resource
 * store.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.aps.SessionContext;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.lineend.HatchStyle;
import com.aspose.page.internal.lineend.WrapMode;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.HatchBrush;
import com.aspose.page.internal.units.PathGradientBrush;
import com.aspose.page.internal.units.ColorStop;
import com.aspose.page.internal.units.LinearGradientBrush;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.SolidBrush;

class BrushReader {
    /**
     * Source of every named property value; each getter fills element 0 of the holder array it is
     * given and returns whether the property was found.
     */
    private ElementReader properties;
    /**
     * The index in this table chooses the switch case in read. It is separate from the brush types
     * used by BrushWriter.write, which follow another order.
     */
    private static final NameTable brushTypeNames = new NameTable("SolidBrush", "TextureBrush", "HatchBrush", "LinearGradientBrush", "PathGradientBrush");

    public BrushReader(ElementReader properties) {
        this.properties = properties;
    }

    /**
     * Result goes out through tempBrush[0], which is set on every path that returns; true means a
     * brush was built.
     */
    public boolean read(AbstractBrush[] tempBrush) {
        // The brush element is the first child of the current session node, and its element name,
        // not an attribute, selects the brush kind.
        SessionContext context = new SessionContext(SessionContext.current().getNode().getChild(0));
        // The finally block disposes the session even when a case returns from inside the switch.
        try {
            int brushType = brushTypeNames.indexOf(context.getNode().getName());
            switch (brushType) {
                case 0:
                    return this.readSolidBrush(tempBrush);
                case 1:
                    return this.readTextureBrush(tempBrush);
                case 2:
                    return this.readHatchBrush(tempBrush);
                case 3:
                    return this.readLinearGradientBrush(tempBrush);
                case 4:
                    return this.readPathGradientBrush(tempBrush);
                default:
                    break;
            }
        } finally {
            if (context != null) {
                context.dispose();
            }
        }

        // Reached only for a name whose table index is not 0 to 4, so the caller gets false and a
        // cleared slot.
        tempBrush[0] = null;
        return false;
    }

    /**
     * Color is the only property and it is required; without it no brush is built.
     */
    private boolean readSolidBrush(AbstractBrush[] tempBrush) {
        Color2[] tempColor = new Color2[1];
        boolean found = this.properties.getColor("Color", tempColor);
        Color2 c = tempColor[0];
        if (found) {
            tempBrush[0] = new SolidBrush(c);
            return true;
        } else {
            tempBrush[0] = null;
            return false;
        }
    }

    /**
     * ResourceId is the only required property; Transform, WrapMode, Opacity, ImageArea and
     * ColorMap are each applied only when present.
     */
    private boolean readTextureBrush(AbstractBrush[] tempBrush) {
        int[] tempInt = new int[1];
        boolean found = this.properties.getInt("ResourceId", tempInt);
        int imageId = tempInt[0];
        if (found) {
            // ResourceStore.get throws ArgumentException for an id it does not hold, so an unknown
            // id escapes as an exception instead of a false return.
            byte[] imageData = this.properties.getResourceStore().get(imageId);
            TextureBrush image = new TextureBrush(imageData);
            AffineMatrix[] tempMatrix = new AffineMatrix[1];
            found = this.properties.getMatrix("Transform", tempMatrix);
            AffineMatrix transform = tempMatrix[0];
            if (found) {
                image.setTransform(transform);
            }

            int[] tempWrapMode = new int[1];
            found = this.properties.getEnumInt("WrapMode", tempWrapMode, WrapMode.class);
            int wrapMode = tempWrapMode[0];
            if (found) {
                image.setWrapMode(wrapMode);
            }

            float[] tempOpacity = new float[1];
            found = this.properties.getFloat("Opacity", tempOpacity);
            float opacity = tempOpacity[0];
            if (found) {
                image.setOpacity(opacity);
            }

            // The rectangle starts as a fresh instance; copyTo moves whatever the getter left in
            // the holder back into imageArea, and the brush then gets its own copy.
            PdfRectangle imageArea = new PdfRectangle();
            PdfRectangle[] rect = new PdfRectangle[]{imageArea};
            found = this.properties.getRectangle("ImageArea", rect);
            rect[0].copyTo(imageArea);
            if (found) {
                image.setImageArea(imageArea.copy());
            }

            Color2[][] tempColorMap = new Color2[1][];
            found = this.properties.getColorArray("ColorMap", tempColorMap);
            Color2[] colorMap = tempColorMap[0];
            if (found) {
                image.setColorMap(colorMap);
            }

            // The brush is returned even if none of the optional properties were present.
            tempBrush[0] = image;
            return true;
        } else {
            tempBrush[0] = null;
            return false;
        }
    }

    private boolean readHatchBrush(AbstractBrush[] tempBrush) {
        Color2 backgroundColor = null;
        Color2 foregroundColor = null;
        // The value 4 only seeds the holder; after the getter runs, hatchStyle is whatever the
        // holder contains.
        int hatchStyle = 4;
        Color2[] tempBgColor = new Color2[]{backgroundColor};
        Color2[] tempFgColor = new Color2[]{foregroundColor};
        int[] tempHatchStyle = new int[]{hatchStyle};
        // All three properties are required; the && chain stops at the first missing one, so later
        // getters are never called and their holders keep their seed values.
        boolean found = this.properties.getColor("BackgroundColor", tempBgColor) && this.properties.getColor("ForegroundColor", tempFgColor) && this.properties.getEnumInt("HatchStyle", tempHatchStyle, HatchStyle.class);
        backgroundColor = tempBgColor[0];
        foregroundColor = tempFgColor[0];
        hatchStyle = tempHatchStyle[0];
        if (found) {
            // The constructor takes the style first, then foreground, then background.
            tempBrush[0] = new HatchBrush(hatchStyle, foregroundColor, backgroundColor);
            return true;
        } else {
            tempBrush[0] = null;
            return false;
        }
    }

    private boolean readLinearGradientBrush(AbstractBrush[] tempBrush) {
        PdfRectangle rect = new PdfRectangle();
        double angle = 0.0D;
        boolean isScaled = false;
        PdfRectangle[] tempRect = new PdfRectangle[]{rect};
        double[] tempAngle = new double[]{angle};
        boolean[] tempIsScaled = new boolean[]{isScaled};
        // Rectangle, Angle and IsScaled are required; everything read after the brush is created
        // is optional.
        boolean found = this.properties.getRectangle("Rectangle", tempRect) && this.properties.getDouble("Angle", tempAngle) && this.properties.getBoolean("IsScaled", tempIsScaled);
        tempRect[0].copyTo(rect);
        angle = tempAngle[0];
        isScaled = tempIsScaled[0];
        if (found) {
            LinearGradientBrush result = new LinearGradientBrush(rect.copy(), angle, isScaled);
            Color2 startColor = null;
            AffineMatrix matrix = null;
            Color2[] tempColor1 = new Color2[]{startColor};
            found = this.properties.getColor("StartColor", tempColor1);
            startColor = tempColor1[0];
            if (found) {
                result.setStart(startColor);
            }

            // One holder is reused: it is reset to the start color before EndColor is read, and
            // startColor then holds the end color for setEnd.
            tempColor1[0] = startColor;
            found = this.properties.getColor("EndColor", tempColor1);
            startColor = tempColor1[0];
            if (found) {
                result.setEnd(startColor);
            }

            AffineMatrix[] tempMatrix = new AffineMatrix[]{matrix};
            found = this.properties.getMatrix("Transform", tempMatrix);
            matrix = tempMatrix[0];
            if (found) {
                result.setTransform(matrix);
            }

            int[] tempWrapMode = new int[1];
            found = this.properties.getEnumInt("WrapMode", tempWrapMode, WrapMode.class);
            int wrapMode = tempWrapMode[0];
            if (found) {
                result.setWrapMode(wrapMode);
            }

            float[][] tempFactors = new float[1][];
            found = this.properties.getFloatArray("BlendFactors", tempFactors);
            float[] factors = tempFactors[0];
            if (found) {
                result.setBlendFactors(factors);
            }

            // The factors holder is reused the same way, so BlendPositions starts from the
            // BlendFactors result.
            tempFactors[0] = factors;
            found = this.properties.getFloatArray("BlendPositions", tempFactors);
            factors = tempFactors[0];
            if (found) {
                result.setBlendPositions(factors);
            }

            ColorStop[][] tempColors = new ColorStop[1][];
            found = this.properties.getGradientStops("InterpolationColors", tempColors);
            ColorStop[] colors = tempColors[0];
            if (found) {
                result.setInterpolationColors(colors);
            }

            // Both points start as fresh instances and take the holder content through copyTo,
            // whether or not the property was found.
            PointF start = new PointF();
            PointF end = new PointF();
            PointF[] tempPoint = new PointF[]{start};
            found = this.properties.getPoint("StartPoint", tempPoint);
            tempPoint[0].copyTo(start);
            if (found) {
                result.copyStartPointTo(start);
            }

            PointF[] tempEndPoint = new PointF[]{end};
            found = this.properties.getPoint("EndPoint", tempEndPoint);
            tempEndPoint[0].copyTo(end);
            if (found) {
                result.copyEndPointTo(end);
            }

            tempBrush[0] = result;
            return true;
        } else {
            tempBrush[0] = null;
            return false;
        }
    }

    private boolean readPathGradientBrush(AbstractBrush[] tempBrush) {
        PathElement2 path = null;
        PointF center = new PointF();
        PathElement2[] tempPath = new PathElement2[]{path};
        PointF[] tempCenter = new PointF[]{center};
        // Path and CenterPoint are required; the rest is optional.
        boolean found = this.properties.getClipPath("Path", tempPath) && this.properties.getPoint("CenterPoint", tempCenter);
        PathElement2 brushPath = tempPath[0];
        tempCenter[0].copyTo(center);
        if (found) {
            // The brush gets the first child of the clip path element, not the path element
            // itself, plus a copy of the center point.
            PathGradientBrush result = new PathGradientBrush((PathElement2) brushPath.getChild(0), center.copy());
            float[][] tempFactors = new float[][]{null};
            found = this.properties.getFloatArray("BlendFactors", tempFactors);
            float[] factors = tempFactors[0];
            if (found) {
                result.setBlendFactors(factors);
            }

            tempFactors[0] = factors;
            found = this.properties.getFloatArray("BlendPositions", tempFactors);
            factors = tempFactors[0];
            if (found) {
                result.setBlendPositions(factors);
            }

            AffineMatrix[] tempMatrix = new AffineMatrix[]{null};
            found = this.properties.getMatrix("Transform", tempMatrix);
            AffineMatrix transform = tempMatrix[0];
            if (found) {
                result.setTransform(transform);
            }

            int[] tempWrapMode = new int[1];
            found = this.properties.getEnumInt("WrapMode", tempWrapMode, WrapMode.class);
            int wrapMode = tempWrapMode[0];
            if (found) {
                result.setWrapMode(wrapMode);
            }

            ColorStop[][] tempColors = new ColorStop[][]{null};
            found = this.properties.getGradientStops("InterpolationColors", tempColors);
            ColorStop[] colors = tempColors[0];
            if (found) {
                result.setInterpolationColors(colors);
            }

            PointF scales = new PointF();
            PointF[] tempScales = new PointF[]{scales};
            found = this.properties.getPoint("FocusScales", tempScales);
            tempScales[0].copyTo(scales);
            if (found) {
                // A copy is passed, so the brush does not share the local scales instance.
                result.setFocusScales(scales.copy());
            }

            tempBrush[0] = result;
            return true;
        } else {
            tempBrush[0] = null;
            return false;
        }
    }
}
