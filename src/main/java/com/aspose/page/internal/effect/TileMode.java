/*
 * Places a tiled image brush: render sets the brush's blend mode, multiplies in a pixel-to-point
 * and tile-scale matrix, translates to align the image inside the context bounds, then multiplies
 * in a fixed offset. Each of these transform steps goes through image.getTransformer(), and the
 * order of the calls sets the order in which the matrices combine. direction and mode are integer
 * codes that are checked only during render, in layoutShadow and applyBlendMode. scaleX and scaleY
 * are read in two places: the transform matrix and the alignment size.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.centering.CenterCalculator;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.imageinfo.ImageInfo;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.util.Length;

public class TileMode implements BlipFillMode {
    /**
     * Alignment code read by layoutShadow; values outside 0–8 throw there.
     */
    private int direction;
    private double offsetX;
    /**
     * Both scales default to 1 unit.
     */
    private Length scaleX = Length.fromUnits(1.0);
    /**
     * Blend mode code copied to the brush; values outside 0–3 throw in applyBlendMode.
     */
    private int mode;
    private double offsetY;
    private Length scaleY = Length.fromUnits(1.0);

    /**
     * The scale Length objects are shared with the copy, not duplicated.
     */
    @Override
    public BlipFillMode copy() {
        TileMode shadow = new TileMode();
        shadow.setDirection(getDirection());
        shadow.setOffsetX(getOffsetX());
        shadow.setScaleX(getScaleX());
        shadow.setOffsetY(getOffsetY());
        shadow.setScaleY(getScaleY());
        shadow.setMode(getMode());
        return shadow;
    }

    /**
     * Blend mode runs first, so a mode outside 0–3 throws before any transform reaches the image.
     * Scale is applied, then alignment, then the fixed offset.
     */
    @Override
    public void render(TextureBrush image, RenderContext context, ImageInfo metrics) {
        applyBlendMode(image);
        applyBlur(image, metrics);
        layoutShadow(image, context, metrics);
        applyOffset(image);
    }

    // Aligns the scaled image inside the context bounds according to the direction value.
    private void layoutShadow(TextureBrush image, RenderContext context, ImageInfo metrics) {
        // The alignment rectangle uses the metrics width and height scaled only by scaleX and
        // scaleY, not by the resolution factor from applyBlur. Example: width 100, height 40,
        // scaleX 0.5, scaleY 2 give 50 by 80.
        PdfRectangle metricsRect = new PdfRectangle(0.0F, 0.0F, metrics.getWidth(), metrics.getHeight());
        AffineMatrix matrix = new AffineMatrix();
        matrix.scale((float) scaleX.getValue(), (float) scaleY.getValue());
        // The transformed rectangle is copied back into metricsRect so the centre and right-edge
        // lookups below use the scaled size.
        matrix.transformRect(metricsRect.getNormalized()).copyTo(metricsRect);
        PointF metricsCenter = CenterCalculator.of(metricsRect.getNormalized()).center();
        PdfRectangle contextBounds = context.getBounds().getNormalized();
        // Only the size of the context bounds is used; rebuilding the rectangle at the origin
        // makes each offset relative to the bounds' own corner.
        PdfRectangle boundsRect = new PdfRectangle(0.0F, 0.0F, contextBounds.getWidth(), contextBounds.getHeight());
        PointF boundsCenter = CenterCalculator.of(boundsRect.getNormalized()).center();
        float offsetXValue = 0.0F;
        float offsetYValue = 0.0F;
        // 0 means no move; 1 centers X; 2 matches right edges; 3 centers Y; 4 centers both; 5
        // centers Y and matches right; 6 matches bottom edges; 7 matches bottom edges and centers X; 8
        // matches bottom edges and right.
        switch (getDirection()) {
            case 0:
                break;
            case 1:
                // Example for direction 4: bounds 200 by 100 and a scaled image 50 by 80 give
                // centres (100, 50) and (25, 40), so the shift is 75, 10.
                offsetXValue = boundsCenter.getX() - metricsCenter.getX();
                break;
            case 2:
                // With the same sizes, direction 2 shifts X by 200 − 50 = 150.
                offsetXValue = boundsRect.getRight() - metricsRect.getRight();
                break;
            case 3:
                offsetYValue = boundsCenter.getY() - metricsCenter.getY();
                break;
            case 4:
                offsetXValue = boundsCenter.getX() - metricsCenter.getX();
                offsetYValue = boundsCenter.getY() - metricsCenter.getY();
                break;
            case 5:
                offsetYValue = boundsCenter.getY() - metricsCenter.getY();
                offsetXValue = boundsRect.getRight() - metricsRect.getRight();
                break;
            case 6:
                // The sum of Y and height is used as the far vertical edge, so the image's far
                // edge lines up with the bounds' far edge.
                offsetYValue = (boundsRect.getY() + boundsRect.getHeight()) - (metricsRect.getY() + metricsRect.getHeight());
                break;
            case 7:
                offsetYValue = (boundsRect.getY() + boundsRect.getHeight()) - (metricsRect.getY() + metricsRect.getHeight());
                offsetXValue = boundsCenter.getX() - metricsCenter.getX();
                break;

            case 8:
                offsetYValue = (boundsRect.getY() + boundsRect.getHeight()) - (metricsRect.getY() + metricsRect.getHeight());
                offsetXValue = boundsRect.getRight() - metricsRect.getRight();
                break;
            default:
                // Blend mode and scale have already been applied to the image when this throws.
                throw new ArgumentOutOfRangeException();

        }
        // For direction 0 this is still called, with a zero shift.
        image.getTransformer().translate(offsetXValue, offsetYValue, 1);
    }

    /**
     * Modes 0–3 pass through unchanged; any other value throws.
     */
    private void applyBlendMode(TextureBrush image) {
        switch (getMode()) {
            case 0:
                image.setBlendMode(0);
                break;
            case 1:
                image.setBlendMode(1);
                break;
            case 2:
                image.setBlendMode(2);
                break;
            case 3:
                image.setBlendMode(3);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    private void applyBlur(TextureBrush image, ImageInfo metrics) {
        AffineMatrix matrix = new AffineMatrix();
        // The first scale turns one image pixel into points at the image's horizontal and vertical
        // resolution. The tile scale is then added on top, and both go into the transformer as one
        // matrix.
        matrix.scale((float) UnitConverter.pixelsToPointsAtDpi(1.0, metrics.getHorizontalResolution()), (float) UnitConverter.pixelsToPointsAtDpi(1.0, metrics.getVerticalResolution()));
        matrix.scale((float) scaleX.getValue(), (float) scaleY.getValue());
        image.getTransformer().multiply(matrix, 1);
    }

    /**
     * The fixed offset is applied after alignment, on top of the alignment shift.
     */
    private void applyOffset(TextureBrush image) {
        AffineMatrix matrix = new AffineMatrix();
        // The double offsets are narrowed to float here.
        matrix.translate((float) getOffsetX(), (float) getOffsetY(), 1);
        image.getTransformer().multiply(matrix, 1);
    }

    public int getDirection() {
        return direction;
    }

    /**
     * Stored without validation, so a bad value surfaces only when render reaches layoutShadow.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Stored without validation, so a bad value surfaces on the first step of render.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public Length getScaleX() {
        return scaleX;
    }

    /**
     * The same Length is read in applyBlur and layoutShadow, so one value drives both the matrix
     * and the alignment size.
     */
    public void setScaleX(Length scaleX) {
        this.scaleX = scaleX;
    }

    public Length getScaleY() {
        return scaleY;
    }

    public void setScaleY(Length scaleY) {
        this.scaleY = scaleY;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }
}
