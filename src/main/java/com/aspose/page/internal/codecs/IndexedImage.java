/*
 * Decodes a block of compressed palette indices read from a stream into ARGB pixel rows.
 * decodeFrame wraps the caller's IndexedConsumer in a PaletteRowHandler and calls decodePixels,
 * which seeks to the stored data offset, starts a CodeReader and drives a RowCopier over the
 * region, interlaced or not. RowCopier reads each frame's indices, crops them to its bounds and
 * hands them to the PaletteRowHandler, which applies the optional transparency to the palette
 * colors and rasterizes an IndexedRowCopier that turns indices into colors. Every decode seeks the
 * stream to the data offset first, so each call reads the pixel data from its start.
 * PaletteIndexEncoder maps ARGB pixels back to indices.
 */
package com.aspose.page.internal.codecs;

import com.aspose.page.internal.codec.CodeReader;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.exceptions.ValidationException;
import com.aspose.page.internal.imaging.IndexedConsumer;
import com.aspose.page.internal.imaging.Palette;
import com.aspose.page.internal.imaging.PixelConsumer;
import com.aspose.page.internal.imaging.PixelDecoder;
import com.aspose.page.internal.imaging.RowHandler;
import com.aspose.page.internal.raster.Clip;
import com.aspose.page.internal.raster.ColorModel;
import com.aspose.page.internal.raster.PixelRegion;
import com.aspose.page.internal.raster.PaletteMap;
import com.aspose.page.internal.raster.PixelBuffers;
import com.aspose.page.internal.raster.PixelFormat;
import com.aspose.page.internal.raster.Point;
import com.aspose.page.internal.raster.Rasterizer;
import com.aspose.page.internal.raster.DecodeResult;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.OutOfMemoryException;

public class IndexedImage implements PixelDecoder {
    private final StreamReader stream;
    private final Palette palette;
    private final int width;
    private final int height;
    private final int bufferSize;
    private final boolean interlaced;
    private final long dataOffset;
    private Transparency transparency;

