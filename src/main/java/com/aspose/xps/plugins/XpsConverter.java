/*
 * Converts each XPS input listed in the options to PDF or to raster images and reports one result
 * per input. The process method picks the conversion from the runtime type of the options. Both
 * conversion methods walk the data collection by index, load an XpsDocument from the stream that
 * openInputStream returns, build save options from the shared settings, and write to the save
 * target at the same index. Streams opened here for file sources and targets are closed here;
 * streams supplied by the caller stay open. The converter holds no fields, so calls do not depend
 * on each other.
 */
package com.aspose.xps.plugins;

import com.aspose.page.ImageFormat;
import com.aspose.page.ProductHelper;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.plugins.ByteArrayResult;
import com.aspose.page.plugins.FileDataSource;
import com.aspose.page.plugins.FileResult;
import com.aspose.page.plugins.IDataSource;
import com.aspose.page.plugins.IPlugin;
import com.aspose.page.plugins.IPluginOptions;
import com.aspose.page.plugins.Plugin;
import com.aspose.page.plugins.ResultContainer;
import com.aspose.page.plugins.StreamDataSource;
import com.aspose.page.plugins.StreamResult;
import com.aspose.xps.XpsDocument;
import com.aspose.xps.XpsLoadOptions;
import com.aspose.xps.rendering.BmpSaveOptions;
import com.aspose.xps.rendering.ImageSaveOptions;
import com.aspose.xps.rendering.JpegSaveOptions;
import com.aspose.xps.rendering.PdfSaveOptions;
import com.aspose.xps.rendering.PngSaveOptions;
import com.aspose.xps.rendering.TiffSaveOptions;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** 
 * Represents XPS converter class
 *
 *@see IPlugin
*/
public class XpsConverter implements IPlugin {

    /**
     * Checks the PDF options type before the image options type. An options object of any other
     * type skips both branches and reaches the UnsupportedOperationException at the end.
     */
    @Override
    public final ResultContainer process(IPluginOptions options) throws Exception {
         if(options == null)
         {
             throw new IllegalArgumentException("Options must not be null.");
         }
    	 try
         {
             if(options instanceof XpsConverterToPdfOptions)
             {
                 return convertToPdf((XpsConverterToPdfOptions)options);
             }
             if(options instanceof XpsConverterToImageOptions)
             {
                 return convertToImages((XpsConverterToImageOptions)options);
             }
         }catch (IOException e)
         {
             throw new RuntimeException("Exception caught: ", e);
         }
         throw new UnsupportedOperationException("Processing XpsConverter assumes an options object of IPluginOptions type.");
    }

    private ResultContainer convertToPdf(XpsConverterToPdfOptions options) throws Exception
    {
    	ResultContainer result = new ResultContainer();
    	XpsDocument doc = null;
    	PdfSaveOptions saveOptions = null;

        // The index i is used for both the data collection and the save targets collection, so
        // there must be at least as many save targets as inputs; a shorter target list makes
        // get(i) throw once i passes its end.
        for (int i = 0; i < options.getDataCollection().size(); i++)
        {
            String outputFilePath = "";
            // For a file source this opens a new FileInputStream. For a stream source it returns
            // the caller's own stream, which is why the finally block below closes the input only
            // for data type 0.
            InputStream inputStream = options.openInputStream(i);
            XpsLoadOptions xpsLoadOptions = new XpsLoadOptions();
            try
            {
                doc = new XpsDocument(inputStream, xpsLoadOptions);
            }
            finally
            {
                // The document has read its input by now; only a file opened here is closed.
                if (options.getDataCollection().get(i).getDataType() == 0)
                {
                    inputStream.close();
                }
            }
            ProductHelper.addDocumentPlugin(doc, Plugin.XpsConverter);

            // The save options are rebuilt for every input, but each copy carries the same page
            // numbers and JPEG quality taken from the options.
            saveOptions = createPdfSaveOptions(options);
            IDataSource output = options.getSaveTargetsCollection().get(i);
            OutputStream os = null;
            // data type 0 is a file, 1 is a stream
            if (output.getDataType() == 0)
            {
                outputFilePath = ((FileDataSource)output).getPath();
                result.getResultCollection().add(new FileResult(outputFilePath));
                os = new FileOutputStream(outputFilePath);
            }
            else if (output.getDataType() == 1)
            {
                os = ((StreamDataSource)output).getOutputStream();
                // The caller's stream is recorded as the result and is never closed here; only
                // file outputs are closed.
                result.getResultCollection().add(new StreamResult(os));
            }
            else
            {
                throw new IllegalArgumentException("Unsupported output DataType: options");
            }

            try
            {
                doc.saveAsPdf(os, saveOptions);
            }
            catch (Exception e)
            {
                // If saving fails, a file stream opened above is closed before the same exception
                // is rethrown, so the file handle is not left open. A caller's stream is left as
                // it is.
                if (output.getDataType() == 0)
                {
                    os.close();
                }
                throw e;
            }

            // Flushes and closes only file targets (type 0). A stream target (type 1) stays open
            // for the caller.
            if (options.getSaveTargetsCollection().get(i).getDataType() != 1)
            {
                if (options.getSaveTargetsCollection().get(i).getDataType() == 0)
                {
                    //need to close output streams not given by calling application
                    os.flush();
                    os.close();
                }
            }
        }
        // The results are in input order, with one entry per input.
        return result;
    }

    /**
     * Only page numbers and JPEG quality are copied; every other PDF setting keeps the default of
     * a new PdfSaveOptions.
     */
    private PdfSaveOptions createPdfSaveOptions(XpsConverterToPdfOptions options)
    {
    	PdfSaveOptions saveOptions = new PdfSaveOptions();

        saveOptions.setPageNumbers(options.getPageNumbers());
        saveOptions.setJpegQualityLevel(options.getJpegQualityLevel());

        return saveOptions;
    }

