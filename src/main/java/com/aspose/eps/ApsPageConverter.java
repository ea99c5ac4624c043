/*
 * Walks an element tree as a visitor and replays it onto a PsDocument. Sized elements open and
 * close pages, and groups and shapes wrap their drawing in graphics save and restore, transform
 * and clip. Text fields and paths become fill and stroke calls, using AWT Paint and Stroke objects
 * built from the element's brushes and pens, and page images are decoded with ImageIO and drawn
 * scaled into place. Path geometry builds up in the shared pathBuilder from visit(PathElement2)
 * and the subpath, bitmap and annotation visits, and leave(PathElement2) reads it back to fill and
 * then stroke it. Call convert first and saveDocument afterwards.
 */
package com.aspose.eps;

import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.font3.RasterImage;
import com.aspose.page.internal.path.PathBuilder;
import com.aspose.page.internal.pixels.PixelConverter;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.HatchBrush;
import com.aspose.page.internal.units.PathGradientBrush;
import com.aspose.page.internal.units.ImageData;
import com.aspose.page.internal.units.ColorStop;
import com.aspose.page.internal.units.LinearGradientBrush;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;
import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.BookmarkAnnotation;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.CheckBoxField;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementException;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.EffectChecks;
import com.aspose.page.internal.blend.EmptyVisitor;
import com.aspose.page.internal.blend.Group;
import com.aspose.page.internal.blend.ListField;
import com.aspose.page.internal.blend.Measurer;
import com.aspose.page.internal.blend.NamedPoint;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Shape2;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.blend.TextItem;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

class ApsPageConverter extends EmptyVisitor {

    /**
     * Receives every page, state and drawing call made by this visitor, and is returned by
     * getDocument.
     */
    PsDocument document;
    /**
     * Only its flags are read, and they go to getAlphaFlags when classifying page images.
     */
    ApsLoadOptions options;
    /**
     * One builder is kept between visit and leave of a path element, so the Subpath, Bitmap and
     * BezierAnnotation callbacks add their geometry to the path being drawn.
     */
    PathBuilder pathBuilder = new PathBuilder();
    /**
     * Counts the pages ended by leave(SizedElement).
     */
    private int pagesClosed = 0;

    public ApsPageConverter(PsDocument document, ApsLoadOptions options) {
        this.document = document;
        this.options = options;
    }

    /**
     * Starts the visitor traversal from the root. An ElementException ends it quietly, and
     * everything written to the document before the failing element stays in it.
     */
    public void convert(Element2 root) {

        try {
            root.accept(this);
        }
        catch (ElementException e) {
            // traversal stops at the failing element
        }
    }

    /**
     * Call after convert, so the pages written during traversal are included.
     */
    public void saveDocument() throws Exception {
        document.save();
    }


    @Override
    public void visit(SizedElement element) {
        // Opens a page with the element's width and height, and leave closes it, so everything
        // visited in between is drawn onto that page.
        document.openPage(element.getWidth(), element.getHeight());
    }

    @Override
    public void leave(SizedElement element) {
        document.closePage();
        pagesClosed++;
    }

    @Override
    public void visit(ElementGroup2 element) {
        // Groups draw nothing themselves and only supply the effects state that wraps their
        // children.
        beginEffects(element);
    }

    @Override
    public void leave(ElementGroup2 element) {
        endEffects(element);
    }

