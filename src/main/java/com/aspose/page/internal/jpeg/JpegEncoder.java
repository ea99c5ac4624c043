/*
 * Encodes per-component sample planes into a JPEG stream, either baseline or progressive.
 * configure builds a JpegFrame from the options: quantization tables, optional standard Huffman
 * tables, the frame components, a list of scans, and the frame size in blocks taken from the
 * output stream's width and height. The constructors run configure and then allocate one padded
 * byte plane per image component in componentData. encodeImage walks the scans in order. For each
 * scan, prepareScan sets up the MCU layout and a Subsampler, builds Huffman tables from symbol
 * counts when progressive is set, and writes any unwritten tables; then every MCU is cut from
 * componentData, transformed by the BlockTransformer and passed to the ScanWriter.
 */
package com.aspose.page.internal.jpeg;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.jpegmodel.BitmapSource;
import com.aspose.page.internal.jpegmodel.BlockGroup;
import com.aspose.page.internal.jpegmodel.DataBlock;
import com.aspose.page.internal.jpegmodel.FrameComponent;
import com.aspose.page.internal.jpegmodel.FrameHeader;
import com.aspose.page.internal.jpegmodel.HuffmanTable;
import com.aspose.page.internal.jpegmodel.JpegFrame;
import com.aspose.page.internal.jpegmodel.QuantizationTable;
import com.aspose.page.internal.jpegmodel.RasterBitmap;
import com.aspose.page.internal.jpegmodel.Scan;
import com.aspose.page.internal.jpegoptions.JpegOptions;
import com.aspose.page.internal.jpegsampling.Subsampler;
import com.aspose.page.internal.jpegscan.BaselineScanWriter;
import com.aspose.page.internal.jpegscan.ProgressiveScanWriter;
import com.aspose.page.internal.jpegscan.ScanWriter;
import com.aspose.page.internal.jpegtables.CmykTables;
import com.aspose.page.internal.jpegtables.JpegConstants;
import com.aspose.page.internal.jpegtables.JpegMath;
import com.aspose.page.internal.jpegtables.StandardTables;
import com.aspose.page.internal.jpegtables.YcckTables;
import com.aspose.page.internal.jpegtransform.BlockTransformer;
import com.aspose.page.internal.imageinfo.ImageInfo;
import com.aspose.page.internal.raster.ImageStream;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.OutOfMemoryException;
import com.aspose.page.internal.runtime.SystemArray;

public class JpegEncoder {

    /**
     * Encoder-side stream that the constructors and attachOutput attach the caller's stream to;
     * configure reads the frame width and height from it.
     */
    private ImageStream output = new ImageStream();
    /**
     * One byte plane per image component, indexed by the component indexes stored in
     * Scan.componentIds. Each plane holds heightInBlocks*widthInBlocks*SAMPLES_PER_BLOCK unsigned
     * samples in rows of widthInBlocks*BLOCK_SIZE, so its size already includes the padding to
     * whole MCUs.
     */
    private byte[][] componentData;
    /**
     * Subsampler performs subsampling of image
     */
    private Subsampler subsampler;
    /**
     * Implementation of scan writing and Huffman tables generation
     */
    private ScanWriter scanWriter;
    /**
     * When true, prepareScan runs a counting pass and builds Huffman tables for each scan instead
     * of using the standard tables; color types 2, 3 and 4 set it even for baseline compression.
     */
    private boolean progressive;
    /**
     * Holds the header, tables, scans and scanIndex, the index of the scan being encoded, which
     * every extraction method reads.
     */
    private JpegFrame frame;
    /**
     * Number of MCU rows of an interleaved scan
     */
    private int mcuRows;

    /**
     * Gets the output of JPEG encoding
     */
    public ImageStream getOutput() {
        return output;
    }

    /**
     * Attaches external stream as an output stream for the encoding
     */
    public void attachOutput(ImageStream out) {
        // Attaches the given stream to the encoder's own output stream, the same step the
        // constructors take before configure reads the frame size from it.
        out.attachTo(output);
    }

    /**
     * Encodes bitmap using the previously configured options
     */
    public void encodeImage(RasterBitmap image) {
        // scanIndex is shared state: prepareScan, extractBlocks, extractSubsampledBlocks and
        // buildHuffmanTables all read the current scan through it, so it advances only after a
        // scan has been fully written.
        frame.scanIndex = 0;
        while (frame.scanIndex < frame.getScans().size()) {
            // Runs first because, for progressive frames, it makes a full counting pass through
            // the transformer; the reset below then starts the real pass from the same transformer
            // state as that counting pass.
            prepareScan();

            transformer.reset();
            scanWriter.beginScan();

            // More than one component means MCUs follow the sampling factors and need subsampling;
            // a single component is coded one block per MCU.
            boolean interleaved = frame.getCurrentScan().componentIds.length != 1;
            Scan.prepare(
                image,
                getFrame().getFrameHeader(),
                getFrame().getScans().getItem(frame.scanIndex));

            // Interleaved scans use the MCU row count from configure, while single-component scans
            // have one block row per BLOCK_SIZE pixel rows. For example, with an 8-sample block a
            // height of 100 gives 13 block rows, while a maximum vertical sampling of 2 gives
            // ceil(100/16) = 7 interleaved rows.
            int rowsCount = interleaved ? mcuRows
                : JpegMath.divideRoundUp(frame.getFrameHeader().getHeight() & 65535, JpegConstants.BLOCK_SIZE);
            for (int row = 0; row < rowsCount; row++) {
                // McusPerLine was set by prepareScan for this scan, so it differs between
                // interleaved and single-component scans.
                for (int col = 0; col < frame.getFrameHeader().getMcusPerLine(); col++) {
                    BlockGroup samples = interleaved ? extractSubsampledBlocks(col, row) : extractBlocks(col, row);

                    // Each MCU goes through the transformer and straight to the writer, with
                    // blocks in the order prepareScan recorded in blockOrder.
                    DataBlock[] block = transformer.transform(samples);

                    scanWriter.writeBlocks(block);

                }
            }
            scanWriter.endScan();

            frame.scanIndex++;
        }

        finish();
    }

