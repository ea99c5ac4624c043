/*
 * Draws a string through GlyphRunBase by picking one of six anonymous subclasses from the
 * context's text rendering hint. The public drawText overloads funnel into drawWithStyle, which
 * fills in a default TextFormat and then dispatches. The variants differ only in the smoothing,
 * pixel offset and interpolation modes their applyStyle sets before drawing, and the colour handed
 * to the run comes from the brush.
 */
package com.aspose.page.internal.text2;

import com.aspose.page.internal.geometry2.Brush;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.drawing.SolidBrush;
import com.aspose.page.internal.geometry2.TextFormat;
import com.aspose.page.internal.geometry2.TextRun;
import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.geometry2.ArgbColor;
import com.aspose.page.internal.util.Ref;

public class TextLayout {
    /**
     * Unpacks the rectangle into its corner and size; width and height are passed along, but each
     * variant hands only x and y to draw.
     */
    public static void drawText(TextShaper context, String text, TextRun fontSource, Brush layout, PdfRectangle region, TextFormat styleInfo) {
        drawText(context, text, fontSource, layout, region.getX(), region.getY(), region.getWidth(), region.getHeight(), styleInfo);
    }

    public static void drawText(TextShaper context, String text, TextRun fontSource, Brush layout, float x, float y) {
        // Unbounded width and height with a null format, which drawWithStyle replaces with a
        // default TextFormat.
        drawText(context, text, fontSource, layout, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    public static void drawText(TextShaper context, String text, TextRun fontSource, Brush layout, float x, float y, TextFormat styleInfo) {
        // Like the two-coordinate overload but keeps the caller's format.
        drawText(context, text, fontSource, layout, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, styleInfo);
    }

    private static void drawText(TextShaper context, String text, TextRun fontSource, Brush layout, float x, float y, float width, float height, TextFormat styleInfo) {
        // forceDecorate is false on this path, so the format's flags are left as given.
        drawWithStyle(context, text, fontSource, layout, x, y, width, height, styleInfo, false);
    }

    /**
     * applyStyle does nothing here, so drawing uses whatever smoothing, offset and interpolation
     * settings the context already holds. Only a SolidBrush contributes its colour. Any other
     * brush draws with ArgbColor.getDefault().
     */
    private static void drawPlain(TextShaper context, String text, TextRun fontSource, Brush layout, float x, float y, float width, float height, TextFormat styleInfo) {
        (new GlyphRunBase() {
            @Override
            public void applyStyle() {
            }

            @Override
            public SizeF layoutGlyphHook(int currentGlyphIndex, int nextGlyphIndex, Ref<Float> x, Ref<Float> y, TextFormat styleInfo) {
                // All six variants place glyphs with layoutGlyphAlt; only applyStyle differs
                // between them.
                return this.layoutGlyphAlt(currentGlyphIndex, nextGlyphIndex, x, y, styleInfo);
            }
        }).draw(context, text, fontSource, x, y,
                layout instanceof SolidBrush ? ((SolidBrush) layout).getColor() : ArgbColor.getDefault(), styleInfo);
    }

    /**
     * Same as drawPlain except that applyStyle sets smoothing mode 3 on the context before glyphs
     * are drawn; selected for rendering hint 1.
     */
    private static void drawUnderlined(TextShaper context, String text, TextRun fontSource, Brush layout, float x, float y, float width, float height, TextFormat styleInfo) {
        (new GlyphRunBase() {
            @Override
            public SizeF layoutGlyphHook(int currentGlyphIndex, int nextGlyphIndex, Ref<Float> x, Ref<Float> y, TextFormat styleInfo) {
                return this.layoutGlyphAlt(currentGlyphIndex, nextGlyphIndex, x, y, styleInfo);
            }

            @Override
            public void applyStyle() {
                getContext().setSmoothingMode(3);
            }
        }).draw(context, text, fontSource, x, y,
                layout instanceof SolidBrush ? ((SolidBrush) layout).getColor() : ArgbColor.getDefault(), styleInfo);
    }

    /**
     * Sets the same smoothing mode 3 as drawUnderlined; selected for rendering hint 2.
     */
    private static void drawStrikethrough(TextShaper context, String text, TextRun fontSource, Brush layout, float x, float y, float width, float height, TextFormat styleInfo) {
        (new GlyphRunBase() {
            @Override
            public SizeF layoutGlyphHook(int currentGlyphIndex, int nextGlyphIndex, Ref<Float> x, Ref<Float> y, TextFormat styleInfo) {
                return this.layoutGlyphAlt(currentGlyphIndex, nextGlyphIndex, x, y, styleInfo);
            }

            @Override
            public void applyStyle() {
                getContext().setSmoothingMode(3);
            }
        }).draw(context, text, fontSource, x, y,
                layout instanceof SolidBrush ? ((SolidBrush) layout).getColor() : ArgbColor.getDefault(), styleInfo);
    }

    /**
     * applyStyle sets smoothing mode 4, pixel offset mode 2 and interpolation mode 6; selected for
     * rendering hint 3.
     */
    private static void drawBoldUnderlined(TextShaper context, String text, TextRun fontSource, Brush layout, float x, float y, float width, float height, TextFormat styleInfo) {
        (new GlyphRunBase() {
            @Override
            public SizeF layoutGlyphHook(int currentGlyphIndex, int nextGlyphIndex, Ref<Float> x, Ref<Float> y, TextFormat styleInfo) {
                return this.layoutGlyphAlt(currentGlyphIndex, nextGlyphIndex, x, y, styleInfo);
            }

            @Override
            public void applyStyle() {
                getContext().setSmoothingMode(4);
                getContext().setPixelOffsetMode(2);
                getContext().setInterpolationMode(6);
            }
        }).draw(context, text, fontSource, x, y,
                layout instanceof SolidBrush ? ((SolidBrush) layout).getColor() : ArgbColor.getDefault(), styleInfo);
    }

    /**
     * Same three modes as drawBoldUnderlined; selected for rendering hint 4.
     */
    private static void drawBoldStrikethrough(TextShaper context, String text, TextRun fontSource, Brush layout, float x, float y, float width, float height, TextFormat styleInfo) {
        (new GlyphRunBase() {
            @Override
            public SizeF layoutGlyphHook(int currentGlyphIndex, int nextGlyphIndex, Ref<Float> x, Ref<Float> y, TextFormat styleInfo) {
                return this.layoutGlyphAlt(currentGlyphIndex, nextGlyphIndex, x, y, styleInfo);
            }

            @Override
            public void applyStyle() {
                getContext().setSmoothingMode(4);
                getContext().setPixelOffsetMode(2);
                getContext().setInterpolationMode(6);
            }
        }).draw(context, text, fontSource, x, y,
                layout instanceof SolidBrush ? ((SolidBrush) layout).getColor() : ArgbColor.getDefault(), styleInfo);
    }

    /**
     * Smoothing mode 3 only; selected for rendering hint 5.
     */
    private static void drawOverlined(TextShaper context, String text, TextRun fontSource, Brush layout, float x, float y, float width, float height, TextFormat styleInfo) {
        (new GlyphRunBase() {
            @Override
            public SizeF layoutGlyphHook(int currentGlyphIndex, int nextGlyphIndex, Ref<Float> x, Ref<Float> y, TextFormat styleInfo) {
                return this.layoutGlyphAlt(currentGlyphIndex, nextGlyphIndex, x, y, styleInfo);
            }

            @Override
            public void applyStyle() {
                getContext().setSmoothingMode(3);
            }
        }).draw(context, text, fontSource, x, y,
                layout instanceof SolidBrush ? ((SolidBrush) layout).getColor() : ArgbColor.getDefault(), styleInfo);
    }

    /**
     * A null styleInfo is replaced with a new TextFormat before dispatch, so every variant
     * receives a non-null format.
     */
    private static void drawWithStyle(TextShaper context, String text, TextRun fontSource, Brush layout, float x, float y, float width, float height, TextFormat styleInfo, boolean forceDecorate) {
        // The drawing variant is chosen by the context's text rendering hint.
        int renderMode = context.getTextRenderingHint();
        if (styleInfo == null) {
            styleInfo = new TextFormat();
        }

        // Sets bit 0x1 on the caller's own TextFormat object, so the flag stays set on it after
        // the call.
        if (forceDecorate) {
            styleInfo.setFormatFlags(styleInfo.getFormatFlags() | 0x1);
        }

        // Example: hint 3 runs drawBoldUnderlined; hint 0 or any value outside 1 to 5 falls to
        // drawPlain, which leaves the context's modes as they are.
        switch (renderMode) {
            case 1:
                drawUnderlined(context, text, fontSource, layout, x, y, width, height, styleInfo);
                break;
            case 2:
                drawStrikethrough(context, text, fontSource, layout, x, y, width, height, styleInfo);
                break;
            case 3:
                drawBoldUnderlined(context, text, fontSource, layout, x, y, width, height, styleInfo);
                break;
            case 4:
                drawBoldStrikethrough(context, text, fontSource, layout, x, y, width, height, styleInfo);
                break;
            case 5:
                drawOverlined(context, text, fontSource, layout, x, y, width, height, styleInfo);
                break;
            default:
                drawPlain(context, text, fontSource, layout, x, y, width, height, styleInfo);
                break;
        }

    }
}
