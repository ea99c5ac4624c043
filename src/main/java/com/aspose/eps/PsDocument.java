package com.aspose.eps;

import com.aspose.eps.device.DeviceHelper;
import com.aspose.eps.device.ImageDevice;
import com.aspose.eps.device.ImageSaveOptions;
import com.aspose.eps.device.PdfDevice;
import com.aspose.eps.device.PdfSaveOptions;
import com.aspose.eps.device.PsSaveFormat;
import com.aspose.eps.device.PsSaveOptions;
import com.aspose.eps.device.TextDevice;
import com.aspose.eps.xmp.XmpMetadata;
import com.aspose.page.DimensionF;
import com.aspose.page.Document;
import com.aspose.page.ExternalFontCache;
import com.aspose.page.OutputStreamHolder;
import com.aspose.page.PageCanvas;
import com.aspose.page.IMultiPageDevice;
import com.aspose.page.ProductHelper;
import com.aspose.page.SaveOptions;
import com.aspose.page.Units;
import com.aspose.page.font.DrFont;
import com.aspose.page.internal.shared.SharedState;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.postscript.PageOperation;
import com.aspose.page.internal.postscript.PsFontFactory;
import com.aspose.page.internal.postscript.GraphicsState;
import com.aspose.page.internal.postscript.PsDictionary;
import com.aspose.page.internal.postscript.FontHeader;
import com.aspose.page.internal.postscript.EpsXmpStream;
import com.aspose.page.internal.postscript.InternalFont;
import com.aspose.page.internal.postscript.PsObject;
import com.aspose.page.internal.postscript.PostScriptConverter;
import com.aspose.page.internal.postscript.PostScriptConverter.ConvertMode;
import com.aspose.page.internal.font2.Type1FontConverter;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.streams.NullOutputStream;
import com.aspose.page.internal.streams.DebugErrorStream;
import com.aspose.page.internal.streams.PositionStream;
import com.aspose.page.internal.purchase.PurchaseState;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.blend.Group;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.output.OutputBuffer;
import com.aspose.page.internal.output.StringDecoder;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.aps.ApsSerializer;
import com.aspose.page.internal.font4.FontUtils;
import com.aspose.page.internal.graphics2.Type1Font;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
Represents PS and EPS postscript file format.
 */
public final class PsDocument extends Document {
	/** the base name for converted images. */
	private final static String imageBaseName = "image_from_ps";
	/** extension of PS files. */
	private final static String psExtension = ".ps";
	/** extension of EPS files. */
	private final static String epsExtension = ".eps";
	/** Determines whether Type 1 and Type 3 fonts might be converted to TrueType. */
	private boolean convertFontsAllowed = true;
	/** 
	 Indicates whether this document owns its underlying stream and must close it.
	  */
	private boolean ownsInputStream;
	/**
	 * Postscript document to convert or to read metadata.
	 */
	private EpsXmpStream inputDocument;
	/**
	 * Binary header of the input EPS document.
	 */
	private FontHeader binaryHeader;
	
	/**
	 * Stays 1 until a pass with a IMultiPageDevice counts the pages. The rendering pass relies on
	 * this count.
	 */
	private int numberOfPages = 1;
	
	/**
	 * Font resources in merged PS documents.
	 */
	private Map<PsObject, PsDictionary> fontResources;
	
	/**
	 * Type 3 fonts, converted from merged PS documents.
	 */
	private Map<PsObject, PsDictionary> type3Fonts;
	
	/**
	 * Holds the device's real output stream while a first pass writes to a null stream.
	 */
	private OutputStream outputStream;
	
	/**
	 * Set only by the constructors that write output. It is null for documents opened for reading.
	 */
	private PsWriter device;
	
	private Group apsDocument;
	
	/**
	 * Cached per-page text from the first extractText call.
	 */
	private List<String> pageTexts;
	
	/**
	 * Initializes a new instance of the PsDocument class to process input PS document 
	 */
	public PsDocument()
	{
	}
	
	// Save
	/**
	 * Initializes a new instance of the PsDocument class to output EPS document to specified file.
	 *
	 * @param outPsFilePath Name of the EPS file to create
	 * @param options The options for saving
	 */
	public PsDocument(String outPsFilePath, PsSaveOptions options) throws Exception {
		
		this(new FileOutputStream(outPsFilePath), options, false);
		// Set after delegating, so the FileOutputStream created above is closed when the document
		// is finished.
		ownsInputStream = true;
	}

	/**
	 * Initializes a new instance of the PsDocument class to output single-paged EPS document to specified stream.
	 *
	 * @param psStream Stream to write EPS document to
	 * @param options The options for saving
	 */
	public PsDocument(OutputStream psStream, PsSaveOptions options) throws Exception {

		this(psStream, options, false);
	}

	/**
	 * Initializes a new instance of the PsDocument class to output multi-paged (if <code>multipaged</code>
	 * is <code>true</code>) or single-paged (if <code>multipaged</code>
	 * is <code>false</code>) EPS document to specified file.
	 *
	 * @param outPsFilePath Name of the EPS file to create
	 * @param options The options for saving
	 * @param multipaged Indicates whether to output EPS file with multiple pages
	 */
	public PsDocument(String outPsFilePath, PsSaveOptions options, boolean multipaged) throws Exception {

		this(new FileOutputStream(outPsFilePath), options, multipaged);
		// Set after delegating, so the FileOutputStream created above is closed when the document
		// is finished.
		ownsInputStream = true;
	}

	/**
	 * Initializes a new instance of the PsDocument class to output multi-paged (if <code>multipaged</code>
	 * is <code>true</code>) or single-paged (if <code>multipaged</code>
	 * is <code>false</code>) EPS document to specified stream.
	 *
	 * @param psStream Stream to write EPS document to
	 * @param options The options for saving
	 * @param multipaged Indicates whether to output EPS file with multiple pages
	 */
	public PsDocument(OutputStream psStream, PsSaveOptions options, boolean multipaged) throws Exception {

		// In write mode the device starts the document and opens its first page immediately, so
		// drawing can begin without calling openPage.
		this.device = createDevice(psStream, options, multipaged, this);
	}

	/**
	 * Initializes a new instance of the PsDocument class to output EPS document with the
	 * specified number of pages to specified file.
	 *
	 * @param outPsFilePath Name of the EPS file to create.
	 * @param options The options for saving.
	 * @param numberOfPages Number of pages in entire document.
	 */
	public PsDocument(String outPsFilePath, PsSaveOptions options, int numberOfPages) throws Exception {

		this(new FileOutputStream(outPsFilePath), options, numberOfPages);
		// Set after delegating, so the FileOutputStream created above is closed when the document
		// is finished.
		ownsInputStream = true;
	}

	/**
	 * Initializes a new instance of the PsDocument class to output EPS document with the
	 * specified number of pages to specified stream.
	 *
	 * @param psStream Stream to write EPS document to.
	 * @param options The options for saving.
	 * @param numberOfPages Number of pages in entire document.
	 */
	public PsDocument(OutputStream psStream, PsSaveOptions options, int numberOfPages) throws Exception {

		// Unlike the boolean overload, no page is opened here. The caller must call openPage
		// before drawing.
		this.device = createMultiPageDevice(psStream, options, numberOfPages);
	}

	/**
	 * Instantiates new instance of PS document from the specified path.
	 *
	 * @param psFilePath Name of the PS or EPS file to open
	 */
	public PsDocument(String psFilePath) throws IOException {
		
		// Opening from a path makes the document own the file stream and records the path for
		// image naming.
		this(new FileInputStream(psFilePath), true, psFilePath);
	}

	/**
	 * Instantiates new instance of PS document from the specified stream.
	 *
	 * @param psStream Stream to read PS or EPS file from
	 */
	public PsDocument(InputStream psStream) throws IOException {
		
		// A caller-supplied stream is not owned and will not be closed by this document.
		this(psStream, false, null);
	}

	/**
	 * Instantiates new instance of PS document from the specified stream.
	 *
	 * @param psStream the input PS or EPS stream.
	 * @param closeStream the closeStream flag.
	 */
	private PsDocument(InputStream psStream, boolean closeStream, String inputFilePath) throws IOException {
		
		openInput(psStream, closeStream, inputFilePath);
	}	
	
	/**
	 * Opens the specified input stream as the document source.
	 *
	 * @param psStream the input PS or EPS stream.
	 * @param closeStream the closeStream flag.
	 */
	private void openInput(InputStream psStream, boolean closeStream, String inputFilePath) throws IOException {
		
		// The caller's stream is wrapped in a PositionStream so the input can be repositioned and
		// rewound between passes.
		this.inputDocument = new EpsXmpStream(new PositionStream(psStream), false);
		this.ownsInputStream = closeStream;
		setInputPath(inputDocument, psStream, inputFilePath);
	}
	
	/**
	 * The path is kept so saveAsImage can place images beside the source file. An empty path makes
	 * saveAsImage fall back to the default image name.
	 */
	private void setInputPath(EpsXmpStream inputDocument2, InputStream psStream, String inputFilePath) {
		if (inputFilePath != null) {
			inputDocument2.setSourcePath(inputFilePath);
		} else if (psStream instanceof FileInputStream) {
			// try to read the file path via reflection
			try {
				// FileInputStream does not expose its path publicly, so the private field is read
				// by reflection. Any failure, including denied access, falls through to an empty
				// path.
				Field f = FileInputStream.class.getDeclaredField("path");
				f.setAccessible(true);
				String inputPath = (String)f.get((FileInputStream)psStream);
				inputDocument2.setSourcePath(inputPath);
			} catch (Exception e) {
				// give up
				inputDocument2.setSourcePath("");
			}
		} else {
			inputDocument2.setSourcePath("");
		}
	}
	
