/*
 * Gives public static entry points to package-private rendering pieces. It wraps text fields in
 * glyph layouts, renders elements with ImageSaveTask, turns save options into rendering options,
 * and builds PDF writers and page renderers. Draw and size queries are forwarded to
 * BaseRenderDevice hooks.
 */
package com.aspose.xps.rendering;

import com.aspose.page.PageCanvas;
import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.PathData;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.blend.TextField;

import java.awt.Dimension;
import java.io.OutputStream;
import java.util.List;

public class RenderingFacade {
    /**
     * Returns the run built by a glyph layout around the field, not the field passed in.
     */
    public static TextField createWrapper(TextField element) {
        return (new GlyphTextLayout(element)).buildRun();
    }

    public static void renderPage(Element2 element, TextShaper shaper) {
        (new ImageSaveTask()).render(element, shaper);
    }

    /**
     * The three draw helpers do nothing when the canvas is not a BaseRenderDevice, because only
     * that type has these hooks.
     */
    public static void drawObject(PageCanvas canvas, TransformMatrix matrix, PathBuilder path) {
        if (canvas instanceof BaseRenderDevice)
            ((BaseRenderDevice)canvas).drawImage2(matrix, path);
    }

    public static void drawStringEx(PageCanvas canvas, String text, float x, float y, float width, PathData data) {
        if (canvas instanceof BaseRenderDevice)
            ((BaseRenderDevice)canvas).drawStringBase(text, x, y, width, data);
    }

    public static void drawStringExFlag(PageCanvas canvas, String text, float x, float y, float width, PathData data, boolean flag) {
        if (canvas instanceof BaseRenderDevice)
            ((BaseRenderDevice)canvas).drawStringWithFlag(text, x, y, width, data, flag);
    }

    /**
     * Unlike the draw helpers this casts without a check, so any other PageCanvas throws
     * ClassCastException; for a TiffRenderDevice the result is the total byte count of its encoded
     * pages.
     */
    public static long getDataSize(PageCanvas renderDevice) {
        return ((BaseRenderDevice) renderDevice).getDataSize();
    }

    public static XpsRenderingOptions getPdfSettings(PdfSaveOptions options) {
        return options.toRenderOptions();
    }

    public static XpsRenderingOptions getImageSettings(ImageSaveOptions options) {
        return options.toRenderOptions();
    }

    public static PdfWriter createPdfWriter(OutputStream renderer, PdfSaveOptions xpsOptions) {
        return new PdfWriter(renderer, xpsOptions);
    }

    public static void savePdf(SizedElement[] pages, OutputStream stream, PdfSaveOptions xpsOptions) {
        PdfWriter.save(pages, stream, xpsOptions);
    }

    public static ImageSaveTask createPageRenderer(ImageSaveOptions options, byte[][][][] out, long[] encoderParams) {
        return new ImageSaveTask(options, out, encoderParams);
    }

    public static ImageSaveTask createDefaultRenderer() {
        return new ImageSaveTask();
    }

    /**
     * TiffRenderDevice.saveAll clears output before filling it, so earlier contents of output are
     * lost.
     */
    public static void renderPages(List<List<SizedElement>> pages, List<List<byte[]>> output, ImageSaveOptions options, Dimension emfSizeMultiplier) {
        TiffRenderDevice.saveAll(pages, output, options, emfSizeMultiplier);
    }
}