    @Override
    public void visit(TextField field) {
        // Empty text, or a single space character as judged by Character.isSpaceChar, returns
        // before beginEffects, so no graphics save is written that would need a matching restore.
        if (field.getText().length() == 0 || (field.getText().length() == 1 && Character.isSpaceChar(field.getText().toCharArray()[0])))
            return;

        beginEffects(field);

        // This rectangle is the bounds passed to createPaint for every brush used to draw this
        // field.
        Rectangle2D.Float rect = PdfRectangle.toRectangle(field.getRect());

        // The field's own clip path goes through a fresh PathBuilder so the shared pathBuilder of
        // an enclosing path is not disturbed. It is transformed by the path's own transform, when
        // it has one, before clipping.
        if (field.getPath() != null && field.getPath().getChildCount() > 0) {
            PathBuilder pathBuilder = new PathBuilder();
            field.getPath().accept(pathBuilder);

            GeneralPath clip = pathBuilder.getPath();
            if (EffectChecks.hasTransform(field.getPath())) {
                clip.transform(PsWriter.toTransform(field.getPath().getPoint()));
            }
            document.clipAndNewPath(clip);
        }

        // A missing anchor brush, or a transparent solid one, means the text is drawn only as an
        // outline with the anchor box pen. If that pen has no brush nothing is drawn, and
        // endEffects still runs before the return to keep save and restore balanced.
        if (field.getAnchor() == null || (field.getAnchor() instanceof SolidBrush && ((SolidBrush)field.getAnchor()).getColor().isTransparent())) {
            if (field.getAnchorBox() != null) {
                if (field.getAnchorBox().getBrush() == null) {
                    endEffects(field);
                    return;
                }
                Stroke stroke = createStroke(field.getAnchorBox());
                Paint fillColor = createPaint(field.getAnchorBox().getBrush(), rect);
                document.outlineText(field.getText(), field.getFont(), field.getLocation().getX(), field.getLocation().getY(), fillColor, stroke);
            }
        }
        else {
            Paint text = createPaint(field.getAnchor(), rect);

            // Fill and stroke are both used only when the anchor box has a brush and the vertical
            // anchor colour is not NO_COLOR. In addition, either that colour is not DEFAULT_COLOR,
            // or the box width is not 1 and the spacing is not 0.5. For example, DEFAULT_COLOR
            // with a box width of 1 falls through to a plain fill.
            boolean CASE1 = field.getAnchorBox() != null && field.getAnchorBox().getBrush() != null && !field.getVerticalAnchor().equals(Color2.NO_COLOR) && (!field.getVerticalAnchor().equals(Color2.DEFAULT_COLOR) || (field.getAnchorBox().getWidth() != 1 && field.getSpacing() != 0.5));
            if (CASE1) {
                Stroke strokeColor = createStroke(field.getAnchorBox());
                Paint fillColor = createPaint(field.getAnchorBox().getBrush(), rect);
                document.fillAndStrokeText(field.getText(), field.getFont(), field.getLocation().getX(), field.getLocation().getY(), text, fillColor, strokeColor);
            }
            else {
                document.setPaint(text);
                document.fillText(field.getText(), field.getFont(), field.getLocation().getX(), field.getLocation().getY());
            }
        }

        endEffects(field);
    }

    @Override
    public void visit(PathElement2 element) {
        // Runs before the path is built so leave(PathElement2) sees a null pen for pens that would
        // draw nothing.
        sanitizePen(element);
        beginEffects(element);
        pathBuilder.visit(element);
    }

    @Override
    public void leave(PathElement2 element) {
        // Holds the geometry gathered since visit(PathElement2) through the forwarded subpath
        // callbacks.
        Shape shape = pathBuilder.getPath();
        Rectangle2D bounds = shape.getBounds2D();

        if (element.getBrush() != null) {
            Paint fillColor = null;
            // A zero-width or zero-height bounds, such as a straight horizontal line, is never
            // filled, because fillColor stays null.
            if (bounds.getWidth() != 0 && bounds.getHeight() != 0) {
                fillColor = createPaint(element.getBrush(), bounds);
            }

            if (fillColor != null) {
                document.setPaint(fillColor);
                document.fill(shape);
            }
        }

        if (element.getPen() != null) {
            // The previous stroke is put back after drawing so this pen's width and dashes do not
            // carry over to later shapes. The paint is not restored.
            Stroke prevStroke = document.getStroke();
            // sanitizePen has already removed pens without a brush. A texture brush can still give
            // a null paint here, and then the outline is skipped.
            Paint strokeColor = createPaint(element.getPen().getBrush(), bounds);
            if (strokeColor != null) {
                document.setStroke(createStroke(element.getPen()));
                document.setPaint(createPaint(element.getPen().getBrush(), bounds));
                document.draw(shape);
                document.setStroke(prevStroke);
            }
        }

        endEffects(element);
    }

