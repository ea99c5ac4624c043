package com.aspose.page.internal.effect;

import com.aspose.page.internal.effects.EffectApplier;
import com.aspose.page.internal.effects.EffectRenderer;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.imageinfo.ImageInfo;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.paint.Paint2;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.EmbeddedImage;
import com.aspose.page.internal.units.MeasureUnit;
import com.aspose.page.internal.units.SolidBrush;
import com.aspose.page.internal.units.AffineMatrix;

/**
 * Renders loaded image data as an embedded image
 */
public class BlipFill extends FillBase {
    private Blip loader;

    private BlipFillMode converter;

    private long scale;

    private boolean clipped;

    private RelativeRect settings = new RelativeRect();

    private EffectRenderer processor;

    @Override
    public MeasureUnit layout(RenderContext context) {
        // A null byte array means no image; a transparent solid brush is returned and effects,
        // bounds and frame are all skipped.
        byte[] bytes = getLoader().toBytes(context.getCanvas());
        if (bytes == null) {
            return new SolidBrush(Color2.EMPTY);
        }
        EmbeddedImage image = new EmbeddedImage(bytes);
        // Effects come from the loader and run before the bounds are set and before any frame
        // rotation is added.
        getProcessor().applyEffects(image, context, getLoader().getEffects());

        drawImage(image, context, bytes);
        applyFrame(image, context);

        return image;
    }

    @Override
    public void applyPaint(Paint2 paint) {
    }

    @Override
    public FillBase copy() {
        // The processor is not carried over, so the copy builds its own default on first use.
        BlipFill node = new BlipFill();
        node.setScale(getScale());
        node.setClipped(isClipped());
        // If settings was set to null, the copy keeps the fresh RelativeRect it was constructed with.
        if (settings != null) {
            node.setSettings(settings.copy());
        }

        if (converter != null) {
            node.setConverter(converter.copy());
        }

        if (loader != null) {
            node.setLoader(loader.copy());
        }

        return node;
    }

    @Override
    public Color2 measure(RenderContext context) {
        return Color2.DEFAULT;
    }

    private void drawImage(EmbeddedImage image, RenderContext context, byte[] bytes) {
        ImageInfo info = applyScale(ImageUtils.readImageInfo(bytes));
        // The rectangle starts at the origin. Its size comes from the image info, which a nonzero
        // scale may replace, and then the settings matrix transforms it.
        PdfRectangle canvas = new PdfRectangle(0.0F, 0.0F, info.getWidth(), info.getHeight());

        image.setBounds(getSettings().transform(canvas));
        getConverter().render(image, context, info);
    }

    private ImageInfo applyScale(ImageInfo info) {
        // scale is treated as an unsigned 32-bit value
        if ((getScale() & 0xFFFFFFFFL) == 0L) {
            return info;
        }
        return ImageInfo.create(info.getLeft(), info.getTop(), info.getRight(), info.getBottom(),
            getScale(), getScale());
    }

    private void applyFrame(EmbeddedImage image, RenderContext context) {
        if (!isClipped()) {
            return;
        }

        // This is the center of the context bounds; a 200 by 100 area gives (100, 50).
        PointF point = new PointF(context.getBounds().getWidth() / 2.0F, context.getBounds().getHeight() / 2.0F);
        AffineMatrix matrix = TransformFactory.createRotationAround(context, point);
        image.getOperations().multiply(matrix, 1);
    }

    /**
     * Image retrieval definition
     */
    public Blip getLoader() {
        if (loader == null) {
            loader = new Blip();
        }
        return loader;
    }

    public void setLoader(Blip loader) {
        this.loader = loader;
    }

    public long getScale() {
        return scale;
    }

    public void setScale(long scale) {
        this.scale = scale;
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
    public RelativeRect getSettings() {
        if (settings == null) {
            settings = new RelativeRect();
        }
        return settings;
    }

    public void setSettings(RelativeRect settings) {
        this.settings = settings;
    }

    public BlipFillMode getConverter() {
        if (converter == null) {
            converter = new StretchMode();
        }
        return converter;
    }

    public void setConverter(BlipFillMode converter) {
        this.converter = converter;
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