	/**
	 * Sets input stream. It can be used if <see cref="PsDocument()"/> constructor was used.
	 *
	 * @param is Input stream with PS or EPS content
	 * @throws IOException throws input/output exceptions.
	 */
	public void setInputStream(InputStream is) throws IOException {
		
		// This does not change ownsInputStream, so a stream set here is closed only if the
		// document already owned its input.
		this.inputDocument = new EpsXmpStream(new PositionStream(is), false);
		setInputPath(inputDocument, is, null);
	}
	
	/**
	 * Returns the stream contaning PS source data.
	 *
	 * @return PS source stream.
	 */
	public InputStream getInputStream() {
		
		if (this.inputDocument == null) {
			return null;
		}
		// The stream returned by getStream is a wrapper around the PositionStream created on open.
		// Two getSource calls reach the stream the caller supplied.
		return ((PositionStream)((PositionStream)this.inputDocument.getStream()).getSource()).getSource();
	}
	
	/**
	 * Saves EPS file to specified device with specified options.
	 *
	 * @param device The device.
	 * @param options The save options.
	 */
	@Override
	@Deprecated
	public void save(PageCanvas device, SaveOptions options) throws Exception {
		
		// System.err is replaced for the whole process, wrapping whatever it currently is with the
		// debug setting of these options.
		System.setErr(new DebugErrorStream(System.err, options.isDebug()));
		// Pages are drawn, not analysed: the data of an earlier resize, crop or XMP pass is read
		// again when next needed.
		if (!inputDocument.getXmpMode().equals(PageOperation.None)) {
			inputDocument.setXmpMode(PageOperation.None);
		}
		
		// Options must reach the input and the device before font folders are set up and before
		// either conversion pass runs.
		inputDocument.setSaveOptions(options);
		device.setSaveOptions(options);		
		initFontFolders(options);
		// The first pass counts pages and collects fonts with output suppressed.
		// finishDocumentWithDevice then renders for real.
		saveWithDevice(options, device);
		finishDocumentWithDevice(options, device);
		// Input opened from a file path is closed here. A stream supplied by the caller is left
		// open.
		closeInputStream(options);
	}

	/**
	 * Closes the owned stream if <see cref="ownsInputStream"/> flag is set.
	 */
	private void closeInputStream(SaveOptions options) {
		if (ownsInputStream) {
			try {
				// With no input document this is a document opened for writing, so the owned
				// stream is the device's output stream. It is flushed before being closed.
				if (inputDocument == null) {
					OutputStream os = ((OutputBuffer) device.getOutputBuffer()).getStream(); 
					os.flush();
					os.close();
				} else {
					((PositionStream)((PositionStream)inputDocument.getStream()).getSource()).getSource().close();
				}				
			} catch (Exception e) {
				// A null options argument, as passed from save(OutputStream), means a close
				// failure is never reported.
				if (options != null && options.isDebug()) {
					System.err.println("Cannot close input PS/EPS stream.");
				}
			}
		}		
	}

	/**
	 * Outputs PDF document to specified PDF file.
	 * @param outPdfFilePath Name of the PDF file to create.
	 * @param options PDF save options.
	 */
	public void saveAsPdf(String outPdfFilePath, PdfSaveOptions options) throws Exception {
		
		try {
			FileOutputStream fs = new FileOutputStream(outPdfFilePath);
			try {
				saveAsPdf(fs, options);
			} finally {
				try {
					if (fs != null) fs.close();
				} catch (IOException e) {
					// NOP
				}
			}
		} catch (FileNotFoundException e) {
			// The FileNotFoundException is rethrown unchecked with only its message kept.
			throw new RuntimeException(e.getMessage());
		}		
	}

	/**
	 * Outputs PDF document to specified stream.
	 * @param pdfStream Stream to write PDF document to.
	 * @param options PDF save options.
	 */
	public void saveAsPdf(OutputStream pdfStream, PdfSaveOptions options) throws Exception {
		
		save(new PdfDevice(pdfStream), options);		
	}
	
	/**
	 * Saves PS document as images. Output files are placed in the folder of the original file 
	 * and named after it; if there are several images, an underscore and the zero-based page index 
	 * are appended to the name. The extension depends on the image format. 
	 * If original file was not specified in document constructor, output file 
	 * name template is <code>'image_from_ps'</code>. 
	 *
	 * @param options Options for saving.
	 *
	 */
	public void saveAsImage(ImageSaveOptions options) throws Exception {
		
		byte[][] images = saveAsImagesBytes(options);
		
		String baseName = null;
		String dirPath = null;		
		if (inputDocument.getSourcePath() == null || inputDocument.getSourcePath().length() == 0) {
			baseName = imageBaseName;
			dirPath = "";
		} else {
			dirPath = Path.getDirectoryName(inputDocument.getSourcePath());
			baseName = Path.getFileNameWithoutExtension(inputDocument.getSourcePath());
		}
		// With no directory the images go to the current one, not to the filesystem root.
		if (dirPath.length() == 0) {
			dirPath = ".";
		}
		
		writeImageFiles(images, dirPath, baseName, options.getImageFormat().toString().toLowerCase());
	}	
	
	/**
	 * Saves PS document as images to the specified directory. Output files are named 
	 * after the file name template; if there are several images, an underscore and the 
	 * zero-based page index are appended ("..._0.gif", "..._1.gif" and so on). 
	 * The extension depends on the image format.
	 *
	 * @param options Options for saving.
	 *
	 * @param outDir The directory path for output images.
	 * @param fileNameTemplate The name template for output images.
	 */
	public void saveAsImage(ImageSaveOptions options, String outDir, String fileNameTemplate) throws Exception {
		byte[][] images = saveAsImagesBytes(options);
		
		// Only one trailing separator is removed, so "out/" becomes "out" before a separator is
		// added back.
		if (outDir.endsWith("\\") || outDir.endsWith("/")) {
			outDir = outDir.substring(0, outDir.length() - 1);
		}
		writeImageFiles(images, outDir, fileNameTemplate, options.getImageFormat().toString().toLowerCase());
	}	

	public byte[][] saveAsImagesBytes(ImageSaveOptions options) throws Exception {
		ImageDevice device = new ImageDevice(options.getImageFormat());
		if (options.getSize() != null) {
			device = new ImageDevice(options.getSize(), options.getImageFormat());
		}
		save(device, options);
		return device.getImages();
	}

	/**
	 * Writes images to filesystem 
	 *
	 * @param images the images.
	 * @param dirPath the directory path.
	 * @param baseName the image base name.
	 * @param extension the image extension.
	 * @throws IOException if an i/o error occurs.
	 */
	private void writeImageFiles(byte[][] images, String dirPath, String baseName, String extension) throws IOException {
		
		// JPEG output uses the ".jpg" extension.
		if (extension.equals("jpeg")) {
			extension = "jpg";
		}
		FileOutputStream fs = null;
		// A single image gets no index suffix. Several images get "_0", "_1" and so on. An empty
		// array writes no files.
		if (images.length == 1) {
			// single image
			String fileName = StringFormatter.format("{0}{1}{2}.{3}", dirPath, Path.SEPARATOR, baseName, extension);
			try {
				fs = new FileOutputStream(fileName);
				fs.write(images[0], 0, images[0].length);
				fs.flush();
			} finally {
				if (fs != null) fs.close();
			}
		} else {
			// multiple images
			int i = 0;
			for (byte[] imageData : images) {
				// The combined path is normalized only when several images are written.
				String fileName = Path.normalizePath(StringFormatter.format("{0}{1}{2}_{3}.{4}", dirPath, Path.SEPARATOR, baseName, i, extension));
				try {
					fs = new FileOutputStream(fileName);
					fs.write(imageData, 0, imageData.length);
					fs.flush();
				} finally {
					if (fs != null) fs.close();
				}
				i++;
			}				
		}
	}
	
	
	Object[] renderImages(ImageSaveOptions save_options) throws Exception {
		
		ImageDevice device = new ImageDevice(save_options.getImageFormat());
		if (save_options.getSize() != null) {
			device = new ImageDevice(save_options.getSize(), save_options.getImageFormat());
		}
		
		save(device, save_options);
		byte[][] outputImages = device.getImages();
		
		List shapeCollection = DeviceHelper.collectorOf(device).getItems();
		return new Object[]{outputImages, shapeCollection};
	}
	
	Object[] renderImagesOutlined(ImageSaveOptions save_options) throws Exception {
		
		ImageDevice device = new ImageDevice(save_options.getImageFormat());
		if (save_options.getSize() != null) {
			device = new ImageDevice(save_options.getSize(), save_options.getImageFormat());
		}
		
		// Collecting must be switched on before save so the collector receives the drawn items.
		DeviceHelper.setCollecting(device, true);
		save(device, save_options);
		// Only the first rendered image is returned.
		byte[] outputImages = device.getImages()[0];

		List shapeCollection = DeviceHelper.collectorOf(device).getItems();
		return new Object[]{outputImages, shapeCollection};
	}
	
