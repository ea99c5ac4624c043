package com.aspose.page.internal.colorutils;

import com.aspose.page.internal.icc.ColorTransform;
import com.aspose.page.internal.icc.RenderingIntent;
import com.aspose.page.internal.postscript.PsObject;

/**
 * Turns a PostScript rendering intent name into the color transform that applies it.
 */
public final class RenderingIntentConverter {

    private RenderingIntentConverter() {
    }

    /**
     * The forward color transform for the rendering intent named /Perceptual, /Saturation,
     * /RelativeColorimetric or /AbsoluteColorimetric; an unknown or missing name gives the
     * relative colorimetric intent, the PostScript default.
     */
    public static ColorTransform toColorTransform(PsObject intent) {
        String name = intent == null ? "" : intent.stringValue();
        int renderingIntent = "Perceptual".equals(name) ? RenderingIntent.PERCEPTUAL
                : "Saturation".equals(name) ? RenderingIntent.SATURATION
                : "AbsoluteColorimetric".equals(name) ? RenderingIntent.ABSOLUTE_COLORIMETRIC
                : RenderingIntent.RELATIVE_COLORIMETRIC;
        return new ColorTransform(true, renderingIntent);
    }
}