    private ResultContainer convertToImages(XpsConverterToImageOptions options) throws Exception
    {
    	ResultContainer result = new ResultContainer();
    	XpsDocument doc = null;
    	ImageSaveOptions saveOptions = null;

        for (int i = 0; i < options.getDataCollection().size(); i++)
        {

            String outputFilePath = "";
            InputStream inputStream = options.openInputStream(i);
            XpsLoadOptions xpsLoadOptions = new XpsLoadOptions();
            try
            {
                doc = new XpsDocument(inputStream, xpsLoadOptions);
            }
            finally
            {
                // The document has read its input by now; only a file opened here is closed.
                if (options.getDataCollection().get(i).getDataType() == 0)
                {
                    inputStream.close();
                }
            }
            ProductHelper.addDocumentPlugin(doc, Plugin.XpsConverter);

            saveOptions = createImageSaveOptions(options);
            IDataSource output = options.getSaveTargetsCollection().get(i);

            OutputStream os = null;
            // data type 0 is a file, 2 is a byte array
            if (output.getDataType() == 0)
            {
                outputFilePath = ((FileDataSource)output).getPath();
            }
            // A size is applied only when one was set; otherwise the save options keep their own
            // default image size.
            if (options.getSize() != null)
            {
                saveOptions.setImageSize(options.getSize());
            }

            byte[][][] byteArr = doc.saveAsImageBytes(saveOptions);
            List<byte[]> items = new ArrayList<byte[]>();
            // Flattens the nested array: the inner arrays of each outer entry are appended in
            // order. For example, outer entries holding 1 and 2 images give 3 items, numbered 1 to
            // 3 in the file names below.
            for (byte[][] page: byteArr){
	            // Resets for each outer entry and indexes the same element that pageImage holds.
	            int fillerCount = 0;
	            for (byte[] pageImage: page)
	            {
	            	items.add(page[fillerCount++]);
	            }
            }
            byte[][] imageBytes = items.toArray(new byte[items.size()][]);
            // A byte-array target (type 2) receives every image of this input in memory as a
            // single ByteArrayResult, and nothing is written to disk.
            if (options.getSaveTargetsCollection().get(i).getDataType() == 2)
            {
                result.getResultCollection().add(new ByteArrayResult(imageBytes));
            }
            else
            {
                // One FileResult records the base path, while the images themselves go to numbered
                // files derived from it.
                result.getResultCollection().add(new FileResult(outputFilePath));
                int fillerCount = 0;
                for(byte[] imageItem: imageBytes)
                {
                    // Only file targets are written. Any other target type raises
                    // IllegalArgumentException at the first image, after the FileResult above has
                    // been added.
                    if (options.getSaveTargetsCollection().get(i).getDataType() == 0)
                    {
                        // The index is 1-based and goes before the extension. For example, base
                        // "doc.png" in a directory gives "doc_1.png", "doc_2.png" in that
                        // directory, and a base with no directory gives them in the current one.
                        String imageFilePath = Path.combine(Path.getDirectoryName(outputFilePath), StringFormatter.format("{0}_{1:D}{2}", new Object[]{Path.getFileNameWithoutExtension(outputFilePath), Integer.valueOf(fillerCount + 1), Path.getExtension(outputFilePath)}));
                        os = new FileOutputStream(imageFilePath);
                    }
                    else
                    {
                        throw new IllegalArgumentException("Unsupported output DataType: options");
                    }
                    try
                    {
                        os.write(imageItem, 0, imageItem.length);
                    }
                    finally
                    {
                        // Each numbered file is closed right after its single write, even if that
                        // write throws.
                        os.close();
                    }
                    // Counts from 0, and the file name adds 1, so the first image gets suffix _1.
                    fillerCount++;
                }
            }
        }
        return result;
    }

    private ImageSaveOptions createImageSaveOptions(XpsConverterToImageOptions options)
    {
    	ImageSaveOptions saveOptions = null;

        // The format is matched in the order PNG, JPEG, TIFF, BMP. Only JPEG also receives the
        // quality level, and any other format throws before the shared settings are applied.
        if (options.getImageFormat().equals(ImageFormat.PNG))
        {
            saveOptions = new PngSaveOptions();
        }
        else if (options.getImageFormat().equals(ImageFormat.JPEG))
        {
            saveOptions = new JpegSaveOptions();
            ((JpegSaveOptions)saveOptions).setJpegQualityLevel(options.getJpegQualityLevel());
        }
        else if (options.getImageFormat().equals(ImageFormat.TIFF))
        {
            saveOptions = new TiffSaveOptions();
        }
        else if (options.getImageFormat().equals(ImageFormat.BMP))
        {
            saveOptions = new BmpSaveOptions();
        }
        else
        {
            throw new IllegalArgumentException("Image format " + options.getImageFormat().toString() + " is not supported yet.");
        }

        // Page numbers and resolution are set for every format; resolution defaults to 96 in the
        // image options.
        saveOptions.setPageNumbers(options.getPageNumbers());
        saveOptions.setResolution(options.getResolution());

        // Smoothing mode is set via the save options
        if (options.getSmoothingMode() != null)
        {
            // A null smoothing mode is not passed on, so the save options keep their own default.
            saveOptions.setSmoothingMode(options.getSmoothingMode());
        }

        return saveOptions;
    }

	/**
	 * Nothing to release: the converter has no fields, and each conversion closes the streams it
	 * opened itself.
	 */
	public final void dispose()
	{
	}
}
