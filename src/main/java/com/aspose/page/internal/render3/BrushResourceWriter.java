/*
 * Writes brushes as XML brush elements. A solid color becomes a SolidColorBrush, a zero-weight
 * linear gradient becomes a LinearGradientBrush with GradientStop children, and every other brush
 * kind becomes an ImageBrush. For image brushes, the hatch, texture, radial, path-gradient, tiling
 * and angled linear brushes are turned into image bytes. Those bytes are registered through
 * brushResources.addImage and referenced by the returned id. The rasterize helpers draw onto a
 * raster canvas and return a TextureBrush whose transform places the image back at the source
 * bounds. writeTextureBrush then hands that brush to writeImageBrush. Each writer closes every
 * element it opens.
 */
package com.aspose.page.internal.render3;

import com.aspose.page.internal.runtime.DoubleUtils;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.system.MathUtils;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.units.SolidBrush;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.lineend.LineEndContext;
import com.aspose.page.internal.lineend.RenderTarget;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.io.MemoryStream;

/**
 * Only static helpers and no fields, so calls share no state beyond the XmlWriter and
 * brushResources passed in.
 */
public class BrushResourceWriter {
    /**
     * Dispatches on the numeric brush type code 0 to 6. Each case casts to the matching brush
     * class, so a type code that disagrees with the runtime class fails with a ClassCastException.
     * Any other code throws UnsupportedOperationException.
     */
    public static void writeBrush(XmlWriter xr, DocumentLogger brushResources, com.aspose.page.internal.units.AbstractBrush brush) {
        switch (brush.getBrushType()) {
            case 0:
                writeSolidBrush(xr, (SolidBrush) brush);
                break;
            case 1:
                writeHatchBrush(xr, brushResources, (com.aspose.page.internal.units.HatchBrush) brush);
                break;
            case 2:
                writeTextureBrush(xr, brushResources, (com.aspose.page.internal.units.TextureBrush) brush);
                break;
            case 3:
                writeLinearGradientBrush(xr, brushResources, (com.aspose.page.internal.units.LinearGradientBrush) brush);
                break;
            // Types 4, 5 and 6 are first rasterized into a TextureBrush and then written the same
            // way as a texture brush of type 2.
            case 4: {
                // A radial gradient without a shape (non-positive radius) writes nothing.
                com.aspose.page.internal.units.TextureBrush radialTexture = rasterizeRadialGradientBrush((com.aspose.page.internal.units.RadialGradientBrush) brush);
                if (radialTexture != null) {
                    writeTextureBrush(xr, brushResources, radialTexture);
                }
                break;
            }
            case 5:
                // Unlike the radial case, the rasterized result is passed on without a null check.
                writeTextureBrush(xr, brushResources, rasterizePathGradientBrush((com.aspose.page.internal.units.PathGradientBrush) brush));
                break;
            case 6:
                writeTextureBrush(xr, brushResources, rasterizeTilingBrush((com.aspose.page.internal.units.TilingBrush) brush));
                break;
            default:
                throw new UnsupportedOperationException("Unsupported brush type.");
        }
    }

