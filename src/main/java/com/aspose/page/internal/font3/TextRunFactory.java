/*
 * Converts a Pen into a StrokePen, optionally with a transform matrix that is read only for its
 * scale. Color, width, caps, join, alignment and dash style are copied, and the miter limit is
 * capped. When RenderSettings reports mode 1, a stroke thinner than one unit after scaling gets a
 * compensating transform, and dash gaps are rescaled. In other modes a pattern is copied as is,
 * and only for dash style 5.
 */
package com.aspose.page.internal.font3;

import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.geometry2.StrokePen;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.rendering.RenderSettings;
import com.aspose.page.internal.runtime.Console;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.Pen;

/**
 * Builds a StrokePen stroke from Pen settings.
 */
public class TextRunFactory {
    private static final int MAX_MITER_LIMIT = 10000;

    private TextRunFactory() {
    }

    public static StrokePen createRun(Pen pen) {
        return createRunWithMatrix(pen, null);
    }

    public static StrokePen createRunWithMatrix(Pen pen, TransformMatrix matrix) {
        StrokePen stroke = new StrokePen(BrushFactory.createBrush(pen.getColor()));

        if (RenderSettings.getMode() == 1 && pen.getWidth() > 0.0F) {
            float pixel = (float) UnitConverter.lineWidthScale(1.0);
            // Elements 0 and 3 of the matrix supply the horizontal and vertical scale; without a
            // matrix, both are 1.
            float scaleWidth = matrix == null ? 1.0F : matrix.getElements()[0];
            float scaleHeight = matrix == null ? 1.0F : matrix.getElements()[3];
            float widthCoeff = pen.getWidth() * pixel * scaleWidth;
            float heightCoeff = pen.getWidth() * pixel * scaleHeight;
            float scaleCoeff = 1.0F;
            float heightScaleCoeff = 1.0F;
            // This factor lifts the scaled width to exactly 1. For example, width 0.5 with pixel
            // factor 1 and scale 1 gives widthCoeff 0.5 and scaleCoeff 2, so 0.5 × 2 = 1. Widths
            // already at or above 1 keep a factor of 1.
            if (widthCoeff < 1.0F) {
                scaleCoeff = 1.0F / (pixel * scaleWidth) / pen.getWidth();
            }

            if (heightCoeff < 1.0F) {
                heightScaleCoeff = 1.0F / (pixel * scaleHeight) / pen.getWidth();
            }

            // An exact zero is replaced by 1 so that the transform doesn't collapse an axis.
            scaleCoeff = scaleCoeff == 0.0F ? 1.0F : scaleCoeff;
            heightScaleCoeff = heightScaleCoeff == 0.0F ? 1.0F : heightScaleCoeff;

            // A transform the stroke rejects is only logged, and the stroke is still returned without
            // it.
            try {
                stroke.setTransform(new TransformMatrix(scaleCoeff, 0.0F, 0.0F, heightScaleCoeff, 0.0F, 0.0F));
            } catch (RuntimeException ex) {
                Console.println(ex.getMessage());
            }
        }

        stroke.setWidth(pen.getWidth());
        stroke.setStartCap(pen.getStartCap());
        stroke.setEndCap(pen.getEndCap());
        stroke.setDashCap(pen.getDashCap());
        // The miter limit is capped at MAX_MITER_LIMIT (10000).
        stroke.setMiterLimit(pen.getMiterLimit() > (float) MAX_MITER_LIMIT ? (float) MAX_MITER_LIMIT : pen.getMiterLimit());
        stroke.setLineJoin(pen.getLineJoin());
        stroke.setCapStyle(pen.getCapStyle());
        stroke.setAlignment(pen.getAlignment());
        stroke.setDashStyle(pen.getDashStyle());

        if (pen.getDashStyle() != 0) {
            if (RenderSettings.getMode() == 1) {
                if (pen.getDashPattern() != null) {
                    // Gaps are scaled by dashScale(1.0) divided by the horizontal scale.
                    float scattering = matrix == null ? 1.0F : matrix.getElements()[0];
                    float pixel = (float) UnitConverter.dashScale(1.0) / scattering;
                    stroke.setDashStyle(5);
                    float[] patterns = new float[pen.getDashPattern().length];
                    for (int i = 0; i < pen.getDashPattern().length; i++) {
                        // Odd entries (gaps) are scaled and rounded, while even entries (dashes)
                        // stay as given. For example, {3, 2} with a factor of 1.5 becomes {3, 3}.
                        if (i % 2 > 0) {
                            patterns[i] = (float) MathUtil.round(pen.getDashPattern()[i] * pixel);
                        } else {
                            patterns[i] = pen.getDashPattern()[i];
                        }
                    }

                    try {
                        stroke.setDashPattern(patterns);
                    } catch (RuntimeException ex) {
                        Console.println(ex);
                    }
                }
            } else {
                if (pen.getDashStyle() == 5) {
                    stroke.setDashPattern(pen.getDashPattern());
                }
            }
        }

        // An empty compound array, or an alignment of 1, leaves the stroke without a compound
        // array.
        if (pen.getCompoundArray().length > 0) {
            if (stroke.getAlignment() != 1) {
                stroke.setCompoundArray(pen.getCompoundArray());
            }
        }

        return stroke;
    }
}