    @Override
    public void visit(Subpath subpath) {
        // Forwarded so the subpath's geometry joins the current path element's shape.
        pathBuilder.visit(subpath);
    }

    @Override
    public void leave(Subpath subpath) {
        pathBuilder.leave(subpath);
    }

    @Override
    public void visit(Bitmap bitmap) {
        pathBuilder.visit(bitmap);
    }

    @Override
    public void visit(BezierAnnotation annotation) {
        pathBuilder.visit(annotation);
    }

    @Override
    public void visit(PageImage image) {
        RasterImage raster = null;
        try {
            // The raster is used only to classify the image's alpha flags, and it is disposed in
            // the finally block.
            raster = new RasterImage(image.getData());

            Boolean[] categories = raster.getAlphaFlags(options.getFlags());

            // A false second flag draws nothing. A null second flag counts as true, and a null
            // first flag counts as false.
            if (categories[1] == null || categories[1].booleanValue()) {
                if (categories[0] != null && categories[0].booleanValue()) {
                    ByteArrayInputStream is = new ByteArrayInputStream(image.getData());
                    BufferedImage img = ImageIO.read(is);
                    is.close();

                    // The scale is the target size divided by the pixel size converted to points.
                    // For example, a width of 150 against a converted width of 75 gives scaleX 2.
                    float scaleX = image.getSize().getWidth() / (float) UnitConverter.pixelsToPoints(img.getWidth());
                    float scaleY = image.getSize().getHeight() / (float) UnitConverter.pixelsToPoints(img.getHeight());

                    ImageData data = raster.toPixelData(false, false);

                    // The pixel data is converted to 24 bits per pixel so it fits the three-byte
                    // BGR mask image created below.
                    PixelConverter.convertFormat(data.getPixels(), raster.getWidth(), raster.getHeight(), 24);

                    BufferedImage mask = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
                    WritableRaster writableRaster = mask.getRaster();

                    writableRaster.setDataElements(0, 0, img.getWidth(), img.getHeight(), data.getPixels());
                    mask.setData(writableRaster);

                    // With a palette, the image is drawn through an explicit mask built from the
                    // pixel data and an indexed image built from the palette. Without one, the
                    // decoded image is drawn directly. Both translate by the colour space's X and
                    // Y.
                    if (data.getPalette() != null) {
                        BufferedImage img2 = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_BYTE_INDEXED);
                        img2.getRaster().setDataElements(0, 0, img.getWidth(), img.getHeight(), data.getPalette());
                        document.drawExplicitImageMask(mask, img2, new AffineTransform(scaleX, 0f, 0f, scaleY, image.getColorSpace().getX(), image.getColorSpace().getY()));
                    }
                    else {
                        document.drawImage(img, new AffineTransform(scaleX, 0f, 0f, scaleY, image.getColorSpace().getX(), image.getColorSpace().getY()), null);
                    }
                }
                else {
                    ByteArrayInputStream is = new ByteArrayInputStream(image.getData());
                    BufferedImage img = ImageIO.read(is);
                    is.close();

                    float scaleX = image.getSize().getWidth() / (float) UnitConverter.pixelsToPoints(img.getWidth());
                    float scaleY = image.getSize().getHeight() / (float) UnitConverter.pixelsToPoints(img.getHeight());

                    document.drawImage(img, new AffineTransform(scaleX, 0f, 0f, scaleY, image.getColorSpace().getX(), image.getColorSpace().getY()), null);
                }
            }

        }