	/**
	 * Saves EPS file to specified path. If resize/crop operations were 
	 * performed previously, the updated values are saved instead of original 
	 * document values. 
	 *
	 * @param outEpsFilePath The output file path for saved file.
	 */
	public void save(String outEpsFilePath) throws Exception {
		
		FileOutputStream fs = new FileOutputStream(outEpsFilePath);
		try {
			save(fs);
			fs.flush();
		} finally {
			fs.close();
		}
	}
	
	/**
	 * Saves EPS file to specified stream. If resize/crop operations were 
	 * performed previously, the updated values are saved instead of original 
	 * document values.
	 *
	 * @param epsStream Output stream to write saved EPS file.
	 */
	public void save(OutputStream epsStream) throws Exception {
		
		// The XMP analysis pass runs unless it is the last one run; it also reads the binary header.
		getXmpMetadata();
		
		// The binary header is needed so a binary EPS is written back with its header.
		inputDocument.writeWithXmp(epsStream, binaryHeader);	
		
		if (ownsInputStream) 
			closeInputStream(null);

		ProductHelper.applyLong(((PositionStream)inputDocument.getStream()).getLength());
	}
	
	public void save() throws Exception {
		
		// Before the document is finished, unlicensed use is limited to 1000000 bytes of buffered
		// output.
		if (((OutputBuffer) device.getOutputBuffer()).size() > 1000000 && !isLicensed()) {
			throw new PsDocumentException(new String(new byte[] {85, 110, 108, 105, 99, 101, 110, 115, 101, 100, 32, 112, 114, 111, 100, 117, 99, 116, 32, 97, 108, 108, 111, 119, 115, 32, 99, 114, 101, 97, 116, 105, 110, 103, 32, 80, 111, 115, 116, 83, 99, 114, 105, 112, 116, 32, 102, 105, 108, 101, 115, 32, 117, 112, 32, 116, 111, 32}) + 
					StringDecoder.decode("MW1C"));
		}
		// The size is read before finishDevice so it reflects the content written so far.
		long positionLength = ((OutputBuffer)device.getOutputBuffer()).size();
		
		finishDevice(device);
		ProductHelper.applyLong(positionLength);
	}

	// METADATA
	/**
	 * Obtains specific metadata of EPS document. Modification of the
	 * obtained metadata object do not affect original EPS document.
	 *
	 * @return Metadata object of the EPS document
	 */
	public XmpMetadata getXmpMetadata() throws Exception {
		
		// The analysis pass reruns only when the operation mode changes. Repeated calls in the
		// same mode reuse the earlier result.
		if (!inputDocument.getXmpMode().equals(PageOperation.XmpMetadata)){
			inputDocument.setXmpMode(PageOperation.XmpMetadata);
			prepareDocument();
		}
		return inputDocument.getXmpMetadata();
	}
	
	// RESIZING/CROPPING
	GraphicsState getBoundingBoxInfo() {
		
		if (this.inputDocument != null)
			return this.inputDocument.getPageGeometry();
		
		return null;
	}	
	
	String extractTextDefault(SaveOptions options) throws Exception {
		return extractText(options, 0, 0);
	}

	/**
	 * Extracts plain text from PS document.
	 *
	 * @param options The save options.
	 * @param startPage Start page number.
	 * @param endPage End page number.
	 */
	public String extractText(SaveOptions options, int startPage, int endPage) throws Exception 
	{
		
		// Page texts are extracted once and cached. Options passed to later calls have no effect
		// on the text.
		if (pageTexts == null) {
			TextDevice textDevice = new TextDevice();
			
			initFontFolders(options);
			saveWithDeviceNoMode(options, textDevice);
			pageTexts = textDevice.getPages();
		}
		
		// Negative page numbers are clamped to 0.
		if (startPage < 0) {
			startPage = 0;
		}
		if (endPage < 0) {
			endPage = 0;
		}
		
        // Returns null when no text was extracted or when startPage is beyond the last page.
        if (pageTexts != null && pageTexts.size() > 0 && startPage < pageTexts.size()) {

            // An end page of 0, or one past the last page, means the last page, and the range is
            // inclusive. With three pages, (1, 0) returns pages 1 and 2.
            if (endPage == 0 || endPage >= pageTexts.size()) {

                endPage = pageTexts.size() - 1;
            }

            StringBuilder sb = new StringBuilder();

            // Get pages text
            for (int i = startPage; i <= endPage; i++)
            {
            	sb.append(pageTexts.get(i));
                

                // add space for separing pages
                sb.append(' ');
            }

            return sb.toString();
        }
		
        return null;
    }
	
	/**
	 * Obtains size of the EPS document.
	 *
	 * @return The size of the EPS document in points
	 */
	public java.awt.Dimension extractEpsSize() throws Exception 
	{		
		if (!inputDocument.getXmpMode().equals(PageOperation.Resize)) {
			inputDocument.setXmpMode(PageOperation.Resize);
			prepareDocument();
		}

		int docWidth = PageCanvas.DEFAULT_SIZE.width;
		int docHeight = PageCanvas.DEFAULT_SIZE.height;

		if (inputDocument.getPageGeometry().getPageSize() != null) {
			// Size is the bounding box extent. For a box of {0, 0, 612, 792} this gives 612 x 792.
			// Without a box the default page size is returned.
			docWidth  = inputDocument.getPageGeometry().getPageSize()[2] - inputDocument.getPageGeometry().getPageSize()[0];
			docHeight  = inputDocument.getPageGeometry().getPageSize()[3] - inputDocument.getPageGeometry().getPageSize()[1];
		}

		return new Dimension(docWidth, docHeight);
	}

	/**
	 * Changes size of the EPS document and saves result to specified file.
	 *
	 * @param outEpsFilePath The file path to store result file.
	 * @param newSizeInUnits New size of the document in text units.
	 * @param units Text units to specify the size.
	 */
	public void resizeEps(String outEpsFilePath, DimensionF newSizeInUnits, Units units) throws Exception 
	{
		
		FileOutputStream fs = new FileOutputStream(outEpsFilePath);
		try {
			resizeEps(fs, newSizeInUnits, units);
			fs.flush();
		} finally {
			fs.close();
		}
	}

	/**
	 * Changes size of the EPS document and saves result to specified stream.
	 *
	 * @param epsStream The stream to write result to.
	 * @param newSizeInUnits New size of the document in text units.
	 * @param units The text units to specify the size in.
	 */
	public void resizeEps(OutputStream epsStream, DimensionF newSizeInUnits, Units units) throws Exception 
	{
		
		if (!inputDocument.getXmpMode().equals(PageOperation.Resize)) {
			inputDocument.setXmpMode(PageOperation.Resize);
			prepareDocument();
		}
		
		// A null bounding flag means the input has no EPS bounding box, so it cannot be resized.
		if (inputDocument.getBoundingFlag() == null) {
			throw new ExceptionBase("Resize operation can be performed only for EPS file");
		}
		
		inputDocument.writeResized(epsStream, binaryHeader, newSizeInUnits, units);
		ProductHelper.applyLong(((PositionStream)inputDocument.getStream()).getLength());
	}

	/**
	 * Obtains size of the EPS bounding box. If EPS does not contain bounding box info, the method 
	 * returns the default page size.
	 *
	 * @return The size of the EPS document in points in the following format:
	 *         new int[] {left, bottom, right, top}
	 */
	public int[] extractEpsBoundingBox() throws Exception
	{
		
		if (!inputDocument.getXmpMode().equals(PageOperation.Crop)) {
			inputDocument.setXmpMode(PageOperation.Crop);
			prepareDocument();
		}
		
		int docLeft = 0;
		int docBottom = 0;
		int docRight = PageCanvas.DEFAULT_SIZE.width;
		int docTop = PageCanvas.DEFAULT_SIZE.height;

		if (inputDocument.getPageGeometry().getPageSize() != null) {
			docLeft   = inputDocument.getPageGeometry().getPageSize()[0];
			docBottom = inputDocument.getPageGeometry().getPageSize()[1];
			docRight  = inputDocument.getPageGeometry().getPageSize()[2];
			docTop    = inputDocument.getPageGeometry().getPageSize()[3];
		}

		return new int[] { docLeft, docBottom, docRight, docTop};
	}

	/**
	 * Crops EPS document and saves result to specified file.
	 *
	 * @param outEpsFilePath The file path to store result file.
	 * @param cropBox The crop box in points in the following format:
	 *                new float[] {left, bottom, right, top}
	 */
	public void cropEps(String outEpsFilePath, float[] cropBox) throws Exception
	{
		FileOutputStream fs = new FileOutputStream(outEpsFilePath);
		try {
			cropEps(fs, cropBox);
			fs.flush();
		} finally {
			fs.close();
		}
	}
	/**
	 * Crops EPS document and saves result to specified stream.
	 *
	 * @param epsStream The stream to write result to.
	 * @param cropBox The crop box in points in the following format:
	 *                new float[] {left, bottom, right, top}
	 */
	public void cropEps(OutputStream epsStream, float[] cropBox) throws Exception
	{
		
		if (!inputDocument.getXmpMode().equals(PageOperation.Crop)) {
			inputDocument.setXmpMode(PageOperation.Crop);
			prepareDocument();
		}
		
		// cropping is only possible when the document has a bounding box

		if (inputDocument.getBoundingFlag() == null)
		{
			throw new ExceptionBase("Crop operation can be performed only for EPS file");
		}

		int[] pageSize = inputDocument.getPageGeometry().getPageSize();

		// makes sure that crop box is located inside of bounding box
		if (pageSize != null ) {

			// Each crop coordinate is checked on its own against the existing box. With a box of
			// {0, 0, 100, 100}, {10, 10, 50, 50} passes and {-1, 10, 50, 50} throws.
			if (cropBox[0] < pageSize[0] || cropBox[0] > pageSize[2] || 
				cropBox[1] < pageSize[1] || cropBox[1] > pageSize[3] ||
				cropBox[2] < pageSize[0] || cropBox[2] > pageSize[2] || 
				cropBox[3] < pageSize[1] || cropBox[3] > pageSize[3])
			{
				throw new IllegalArgumentException("Crop box boundaries must be within existing bounding box of EPS file.");
			}
		}
		
		inputDocument.writeWithBounds(epsStream, binaryHeader, cropBox);
		ProductHelper.applyLong(((PositionStream)inputDocument.getStream()).getLength());
	}
	
