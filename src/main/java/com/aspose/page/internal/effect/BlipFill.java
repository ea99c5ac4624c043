/*
 * Turns a blip's image bytes into a TextureBrush. layout asks the blip for bytes for the context's
 * canvas and runs the blip's effects through the processor. It then sets the brush bounds from the
 * image info and the source rect, lets the fill mode render, and adds a rotation last when
 * clipped. The blip, source rect, fill mode and processor are created on first use by their
 * getters, with StretchMode and EffectApplier as the defaults. copy deep-copies the blip, fill
 * mode and source rect but leaves the processor unset, so the copy gets a fresh default.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.effects.EffectApplier;
import com.aspose.page.internal.effects.EffectRenderer;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.imageinfo.ImageInfo;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.paint.Paint2;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.SolidBrush;
import com.aspose.page.internal.units.AffineMatrix;

/**
 * Renders loaded image data as an embedded image
 */
public class BlipFill extends FillBase {
    private Blip blip;

    private BlipFillMode fillMode;

    /**
     * Zero keeps the image's own resolution. Any other value, read as unsigned 32 bits, replaces
     * both the horizontal and the vertical dpi passed to the fill mode.
     */
    private long dpi;

    /**
     * When true, applyFrame adds a rotation around the centre of the context bounds after the fill
     * mode has rendered.
     */
    private boolean clipped;

    private RelativeRect sourceRect = new RelativeRect();

    private EffectRenderer processor;

    @Override
    public AbstractBrush layout(RenderContext context) {
        byte[] bytes = getBlip().toBytes(context.getCanvas());
        // With no image data the result is an empty solid brush, so effects, bounds and frame are
        // all skipped.
        if (bytes == null) {
            return new SolidBrush(Color2.EMPTY);
        }
        TextureBrush image = new TextureBrush(bytes);
        // Effects come from the blip and run before the bounds are set and before any frame
        // rotation is added.
        getProcessor().applyEffects(image, context, getBlip().getEffects());

        // Bounds and fill-mode rendering come before the frame, so the rotation is multiplied onto
        // operations that already hold the fill mode's work.
        drawImage(image, context, bytes);
        applyFrame(image, context);

        return image;
    }

    /**
     * Image fills take no colour from a paint, so the paint passed in is ignored.
     */
    @Override
    public void applyPaint(Paint2 paint) {
    }

    @Override
    public FillBase copy() {
        BlipFill node = new BlipFill();
        node.setDpi(getDpi());
        node.setClipped(isClipped());
        // If sourceRect was set to null, the copy keeps the fresh RelativeRect it was constructed with.
        if (sourceRect != null) {
            node.setSourceRect(sourceRect.copy());
        }

        if (fillMode != null) {
            node.setFillMode(fillMode.copy());
        }

        if (blip != null) {
            node.setBlip(blip.copy());
        }

        return node;
    }

    @Override
    public Color2 measure(RenderContext context) {
        // The same default colour is returned whatever the context holds.
        return Color2.DEFAULT;
    }

    private void drawImage(TextureBrush image, RenderContext context, byte[] bytes) {
        ImageInfo info = applyDpi(ImageUtils.readImageInfo(bytes));
        // The rectangle starts at the origin. Its size comes from the image info, which a nonzero
        // dpi may replace, and then the sourceRect insets move its edges.
        PdfRectangle canvas = new PdfRectangle(0.0F, 0.0F, info.getWidth(), info.getHeight());

        image.setBounds(getSourceRect().transform(canvas));
        // The fill mode receives the info after the dpi override, not the raw info read from the
        // bytes.
        getFillMode().render(image, context, info);
    }

    private ImageInfo applyDpi(ImageInfo info) {
        // dpi is treated as an unsigned 32-bit value
        if ((getDpi() & 0xFFFFFFFFL) == 0L) {
            return info;
        }
        // The edge coordinates are carried over, so only the resolution changes.
        return ImageInfo.create(info.getLeft(), info.getTop(), info.getRight(), info.getBottom(),
            getDpi(), getDpi());
    }

    private void applyFrame(TextureBrush image, RenderContext context) {
        if (!isClipped()) {
            return;
        }

        // The pivot is the centre of the context bounds; for bounds 200 by 100 it is (100, 50).
        PointF point = new PointF(context.getBounds().getWidth() / 2.0F, context.getBounds().getHeight() / 2.0F);
        AffineMatrix matrix = TransformFactory.createRotationAround(context, point);
        image.getOperations().multiply(matrix, 1);
    }

    /**
     * Image retrieval definition
     */
    public Blip getBlip() {
        if (blip == null) {
            blip = new Blip();
        }
        return blip;
    }

    public void setBlip(Blip blip) {
        this.blip = blip;
    }

    public long getDpi() {
        return dpi;
    }

    public void setDpi(long dpi) {
        this.dpi = dpi;
    }

    public boolean isClipped() {
        return clipped;
    }

    public void setClipped(boolean clipped) {
        this.clipped = clipped;
    }

    /**
     * Transform applied to the embedded image bounds
     */
    public RelativeRect getSourceRect() {
        if (sourceRect == null) {
            sourceRect = new RelativeRect();
        }
        return sourceRect;
    }

    public void setSourceRect(RelativeRect sourceRect) {
        this.sourceRect = sourceRect;
    }

    public BlipFillMode getFillMode() {
        if (fillMode == null) {
            fillMode = new StretchMode();
        }
        return fillMode;
    }

    public void setFillMode(BlipFillMode fillMode) {
        this.fillMode = fillMode;
    }

    public EffectRenderer getProcessor() {
        if (processor == null) {
            processor = new EffectApplier();
        }
        return processor;
    }

    public void setProcessor(EffectRenderer processor) {
        this.processor = processor;
    }
}
