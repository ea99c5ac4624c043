/*
 * Converts PostScript or EPS inputs to PDF or to images. process picks the converter from the
 * options' concrete type. Each converter walks the input data sources by index, pairing input i
 * with save target i, loads a PsDocument, builds save options and writes the result. Each
 * converter makes the options' exception list the save options' list, so problems recorded while
 * saving show up through getExceptions. Input streams opened from files are closed here, while
 * caller-supplied streams stay open.
 */
package com.aspose.eps.plugins;

import com.aspose.eps.PsDocument;
import com.aspose.eps.device.ImageSaveOptions;
import com.aspose.eps.device.PdfSaveOptions;
import com.aspose.page.ProductHelper;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.io.Path;
import com.aspose.page.plugins.ByteArrayResult;
import com.aspose.page.plugins.DataType;
import com.aspose.page.plugins.FileDataSource;
import com.aspose.page.plugins.FileResult;
import com.aspose.page.plugins.IDataSource;
import com.aspose.page.plugins.IPlugin;
import com.aspose.page.plugins.IPluginOptions;
import com.aspose.page.plugins.Plugin;
import com.aspose.page.plugins.ResultContainer;
import com.aspose.page.plugins.StreamDataSource;
import com.aspose.page.plugins.StreamResult;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PsConverter implements IPlugin
{
	@Override
	public final ResultContainer process(IPluginOptions options) throws Exception {
		if (options == null)
			throw new IllegalArgumentException("Options must not be null.");
		// Only IOException is wrapped in a RuntimeException; any other exception from the
		// converters propagates unchanged.
		try {
			if (options instanceof PsConverterToPdfOptions)
				return convertToPdf((PsConverterToPdfOptions) options);
			if (options instanceof PsConverterToImageOptions)
				return convertToImages((PsConverterToImageOptions) options);
		} catch (IOException ex) {
			throw new RuntimeException("Exception caught: ", ex);
		}
		// Reached when options is neither PDF nor image options, so the plugin only accepts those
		// two option types.
		throw new UnsupportedOperationException("Processing PsConverter assumes an options object of IPluginOptions type.");
	}
	
	private ResultContainer convertToPdf(PsConverterToPdfOptions options) throws Exception {
		ResultContainer container = new ResultContainer();
		InputStream s = null;
		// The save target list must hold at least as many entries as the data list, since target i
		// is fetched for each input i.
		for (int i = 0; i < options.getDataCollection().size(); i++) {
            String filePath = "";
			s = options.openInputStream(i);
			PsDocument postscriptDocument = new PsDocument(s);
            ProductHelper.addDocumentPlugin(postscriptDocument, Plugin.PsConverter);
			PdfSaveOptions saveOptions = createPdfOptions(options);

			OutputStream o = null;
			IDataSource dataSource = options.getSaveTargetsCollection().get(i);
			// A File target registers its FileResult before the output file is created, so the
			// path is already in the result list if opening it fails.
			switch (dataSource.getDataType()) {
				case DataType.File:
					filePath = ((FileDataSource) dataSource).getPath();
					container.getResultCollection().add(new FileResult(filePath));
					o = new java.io.FileOutputStream(filePath);
					break;
				case DataType.Stream:
					o = ((StreamDataSource) dataSource).getOutputStream();
					container.getResultCollection().add(new StreamResult( o ));
					break;
				default:
					throw new IllegalArgumentException("Unsupported output DataType: options");
			}

			try {
				postscriptDocument.saveAsPdf(o, saveOptions);
			} catch (Exception e) {
				if (dataSource.getDataType() == DataType.File)
					o.close();
				throw e;
			} finally {
				// Runs on both success and failure, and closes the input only when it came from a
				// file path.
				if (options.getDataCollection().get(i).getDataType() == DataType.File)
					s.close();
			}

			if (options.getSaveTargetsCollection().get(i).getDataType() == DataType.Stream) {
				// Don't close the stream, since it may be used in the calling method.
			} else if (options.getSaveTargetsCollection().get(i).getDataType() == DataType.File) {
				// Flushing and closing only file outputs keeps the written PDF complete on disk.
				o.flush();
                o.close();
			}
		}
		return container;
	}
	
	private PdfSaveOptions createPdfOptions(PsConverterToPdfOptions options) {
		PdfSaveOptions saveOptions = new PdfSaveOptions();
		saveOptions.setAdditionalFontsFolders(options.getAdditionalFontsFolders());
		saveOptions.setJpegQualityLevel(options.getJpegQualityLevel());
		saveOptions.setSupressErrors(options.isSupressErrors());
		saveOptions.setDebug(options.isDebug());
		// The plugin options adopt the save options' exception list instead of copying it, so
		// later additions by the save stay visible to the caller.
		options.setExceptions(saveOptions.getExceptions());
		return saveOptions;
	}

	private ResultContainer convertToImages(PsConverterToImageOptions options) throws Exception {
		ResultContainer container = new ResultContainer();
		InputStream s = null;
		for (int i = 0; i < options.getDataCollection().size(); i++) {
            String filePath = "";
			s = options.openInputStream(i);
			PsDocument postscriptDocument = new PsDocument(s);
            ProductHelper.addDocumentPlugin(postscriptDocument, Plugin.PsConverter);
			ImageSaveOptions saveOptions = createImageOptions(options);

			IDataSource dataSource = options.getSaveTargetsCollection().get(i);
			switch (dataSource.getDataType()) {
				case DataType.File:
					filePath = ((FileDataSource) dataSource).getPath();
					break;
				case DataType.ByteArray:
					// Don't use the filePath
					break;
				default:
					throw new IllegalArgumentException("Unsupported output DataType: options");
			}

			byte[][] outputs;
			try {
				// Renders every page into its own byte array, one entry per page.
				outputs = postscriptDocument.saveAsImagesBytes(saveOptions);
			} finally {
				if (options.getDataCollection().get(i).getDataType() == DataType.File)
					s.close();
			}

			if (options.getSaveTargetsCollection().get(i).getDataType() == DataType.ByteArray) {
				// For a ByteArray target, all page images go into one result, in page order.
				container.getResultCollection().add(new ByteArrayResult(outputs));
			} else {
				// Only the base path is recorded as a result, although the files actually written
				// carry a page index.
				container.getResultCollection().add(new FileResult(filePath));
				int pageIndex = 0;
				for (byte[] output : outputs) {
					if (options.getSaveTargetsCollection().get(i).getDataType() != DataType.File) {
						throw new IllegalArgumentException("Unsupported output DataType: options");
					}
					// Inserts the zero-based page index before the extension, for example
					// "out/page.png" with two pages gives "out/page0.png" and "out/page1.png".
					String outputFilename = Path.combine(Path.getDirectoryName(filePath), StringFormatter.format("{0}{1:D}{2}", new Object[] {
							Path.getFileNameWithoutExtension(filePath), Integer.valueOf(pageIndex), Path.getExtension(filePath) }));
					// try-with-resources closes each page file even if the write fails.
					try (OutputStream outputStream = new java.io.FileOutputStream(outputFilename)) {
						outputStream.write(output, 0, output.length);
					}
					pageIndex++;
				}
			}
		}
		return container;
	}

	/**
	 * Copies the image-specific settings as well as the shared font, JPEG quality, error and debug
	 * settings, and shares the exception list as the PDF path does.
	 */
	private ImageSaveOptions createImageOptions(PsConverterToImageOptions options) {
		ImageSaveOptions saveOptions = new ImageSaveOptions();
		saveOptions.setSize(options.getSize());
		saveOptions.setImageFormat(options.getImageFormat());
		saveOptions.setResolution(options.getResolution());
		saveOptions.setSmoothingMode(options.getSmoothingMode());
		saveOptions.setAdditionalFontsFolders(options.getAdditionalFontsFolders());
		saveOptions.setJpegQualityLevel(options.getJpegQualityLevel());
		saveOptions.setSupressErrors(options.isSupressErrors());
		saveOptions.setDebug(options.isDebug());
		options.setExceptions(saveOptions.getExceptions());
		return saveOptions;
	}
	
	/**
	 * Holds no resources, so there is nothing to release.
	 */
	public final void dispose() {
	}
}