	/**
	 * Goes in prepare phase for EPS file analizing.
	 */
	private void prepareDocument() throws Exception {
		
		// The analysis pass renders to a null stream. Only the information collected during
		// conversion is kept.
		PdfDevice device = new PdfDevice(new NullOutputStream());
		PdfSaveOptions options = new PdfSaveOptions(true);		
		
		device.setSaveOptions(options);		
		initFontFolders(options);
		
		ProductHelper.setDeviceHandler(device, ProductHelper.getDocumentHandler(this));
		
		saveWithDeviceNoMode(options, device);
		// Shared converter state is reset after each pass so it does not leak into the next one.
		SharedState.getInstance().reset();
	}
	
	void drawApsStream(InputStream apsStream, ApsLoadOptions options) throws Exception {
	
		if (apsStream == null)
			throw new IOException("APS stream cannot be null");
		
        Group apsDocument = CastHelper.cast(new ApsSerializer().read(BaseStream.fromInputStream(apsStream)), Group.class);
        
        if(apsDocument == null)
        	throw new IllegalArgumentException("Invalid input APS stream.");
        drawApsDocument(apsDocument, options);
	}
	
	void drawApsDocument(Group apsDocument, ApsLoadOptions loadOptions) throws Exception {
		
		// device is created only by the constructors that write output. A document opened for
		// reading cannot draw.
		if (this.device == null)
			throw new RuntimeException("Device must be initialized. Create PsDocument with " +
					"new PsDocument(OutputStream, PsSaveOptions)");
		
		ApsPageConverter apsConverter = new ApsPageConverter(this, loadOptions);
        // Every child of the APS root must be a sized page element. The error reports the 1-based
        // page number.
        int pages = apsDocument.getChildCount();
        for (int i = 0; i < pages; i++)
        {
            SizedElement page = CastHelper.cast(apsDocument.getChild(i), SizedElement.class);
            if (page == null)
            	throw new IllegalArgumentException("Invalid input APS stream. Page " + (i + 1) + ".");
            apsConverter.convert(page);
        }
        apsConverter.saveDocument();
        // Shared converter state is reset once all pages are converted.
        SharedState.getInstance().reset();
	}
	
	public static void saveImageAsEps(InputStream imageStream, OutputStream epsStream, PsSaveOptions options) throws Exception {
		
		if (imageStream == null) {
			throw new IOException("Image stream cannot be null");
		}
		
		BufferedImage image = ImageIO.read(imageStream);
		saveImageAsEps(image, epsStream, options);
	}

	public static void saveImageAsEps(String imageFilePath, String epsFilePath, PsSaveOptions options) throws Exception {
		
		InputStream imageStream = new FileInputStream(imageFilePath);
		try {
			OutputStream epsStream = new FileOutputStream(epsFilePath);
			
			try {
				saveImageAsEps(imageStream, epsStream, options);
			} finally {
				epsStream.close();
			}
		} finally {
			imageStream.close();
		}
	}
	
	public static void saveImageAsEps(BufferedImage image, String epsFilePath, PsSaveOptions options) throws Exception {
		
		OutputStream epsStream = new FileOutputStream(epsFilePath);
		try {
			saveImageAsEps(image, epsStream, options);
		} finally {
			epsStream.close();
		}
	}

	public static void saveImageAsEps(BufferedImage image, OutputStream epsStream, PsSaveOptions options) throws Exception {
	
		if (image == null)
			throw new RuntimeException("Unsupported image format.");

		// Point sizes are truncated toward zero by the int cast.
		int widthInPoints = (int)UnitConverter.pixelsToPoints(image.getWidth());
		int heightInPoints = (int)UnitConverter.pixelsToPoints(image.getHeight());
		
		// The page is sized to the image with zero margins, so the image fills the EPS exactly.
		options.setPageSize(PageConstants.getSize(new Dimension(widthInPoints, heightInPoints), "Portrait"));
		options.setMargins(PageConstants.getMargins("Zero"));
		options.setSaveFormat(PsSaveFormat.EPS);
		
		PsWriter writer = createDevice(epsStream, options, false, null);
		// An identity transform draws the image at its native size at the origin.
		writer.drawImage(image, new AffineTransform(), null);
		
		// This limit also requires the license count to differ from 1 before it throws.
		if (((OutputBuffer) writer.getOutputBuffer()).size() > 1000000 && !ProductHelper.isLicensed() && PurchaseState.getLicenseCount() != 1) {
			throw new PsConverterException(new String(new byte[] {85, 110, 108, 105, 99, 101, 110, 115, 101, 100, 32, 112, 114, 111, 100, 117, 99, 116, 32, 97, 108, 108, 111, 119, 115, 32, 99, 114, 101, 97, 116, 105, 110, 103, 32, 80, 111, 115, 116, 83, 99, 114, 105, 112, 116, 32, 102, 105, 108, 101, 115, 32, 117, 112, 32, 116, 111, 32}) + 
					StringDecoder.decode("MW1C"));
		}
		// The size check runs before endDocument, so a refused image is never finished.
		writer.endDocument();
		
		long positionLength = ((OutputBuffer)writer.getOutputBuffer()).size();
		
		ProductHelper.applyLong(positionLength);
	}
	
	/**
	 * Converts Type 1 font to TTF.
	 *
	 * @param type1FontFilePath Type 1 font file to convert.
	 * @param outputDir The directory for output TTF files.
	 */
	public void convertType1FontToTTF(String type1FontFilePath, String outputDir) throws Exception {
		
		if (isLicensed()) {
			Type1FontConverter.convertFile(type1FontFilePath, outputDir);
		} else {
			throw new PsConverterException(new String(new byte[] {85, 110, 108, 105, 99, 101, 110, 115, 101, 100, 32, 112, 114, 111, 100, 117, 99, 116, 32, 100, 111, 101, 115, 110, 39, 116, 32, 97, 108, 108, 111, 119, 32, 99, 111, 110, 118, 101, 114, 116, 105, 110, 103, 32, 102, 111, 110, 116, 115, 46}));
		}
	}
	
	/**
	 * Converts Type 3 font to TTF.
	 *
	 * @param type3FontFilePath Type 3 font file to convert.
	 * @param outputDir The directory for output TTF files.
	 */
	public void convertType3FontToTTF(String type3FontFilePath, String outputDir) throws Exception {

		String fileName = Path.getFileNameWithoutExtension(type3FontFilePath);
		FileOutputStream fs = new FileOutputStream(StringFormatter.format("{0}{1}{2}.ttf", outputDir, Path.SEPARATOR, fileName));
		try {
			convertType3FontToTTF(type3FontFilePath, fs);
		} finally {
			fs.close();
		}
	
	}
	
	/**
	 * Converts Type 3 font to TTF.
	 *
	 * @param type3FontFilePath Type 3 font file to convert.
	 * @param outputStream The stream for output TTF file.
	 */
	public void convertType3FontToTTF(String type3FontFilePath, OutputStream outputStream) throws Exception {
		if (isLicensed()) {
			FileInputStream inputStream = new FileInputStream(type3FontFilePath);
			// available() on a freshly opened file gives the file length, which is used as the
			// processed size.
			long positionLength = inputStream.available();
			
			// the font file is processed as a single document
			openInput(inputStream, true, type3FontFilePath);
			
			PdfSaveOptions saveOptions = new PdfSaveOptions();
			try {
				saveOptions.setConvertFontsToTTF(true);
				inputDocument.setSaveOptions(saveOptions);
				PageCanvas device = new PdfDevice(new NullOutputStream());
				device.setSaveOptions(saveOptions);

				initFontFolders(saveOptions);
				// DrawType3Glyphs mode makes runConversion collect type3Fonts, which is needed below.
				saveWithDeviceMode(saveOptions, device, ConvertMode.DrawType3Glyphs);
			} finally {
				closeInputStream(saveOptions);
			}
			// take the first font from the font resources dictionary
			
			PsObject fontName;
			// Only the first font of the resources is converted, and it must have FontType 3.
			if (fontResources != null && fontResources.size() > 0 && type3Fonts != null) {
				fontName = fontResources.keySet().iterator().next();
				PsDictionary fontDict = fontResources.get(fontName);
				int fontType = fontDict.getInt("FontType");
				if (fontType != 3) {
					throw new PsConverterException("Input file contains font of FontType " + fontType + ", rather than 3.");
						
				} else {
					// Resolves the glyphs of the collected Type 3 fonts. An empty result means
					// nothing could be converted.
					PostScriptConverter.resolveType3Fonts(fontResources, type3Fonts);
					if (type3Fonts.size() <= 0) {
						throw new PsConverterException("Cannot convert Type 3 font to TTF");
					} 
					// The TrueType data is built from the converted font stored under the same
					// font name key.
					byte[] ttfBytes = FontUtils.toTrueTypeBytes(((InternalFont)type3Fonts.get(fontName).get("internalFont")).getDrFont(), null);
							
					outputStream.write(ttfBytes, 0, ttfBytes.length);
						
					ProductHelper.applyLong(positionLength);
				} 
			} else {
				// No Type 3 font found: a message is printed and nothing is written to the output
				// stream.
				System.err.println("Input file doesn't contain font of FontType 3");
			}
		} else {
			throw new PsConverterException(new String(new byte[] {85, 110, 108, 105, 99, 101, 110, 115, 101, 100, 32, 112, 114, 111, 100, 117, 99, 116, 32, 100, 111, 101, 115, 110, 39, 116, 32, 97, 108, 108, 111, 119, 32, 99, 111, 110, 118, 101, 114, 116, 105, 110, 103, 32, 102, 111, 110, 116, 115, 46}));
		}
	}
	
