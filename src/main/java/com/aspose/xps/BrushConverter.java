/*
 * Converts document brushes into java.awt.Paint objects for drawing. createPaint dispatches on
 * brush type. Solid colors become a Color with opacity folded into alpha. Linear and radial
 * gradients go through builders that receive sorted, normalized color stops and are rendered
 * against the primitive's bounds. Image and visual brushes are drawn into raster tiles, which are
 * mapped from viewbox to viewport and composed with any brush transform; image brush paints can be
 * cached per instance, keyed by a hash of image content and brush geometry.
 */
package com.aspose.xps;

import com.aspose.page.internal.runtime.DecimalFormatter;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.SizeF;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Instances hold the image-brush cache and its flag, so caching only helps when one converter
 * handles many brushes; the static helpers need no instance.
 */
class BrushConverter {
    /**
     * Off by default; it gates both reading and writing of brushCache, and turning it off leaves
     * existing entries in place for when it is turned back on.
     */
    private boolean cacheEnabled = false;
    boolean getCacheEnabled() {
        return cacheEnabled;
    }
    void setCacheEnabled(boolean value) {
        cacheEnabled = value;
    }

    /**
     * Returns null for a null matrix so callers can pass an absent brush transform straight
     * through.
     */
    static AffineTransform toAffineTransform(XpsMatrix matrix) {
        if (matrix == null) {
            return null;
        }

        return fromMatrix(matrix.getMatrix());
    }

    /**
     * AffineTransform takes (m00, m10, m01, m11, m02, m12), so M11 and M22 become the scale terms,
     * M12 and M21 the shears and Dx, Dy the translation; null in gives null out.
     */
    static AffineTransform fromMatrix(com.aspose.page.internal.units.AffineMatrix matrix) {
        if (matrix == null) {
            return null;
        }
        return new AffineTransform(
                matrix.getM11(),
                matrix.getM12(),
                matrix.getM21(),
                matrix.getM22(),
                matrix.getDx(),
                matrix.getDy());
    }

    /**
     * Array indexes 0 to 5 fill the same AffineTransform slots as M11 through Dy in fromMatrix, so
     * the array must hold at least six values.
     */
    static AffineTransform fromMatrixArray(com.aspose.page.internal.lineend.TransformMatrix matrix) {
        if (matrix == null) {
            return null;
        }
        return new AffineTransform(
                matrix.getElements()[0],
                matrix.getElements()[1],
                matrix.getElements()[2],
                matrix.getElements()[3],
                matrix.getElements()[4],
                matrix.getElements()[5]);
    }

    /**
     * Keyed by computeImageBrushHash, so image brushes with equal hashes share one paint; only
     * createImageBrushPaint touches it and nothing here removes entries.
     */
    private Map<Integer, com.aspose.page.internal.geometry2.BrushPaint> brushCache = new HashMap<Integer, com.aspose.page.internal.geometry2.BrushPaint>();

    /**
     * Any brush that is not one of the four checked types falls to the solid-color branch, and a
     * null brush gives a null paint. primitiveBounds is used only by the gradient branches, which
     * size their fill to it.
     */
    Paint createPaint(XpsBrush brush, PdfRectangle primitiveBounds) {
        if (brush == null) {
            return null;
        }

        if (brush instanceof XpsLinearGradientBrush) {
            return createLinearGradientPaint(brush, primitiveBounds);
        } else if (brush instanceof XpsRadialGradientBrush) {
            return createRadialGradientPaint(brush, primitiveBounds);
        } else if (brush instanceof XpsImageBrush) {
            return createImageBrushPaint(brush);
        } else if (brush instanceof XpsVisualBrush) {
            return createVisualBrushPaint(brush);
        } else {
            return createSolidPaint(brush);
        }
    }

