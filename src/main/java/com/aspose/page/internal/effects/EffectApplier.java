/*
 * Applies a list of effect parameters to an image brush. applyEffects returns at once for a null
 * or empty list. Otherwise collectEffects records the handled effects in fields, which are reset
 * on every call. applyGradient then puts two stops from a ColorChange on the brush. Last,
 * rasterize re-encodes the image bytes after a ColorAdjustment built from those fields. The fields
 * are shared between these steps, so the three calls must run in this order within one
 * applyEffects.
 */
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
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.util.Length;

// Applies the collected effect parameters to an embedded image by re-encoding it
// with a color adjustment.
public class EffectApplier implements EffectRenderer {

    /**
     * Kept only so that toStop can resolve ColorChange paints with the same color context and
     * source filter.
     */
    private RenderContext context;
    private BiLevel biLevel;
    private Grayscale grayscale;
    private Luminance luminance;
    private ColorChange colorChange;

    @Override
    public void applyEffects(TextureBrush image, RenderContext ctx, ObjectList<EffectParam> effects) {
        if (isEmpty(effects)) {
            return;
        }
        collectEffects(ctx, effects);
        applyGradient(image);
        rasterize(image);
    }

    private static boolean isEmpty(ObjectList<EffectParam> effects) {
        return effects == null || effects.size() == 0;
    }

    /**
     * For each handled type, the last one in the list wins. Types other than BiLevel, Grayscale, Luminance
     * and ColorChange are ignored.
     */
    private void collectEffects(RenderContext ctx, ObjectList<EffectParam> effects) {
        context = ctx;
        biLevel = null;
        grayscale = null;
        luminance = null;
        colorChange = null;
        // A parameter counts under the first type it matches, because each match ends that
        // iteration.
        for (EffectParam effect : effects) {
            BiLevel biLevelEffect;
            biLevelEffect = com.aspose.page.internal.conversion.CastHelper.cast(effect, BiLevel.class);
            if (biLevelEffect != null) {
                biLevel = biLevelEffect;
                continue;
            }
            Grayscale grayscaleEffect;
            grayscaleEffect = com.aspose.page.internal.conversion.CastHelper.cast(effect, Grayscale.class);
            if (grayscaleEffect != null) {
                grayscale = grayscaleEffect;
                continue;
            }
            Luminance luminanceEffect;
            luminanceEffect = com.aspose.page.internal.conversion.CastHelper.cast(effect, Luminance.class);
            if (luminanceEffect != null) {
                luminance = luminanceEffect;
                continue;
            }
            ColorChange colorChangeEffect;
            colorChangeEffect = com.aspose.page.internal.conversion.CastHelper.cast(effect, ColorChange.class);
            if (colorChangeEffect != null) {
                colorChange = colorChangeEffect;
            }
        }
    }

    private void applyGradient(TextureBrush image) {
        if (colorChange == null) {
            return;
        }
        // The from-paint goes first and the to-paint second; each must be non-null, since
        // resolveColor is called on both.
        image.setGradientStops(new Color2[] { toStop(colorChange.getFromPaint()), toStop(colorChange.getToPaint()) });
    }

    private Color2 toStop(Paint2 paint) {
        return paint.resolveColor(context.getContext(), context.getSource());
    }

    private void rasterize(TextureBrush image) {
        // The type is detected from the original bytes so that the adjusted image is saved in the
        // same format.
        int imageType = ImageUtils.detectImageType(image.getData());
        // The RasterImage is built while any ColorChange stops are still on the brush; they are
        // cleared before the new bytes are written back.
        RasterImage raster = new RasterImage(image);
        try {
            image.setGradientStops(null);
            raster.applyColorAdjustment(buildTransform());
            image.setData(toBytes(raster, imageType));
        } finally {
            if (raster != null) {
                raster.dispose();
            }
        }
    }

    /**
     * Saves into an in-memory stream, reads all its bytes and disposes the stream even when saving
     * throws.
     */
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

    private ColorAdjustment buildTransform() {
        int mode = getMode();
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        return new ColorAdjustment(mode, scaleX, scaleY);
    }

    /**
     * BiLevel outranks Grayscale: with both present, the mode is 2.
     */
    private int getMode() {
        // When neither BiLevel nor Grayscale is present, the mode is 0.
        if (biLevel != null) {
            return 2;
        }
        if (grayscale != null) {
            return 1;
        }
        return 0;
    }

    /**
     * Without a Luminance this returns 0.5, which is also what normalize gives for 0.
     */
    private float getScaleX() {
        if (luminance == null) {
            return 0.5F;
        }
        return normalize(luminance.getBrightness());
    }

    private float getScaleY() {
        if (luminance == null) {
            return 0.5F;
        }
        return normalize(luminance.getContrast());
    }

    // Maps a value from [-1, 1] to [0, 1].
    private static float normalize(Length value) {
        // There is no clamping: brightness 0.4 gives 0.7, -1 gives 0, and 2 gives 1.5.
        return ((float) value.getValue() + 1.0F) / 2.0F;
    }
}