    /**
     * The stream and palette are required; width, height and dataSize are stored unchecked, and
     * dataSize later becomes the CodeReader buffer size.
     */
    public IndexedImage(StreamReader loadPixelsDataStream, long startPos, boolean interlaced, Palette pixelsPalette, int width, int height, int dataSize) {
        if (loadPixelsDataStream == null) {
            throw new ArgumentNullException("loadPixelsDataStream");
        }
        if (pixelsPalette == null) {
            throw new ArgumentNullException("pixelsPalette");
        }
        this.dataOffset = startPos;
        this.stream = loadPixelsDataStream;
        this.palette = pixelsPalette;
        this.width = width;
        this.height = height;
        this.bufferSize = dataSize;
        this.interlaced = interlaced;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public PixelFormat getPixelFormat() {
        throw new NotImplementedException();
    }

    public Palette getPalette() {
        return palette;
    }

    @Override
    public void decode(PixelRegion clippingRegion, PixelFormat pixelFormat, PixelConsumer pixelConsumer) {
        throw new NotImplementedException();
    }

    /**
     * Optional; while it is null, decodeFrame leaves every palette color's alpha as it is.
     */
    public void setTransparency(Transparency transparency) {
        this.transparency = transparency;
    }

    /**
     * The same clip region feeds both the palette handler and the decode, so blocks are cropped
     * against the same bounds in both RowCopier and IndexedRowCopier.
     */
    @Override
    public void decodeFrame(PixelRegion clippingRegion, IndexedConsumer pixelConsumer) {
        PaletteRowHandler transformConsumer = new PaletteRowHandler(clippingRegion.getRegion(), this, pixelConsumer);
        decodePixels(clippingRegion.getRegion(), transformConsumer);
    }

    public void decodePixels(PixelRegion clippingRegion, PixelConsumer pixelConsumer) {
        // Rewinding to the block's data offset comes first, since the CodeReader reads from
        // wherever the stream stands and init must run before RowCopier pulls any codes.
        stream.seek(dataOffset, 0);
        CodeReader codeReader = new CodeReader(stream, bufferSize);
        codeReader.init();

        RowCopier lineCopier = new RowCopier(codeReader, pixelConsumer, clippingRegion.getRegion());

        // Builds a region from the origin spanning the image width down to the clip's bottom and
        // copies it into the caller's clippingRegion, overwriting it; for example a clip at (10,5)
        // sized 20x8 has bottom 13 and becomes a region at (0,0) with the full image width and
        // height 13.
        PixelRegion subImageFrame = PixelRegion.create(0, 0, CastHelper.castToInt32(width, 8), clippingRegion.getBottom());

        subImageFrame.copyTo(clippingRegion);

        // The interlaced path also receives the image width and height; the plain path walks the
        // region alone.
        if (interlaced) {
            Rasterizer.rasterizeInterlaced(clippingRegion.getRegion(), CastHelper.castToInt32(width, 8), CastHelper.castToInt32(height, 8), lineCopier);
        } else {
            Rasterizer.rasterize(clippingRegion.getRegion(), lineCopier);
        }
    }

    /**
     * Pulls decoded indices for each frame the rasterizer hands it and forwards only the part
     * inside bounds to the sink.
     */
    private static class RowCopier implements RowHandler {
        private final CodeReader source;
        private final PixelConsumer sink;
        private final Palette palette = null; // Not used in current implementation
        private final ColorModel colorModel = null; // Not used in current implementation
        private final int[] colorTable = null; // Not used in current implementation
        private final byte fillValue = 0; // Not used in current implementation
        private final int rowOffset = 0; // Not used in current implementation
        private final int columnOffset = 0; // Not used in current implementation
        private final boolean hasClip = false; // Not used in current implementation
        private final PixelRegion bounds = new PixelRegion();

        public RowCopier(CodeReader source, PixelConsumer sink, PixelRegion bounds) {
            bounds.copyTo(this.bounds);
            this.source = source;
            this.sink = sink;
        }

        @Override
        public void handle(PixelRegion imageFrame) {
            int frameWidth = imageFrame.getWidth();
            int frameHeight = imageFrame.getHeight();
            // One index byte per pixel, so a 100x4 frame needs 400 bytes; a positive PixelBuffers
            // limit below that throws before anything is allocated, while a limit of zero or less
            // disables the check.
            int maxRequiredArraySize = frameWidth * frameHeight;
            if (PixelBuffers.getMaxBytes() > 0 && maxRequiredArraySize > PixelBuffers.getMaxBytes()) {
                throw new OutOfMemoryException();
            }

            PixelRegion imageRgn = PixelRegion.intersect(imageFrame.getRegion(), this.bounds.getRegion()).getRegion();
            byte[] rowIndices = new byte[maxRequiredArraySize];
            byte[] subImage = null;
            // The sub-image buffer is only allocated when the visible part is non-empty and
            // differs from the whole frame; otherwise subImage stays null.
            if (imageRgn.getWidth() > 0 && imageRgn.getHeight() > 0 && !imageRgn.equals(imageFrame)) {
                subImage = new byte[imageRgn.getWidth() * imageRgn.getHeight()];
            }

            // The decoder must fill exactly frameWidth*frameHeight indices and report success; a
            // short or failed decode throws ValidationException instead of emitting a partial
            // frame.
            DecodeResult result = source.decode(rowIndices, rowIndices.length);
            int pixelCount = result.value;
            if (rowIndices.length != pixelCount || !result.ok) {
                throw new ValidationException("Found inconsistency in image data. The image data contained has incorrect pixels count.");
            }

            if (imageRgn.getWidth() > 0 && imageRgn.getHeight() > 0) {
                // subImageRgn is the visible part in frame-local coordinates: a frame at (0,10)
                // with a visible 4x2 area at (5,12) gives (5,2) sized 4x2, and setOffset then
                // moves it to the absolute location before it reaches the sink.
                PixelRegion subImageRgn = new PixelRegion(imageRgn.getX() - imageFrame.getX(), imageRgn.getY() - imageFrame.getY(), imageRgn.getWidth(), imageRgn.getHeight());

                byte[] pixels = PixelBuffers.copyPixelRegion(rowIndices, frameWidth, frameHeight, subImage, subImageRgn.getRegion(), false);
                subImageRgn.setOffset(imageRgn.getLocation().copy());
                // The last Point holds the right and bottom edges, not the width and height.
                sink.accept(subImageRgn.getRegion(), pixels, subImageRgn.getLocation().copy(), new Point(subImageRgn.getRight(), subImageRgn.getBottom()));
            }
        }
    }

    /**
     * Turns cropped index blocks from RowCopier into ARGB by rasterizing them against the clip
     * bounds captured at construction.
     */
    private static class PaletteRowHandler implements PixelConsumer {
        private final IndexedConsumer consumer;
        private final IndexedImage owner;
        private final PixelRegion bounds = new PixelRegion();
        private Clip clip; // Not used in current implementation

        public PaletteRowHandler(PixelRegion bounds, IndexedImage owner, IndexedConsumer consumer) {
            bounds.copyTo(this.bounds);
            this.owner = owner;
            this.consumer = consumer;
        }

        @Override
        public void accept(PixelRegion bounds, byte[] pixels, Point offset, Point size) {
            // Colors are fetched on each call, so a transparency set on the owner between blocks
            // takes effect on the next one.
            int[] colors = owner.palette.getColors();

            // Clear the alpha of the transparent palette entry
            if (owner.transparency != null) {
                TransparentColor transparentColor = owner.transparency.getEntry();
                if (transparentColor != null && transparentColor.isTransparent()) {
                    // Masking with 0xFFFFFF zeroes the top byte and keeps RGB, so 0xFF336699
                    // becomes 0x00336699; an index outside the color array is ignored.
                    int index = CastHelper.castToInt32(transparentColor.getIndex(), 6);
                    if (index >= 0 && index < colors.length) {
                        colors[index] &= 0xFFFFFF;
                    }
                }
            }

            // The incoming bounds tell where the index bytes lie, while this.bounds, the clip,
            // decides which frames the rasterizer visits.
            IndexedRowCopier lineCopier = new IndexedRowCopier(pixels, bounds.getRegion(), colors, consumer);
            Rasterizer.rasterize(this.bounds.getRegion(), lineCopier);
        }

        @Override
        public void accept(PixelRegion bounds, byte[] pixels, Point offset, Point size, Clip clip) {
            throw new NotImplementedException();
        }
    }

    private static class IndexedRowCopier implements RowHandler {
        private final byte[] rowBytes;
        private final IndexedConsumer consumer;
        private final int[] colorTable;
        private PixelRegion bounds = new PixelRegion();

        public IndexedRowCopier(byte[] rowBytes, PixelRegion bounds, int[] colorTable, IndexedConsumer consumer) {
            this.colorTable = colorTable;
            this.rowBytes = rowBytes;
            bounds.copyTo(this.bounds);
            this.consumer = consumer;
        }

        @Override
        public void handle(PixelRegion imageFrame) {
            // Only the overlap of the frame with bounds is converted; an empty overlap emits
            // nothing.
            PixelRegion imageRgn = PixelRegion.intersect(bounds.getRegion(), imageFrame.getRegion()).getRegion();
            if (!imageRgn.isEmpty()) {
                int[] pixels = new int[imageRgn.getWidth() * imageRgn.getHeight()];

                for (int y = imageRgn.getY(); y < imageRgn.getBottom(); ++y) {
                    // rowBytes uses the bounds width as its stride starting at the bounds top, so
                    // with bounds at y=10 and width 8, row y=12 starts at index 16.
                    int index = (y - bounds.getY()) * bounds.getWidth();
                    int pixelIndex = (y - imageRgn.getY()) * imageRgn.getWidth();

                    for (int x = 0; x < imageRgn.getWidth(); ++x) {
                        pixels[x + pixelIndex] = colorTable[
                                CastHelper.castToInt32(rowBytes[x + index], 6)];
                    }
                }

                // As in RowCopier, the final Point carries the right and bottom edges.
                consumer.accept(imageRgn.getRegion(), pixels, imageRgn.getLocation().copy(), new Point(imageRgn.getRight(), imageRgn.getBottom()));
            }
        }
    }

    /**
     * Turns ARGB pixels back into palette indices. Pixels equal to transparentColor become
     * transparentByte; other pixels go through the PaletteMap and, when given, the colorTable.
     */
    private static class PaletteIndexEncoder implements IndexedConsumer {
        private final PixelConsumer output;
        private final Palette palette;
        private final PaletteMap paletteLookup;
        private final int[] colorTable;
        private final byte transparentByte;
        private final int transparentColor;
        /**
         * Set false when no colorTable is given, so indices come straight from the PaletteMap.
         */
        private boolean useColorTable = true;

        public PaletteIndexEncoder(PixelConsumer output, Palette palette, int[] paletteMap, byte transparentByte, int transparentColor) {
            this.output = output;
            this.palette = palette;
            this.paletteLookup = new PaletteMap(palette);
            this.colorTable = paletteMap;
            this.transparentByte = transparentByte;
            this.transparentColor = transparentColor;
            if (this.colorTable == null) {
                useColorTable = false;
            }
        }

        @Override
        public void accept(PixelRegion bounds, int[] pixels, Point offset, Point size) {
            byte[] indices = new byte[pixels.length];
            if (useColorTable) {
                for (int i = 0; i < pixels.length; i++) {
                    // The transparent-color test only runs on the colorTable path; without a table
                    // the transparent color is mapped like any other.
                    if (pixels[i] == transparentColor) {
                        indices[i] = transparentByte;
                    } else {
                        // The PaletteMap result indexes colorTable and the entry is narrowed to a
                        // byte, so 257 would become 1.
                        indices[i] = (byte) colorTable[paletteLookup.map(pixels[i])];
                    }
                }
            } else {
                for (int i = 0; i < pixels.length; i++) {
                    indices[i] = (byte) paletteLookup.map(pixels[i]);
                }
            }
            output.accept(bounds.getRegion(), indices, offset.copy(), size.copy());
        }
    }
}