	/**
	 * Sets the page size.
	 * @param width Page width.
	 * @param height Page height.
	 */
	public void setPageSize(float width, float height) {
		
		device.setSize(new Dimension((int)width, (int)height));
	}
	
	/**
	 * Sets page device parameters.
	 * @param pageParams The page device parameters.
	 */
	public void setPageDevice(Map<String, Object> pageParams) {
		
		device.setPageParams(pageParams);
	}
	
	/**
	 * Opens a new page. If the size differs from the current one, the page size and
	 * page device parameters are updated first.
	 * @param width Page width.
	 * @param height Page height.
	 */
	public void openPage(float width, float height) {
		
		// The stored size holds ints, so a fractional width such as 595.5 never matches and is
		// reapplied on every call.
		if ((device.getSize().getWidth() != width || device.getSize().getHeight() != height)) {
			Map<String, Object> pageParams = new HashMap<String, Object>();
			// The page device PageSize is set before the device size, both truncated to int.
			pageParams.put("PageSize", new int[] {(int)width, (int)height});
			setPageDevice(pageParams);
			setPageSize(width, height);
		}
		
		device.openPage(width, height);
	}
	
	/**
	 * Opens a new page.
	 * @param pageName The page name.
	 */
	public void openPage(String pageName) {
		
		device.openPage(pageName);
	}
	
	public void closePage() {
		
		device.closePage();
	}
	
	public void writeGraphicsSave() {
		
		try {
			device.saveGraphicsState();
		}
		catch(IOException e) {
			rethrow(e);
		}
	}
	
	public void writeGraphicsRestore() {
		
		try {
			device.restoreGraphicsState();
		}
		catch(IOException e) {
			rethrow(e);
		}
	}
	
	public void setTransform(AffineTransform matrix) {
		
		device.setTransform(matrix);
	}
	
	public void transform(AffineTransform matrix) {
		
		device.transform(matrix);
	}
	
	public void translate(float x, float y) {
		
		device.translate(x, y);
	}
	
	public void scale(float xScale, float yScale) {
		
		device.scale(xScale, yScale);
	}
	
	public void rotate(float angleRadians) {
		
		device.rotate(angleRadians);
	}
	
	public void rotate(int angleDegrees) {
		
		// Degrees are converted to radians, so 90 gives about 1.5708.
		device.rotate(angleDegrees * (Math.PI / 180));
	}
	
	public void shear(float shx, float shy) {
		
		device.shear(shx, shy);
	}
	
	public void clip(Shape s) {
		
		device.clipShape(s);
	}
	
	public void clipText(String text, Font font, float x, float y) {
		
		DrFont drFont = ExternalFontCache.fetchDrFont(font.getFamily(), font.getSize2D(), font.getStyle());
		Type1Font internalFont = new Type1Font(font, drFont);
		device.setFont(internalFont);
		// Text drawn in stroke and clip mode adds the glyph outlines to the clip instead of
		// painting them.
		device.setTextStrokeMode(true);
		device.setTextClipMode(true);
		
		device.drawString(text, x, y);
		
		// Both modes are reset to false afterwards, not to whatever they were before.
		device.setTextStrokeMode(false);
		device.setTextClipMode(false);
	}
	
	public void clipRectangle(Rectangle2D.Float rect) {
		
		device.clipRect(rect.x, rect.y, rect.width, rect.height);
	}
	
	public void clipAndNewPath(Shape s) {
		
		device.clipNewPath(s);
	}
	
	public void setPaint(Paint paint) {
		
		device.setPaint(paint);
	}
	
	public Paint getPaint() {
		
		return device.getPaint();
	}
	
	public void setStroke(Stroke stroke) {
		
		device.setStroke(stroke);
	}
	
	public Stroke getStroke() {
		
		return device.getStroke();
	}
	
	public void fillText(String text, Font font, float x, float y) {
		
		DrFont drFont = ExternalFontCache.fetchDrFont(font.getFamily(), font.getSize2D(), font.getStyle());
		Type1Font internalFont = new Type1Font(font, drFont);
		showText(text, internalFont, x, y);
	}
	
	public void fillText(String text, float[] advances, Font font, float x, float y) {
		
		DrFont drFont = ExternalFontCache.fetchDrFont(font.getFamily(), font.getSize2D(), font.getStyle());
		Type1Font internalFont = new Type1Font(font, drFont);
		showTextWithAdvances(text, advances, internalFont, x, y);
	}
	
	public void fillText(String text, DrFont drFont, float x, float y) {
		
		try {
			Font font = FontUtils.toAwtFont(drFont);
			Type1Font internalFont = new Type1Font(font, drFont);
			showText(text, internalFont, x, y);
		} catch (Exception e) {
			rethrow(e);
		}
	}
	
	public void fillText(String text, float[] advances, DrFont drFont, float x, float y) {
		
		try {
			Font font = FontUtils.toAwtFont(drFont);
			Type1Font internalFont = new Type1Font(font, drFont);
			showTextWithAdvances(text, advances, internalFont, x, y);
		} catch (Exception e) {
			rethrow(e);
		}
	}
	
	public void fillText(String text, Font font, float x, float y, Paint fill) {
		
		// Paint is saved and restored around the call so the fill colour applies only to this
		// text.
		Paint oldPaint = getPaint();
		setPaint(fill);
		fillText(text, font, x, y);
		setPaint(oldPaint);
	}
	
	public void fillText(String text, float[] advances, Font font, float x, float y, Paint fill) {
		
		Paint oldPaint = getPaint();
		setPaint(fill);
		fillText(text, advances, font, x, y);
		setPaint(oldPaint);
	}
	
	public void fillText(String text, DrFont drFont, float x, float y, Paint fill) {
		
		Paint oldPaint = getPaint();
		setPaint(fill);
		fillText(text, drFont, x, y);
		setPaint(oldPaint);
	}
	
	public void fillText(String text, float[] advances, DrFont drFont, float x, float y, Paint fill) {
		
		Paint oldPaint = getPaint();
		setPaint(fill);
		fillText(text, advances, drFont, x, y);
		setPaint(oldPaint);
	}
	
	public void outlineText(String text, Font font, float x, float y) {
		
		DrFont drFont = ExternalFontCache.fetchDrFont(font.getFamily(), font.getSize2D(), font.getStyle());
		Type1Font internalFont = new Type1Font(font, drFont);
		device.setFont(internalFont);
		device.setTextStrokeMode(true);
		device.drawString(text, x, y);
		device.setTextStrokeMode(false);
	}
	
	public void outlineText(String text, float[] advances, Font font, float x, float y) {
		
		DrFont drFont = ExternalFontCache.fetchDrFont(font.getFamily(), font.getSize2D(), font.getStyle());
		Type1Font internalFont = new Type1Font(font, drFont);
		device.setFont(internalFont);
		device.setTextStrokeMode(true);
		device.drawString(text, advances, x, y);
		device.setTextStrokeMode(false);
	}
	
	public void outlineText(String text, DrFont drFont, float x, float y) {
		
		try {
			Font font = FontUtils.toAwtFont(drFont);
			Type1Font internalFont = new Type1Font(font, drFont);
			device.setFont(internalFont);
			device.setTextStrokeMode(true);
			device.drawString(text, x, y);
			device.setTextStrokeMode(false);
		} catch (Exception e) {
			rethrow(e);
		}
	}
	
	public void outlineText(String text, float[] advances, DrFont drFont, float x, float y) {
		
		try {
			Font font = FontUtils.toAwtFont(drFont);
			Type1Font internalFont = new Type1Font(font, drFont);
			device.setFont(internalFont);
			device.setTextStrokeMode(true);
			device.drawString(text, advances, x, y);
			device.setTextStrokeMode(false);
		} catch (Exception e) {
			rethrow(e);
		}
	}
	
	public void outlineText(String text, Font font, float x, float y, Paint outlinePaint, Stroke stroke) {
		
		// Paint and stroke are saved and restored so the outline settings apply only to this text.
		Paint oldPaint = getPaint();
		Stroke oldStroke = getStroke();
		setPaint(outlinePaint);
		setStroke(stroke);
		outlineText(text, font, x, y);
		setPaint(oldPaint);
		setStroke(oldStroke);
	}
	
	public void outlineText(String text, float[] advances, Font font, float x, float y, Paint outlinePaint, Stroke stroke) {
		
		Paint oldPaint = getPaint();
		Stroke oldStroke = getStroke();
		setPaint(outlinePaint);
		setStroke(stroke);
		outlineText(text, advances, font, x, y);
		setPaint(oldPaint);
		setStroke(oldStroke);
	}
	