    /**
     * Configures encoding process to fulfill the specified requirements.
     */
    public void configure(JpegOptions options) {
        // Stored first because the table initializers called below read the quality from this
        // field.
        this.options = options;
        // A fresh frame on each call, so table maps and scans from an earlier configure call are
        // discarded.
        setFrame(new JpegFrame());
        getFrame().setOptions(options);
        // The transformer is bound to this frame instance, so it is created after setFrame.
        transformer = new BlockTransformer(getFrame());

        // Each color type picks the quantization tables, the component list and the scans; every
        // inner switch throws ArgumentOutOfRangeException for a compression type other than 0 or
        // 1.
        switch (options.getColorType()) {
            case 0: {
                initYccTables();
                progressive = false;

                switch (this.options.getCompressionType()) {
                    case 0: // baseline
                        scanWriter = new BaselineScanWriter(getFrame());

                        // -64 is 0xC0 as an unsigned byte, the JPEG baseline start-of-frame code;
                        // the progressive branches pass -62, which is 0xC2.
                        getFrame().setFrameHeader(
                            new FrameHeader(
                                (byte) -64,
                                new FrameComponent[1]));

                        progressive = false;

                        // This lone component is the only entry of the header, so it alone sets
                        // the maximum sampling computed after the switch; the single scan below
                        // covers index 0.
                        getFrame().getFrameHeader().getComponents()[0] =
                            new FrameComponent(
                                (byte) 1,
                                (byte) 2,
                                (byte) 2,
                                (byte) 0,
                                (byte) 0,
                                (byte) 0);

                        getFrame().setScans(new ObjectList<Scan>());

                        getFrame().getScans().addItem(new Scan());
                        getFrame().getScans().getItem(0).componentIds =
                            new int[]{0};

                        // Baseline frames of color types 0 and 1 rely on these fixed tables,
                        // because progressive stays false and prepareScan builds none.
                        initStandardHuffmanTables();
                        break;

                    // Progressive coding of this color type is not available and throws.
                    case 1: // progressive
                        throw new NotImplementedException();

                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            }

            case 1: {
                initYccTables();
                progressive = false;

                switch (this.options.getCompressionType()) {
                    case 0: // baseline
                        scanWriter = new BaselineScanWriter(getFrame());
                        getFrame().setFrameHeader(
                            new FrameHeader(
                                (byte) -64,
                                createYccComponents()));
                        progressive = false;

                        // One interleaved scan over all three components.
                        getFrame().setScans(
                            createInterleavedScan());

                        initStandardHuffmanTables();
                        break;
                    case 1: // progressive
                        scanWriter = new ProgressiveScanWriter(getFrame());
                        getFrame().setFrameHeader(
                            new FrameHeader(
                                (byte) -62,
                                createYccComponents()));
                        // Ten scans and no standard Huffman tables, because progressive is true
                        // and prepareScan builds tables for each scan.
                        getFrame().setScans(
                            new ObjectList<Scan>(SystemArray.asList(createSpectralScans())));

                        progressive = true;

                        break;

                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            }
            case 2: {
                initGrayscaleTables();
                // Set before the compression switch, so even the baseline branch gets Huffman
                // tables built from counts rather than the standard set.
                progressive = true;

                switch (this.options.getCompressionType()) {
                    case 0: // baseline
                        scanWriter = new BaselineScanWriter(getFrame());
                        getFrame().setFrameHeader(
                            new FrameHeader(
                                (byte) -64,
                                createYcckComponents()));
                        // Four single-component scans, so no scan of this frame goes through the
                        // subsampling path.
                        getFrame().setScans(
                            createPerComponentScans());
                        break;
                    case 1: // progressive
                        scanWriter = new ProgressiveScanWriter(frame);
                        getFrame().setFrameHeader(
                            new FrameHeader(
                                (byte) -62,
                                createYcckComponents()));
                        getFrame().setScans(
                            this.createProgressiveScans());
                        break;

                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            }
            case 3: {
                // Both profiles are checked before any tables or header are set up; a missing one
                // fails with ArgumentException.
                if (this.options.getRgbProfile() == null || this.options.getCmykProfile() == null) {
                    throw new com.aspose.page.internal.runtime.ArgumentException("Icc profiles needed to perform saving in CMYK format.");
                }

                initRgbTables();
                progressive = true;

                switch (this.options.getCompressionType()) {
                    case 0: // baseline
                        scanWriter = new BaselineScanWriter(getFrame());
                        getFrame().setFrameHeader(new FrameHeader((byte) -64, createYcckComponents()));
                        getFrame().setScans(createPerComponentScans());
                        break;
                    case 1: // progressive
                        scanWriter = new ProgressiveScanWriter(frame);
                        getFrame().setFrameHeader(new FrameHeader((byte) -62, createYcckComponents()));
                        getFrame().setScans(createProgressiveScans());
                        break;

                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            }
            case 4: {
                // Only quantization table 0 is created for this color type.
                initCmykTables();
                progressive = true;

                switch (this.options.getCompressionType()) {
                    case 0: // baseline
                        scanWriter = new BaselineScanWriter(frame);

                        getFrame().setFrameHeader(
                            new FrameHeader(
                                (byte) -64,
                                createCmykComponents()));
                        // Baseline puts the three components in one interleaved scan; the
                        // progressive branch uses 18 single-component scans.
                        getFrame().setScans(
                            createRgbScan());
                        break;
                    case 1: // progressive
                        scanWriter = new ProgressiveScanWriter(frame);

                        getFrame().setFrameHeader(
                            new FrameHeader(
                                (byte) -62,
                                createCmykComponents()));
                        getFrame().setScans(
                            createProgressiveRgbScans());
                        break;

                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            }

            default:
                throw new ArgumentOutOfRangeException("ColorType");
        }

        // Masking keeps the value in the 16-bit range a JPEG frame header holds. The size comes
        // from the output stream, which must therefore be attached first, as the constructors do.
        getFrame().getFrameHeader().setWidth(getOutput().getWidth() & 65535);
        getFrame().getFrameHeader().setHeight(getOutput().getHeight() & 65535);

        // Collects the largest sampling factors over all header components; they set the MCU size
        // in pixels.
        for (FrameComponent component : getFrame().getFrameHeader().getComponents()) {
            getFrame().getFrameHeader().setMaxHorizontalSampling(
                MathUtil.max(
                    getFrame().getFrameHeader().getMaxHorizontalSampling(),
                    component.getHorizontalSampling() & 255));
            getFrame().getFrameHeader().setMaxVerticalSampling(
                MathUtil.max(
                    getFrame().getFrameHeader().getMaxVerticalSampling(),
                    component.getVerticalSampling() & 255));
        }

        // Example: a height of 100, a maximum vertical sampling of 2 and an 8-sample block give
        // 16-row MCUs, mcuRows = 7 and a padded height of 112.
        mcuRows = JpegMath.divideRoundUp(frame.getFrameHeader().getHeight() & 65535,
            frame.getFrameHeader().getMaxVerticalSampling() * JpegConstants.BLOCK_SIZE);

        int mcuPaddedHeight =
            JpegMath.roundUp(frame.getFrameHeader().getHeight() & 65535,
                frame.getFrameHeader().getMaxVerticalSampling() * JpegConstants.BLOCK_SIZE);
        int mcuPaddedWidth =
            JpegMath.roundUp(frame.getFrameHeader().getWidth() & 65535,
                frame.getFrameHeader().getMaxHorizontalSampling() * JpegConstants.BLOCK_SIZE);

        // Block counts cover the padded size, so every MCU, including a partial last one, has
        // samples; the 112-row example gives 14 block rows. componentData is sized from these
        // counts.
        getFrame().setHeightInBlocks(JpegMath.divideRoundUp(mcuPaddedHeight, JpegConstants.BLOCK_SIZE));
        getFrame().setWidthInBlocks(JpegMath.divideRoundUp(mcuPaddedWidth, JpegConstants.BLOCK_SIZE));
    }

    /**
     * Four components numbered 1 to 4, all with the same sampling arguments; the second and third
     * differ from the others only in their last two arguments, 1 instead of 0.
     */
    private static FrameComponent[] createYcckComponents() {
        return new FrameComponent[]{
            new FrameComponent(
                (byte) 1,
                (byte) 1,
                (byte) 1,
                (byte) 0,
                (byte) 0,
                (byte) 0),
            new FrameComponent(
                (byte) 2,
                (byte) 1,
                (byte) 1,
                (byte) 0,
                (byte) 1,
                (byte) 1),
            new FrameComponent(
                (byte) 3,
                (byte) 1,
                (byte) 1,
                (byte) 0,
                (byte) 1,
                (byte) 1),
            new FrameComponent(
                (byte) 4,
                (byte) 1,
                (byte) 1,
                (byte) 0,
                (byte) 0,
                (byte) 0)};
    }

    /**
     * Three components numbered 0 to 2 that share every other argument, so they all have the same
     * sampling and table settings.
     */
    private static FrameComponent[] createCmykComponents() {
        return new FrameComponent[]{
            new FrameComponent(
                (byte) 0,
                (byte) 1,
                (byte) 1,
                (byte) 0,
                (byte) 0,
                (byte) 0),
            new FrameComponent(
                (byte) 1,
                (byte) 1,
                (byte) 1,
                (byte) 0,
                (byte) 0,
                (byte) 0),
            new FrameComponent(
                (byte) 2,
                (byte) 1,
                (byte) 1,
                (byte) 0,
                (byte) 0,
                (byte) 0)};
    }

    /**
     * Three components: the first has 2 in its second and third arguments where the others have 1,
     * and the last two carry 1 in the remaining arguments where the first has 0.
     */
    private static FrameComponent[] createYccComponents() {
        return new FrameComponent[]{
            new FrameComponent((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0),
            new FrameComponent((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1),
            new FrameComponent((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1)};
    }

    /**
     * Performs subsampling for the current scan
     *
     * @param col col
     * @param row row
     */
    private BlockGroup extractSubsampledBlocks(
        int col,
        int row) {
        // The BlockGroup has room for blocksInMcu blocks, the total that prepareScan counted over
        // all components of this scan.
        Scan scan = getFrame().getScans().getItem(frame.scanIndex);
        BlockGroup block = new BlockGroup(getFrame().getBlocksInMcu());

        {
            // sample rows of the current MCU, one buffer per component
            short[][] temp = new short[JpegConstants.MAX_COMPONENTS][];
            {
                int r = 0;

                // Buffers are indexed by component index, and a component listed twice reuses one
                // buffer; each is sized for a full-resolution MCU of mcuWidth by mcuHeight blocks.
                for (int i = 0; i < scan.componentIds.length; i++) {
                    int id = scan.componentIds[i];
                    if (temp[id] == null) {
                        temp[id] = new short[scan.getMcuHeight() * scan.getMcuWidth() * JpegConstants.SAMPLES_PER_BLOCK];
                    }
                }

                // Visits every pixel row of this MCU row, from row*BLOCK_SIZE*mcuHeight up to the
                // next MCU row's first row; for example, rows 16 to 31 for row 1 with an 8-sample
                // block and an MCU height of 2.
                for (int ro = row * JpegConstants.BLOCK_SIZE * scan
                    .getMcuHeight(); ro < (row + 1) * JpegConstants.BLOCK_SIZE * scan
                    .getMcuHeight(); ro++) {
                    for (int i = 0; i < scan.componentIds.length; i++) {
                        int id = scan.componentIds[i];
                        int posX = col * scan.getMcuWidth();
                        // The plane's row stride is widthInBlocks*BLOCK_SIZE and the MCU starts
                        // posX blocks in, so each row copies mcuWidth blocks' worth of samples.
                        copyRowBytes(componentData[id], (ro * frame.getWidthInBlocks() + posX)
                            * JpegConstants.BLOCK_SIZE, temp[scan.componentIds[i]], r,
                            JpegConstants.BLOCK_SIZE * scan.getMcuWidth());
                    }
                    r += JpegConstants.BLOCK_SIZE * scan.getMcuWidth();
                }
                int b = 0;
                // Components are taken in scan order and their blocks are appended at b, which
                // matches the order prepareScan recorded in blockOrder.
                for (int i = 0; i < scan.componentIds.length; i++) {
                    int id = scan.componentIds[i];
                    FrameComponent component = this.frame.getFrameHeader().getComponents()[scan.componentIds[i]];

                    short[][] buf = new short[scan.getMcuHeight() * JpegConstants.BLOCK_SIZE][];
                    for (int ro = 0; ro < scan.getMcuHeight() * JpegConstants.BLOCK_SIZE; ro++) {
                        buf[ro] = new short[scan.getMcuWidth() * JpegConstants.BLOCK_SIZE];
                        System.arraycopy(temp[id & 255], ro * scan.getMcuHeight() * JpegConstants.BLOCK_SIZE, buf[ro], 0,
                            scan.getMcuWidth() * JpegConstants.BLOCK_SIZE);
                    }

                    // The sampler is looked up by the component's id, and its output holds this
                    // component's reduced MCU, which is then cut into mcuHeight by mcuWidth
                    // blocks.
                    short[][] res = subsampler.getComponentSampler(component.getId() & 255).sample(buf);
                    for (int rIdx = 0; rIdx < component.getMcuHeight(); rIdx++) {
                        for (int cIdx = 0; cIdx < component.getMcuWidth(); cIdx++) {
                            // Each slot gets a new DataBlock whose samples are copied in raster
                            // order from the sampled rows.
                            block.getBlocks()[b] = new DataBlock();
                            int cb = 0;
                            for (int ro = 0; ro < JpegConstants.BLOCK_SIZE; ro++) {
                                for (int co = 0; co < JpegConstants.BLOCK_SIZE; co++) {
                                    block.getBlocks()[b].getData()[cb] = res[rIdx * JpegConstants.BLOCK_SIZE + ro][cIdx
                                        * JpegConstants.BLOCK_SIZE + co];
                                    cb++;
                                }
                            }

                            b++;
                        }
                    }
                }
                return block;
            }
        }
    }

    /**
     * Copies length samples and widens each byte as unsigned, so values stay in 0..255 instead of
     * turning negative above 127; reading past either array throws ArrayIndexOutOfBoundsException.
     */
    private void copyRowBytes(byte[] src, int srcPos, short[] dst, int dstPos,
                              int length) {
        int sIdx = srcPos;
        int dIdx = dstPos;
        int end = srcPos + length;
        while (sIdx < end) {
            dst[dIdx] = (short) (src[sIdx] & 255);
            sIdx++;
            dIdx++;
        }
    }

    /**
     * Single-component scans: the MCU is one block, so col and row are block coordinates in the
     * plane of the scan's only component, with no subsampling.
     */
    private BlockGroup extractBlocks(int col, int row) {
        int id = getFrame().getScans().getItem(frame.scanIndex).componentIds[0];
        int r = 0;
        BlockGroup block = new BlockGroup(1);
        short[] buf = new short[JpegConstants.SAMPLES_PER_BLOCK];
        // Packs BLOCK_SIZE rows of BLOCK_SIZE samples each contiguously into buf.
        for (int ro = row * JpegConstants.BLOCK_SIZE; ro < (row + 1) * JpegConstants.BLOCK_SIZE; ro++) {
            int posX = col;

            // The offset is the row start plus col blocks; for example, with an 8-sample block and
            // widthInBlocks 13, row 1, col 2 starts at (8*13+2)*8 = 848.
            copyRowBytes(componentData[id], (ro * frame.getWidthInBlocks() + posX)
                * JpegConstants.BLOCK_SIZE, buf, r, JpegConstants.BLOCK_SIZE);

            r += JpegConstants.BLOCK_SIZE;
        }
        block.getBlocks()[0] = new DataBlock();
        block.getBlocks()[0]
            .setData(buf);
        return block;
    }

    private void finish() {
    }

    /**
     * Dry run of the MCU walk in encodeImage that only counts symbols and then asks the scan
     * writer for tables fitted to those counts. It uses the same extraction and row counts as the
     * encoding pass, so the tables cover the symbols that pass will write.
     */
    private HuffmanTable[] buildHuffmanTables() {
        // Resetting both the transformer and the statistics makes the counts cover only the
        // current scan.
        transformer.reset();
        scanWriter.resetStatistics();

        boolean interleaved = frame.getCurrentScan().componentIds.length != 1;
        int rowsCount = interleaved ? mcuRows
            : JpegMath.divideRoundUp(frame.getFrameHeader().getHeight() & 65535, JpegConstants.BLOCK_SIZE);

        for (int rIdx = 0; rIdx < rowsCount; rIdx++) {
            for (int c = 0; c < frame.getFrameHeader().getMcusPerLine(); c++) {
                BlockGroup b = interleaved ? extractSubsampledBlocks(c, rIdx) : extractBlocks(c, rIdx);
                DataBlock[] block = transformer.transform(b);

                scanWriter.countBlocks(block);
            }
        }
        // prepareScan adds the returned tables to the frame, each under its own key.
        return scanWriter.buildTables();
    }

    /**
     *
     * @return the frame
     */
    public JpegFrame getFrame() {
        return frame;
    }

    /**
     *
     * @param frame the frame to set
     */
    public void setFrame(JpegFrame frame) {
        this.frame = frame;
    }

    /**
     * Read by the table initializers, so configure assigns it before calling them.
     */
    private JpegOptions options;
    private BlockTransformer transformer;

    /**
     *
     * @return the componentData
     */
    public byte[][] getComponentData() {
        return componentData;
    }

    /**
     *
     * @param componentData the componentData to set
     */
    public void setComponentData(byte[][] componentData) {
        this.componentData = componentData;
    }

    /**
     * Initializes JpegEncoder
     */
    public JpegEncoder(ImageStream out, JpegOptions options, RasterBitmap image, ImageInfo imageInfo) {
        // Delegates with the base stream, then sets the bitmap as the frame's image source, which
        // needs the frame that the other constructor's configure call creates.
        this(out.getBaseStream(), options, imageInfo);

        getFrame().setImageSource(new BitmapSource(image));
    }

    /**
     * Initializes a new instance of {@link JpegEncoder}
     */
    public JpegEncoder(ImageStream out, JpegOptions options, ImageInfo imageInfo) {
        // Attaching comes before configure because configure reads the frame size from the output
        // stream.
        out.attachTo(output);

        configure(options);
        // One plane for each component reported by imageInfo, each sized to the padded block grid
        // from configure; for example, 14 by 13 blocks gives 182*SAMPLES_PER_BLOCK bytes.
        setComponentData(new byte[imageInfo.getComponentCount()][]);
        int i = 0;
        try {
            for (; i < imageInfo.getComponentCount(); i++) {
                getComponentData()[i] = new byte[getFrame().getHeightInBlocks()
                    * getFrame().getWidthInBlocks()
                    * JpegConstants.SAMPLES_PER_BLOCK];
            }
        } catch (OutOfMemoryError e) {
            // An allocation failure in the loop is rethrown as the runtime's OutOfMemoryException,
            // with the original error as the cause.
            throw new OutOfMemoryException(
                "FrameworkException: Not enough memory to process jpeg file.",
                e);
        }
    }

    /**
     * A single scan that interleaves components 0, 1 and 2.
     */
    private ObjectList<Scan> createInterleavedScan() {
        ObjectList<Scan> _scans = new ObjectList<Scan>();
        Scan temp;
        temp = new Scan();
        temp.componentIds = new int[]{0, 1, 2};
        _scans.addItem(temp);

        return _scans;
    }

    /**
     * Initializes quantization tables for four-component jpegs
     */
    private void initGrayscaleTables() {
        // Two quantization tables, 0 and 1, from the YcckTables arrays scaled by the configured
        // quality. The Huffman map starts empty and is filled for each scan, because this color
        // type sets progressive.
        getFrame().setQuantizationTables(
            new MapDictionary<Byte, QuantizationTable>());
        getFrame().setHuffmanTables(
            new MapDictionary<Byte, HuffmanTable>());
        getFrame().getQuantizationTables().addItem(
            (byte) 0,
            QuantizationTable.create(
                (byte) 0,
                YcckTables.QUANTIZATION_0,
                this.options.getQuality(),
                true));
        getFrame().getQuantizationTables().addItem(
            (byte) 1,
            QuantizationTable.create(
                (byte) 1, YcckTables.QUANTIZATION_1,
                this.options.getQuality(),
                true));
    }

    /**
     * Initializes quantization tables for CMYK jpegs
     */
    private void initRgbTables() {
        // Same layout as initGrayscaleTables but with the CmykTables arrays; the Huffman map is
        // left empty for prepareScan to fill.
        getFrame().setQuantizationTables(new MapDictionary<Byte, QuantizationTable>());

        getFrame().setHuffmanTables(new MapDictionary<Byte, HuffmanTable>());

        getFrame().getQuantizationTables().addItem((byte) 0, QuantizationTable.create((byte) 0, CmykTables.QUANTIZATION_0, options.getQuality(), true));
        getFrame().getQuantizationTables().addItem((byte) 1, QuantizationTable.create((byte) 1, CmykTables.QUANTIZATION_1, options.getQuality(), true));
    }

    /**
     * Prepares a single scan of the second component in the baseline mode
     */
    private void initGrayscaleScan() {
        frame.setScans(new ObjectList<Scan>());
        Scan temp;
        temp = new Scan();
        temp.componentIds = new int[]{1};
        frame.getScans().addItem(temp);
    }

    /**
     * Prepares progressive scans of the second component
     */
    private void initChromaScans() {
        frame.getFrameHeader().getComponents()[1] = new FrameComponent((byte) 1, (byte) 1, (byte) 1,
            (byte) 0, (byte) 0, (byte) 0);

        frame.setScans(new ObjectList<Scan>());

        Scan temp;
        temp = new Scan((byte) 0, (byte) 0, 1, 0, 1);
        temp.componentIds = new int[]{1};
        frame.getScans().addItem(temp);

        temp = new Scan((byte) 1, (byte) 5, 0, 0, 1);
        temp.componentIds = new int[]{1};
        frame.getScans().addItem(temp);

        temp = new Scan((byte) 6, (byte) 63, 0, 0, 1);
        temp.componentIds = new int[]{1};
        frame.getScans().addItem(temp);

        temp = new Scan((byte) 1, (byte) 63, 0, 2, 1);
        temp.componentIds = new int[]{1};
        frame.getScans().addItem(temp);

        temp = new Scan((byte) 0, (byte) 0, 1, 1, 1);
        temp.componentIds = new int[]{1};
        frame.getScans().addItem(temp);

        temp = new Scan((byte) 1, (byte) 63, 0, 1, 1);
        temp.componentIds = new int[]{1};
        frame.getScans().addItem(temp);
    }

    /**
     * Initializes quantization tables for YCbCr and grayscale jpegs
     */
    private void initYccTables() {
        // Tables 0 and 1 come from the standard luminance and chrominance arrays at the configured
        // quality; a fresh Huffman map is created here so initStandardHuffmanTables can add to it
        // afterwards.
        getFrame().setQuantizationTables(
            new MapDictionary<Byte, QuantizationTable>());
        getFrame().setHuffmanTables(
            new MapDictionary<Byte, HuffmanTable>());

        getFrame().getQuantizationTables().addItem(
            (byte) 0,
            QuantizationTable.create(
                (byte) 0,
                StandardTables.LUMINANCE_QUANTIZATION,
                this.options.getQuality(),
                true));
        getFrame().getQuantizationTables().addItem(
            (byte) 1,
            QuantizationTable.create(
                (byte) 1,
                StandardTables.CHROMINANCE_QUANTIZATION,
                this.options.getQuality(),
                true));
    }

    /**
     * Initializes standard Huffman tables for baseline coding
     */
    private void initStandardHuffmanTables() {
        // Each map key equals 16 times the second constructor argument plus the first, so the two
        // DC tables get keys 0 and 1 and the two AC tables get 16 and 17.
        getFrame().getHuffmanTables().addItem(
            (byte) 0,
            new HuffmanTable(
                (byte) 0,
                (byte) 0,
                StandardTables.DC_LUMINANCE_BITS,
                StandardTables.DC_LUMINANCE_VALUES));
        getFrame().getHuffmanTables().addItem(
            (byte) 1,
            new HuffmanTable(
                (byte) 1,
                (byte) 0,
                StandardTables.DC_CHROMINANCE_BITS,
                StandardTables.DC_CHROMINANCE_VALUES));
        getFrame().getHuffmanTables().addItem(
            (byte) 16,
            new HuffmanTable(
                (byte) 0,
                (byte) 1,
                StandardTables.AC_LUMINANCE_BITS,
                StandardTables.AC_LUMINANCE_VALUES));
        getFrame().getHuffmanTables().addItem(
            (byte) 17,
            new HuffmanTable(
                (byte) 1,
                (byte) 1,
                StandardTables.AC_CHROMINANCE_BITS,
                StandardTables.AC_CHROMINANCE_VALUES));
    }

    /**
     * Four single-component scans over components 0 to 3, in that order.
     */
    private ObjectList<Scan> createPerComponentScans() {
        ObjectList<Scan> _scans = new ObjectList<Scan>();
        Scan temp;

        for (int i = 0; i < 4; i++) {
            {
                temp = new Scan();
                temp.componentIds = new int[]{i};
                _scans.addItem(temp);
            }
        }

        return _scans;
    }

    /**
     * One interleaved scan over components 0, 1 and 2.
     */
    private ObjectList<Scan> createRgbScan() {
        ObjectList<Scan> res = new ObjectList<Scan>();
        Scan temp = new Scan();
        temp.componentIds = new int[]{0, 1, 2};
        res.addItem(temp);
        return res;
    }

    /**
     * For progressive coding
     *
     * @return progressive scans of four components
     */
    private ObjectList<Scan> createProgressiveScans() {
        // Six passes, each applied to components 0 to 3 in turn, for 24 single-component scans.
        // The first two constructor arguments bound the coefficient range (0..0 is the DC term, up
        // to 63), and the next two are the successive-approximation high and low bit positions.
        ObjectList<Scan> _scans = new ObjectList<Scan>();
        Scan temp;

        // dc scans
        // scan 1
        for (int i = 0; i < 4; i++) {
            // First DC pass, with the lowest bit held back.
            temp = new Scan((byte) 0, (byte) 0, 0, 1, 1);
            temp.componentIds = new int[]{i};
            _scans.addItem(temp);
        }
        // ac scans
        // scan 2
        for (int i = 0; i < 4; i++) {
            // AC coefficients 1..5 and then 6..63, coded with their two low bits dropped.
            temp = new Scan((byte) 1, (byte) 5, 0, 2, 1);
            temp.componentIds = new int[]{i};
            _scans.addItem(temp);
        }
        // scan 3
        for (int i = 0; i < 4; i++) {
            temp = new Scan((byte) 6, (byte) 63, 0, 2, 1);
            temp.componentIds = new int[]{i};
            _scans.addItem(temp);
        }
        // approximation scans
        // scan 4
        for (int i = 0; i < 4; i++) {
            // Refines AC 1..63 from bit position 2 down to 1.
            temp = new Scan((byte) 1, (byte) 63, 2, 1, 1);
            temp.componentIds = new int[]{i};
            _scans.addItem(temp);
        }
        // scan 5
        for (int i = 0; i < 4; i++) {
            // Refines DC to full precision.
            temp = new Scan((byte) 0, (byte) 0, 1, 0, 1);
            temp.componentIds = new int[]{i};
            _scans.addItem(temp);
        }
        // ac scans
        // scan 6
        for (int i = 0; i < 4; i++) {
            // Final AC refinement to full precision, after which every coefficient is complete.
            temp = new Scan((byte) 1, (byte) 63, 1, 0, 1);
            temp.componentIds = new int[]{i};
            _scans.addItem(temp);
        }
        return _scans;
    }

    /**
     * Same six-pass sequence as createProgressiveScans, but for three components, giving 18 scans.
     */
    private ObjectList<Scan> createProgressiveRgbScans() {
        ObjectList<Scan> _scans = new ObjectList<Scan>();
        Scan temp;

        // dc scans
        // scan 1
        for (int i = 0; i < 3; i++) {
            temp = new Scan((byte) 0, (byte) 0, 0, 1, 1);
            temp.componentIds = new int[]{i};
            _scans.addItem(temp);
        }
        // ac scans
        // scan 2
        for (int i = 0; i < 3; i++) {
            temp = new Scan((byte) 1, (byte) 5, 0, 2, 1);
            temp.componentIds = new int[]{i};
            _scans.addItem(temp);
        }
        // scan 3
        for (int i = 0; i < 3; i++) {
            temp = new Scan((byte) 6, (byte) 63, 0, 2, 1);
            temp.componentIds = new int[]{i};
            _scans.addItem(temp);
        }
        // approximation scans
        // scan 4
        for (int i = 0; i < 3; i++) {
            temp = new Scan((byte) 1, (byte) 63, 2, 1, 1);
            temp.componentIds = new int[]{i};
            _scans.addItem(temp);
        }
        // scan 5
        for (int i = 0; i < 3; i++) {
            temp = new Scan((byte) 0, (byte) 0, 1, 0, 1);
            temp.componentIds = new int[]{i};
            _scans.addItem(temp);
        }
        // ac scans
        // scan 6
        for (int i = 0; i < 3; i++) {
            temp = new Scan((byte) 1, (byte) 63, 1, 0, 1);
            temp.componentIds = new int[]{i};
            _scans.addItem(temp);
        }
        return _scans;
    }

    /**
     * Initializes the quantization table for three-component jpegs
     */
    private void initCmykTables() {
        getFrame().setQuantizationTables(
            new MapDictionary<Byte, QuantizationTable>());
        getFrame().setHuffmanTables(
            new MapDictionary<Byte, HuffmanTable>());

        // Only table 0, from the standard luminance array at the configured quality; the Huffman
        // map starts empty.
        getFrame().getQuantizationTables().addItem(
            (byte) 0,
            QuantizationTable.create(
                (byte) 0,
                StandardTables.LUMINANCE_QUANTIZATION,
                this.options.getQuality(),
                true));
    }

    /**
     * Builds up the chain of spectral scans for progressive scanning.
     *
     * @return chain of spectral scans for progressive coding
     */
    private Scan[] createSpectralScans() {
        // The capacity of ten matches the ten scans added.
        ObjectList<Scan> scans = new ObjectList<Scan>(10);

        // Both DC scans list components 0, 1 and 2 together, so they take the interleaved,
        // subsampled path; every AC scan lists one component, as JPEG requires for progressive AC
        // scans.
        scans.addItem(new Scan((byte) 0, (byte) 0, 0, 1, new int[]{0, 1, 2}));

        // Component 0 gets AC 1..5 and 6..63 with two low bits dropped, while components 2 and 1
        // get the whole 1..63 band with one bit dropped.
        scans.addItem(new Scan((byte) 1, (byte) 5, 0, 2, new int[]{0}));
        scans.addItem(new Scan((byte) 1, (byte) 63, 0, 1, new int[]{2}));
        scans.addItem(new Scan((byte) 1, (byte) 63, 0, 1, new int[]{1}));
        scans.addItem(new Scan((byte) 6, (byte) 63, 0, 2, new int[]{0}));

        // Refinements: component 0 goes from bit 2 to bit 1, then the DC of all three components
        // goes to full precision, then the last AC bit is sent for components 2, 1 and 0.
        scans.addItem(new Scan((byte) 1, (byte) 63, 2, 1, new int[]{0}));
        scans.addItem(new Scan((byte) 0, (byte) 0, 1, 0, new int[]{0, 1, 2}));
        scans.addItem(new Scan((byte) 1, (byte) 63, 1, 0, new int[]{2}));
        scans.addItem(new Scan((byte) 1, (byte) 63, 1, 0, new int[]{1}));
        scans.addItem(new Scan((byte) 1, (byte) 63, 1, 0, new int[]{0}));

        return scans.toArray(new Scan[0]);
    }

    /**
     * Performs scan initialization: sets up MCU layout of the current scan,
     * creates the subsampler and writes the Huffman tables not yet written.
     */
    private void prepareScan() {
        // The layout state written here (mcusPerLine, mcuRowCount, blocksInMcu, per-component MCU
        // sizes and blockOrder) is read by the extraction methods for the rest of the scan.
        Scan scan = frame.getScans().getItem(frame.scanIndex);

        // single-component scan definitions should make MCU's based on
        // non-interleaved component dimensions
        if (scan.componentIds.length == 1) {
            // Single component: one block per MCU, with as many MCUs per line as the frame width
            // needs in blocks, for example 13 for a width of 100 and an 8-sample block.
            frame.getFrameHeader().setMcusPerLine(
                JpegMath.divideRoundUp(frame.getFrameHeader().getWidth() & 65535,
                    JpegConstants.BLOCK_SIZE));
            frame.setMcuRowCount(frame.getFrameHeader().getComponents()[scan.componentIds[0]].getVerticalSampling() & 255);

            frame.getFrameHeader().getComponents()[scan.componentIds[0]].setMcuWidth(1);
            frame.getFrameHeader().getComponents()[scan.componentIds[0]].setMcuHeight(1);
            frame.getFrameHeader().getComponents()[scan.componentIds[0]].setLastColumnBlocks(1);
            frame.getFrameHeader().getComponents()[scan.componentIds[0]].setLastRowBlocks(1);

            // The block order has one entry, the lone component's index.
            scan.setBlockOrder(new int[1]);
            scan.getBlockOrder()[0] = scan.componentIds[0];
            frame.setBlocksInMcu(1);

            scan.setMcuWidth(1);
            scan.setMcuHeight(1);
        } else {
            // Interleaved: each MCU covers maxHorizontalSampling by maxVerticalSampling blocks of
            // the frame.
            frame.getFrameHeader().setMcusPerLine(
                JpegMath.divideRoundUp(frame.getFrameHeader().getWidth() & 65535,
                    frame.getFrameHeader().getMaxHorizontalSampling() * JpegConstants.BLOCK_SIZE));
            frame.setMcuRowCount(JpegMath.divideRoundUp(frame.getFrameHeader().getHeight() & 65535,
                frame.getFrameHeader().getMaxVerticalSampling() * JpegConstants.BLOCK_SIZE));
            frame.setBlocksInMcu(0);

            scan.setMcuWidth(0);
            scan.setMcuHeight(0);

            // Each component takes its own sampling factors as its MCU width and height, and the
            // scan MCU size is the largest of them.
            for (int i = 0; i < scan.componentIds.length; i++) {
                FrameComponent comp = frame.getFrameHeader().getComponents()[scan.componentIds[i]];

                comp.setMcuWidth(comp.getHorizontalSampling() & 255);
                comp.setMcuHeight(comp.getVerticalSampling() & 255);

                scan.setMcuWidth(MathUtil.max(scan.getMcuWidth(),
                    comp.getHorizontalSampling() & 255));
                scan.setMcuHeight(MathUtil.max(scan.getMcuHeight(),
                    comp.getVerticalSampling() & 255));

                comp.setBlocksPerMcu(comp.getMcuHeight() * comp.getMcuWidth());

                // The component's size in blocks scales the frame size by its share of the maximum
                // sampling; with width 100, sampling 2 of a maximum of 2 gives ceil(200/16) = 13,
                // and sampling 1 of 2 gives ceil(100/16) = 7.
                comp.widthInBlocks = JpegMath.divideRoundUp(
                    (frame.getFrameHeader().getWidth() & 65535)
                        * (comp.getHorizontalSampling() & 255),
                    frame.getFrameHeader().getMaxHorizontalSampling()
                        * JpegConstants.BLOCK_SIZE);
                comp.setHeightInBlocks(JpegMath.divideRoundUp(
                    (frame.getFrameHeader().getHeight() & 65535)
                        * (comp.getVerticalSampling() & 255),
                    frame.getFrameHeader().getMaxVerticalSampling()
                        * JpegConstants.BLOCK_SIZE));

                // Blocks used in the last MCU column are the remainder, or a full MCU width when
                // the remainder is 0: 13 blocks at MCU width 2 leave 1, and 7 at width 1 give 1.
                // Rows follow the same rule.
                int blocksCol = comp.widthInBlocks % comp.getMcuWidth();

                if (blocksCol == 0) {
                    blocksCol = comp.getMcuWidth();
                }

                comp.setLastColumnBlocks(blocksCol);

                int blocksRow = comp.getHeightInBlocks() % comp.getMcuHeight();

                if (blocksRow == 0) {
                    blocksRow = comp.getMcuHeight();
                }

                comp.setLastRowBlocks(blocksRow);

                // Appends blocksPerMcu entries of this component's index to blockOrder; for
                // samplings 2x2, 1x1 and 1x1 the order is 0,0,0,0,1,2 and blocksInMcu ends at 6.
                int count = comp.getBlocksPerMcu();

                for (int j = 0; j < count; j++) {
                    {
                        int next = frame.getBlocksInMcu();
                        frame.setBlocksInMcu(next + 1);
                        scan.getBlockOrder()[next] = scan.componentIds[i];
                    }
                }
            }
        }

        // The subsampler gets only the scan's components, in scan order.
        FrameComponent[] c = new FrameComponent[frame.getCurrentScan().componentIds.length];
        for (int x = 0; x < frame.getCurrentScan().componentIds.length; x++) {
            c[x] = frame.getFrameHeader().getComponents()[frame.getCurrentScan().componentIds[x]];
        }

        subsampler = new Subsampler(c,
            frame.getFrameHeader().getMaxHorizontalSampling(),
            frame.getFrameHeader().getMaxVerticalSampling());
		/*
		 * If progressive coding, build Huffman tables for the scan
		 */

        if (progressive) {
            // In progressive mode, symbols are counted across the whole scan before it is encoded,
            // and the fitted tables are stored in the frame map under their keys.
            HuffmanTable[] huffTables = buildHuffmanTables();
            for (HuffmanTable tbl : huffTables) {
                frame.getHuffmanTables().addItem(tbl.key, tbl);
            }
        }

		/*
		 * Plugging Huffman tables to the current file part.
		 */

        for (HuffmanTable table : frame.getHuffmanTables().getValues()) {
            // Only tables not yet marked as written are sent to the current file part's stream,
            // and this happens before any of this scan's data is written.
            if (!table.isWritten()) {
                HuffmanTable.write(frame.getFilePart().getStream(), new HuffmanTable[]{table});
            }
        }
    }
}