        catch (Exception e1) {
            // On any failure above, a copy of the page data is decoded and drawn without alpha
            // handling. If that also fails, a RuntimeException is thrown.
            ByteArrayInputStream is = new ByteArrayInputStream(PageImage.copyPage(image).getData());
            {
                try {
                    BufferedImage bufferedImage = ImageIO.read(is);
                    float scaleX = image.getSize().getWidth() / (float) UnitConverter.pixelsToPoints(bufferedImage.getWidth());
                    float scaleY = image.getSize().getHeight() / (float) UnitConverter.pixelsToPoints(bufferedImage.getHeight());
                    document.drawImage(bufferedImage, new AffineTransform(scaleX, 0f, 0f, scaleY, image.getColorSpace().getX(), image.getColorSpace().getY()), null);

                }

                catch (Exception e2) {
                    throw new RuntimeException("Can not read ApsImage.");
                }
            }
        }
        finally {
            // raster stays null when the RasterImage constructor itself threw.
            if (raster != null) {
                raster.dispose();
            }
        }
    }

    @Override
    public boolean visitGroup(Group group) {
        // Returns false only when the Type attribute exists and, ignoring case, equals
        // graphictext. Every other group returns true.
        if (group.getAttributes().contains("Type") && group.getAttributes().get("Type").toLowerCase().equals("graphictext")) {
            return false;
        }
        return true;
    }

    /**
     * Bookmarks, named points, text items, list fields and check boxes produce no output.
     */
    @Override
    public void visit(BookmarkAnnotation mark) { }

    @Override
    public void visit(NamedPoint point) { }

    @Override
    public void visit(TextItem element) { }

    @Override
    public void visit(ListField field) { }

    @Override
    public void visit(CheckBoxField field) { }

    /**
     * Chooses a Paint by the brush type. A null result means nothing is drawn, and an unknown
     * id paints red.
     */
    private Paint createPaint(AbstractBrush art, Rectangle2D rect) {
        switch (art.getBrushType()) {
            case 0:
                // A solid colour with zero alpha gives null, so the caller skips that fill or
                // stroke.
                if (((SolidBrush)art).getColor().getAlpha() != 0) {
                    return ((SolidBrush)art).getColor().getRgb().toAwtColor();
                }
                else {
                    return null;
                }

            case 3:
                return createLinearPaint((LinearGradientBrush)art, rect);

            case 2:
                TextureBrush brush = (TextureBrush)art;

                // A zero x or y scale would give the texture anchor in createTexturePaint zero
                // width or height, so no paint is made.
                if (brush.getTransform().getElements()[0] == 0 || brush.getTransform().getElements()[3] == 0) {
                    return null;
                }

                RasterImage helper = new RasterImage((TextureBrush)art);

                // A texture that has an alpha channel and lacks the default palette flag gives
                // null, with null flags read as in visit(PageImage).
                Boolean[] categories = helper.getAlphaFlags(255);
                boolean hasAlphaChannel = categories[0] != null && categories[0].booleanValue();
                boolean hasDefaultBlackAndWhitePalette = categories[1] == null || categories[1].booleanValue();

                helper.dispose();

                if (hasAlphaChannel && (!hasDefaultBlackAndWhitePalette)) {
                    return null;
                }

                return createTexturePaint((TextureBrush)art);

            case 1:
                // The hatch is rendered to an image brush with an identity transform and then
                // tiled at its pixel size.
                return createTexturePaint(hatchToImage((HatchBrush)art));

            case 4:
            case 5:
                return createRadialPaint((PathGradientBrush)art, rect);
        }

        return Color.RED;
    }

    /**
     * Returns null when the pen has no brush. Dash lengths are multiples of the pen width.
     */
    private Stroke createStroke(Pen pen) {
        if (pen.getBrush() == null) {
            return null;
        }

        float[] dashPattern = null;

        if (pen.getDashArray() != null && pen.getDashArray().length > 0) {
            dashPattern = new float[pen.getDashArray().length];
            float baseGap = 0;

            // Round caps add half the width at each end of a dash, so each dash is shortened by
            // the width and each gap lengthened by it. For example, width 2 with dashes [3, 1]
            // gives [4, 4], while other caps give [6, 2].
            if (pen.getCapStyle() == 2) {
                baseGap = pen.getWidth();
            }

            for (int i = 0; i < dashPattern.length; i++) {
                if (i % 2 == 0) {
                    dashPattern[i] = pen.getDashArray()[i] * pen.getWidth() - baseGap;
                }
                else {
                    dashPattern[i] = pen.getDashArray()[i] * pen.getWidth() + baseGap;
                }
            }
        }

        return new BasicStroke(pen.getWidth(), toBasicCap(pen.getCapStyle()), toBasicJoin(pen.getJoinStyle()), pen.getMiterLimit(), dashPattern, pen.getDashOffset());
    }

    /**
     * Only style 2 becomes round, and every other value becomes butt.
     */
    private int toBasicCap(int cap) {
        switch (cap) {
            case 2:
                return BasicStroke.CAP_ROUND;

            default:
                return BasicStroke.CAP_BUTT;
        }

    }

    /**
     * Style 1 becomes bevel, style 2 becomes round, and every other value becomes miter.
     */
    private int toBasicJoin(int join) {
        switch (join) {
            case 1:
                return BasicStroke.JOIN_BEVEL;

            case 2:
                return BasicStroke.JOIN_ROUND;

            default:
                return BasicStroke.JOIN_MITER;
        }
    }

    /**
     * A pen of width zero, a pen with no brush, or a solid pen with zero alpha, is cleared.
     */
    private void sanitizePen(PathElement2 pathElement) {
        Pen pen = pathElement.getPen();
        if (pen != null) {
            if (pen.getWidth() == 0 || pen.getBrush() == null) {
                pathElement.setPen(null);
                return;
            }

            // Only solid brushes are tested for transparency, and other brush types keep the pen.
            switch (pen.getBrush().getBrushType()) {
                case 0:
                    if (((SolidBrush)pen.getBrush()).getColor().getAlpha() == 0) {
                        pathElement.setPen(null);
                    }
                    break;
            }
        }
    }

    private LinearGradientPaint createLinearPaint(LinearGradientBrush art, Rectangle2D rect) {
        Point2D.Float point1 = new Point2D.Float(art.getStartPoint().getX(), art.getStartPoint().getY());
        Point2D.Float point2 = new Point2D.Float(art.getEndPoint().getX(), art.getEndPoint().getY());
        // When both end points are zero and the bounds are not empty, the gradient axis runs from
        // the top-left to the bottom-right corner of the bounds.
        if (art.getStartPoint().equals(PointF.ZERO) && art.getEndPoint().equals(PointF.ZERO) && !art.getBounds().equals(PdfRectangle.EMPTY)) {
            point1 = new Point2D.Float(art.getBounds().getX(), art.getBounds().getY());
            point2 = new Point2D.Float(art.getBounds().getX() + art.getBounds().getWidth(), art.getBounds().getY() + art.getBounds().getHeight());
        }

        Color2 color1 = art.getStart();
        Color2 color2 = art.getEnd();
        Color[] colors = {toColor(color1), toColor(color2)};
        float[] fractions = {0f, 1f};
        // Blend factors take priority over interpolation colours, and only one of the two sources
        // is used.
        if (art.getBlendFactors() != null) {
            fractions = art.getBlendPositions();
            float[] fracArt = art.getBlendFactors();
            colors = new Color[art.getBlendFactors().length];

            float stepr = (float)(color2.getRed() - color1.getRed()) / 255;
            float stepg = (float)(color2.getGreen() - color1.getGreen()) / 255;
            float stepb = (float)(color2.getBlue() - color1.getBlue()) / 255;

            for (int i = 0; i < colors.length; i++) {
                // Each colour is interpolated linearly from start to end at its position. For
                // example, red going from 0 to 200 gives 100 at position 0.5. The fractions
                // themselves come from the blend positions, not from the factors.
                colors[i] = new Color(color1.getRed() + (int) ((fracArt[i]) * stepr * 255), color1.getGreen() + (int) ((fracArt[i]) * stepg * 255), color1.getBlue() + (int) ((fracArt[i]) * stepb * 255));
            }
        }
        else if (art.getInterpolationColors() != null) {
            ColorStop[] col = art.getInterpolationColors();
            colors = new Color[col.length];
            fractions = new float[col.length];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = toColor(col[i].getColor());
                fractions[i] = col[i].getOffset();
            }
        }
        else if (color1.isTransparent() || color2.isTransparent()) {
            throw new RuntimeException("Error while converting DrLinearGradientBrush to native LinearGradientBrush.");
        }

        MultipleGradientPaint.CycleMethod cm = MultipleGradientPaint.CycleMethod.NO_CYCLE;

        AffineMatrix mat = art.getTransform().getMatrix();

        float[] values = mat.getElements();
        // This matrix starts from the linear part, but copyFrom then loads the full brush matrix,
        // translation included. It is used only to transform the drawn rect for sizeRect.
        AffineMatrix translateMatrix = new AffineMatrix(values[0], values[1], values[2], values[3], 0f, 0f);
        translateMatrix.copyFrom(mat);
        PdfRectangle sizeRect = translateMatrix.transformRect(new PdfRectangle((float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(), (float) rect.getHeight()));

        float width = art.getBounds().getWidth();
        float height = art.getBounds().getHeight();

        // With zero-width bounds, the matrix is replaced by one that scales x by the transformed
        // rect width and y by the absolute bounds height, at the bounds origin. It is then rotated
        // by 90 degrees times the sign of the height, so a height of -50 rotates by -90.
        if (width == 0) {
            width = sizeRect.getWidth();
            AffineMatrix ml = new AffineMatrix(width, 0, 0, Math.abs(art.getBounds().getHeight()), art.getBounds().getX(), art.getBounds().getY());
            ml.rotate(90f * Math.signum(art.getBounds().getHeight()));
            mat.copyFrom(ml);
        }
        else if (height == 0) {
            height = sizeRect.getHeight();
            mat.copyFrom(new AffineMatrix(Math.abs(art.getBounds().getWidth()), 0, 0, height, art.getBounds().getX(), art.getBounds().getY()));
        }
        else {
            // Otherwise the brush matrix is moved to the bounds origin and scaled by the bounds
            // size.
            mat.translate(art.getBounds().getX(), art.getBounds().getY());
            mat.scale(width, height);
        }

        // Wrap mode 2 flips the y axis, and wrap mode 3 flips both axes. Other modes leave the
        // matrix as it is.
        if (art.getWrapMode() == 2) {
            mat.scale(1f, -1f);
        }
        else if (art.getWrapMode() == 3) {
            mat.scale(-1f, -1f);
        }

        // NO_CYCLE extends the end colours beyond the first and last stops.
        return new LinearGradientPaint(point1, point2, fractions, colors, cm, MultipleGradientPaint.ColorSpaceType.SRGB, PsWriter.toTransform(mat));
    }

    private RadialGradientPaint createRadialPaint(PathGradientBrush art, Rectangle2D rect) {
        // The radius is half the measured width of the brush's path element. The focus sits at the
        // origin plus the extent.
        PdfRectangle pathRect = new Measurer().measure((Element2) art.getPathElement());

        Point2D.Float point1 = new Point2D.Float(art.getOrigin().getX(), art.getOrigin().getY());
        float radius = pathRect.getWidth() / 2;
        Point2D.Float point2 = new Point2D.Float(art.getOrigin().getX() + art.getExtent().getX(), art.getOrigin().getY() + art.getExtent().getY());

        Color[] colors = new Color[2];
        float[] fractions = new float[2];

        // Blend positions are rejected, and interpolation colours are required, so every returned
        // paint takes its stops from interpolation colours.
        if (art.getBlendPositions() != null) {
            throw new UnsupportedOperationException("DrPathGradientBrush with fractions and colors are not supported because start and end colors are not defined.");
        }
        else {
            if (art.getInterpolationColors() != null) {
                ColorStop[] col = art.getInterpolationColors();
                colors = new Color[col.length];
                fractions = new float[col.length];
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = toColor(col[i].getColor());
                    fractions[i] = col[i].getOffset();
                }
            }
            else {
                throw new RuntimeException("Error while converting DrPathGradientBrush to native RadialGradientBrush.");
            }
        }

        MultipleGradientPaint.CycleMethod cm = MultipleGradientPaint.CycleMethod.NO_CYCLE;

        AffineMatrix mat = art.getTransform().getMatrix();

        float[] values = mat.getElements();
        AffineMatrix translateMatrix = new AffineMatrix(values[0], values[1], values[2], values[3], 0f, 0f);
        translateMatrix.copyFrom(mat);
        PdfRectangle sizeRect = new PdfRectangle((float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(), (float) rect.getHeight());
        translateMatrix.transformRect(sizeRect);

        // The brush matrix is translated to the drawn bounds' origin and scaled by their size.
        mat.translate((float)rect.getX(), (float)rect.getY(), 0);
        mat.scale((float)rect.getWidth(), (float)rect.getHeight());

        // When the brush path is narrower than the drawn bounds, the gradient repeats. For
        // example, a path 40 wide over bounds 100 wide uses REPEAT.
        if (pathRect.getWidth() < rect.getWidth()) {
            cm = MultipleGradientPaint.CycleMethod.REPEAT;
        }

        if (art.getWrapMode() == 2) {
            mat.scale(1f, -1f);
        }
        else if (art.getWrapMode() == 3) {
            mat.scale(-1f, -1f);
        }

        return new RadialGradientPaint(point1, radius, point2, fractions, colors, cm, MultipleGradientPaint.ColorSpaceType.SRGB, PsWriter.toTransform(mat));
    }

    private TexturePaint createTexturePaint(TextureBrush art) {
        ByteArrayInputStream stream = new ByteArrayInputStream(art.getData());
        BufferedImage bufferedImage = null;
        try {
            bufferedImage = ImageIO.read(stream);
        }
        catch (Exception e) {
            throw new RuntimeException("Can not read an image from DrTextureBrush.");
        }

        // The tile is anchored at the transform's translation, with the image's pixel size
        // multiplied by the x and y scale. For example, a 16 by 16 image at scale 2 tiles at 32 by
        // 32.
        Rectangle2D.Float anchor = new Rectangle2D.Float(art.getTransform().getElements()[4], art.getTransform().getElements()[5], bufferedImage.getWidth() * art.getTransform().getElements()[0], bufferedImage.getHeight() * art.getTransform().getElements()[3]);

        return new TexturePaint(bufferedImage, anchor);
    }

    private TextureBrush hatchToImage(HatchBrush art) {
        // The hatch pattern bytes are loaded as a raster and re-encoded through saveToStream. The
        // result is wrapped in a TextureBrush whose identity transform anchors the tile at the
        // origin at its pixel size.
        byte[] pat = HatchPaintLibrary.getPatternBytes(art);
        byte[] png;
        try {
            RasterImage rasterImage = new RasterImage(pat);
            ByteStream stream = new ByteStream();
            rasterImage.saveToStream(stream, 4);
            stream.close();

            png = stream.toArray();
            stream.dispose();
        }
        catch (Exception e) {
            throw new RuntimeException("Cannot convert PNG image bytes of DrHatchBrush to JPEG image bytes", e);
        }

        TextureBrush brush = new TextureBrush(png);
        brush.setTransform(new AffineMatrix(1f, 0f, 0f, 1f, 0f, 0f));
        return brush;
    }

    private Color toColor(Color2 color) {
        // Keeps the colour's own alpha, so gradient stops can be partly transparent.
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    /**
     * The save comes first so that the restore in endEffects also undoes the transform and clip
     * applied here. Both methods must test the same element, because the restore depends on
     * needsEffects just like the save.
     */
    private void beginEffects(Shape2 shape) {
        if (EffectChecks.needsEffects(shape)) {
            document.writeGraphicsSave();
        }
        if (EffectChecks.hasTransform(shape)) {
            document.transform(PsWriter.toTransform(shape.getPoint()));
        }
        if (EffectChecks.hasClip(shape)) {
            PathBuilder builder = new PathBuilder(true);
            shape.getPath().accept(builder);
            GeneralPath clip = builder.getPath();
            document.clipAndNewPath(clip);
        }
    }

    private void endEffects(Shape2 shape) {
        if (EffectChecks.needsEffects(shape)) {
            document.writeGraphicsRestore();
        }
    }

    /**
     * Returns true only when the native pixel format carries alpha and the pixel data reports
     * itself compressed. The raster is disposed either way.
     */
    private static boolean hasAlphaChannel(PageImage photo) {
        RasterImage image = new RasterImage(photo.getData());
        try {
            if (!ImageBase.isAlphaPixelFormat(image.getNativeImage().getPixelFormat())) {
                return false;
            }
            return image.toPixelData(false, false).isCompressed();
        } finally {
            if (image != null) {
                image.dispose();
            }
        }
    }

    public PsDocument getDocument() {
        return document;
    }
}