	public void outlineText(String text, DrFont drFont, float x, float y, Paint outlinePaint, Stroke stroke) {
		
		Paint oldPaint = getPaint();
		Stroke oldStroke = getStroke();
		setPaint(outlinePaint);
		setStroke(stroke);
		outlineText(text, drFont, x, y);
		setPaint(oldPaint);
		setStroke(oldStroke);
	}
	
	public void outlineText(String text, float[] advances, DrFont drFont, float x, float y, Paint outlinePaint, Stroke stroke) {
		
		Paint oldPaint = getPaint();
		Stroke oldStroke = getStroke();
		setPaint(outlinePaint);
		setStroke(stroke);
		outlineText(text, advances, drFont, x, y);
		setPaint(oldPaint);
		setStroke(oldStroke);
	}
	
	public void fillAndStrokeText(String text, Font font, float x, float y, Paint fillPaint, Paint strokePaint, Stroke stroke) {
		
		DrFont drFont = ExternalFontCache.fetchDrFont(font.getFamily(), font.getSize2D(), font.getStyle());
		Type1Font internalFont = new Type1Font(font, drFont);
		Paint oldPaint = getPaint();
		Stroke oldStroke = getStroke();
		device.setFont(internalFont);
		// The stroke pass comes first, then the fill pass is drawn on top of it.
		device.setTextStrokeMode(true);
		device.setPaint(strokePaint);
		device.setStroke(stroke);
		device.drawString(text, x, y);
		// The stroke is restored after the stroke pass and the paint after the fill pass, so both
		// are back to their previous values on return.
		setStroke(oldStroke);
		device.setTextStrokeMode(false);
		device.setPaint(fillPaint);
		device.drawString(text, x, y);
		setPaint(oldPaint);
	}
	
	public void fillAndStrokeText(String text, float[] advances, Font font, float x, float y, Paint fillPaint, Paint strokePaint, Stroke stroke) {
	
		DrFont drFont = ExternalFontCache.fetchDrFont(font.getFamily(), font.getSize2D(), font.getStyle());
		Type1Font internalFont = new Type1Font(font, drFont);
		Paint oldPaint = getPaint();
		Stroke oldStroke = getStroke();
		device.setFont(internalFont);
		device.setTextStrokeMode(true);
		device.setPaint(strokePaint);
		device.setStroke(stroke);
		device.drawString(text, advances, x, y);
		setStroke(oldStroke);
		device.setTextStrokeMode(false);
		device.setPaint(fillPaint);
		device.drawString(text, advances, x, y);
		setPaint(oldPaint);
	}
	
	public void fillAndStrokeText(String text, DrFont drFont, float x, float y, Paint fillPaint, Paint strokePaint, Stroke stroke) {
		
		try {
			Font font = FontUtils.toAwtFont(drFont);
			Type1Font internalFont = new Type1Font(font, drFont);
			device.setFont(internalFont);
		} catch (Exception e) {
			// A font conversion failure is rethrown unchecked, so nothing is drawn.
			rethrow(e);
		}
		
		Paint oldPaint = getPaint();
		Stroke oldStroke = getStroke();
		device.setTextStrokeMode(true);
		device.setPaint(strokePaint);
		device.setStroke(stroke);
		device.drawString(text, x, y);
		setStroke(oldStroke);
		device.setTextStrokeMode(false);
		device.setPaint(fillPaint);
		device.drawString(text, x, y);
		setPaint(oldPaint);
	}
	
	public void fillAndStrokeText(String text, float[] advances, DrFont drFont, float x, float y, Paint fillPaint, Paint strokePaint, Stroke stroke) {
		
		try {
			Font font = FontUtils.toAwtFont(drFont);
			Type1Font internalFont = new Type1Font(font, drFont);
			device.setFont(internalFont);
		} catch (Exception e) {
			rethrow(e);
		}
		
		Paint oldPaint = getPaint();
		Stroke oldStroke = getStroke();
		device.setTextStrokeMode(true);
		device.setPaint(strokePaint);
		device.setStroke(stroke);
		device.drawString(text, advances, x, y);
		setStroke(oldStroke);
		device.setTextStrokeMode(false);
		device.setPaint(fillPaint);
		device.drawString(text, advances, x, y);
		setPaint(oldPaint);
	}
	
	public void fill(Shape shape) {
		
		device.fill(shape);
	}
	
	public void draw(Shape shape) {
		
		device.draw(shape);
	}
	
	public void drawImage(BufferedImage image) {
		
		drawImage(image, new AffineTransform(), null);
	}
	
	public void drawImage(BufferedImage image, AffineTransform transform, Color bkg) {
		
		device.drawImage(image, transform, bkg);
	}
	
	public void drawTransparentImage(BufferedImage image, AffineTransform transform, int transparencyThreshold) {
		
		device.drawTransparentImage(image, transform, transparencyThreshold);
	}
	
	public void drawExplicitImageMask(BufferedImage image24bpp, BufferedImage alphaMask1bpp, AffineTransform transform) {
		
		device.drawExplicitImageMask(image24bpp, alphaMask1bpp, transform);
	}
	
	private void showText(String stString, Type1Font font, float x, float y) {
		
		device.setFont(font);
		device.drawString(stString, x, y);
	}
	
	private void showTextWithAdvances(String stString, float[] pointsx, Type1Font internalFont, float x, float y) {
		
		device.setFont(internalFont);
		device.drawString(stString, pointsx, x, y);
	}
	
	// output to device
	private static PsWriter createDevice(OutputStream psStream, PsSaveOptions saveOptions, boolean multipaged, PsDocument document) throws Exception {
		
		PsWriter device = new PsWriter(psStream, saveOptions.getPageSize());
		// The static image path passes no document, so no device handler is attached in that case.
		if (document != null)
			ProductHelper.setDeviceHandler(device, ProductHelper.getDocumentHandler(document));
		
		applySaveOptions(device, saveOptions);
		
		// In multi-page mode the save format from the options is not applied.
		device.setMultiPage(multipaged);
		if (!multipaged) 
			device.setSaveFormat(saveOptions.getSaveFormat());

		// startDocument must precede openPage(null), which opens the first page of a single or
		// multi-paged document.
		device.startDocument();
		device.openPage(null);
		return device;
	}
	
	private PsWriter createMultiPageDevice(OutputStream psStream, PsSaveOptions saveOptions, int numberOfPages) throws Exception {
		
		PsWriter device = new PsWriter(psStream, saveOptions.getPageSize(), numberOfPages);
		ProductHelper.setDeviceHandler(device, ProductHelper.getDocumentHandler(this));
		
		applySaveOptions(device, saveOptions);
		
		// The save format from the options applies only when exactly one page is declared.
		if (numberOfPages == 1)
			device.setSaveFormat(saveOptions.getSaveFormat());
		
		device.startDocument();
		return device;
	}

	private static void applySaveOptions(PsWriter device, PsSaveOptions saveOptions) {
		// setup Additional Fonts Folders
		if (saveOptions.getAdditionalFontsFolders() != null) {
			// The font folder list is static, so it affects later documents in the same process.
			ExternalFontCache.setAdditionalFontsFolders(saveOptions.getAdditionalFontsFolders());			
		}
		
		if (saveOptions.getMargins() != null)
			device.getProperties().setProperty("PageMargins", saveOptions.getMargins());
		// Orientation is always Portrait and images are always written as JPG, whatever the
		// options say.
		device.getProperties().setProperty("Orientation", "Portrait");
		
		if (saveOptions.getBackgroundColor() != null) {
			device.getProperties().setProperty("Background", true);
			device.getProperties().setProperty("BackgroundColor", saveOptions.getBackgroundColor());
		}
		
		// Quality 75 leaves the device default unchanged. Other values are scaled to a fraction,
		// so 90 becomes 0.9f.
		if (saveOptions.getJpegQualityLevel() != 75) {
			device.getProperties().setProperty("JPEG.CompressQuality", (float)(saveOptions.getJpegQualityLevel()) / 100.0f);
		}
		
		device.getProperties().setProperty("Transparent", saveOptions.isTransparent());
		device.getProperties().setProperty("EmbedFonts", saveOptions.isEmbedFonts());
		if (saveOptions.getEmbedFontsAs() != null)
			device.getProperties().setProperty("EmbedFontsAs", saveOptions.getEmbedFontsAs());
		device.getProperties().setProperty("WriteImagesAs", "JPG");
	}

	private void finishDevice(PageCanvas device) throws Exception {
		
		// endDocument must run before the owned stream is closed, so all buffered output reaches
		// it.
		device.endDocument();
		if (ownsInputStream) 
			closeInputStream(device.getSaveOptions());
	}

	/**
	 * Returns the number of pages.
	 *
	 * @return The number of pages.
	 */
	public int getNumberOfPages() {
		return this.numberOfPages;
	}	

	/**
	 * Converts PS to specified output type using device.
	 *
	 * @param saveOptions The save options.
	 * @param canvas The device to convert to.
	 */
	private void saveWithDevice(SaveOptions saveOptions, PageCanvas canvas) throws Exception {
		
		saveWithDeviceMode(saveOptions, canvas, ConvertMode.None);
	}
	/**
	 * Converts PS to specified output type using device.
	 *
	 * @param saveOptions The save options.
	 * @param canvas The device to convert to.
	 */
	private void saveWithDeviceMode(SaveOptions saveOptions, PageCanvas canvas, ConvertMode mode) throws Exception {
	
		// keep the real output stream and write to a null stream during this pass
		if (canvas instanceof OutputStreamHolder) {
			OutputStreamHolder osh = (OutputStreamHolder)canvas;
			outputStream = osh.getOutputStream();
			osh.setOutputStream(new NullOutputStream());
		}
		
		runConversion(saveOptions, canvas, mode);
	}
	