    /**
     * Registers imageBuffer with brushResources and writes one ImageBrush element referencing the
     * returned id. The Viewbox always covers the whole image, while the Viewport comes from
     * bounds.
     */
    public static void writeImageBrush(XmlWriter xr, DocumentLogger brushResources, byte[] imageBuffer, com.aspose.page.internal.geometry2.ImageBase format, PdfRectangle bounds, int spreadMethod, com.aspose.page.internal.units.AffineMatrix transform, float opacity) {
        ImageResource imageResource = brushResources.addImage(imageBuffer, format);
        xr.startElement("ImageBrush");
        xr.writeAttribute("ImageSource", imageResource.getId());
        com.aspose.page.internal.imageinfo.ImageInfo imageInfo = imageResource.getImageInfo();
        // The Viewbox size is the image's width and height from ImageInfo, converted by
        // XpsUtils.convertSize.
        xr.writeAttributeValue("Viewbox", new PdfRectangle(0.0f, 0.0f, (float) XpsUtils.convertSize(imageInfo.getWidth()), (float) XpsUtils.convertSize(imageInfo.getHeight())).clone());
        // With a non-empty format region, bounds is overwritten in place by format.mapBounds. This
        // is why the callers in this class pass cloned rectangles.
        if (!com.aspose.page.internal.images.ImageRegion.isNullOrEmpty(format)) {
            format.mapBounds(bounds.clone()).copyTo(bounds);
        }
        // A non-positive width or height falls back to the image's own width or height. For
        // example, a 0-wide bounds on a 64-pixel-wide image gives a Viewport width of 64.
        xr.writeAttributeValue("Viewport", new PdfRectangle(bounds.getX(), bounds.getY(), (bounds.getWidth() > 0.0f) ? bounds.getWidth() : (float) imageInfo.getWidth(), (bounds.getHeight() > 0.0f) ? bounds.getHeight() : (float) imageInfo.getHeight()).clone());
        xr.writeAttribute("ViewboxUnits", "Absolute");
        xr.writeAttribute("ViewportUnits", "Absolute");
        if (transform != null) {
            xr.writeAttributeValue("Transform", transform);
        }
        // The numeric spreadMethod code is turned into TileMode text by FloatFormatter.tileMode.
        xr.writeAttribute("TileMode", FloatFormatter.tileMode(spreadMethod));
        // The value -3.4028235E+38f and any value of 1 or more are skipped, so Opacity is written
        // only for values below 1.
        if (opacity != -3.4028235E+38f && opacity < 1.0f) {
            xr.writeAttributeValue("Opacity", opacity);
        }
        xr.endElement();
    }

    /**
     * The brush scale is used as the opacity, under the same skip rule as in writeImageBrush.
     */
    private static void writeSolidBrush(XmlWriter xr, SolidBrush brush) {
        xr.startElement("SolidColorBrush");
        xr.writeAttributeValue("Color", brush.getColor());
        if (brush.getScale() != -3.4028235E+38f && brush.getScale() < 1.0f) {
            xr.writeAttributeValue("Opacity", brush.getScale());
        }
        xr.endElement();
    }

    private static void writeLinearGradientBrush(XmlWriter xr, DocumentLogger brushResources, com.aspose.page.internal.units.LinearGradientBrush shape) {
        // Only a weight equal to zero takes the vector path; any other weight goes to
        // rasterization below.
        if (DoubleUtils.areEqual(shape.getWeight(), 0.0d)) {
            xr.startElement("LinearGradientBrush");
            xr.writeAttribute("MappingMode", "Absolute");
            // If either point is empty, the gradient runs along the top edge of the bounds. For
            // example, bounds (10,20,100,50) give StartPoint 10,20 and EndPoint 110,20.
            if (!shape.getStartPoint().isEmpty() && !shape.getEndPoint().isEmpty()) {
                xr.writeAttribute("StartPoint", FloatFormatter.format(shape.getStartPoint().getX()) + "," + FloatFormatter.format(shape.getStartPoint().getY()));
                xr.writeAttribute("EndPoint", FloatFormatter.format(shape.getEndPoint().getX()) + "," + FloatFormatter.format(shape.getEndPoint().getY()));
            } else {
                xr.writeAttribute("StartPoint", FloatFormatter.format(shape.getBounds().getX()) + "," + FloatFormatter.format(shape.getBounds().getY()));
                xr.writeAttribute("EndPoint", FloatFormatter.format(shape.getBounds().getRight()) + "," + FloatFormatter.format(shape.getBounds().getY()));
            }

            // Wrap mode 1 gives Reflect and 4 gives Pad; every other code gives Repeat.
            if (shape.getWrapMode() == 1) {
                xr.writeAttribute("SpreadMethod", "Reflect");
            } else if (shape.getWrapMode() == 4) {
                xr.writeAttribute("SpreadMethod", "Pad");
            } else {
                xr.writeAttribute("SpreadMethod", "Repeat");
            }

            if (shape.getTransform() != null) {
                xr.writeAttributeValue("Transform", shape.getTransform());
            }
            xr.startElement("LinearGradientBrush.GradientStops");
            // With no segments, the start and end colors become stops at 0 and 1. Otherwise each
            // ColorStop is written unchanged, in array order.
            if (shape.getSegments() == null) {
                writeGradientStop(xr, shape.getStart(), 0.0f);
                writeGradientStop(xr, shape.getEnd(), 1.0f);
            } else {
                for (com.aspose.page.internal.units.ColorStop stop : shape.getSegments()) {
                    writeGradientStop(xr, stop.getColor(), stop.getOffset());
                }
            }
            // Two endElement calls are needed: the first closes GradientStops and the second
            // closes LinearGradientBrush.
            xr.endElement();
            xr.endElement();
        } else {
            // an angled gradient is written as a rasterized image
            if (!((shape.getStartPoint().isEmpty()) || (shape.getEndPoint().isEmpty())) || !(shape.getBounds().isEmpty())) {
                // Runs when both points are present or the bounds are non-empty; if neither holds,
                // nothing is written for this brush.
                writeTextureBrush(xr, brushResources, rasterizeLinearGradientBrush(shape));
            }
        }
    }

