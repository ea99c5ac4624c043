/*
 * Canvas that forwards drawing, state, transform and page-navigation calls to an inner ApsDevice.
 * When the document ends, it rasterizes the pages that device collected into encoded byte arrays
 * kept in pageData. Only endDocument fills pageData, so getPageData and getDataSize report results
 * only after it has run. create returns a copy sharing pageData and pushes state on the source
 * device, while dispose pops state on the device of the instance it is called on. The static
 * saveAll path encodes each page separately or, for multipage TIFF options, writes one multi-frame
 * stream.
 */
package com.aspose.xps.rendering;

import com.aspose.page.ITrFont;
import com.aspose.page.PageCanvas;
import com.aspose.page.PageCursor;
import com.aspose.page.PageNavigator;
import com.aspose.page.SaveOptions;
import com.aspose.page.internal.font3.ImageGraphics;
import com.aspose.page.internal.font3.RasterImage;
import com.aspose.page.internal.geometry2.DrawingImage;
import com.aspose.page.internal.imaging.EncoderKey;
import com.aspose.page.internal.imaging.EncoderParameter;
import com.aspose.page.internal.imaging.EncoderParameters;
import com.aspose.page.internal.imaging.ImageCodecInfo;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.blend.PathData;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.xps.XpsFacade;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class TiffRenderDevice extends BaseRenderDevice implements PageCursor {
    /**
     * Inner device that does the drawing and page bookkeeping; most overrides here simply delegate
     * to it.
     */
    private ApsDevice device;
    /**
     * Encoded output, one inner list per page group. Copies made by the copy constructor share
     * this same list, so endDocument on any of them replaces the result seen by all.
     */
    private List<List<byte[]>> pageData = new ArrayList<>();

    public TiffRenderDevice() {
        this.device = new ApsDevice();
        // The size is kept both here, where endDocument uses it as the size factor, and on the
        // device; an empty Dimension means pages keep their computed pixel size.
        this.size = new Dimension();
        this.device.setSize(this.size);
    }

    public TiffRenderDevice(Dimension size) {
        this.device = new ApsDevice();
        // A non-zero size here later forces every page to exactly that pixel size when endDocument
        // encodes it.
        this.size = size;
        this.device.setSize(this.size);
    }

    @Override
    public void renew() {
        this.device.renew();
    }

    protected TiffRenderDevice(TiffRenderDevice other) {
        super(other);
        this.device = new ApsDevice(other.device);
        this.pageData = other.pageData;
    }

    @Override
    public void setSaveOptions(SaveOptions options) {
        // Options are stored on this canvas and on the device; endDocument reads this canvas's
        // copy.
        super.setSaveOptions(options);
        this.device.setSaveOptions(options);
    }

    @Override
    public Dimension getSize() {
        return this.device.getSize();
    }

    @Override
    public void setSize(Dimension size) {
        // Both copies of the size are updated so endDocument sees the new size factor.
        this.size = size;
        this.device.setSize(size);
    }

    @Override
    public Color getBackground() {
        return this.device.getBackground();
    }

    @Override
    public void setBackground(Color color) {
        this.device.setBackground(color);
    }

    @Override
    public float getOpacity() {
        return this.device.getOpacity();
    }

    @Override
    public void setOpacity(float opacity) {
        this.device.setOpacity(opacity);
    }

    @Override
    public Stroke getStroke() {
        return this.device.getStroke();
    }

    @Override
    public void setStroke(Stroke stroke) {
        this.device.setStroke(stroke);
    }

    @Override
    public Paint getPaint() {
        return this.device.getPaint();
    }

    @Override
    public void setPaint(Paint paint) {
        this.device.setPaint(paint);
    }

    @Override
    public Paint getOpacityMask() {
        return this.device.getOpacityMask();
    }

    @Override
    public void setOpacityMask(Paint paint) {
        this.device.setOpacityMask(paint);
    }

    @Override
    public ITrFont getFont() {
        return this.device.getFont();
    }

    @Override
    public void setFont(ITrFont font) {
        this.device.setFont(font);
    }

    public byte[][][] getPageData() {
        // Builds a fresh jagged array from the nested lists; the byte arrays inside are the same
        // objects that pageData holds, and before endDocument the outer array is empty.
        byte[][][] rz_data = new byte[this.pageData.size()][][];
        for (int i = 0; i < this.pageData.size(); i++) {
            rz_data[i] = new byte[this.pageData.get(i).size()][];
            for (int j = 0; j < this.pageData.get(i).size(); j++)
                rz_data[i][j] = this.pageData.get(i).get(j);
        }
        return rz_data;
    }

    @Override
    public void startDocument() {
        this.device.startDocument();
    }

    @Override
    public void endDocument() {
        // The device must finish the document before its pages are read. saveOptions must be an
        // ImageSaveOptions or the cast throws. If the device has no pages list, pageData keeps its
        // previous contents.
        this.device.endDocument();
        if (this.device.getPages() != null)
            saveAll(this.device.getPages(), this.pageData, (ImageSaveOptions)this.saveOptions, this.size);
    }

    @Override
    public void reset() {
        this.device.reset();
    }

    @Override
    public void initPageNumbers() {
        this.device.initPageNumbers();
    }

    @Override
    public boolean openPage(String caption) {
        return this.device.openPage(caption);
    }

    @Override
    public boolean openPage(float w, float h) {
        return this.device.openPage(w, h);
    }

    @Override
    public void closePage() {
        this.device.closePage();
    }

    @Override
    public void updatePageParameters(PageNavigator other) {
        // The other navigator must be a TiffRenderDevice, or the cast throws.
        this.device.updatePageParameters(((TiffRenderDevice)other).device);
    }

    @Override
    public int getCurrentPageNumber() {
        return this.device.getCurrentPageNumber();
    }

    @Override
    public int getPageCount() {
        return this.device.getPageCount();
    }

    @Override
    public void beginPage() {
        this.device.beginPage();
    }

    @Override
    public void finishPage() {
        this.device.finishPage();
    }

    @Override
    public PageCanvas create() {
        // The copy constructor builds a new inner device from this one's and shares pageData;
        // state is then pushed on this device, not on the copy's.
        TiffRenderDevice result = new TiffRenderDevice(this);
        this.device.pushState();
        return result;
    }

    @Override
    public void dispose() {
        this.device.popState();
    }

    @Override
    void drawImage2(TransformMatrix matrix, PathBuilder path) {
        this.device.drawImage2(matrix, path);
    }

    @Override
    public AffineTransform getTransform() {
        return this.device.getTransform();
    }

    @Override
    public void setTransform(AffineTransform transform) {
        this.device.setTransform(transform);
    }

    @Override
    public void transform(AffineTransform transform) {
        this.device.transform(transform);
    }

    @Override
    public void translate(double x, double y) {
        this.device.translate(x, y);
    }

    @Override
    public void rotate(double angle) {
        this.device.rotate(angle);
    }

    @Override
    public void scale(double sx, double sy) {
        this.device.scale(sx, sy);
    }

    @Override
    public void shear(double shx, double shy) {
        this.device.shear(shx, shy);
    }

    @Override
    public void setClip(Shape clip) {
        this.device.setClip(clip);
    }

    @Override
    public void draw(Shape shape) {
        this.device.draw(shape);
    }

    @Override
    public void fill(Shape shape) {
        this.device.fill(shape);
    }

    @Override
    public void drawString(String text, float x, float y) {
        // Width comes from measuring the text in points with the current font, and no path data is
        // passed.
        drawStringBase(text, x, y, getFont().getFont().getTextWidthPoints(text), null);
    }

    @Override
    void drawStringBase(String text, float x, float y, float width, PathData data) {
        this.device.drawStringBase(text, x, y, width, data);
    }

    @Override
    void drawStringWithFlag(String text, float x, float y, float width, PathData data, boolean flag) {
        this.device.drawStringWithFlag(text, x, y, width, data, flag);
    }

    @Override
    long getDataSize() {
        // Sums the lengths of every stored encoded image, so pages of 1000 and 1500 bytes give
        // 2500; before endDocument this is zero.
        if (this.pageData.size() == 0)
            return 0L;
        long size = 0L;
        for (int i = 0; i < this.pageData.size(); i++) {
            for (int j = 0; j < this.pageData.get(i).size(); j++)
                size += this.pageData.get(i).get(j).length;
        }
        return size;
    }

    static void saveAll(List<List<SizedElement>> pages, List<List<byte[]>> table, ImageSaveOptions options, Dimension additionalSizeFactor) {
        // The table is cleared first. Non-TIFF options and single-page TIFF options give one table
        // entry per outer list, holding one encoded image for each page in that list; multipage
        // TIFF gives a single entry holding one stream.
        table.clear();
        // tryCast yields null for option types other than TiffSaveOptions, which sends them down
        // the per-page branch.
        TiffSaveOptions tiffOptions = CastHelper.tryCast(options, TiffSaveOptions.class);
        if (tiffOptions != null && tiffOptions.multipage())
            saveMultiPage(pages, table, options, additionalSizeFactor);
        else
            for (int i = 0; i != pages.size(); i++) {
                table.add(new ArrayList());
                for (int j = 0; j != pages.get(i).size(); j++)
                    table.get(table.size() - 1).add(encodePage(pages.get(i).get(j), options, additionalSizeFactor));
            }
    }

    // Writes all pages into a single multi-frame TIFF: the first page opens it, the rest are appended as frames.
    private static void saveMultiPage(List<List<SizedElement>> pages, List<List<byte[]>> table, ImageSaveOptions options, Dimension additionalSizeFactor) {
        // Empty input adds nothing to the already cleared table. Otherwise the first outer list
        // must hold at least one page, because get(0).get(0) is read without a check.
        if (pages.size() == 0)
            return;
        ByteStream stream = new ByteStream();
        try {
            DrawingImage image = createPageSurface(pages.get(0).get(0), options, additionalSizeFactor).getNativeImage();
            try {
                ImageCodecInfo Ecblock = XpsFacade.convertInput(ImageFormat.getTiff());
                EncoderParameters tiffEncodeParams = new EncoderParameters(2);
                tiffEncodeParams.getParameters()[0] = new EncoderParameter(EncoderKey.COMPRESSION, 2);
                tiffEncodeParams.getParameters()[1] = new EncoderParameter(EncoderKey.SAVE_FLAG, 18);
                image.save(stream, Ecblock, tiffEncodeParams);
                for (int i = 0; i != pages.size(); i++) {
                    // j starts at 1 in the first group because its first page is already in the
                    // stream; groups of sizes 2 and 1 append pages (0,1) and then (1,0).
                    for (int j = (i == 0) ? 1 : 0; j != pages.get(i).size(); j++)
                        appendPage(pages.get(i).get(j), options, additionalSizeFactor, image);
                }
                // This flag-only saveAdd runs after every frame is appended and before the
                // stream's bytes are copied into table.
                EncoderParameter lastTiffEncodeParams = new EncoderParameter(EncoderKey.SAVE_FLAG, 20);
                EncoderParameters finalTiffEncodeParams = new EncoderParameters(1);
                finalTiffEncodeParams.getParameters()[0] = lastTiffEncodeParams;
                image.saveAdd(finalTiffEncodeParams);
                // The whole document becomes a single table entry holding one byte array.
                table.add(new ArrayList());
                table.get(table.size() - 1).add(stream.toArray());
            } finally {
                if (image != null)
                    image.dispose();
            }
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    private static void appendPage(SizedElement page, ImageSaveOptions options, Dimension additionalSizeFactor, DrawingImage image) {
        // Each appended page is rendered to its own surface and added as a frame, and that surface
        // is disposed at once, so only one extra page surface is alive at a time.
        EncoderParameters tiffEncodeParams = new EncoderParameters(2);
        tiffEncodeParams.getParameters()[0] = new EncoderParameter(EncoderKey.COMPRESSION, 2);
        tiffEncodeParams.getParameters()[1] = new EncoderParameter(EncoderKey.SAVE_FLAG, 23);
        RasterImage pageImage = createPageSurface(page, options, additionalSizeFactor);
        try {
            image.saveAdd(pageImage.getNativeImage(), tiffEncodeParams);
        } finally {
            if (pageImage != null)
                pageImage.dispose();
        }
    }

    private static byte[] encodePage(SizedElement page, ImageSaveOptions options, Dimension additionalSizeFactor) {
        // The encoded bytes are copied out before the stream is disposed, and the finally disposes
        // it even if toArray throws.
        ByteStream stream = encodePageStream(page, options, additionalSizeFactor);
        try {
            return stream.toArray();
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    private static ByteStream encodePageStream(SizedElement page, ImageSaveOptions options, Dimension additionalSizeFactor) {
        // The raster image is disposed before returning, while the returned stream belongs to the
        // caller, who must dispose it.
        RasterImage image = createPageSurface(page, options, additionalSizeFactor);
        try {
            ByteStream stream = new ByteStream();
            // Code 4 is JPEG, the only format that takes the quality level from the options.
            if (options.formatCode() == 4)
                image.saveBitmap(stream, options.getJpegQualityLevel());
            else
                image.saveToStream(stream, options.formatCode());
            return stream;
        } finally {
            if (image != null)
                image.dispose();
        }
    }

    // Page size is in points (1/72 inch); a non-zero size factor overrides the computed pixel size.
    private static RasterImage createPageSurface(SizedElement page, ImageSaveOptions options, Dimension additionalSizeFactor) {
        float resolution = options.getResolution();
        // Pixel sizes are truncated: a 612 by 792 page at 150 dpi gives 1275 by 1650.
        int defaultWidth = (int)(page.getWidth() * resolution / 72.0F);
        int defaultHeight = (int)(page.getHeight() * resolution / 72.0F);
        // If either factor dimension is non-zero, both dimensions come from the factor, so a
        // factor of (800,0) gives width 800 and height 0.
        int width = isAutoSize(additionalSizeFactor) ? defaultWidth : additionalSizeFactor.width;
        int height = isAutoSize(additionalSizeFactor) ? defaultHeight : additionalSizeFactor.height;
        RasterImage image = new RasterImage(width, height, resolution, resolution);
        ImageGraphics graphics = new ImageGraphics(image);
        // rendered lets the finally dispose the image only on failure; on success the caller owns
        // the returned image and must dispose it.
        boolean rendered = false;
        try {
            graphics.getGraphics().setSmoothingMode(ImageSaveOptions.smoothingModeCode(options.getSmoothingMode()));
            graphics.getGraphics().setTextRenderingHint(ImageSaveOptions.textRenderingHintCode(options.getTextRenderingHint()));
            graphics.getGraphics().setInterpolationMode(ImageSaveOptions.interpolationModeCode(options.getInterpolationMode()));
            // A forced size scales the drawing so the page fills the surface; a default width of
            // 1275 forced to 2550 scales x by 2.0.
            if (!isAutoSize(additionalSizeFactor))
                graphics.getGraphics().scaleTransform((float)additionalSizeFactor.width / defaultWidth, (float)additionalSizeFactor.height / defaultHeight);
            ImageSaveTask spoolProcessor = new ImageSaveTask();
            spoolProcessor.render(page, graphics.getGraphics());
            rendered = true;
            return image;
        } finally {
            if (graphics != null)
                graphics.dispose();
            if (!rendered)
                image.dispose();
        }
    }

    private static boolean isAutoSize(Dimension additionalSizeFactor) {
        // True only when both width and height are zero, as for new Dimension().
        return !(additionalSizeFactor.width != 0 || additionalSizeFactor.height != 0);
    }
}