	private void finishDocumentWithDevice(SaveOptions saveOptions, PageCanvas canvas) throws Exception {
		
		// Restores the output stream held back during the first pass, so only the second pass
		// writes real output.
		if (canvas instanceof OutputStreamHolder) {
			((OutputStreamHolder)canvas).setOutputStream(outputStream);
		}
		
		canvas.renew();
		
		ProductHelper.setDeviceHandler(canvas, ProductHelper.getDocumentHandler(this));
		ProductHelper.addPlugin(canvas, ProductHelper.getDocumentPlugin(this));
		
		// Second pass. It relies on numberOfPages and fontResources gathered by the first pass.
		convertToDevice(saveOptions, canvas);
		SharedState.getInstance().reset();
		// Cleared so the next save recomputes font resources from a fresh first pass.
		fontResources = null;
	}
	
	private void saveWithDeviceNoMode(SaveOptions saveOptions, PageCanvas canvas) throws Exception {
		
		runConversion(saveOptions, canvas, ConvertMode.None);
	}
	
	private void runConversion(SaveOptions saveOptions, PageCanvas canvas, ConvertMode mode) throws Exception {
		
		 // read bynary header for document 
		readHeader(inputDocument);
		// The binary header must be read before the converter is configured, because
		// setBinaryHeader uses the header just read.
		PostScriptConverter converter = new PostScriptConverter(canvas, mode);
		converter.setInputDocument(inputDocument);
		converter.setBinaryHeader(binaryHeader);
		converter.setSupressErrors(saveOptions.isSupressErrors());
		// The debug flag is static, so it affects every converter in the process, not just this
		// one.
		PostScriptConverter.setDebug(saveOptions.isDebug());
		converter.setExceptions(saveOptions.getExceptions());
		converter.setConvertFontsToTTF(saveOptions.getConvertFontsToTTF());
		converter.setConvertFontsAllowed(convertFontsAllowed);
		canvas.startDocument();
		converter.convert(false);
		
		if (canvas instanceof IMultiPageDevice) {
			// The page count is read from the interpreter's current device rather than from
			// canvas. It is one past the last page, so 4 means three pages.
			IMultiPageDevice pageNumberCanvas = (IMultiPageDevice) converter.getInterpreter().getContext().getDevice();
			// the current page number is one past the last page
			numberOfPages = pageNumberCanvas.getCurrentPageNumber() - 1;
		}
		// Kept for the second pass in convertToDevice and for Type 3 font extraction.
		fontResources = converter.getFontResources();
		// Type 3 fonts are collected only in DrawType3Glyphs mode. In other modes type3Fonts keeps
		// its previous value.
		if (mode.equals(PostScriptConverter.ConvertMode.DrawType3Glyphs))
			type3Fonts = converter.getType3Fonts();
		// The size limit applies only to normal conversions (mode None). Input longer than 500000
		// bytes throws when unlicensed. The check runs after conversion, so the first pass has
		// already run.
		if (mode == PostScriptConverter.ConvertMode.None && inputDocument.getSeekableStream().getLength() > 500000 && !isLicensed()) {
			throw new PsConverterException(new String(new byte[] {85, 110, 108, 105, 99, 101, 110, 115, 101, 100, 32, 112, 114, 111, 100, 117, 99, 116, 32, 97, 108, 108, 111, 119, 115, 32, 99, 111, 110, 118, 101, 114, 116, 105, 110, 103, 32, 111, 110, 108, 121, 32, 80, 111, 115, 116, 83, 99, 114, 105, 112, 116, 32, 102, 105, 108, 101, 115, 32, 108, 101, 115, 115, 32, 116, 104, 97, 110, 32}) + 
					StringDecoder.decode("NTAwa0I="));
		}				
	}

	/**
	 * Returns true only when a binary header was read. Every branch leaves the stream positioned
	 * at the first byte the converter should see.
	 */
	private boolean readHeader(EpsXmpStream doc) throws IOException, Exception {

		// The header is replaced on every call, so a header read from an earlier document is never
		// reused. It stays empty unless the binary signature is found.
		binaryHeader = new FontHeader();
		// An earlier pass may have left the stream anywhere, so the probe starts at the first byte.
		doc.reset();

		int b0 = doc.read();
		int b1 = doc.read();

		// The first four bytes C5 D0 D3 C6 mark a binary EPS header. If only the first two match,
		// the input is rejected instead of being read as plain text.
		if (b0 == 0xC5 && b1 == 0xD0) {	
			int b2 = doc.read();
			int b3 = doc.read();
			if (b2 == 0xD3 && b3 == 0xC6) { // header found
				// The header fields are read straight after the four signature bytes, from the
				// same underlying stream, so the converter later starts at the position the header
				// read leaves.
				DataInputStream doc_dis = new DataInputStream(doc.getStream());
				binaryHeader.read(doc_dis);
				
				return true;
			} else {
				throw new Exception("Format of the document is not supported");				
			}
		} else if (b0 == 0xEF && b1 == 0xBB) {
			// UTF-8 Byte Order Mark
			int b2 = doc.read();
			// A UTF-8 byte order mark must be the full three bytes EF BB BF. All three are
			// consumed and the stream is not rewound, so the converter starts after the mark.
			if (b2 != 0xBF) {
				throw new RuntimeException("Format of the document is not supported");
			} else {
				// no header
				return false;
			}
			
		} else if (b0 == 0x1B && b1 == '%') {
			// Skip the PJL header up to the next '%':
			// <ESC>%-12345X@PJL
			// @PJL ENTER LANGUAGE = POSTSCRIPT
			int c;
			// A PJL job prefix (ESC followed by '%') is skipped up to the next '%'. Reaching end
			// of stream first means there is no PostScript to convert.
			while ((c = doc.read()) != '%') {
				if (c == -1) {
					throw new Exception("Format of the document is not supported");
				}
			}
			
			PositionStream source = (PositionStream)doc.getStream();
			// Step back one byte so the '%' that ended the skip loop is read again as the start of
			// the PostScript text.
			source.seek(source.getPosition() - 1);
			
			return false;
		}
		else { // no header
			// Neither the binary header, the BOM nor PJL matched, so rewind to undo the two probe
			// bytes and give the converter the input from its first byte.
			doc.reset();
			binaryHeader = new FontHeader();

			return false;
		} 
	}
	
	private void convertToDevice(SaveOptions saveOptions, PageCanvas canvas) throws Exception {
	
		// Rewind the input that the first pass consumed, so the second pass converts it from the
		// start.
		inputDocument.reset();
		PostScriptConverter converter = new PostScriptConverter(canvas, numberOfPages);
		converter.setInputDocument(inputDocument);
		converter.setBinaryHeader(binaryHeader);
		converter.setSupressErrors(saveOptions.isSupressErrors());
		PostScriptConverter.setDebug(saveOptions.isDebug());
		converter.setConvertFontsToTTF(saveOptions.getConvertFontsToTTF());
		converter.setConvertFontsAllowed(convertFontsAllowed);
		// Font resources found in the first pass are handed over before initialize(), so fonts are
		// known before any page is drawn.
		converter.setFontResources(fontResources);
		converter.initialize();
		canvas.startDocument();
		converter.convert(true);
		PageCanvas device = converter.getInterpreter().getContext().getDevice();
		device.endDocument();
		// Type 3 fonts are per-conversion state and are dropped once the document is finished.
		converter.getType3Fonts().clear();
		ProductHelper.applyLong(((PositionStream)inputDocument.getStream()).getLength());
	}
	
	/**
	 * Converts PS to specified output type using device.
	 *
	 * @param filesForMerge The files for merging.
	 * @param device The device to write data.
	 * @param options The save options.
	 */
	@Deprecated
	public void merge(String[] filesForMerge, PageCanvas device, SaveOptions options) throws Exception {
		
		// Only PDF output is supported for merging.
		if (!(device instanceof PdfDevice))
			throw new PsConverterException("Merging of PS/EPS files to image is unsupported.");
		
		System.setErr(new DebugErrorStream(System.err, options.isDebug()));
		
		inputDocument.setSaveOptions(options);
		// The main document and each merged file are marked flushed before conversion.
		inputDocument.setFlushed(true);
		device.setSaveOptions(options);
		initFontFolders(options);
		
		// Merging is also two-pass. The first pass counts pages and collects fonts with output
		// suppressed, the second renders.
		mergeFiles(filesForMerge, options, device);
		mergeFilesToDevice(filesForMerge, options, device);
	}

