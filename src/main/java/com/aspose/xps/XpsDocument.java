package com.aspose.xps;

import com.aspose.eps.device.PsSaveOptions;
import com.aspose.page.PageCanvas;
import com.aspose.page.ProductHelper;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.xps.metadata.DocumentPrintTicket;
import com.aspose.xps.metadata.JobPrintTicket;
import com.aspose.xps.metadata.PagePrintTicket;
import com.aspose.xps.metadata.PrintTicket;
import com.aspose.xps.rendering.BmpSaveOptions;
import com.aspose.xps.rendering.ImageSaveOptions;
import com.aspose.xps.rendering.JpegSaveOptions;
import com.aspose.xps.rendering.TiffSaveOptions;

import java.awt.Color;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents XPS document.
 * 
 */
public final class XpsDocument extends com.aspose.page.Document implements Closeable {

    /**
     * File prefix used by saveAsImage(ImageSaveOptions) when no source path is known.
     */
    private static final String DEFAULT_IMAGE_NAME = "image_from_xps";
    private static final boolean DEBUG = false;
    private FixedDocumentSequencePart sequencePart;
    private com.aspose.page.internal.opc.OpcPackage opcPackage;
    /**
     * The active document and active page are held in the resource manager's page cache and
     * element cache, as 1-based number and part pairs. Every content operation of this class goes
     * to the page in the element cache.
     */
    private XpsResourceManager resourceManager;
    private DocumentUtils utils;
    /**
     * XPS for packages read as XPS, APS for APS input, and EMPTY for documents built from scratch.
     */
    private DocumentFormat format = DocumentFormat.XPS;
    /**
     * Byte length of the loaded package or, for an EMPTY document, of the last output written. A
     * merge adds the lengths of its inputs. The value goes to ProductHelper after every save.
     */
    private long streamLength;
    /**
     * Holds one stamped title per page. Cleared on close.
     */
    private final Map<XpsPage, XpsGlyphs> watermarkGlyphs = new HashMap<XpsPage, XpsGlyphs>();
    private boolean disposed = false;
    /**
     * Set only when loading from a path or from a FileInputStream whose path could be read;
     * otherwise it is empty or null.
     */
    private String sourcePath;

    /**
     * Initializes a new empty XPS document.
     */
    public XpsDocument() {
        // XpsObject.idCounter is a static counter shared by all XpsDocument instances. Every
        // constructor resets it to 0, including the ones mergeDocuments runs while this document
        // is still open.
        XpsObject.idCounter = 0;

        this.opcPackage = new com.aspose.page.internal.opc.OpcPackage();
        this.resourceManager = new XpsResourceManager(this.opcPackage, this);
        this.utils = new DocumentUtils(this.resourceManager);

        this.initEmptySequence();

        // Document 1 must be cached as active before addPage, because addPagePart appends to the
        // cached document. This relies on initEmptySequence already having created one fixed
        // document.
        this.resourceManager.setThreadPageCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedDocumentPart>(1, this.sequencePart.getFixedDocuments().get(0)));
        // selectNew is true, so this fills the element cache for the first time. The size differs
        // from the 816 x 1056 default of addPage().
        this.addPage(FixedPagePart.PAGE_WIDTH, FixedPagePart.PAGE_HEIGHT);