    private static void writeGradientStop(XmlWriter xr, com.aspose.page.internal.units.Color2 color, float offset) {
        xr.startElement("GradientStop");
        xr.writeAttributeValue("Color", color);
        xr.writeAttributeValue("Offset", offset);
        xr.endElement();
    }

    private static void writeHatchBrush(XmlWriter xr, DocumentLogger brushResources, com.aspose.page.internal.units.HatchBrush brush) {
        // The hatch pattern bytes are written with no format region, empty bounds, spread code 0,
        // no transform and the brush scale as opacity. The empty bounds make the Viewport take the
        // image size.
        writeImageBrush(xr, brushResources, com.aspose.eps.HatchPaintLibrary.getPatternBytes(brush), null, PdfRectangle.EMPTY.clone(), 0, null, brush.getScale());
    }

    private static void writeTextureBrush(XmlWriter xr, DocumentLogger brushResources, com.aspose.page.internal.units.TextureBrush brush) {
        // The image header is read from the bytes to get the physical width and height, which
        // become the Viewport. The brush wrap mode is passed on as the spread method.
        byte[] imageBuffer = brush.getData();
        com.aspose.page.internal.imageinfo.ImageInfo imageInfo = com.aspose.page.internal.imageinfo.ImageUtils.readImageInfo(imageBuffer);
        writeImageBrush(xr, brushResources, imageBuffer, null, new PdfRectangle(0.0f, 0.0f, imageInfo.getPhysicalWidth(), imageInfo.getPhysicalHeight()).clone(), brush.getWrapMode(), brush.getTransform().clone(), brush.getScale());
    }

    private static com.aspose.page.internal.units.TextureBrush rasterizeRadialGradientBrush(com.aspose.page.internal.units.RadialGradientBrush brush) {
        // A null result from createGradientShape, which happens for a non-positive radius, becomes
        // a null texture that writeBrush skips.
        RenderTarget gp = BrushResourceWriter.createGradientShape(brush.getCenterX(), brush.getCenterY(), brush.getRadius(), brush.getFocusX(), brush.getFocusY(), brush.getSegments(), brush.getTransform());
        if (gp == null) {
            return null;
        }
        return rasterizeBrush(gp, brush.getBounds().clone(), brush.getTransform(), brush.isCropped());
    }