    private Paint createSolidPaint(XpsBrush brush) {
        // The fallback expects a solid-color brush; for any other brush type this cast throws
        // ClassCastException.
        Color color = ((XpsSolidColorBrush) brush).getColor().toColor();
        // Opacity is folded into alpha and truncated, e.g. alpha 255 with opacity 0.5 gives 127.5,
        // stored as 127.
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), (int) (color.getAlpha() * brush.getOpacity()));
    }

    private Paint createLinearGradientPaint(XpsBrush brush, PdfRectangle primitiveBounds) {
        XpsLinearGradientBrush linearBrush = (XpsLinearGradientBrush) brush;

        com.aspose.page.internal.geometry2.PointF startPoint = new com.aspose.page.internal.geometry2.PointF(
                (float)linearBrush.getStartPoint().getX(),
                (float)linearBrush.getStartPoint().getY());
        com.aspose.page.internal.geometry2.PointF endPoint = new com.aspose.page.internal.geometry2.PointF(
                (float)linearBrush.getEndPoint().getX(),
                (float)linearBrush.getEndPoint().getY());
        // Black and white are only starting colors; they are replaced when the brush has gradient
        // stops and remain when it has none.
        GradientBrushBuilder fill = new GradientBrushBuilder(startPoint, endPoint,
                com.aspose.page.internal.units.Color2.BLACK, com.aspose.page.internal.units.Color2.WHITE);
        // Any spread method not matched below keeps wrap mode 0 and the fill's default gradient mode.
        fill.setWrapMode(0);
        switch(linearBrush.getSpreadMethod())
        {
            // Each spread method sets a gradient mode and wrap mode pair, and the numeric codes
            // are passed to the builder as they stand.
            case Pad:
                fill.setGradientMode(0);
                fill.setWrapMode(4);
                break;
            case Repeat:
                fill.setGradientMode(1);
                fill.setWrapMode(0);
                break;
            case Reflect:
                fill.setGradientMode(2);
                fill.setWrapMode(1);
                break;
        }

        // Opacity reaches the builder as its scale rather than being baked into the stop colors,
        // matching how createGradientStops leaves alpha untouched.
        fill.setScale(linearBrush.getOpacity());
        // Extension is turned on only for scRGB linear interpolation; every other interpolation
        // mode leaves it off.
        fill.setExtendEnabled(linearBrush.getColorInterpolationMode() == XpsColorInterpolationMode.ScRgbLinearInterpolation);

        if (linearBrush.getGradientStops() != null) {
            fill.setInterpolationColors(createGradientStops(linearBrush.getGradientStops(), false));
        }

        // Identity transforms are skipped so the builder keeps its own default transform.
        if (linearBrush.getTransform() != null && !linearBrush.getTransform().isIdentity()) {
            fill.setTransform(linearBrush.getTransform().getMatrix().copy());
        }

        // createFill renders the builder against primitiveBounds, so the same brush produces a
        // paint sized to each primitive it fills.
        return com.aspose.page.internal.font3.PaintConverter.toPaint(createFill(fill, primitiveBounds));
    }

    /**
     * Builds the radial fill from center, gradient origin and both radii, with the same stop and
     * transform handling as the linear case except that the stops are mirrored.
     */
    private Paint createRadialGradientPaint(XpsBrush brush, PdfRectangle primitiveBounds) {
        XpsRadialGradientBrush radialBrush = (XpsRadialGradientBrush)brush;

        // Both codes stay 0 when the spread method matches none of the cases below.
        int stepCount = 0;
        int stopCount = 0;

        switch(radialBrush.getSpreadMethod())
        {
            case Pad:
                stepCount = 0;
                stopCount = 4;
                break;
            case Repeat:
                stepCount = 1;
                stopCount = 0;
                break;
            case Reflect:
                stepCount = 2;
                stopCount = 1;
                break;
        }

        com.aspose.page.internal.geometry2.PointF center = new com.aspose.page.internal.geometry2.PointF(
                (float)radialBrush.getCenter().getX(),
                (float)radialBrush.getCenter().getY());
        com.aspose.page.internal.geometry2.PointF focus = new com.aspose.page.internal.geometry2.PointF(
                (float)radialBrush.getGradientOrigin().getX(),
                (float)radialBrush.getGradientOrigin().getY());

        // Red and blue are only starting colors, replaced by the brush's stops when it has any.
        ShadowEffect fill = new ShadowEffect(center, focus, radialBrush.getRadiusX(),
                radialBrush.getRadiusY(), com.aspose.page.internal.units.Color2.RED, com.aspose.page.internal.units.Color2.BLUE);
        fill.setStepCount(stepCount);
        fill.setScale(radialBrush.getOpacity());

        if (radialBrush.getGradientStops() != null) {
            fill.setInterpolationColors(createGradientStops(radialBrush.getGradientStops(), true));
        }

        if (radialBrush.getTransform() != null && !radialBrush.getTransform().isIdentity()) {
            fill.setTransform(radialBrush.getTransform().getMatrix().copy());
        }

        // The second value chosen from the spread method is applied as the wrap mode, set last
        // after the stops and transform.
        fill.setWrapMode(stopCount);

        return com.aspose.page.internal.font3.PaintConverter.toPaint(createFill(fill, primitiveBounds));
    }

    /**
     * Converts stop colors to ARGB Color2 without opacity, sorts them by offset and normalizes
     * them so the result starts at offset 0 and ends at 1 where possible; radial gradients then
     * get mirrored offsets. The input list must be non-null.
     */
    private com.aspose.page.internal.units.ColorStop[] createGradientStops(java.util.List<XpsGradientStop> gradientStops,
            boolean isRadial) {
        com.aspose.page.internal.collections.ObjectList<com.aspose.page.internal.units.ColorStop> stops = new com.aspose.page.internal.collections.ObjectList<com.aspose.page.internal.units.ColorStop>();

        for (XpsGradientStop stop : gradientStops) {
            Color color = stop.getColor().toColor();
            // The brush opacity is left to the page converter, which applies it to the whole fill.
            com.aspose.page.internal.units.Color2 c = new com.aspose.page.internal.units.Color2(color.getAlpha(),
                    color.getRed(), color.getGreen(), color.getBlue());
            stops.addItem(new com.aspose.page.internal.units.ColorStop(c, stop.getOffset()));
        }

        // Sorting first keeps the in-range stops in ascending order, which normalizeStops relies
        // on when it returns them unchanged.
        stops.sort(new OffsetComparator());

        com.aspose.page.internal.units.ColorStop[] result = normalizeStops(stops);
        if (isRadial) {
            result = reverseStops(result);
        }

        return result;
    }

    /**
     * Mirrors offsets and order: [0 red, 0.3 blue, 1 green] becomes [0 green, 0.7 blue, 1 red], so
     * offsets stay ascending while the gradient runs from the other end.
     */
    private com.aspose.page.internal.units.ColorStop[] reverseStops(com.aspose.page.internal.units.ColorStop[] stops) {
        com.aspose.page.internal.units.ColorStop[] reversed = new com.aspose.page.internal.units.ColorStop[stops.length];

        for (int i = stops.length - 1; i >= 0; i--) {
            reversed[stops.length - 1 - i] = new com.aspose.page.internal.units.ColorStop(stops[i].getColor(), 1 - stops[i].getOffset());
        }

        return reversed;
    }

    /**
     * Keeps stops with offsets in [0, 1] and synthesizes any missing endpoint from its nearest
     * neighbours on each side. Example: -0.5 red, 0.5 blue and 1.5 green give [0 halfway red-blue,
     * 0.5 blue, 1 halfway blue-green], since both fractions come out as 0.5. Empty input yields an
     * empty array.
     */
    private static com.aspose.page.internal.units.ColorStop[] normalizeStops(com.aspose.page.internal.collections.ObjectList<com.aspose.page.internal.units.ColorStop> stops) {
        boolean zeroOffsExist = false;
        boolean oneOffsExist = false;
        // -3.4028235E38F equals -Float.MAX_VALUE, so the first negative offset always replaces the
        // start value.
        float maxMinusOffs = -3.4028235E38F;
        com.aspose.page.internal.units.Color2 minusOffsStopColor = null;
        float minPlusOffs = Float.MAX_VALUE;
        com.aspose.page.internal.units.Color2 plusOffsStopColor = null;
        float maxBelowOne = -3.4028235E38F;
        com.aspose.page.internal.units.Color2 belowOneStopColor = null;
        float minUnderOne = Float.MAX_VALUE;
        com.aspose.page.internal.units.Color2 underOneStopColor = null;
        List<com.aspose.page.internal.units.ColorStop> filteredStops = new LinkedList<com.aspose.page.internal.units.ColorStop>();

        for (com.aspose.page.internal.units.ColorStop stop : stops) {
            if (stop.getOffset() == 0F) {
                zeroOffsExist = true;
            }

            if (stop.getOffset() == 1F) {
                oneOffsExist = true;
            }

            // Tracks the negative stop closest to 0, the left neighbour for a synthesized 0 stop.
            if (stop.getOffset() < 0F && stop.getOffset() > maxMinusOffs) {
                maxMinusOffs = stop.getOffset();
                minusOffsStopColor = stop.getColor();
            }

            // minPlusOffs is the smallest positive offset, even one above 1, and serves as the
            // right neighbour for a synthesized 0 stop.
            if (stop.getOffset() > 0F) {
                if (stop.getOffset() < minPlusOffs) {
                    minPlusOffs = stop.getOffset();
                    plusOffsStopColor = stop.getColor();
                }

                // The largest offset strictly inside (0, 1) and the smallest above 1 bracket a
                // synthesized 1 stop.
                if (stop.getOffset() < 1F && stop.getOffset() > maxBelowOne) {
                    maxBelowOne = stop.getOffset();
                    belowOneStopColor = stop.getColor();
                }

                if (stop.getOffset() > 1F && stop.getOffset() < minUnderOne) {
                    minUnderOne = stop.getOffset();
                    underOneStopColor = stop.getColor();
                }
            }

            // Only in-range stops survive; out-of-range ones contribute only through the neighbour
            // colors recorded above.
            if (stop.getOffset() >= 0F && stop.getOffset() <= 1F) {
                filteredStops.add(stop);
            }
        }

        // With both endpoints present no synthesis is needed, and stops outside the range are
        // simply dropped.
        if (zeroOffsExist && oneOffsExist) {
            com.aspose.page.internal.units.ColorStop[] result = new com.aspose.page.internal.units.ColorStop[filteredStops.size()];
            result = filteredStops.toArray(result);
            return result;
        }

        List<com.aspose.page.internal.units.ColorStop> tempStopsList = new LinkedList<com.aspose.page.internal.units.ColorStop>();
        if (!zeroOffsExist) {
            // With no negative stop the first positive color is repeated at 0; with only negative
            // stops the nearest one is repeated; with neither, no 0 stop is added.
            if (minusOffsStopColor == null && plusOffsStopColor != null) {
                tempStopsList.add(new com.aspose.page.internal.units.ColorStop(plusOffsStopColor, 0));
            } else if (minusOffsStopColor != null && plusOffsStopColor != null) {
                tempStopsList.add(new com.aspose.page.internal.units.ColorStop(
                        interpolateColor(minusOffsStopColor, plusOffsStopColor, computeStopFraction(0, maxMinusOffs, minPlusOffs)), 0));
            } else if (minusOffsStopColor != null) {
                tempStopsList.add(new com.aspose.page.internal.units.ColorStop(minusOffsStopColor, 0));
            }
        }

        // Re-sorting places the synthesized 0 stop ahead of the filtered ones.
        tempStopsList.addAll(filteredStops);
        Collections.sort(tempStopsList, new StopComparator());

        LinkedList<com.aspose.page.internal.units.ColorStop> clonedStopList = new LinkedList<com.aspose.page.internal.units.ColorStop>();
        clonedStopList.addAll(tempStopsList);

        tempStopsList.clear();
        for (com.aspose.page.internal.units.ColorStop stop : clonedStopList) {
            if (stop.getOffset() < 0F) {
                continue;
            }

            tempStopsList.add(stop);
        }

        // The last fallback copies the color of the current last stop, so a lone stop at 0 gets a
        // matching stop at 1.
        if (!oneOffsExist) {
            if (belowOneStopColor != null && underOneStopColor == null) {
                tempStopsList.add(new com.aspose.page.internal.units.ColorStop(belowOneStopColor, 1));
            } else if (belowOneStopColor != null) {
                tempStopsList.add(new com.aspose.page.internal.units.ColorStop(
                        interpolateColor(belowOneStopColor, underOneStopColor, computeStopFraction(1, maxBelowOne, minUnderOne)), 1));
            } else if (underOneStopColor != null) {
                tempStopsList.add(new com.aspose.page.internal.units.ColorStop(underOneStopColor, 1));
            } else if (!tempStopsList.isEmpty()) {
                tempStopsList.add(new com.aspose.page.internal.units.ColorStop(tempStopsList.get(tempStopsList.size() - 1).getColor(), 1));
            }
        }

        // The array is sized to the list, so toArray fills it in place.
        com.aspose.page.internal.units.ColorStop[] result = new com.aspose.page.internal.units.ColorStop[tempStopsList.size()];
        result = tempStopsList.toArray(result);
        return result;
    }

    /**
     * Blends each ARGB channel linearly; fractions 0 and 1 return the inputs unchanged. Example:
     * red (255,0,0) and blue (0,0,255) at 0.5 give (127.5, 0, 127.5) before conversion to int.
     * Only values above 255 are clamped.
     */
    private static com.aspose.page.internal.units.Color2 interpolateColor(com.aspose.page.internal.units.Color2 startClr, com.aspose.page.internal.units.Color2 endClr, float fraction) {

        if (fraction == 1) {
            return endClr;
        } else if(fraction == 0) {
            return startClr;
        }

        float red = (endClr.getRed() - startClr.getRed()) * fraction + startClr.getRed();
        float green = (endClr.getGreen() - startClr.getGreen()) * fraction + startClr.getGreen();
        float blue = (endClr.getBlue() - startClr.getBlue()) * fraction + startClr.getBlue();
        float alpha = (endClr.getAlpha() - startClr.getAlpha()) * fraction + startClr.getAlpha();

        if (red > 255) {
            red = 255F;
        }
        if (green > 255) {
            green = 255F;
        }
        if (blue > 255) {
            blue = 255F;
        }
        if (alpha > 255) {
            alpha = 255F;
        }

        // Each channel goes through CastHelper.castToInt32 before the color is built.
        return com.aspose.page.internal.units.Color2.fromArgb(com.aspose.page.internal.conversion.CastHelper.castToInt32(Float.valueOf(alpha), 13), com.aspose.page.internal.conversion.CastHelper.castToInt32(Float.valueOf(red), 13), com.aspose.page.internal.conversion.CastHelper.castToInt32(Float.valueOf(green), 13), com.aspose.page.internal.conversion.CastHelper.castToInt32(Float.valueOf(blue), 13));
    }

    /**
     * Position of x between min and max, clamped to [0, 1]; e.g. x 0 between -0.5 and 0.5 gives
     * 0.5. Both callers pass min below x below max, so the result lies strictly between 0 and 1.
     */
    private static float computeStopFraction(float x, float min, float max) {
        if (x < min) {
            return 0F;
        }

        if (x > max) {
            return 1F;
        }

        return (x - min)/(max - min);
    }

    /**
     * Copies the whole image stream into a new buffer wrapped in a ByteStream; rewinding before
     * the read keeps earlier reads from shortening the copy, and rewinding after lets later
     * readers start at 0.
     */
    private com.aspose.page.internal.io.ByteStream decodeImage(XpsImage image) {
        // Only the exact lowercase extension ".wdp" is rejected, with IllegalArgumentException.
        if (image.getExtension().equals(".wdp")) {
            throw new IllegalArgumentException(image.getExtension().toUpperCase() + " images conversion is not supported.");
        }

        byte[] buf = new byte[(int)image.getStream().getLength()];
        image.getStream().seek(0L, 0);
        image.getStream().read(buf, 0, buf.length);
        image.getStream().seek(0L, 0);

        return new com.aspose.page.internal.io.ByteStream(buf, 0, (int) image.getStream().getLength(), false, true);
    }

    /**
     * Cache key for image brushes built from image content hash, viewport, viewbox, opacity, tile
     * mode and transform, accumulated by multiply-by-31 in a long and folded to int by XOR of its
     * high and low 32 bits.
     */
    private int computeImageBrushHash(XpsImageBrush imageBrush) {
        long hash = imageBrush.getImage().getContentHash();
        hash = hash * 31 + DecimalFormatter.getHashCode(imageBrush.getViewport().getX());
        hash = hash * 31 + DecimalFormatter.getHashCode(imageBrush.getViewport().getY());
        hash = hash * 31 + DecimalFormatter.getHashCode(imageBrush.getViewport().getWidth());
        hash = hash * 31 + DecimalFormatter.getHashCode(imageBrush.getViewport().getHeight());
        hash = hash * 31 + DecimalFormatter.getHashCode(imageBrush.getViewbox().getX());
        hash = hash * 31 + DecimalFormatter.getHashCode(imageBrush.getViewbox().getY());
        hash = hash * 31 + DecimalFormatter.getHashCode(imageBrush.getViewbox().getWidth());
        hash = hash * 31 + DecimalFormatter.getHashCode(imageBrush.getViewbox().getHeight());
        hash = hash * 31 + FloatHelper.getHashCode(imageBrush.getOpacity());
        hash = hash * 31 + imageBrush.getTileMode().hashCode();
        // A null transform contributes a fixed constant instead of reaching getMatrix.
        hash = hash * 31 + (imageBrush.getTransform() == null ? XpsMatrix.DEFAULT_HASH_CODE : imageBrush.getTransform().getMatrix().hashCode());
        return (int)hash ^ ((int)(hash >> 32));
    }

    /**
     * Returns the image as an encoded stream that the image loader can read, and writes the source
     * resolution into dstSize[0], a one-element out parameter read afterwards by
     * createImageBrushPaint. The temporary raster is disposed on every path.
     */
    private com.aspose.page.internal.io.BaseStream renderImageSource(XpsImage image, SizeF[] dstSize) {
        com.aspose.page.internal.io.ByteStream encodedImage = decodeImage(image);
        com.aspose.page.internal.geometry2.RasterImage ri = new com.aspose.page.internal.geometry2.RasterImage(encodedImage);
        try {
            dstSize[0] = new SizeF(ri.getHorizontalResolution(), ri.getVerticalResolution());

            com.aspose.page.internal.io.BaseStream dst;
            // JPEG is passed through and the other kept formats (PNG only with a 32bpp alpha pixel format) are saved as PNG;
            // everything else is re-encoded as JPEG at quality 100
            if ((com.aspose.page.internal.imaging.ImageFormat.getBmp().equals(ri.getRawFormat()))
                    || (com.aspose.page.internal.imaging.ImageFormat.getJpeg().equals(ri.getRawFormat()))
                    || ((com.aspose.page.internal.imaging.ImageFormat.getPng().equals(ri.getRawFormat())) && (!com.aspose.page.internal.imaging.ImageFormat.getPng().equals(ri.getRawFormat()) || ((ri.getPixelFormat() == 2498570) || (ri.getPixelFormat() == 925707)))))
            {
                // JPEG input returns the very ByteStream built by decodeImage, so the caller
                // receives and later disposes that same stream; the other kept formats get a new
                // PNG stream.
                if (com.aspose.page.internal.imaging.ImageFormat.getJpeg().equals(ri.getRawFormat())) {
                    dst = encodedImage;
                }
                else {
                    dst = new com.aspose.page.internal.io.ByteStream();
                    ri.save(dst, com.aspose.page.internal.imaging.ImageFormat.getPng());
                }
            }
            else {
                // Quality 100 is passed as the single encoder parameter to the JPEG codec found by
                // findFormat.
                dst = new com.aspose.page.internal.io.ByteStream();
                com.aspose.page.internal.imaging.ImageCodecInfo targetFormat = findFormat(com.aspose.page.internal.imaging.ImageFormat.getJpeg());
                com.aspose.page.internal.imaging.EncoderParameters imageOptions = new com.aspose.page.internal.imaging.EncoderParameters(1);
                imageOptions.getParameters()[0] = new com.aspose.page.internal.imaging.EncoderParameter(com.aspose.page.internal.imaging.Encoder.QUALITY, 100);
                ri.save(dst, targetFormat, imageOptions);
            }

            return dst;
        } finally {
            if (ri != null) {
                ri.dispose();
            }
        }
    }

    /**
     * The image is re-encoded if needed, its viewbox region is drawn into a raster at the image's
     * own resolution, and that raster is saved as PNG bytes for the texture. Each resource sits in
     * its own try/finally, so all are disposed in reverse order of creation even if a later step
     * throws.
     */
    private Paint createImageBrushPaint(XpsBrush brush) {
        XpsImageBrush imageBrush = (XpsImageBrush)brush;

        // The key is computed before any decoding so a cache hit skips all image work.
        int brushHash = computeImageBrushHash(imageBrush);
        if (cacheEnabled) {
            com.aspose.page.internal.geometry2.BrushPaint fill;
            if ((fill = brushCache.get(brushHash)) != null) {
                return fill;
            }
        }

        com.aspose.page.internal.units.AffineMatrix matrix = null;
        if (imageBrush.getTransform() != null && !imageBrush.getTransform().isIdentity()) {
            matrix = imageBrush.getTransform().getMatrix().copy();
        }

        PdfRectangle viewBox = new PdfRectangle((float)imageBrush.getViewbox().getX(), (float)imageBrush.getViewbox().getY(),
                (float)imageBrush.getViewbox().getWidth(), (float)imageBrush.getViewbox().getHeight());
        PdfRectangle viewPort = new PdfRectangle((float)imageBrush.getViewport().getX(), (float)imageBrush.getViewport().getY(),
                (float)imageBrush.getViewport().getWidth(), (float)imageBrush.getViewport().getHeight());

        // The one-element array lets renderImageSource hand back the source resolution.
        SizeF[] imageSize = {null};
        byte[] data;

        com.aspose.page.internal.io.BaseStream bs = null;
        com.aspose.page.internal.geometry2.ImageBase image = null;
        com.aspose.page.internal.geometry2.RasterImage raster = null;
        com.aspose.page.internal.geometry2.TextShaper shaper = null;
        com.aspose.page.internal.io.ByteStream stream = null;

        try {
            bs = renderImageSource(imageBrush.getImage(), imageSize);

            try {
                image = com.aspose.page.internal.geometry2.ImageBase.load(bs);
                // Scale from 96 units per inch to the image's DPI; at 192 DPI a 100×50 viewbox
                // becomes a 200×100 raster.
                float rasterScaleX = imageSize[0].getWidth() / 96.0f;
                float rasterScaleY = imageSize[0].getHeight() / 96.0f;

                try {
                    raster = new com.aspose.page.internal.geometry2.RasterImage(
                            Math.round(viewBox.getWidth() * rasterScaleX),
                            Math.round(viewBox.getHeight() * rasterScaleY));

                    raster.setResolution(imageSize[0].getWidth(), imageSize[0].getHeight());

                    shaper = com.aspose.page.internal.geometry2.TextShaper.fromImage(raster);
                    try {
                        // Scales drawing by loaded resolution over source resolution, which is 1
                        // when both report the same DPI.
                        shaper.setTransform(new com.aspose.page.internal.lineend.TransformMatrix(
                                image.getHorizontalResolution()/imageSize[0].getWidth(),
                                0,
                                0,
                                image.getVerticalResolution()/imageSize[0].getHeight(),
                                0,
                                0));

                        // Offsetting by the scaled negative viewbox origin puts the viewbox corner
                        // at raster (0, 0), so only the viewbox area lands in the tile.
                        shaper.drawImage(image,
                                new com.aspose.page.internal.geometry2.PointF(-viewBox.getX() * rasterScaleX, -viewBox.getY() * rasterScaleY));

                        try {
                            stream = new com.aspose.page.internal.io.ByteStream();
                            raster.save(stream, com.aspose.page.internal.imaging.ImageFormat.getPng());
                            // data is assigned only here, and any exception before this leaves the
                            // method, so data is always set when used below.
                            data = stream.toArray();
                        } finally {
                            if (stream != null) {
                                stream.dispose();
                            }
                        }
                    } finally {
                        if (shaper != null) {
                            shaper.dispose();
                        }
                    }
                } finally {
                    if (raster != null) {
                        raster.dispose();
                    }
                }
            } finally {
                if (image != null) {
                    image.dispose();
                }
            }
        } finally {
            if (bs != null) {
                bs.dispose();
            }
        }

        com.aspose.page.internal.units.TextureBrush textureBrush =
                new com.aspose.page.internal.units.TextureBrush(data, toTileModeCode(imageBrush.getTileMode()));

        // Maps tile pixels to viewport units and moves the tile to the viewport origin. With
        // viewport width 200, viewbox width 100 and 192 DPI the x scale is 200*96/100/192 = 1, so
        // the 200-pixel raster spans exactly the 200-unit viewport.
        com.aspose.page.internal.units.AffineMatrix appliedMatrix =
                new com.aspose.page.internal.units.AffineMatrix(
                        viewPort.getWidth() * 96.0f / viewBox.getWidth() / imageSize[0].getWidth(),
                        0,
                        0,
                        viewPort.getHeight() * 96.0f / viewBox.getHeight() / imageSize[0].getHeight(),
                        viewPort.getX(),
                        viewPort.getY());

        // The brush's own transform is set first and then multiplied by the viewport mapping, so
        // both apply to the tile.
        if (matrix != null) {
            textureBrush.setTransform(matrix);
            textureBrush.getTransform().multiply(appliedMatrix);
        } else {
            textureBrush.setTransform(appliedMatrix);
        }

        textureBrush.setOpacity(imageBrush.getOpacity());
        com.aspose.page.internal.geometry2.BrushPaint result = com.aspose.page.internal.font3.PaintConverter.toPaint(textureBrush);
        // Stored only when caching is on; with it off every call rebuilds the paint.
        if (cacheEnabled) {
            brushCache.put(brushHash, result);
        }
        return result;
    }

    /**
     * Renders the brush's visual through a fresh page converter at scale 1 and wraps it as a
     * texture; primitive bounds play no part. A brush without a visual raises
     * IllegalArgumentException before any rendering.
     */
    public Paint createVisualBrushPaint(XpsBrush brush) {
        XpsVisualBrush visualBrush = (XpsVisualBrush)brush;
        int tileModeInt = toTileModeCode(visualBrush.getTileMode());
        com.aspose.page.internal.units.AffineMatrix matrix = null;
        if (visualBrush.getTransform() != null && !visualBrush.getTransform().isIdentity()) {
            matrix = visualBrush.getTransform().getMatrix().copy();
        }

        PdfRectangle viewBox = new PdfRectangle((float)visualBrush.getViewbox().getX(), (float)visualBrush.getViewbox().getY(),
                (float)visualBrush.getViewbox().getWidth(), (float)visualBrush.getViewbox().getHeight());
        PdfRectangle viewPort = new PdfRectangle((float)visualBrush.getViewport().getX(), (float)visualBrush.getViewport().getY(),
                (float)visualBrush.getViewport().getWidth(), (float)visualBrush.getViewport().getHeight());

        if (visualBrush.getVisual() == null) {
            throw new IllegalArgumentException("The VisualBrush doesn't contain the Visual element.");
        }

        com.aspose.page.internal.blend.Element2 visual = renderVisual(visualBrush.getVisual(), 1);
        com.aspose.page.internal.units.TextureBrush tileImage = renderVisualTile(
                visual, viewBox, viewPort, tileModeInt, matrix, visualBrush.getOpacity());
        return com.aspose.page.internal.font3.PaintConverter.toPaint(tileImage);
    }

    /**
     * Linear search over the registered encoders for the one whose format id equals the format's
     * GUID; returns null when none matches.
     */
    static com.aspose.page.internal.imaging.ImageCodecInfo findFormat(com.aspose.page.internal.imaging.ImageFormat rasterFormat) {
        for (com.aspose.page.internal.imaging.ImageCodecInfo bmpFormat : com.aspose.page.internal.imaging.ImageCodecInfo.getImageEncoders()) {
            if (bmpFormat.getFormatId().equals(rasterFormat.getGuid()))
                return bmpFormat;
        }
        return null;
    }

    /**
     * Each call builds a new converter with default rendering options, so no state is shared
     * between visual brushes.
     */
    private com.aspose.page.internal.blend.Element2 renderVisual(XpsElement visual, float scale) {
        XpsPageConverter converter = new XpsPageConverter(scale, new com.aspose.xps.rendering.XpsRenderingOptions());
        return converter.renderElement(visual);
    }

    /**
     * Draws the rendered visual into a viewport-sized raster at 96 DPI with the viewbox scaled to
     * fill it, then wraps the raster as a PNG texture placed at the viewport origin and composed
     * with the brush transform.
     */
    private static com.aspose.page.internal.units.TextureBrush renderVisualTile(com.aspose.page.internal.blend.Element2 visual, PdfRectangle viewBox, PdfRectangle viewPort,
            int tileMode, com.aspose.page.internal.units.AffineMatrix matrix, float opacity) {
        // Sizes are rounded up, so a viewport 100.2 units wide still gets a 101-pixel raster.
        com.aspose.page.internal.geometry2.RasterImage raster = new com.aspose.page.internal.geometry2.RasterImage((int)Math.ceil(viewPort.getWidth()),
                (int)Math.ceil(viewPort.getHeight()), 2498570);
        raster.setResolution(96.0f, 96.0f);

        com.aspose.page.internal.geometry2.TextShaper renderer = com.aspose.page.internal.geometry2.TextShaper.fromImage(raster);

        com.aspose.page.internal.units.TextureBrush tileImage = null;

        try {
            Disposable ms = new com.aspose.page.internal.io.ByteStream();
            try {
                renderer.setSmoothingMode(2);

                // Example: a viewport 200 wide over a viewbox 100 wide gives 2 × 0.75 = 1.5 as the
                // x scale.
                float scaleX = (viewPort.getWidth() / viewBox.getWidth()) * 0.75f;
                float scaleY = (viewPort.getHeight() / viewBox.getHeight()) * 0.75f;

                // The translation is the negative viewbox origin times the scale, so the viewbox
                // corner maps to raster (0, 0).
                renderer.setTransform(new com.aspose.page.internal.lineend.TransformMatrix(scaleX, 0, 0, scaleY, -viewBox.getX() * scaleX, -viewBox.getY() * scaleY));
                com.aspose.xps.rendering.RenderingFacade.renderPage(visual, renderer);

                tileImage = new com.aspose.page.internal.units.TextureBrush(raster, tileMode);
                tileImage.setImageFormat(com.aspose.page.internal.imaging.ImageFormat.getPng());

                // Unlike the image brush path, only a translation is applied here because the
                // raster already has the viewport's size.
                com.aspose.page.internal.units.AffineMatrix visualMatrix = new com.aspose.page.internal.units.AffineMatrix(1, 0, 0, 1,
                        viewPort.getX(), viewPort.getY());
                if (matrix != null) {
                    tileImage.setTransform(matrix);
                    tileImage.getTransform().multiply(visualMatrix);
                } else {
                    tileImage.setTransform(visualMatrix);
                }

                // Opacity is stored on the texture rather than drawn into the raster.
                tileImage.setOpacity(opacity);
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
        } finally {
            if (renderer != null) {
                renderer.dispose();
            }
        }

        // Always assigned by now, since any failure above leaves the method through the finally
        // blocks.
        return tileImage;
    }

    /**
     * FlipX, FlipY, FlipXY, None and Tile map to 1, 2, 3, 4 and 0; any other value gets 4, the
     * same code as None. A null mode throws NullPointerException from the switch.
     */
    private static int toTileModeCode(XpsTileMode xpsTileMode) {
        switch (xpsTileMode) {
            case FlipX:
                return 1;
            case FlipY:
                return 2;
            case FlipXY:
                return 3;
            case None:
                return 4;
            case Tile:
                return 0;
            default:
                return 4;
        }
    }

    /**
     * Renders either gradient builder against the bounds; any other brush object yields null.
     */
    private com.aspose.page.internal.units.TextureBrush createFill(com.aspose.page.internal.units.AbstractBrush fillObject, PdfRectangle bounds) {
        if (fillObject instanceof GradientBrushBuilder)
            return ((GradientBrushBuilder) fillObject).buildGradientBrush(bounds);

        if (fillObject instanceof ShadowEffect)
            return ((ShadowEffect) fillObject)
                    .renderShadow(bounds);

        return null;
    }

    /**
     * Non-static inner comparator for ObjectList.sort; it orders ColorStop arguments by ascending
     * offset through FloatHelper.compare.
     */
    private class OffsetComparator extends com.aspose.page.internal.collections.ComparatorBase {
        public int compareByOffset(com.aspose.page.internal.units.ColorStop x, com.aspose.page.internal.units.ColorStop y) {
            return FloatHelper.compare(x.getOffset(), y.getOffset());
        }

        @Override
        public int compare(Object x, Object y) {
            return compareByOffset((com.aspose.page.internal.units.ColorStop) x, (com.aspose.page.internal.units.ColorStop) y);
        }
    }

    /**
     * Same offset ordering as OffsetComparator, typed for Collections.sort.
     */
    private static class StopComparator implements Comparator<com.aspose.page.internal.units.ColorStop> {
        public int compareByOffset(com.aspose.page.internal.units.ColorStop x, com.aspose.page.internal.units.ColorStop y) {
            return FloatHelper.compare(x.getOffset(), y.getOffset());
        }

        @Override
        public int compare(com.aspose.page.internal.units.ColorStop x, com.aspose.page.internal.units.ColorStop y) {
            return compareByOffset(x, y);
        }
    }
}