        // Set after the first page is added. An EMPTY document records each save's output size as
        // streamLength, rather than a loaded package length.
        this.format = DocumentFormat.EMPTY;
    }

    /**
     * Initializes a new instance of the XPS document based on the specified file path.
     * 
     * @param documentFile The file name of the XPS document to open.
     * @throws FileNotFoundException If the file cannot be opened.
     */
    public XpsDocument(String documentFile) throws FileNotFoundException {
        this(documentFile, new XpsLoadOptions());
    }

    /**
     * Initializes a new instance of the XPS document based on the specified file path and load options.
     * 
     * @param documentFile The file name of the XPS document to open.
     * @param loadOptions The load options.
     * @throws FileNotFoundException If the file cannot be opened.
     */
    XpsDocument(String documentFile, LoadOptions loadOptions) throws FileNotFoundException {
        XpsObject.idCounter = 0;

        // Set before loading, so saveAsImage(ImageSaveOptions) can name its files after this file.
        this.sourcePath = documentFile;

        // loadFrom consumes the whole input before it returns, so the file is closed right
        // afterwards; a failure to close is ignored.
        FileInputStream fileStream = new FileInputStream(documentFile);
        try {
            this.loadFrom(fileStream, loadOptions);
        } finally {
            try {
                if (fileStream != null) {
                    fileStream.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Initializes a new instance of the XPS document based on the specified input stream and and load options.
     * The stream can be of the XPS/APS document format as described by the loadOptions.
     * 
     * @param stream The input stream from which to load the XPS document.
     * @param loadOptions The load options.
     */
    public XpsDocument(InputStream stream, LoadOptions loadOptions) {
        XpsObject.idCounter = 0;

        this.readSourcePath(stream);

        this.loadFrom(stream, loadOptions);
    }
    
    /**
     * The path feeds saveAsImage(ImageSaveOptions). Any stream other than a FileInputStream leaves
     * it empty.
     */
    private void readSourcePath(InputStream stream) {
        
        if (stream instanceof FileInputStream) {
            // The file path is only reachable through the private field of FileInputStream.
            try {
                Field pathField = FileInputStream.class.getDeclaredField("path");
                pathField.setAccessible(true);
                // A FileInputStream built from a FileDescriptor has no path, so null can land
                // here; saveAsImage treats null like an empty path.
                this.sourcePath = (String)pathField.get((FileInputStream)stream);
            }
            catch(Exception e) {
                // Where the private field is not reachable (for example, when setAccessible throws
                // InaccessibleObjectException under strong encapsulation), the catch falls back to
                // an empty path instead of failing the load.
                this.sourcePath = "";
            }

        }
        else 
            this.sourcePath = "";
    }

    /**
     * Builds opcPackage from the stream according to loadOptions.getFormat(), then creates the
     * resource manager, utils and sequence from it. loadOptions must not be null. The stream is
     * read but never closed here; the caller owns it.
     */
    private void loadFrom(InputStream stream, LoadOptions loadOptions) {
        switch (loadOptions.getFormat()) {
            case Xps: {
                // The whole input is copied into memory before the package is opened, in chunks of
                // up to buffer.length bytes.
                com.aspose.page.internal.io.BaseStream memStream = new com.aspose.page.internal.io.MemoryStream(50000000);
                byte[] buffer = new byte[10000000];
                try {
                    for (int read; (read = stream.read(buffer, 0, buffer.length)) > 0;) {
                        memStream.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    // The IOException is replaced by an IllegalArgumentException with a fixed
                    // message; the cause is not attached.
                    throw new IllegalArgumentException("Cannot read the input stream.");
                }
                // The copy leaves the position at the end, so the stream is rewound before
                // OpcPackage receives it.
                memStream.seek(0, 0);
                this.streamLength = ((com.aspose.page.internal.io.MemoryStream)memStream).getLength();
                this.opcPackage = new com.aspose.page.internal.opc.OpcPackage(memStream);
                break;
            }
            case Aps: {
                // Set first, so the document stays marked APS although an OPC package is built
                // below.
                this.format = DocumentFormat.APS;
                
                com.aspose.page.internal.aps.ApsSerializer serializer = new com.aspose.page.internal.aps.ApsSerializer();
                com.aspose.page.internal.blend.Group documentElement = com.aspose.page.internal.conversion.CastHelper.tryCast(serializer.read(com.aspose.page.internal.io.BaseStream.fromInputStream(stream)), com.aspose.page.internal.blend.Group.class);
                
                
                // A root that does not come back as a Group is rejected as invalid APS input.
                if (documentElement == null) {
                    throw new IllegalArgumentException("Invalid input APS stream.");
                }
                
                com.aspose.page.internal.render3.PageRenderTask task = new com.aspose.page.internal.render3.PageRenderTask(new com.aspose.page.internal.codec2.DefaultProcessor(), new com.aspose.page.internal.render3.RenderSettings());
                
                for (int i = 0; i < documentElement.getChildCount(); i++) {
                    com.aspose.page.internal.blend.SizedElement page = com.aspose.page.internal.conversion.CastHelper.tryCast(documentElement.getChild(i), com.aspose.page.internal.blend.SizedElement.class);
                    // Every child must be a SizedElement. The message numbers pages from 1, so
                    // child 0 is reported as Page 1.
                    if (page == null) {
                        throw new IllegalArgumentException(
                                StringFormatter.format("Invalid input APS stream. Page {0}.", new Object[] { i + 1 }));
                    }
                    task.addPage((com.aspose.page.internal.blend.ContentElement) page);
                }
                
                // All pages are rendered before the page state is written out as a package, which
                // then takes the same path as an XPS input.
                task.render();

                com.aspose.page.internal.io.BaseStream tempStream = new com.aspose.page.internal.io.ByteStream();
                try {
                    task.getPageStateManager().writeTo(tempStream);
                    // streamLength is the size of the package written, taken before the rewind.
                    this.streamLength = tempStream.getLength();
                    tempStream.seek(0, 0);
                    this.opcPackage = new com.aspose.page.internal.opc.OpcPackage(tempStream);
                } finally {
                    if (tempStream != null) {
                        tempStream.close();
                    }
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown document format.");
        }

        // Order matters: the resource manager needs the final opcPackage, and initSequence needs
        // the resource manager.
        this.resourceManager = new XpsResourceManager(this.opcPackage, this);
        this.utils = new DocumentUtils(this.resourceManager);
        this.initSequence();

        // Document 1, page 1 become active. get(0) assumes the loaded sequence holds at least one
        // document with at least one page.
        this.resourceManager.setThreadPageCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedDocumentPart>(1, this.sequencePart.getFixedDocuments().get(0)));
        this.resourceManager.setThreadElementCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedPagePart>(1, this.resourceManager.getThreadPageCache().getValue()
                .getPages().get(0)));
        // Called only to activate the first page; the returned part is discarded.
        this.getActiveDocumentPart();
    }

    FixedDocumentSequencePart getSequencePart() {
        return this.sequencePart;
    }

    private void initEmptySequence() {
        this.sequencePart = new FixedDocumentSequencePart(this.resourceManager);
    }

    private void initSequence() {
        this.sequencePart = new FixedDocumentSequencePart(this.opcPackage, this.resourceManager);
    }

    /**
     * Document utils.
     * 
     */
    public DocumentUtils getUtils() {
        return this.utils;
    }

    private FixedDocumentPart getActiveDocumentPart() {
        this.refreshActivePage();
        return this.resourceManager.getThreadPageCache().getValue();
    }

    /**
     * Activates the cached page part and returns its page. Methods that switch the element cache
     * call this so the new page part takes effect.
     */
    private XpsPage refreshActivePage() {
        this.resourceManager.getThreadElementCache().getValue().save();
        return this.resourceManager.getThreadElementCache().getValue().getPage();
    }

    /**
     * Select the document with the specified number. The active page is then
     * also set to the first page in that document.
     * 
     * @param documentNumber The document number.
     */
    public void selectActiveDocument(int documentNumber) {
        this.checkNotDisposed();
        if ((documentNumber < 1) || (documentNumber > this.sequencePart.getFixedDocuments().size())) {
            throw new IllegalArgumentException(StringFormatter.format("Invalid document number: {0}", new Object[] { documentNumber }));
        }

        this.resourceManager.checkPageIndex(documentNumber);
        // The switch is skipped only when this document is already active on page 1; if it is
        // active on another page, it is reset to page 1.
        if ((this.resourceManager.getThreadPageCache().getKey() != documentNumber) || (this.resourceManager.getThreadElementCache().getKey() != 1)) {
            this.resourceManager.setThreadPageCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedDocumentPart>(documentNumber, this.sequencePart
                    .getFixedDocuments().get(documentNumber - 1)));
            this.resourceManager.setThreadElementCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedPagePart>(1, this.resourceManager.getThreadPageCache()
                    .getValue().getPages().get(0)));
            this.refreshActivePage();
        }
    }

    /**
     * Select the page with the specified number in the active document.
     * 
     * @param pageNumber The page number.
     */
    public XpsPage selectActivePage(int pageNumber) {
        this.checkNotDisposed();
        if ((pageNumber < 1) || (pageNumber > this.resourceManager.getThreadPageCache().getValue().getPages().size())) {
            throw new IllegalArgumentException(StringFormatter.format("Invalid page number: {0}", new Object[] { pageNumber }));
        }

        this.resourceManager.checkPageIndex(pageNumber);
        // Already active: the page is returned without being activated again.
        if (this.resourceManager.getThreadElementCache().getKey() == pageNumber) {
            return this.resourceManager.getThreadElementCache().getValue().getPage();
        }
        this.resourceManager.setThreadElementCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedPagePart>(pageNumber, this.resourceManager
                .getThreadPageCache().getValue().getPages().get(pageNumber - 1)));
        return this.refreshActivePage();
    }

    FixedDocumentPart getCurrentDocumentPart() {
        return this.resourceManager.getThreadPageCache().getValue();
    }

    /**
     * Returns the active document's number.
     * 
     */
    public int getActiveDocument() {
        this.checkNotDisposed();
        return this.resourceManager.getThreadPageCache().getKey();
    }

    /**
     * Returns the active page's number in the active document.
     * 
     */
    public int getActivePage() {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getKey();
    }

    /**
     * Returns the active page's object.
     * 
     */
    public XpsPage getPage() {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage();
    }

    /**
     * Returns false when outFile did not exist yet or any copy step failed; save then has nothing
     * to restore.
     */
    private boolean backupFile(String inFile, String outFile) {
        try {
            if (!com.aspose.page.internal.io.FileHelper.exists(inFile)) {
                return false;
            }

            if (com.aspose.page.internal.io.FileHelper.exists(outFile)) {
                com.aspose.page.internal.io.FileHelper.delete(outFile);
            }

            com.aspose.page.internal.io.FileHelper.copy(inFile, outFile);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Overwrites outFile with the backup; the backup itself is kept.
     */
    private void restoreBackup(String backupFile, String outFile) {
        if (com.aspose.page.internal.io.FileHelper.exists(outFile)) {
            com.aspose.page.internal.io.FileHelper.delete(outFile);
        }

        com.aspose.page.internal.io.FileHelper.copy(backupFile, outFile);
    }

    /**
     * Saves the document to the specified file path.
     * 
     * @param outFile The name (path) of the file to save the document to.
     * @throws FileNotFoundException If the file cannot be created.
     */
    public void save(String outFile) throws FileNotFoundException {
        this.checkNotDisposed();
        // The backup sits next to outFile, with "_bck" inserted before the extension. It is taken
        // before FileOutputStream is opened, because opening that stream truncates outFile.
        String backupFile = com.aspose.page.internal.io.Path.combine(com.aspose.page.internal.io.Path.getDirectoryName(outFile), StringFormatter.concat(new String[] {
                com.aspose.page.internal.io.Path.getFileNameWithoutExtension(outFile), "_bck", com.aspose.page.internal.io.Path.getExtension(outFile) }));
        boolean backup = this.backupFile(outFile, backupFile);

        try {
            FileOutputStream outStream = new FileOutputStream(outFile);
            try {
                this.save(outStream);
            } finally {
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (IOException e) {
                    // ignore
                }
            }
        } catch (RuntimeException ex) {
            // Only RuntimeExceptions trigger the restore. A FileNotFoundException from opening
            // outFile is checked, so it propagates past this catch without a restore.
            if (backup) {
                this.restoreBackup(backupFile, outFile);
            }

            System.err.println(ex.getMessage());
            for (StackTraceElement el : ex.getStackTrace()) {
                System.err.println(el.toString());
            }
            // The exception is rethrown unchanged after its message and stack trace go to
            // System.err.
            throw ex;
        }

        // Reached only after a successful save, so after a failure the backup file stays on disk
        // next to the restored output.
        com.aspose.page.internal.io.FileHelper.delete(backupFile);
    }

    /**
     * Saves the document to the output stream.
     * 
     * @param outStream The output stream.
     */
    public void save(OutputStream outStream) {
        this.checkNotDisposed();
        // StreamRunner.execute drives a SaveWriter, which calls back into writePackage with a
        // BaseStream.
        com.aspose.page.internal.streaming.StreamRunner.execute(new SaveWriter(outStream));
    }

    private void writePackage(com.aspose.page.internal.io.BaseStream outputStream) {
        XpsWriteOptions saveOptions = new XpsWriteOptions();

        // Watermarks are added to the pages before PackageSaver runs, so they are part of the
        // written package. The check uses default XpsWriteOptions, and the saver gets its own
        // fresh instance.
        if (!this.resourceManager.isSaveAllowed(saveOptions)) {
            this.addWatermarksTemporarily();
        }

        XpsRenderStatistics saver = new XpsRenderStatistics(this, new XpsWriteOptions());
        saver.saveDocument();
        saver.getPackage().writeTo(outputStream);

        // A new document takes the package size as streamLength; loaded documents keep the size of
        // their source.
        if (this.format == DocumentFormat.EMPTY) {
            this.streamLength = outputStream.getLength();
        }

        ProductHelper.applyLong(this.streamLength);
    }

    /**
     * Converts XPS document into PDF.
     * 
     * @param outPdfFilePath Path to result pdf file.
     * @param options Save options to converter.
     * @throws Exception if the exception is thrown by SDK during conversion XPS to PDF.
     */
    public void saveAsPdf(String outPdfFilePath, com.aspose.xps.rendering.PdfSaveOptions options) throws Exception {
        try {
            FileOutputStream outStream = new FileOutputStream(outPdfFilePath);
            try {
                saveAsPdf(outStream, options);
            } finally {
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (IOException e) {
                    // ignore
                }
            }
        } catch (FileNotFoundException e) {
            // Only the message of the FileNotFoundException survives; the cause is dropped.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Converts XPS document into PDF and saves to the stream.
     * 
     * @param pdfStream The output stream.
     * @param pdfSaveOptions Save options to converter.
     */
    public void saveAsPdf(OutputStream pdfStream, com.aspose.xps.rendering.PdfSaveOptions pdfSaveOptions) throws Exception {
        long streamLength = this.renderPdf(pdfStream, pdfSaveOptions);
        if (this.format == DocumentFormat.EMPTY) {
            this.streamLength = streamLength;
        }
        ProductHelper.applyLong(this.streamLength);
    }

    private long renderPdf(OutputStream pdfStream, com.aspose.xps.rendering.PdfSaveOptions options) throws Exception {
        this.checkNotDisposed();

        com.aspose.page.internal.streams.CountingOutputStream stream;
        // Bytes are counted so the size can be returned. A CountingOutputStream passed in by the
        // caller is reused rather than wrapped again.
        if (pdfStream instanceof com.aspose.page.internal.streams.CountingOutputStream) {
            stream = (com.aspose.page.internal.streams.CountingOutputStream) pdfStream;
        } else {
            stream = new com.aspose.page.internal.streams.CountingOutputStream(pdfStream);
        }
        
        // Batched conversion is used only when batchSize is positive and more pages are selected
        // than one batch holds. Example: batchSize 10 with 25 selected pages uses the pipeline;
        // exactly 10 pages do not.
        if ((options.getBatchSize() > 0) && (countSelectedPages(options.getPageNumbers()) > options.getBatchSize())) {
            com.aspose.page.internal.pipeline.Pipeline pipeline = new com.aspose.page.internal.pipeline.Pipeline();
            try {
                // The converter supplies pages and the PDF writer consumes them, with both stages
                // sized by batchSize. The pipeline is closed even when execute throws.
                pipeline.setSupply(new XpsPageConverter(this, com.aspose.xps.rendering.RenderingFacade.getPdfSettings(options)), 1, options.getBatchSize());
                pipeline.addStage(com.aspose.xps.rendering.RenderingFacade.createPdfWriter(stream, options), 1, options.getBatchSize());
                pipeline.execute();
            } finally {
                if (pipeline != null) {
                    pipeline.dispose();
                }
            }
            return stream.getBytesWritten();
        }
        XpsPageConverter converter = new XpsPageConverter(this, com.aspose.xps.rendering.RenderingFacade.getPdfSettings(options));
        converter.saveDocument();

        // The converted pages are counted first so the array can be sized exactly.
        int numberOfPages = 0;

        for (java.util.List<com.aspose.page.internal.blend.SizedElement> pages : converter.getDocumentPages()) {
            numberOfPages += pages.size();
        }

        int counter = 0;

        com.aspose.page.internal.blend.SizedElement[] pages = new com.aspose.page.internal.blend.SizedElement[numberOfPages];

        for (java.util.List<com.aspose.page.internal.blend.SizedElement> convertedPages : converter.getDocumentPages()) {
            // Each list is drained from the front, so page order is kept and the converter's lists
            // are empty afterwards.
            while (convertedPages.size() > 0) {
                pages[counter++] = convertedPages.get(0);
                convertedPages.remove(0);
            }
        }
        
        com.aspose.xps.rendering.RenderingFacade.savePdf(pages, stream, options);
        
        return stream.getBytesWritten();
    }

    /**
     * Converts XPS document into images and saves them next to the source file.
     * 
     * @param imageSaveOptions Save options to converter.
     * @throws Exception if the exception is thrown by SDK during conversion XPS to image.
     */
    public void saveAsImage(ImageSaveOptions imageSaveOptions) throws Exception {
        byte[][][] images = this.saveAsImageBytes(imageSaveOptions);
        String pathOfSourceFile = null;
        String filePrefix = null;
        // With no known source path, the files go to the directory "" with the prefix
        // image_from_xps.
        if ((this.sourcePath == null) || (this.sourcePath.length() == 0)) {
            pathOfSourceFile = "";
            filePrefix = DEFAULT_IMAGE_NAME;
        } else {
            pathOfSourceFile = com.aspose.page.internal.io.Path.getDirectoryName(sourcePath);
            filePrefix = com.aspose.page.internal.io.Path.getFileNameWithoutExtension(sourcePath);
        }
        
        writeImages(images, pathOfSourceFile, filePrefix, imageSaveOptions);
    }

    /**
     * Converts XPS document into images and saves to the outDir directory.
     * 
     * @param imageSaveOptions Save options to converter.
     * @param outDir Output directory.
     * @param fileName Result files name. Note: each page contains different files name such as fileName_1.png, fileName_2.png and other.
     * @throws Exception if the exception is thrown by SDK during conversion XPS to image.
     */
    public void saveAsImage(ImageSaveOptions imageSaveOptions, String outDir, String fileName) throws Exception {
        byte[][][] images = this.saveAsImageBytes(imageSaveOptions);
        writeImages(images, outDir, fileName, imageSaveOptions);
    }

    private void writeImages(byte[][][] images, String outDir, String fileName, ImageSaveOptions imageSaveOptions) {
        int index = 0;

        String extension = getImageExtension(imageSaveOptions);

        // index runs across all groups, so file numbers continue from one group to the next.
        // Example: groups of 2 and 3 pages give suffixes _1 to _5.
        for (byte[][] image : images) {
            for (byte[] pageImage : image) {
                // A separator is put between outDir and the name unless outDir ends with one.
                com.aspose.page.internal.io.BaseStream s = com.aspose.page.internal.io.FileHelper.open(com.aspose.page.internal.io.Path.combine(outDir, StringFormatter.format("{0}_{1}.{2}", new Object[] { com.aspose.page.internal.io.Path.getFileNameWithoutExtension(fileName),
                                                                       index + 1, extension })), 2);
                try {
                    s.write(pageImage, 0, pageImage.length);
                } finally {
                    if (s != null) {
                        s.close();
                    }
                }
                index++;
            }
        }
    }

    /**
     * Converts XPS document into images and returns byte[].
     * 
     * @param imageSaveOptions Save options to converter.
     * @return Array of images in the form of byte arrays.
     * @throws Exception if the exception is thrown by SDK during conversion XPS to image.
     */
    public byte[][][] saveAsImageBytes(ImageSaveOptions imageSaveOptions) throws Exception {
        // A one-element array lets renderImages report the total image byte count back to this
        // method.
        long[] streamLength = { 0 };
        byte[][][] images = renderImages(imageSaveOptions, streamLength);
        if (this.format == DocumentFormat.EMPTY) {
            this.streamLength = streamLength[0];
        }
        ProductHelper.applyLong(this.streamLength);

        return images;
    }

    private byte[][][] renderImages(ImageSaveOptions imageSaveOptions, long[] streamLength) throws Exception {
        // The slot is reset first because the batched renderer stage receives this same array.
        streamLength[0] = 0;
        this.checkNotDisposed();

        // Same batching rule as for PDF output.
        if ((imageSaveOptions.getBatchSize() > 0) && (countSelectedPages(imageSaveOptions.getPageNumbers()) > imageSaveOptions.getBatchSize())) {
            com.aspose.page.internal.pipeline.Pipeline pipeline = new com.aspose.page.internal.pipeline.Pipeline();
            try {
                
                // A one-element holder that the renderer stage fills; output[0] is returned after
                // execute.
                byte[][][][] output = new byte[1][][][];
                
                pipeline.setSupply(new XpsPageConverter(this, com.aspose.xps.rendering.RenderingFacade.getImageSettings(imageSaveOptions)), 1,
                        imageSaveOptions.getBatchSize());
                pipeline.addStage(com.aspose.xps.rendering.RenderingFacade.createPageRenderer(imageSaveOptions, output, streamLength), 1, imageSaveOptions.getBatchSize());
                pipeline.execute();

                return output[0];
            } finally {
                if (pipeline != null) {
                    pipeline.dispose();
                }
            }
        }
        XpsPageConverter converter = new XpsPageConverter(this, com.aspose.xps.rendering.RenderingFacade.getImageSettings(imageSaveOptions));
        converter.saveDocument();

        List<List<byte[]>> outputImages = new ArrayList<>();    

        com.aspose.xps.rendering.RenderingFacade.renderPages(converter.getDocumentPages(), outputImages, imageSaveOptions, imageSaveOptions.getImageSize());

        // The result shape is images[group][page], mirroring outputImages.
        byte[][][] images = new byte[outputImages.size()][][];

        for (int i = 0; i < outputImages.size(); i++) {
            images[i] = new byte[outputImages.get(i).size()][];
            int j = 0;
            while (outputImages.get(i).size() > 0) {
                // streamLength sums the encoded sizes of all images returned.
                streamLength[0] += outputImages.get(i).get(0).length;
                images[i][j] = outputImages.get(i).get(0);
                outputImages.get(i).remove(0);
                j++;
            }
        }

        return images;

    }

    /**
     * A null selection means every page of every document. Otherwise each entry within 1 to the
     * total page count counts once per occurrence: out-of-range entries are ignored and duplicates
     * count again. Example with 5 pages: {1, 1, 99} counts 2.
     */
    private int countSelectedPages(int[] pageNumbers) {
        if (pageNumbers == null){
            return sequencePart.countPages();
        }
        
        int count = 0;

        for (int page : pageNumbers) {
            if ((page > 0) && (page <= sequencePart.countPages())) {
                ++count;
            }
        }
        
        return count;
    }

    /**
     * Converts XPS document into PostScript and saves it to the outPsFilePath file.
     * 
     * @param outPsFilePath The output file path.
     * @param saveOptions The PostScript save options.
     */
    public void saveAsPs(String outPsFilePath, PsSaveOptions saveOptions) {
        try {
            FileOutputStream outStream = new FileOutputStream(outPsFilePath);
            try {
                saveAsPs(outStream, saveOptions);
            } finally {
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (IOException e) {
                    // ignore
                }
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Converts XPS document into PS and saves to the stream.
     * 
     * @param psStream The output stream.
     * @param psSaveOptions The PostScript save options.
     * 
     */
    public void saveAsPs(OutputStream psStream, PsSaveOptions psSaveOptions) {
        this.checkNotDisposed();
        // The PS device wraps psStream; the byte count for streamLength is read back from the
        // device after rendering.
        com.aspose.xps.rendering.PsRenderDevice ps = new com.aspose.xps.rendering.PsRenderDevice(psStream);
        long streamLength = this.renderPs(ps, psSaveOptions);
        if (this.format == DocumentFormat.EMPTY) {
            this.streamLength = streamLength;
        }
        ProductHelper.applyLong(this.streamLength);
    }

    private long renderPs(com.aspose.page.PageCanvas ps, com.aspose.page.SaveOptions psSaveOptions) {
        // prepareDevice runs before rendering, so user properties and any watermarks reach the
        // device.
        this.prepareDevice(ps, psSaveOptions);
        new XpsDocumentSaver(this, ps, psSaveOptions).saveDocument();
        return com.aspose.xps.rendering.RenderingFacade.getDataSize(ps);
    }

    /**
     * Saves document to a custom device.
     * 
     * @param customSaveDevice Device to save XPS.
     * @param saveOptions The common save options for all devices.
     */
    @Override
    public void save(PageCanvas customSaveDevice, com.aspose.page.SaveOptions saveOptions) {
        this.checkNotDisposed();
        this.prepareDevice(customSaveDevice, saveOptions);
        new XpsDocumentSaver(this, customSaveDevice, saveOptions).saveDocument();
        if (this.format == DocumentFormat.EMPTY) {
            this.streamLength = com.aspose.xps.rendering.RenderingFacade.getDataSize(customSaveDevice);
        }
        ProductHelper.applyLong(this.streamLength);
       
    }

    /**
     * Merges array of XPS documents into one and saves the document to the output file path as Pdf.
     * 
     * @param filesForMerge array of files paths to merge to the result document
     * @param outPdfFilePath output file path.
     * @param pdfSaveOptions PDF save options to converter.
     */
    public void mergeToPdf(String outPdfFilePath, String[] filesForMerge, com.aspose.xps.rendering.PdfSaveOptions pdfSaveOptions) throws Exception {
        try {
            FileOutputStream outStream = new FileOutputStream(outPdfFilePath);
            try {
                mergeToPdf(filesForMerge, outStream, pdfSaveOptions);
            } finally {
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (IOException e) {
                    // ignore
                }
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Merges array of XPS documents into one and saves the document to the output stream.
     * 
     * @param filesForMerge array of files paths to merge to the result document
     * @param resultDocumentStream output stream for saving result document.
     * @param pdfSaveOptions PDF save options to converter.
     */
    public void mergeToPdf(String[] filesForMerge, OutputStream resultDocumentStream, com.aspose.xps.rendering.PdfSaveOptions pdfSaveOptions) throws Exception {
        // mergeDocuments adds the inputs to this document itself, so they remain after the call.
        // The byte count from renderPdf is not used; streamLength already holds this document's
        // size plus the size of each input.
        this.checkNotDisposed();
        this.mergeDocuments(filesForMerge);
        this.renderPdf(resultDocumentStream, pdfSaveOptions);
        // The scale counts this document plus each merged file: 3 files give 4.
        ProductHelper.applyLongWithScale(this.streamLength, 1 + filesForMerge.length);
    }

    /**
     * Merges array of XPS documents into one and saves the document to the output file path as Xps.
     * 
     * @param filesForMerge array of files paths to merge to the result document
     * @param outXpsFilePath output file path as XPS.
     */
    public void merge(String[] filesForMerge, String outXpsFilePath) throws Exception {
        try {
            FileOutputStream outStream = new FileOutputStream(outXpsFilePath);
            try {
                merge(filesForMerge, outStream);
            } finally {
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (IOException e) {
                    // ignore
                }
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Merges array of XPS documents into one and saves the document to the output stream as Xps.
     * 
     * @param filesForMerge array of files paths to merge to the result document
     * @param resultDocumentStream output stream for saving result document.
     */
    public void merge(String[] filesForMerge, OutputStream resultDocumentStream) throws Exception {
        // The merged documents stay in this document, and save writes all of them.
        this.checkNotDisposed();
        this.mergeDocuments(filesForMerge);
        this.save(resultDocumentStream);
    }

    /**
     * Appends every fixed document of every input file to this document, in the given order, and
     * adds each input's streamLength to this one. The appended documents stay in this document
     * after the merge call returns, so any later save or render includes them.
     */
    private void mergeDocuments(String[] filesForMerge) throws FileNotFoundException {
        for (String inputFile : filesForMerge) {
            XpsDocument mergeDocument = new XpsDocument(inputFile);
            try {
                streamLength += mergeDocument.streamLength;

                for (int i = 1; i <= mergeDocument.getDocumentCount(); i++) {
                    // addDocument(true) creates a document holding one blank 816 x 1056 page and
                    // makes it active, so the copied pages below land in it. The blank page cannot
                    // be removed first, because a document is never allowed to lose its last page.
                    this.addDocument(true);
                    mergeDocument.selectActiveDocument(i);
                    // getPageCount counts the active document of mergeDocument, which
                    // selectActiveDocument has just switched to document i.
                    for (int k = 1; k <= mergeDocument.getPageCount(); k++) {
                        mergeDocument.selectActivePage(k);
                        // Pages come from a document with its own resource manager, so addPage
                        // takes the cloneFor branch. selectNew is false, so the blank page stays
                        // active while the copies are appended.
                        this.addPage(mergeDocument.getPage(), false);
                    }
                    // Drops the blank placeholder. It is the active page and not the last one, so
                    // removePagePart keeps active number 1, which now points to the first copied
                    // page. Example: a 3-page input document gives 4 pages here, then 3 after this
                    // call.
                    this.removePageAt(1);
                }
            } finally {
                if (mergeDocument != null) {
                    mergeDocument.close();
                }
            }
        }
    }

    void prepareDevice(com.aspose.page.PageCanvas device, com.aspose.page.SaveOptions saveOptions) {
        // User properties from the document metadata go to the device before any page is rendered.
        com.aspose.page.ProductHelper.applyUserProperties(device, this.resourceManager.getDocumentMetadata());

        if (!this.resourceManager.isSaveAllowed(saveOptions)) {
            this.addWatermarksTemporarily();
        }
    }

    void writeManifest(com.aspose.page.internal.opc.OpcPackage opcPackage) {
        // The package relationship to the sequence part is added before the sequence itself is
        // written.
        opcPackage.getRootRelationships().add("http://schemas.microsoft.com/xps/2005/06/fixedrepresentation", "/FixedDocumentSequence.fdseq", false);
        this.sequencePart.writeSequence(this.resourceManager, opcPackage);
    }

    /**
     * Stamps the active page once, with a bold Times New Roman title of em size 16 at origin (10,
     * 20), filled with RGB 255, 0, 102. Pages already in watermarkGlyphs are skipped, so repeated
     * saves do not stamp a page twice.
     */
    void addTitleGlyphs() {
        if (this.watermarkGlyphs.containsKey(this.getPage())) {
            return;
        }

        XpsGlyphs text = this.createGlyphs("Times New Roman", 16.0f, com.aspose.xps.XpsFontStyle.Bold, 10.0f, 20.0f, LicenseMessage.getLicense(this));
        text.setFill(this.createSolidColorBrush(new Color(255, 0, 102)));
        this.getPage().add(text);
        this.watermarkGlyphs.put(this.getPage(), text);
    }

    /**
     * Stamps pages by selecting each one in turn, so it leaves the last visited page active.
     * pageCounter starts at 1 and is never reset: the first four pages of the sequence are
     * stamped, and after that every further document still gets its first page stamped before the
     * break fires again.
     */
    private void addWatermarks() {
        int pageCounter = 1;
        for (int i = 0; i < this.sequencePart.getFixedDocuments().size(); i++) {
            this.selectActiveDocument(i + 1);
            for (int k = 0; k < this.resourceManager.getThreadPageCache().getValue().getPages().size(); k++) {
                this.selectActivePage(k + 1);

                this.addTitleGlyphs();
                if (++pageCounter > 4) {
                    break;
                }
            }
        }
    }

    private void addWatermarksTemporarily() {
        // exitNesting runs in finally, so the nesting level is restored even when stamping throws.
        this.resourceManager.enterNesting();
        try {
            this.addWatermarks();
        } finally {
            this.resourceManager.exitNesting();
        }
    }

    XpsResourceManager getResourceManager() {
        return this.resourceManager;
    }

    /**
     * Gets the count of the FixedDocuments contained in this FixedDocumentSequence.
     * 
     * @return Count of documents.
     */
    public int getDocumentCount() {
        this.checkNotDisposed();
        return this.sequencePart.getFixedDocuments().size();
    }

    /**
     * Count of the pages in all documents.
     * 
     * @return The total page count.
     */
    public int getTotalPageCount() {
        this.checkNotDisposed();
        return this.sequencePart.countPages();
    }

    /**
     * Count of the pages in the active document.
     * 
     * @return The page count.
     */
    public int getPageCount() {
        this.checkNotDisposed();
        return this.resourceManager.getThreadPageCache().getValue().getPages().size();
    }

    /**
     * Gets document's print ticket from the document's metadata.
     * 
     */
    public JobPrintTicket getJobPrintTicket() {
        PrintTicket ticket = this.getJobTicket();
        if (ticket == null) {
            return null;
        }
        if (ticket instanceof JobPrintTicket) {
            return (JobPrintTicket) ticket;
        }
        // A ticket of another PrintTicket type is converted and stored back through
        // setJobPrintTicket before it is returned.
        PrintTicket result = com.aspose.xps.metadata.PrintTicketConverter.toJobPrintTicket(ticket);
        this.setJobPrintTicket((JobPrintTicket) result);
        return (JobPrintTicket) result;
    }

    /**
     * Set document's print ticket at the document's metadata.
     * 
     * @param value The print ticket.
     */
    public void setJobPrintTicket(JobPrintTicket value) {
        this.checkNotDisposed();
        // The ticket is set both in the resource manager and on the sequence part.
        this.resourceManager.setPrintTicket(this.sequencePart, value);
        this.sequencePart.setTicket(value);
    }

    PrintTicket getJobTicket() {
        this.checkNotDisposed();
        return this.resourceManager.getPrintTicket(this.sequencePart);
    }

    /**
     * Get a document's print ticket from the fixed document's metadata.
     * 
     * @param documentIndex The document's index.
     */
    public DocumentPrintTicket getDocumentPrintTicket(int documentIndex) {
        PrintTicket ticket = this.getDocumentTicket(documentIndex);
        if (ticket == null) {
            return null;
        }
        if (ticket instanceof DocumentPrintTicket) {
            return (DocumentPrintTicket) ticket;
        }
        // A ticket of another type is converted and stored back for the same document before it is
        // returned.
        PrintTicket result = com.aspose.xps.metadata.PrintTicketConverter.toDocumentPrintTicket(ticket);
        this.setDocumentPrintTicket(documentIndex, (DocumentPrintTicket) result);
        return (DocumentPrintTicket) result;
    }

    /**
     * Set a document's print ticket for one of the fixed documents of the 
     * sequence.
     * 
     * @param documentIndex The document's index.
     * @param printTicket The print ticket.
     */
    public void setDocumentPrintTicket(int documentIndex, DocumentPrintTicket printTicket) {
        this.checkNotDisposed();
        // documentIndex is 1-based, as get(documentIndex - 1) shows.
        this.resourceManager.setPrintTicket(this.sequencePart.getFixedDocuments().get(documentIndex - 1), printTicket);
        this.sequencePart.getFixedDocuments().get(documentIndex - 1).setTicket(printTicket);
    }

    PrintTicket getDocumentTicket(int documentIndex) {
        this.checkNotDisposed();
        return this.resourceManager.getPrintTicket(this.sequencePart.getFixedDocuments().get(documentIndex - 1));
    }

    /**
     * Get a page's print ticket from a document's print ticket.
     * 
     * @param documentIndex The document's index.
     * @param pageIndex The page's index.
     */
    public PagePrintTicket getPagePrintTicket(int documentIndex, int pageIndex) {

        PrintTicket ticket = this.getPageTicket(documentIndex, pageIndex);
        if (ticket == null) {
            return null;
        }
        if (ticket instanceof PagePrintTicket) {
            return (PagePrintTicket) ticket;
        }
        // A ticket of another type is converted and stored back for the same page before it is
        // returned.
        PrintTicket result = com.aspose.xps.metadata.PrintTicketConverter.toPagePrintTicket(ticket);
        this.setPagePrintTicket(documentIndex, pageIndex, (PagePrintTicket) result);
        return (PagePrintTicket) result;
    }

    /**
     * Set a page's print ticket within a document's print ticket.
     * 
     * @param documentIndex The document's index.
     * @param pageIndex The page's index.
     * @param printTicket The print ticket.
     */
    public void setPagePrintTicket(int documentIndex, int pageIndex, PagePrintTicket printTicket) {

        this.checkNotDisposed();
        // Both indexes are 1-based; pageIndex counts pages within that document.
        this.resourceManager.setPrintTicket(this.sequencePart.getFixedDocuments().get(documentIndex - 1).getPages().get(pageIndex - 1), printTicket);
        this.sequencePart.getFixedDocuments().get(documentIndex - 1).getPages().get(pageIndex - 1).setTicket(printTicket);
    }

    PrintTicket getPageTicket(int documentIndex, int pageIndex) {
        this.checkNotDisposed();
        return this.resourceManager.getPrintTicket(this.sequencePart.getFixedDocuments().get(documentIndex - 1).getPages().get(pageIndex - 1));
    }

    /**
     * Adds a XPS content element to the active page.
     * 
     * @param element The content element.
     */
    public <T extends XpsContentElement> T add(T element) {
        // Adds to the active page only; select another page first to target it.
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().add(element);
    }

    /**
     * Inserts a XPS content element in the active page.
     * 
     * @param index The index.
     * @param element The content element.
     */
    public <T extends XpsContentElement> T insert(int index, T element) {
        // index is a position in the active page's element list.
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().insert(index, element);
    }

    /**
     * Removes a XPS content element.
     * 
     * @param element The content element.
     */
    public <T extends XpsContentElement> T remove(T element) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().detach(element);
    }

    /**
     * Removes a XPS content element at the specified index.
     * 
     * @param index The index.
     */
    public XpsContentElement removeAt(int index) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().removeAt(index);
    }

    /**
     * Appends to the sequence; the new document's number is the new size. Callers must also point
     * the element cache at a page of the new document when it becomes active.
     */
    private FixedDocumentPart addDocumentPart(FixedDocumentPart documentPart, boolean selectNew) {
        this.checkNotDisposed();
        this.resourceManager.checkPageIndex(this.sequencePart.getFixedDocuments().size() + 1);
        this.sequencePart.getFixedDocuments().add(documentPart);
        if (selectNew) {
            this.resourceManager.setThreadPageCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedDocumentPart>(this.sequencePart.getFixedDocuments().size(), documentPart));
        }
        return documentPart;
    }

    /**
     * Adds a new empty document at the end of the document sequence.
     */
    public void addDocument() {
        this.addDocument(true);
    }

    /**
     * Adds a new empty document at the end of the document sequence.
     * 
     * @param active Whether to make the newly added document active.
     */
    public void addDocument(boolean active) {
        this.addDocument(816, 1056, active); // NOTE exact letter size 8.5x11 inches @ 96 dpi
    }

    /**
     * Adds a new empty document at the end of the document sequence.
     * 
     * @param defaultPageWidth Default page width.
     * @param defaultPageHeight Default page height.
     */
    public void addDocument(float defaultPageWidth, float defaultPageHeight) {
        this.addDocument(defaultPageWidth, defaultPageHeight, true);
    }

    /**
     * Adds a new empty document at the end of the document sequence.
     * 
     * @param defaultPageWidth Default page width.
     * @param defaultPageHeight Default page height.
     * @param selectNew Whether to make the newly added document active.
     */
    public void addDocument(float defaultPageWidth, float defaultPageHeight, boolean selectNew) {
        // Each new document gets one page of the given size, so no document is ever left empty.
        FixedDocumentPart documentPart = this.addDocumentPart(new FixedDocumentPart(), selectNew);

        FixedPagePart documentCanvasPart = new FixedPagePart(this.resourceManager);
        documentCanvasPart.getPage().setWidth(defaultPageWidth);
        documentCanvasPart.getPage().setHeight(defaultPageHeight);
        documentPart.getPages().add(documentCanvasPart);

        // Without selectNew, both caches keep the previously active document and page.
        if (selectNew) {
            this.resourceManager.setThreadElementCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedPagePart>(1, documentCanvasPart));
        }
    }

    private FixedDocumentPart insertDocumentPart(int documentNumber, FixedDocumentPart documentPart, boolean selectNew) {
        this.checkNotDisposed();
        // Only positions 1 to the current document count are accepted; appending a document goes
        // through addDocument.
        if ((documentNumber < 1) || (documentNumber > this.sequencePart.getFixedDocuments().size())) {
            throw new IllegalArgumentException(StringFormatter.format("Invalid document number: {0}", new Object[] { documentNumber }));
        }

        this.resourceManager.checkPageIndex(this.sequencePart.getFixedDocuments().size() + 1);

        int activeDocument = this.resourceManager.getThreadPageCache().getKey();
        int newActiveDocument = activeDocument;

        // Example: active document 3, insert at 2, so the same part becomes document 4 and the
        // cached number is bumped. Inserting after the active document leaves the number alone.
        if (this.resourceManager.getThreadPageCache().getKey() >= documentNumber) {
            ++newActiveDocument;
        }

        this.sequencePart.getFixedDocuments().insert(documentNumber - 1, documentPart);

        // With selectNew only the page cache changes here; insertDocument then points the element
        // cache at the new document's page.
        if (selectNew) {
            this.resourceManager.setThreadPageCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedDocumentPart>(documentNumber, documentPart));
        } else if (newActiveDocument != activeDocument) {
            this.resourceManager.setThreadPageCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedDocumentPart>(newActiveDocument, this.sequencePart.getFixedDocuments().get(
                    newActiveDocument - 1)));
        }

        return documentPart;
    }

    /**
     * Adds a new empty document at a specific position in the document sequence.
     * 
     * @param documentNumber The document number.
     */
    public void insertDocument(int documentNumber) {
        this.insertDocument(documentNumber, true);
    }

    /**
     * Adds a new empty document at a specific position in the document sequence.
     * 
     * @param documentNumber The document number.
     * @param selectNew Whether to make the newly added document active.
     */
    public void insertDocument(int documentNumber, boolean selectNew) {
        this.insertDocument(documentNumber, 816, 1056, selectNew);
    }

    /**
     * Adds a new empty document at a specific position in the document sequence.
     * 
     * @param documentNumber The document number.
     * @param defaultPageWidth Default page width.
     * @param defaultPageHeight Default page height.
     */
    public void insertDocument(int documentNumber, float defaultPageWidth, float defaultPageHeight) {
        this.insertDocument(documentNumber, defaultPageWidth, defaultPageHeight, true);
    }

    /**
     * Adds a new empty document at a specific position in the document sequence.
     * 
     * @param documentNumber The document number.
     * @param defaultPageWidth Default page width.
     * @param defaultPageHeight Default page height.
     * @param selectNew Whether to make the newly added document active.
     */
    public void insertDocument(int documentNumber, float defaultPageWidth, float defaultPageHeight, boolean selectNew) {
        if ((documentNumber < 1) || (documentNumber > this.sequencePart.getFixedDocuments().size())) {
            throw new IllegalArgumentException(StringFormatter.format("Invalid document number: {0}", new Object[] { documentNumber }));
        }

        FixedDocumentPart documentPart = this.insertDocumentPart(documentNumber, new FixedDocumentPart(), selectNew);

        FixedPagePart documentCanvasPart = new FixedPagePart(this.resourceManager);
        documentCanvasPart.getPage().setWidth(defaultPageWidth);
        documentCanvasPart.getPage().setHeight(defaultPageHeight);
        documentPart.getPages().add(documentCanvasPart);

        if (selectNew) {
            this.resourceManager.setThreadElementCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedPagePart>(1, documentCanvasPart));
        }
    }

    private FixedDocumentPart removeDocumentPart(int documentNumber, FixedDocumentPart documentPart) {
        this.checkNotDisposed();
        this.resourceManager.checkPageIndex(documentNumber);

        int activeDocument = this.resourceManager.getThreadPageCache().getKey();
        int newActiveDocument = activeDocument;

        // Evaluated before the removal, while the size still includes the removed document.
        // Example with 3 documents: active 3, remove 1 gives active 2 (same part); active 3,
        // remove 3 gives active 2; active 2, remove 2 keeps active 2, which is now the former
        // document 3.
        if ((activeDocument > documentNumber) || ((activeDocument == documentNumber) && (documentNumber == this.sequencePart.getFixedDocuments().size()))) {
            --newActiveDocument;
        }

        this.sequencePart.getFixedDocuments().remove(documentPart);

        // The caches are rebuilt when the active number shifted or the active document itself was
        // removed. In both cases the active page goes back to page 1, even when the same document
        // stays active under a lower number.
        if ((newActiveDocument != activeDocument) || (documentNumber == activeDocument)) {
            this.resourceManager.setThreadPageCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedDocumentPart>(newActiveDocument, this.sequencePart.getFixedDocuments().get(
                    newActiveDocument - 1)));
            this.resourceManager.setThreadElementCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedPagePart>(1, this.resourceManager.getThreadPageCache().getValue()
                    .getPages().get(0)));
            this.refreshActivePage();
        }

        return documentPart;
    }

    /**
     * Removes a document at a specific position in the document sequence.
     * 
     * @param documentNumber The document number.
     */
    public void removeDocumentAt(int documentNumber) {
        // A sequence always keeps at least one document; this is checked before the range.
        if (this.sequencePart.getFixedDocuments().size() == 1) {
            throw new IllegalArgumentException("Unable to remove the last document.");
        }

        if ((documentNumber < 1) || (documentNumber > this.sequencePart.getFixedDocuments().size())) {
            throw new IllegalArgumentException(StringFormatter.format("Invalid document number: {0}", new Object[] { documentNumber }));
        }

        this.removeDocumentPart(documentNumber, this.sequencePart.getFixedDocuments().get(documentNumber - 1));
    }

    /**
     * Appends to the active document; the new page's number is the new page count.
     */
    private FixedPagePart addPagePart(FixedPagePart pagePart, boolean selectNew) {
        this.checkNotDisposed();
        this.resourceManager.checkPageIndex(this.resourceManager.getThreadPageCache().getValue().getPages().size() + 1);
        this.resourceManager.getThreadPageCache().getValue().getPages().add(pagePart);
        if (selectNew) {
            this.resourceManager.setThreadElementCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedPagePart>(this.resourceManager.getThreadPageCache().getValue()
                    .getPages().size(), pagePart));
        }
        return pagePart;
    }

    /**
     * Adds a new empty page of the default size at the end of the active document.
     */
    public XpsPage addPage() {
        return this.addPage(true);
    }

    /**
     * Adds a new empty page of the default size at the end of the active document.
     * 
     * @param selectNew Whether to make the newly added page active.
     */
    public XpsPage addPage(boolean selectNew) {
        return this.addPage(816, 1056, selectNew); // NOTE exact letter size 8.5x11 inches @ 96 dpi
    }

    /**
     * Adds a new empty page at the end of the active document.
     * 
     * @param width Page width.
     * @param height Page height.
     */
    public XpsPage addPage(float width, float height) {
        return this.addPage(width, height, true);
    }

    /**
     * Adds a new empty page at the end of the active document.
     * 
     * @param width Page width.
     * @param height Page height.
     * @param selectNew Whether to make the newly added page active.
     */
    public XpsPage addPage(float width, float height, boolean selectNew) {
        // The size is set on the returned page after the part has been added.
        XpsPage page = this.addPagePart(new FixedPagePart(this.resourceManager), selectNew).getPage();
        page.setWidth(width);
        page.setHeight(height);
        return page;
    }

    /**
     * Adds a XPS page at the end of the active document.
     * 
     * @param pageSource The source page.
     */
    public XpsPage addPage(XpsPage pageSource) {
        return this.addPage(pageSource, true);
    }

    /**
     * Adds a XPS page at the end of the active document.
     * 
     * @param pageSource The source page.
     * @param selectNew Whether to make the newly added page active.
     */
    public XpsPage addPage(XpsPage pageSource, boolean selectNew) {
        FixedPagePart page;
        // A page of this document is wrapped in a new part with the same resource manager. A page
        // of another document goes through cloneFor, so the new part is tied to this document's
        // resource manager.
        if (pageSource.context == this.resourceManager) {
            page = new FixedPagePart(this.resourceManager, pageSource);
        } else {
            page = pageSource.getPagePart().clonePage(this.resourceManager);
        }

        return this.addPagePart(page, selectNew).getPage();
    }

    /**
     * Removes a XPS page.
     * 
     * @param page The page.
     * @return The removed page.
     */
    public XpsPage removePage(XpsPage page) {
        this.checkNotDisposed();

        // A document always keeps at least one page.
        if (this.resourceManager.getThreadPageCache().getValue().getPages().size() == 1) {
            throw new IllegalArgumentException("Unable to remove the last page in a document.");
        }

        page.setAttached(false);
        // The number is derived from the page's position in the active document, so the page must
        // belong to that document.
        return this.removePagePart(this.resourceManager.getThreadPageCache().getValue().getPages().indexOf(page.getPagePart()) + 1, page.getPagePart()).getPage();
    }

    private FixedPagePart insertPagePart(int pageNumber, FixedPagePart pagePart, boolean selectNew) {
        this.checkNotDisposed();

        // Only positions 1 to the current page count are accepted, so a page can never be inserted
        // at count + 1; appending goes through addPage.
        if ((pageNumber < 1) || (pageNumber > this.resourceManager.getThreadPageCache().getValue().getPages().size())) {
            throw new IllegalArgumentException(StringFormatter.format("Invalid page number: {0}", new Object[] { pageNumber }));
        }

        this.resourceManager.checkPageIndex(this.resourceManager.getThreadPageCache().getValue().getPages().size() + 1);

        int activePage = this.resourceManager.getThreadElementCache().getKey();
        int newActivePage = activePage;
        // Example: active page 3, insert at 1, so the same page part becomes page 4. Inserting
        // after the active page leaves it alone.
        if (this.resourceManager.getThreadElementCache().getKey() >= pageNumber) {
            ++newActivePage;
        }

        this.resourceManager.getThreadPageCache().getValue().getPages().insert(pageNumber - 1, pagePart);
        if (selectNew) {
            this.resourceManager.setThreadElementCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedPagePart>(pageNumber, pagePart));
        } else if (newActivePage != activePage) {
            this.resourceManager.setThreadElementCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedPagePart>(newActivePage, this.resourceManager.getThreadPageCache()
                    .getValue().getPages().get(newActivePage - 1)));
        }
        return pagePart;
    }

    /**
     * Adds a new empty page of the default size at a specific position in the active document.
     * 
     * @param pageNumber The page number.
     * @return The inserted page.
     */
    public XpsPage insertPage(int pageNumber) {
        return this.insertPage(pageNumber, true);
    }

    /**
     * Adds a new empty page of the default size at a specific position in the active document.
     * 
     * @param pageNumber The page number.
     * @param selectNew Whether to make the newly added page active.
     * @return The inserted page.
     */
    public XpsPage insertPage(int pageNumber, boolean selectNew) {
        return this.insertPage(pageNumber, 816, 1056, selectNew); // NOTE exact letter size 8.5x11 inches @ 96 dpi
    }

    /**
     * Adds a new empty page at a specific position in the active document.
     * 
     * @param pageNumber The page number.
     * @param width Page width.
     * @param height Page height.
     * @return The inserted page.
     */
    public XpsPage insertPage(int pageNumber, float width, float height) {
        return this.insertPage(pageNumber, width, height, true);
    }

    /**
     * Adds a new empty page at a specific position in the active document.
     * 
     * @param pageNumber The page number.
     * @param width Page width.
     * @param height Page height.
     * @param selectNew Whether to make the newly added page active.
     * @return The inserted page.
     */
    public XpsPage insertPage(int pageNumber, float width, float height, boolean selectNew) {
        if ((pageNumber < 1) || (pageNumber > this.resourceManager.getThreadPageCache().getValue().getPages().size())) {
            throw new IllegalArgumentException(StringFormatter.format("Invalid page number: {0}", new Object[] { pageNumber }));
        }

        XpsPage page = this.insertPagePart(pageNumber, new FixedPagePart(this.resourceManager), selectNew).getPage();
        page.setWidth(width);
        page.setHeight(height);
        return page;
    }

    /**
     * Adds a XPS page at a specific position in the active document.
     * 
     * @param pageNumber The page number.
     * @param page The page.
     * @return The inserted page.
     */
    public XpsPage insertPage(int pageNumber, XpsPage page) {
        return this.insertPage(pageNumber, page, true);
    }

    /**
     * Adds a XPS page at a specific position in the active document.
     * 
     * @param pageNumber The page number.
     * @param page The page.
     * @param selectNew Whether to make the newly added page active.
     * @return The inserted page.
     */
    public XpsPage insertPage(int pageNumber, XpsPage page, boolean selectNew) {
        FixedPagePart pagePart;
        if (page.context == this.resourceManager) {
            pagePart = new FixedPagePart(this.resourceManager, page);
        } else {
            pagePart = page.getPagePart().clonePage(this.resourceManager);
        }

        return this.insertPagePart(pageNumber, pagePart, selectNew).getPage();
    }

    private FixedPagePart removePagePart(int pageNumber, FixedPagePart pagePart) {
        this.checkNotDisposed();
        this.resourceManager.checkPageIndex(pageNumber);

        int activePage = this.resourceManager.getThreadElementCache().getKey();
        int newActivePage = activePage;

        // Evaluated before the removal. Example with 4 pages: active 4, remove 2 gives active 3
        // (same part); active 4, remove 4 gives active 3; active 2, remove 2 keeps active 2, which
        // is now the former page 3.
        if ((activePage > pageNumber) || ((activePage == pageNumber) && (pageNumber == this.resourceManager.getThreadPageCache().getValue().getPages().size()))) {
            --newActivePage;
        }

        this.resourceManager.getThreadPageCache().getValue().getPages().remove(pagePart);
        // When the active page itself was removed, the page that took over its number is cached
        // and activated.
        if ((newActivePage != activePage) || (pageNumber == activePage)) {
            this.resourceManager.setThreadElementCache(new com.aspose.page.internal.collections.KeyValuePair<Integer, FixedPagePart>(newActivePage, this.resourceManager.getThreadPageCache()
                    .getValue().getPages().get(newActivePage - 1)));
            this.refreshActivePage();
        }
        return pagePart;
    }

    /**
     * Removes a page at a specific position in the active document.
     * 
     * @param pageNumber The page number.
     */
    public XpsPage removePageAt(int pageNumber) {
        // The last page of a document is refused before the range is checked.
        if (this.resourceManager.getThreadPageCache().getValue().getPages().size() == 1) {
            throw new IllegalArgumentException("Unable to remove the last remaining page in a document.");
        }

        if ((pageNumber < 1) || (pageNumber > this.resourceManager.getThreadPageCache().getValue().getPages().size())) {
            throw new IllegalArgumentException(StringFormatter.format("Invalid page number: {0}", new Object[] { pageNumber }));
        }

        return this.removePagePart(pageNumber, this.resourceManager.getThreadPageCache().getValue().getPages().get(pageNumber - 1)).getPage();
    }

    /**
     * Creates new XPS canvas element.
     * 
     */
    public XpsCanvas createCanvas() {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createCanvas(this.resourceManager);
    }

    /**
     * Adds a new XPS canvas element to the active page.
     * 
     */
    public XpsCanvas addCanvas() {
        return this.add(this.createCanvas());
    }

    /**
     * Inserts a new XPS canvas element in the active page.
     * 
     * @param index The index.
     */
    public XpsCanvas insertCanvas(int index) {
        return this.insert(index, this.createCanvas());
    }

    /**
     * Creates a XPS path element.
     * 
     * @param data The XPS data object.
     */
    public XpsPath createPath(XpsPathGeometry data) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createPath(this.resourceManager, data);
    }

    /**
     * Adds a XPS path element to the active page.
     * 
     * @param data The XPS data object.
     */
    public XpsPath addPath(XpsPathGeometry data) {
        return this.add(this.createPath(data));
    }

    /**
     * Inserts a XPS path element in the active page.
     * 
     * @param index The index.
     * @param data The XPS data object.
     */
    public XpsPath insertPath(int index, XpsPathGeometry data) {
        return this.insert(index, this.createPath(data));
    }

    /**
     * Creates new XPS Glyphs element.
     * 
     * @param fontUri Font uri.
     * @param fontRenderingEmSize Font size.
     * @param fontStyle Font style.
     * @param originX Origin X coordinate.
     * @param originY Origin Y coordinate.
     * @param unicodeString String of text.
     */
    public XpsGlyphs createGlyphs(String fontUri, float fontRenderingEmSize, XpsFontStyle fontStyle, float originX, float originY, String unicodeString) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createGlyphs(this.resourceManager, fontUri, fontRenderingEmSize, fontStyle, originX, originY, unicodeString);
    }

    /**
     * Creates new XPS Glyphs element.
     * 
     * @param fontRenderingEmSize Font size.
     * @param font Font object.
     * @param originX Origin X coordinate.
     * @param originY Origin Y coordinate.
     * @param unicodeString String of text.
     */
    public XpsGlyphs createGlyphs(XpsFont font, float fontRenderingEmSize, float originX, float originY, String unicodeString) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createGlyphs(this.resourceManager, font, fontRenderingEmSize, originX, originY, unicodeString);
    }

    /**
     * Adds new XPS Glyphs element to active page.
     * 
     * @param fontUri Font uri.
     * @param fontRenderingEmSize Font size.
     * @param fontStyle Font style.
     * @param originX Origin X coordinate
     * @param originY Origin Y coordinate.
     * @param unicodeString String of text.
     */
    public XpsGlyphs addGlyphs(String fontUri, float fontRenderingEmSize, XpsFontStyle fontStyle, float originX, float originY, String unicodeString) {
        return this.add(this.createGlyphs(fontUri, fontRenderingEmSize, fontStyle, originX, originY, unicodeString));
    }

    /**
     * Inserts new XPS Glyphs element to active page.
     * 
     * @param index The index.
     * @param fontUri Font uri.
     * @param fontSize Font size.
     * @param fontStyle Font style.
     * @param originX Origin X coordinate
     * @param originY Origin Y coordinate.
     * @param unicodeString String of text.
     */
    public XpsGlyphs insertGlyphs(int index, String fontUri, float fontSize, XpsFontStyle fontStyle, float originX, float originY, String unicodeString) {
        return this.insert(index, this.createGlyphs(fontUri, fontSize, fontStyle, originX, originY, unicodeString));
    }

    /**
     * Adds new XPS Glyphs element to active page.
     * 
     * @param fontRenderingEmSize Font size.
     * @param font Font object.
     * @param originX Origin X coordinate.
     * @param originY Origin Y coordinate.
     * @param unicodeString String of text.
     */
    public XpsGlyphs addGlyphs(XpsFont font, float fontRenderingEmSize, float originX, float originY, String unicodeString) {
        return this.add(this.createGlyphs(font, fontRenderingEmSize, originX, originY, unicodeString));
    }

    /**
     * Inserts new XPS Glyphs element to active page.
     * 
     * @param index The index.
     * @param font Font object.
     * @param fontSize Font size.
     * @param originX Origin X coordinate
     * @param originY Origin Y coordinate.
     * @param unicodeString String of text.
     */
    public XpsGlyphs insertGlyphs(int index, XpsFont font, float fontSize, float originX, float originY, String unicodeString) {
        return this.insert(index, this.createGlyphs(font, fontSize, originX, originY, unicodeString));
    }

    /**
     * Creates the XPS affine transformation matrix object.
     * 
     * @param m11 M11
     * @param m12 M12
     * @param m21 M21
     * @param m22 M22
     * @param m31 MX
     * @param m32 MY
     */
    public XpsMatrix createMatrix(float m11, float m12, float m21, float m22, float m31, float m32) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createMatrix(this.resourceManager, m11, m12, m21, m22, m31, m32);
    }

    /**
     * Creates the XPS path geometry object. 
     */
    public XpsPathGeometry createPathGeometry() {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createPathGeometry(this.resourceManager);
    }

    /**
     * Creates the XPS path geometry object. 
     * 
     * @param pathFigures The path figures list. doesn't have to be equal to null. Could contain null values.
     */
    public XpsPathGeometry createPathGeometry(java.util.List<XpsPathFigure> pathFigures) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createPathGeometry(resourceManager, pathFigures);
    }

    /**
     * Creates the XPS path geometry object. 
     * 
     * @param abbreviatedGeometryString String with abbreviated geometry. for example: "M3,3 9,4 12,5 Z"
     */
    public XpsPathGeometry createPathGeometry(String abbreviatedGeometryString) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createPathGeometry(this.resourceManager, abbreviatedGeometryString);
    }

    /**
     * Creates the XPS path figure geometry object. 
     * 
     * @param startPoint The start point of figure. Coordinate relative of page.
     */
    public XpsPathFigure createPathFigure(Point2D startPoint) {
        return this.createPathFigure(startPoint, false);
    }

    /**
     * Creates the XPS path figure geometry object. 
     * 
     * @param startPoint The start point of figure. Coordinate relative of page.
     * @param isClosed Value showing whether the figure is closed.
     */
    public XpsPathFigure createPathFigure(Point2D startPoint, boolean isClosed) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createPathFigure(this.resourceManager, startPoint, isClosed);
    }

    /**
     * Creates the XPS path figure geometry object. 
     * 
     * @param startPoint The start point of figure. Coordinate relative of page.
     * @param segmentCollection Collection of segments.
     */
    public XpsPathFigure createPathFigure(Point2D startPoint, java.util.List<XpsPathSegment> segmentCollection) {
        return this.createPathFigure(startPoint, segmentCollection, false);
    }

    /**
     * Creates the XPS path figure geometry object. 
     * 
     * @param startPoint The start point of figure. Coordinate relative of page.
     * @param segmentCollection Collection of segments.
     * @param isClosed Value showing whether the figure is closed.
     */
    public XpsPathFigure createPathFigure(Point2D startPoint, java.util.List<XpsPathSegment> segmentCollection, boolean isClosed) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createPathFigure(this.resourceManager, startPoint, segmentCollection, isClosed);
    }

    /**
     * Create the XPS arc segment object.
     * 
     * @param point Point which to finish the arc segment.
     * @param isLargeArc Value showing whether the arc is greater than 180 degrees.
     * @param sweepDirection The sweep direction of an arc. Possible values: XpsSweepDirection.Clockwise, XpsSweepDirection.Counterclockwise.
     */
    public XpsArcSegment createArcSegment(Point2D point, Dimension2D size, float rotationAngle, boolean isLargeArc, XpsSweepDirection sweepDirection) {
        return this.createArcSegment(point, size, rotationAngle, isLargeArc, sweepDirection, true);
    }

    /**
     * Create the XPS arc segment object. 
     * 
     * @param point Point which to finish the arc segment.
     * @param size Arc's radii.
     * @param rotationAngle Rotation angle in degrees.
     * @param isStroked Value showing whether arc should be painted. 
     * @param isLargeArc Value showing whether the arc is greater than 180 degrees.
     * @param sweepDirection The sweep direction of an arc. Possible values: XpsSweepDirection.Clockwise, XpsSweepDirection.Counterclockwise.
     */
    public XpsArcSegment createArcSegment(Point2D point, Dimension2D size, float rotationAngle, boolean isLargeArc, XpsSweepDirection sweepDirection, boolean isStroked) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createArcSegment(this.resourceManager, point, size, rotationAngle, isLargeArc, sweepDirection, isStroked);
    }

    /**
     * Create the XPS poly line segment object. 
     * 
     * @param points Array of polyline's points.
     */
    public XpsPolyLineSegment createPolyLineSegment(Point2D[] points) {
        return this.createPolyLineSegment(points, true);
    }

    /**
     * Create the XPS poly line segment object. 
     * 
     * @param points An array of polyline's points.
     * @param isStroked Value showing whether polyline should be painted.
     */
    public XpsPolyLineSegment createPolyLineSegment(Point2D[] points, boolean isStroked) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createPolyLineSegment(this.resourceManager, points, isStroked);
    }

    /**
     * Create the XPS poly bezier segment object. 
     * 
     * @param points Points which belongs to poly bezier segment.
     */
    public XpsPolyBezierSegment createPolyBezierSegment(Point2D[] points) {
        return this.createPolyBezierSegment(points, true);
    }

    /**
     * Create the XPS poly bezier segment object. 
     * 
     * @param points Points which belongs to poly bezier segment.
     * @param isStroked Value showing whether polybezier should be painted.
     */
    public XpsPolyBezierSegment createPolyBezierSegment(Point2D[] points, boolean isStroked) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createPolyBezierSegment(this.resourceManager, points, isStroked);
    }

    /**
     * Create the XPS poly quadratic bezier segment object. 
     * 
     * @param points Points describing bezier segment.
     */
    public XpsPolyQuadraticBezierSegment createPolyQuadraticBezierSegment(Point2D[] points) {
        return this.createPolyQuadraticBezierSegment(points, true);
    }

    /**
     * Create the XPS poly quadratic bezier segment object. 
     * 
     * @param points Points describing bezier segment.
     * @param isStroked Value showing whether polybezier should be painted.
     */
    public XpsPolyQuadraticBezierSegment createPolyQuadraticBezierSegment(Point2D[] points, boolean isStroked) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createPolyQuadraticBezierSegment(this.resourceManager, points, isStroked);
    }

    /**
     * Create the XPS solid color brush.
     * 
     * @param color The color of brush.
     */
    public XpsSolidColorBrush createSolidColorBrush(XpsColor color) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createSolidColorBrush(this.resourceManager, color);
    }

    /**
     * Create the XPS solid color brush.
     * 
     * @param color The color.
     */
    public XpsSolidColorBrush createSolidColorBrush(Color color) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createSolidColorBrush(this.resourceManager, color);
    }

    /**
     * Create the XPS gradient stop.
     * 
     * @param color The stop's color.
     * @param offset Offset of stop.
     */
    public XpsGradientStop createGradientStop(XpsColor color, float offset) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createGradientStop(this.resourceManager, color, offset);
    }

    /**
     * Create the XPS gradient stop.
     * 
     * @param color Color of stop.
     * @param offset Offset of stop.
     */
    public XpsGradientStop createGradientStop(Color color, float offset) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createGradientStop(color, offset);
    }

    /**
     * Create the XPS linear gradient brush.
     * 
     * @param gradientStops The Gradient stops.
     * @param startPoint The start point.
     * @param endPoint The end point.
     */
    public XpsLinearGradientBrush createLinearGradientBrush(java.util.List<XpsGradientStop> gradientStops, Point2D startPoint, Point2D endPoint) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createLinearGradientBrush(this.resourceManager, gradientStops, startPoint, endPoint);
    }

    /**
     * Create the XPS linear gradient brush.
     * 
     * @param startPoint The start point.
     * @param endPoint The end point.
     */
    public XpsLinearGradientBrush createLinearGradientBrush(Point2D startPoint, Point2D endPoint) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createLinearGradientBrush(this.resourceManager, startPoint, endPoint);
    }

    /**
     * Create the XPS radial gradient brush object.
     * 
     * @param gradientStops The gradient stops.
     * @param center The center point.
     * @param gradientOrigin The gradient origin point.
     * @param radiusX The X radius.
     * @param radiusY The Y radius.
     */
    public XpsRadialGradientBrush createRadialGradientBrush(java.util.List<XpsGradientStop> gradientStops, Point2D center, Point2D gradientOrigin, float radiusX, float radiusY) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createRadialGradientBrush(this.resourceManager, gradientStops, center, gradientOrigin, radiusX, radiusY);
    }

    /**
     * Create the XPS radial gradient brush object.
     * 
     * @param center The center point.
     * @param gradientOrigin The gradient origin point.
     * @param radiusX The X radius.
     * @param radiusY The Y radius.
     */
    public XpsRadialGradientBrush createRadialGradientBrush(Point2D center, Point2D gradientOrigin, float radiusX, float radiusY) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createRadialGradientBrush(this.resourceManager, center, gradientOrigin, radiusX, radiusY);
    }

    /**
     * Create the XPS visual brush object.
     * 
     * @param element XpsContentElement which represent visual brush.
     * @param viewbox The viewbox.
     * @param viewport The viewport.
     */
    public XpsVisualBrush createVisualBrush(XpsContentElement element, Rectangle2D viewbox, Rectangle2D viewport) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createVisualBrush(this.resourceManager, element, viewbox, viewport);
    }

    /**
     * Create the XPS image brush object.
     */
    public XpsImageBrush createImageBrush(XpsImage image, Rectangle2D viewbox, Rectangle2D viewport) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createImageBrush(this.resourceManager, image, viewbox, viewport);
    }

    /**
     * Create the XPS image brush object.
     * 
     * @param imagePath The path for image.
     * @param viewbox The viewbox.
     * @param viewport The viewport.
     */
    public XpsImageBrush createImageBrush(String imagePath, Rectangle2D viewbox, Rectangle2D viewport) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createImageBrush(this.resourceManager, imagePath, viewbox, viewport);
    }

    /**
     * Creates the XPS color object.
     * 
     * @param color The color.
     */
    public XpsColor createColor(Color color) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createColor(color);
    }

    /**
     * Creates the XPS color object.
     * 
     * @param alpha The alpha.
     * @param red The red.
     * @param green The green.
     * @param blue The blue.
     */
    public XpsColor createColor(int alpha, int red, int green, int blue) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createColor(red, green, blue, alpha);
    }

    /**
     * Creates the XPS color object.
     * 
     * @param red The red.
     * @param green The green.
     * @param blue The blue.
     */
    public XpsColor createColor(int red, int green, int blue) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createColor(red, green, blue);
    }

    /**
     * Creates the XPS color object.
     * 
     * @param alpha The alpha.
     * @param red The red
     * @param green The green.
     * @param blue The blue.
     */
    public XpsColor createColor(float alpha, float red, float green, float blue) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createColor(red, green, blue, alpha);
    }

    /**
     * Creates the XPS color object.
     * 
     * @param red The red.
     * @param green The green.
     * @param blue The blue.
     */
    public XpsColor createColor(float red, float green, float blue) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createColor(red, green, blue);
    }

    /**
     * Creates the XPS color object.
     * 
     * @param profileUri See XpsIccProfile uri as value of "ColorProfile:source" attribute in .fpage XML.
     * @param xpsColorComponents The components of XPS color.
     */
    public XpsColor createColor(String profileUri, float... xpsColorComponents) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createIccColor(this.resourceManager, profileUri, xpsColorComponents);
    }

    /**
     * Creates the XPS color object.
     * 
     * @param profile Instance of XpsIccProfile.
     * @param xpsColorComponents The components of XPS color.
     */
    public XpsColor createColor(XpsIccProfile profile, float... xpsColorComponents) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createIccColor(this.resourceManager, profile, xpsColorComponents);
    }

    /**
     * Creates the XPS image.
     * 
     * @param imagePath The path of image.
     */
    public XpsImage createImage(String imagePath) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createImage(this.resourceManager, imagePath);
    }

    /**
     * Creates the XPS image.
     * 
     * @param imageStream The stream of image.
     */
    public XpsImage createImage(InputStream imageStream) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createImage(this.resourceManager, imageStream);
    }

    /**
     * Creates the XPS Icc Profile.
     * 
     * @param iccProfilePath The path of Icc profile.
     */
    public XpsIccProfile createIccProfile(String iccProfilePath) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createIccProfile(this.resourceManager, iccProfilePath);
    }

    /**
     * Creates the XPS Icc Profile.
     * 
     * @param iccProfileStream The stream of Icc profile.
     */
    public XpsIccProfile createIccProfile(InputStream iccProfileStream) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createIccProfile(this.resourceManager, iccProfileStream);
    }

    /**
     * Creates the XPS font.
     * 
     * @param uri The uri.
     * @param xpsFontStyle The XPS font style.
     */
    public XpsFont createFont(String uri, XpsFontStyle xpsFontStyle) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createFont(this.resourceManager, uri, xpsFontStyle);
    }

    /**
     * Creates the XPS font.
     * 
     * @param ttfFontStream The stream of TrueType font.
     */
    public XpsFont createFont(InputStream ttfFontStream) {
        this.checkNotDisposed();
        return this.resourceManager.getThreadElementCache().getValue().getPage().createFont(this.resourceManager, ttfFontStream);
    }

    /**
     * Adds the outline entry.
     * 
     * @param title The title.
     * @param outlineLevel Level of outline.
     * @param xpsHyperlinkTarget The target of link.
     */
    public void addOutlineEntry(String title, int outlineLevel, com.aspose.xps.XpsHyperlinkTarget xpsHyperlinkTarget) {
        this.checkNotDisposed();
        OutlineEntry entry = new OutlineEntry(title, outlineLevel, xpsHyperlinkTarget);
        // Outline entries are grouped per active fixed document; the list is created on first use.
        java.util.List<OutlineEntry> entries = this.resourceManager.getOutlineEntries().get(this.resourceManager.getThreadPageCache().getValue());
        if (entries == null) {
            this.resourceManager.getOutlineEntries().put(this.resourceManager.getThreadPageCache().getValue(), entries = new ArrayList<OutlineEntry>());
        }
        entries.add(entry);

        // An element link target also puts two flagged segments on the active page part: one for
        // the entry and one for the target element.
        if (xpsHyperlinkTarget instanceof XpsElementLinkTarget) {
            this.resourceManager.getThreadElementCache().getValue().addResource(new FlaggedSegment(2, entry));
            this.resourceManager.getThreadElementCache().getValue()
                    .addResource(new FlaggedSegment(4, ((com.aspose.xps.XpsElementLinkTarget) xpsHyperlinkTarget).getTargetElement()));
        }
    }

    private void checkNotDisposed() {
        if (!this.disposed) {
            return;
        }

        throw new IllegalStateException("The Document object is disposed! No operation allowed on it.");
    }

    /**
     * Closes and dispose the XpsDocument.
     * No operation allowed on XpsDocument after Dispose called.
     */
    @Override
    public void close() {
        // A second close throws IllegalStateException, as does every checked method once the
        // document is closed.
        this.checkNotDisposed();
        try {
            this.resourceManager.startRecording();

            this.watermarkGlyphs.clear();

            this.sequencePart.reset();
            this.resourceManager.dispose();
            this.opcPackage.close();
        } finally {
            // Runs in finally, so recording stops and the document counts as disposed even when
            // cleanup throws. resourceManager is nulled only after stopRecording has used it.
            this.resourceManager.stopRecording();
            this.resourceManager = null;
            this.disposed = true;
        }
    }

    /**
     * Any other options type, including ImageSaveOptions itself, yields png.
     */
    private static String getImageExtension(ImageSaveOptions imageSaveOptions) {
        if (imageSaveOptions instanceof BmpSaveOptions) {
            return "bmp";
        } else if (imageSaveOptions instanceof TiffSaveOptions) {
            return "tiff";
        } else if (imageSaveOptions instanceof JpegSaveOptions) {
            return "jpg";
        } else {
            return "png";
        }
    }

    /**
     * An inner class, so the writer can reach writePackage of the enclosing document.
     */
    private class SaveWriter extends com.aspose.page.internal.streaming.StreamJob {
        SaveWriter(OutputStream stream) {
            super(stream);
        }

        @Override
        public void writeTo(com.aspose.page.internal.io.BaseStream outputStream) {
            XpsDocument.this.writePackage(outputStream);
        }
    }
}