    private static com.aspose.page.internal.units.TextureBrush rasterizeBrush(RenderTarget gp, PdfRectangle srcBounds, com.aspose.page.internal.units.AffineMatrix transform, boolean crop) {
        // An empty srcBounds is filled in place with the shape rectangle from gp, so the rest of
        // the method sees the real area.
        if (srcBounds.isEmpty()) {
            gp.getRectangle().copyTo(srcBounds);
        }
        // The canvas is the bounds size rounded up. For example, 10.2 by 5.0 gives an 11 by 5
        // pixel canvas.
        com.aspose.page.internal.geometry2.RasterImage canvas = new com.aspose.page.internal.geometry2.RasterImage(
                com.aspose.page.internal.conversion.Convert.toInt(Double.valueOf(MathUtils.ceiling((double) srcBounds.getWidth())), 14),
                com.aspose.page.internal.conversion.Convert.toInt(Double.valueOf(MathUtils.ceiling((double) srcBounds.getHeight())), 14));
        com.aspose.page.internal.geometry2.TextShaper g = com.aspose.page.internal.geometry2.TextShaper.fromImage(canvas);
        try {
            Disposable clipStream = new MemoryStream();
            try {
                // move the gradient shape to the origin of the rasterized area
                if (crop) {
                    // With crop set, the shape itself is moved; otherwise its transform is
                    // translated with order code 1. Either way the bounds origin lands at pixel
                    // 0,0.
                    gp.translate(-srcBounds.getX(), -srcBounds.getY());
                } else {
                    gp.translateTransform(-srcBounds.getX(), -srcBounds.getY(), 1);
                }
                // fill the background with the first color, then draw the gradient to the canvas
                g.fillRectangle(new com.aspose.page.internal.drawing.SolidBrush(gp.getInterpolationColors().getColors()[0].clone()), 0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
                g.fillRectangle(gp, 0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());

                // return the image rasterized
                com.aspose.page.internal.units.TextureBrush img = new com.aspose.page.internal.units.TextureBrush(canvas);
                img.setFormat(ImageFormat.getDefault());
                // Wrap code 4 reaches writeImageBrush as the spread method.
                img.setWrapMode(4);
                // The translation places the image back at the bounds origin, undoing the shift
                // above. For example, bounds at 20,30 are drawn at 0,0 and then placed at 20,30.
                img.setTransform(new com.aspose.page.internal.units.AffineMatrix(1.0f, 0.0f, 0.0f, 1.0f, srcBounds.getX(), srcBounds.getY()));
                return img;
            } finally {
                if (clipStream != null) {
                    clipStream.dispose();
                }
            }
        } finally {
            if (g != null) {
                g.dispose();
            }
        }
    }

    /**
     * Builds a circle-shaped gradient path. Its focus point is tx,ty and its colors come from
     * buildGradientStops. transform must be non-null and colorStopOffsets must be non-empty,
     * because both are dereferenced without checks.
     */
    static RenderTarget createGradientShape(float cx, float cy, float radius, float tx, float ty, com.aspose.page.internal.units.ColorStop[] colorStopOffsets, com.aspose.page.internal.units.AffineMatrix transform) {
        // no shape for a non-positive radius
        if (radius <= 0.0f) {
            return null;
        }

        com.aspose.page.internal.lineend.PathBuilder gp2 = new com.aspose.page.internal.lineend.PathBuilder();
        // The circle's bounding box for center (50,50) and radius 10 is (40,40,20,20).
        gp2.addEllipse(cx - radius, cy - radius, radius * 2.0f, radius * 2.0f);
        RenderTarget gp = new RenderTarget(gp2);
        gp.setCenterPoint(new PointF(tx, ty));
        gp.setInterpolationColors(buildGradientStops(colorStopOffsets));
        gp.setTransform(new com.aspose.page.internal.lineend.TransformMatrix(transform.getM11(), transform.getM12(), transform.getM21(), transform.getM22(), transform.getDx(), transform.getDy()));
        return gp;
    }

    /**
     * Pairs the original offsets with the reversed colors and pads a missing 0 or 1 stop with the
     * nearest color. For example, offsets 0.2,0.8 with colors A,B give positions 0,0.2,0.8,1 and
     * colors B,B,A,A. An empty array fails at the first index.
     */
    private static com.aspose.page.internal.drawing2d.ColorBlend buildGradientStops(com.aspose.page.internal.units.ColorStop[] colorStopOffsets) {
        com.aspose.page.internal.drawing2d.ColorBlend blend = new com.aspose.page.internal.drawing2d.ColorBlend();

        // add a stop at 0.0 or/and 1.0 if not present
        int len = colorStopOffsets.length;
        boolean addZeroStop = false;
        boolean addOneStop = false;

        // store the stop colors in reverse order
        com.aspose.page.internal.collections.GenericList<com.aspose.page.internal.units.Color2> stopColors = new com.aspose.page.internal.collections.GenericList<com.aspose.page.internal.units.Color2>();
        for (com.aspose.page.internal.units.ColorStop stop : colorStopOffsets) {
            stopColors.add(stop.getColor());
        }

        stopColors.reverse();

        if (colorStopOffsets[0].getOffset() > 0.0f) {
            len++;
            addZeroStop = true;
        }

        if (colorStopOffsets[colorStopOffsets.length - 1].getOffset() < 1.0f) {
            len++;
            addOneStop = true;
        }

        // create positions and colors vectors
        com.aspose.page.internal.drawing.Color[] c = new com.aspose.page.internal.drawing.Color[len];
        for (int i = 0; i < len; i++) {
            c[i] = new com.aspose.page.internal.drawing.Color();
        }
        blend.setPositions(new float[len]);
        blend.setColors(c);

        int colorPos = 0;
        float position = 0;
        com.aspose.page.internal.drawing.Color brushColor = com.aspose.page.internal.drawing.Color.getEmpty().clone();
        // Each pass takes the next offset and the next reversed color. The inner i++ steps let one
        // pass fill two slots, so colorPos never runs past the input.
        for (int i = 0; i < len; i++) {
            position = colorStopOffsets[colorPos].getOffset();
            stopColors.get(colorPos).toColor().copyTo(brushColor);
            colorPos++;

            // insert the 0 stop if missing
            if (addZeroStop && i == 0) {
                blend.getPositions()[i] = 0;
                brushColor.copyTo(blend.getColors()[i++]);
            }
            blend.getPositions()[i] = position;
            brushColor.copyTo(blend.getColors()[i]);
            // insert the 1 stop if missing
            if (addOneStop && i == len - 2)
            {
                blend.getPositions()[i + 1] = (float)1;
                brushColor.copyTo(blend.getColors()[i + 1]);
                i++;
            }
        }

        // Only changes the array when no 1 stop was padded. For example, a last offset of 1.2 is
        // clamped to 1.
        if (blend.getPositions()[blend.getPositions().length - 1] != 1.0f) {
            blend.getPositions()[blend.getPositions().length - 1] = 1.0f;
        }

        return blend;
    }

    private static com.aspose.page.internal.units.TextureBrush rasterizeTilingBrush(com.aspose.page.internal.units.TilingBrush brush) {
        // The pixel size is the bounds size divided by 0.75. For example, a 72-wide bounds gives a
        // 96-pixel-wide canvas.
        int width = com.aspose.page.internal.conversion.Convert.toInt(brush.getBounds().getWidth() / 0.75f, 13);
        int height = com.aspose.page.internal.conversion.Convert.toInt(brush.getBounds().getHeight() / 0.75f, 13);
        PdfRectangle brushBounds = brush.getBounds().clone();
        com.aspose.page.internal.blend.ElementGroup2 pict = brush.getTile();
        com.aspose.page.internal.geometry2.RasterImage canvas = new com.aspose.page.internal.geometry2.RasterImage(width, height, 2498570);

        com.aspose.page.internal.geometry2.TextShaper g = com.aspose.page.internal.geometry2.TextShaper.fromImage(canvas);
        try {
            com.aspose.page.internal.render2.PageRenderer pr = new com.aspose.page.internal.render2.PageRenderer();
            // The tile content is drawn onto the canvas by PageRenderer.
            pr.render(pict, g, canvas);

            com.aspose.page.internal.units.TextureBrush img = new com.aspose.page.internal.units.TextureBrush(canvas);
            img.setFormat(ImageFormat.getDefault());
            img.setWrapMode(brush.getWrapMode());
            // Scales the image back by 0.75 and moves it to the bounds origin. Negative X or Y
            // offsets are replaced by 0.
            img.getTransform().multiply(new com.aspose.page.internal.units.AffineMatrix(0.75f, 0.0f, 0.0f, 0.75f, (brushBounds.getX() > 0.0f) ? brushBounds.getX() : 0.0f, (brushBounds.getY() > 0.0f) ? brushBounds.getY() : 0.0f), 0);
            return img;
        } finally {
            if (g != null) {
                g.dispose();
            }
        }
    }

    /**
     * Fills the shading shape's bounds with its converted gradient and returns the result as a
     * TextureBrush carrying the original gradient transform.
     */
    private static com.aspose.page.internal.units.TextureBrush rasterizePathGradientBrush(com.aspose.page.internal.units.PathGradientBrush brush) {
        // The canvas size truncates the measured bounds. For example, 10.9 by 4.2 gives 10 by 4
        // pixels.
        PdfRectangle brushBounds = new com.aspose.page.internal.blend.Measurer().measure(brush.getPathElement()).clone();
        com.aspose.page.internal.rendering.RasterImage img = new com.aspose.page.internal.rendering.RasterImage((int) brushBounds.getWidth(), (int) brushBounds.getHeight());
        try {
            RenderTarget clippingCheckerGP = (RenderTarget) (com.aspose.page.internal.render.Adapters.adapt(brush));
            try {
                // The adapted brush's own transform is saved before being replaced, so the image
                // can carry it afterwards.
                com.aspose.page.internal.units.AffineMatrix matr = com.aspose.page.internal.rendering.MatrixConverter.convert(clippingCheckerGP.getTransform());
                // Shifts the shape by the negated bounds origin so it starts at pixel 0,0. Only
                // positive X and Y are shifted.
                clippingCheckerGP.setTransform(new com.aspose.page.internal.lineend.TransformMatrix(1.0f, 0.0f, 0.0f, 1.0f, (brushBounds.getX() > 0.0f) ? -brushBounds.getX() : 0.0f, (brushBounds.getY() > 0.0f) ? -brushBounds.getY() : 0.0f));
                com.aspose.page.internal.rendering.RasterGraphics ig = new com.aspose.page.internal.rendering.RasterGraphics(img);
                try {
                    ig.getGraphics().fillRectangle(clippingCheckerGP, 0.0f, 0.0f, img.getWidth(), img.getHeight());
                } finally {
                    if (ig != null) {
                        ig.dispose();
                    }
                }
                MemoryStream updatedBrushStream = new MemoryStream();
                byte[] imageData;
                try {
                    // The bytes are copied out with toArray before the stream is disposed. Format
                    // code 5 selects the saved encoding.
                    img.saveToStream(updatedBrushStream, 5);
                    imageData = updatedBrushStream.toArray();
                } finally {
                    if (updatedBrushStream != null) {
                        updatedBrushStream.dispose();
                    }
                }
                com.aspose.page.internal.units.TextureBrush grBr = new com.aspose.page.internal.units.TextureBrush(imageData);
                grBr.setTransform(matr);
                // Multiplies the saved transform by the translation back to the bounds origin,
                // with negative components dropped, the reverse of the earlier shift.
                grBr.getTransform().multiply(new com.aspose.page.internal.units.AffineMatrix(1.0f, 0.0f, 0.0f, 1.0f, (brushBounds.getX() > 0.0f) ? brushBounds.getX() : 0.0f, (brushBounds.getY() > 0.0f) ? brushBounds.getY() : 0.0f), 0);
                grBr.setWrapMode(brush.getWrapMode());
                return grBr;
            } finally {
                if (clippingCheckerGP != null) {
                    clippingCheckerGP.dispose();
                }
            }
        } finally {
            if (img != null) {
                img.dispose();
            }
        }
    }

    private static com.aspose.page.internal.units.TextureBrush rasterizeLinearGradientBrush(com.aspose.page.internal.units.LinearGradientBrush shape) {
        // clonedShape is the same object as shape, so setBounds and setTransform below change the
        // caller's brush. The original bounds and transform are set back after the fill.
        com.aspose.page.internal.units.LinearGradientBrush clonedShape = shape;
        PdfRectangle b = clonedShape.getBounds().clone();
        PdfRectangle diagonalLine = new PdfRectangle();
        //get the brush matrix
        com.aspose.page.internal.units.AffineMatrix shapeTransform = clonedShape.getTransform();
        //the two top corners of the rasterized area
        PointF[] mtrxPts;
        LineEndContext pthClip;

        //the rasterized area is the shape bounds rounded outwards
        diagonalLine = new PdfRectangle(
            (float) MathUtils.floor(b.getX()),
            (float) MathUtils.floor(b.getY()),
            (float) MathUtils.ceiling((double) b.getWidth()),
            (float) MathUtils.ceiling((double) b.getHeight())
        );

        float vScale = 1;
        float hScale = 1;

        pthClip = (LineEndContext) (com.aspose.page.internal.render.Adapters.adapt(clonedShape));
        try {
            mtrxPts = new PointF[] { new PointF(diagonalLine.getX(), diagonalLine.getY()), new PointF(diagonalLine.getRight(), diagonalLine.getY()) };
            // The top edge's length is measured before and after mapping its two end points
            // through the adapted brush's matrix.
            double linesSide = distance(mtrxPts[0].clone(), mtrxPts[1].clone());
            pthClip.getPathData().transformPoints(mtrxPts);
            double linesSideAfterTransform = distance(mtrxPts[0].clone(), mtrxPts[1].clone());
            //widen the rasterized area if the brush transform stretches it
            if (linesSide < linesSideAfterTransform) {
                diagonalLine = new PdfRectangle((float) MathUtils.floor(b.getX()), (float) MathUtils.floor(b.getY()), (float) MathUtils.ceiling(linesSideAfterTransform), (float) MathUtils.ceiling((double) b.getHeight()));
                hScale = b.getWidth() / diagonalLine.getWidth();
            }
        } finally {
            if (pthClip != null) {
                pthClip.dispose();
            }
        }

        clonedShape.setBounds(diagonalLine.clone());

        // Integer casts truncate, but the width and height were already rounded up above.
        com.aspose.page.internal.rendering.RasterImage canvas = new com.aspose.page.internal.rendering.RasterImage((int) diagonalLine.getWidth(), (int) diagonalLine.getHeight());

        com.aspose.page.internal.rendering.RasterGraphics g = new com.aspose.page.internal.rendering.RasterGraphics(canvas);
        com.aspose.page.internal.units.TextureBrush resultBrush;
        try {
            //the rasterization starts from here
            pthClip = (LineEndContext) (com.aspose.page.internal.render.Adapters.adapt(clonedShape));
            try {
                Disposable brushStream = new MemoryStream();
                try {
                    // The adapted brush's matrix is saved, then replaced by the identity so the
                    // gradient fills the canvas untransformed.
                    com.aspose.page.internal.units.AffineMatrix inverseTransform = com.aspose.page.internal.rendering.MatrixConverter.convert(pthClip.getPathData());
                    pthClip.setTransform(new com.aspose.page.internal.lineend.TransformMatrix());
                    g.getGraphics().fillRectangle(pthClip, 0, 0, canvas.getWidth(), canvas.getHeight());
                    resultBrush = new com.aspose.page.internal.units.TextureBrush(canvas.getNativeImage());
                    resultBrush.setFormat(ImageFormat.getDefault());
                    //map the rasterized area back onto the shape bounds
                    inverseTransform.translate(diagonalLine.getX(), diagonalLine.getY(), 1);
                    inverseTransform.scale(1f / hScale, 1f / vScale, 1);
                    inverseTransform.translate(-b.getX(), -b.getY(), 1);
                    resultBrush.setTransform(inverseTransform);
                    clonedShape.setTransform(shapeTransform);
                    clonedShape.setBounds(b.clone());
                } finally {
                    if (brushStream != null) {
                        brushStream.dispose();
                    }
                }
            } finally {
                if (pthClip != null) {
                    pthClip.dispose();
                }
            }
        } finally {
            if (g != null) {
                g.dispose();
            }
        }
        return resultBrush;
    }

    /**
     * Euclidean distance. For example, points (0,0) and (3,4) give 5.
     */
    static double distance(PointF A, PointF B) {
        double x = A.getX() - B.getX();
        double y = A.getY() - B.getY();
        return MathUtils.sqrt(x * x + y * y);
    }
}
