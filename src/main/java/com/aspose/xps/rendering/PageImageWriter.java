/*
 * Renders each page element to its own raster file. savePages picks an output path for each page
 * and hands the page to savePage. savePage rasterizes it at the options' resolution using their
 * smoothing, text and interpolation settings, then encodes it with the options' format code.
 */
package com.aspose.xps.rendering;

import com.aspose.page.internal.font3.ImageGraphics;
import com.aspose.page.internal.font3.RasterImage;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.runtime.StringFormatter;

class PageImageWriter {
    static void savePages(SizedElement[] pages, String outDir, String baseName, String extension, ImageSaveOptions saveOptions) {
        for (int i = 0; i < pages.length; i++) {
            String outputPath;
            // When explicit page numbers are set, the number at the same index becomes the suffix,
            // so that array needs at least pages.length entries; numbers {3,7} give
            // outDir/baseName_3 and outDir/baseName_7, each followed by extension.
            if (saveOptions.getPageNumbers() != null && saveOptions.getPageNumbers().length != 0)
                outputPath = StringFormatter.format("{0}/{1}_{2}{3}", new Object[] { outDir, baseName, Integer.valueOf(saveOptions.getPageNumbers()[i]), extension });
            else if (pages.length == 1) {
                // A lone page without explicit numbers gets no numeric suffix.
                outputPath = StringFormatter.format("{0}/{1}{2}", new Object[] { outDir, baseName, extension });
            } else {
                // Otherwise suffixes are 1-based positions, so the page at index 2 is written as
                // baseName_3.
                outputPath = StringFormatter.format("{0}/{1}_{2}{3}", new Object[] { outDir, baseName, Integer.toString(i + 1), extension });
            }
            savePage(pages[i], outputPath, saveOptions);
        }
    }

    private static void savePage(SizedElement element, String outputPath, ImageSaveOptions saveOptions) {
        // Element sizes are scaled as 96-per-inch units and truncated: a rounded width of 816 at
        // 300 dpi gives (int)(816*300/96) = 2550 pixels.
        RasterImage bitmap = new RasterImage((int)(element.getRoundedWidth() * saveOptions.getResolution() / 96.0F), (int)(element.getRoundedHeight() * saveOptions.getResolution() / 96.0F), saveOptions.getResolution(), saveOptions.getResolution());
        try {
            ImageGraphics graphics = new ImageGraphics(bitmap);
            try {
                graphics.getGraphics().setSmoothingMode(ImageSaveOptions.smoothingModeCode(saveOptions.getSmoothingMode()));
                graphics.getGraphics().setTextRenderingHint(ImageSaveOptions.textRenderingHintCode(saveOptions.getTextRenderingHint()));
                graphics.getGraphics().setInterpolationMode(ImageSaveOptions.interpolationModeCode(saveOptions.getInterpolationMode()));
                ImageSaveTask spoolProcessor = new ImageSaveTask();
                spoolProcessor.render(element, graphics.getGraphics());
                bitmap.saveToFile(outputPath, saveOptions.formatCode());
            } finally {
                // Graphics and bitmap are each released in their own finally, so a failed render
                // or save still frees both, graphics first.
                if (graphics != null)
                    graphics.dispose();
            }
        } finally {
            if (bitmap != null)
                bitmap.dispose();
        }
    }
}
