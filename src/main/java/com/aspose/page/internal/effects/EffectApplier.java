package com.aspose.page.internal.effects;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.effect.RenderContext;
import com.aspose.page.internal.font3.RasterImage;
import com.aspose.page.internal.rendering.ColorAdjustment;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.paint.Paint2;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.EmbeddedImage;
import com.aspose.page.internal.util.Length;

// Applies the collected effect parameters to an embedded image by re-encoding it
// with a color adjustment.
public class EffectApplier implements EffectRenderer {

    private RenderContext context;
    private Tint tint;
    private Marker marker;
    private Scale scale;
    private Gradient gradient;

    /**
     * With a null or empty list the image is returned untouched and its data is not re-encoded.
     */
    @Override
    public void applyEffects(EmbeddedImage image, RenderContext ctx, ObjectList<EffectParam> effects) {
        if (isEmpty(effects)) {
            return;
        }
        // Resets the remembered effects first, so no state leaks from an earlier call.
        collectEffects(ctx, effects);
        applyGradient(image);
        // The stops set by applyGradient are still in place when RasterImage is built from the
        // image, and are cleared before the new data is stored.
        rasterize(image);
    }

    private static boolean isEmpty(ObjectList<EffectParam> effects) {
        return effects == null || effects.size() == 0;
    }

    /**
     * For each handled type, the last one in the list wins. Types other than Tint, Marker, Scale
     * and Gradient are ignored.
     */
    private void collectEffects(RenderContext ctx, ObjectList<EffectParam> effects) {
        context = ctx;
        tint = null;
        marker = null;
        scale = null;
        gradient = null;
        for (EffectParam effect : effects) {
            Tint tintEffect;
            tintEffect = com.aspose.page.internal.conversion.CastHelper.cast(effect, Tint.class);
            if (tintEffect != null) {
                tint = tintEffect;
                continue;
            }
            Marker markerEffect;
            markerEffect = com.aspose.page.internal.conversion.CastHelper.cast(effect, Marker.class);
            if (markerEffect != null) {
                marker = markerEffect;
                continue;
            }
            Scale scaleEffect;
            scaleEffect = com.aspose.page.internal.conversion.CastHelper.cast(effect, Scale.class);
            if (scaleEffect != null) {
                scale = scaleEffect;
                continue;
            }
            Gradient gradientEffect;
            gradientEffect = com.aspose.page.internal.conversion.CastHelper.cast(effect, Gradient.class);
            if (gradientEffect != null) {
                gradient = gradientEffect;
            }
        }
    }

    private void applyGradient(EmbeddedImage image) {
        if (gradient == null) {
            return;
        }
        image.setGradientStops(new Color2[] { toStop(gradient.getStartPaint()), toStop(gradient.getEndPaint()) });
    }

    private Color2 toStop(Paint2 paint) {
        return paint.resolveColor(context.getContext(), context.getSource());
    }

    private void rasterize(EmbeddedImage image) {
        // The type is read from the original bytes before setData replaces them, so the output is
        // saved in the input's format.
        int imageType = ImageUtils.detectImageType(image.getData());
        RasterImage raster = new RasterImage(image);
        try {
            image.setGradientStops(null);
            raster.applyColorAdjustment(buildTransform());
            image.setData(toBytes(raster, imageType));
        } finally {
            // Disposal sits in finally, so the raster is released even if the adjustment or the
            // save throws.
            if (raster != null) {
                raster.dispose();
            }
        }
    }

    private static byte[] toBytes(RasterImage raster, int imageType) {
        ByteStream stream = new ByteStream();
        try {
            raster.saveToStream(stream, imageType);
            return CommonUtils.readAllBytes(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Mode and scales come only from the effects remembered by collectEffects.
     */
    private ColorAdjustment buildTransform() {
        int mode = getMode();
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        return new ColorAdjustment(mode, scaleX, scaleY);
    }

    /**
     * Tint outranks Marker: with both present, the mode is 2.
     */
    private int getMode() {
        if (tint != null) {
            return 2;
        }
        if (marker != null) {
            return 1;
        }
        return 0;
    }

    /**
     * Without a Scale this returns 0.5, which is also what normalize gives for 0.
     */
    private float getScaleX() {
        if (scale == null) {
            return 0.5F;
        }
        return normalize(scale.getX());
    }

    private float getScaleY() {
        if (scale == null) {
            return 0.5F;
        }
        return normalize(scale.getY());
    }

    // Maps a value from [-1, 1] to [0, 1].
    private static float normalize(Length value) {
        // Worked values: -1 → 0, 0 → 0.5, 1 → 1. Inputs are not clamped, so 3 → 2.
        return ((float) value.getValue() + 1.0F) / 2.0F;
    }
}