	/**
	 * Merges list of PS or EPS files into one PDF file.
	 *
	 * @param outPdfFilePath Name of destination PDF file to create
	 * @param filesForMerge List of file paths for merge
	 * @param options Merge options
	 */
	public void mergeToPdf(String outPdfFilePath, String[] filesForMerge, SaveOptions options) throws Exception {
		
		try {
			FileOutputStream fs = new FileOutputStream(outPdfFilePath);
			try {
				mergeToPdf(fs, filesForMerge, options);
			} finally {
				try {
					if (fs != null) fs.close();
				} catch (IOException e) {
					// NOP
				}
			}
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e.getMessage());
		}		
	}

	/**
	 * Merges list of PS or EPS files into one PDF file and saves it to specified stream.
	 *
	 * @param pdfStream Stream for saving destination PDF file
	 * @param filesForMerge List of file paths for merge
	 * @param options Merge options
	 */
	public void mergeToPdf(OutputStream pdfStream, String[] filesForMerge, SaveOptions options) throws Exception {
		
        PageCanvas device = new PdfDevice(pdfStream);
		merge(filesForMerge, device, options);
	}
	
	/**
	 * Merges list of PS or EPS files.
	 *
	 * @param filesForMerge The files for merging.
	 * @param canvas The device to write data.
	 * @param saveOptions The save options.
	 */
	private void mergeFiles(String[] filesForMerge, SaveOptions saveOptions, PageCanvas canvas) throws Exception {
		
		if (canvas instanceof OutputStreamHolder) {
			OutputStreamHolder osh = (OutputStreamHolder)canvas;
			outputStream = osh.getOutputStream();
			osh.setOutputStream(new NullOutputStream());
		}
		
		FileInputStream fileInputStream = null;
		long filesLength = 0;
		
		PostScriptConverter converter = new PostScriptConverter(canvas);
		converter.setInputDocument(inputDocument);
		converter.setSupressErrors(saveOptions.isSupressErrors());
		PostScriptConverter.setDebug(saveOptions.isDebug());
		converter.setExceptions(saveOptions.getExceptions());
		converter.setConvertFontsToTTF(saveOptions.getConvertFontsToTTF());
		converter.setConvertFontsAllowed(convertFontsAllowed);
		canvas.startDocument();
				
		// The document's own input is converted before any of the listed files.
		filesLength = convertMergedPart(converter, saveOptions, canvas, filesLength);
		
		for (String fileForMerge : filesForMerge) {
			
			fileInputStream = null;
			try {
				fileInputStream = new FileInputStream(fileForMerge);
				EpsXmpStream epsXmpStream = new EpsXmpStream(new PositionStream(fileInputStream), false);
				converter.setInputDocument(epsXmpStream);
				converter.getInputDocument().setFlushed(true);
			} catch (IOException e) {
				// When errors are suppressed, a file that cannot be opened is recorded and
				// skipped. Otherwise the exception propagates.
				if (saveOptions.isSupressErrors()) {
					saveOptions.getExceptions().add(new IOException("Cannot open file " + fileForMerge + ": " + e.getMessage(), e));
					continue;
				}
				throw e;
			}
			// Converter state is renewed between merged files. Each file is a main document, so its
			// page size and bounding box set its pages.
			canvas.renewForMerge(true);
			
			try {
				filesLength = convertMergedPart(converter, saveOptions, canvas, filesLength);
			} catch (PsConverterLicenseException e) {
				throw e;
			} catch (Exception e) {
				if (saveOptions.isSupressErrors()) {
					saveOptions.getExceptions().add(new Exception("An error has occured while processing " + fileForMerge + ": " + e.getMessage(), e));
					continue;
				}
				throw e;
			}
			finally {				
				// The file stream is closed and shared state reset even when a failure is skipped
				// by continue.
				if (fileInputStream != null) {
					fileInputStream.close();
				}
				SharedState.getInstance().reset();
			}
		}
	}
	/**
	 * Merges list of PS or EPS files and converts result to specified output type.
	 *
	 * @param filesForMerge The files for merging.
	 * @param canvas The device to write data.
	 * @param saveOptions The save options.
	 */
	private void mergeFilesToDevice(String[] filesForMerge, SaveOptions saveOptions, PageCanvas canvas) throws Exception {
		
		if (canvas instanceof OutputStreamHolder) {
			((OutputStreamHolder)canvas).setOutputStream(outputStream);
		}
		
		// As in save, the rendering pass starts a new page list, without the pages of the first pass.
		canvas.renew();
		inputDocument.reset();
		// 2 times
		inputDocument.reset(); // reset position in file
		
		FileInputStream fileInputStream = null;
		ProductHelper.setDeviceHandler(canvas, ProductHelper.getDocumentHandler(this));
		
		PostScriptConverter converter = new PostScriptConverter(canvas, numberOfPages);
		converter.setInputDocument(inputDocument);
		converter.setSupressErrors(saveOptions.isSupressErrors());
		PostScriptConverter.setDebug(saveOptions.isDebug());
		converter.setConvertFontsToTTF(saveOptions.getConvertFontsToTTF());
		converter.setConvertFontsAllowed(convertFontsAllowed);
		
		canvas.startDocument();

		convertMergedPage(converter, saveOptions, canvas);
		ProductHelper.applyLong(((PositionStream)converter.getInputDocument().getStream()).getLength());
		
		for (String fileForMerge : filesForMerge) {
			
			fileInputStream = null;
			try {
				fileInputStream = new FileInputStream(fileForMerge);
				EpsXmpStream epsXmpStream = new EpsXmpStream(new PositionStream(fileInputStream), false);
				converter.setInputDocument(epsXmpStream);
				converter.getInputDocument().setFlushed(true);
			} catch (IOException e) {
				if (saveOptions.isSupressErrors()) {
					saveOptions.getExceptions().add(new IOException("Cannot open file " + fileForMerge + ": " + e.getMessage(), e));
					continue;
				}
				throw e;
			}
			canvas.renewForMerge(true);
						
			try {
				convertMergedPage(converter, saveOptions, canvas);
				ProductHelper.applyLong(((PositionStream)converter.getInputDocument().getStream()).getLength());
			} catch (PsConverterLicenseException e) {
				throw e;
			} catch (Exception e) {
				if (saveOptions.isSupressErrors()) {
					saveOptions.getExceptions().add(new Exception("An error has occured while processing " + fileForMerge + ": " + e.getMessage(), e));
					continue;
				}
				throw e;
			}
			finally {				
				if (fileInputStream != null) {
					fileInputStream.close();
				}
				SharedState.getInstance().reset();
			}
		}
		// The document is ended on the interpreter's current device after all merged files are
		// drawn.
		converter.getInterpreter().getContext().getDevice().endDocument();
	}

	/**
	 * Converts specified document to output type.
	 *
	 * @param convertDoc The document to convert.
	 * @param saveOptions The save options.
	 * @param canvas The device to convert document to.
	 * @param filesLength Length of all Postsript files processed in current operation
	 */
	private long convertMergedPart(PostScriptConverter convertDoc, SaveOptions saveOptions, PageCanvas canvas, long filesLength) throws Exception {
		
		readHeader(convertDoc.getInputDocument());
		convertDoc.setBinaryHeader(binaryHeader);
		convertDoc.convert(false);

		if (canvas instanceof IMultiPageDevice) {
			IMultiPageDevice pageNumberCanvas = (IMultiPageDevice) convertDoc.getInterpreter().getContext().getDevice();
			// the current page number is one past the last page
			numberOfPages = pageNumberCanvas.getCurrentPageNumber() - 1;
		}
		
		filesLength += inputDocument.getSeekableStream().getLength();

		// The length total accumulates across the merged inputs. Past 1000000 bytes an unlicensed
		// merge throws.
		if (filesLength > 1000000 && !isLicensed()) {
			throw new PsConverterLicenseException(new String(new byte[] {85, 110, 108, 105, 99, 101, 110, 115, 101, 100, 32, 112, 114, 111, 100, 117, 99, 116, 32, 97, 108, 108, 111, 119, 115, 32, 99, 111, 110, 118, 101, 114, 116, 105, 110, 103, 32, 111, 110, 108, 121, 32, 80, 111, 115, 116, 83, 99, 114, 105, 112, 116, 32, 102, 105, 108, 101, 115, 32, 108, 101, 115, 115, 32, 116, 104, 97, 110, 32}) + 
					StringDecoder.decode("NTAwa0I="));
		}
		return filesLength;
	}
	/**
	 * Converts specified document to output type.
	 *
	 * @param convertDoc The document to convert.
	 * @param saveOptions The save options.
	 * @param canvas The device to convert document to.
	 */
	private void convertMergedPage(PostScriptConverter convertDoc, SaveOptions saveOptions, PageCanvas canvas) throws Exception {
		
		 // read bynary header for document 
		readHeader(convertDoc.getInputDocument());
		convertDoc.setBinaryHeader(binaryHeader);
		convertDoc.convert(false);
	}	
	
	/**
	 * Initializes font folders.
	 *
	 * @param saveOptions Save options which contain Additional Fonts Folders.
	 */
	private void initFontFolders(SaveOptions saveOptions) {
		
		PsFontFactory.configure(saveOptions.getAdditionalFontsFolders(), 
						saveOptions.isSupressErrors(),
						saveOptions.getExceptions());
		
		// An empty folder array leaves the previously configured additional folders in place.
		if (saveOptions.getAdditionalFontsFolders() != null 
				&& saveOptions.getAdditionalFontsFolders().length > 0) {
			ExternalFontCache.setAdditionalFontsFolders(saveOptions.getAdditionalFontsFolders());
		}
	}
	/**
	 * Rethrows the specified exception wrapped in a runtime exception.
	 *
	 * @param throwable The exception to be thrown.
	 */
	private void rethrow(Throwable throwable) {
		
			// Checked exceptions are wrapped so the public drawing methods need no throws clause.
			// The original is kept as the cause.
			throw new RuntimeException(throwable.getMessage(), throwable);
	}
}
