package com.aspose.page.internal.font3;

import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.geometry2.LazyValue;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.rendering.RenderSettings;
import com.aspose.page.internal.runtime.Console;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.Pen;

/**
 * Builds a LazyValue stroke from Pen settings.
 */
public class TextRunFactory {
    private static final int MAX_FONT_SIZE = 10000;

    private TextRunFactory() {
    }

    public static LazyValue createRun(Pen text) {
        return createRunWithMatrix(text, null);
    }

    /**
     * A null matrix means no scaling, so both axis scale factors default to 1.
     */
    public static LazyValue createRunWithMatrix(Pen text, TransformMatrix matrix) {
        LazyValue run = new LazyValue(BrushFactory.createBrush(text.getColor()));

        // In mode 1, a positive width whose scaled size falls below 1 on an axis gets an inverse
        // scale on that axis, so the product reaches 1. Example: width 0.5, pixel 1 and scale 1
        // give a coefficient of 0.5 and a scale of 2.
        if (RenderSettings.getMode() == 1 && text.getWidth() > 0.0F) {
            float pixel = (float) UnitConverter.lineWidthScale(1.0);
            float scaleWidth = matrix == null ? 1.0F : matrix.getElements()[0];
            float scaleHeight = matrix == null ? 1.0F : matrix.getElements()[3];
            float widthCoeff = text.getWidth() * pixel * scaleWidth;
            float heightCoeff = text.getWidth() * pixel * scaleHeight;
            float scaleCoeff = 1.0F;
            float heightScaleCoeff = 1.0F;
            if (widthCoeff < 1.0F) {
                scaleCoeff = 1.0F / (pixel * scaleWidth) / text.getWidth();
            }

            if (heightCoeff < 1.0F) {
                heightScaleCoeff = 1.0F / (pixel * scaleHeight) / text.getWidth();
            }

            // A zero coefficient is replaced by 1, so the axis is left unscaled rather than
            // collapsed.
            scaleCoeff = scaleCoeff == 0.0F ? 1.0F : scaleCoeff;
            heightScaleCoeff = heightScaleCoeff == 0.0F ? 1.0F : heightScaleCoeff;

            // A transform the run rejects is only logged, and the run is still returned without
            // it.
            try {
                run.setTransform(new TransformMatrix(scaleCoeff, 0.0F, 0.0F, heightScaleCoeff, 0.0F, 0.0F));
            } catch (RuntimeException ex) {
                Console.println(ex.getMessage());
            }
        }

        run.setWidth(text.getWidth());
        run.setStartCap(text.getStartCap());
        run.setEndCap(text.getEndCap());
        run.setDashCap(text.getDashCap());
        // The miter limit is capped at MAX_FONT_SIZE (10000).
        run.setMiterLimit(text.getMiterLimit() > (float) MAX_FONT_SIZE ? (float) MAX_FONT_SIZE : text.getMiterLimit());
        run.setLineJoin(text.getLineJoin());
        run.setCapStyle(text.getCapStyle());
        run.setAlignment(text.getAlignment());
        run.setDashStyle(text.getDashStyle());

        // In mode 1, odd-indexed pattern entries are multiplied by dashScale over the x scale and
        // rounded, while even-indexed entries stay as given. Example: pixel 2 and scale 1 turn {3,
        // 1.4} into {3, 3}.
        if (text.getDashStyle() != 0) {
            if (RenderSettings.getMode() == 1) {
                if (text.getDashPattern() != null) {
                    float scattering = matrix == null ? 1.0F : matrix.getElements()[0];
                    float pixel = (float) UnitConverter.dashScale(1.0) / scattering;
                    run.setDashStyle(5);
                    float[] patterns = new float[text.getDashPattern().length];
                    for (int i = 0; i < text.getDashPattern().length; i++) {
                        if (i % 2 > 0) {
                            patterns[i] = (float) MathUtil.round(text.getDashPattern()[i] * pixel);
                        } else {
                            patterns[i] = text.getDashPattern()[i];
                        }
                    }

                    try {
                        run.setDashPattern(patterns);
                    } catch (RuntimeException ex) {
                        Console.println(ex);
                    }
                }
            } else {
                // Outside mode 1, the pattern is copied only for dash style 5.
                if (text.getDashStyle() == 5) {
                    run.setDashPattern(text.getDashPattern());
                }
            }
        }

        // The compound array is copied only when it is non-empty and the alignment is not 1.
        if (text.getCompoundArray().length > 0) {
            if (run.getAlignment() != 1) {
                run.setCompoundArray(text.getCompoundArray());
            }
        }

        return run;
    }
}
