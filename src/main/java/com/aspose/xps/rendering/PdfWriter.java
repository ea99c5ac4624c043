/*
 * Produces a PDF from pages in two ways. As a pipeline node, run() drains pages from the input
 * tray through a ContentStreamProcessor into an in-memory PdfDocumentWriter, then copies the
 * finished bytes to the target stream. The static save and saveToFile methods instead hand a fixed
 * page array to a StreamJob, whose writeTo renders straight into the stream it is given. Both
 * routes set the producer name and creation time before the first page and call finish2 after the
 * last.
 */
package com.aspose.xps.rendering;

import com.aspose.page.ProductHelper;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.pdfwriter.ContentStreamProcessor;
import com.aspose.page.internal.pdfwriter.PdfDocumentWriter;
import com.aspose.page.internal.pipeline.ITransformNode;
import com.aspose.page.internal.pipeline.Pipe;
import com.aspose.page.internal.pipeline.TraceLog;
import com.aspose.page.internal.pipeline.Tray;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.streaming.StreamJob;
import com.aspose.page.internal.streaming.StreamRunner;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/** 
 Writes pages to a PDF document.
*/
public class PdfWriter implements ITransformNode<SizedElement>
{
	/** 
	 Count of running threads. If counter value is less than count of worker threads then a new task can produce a thread.
	*/
	private volatile int runCount = 0;
	
	/**
	 * Guards the test and increment of runCount in tryStart.
	 */
	private final Object lock = new Object();
	private Tray<SizedElement> inputTray;
	private Pipe<SizedElement> outputPipe;
	/**
	 * The final target; it is written only once, after the whole document is finished.
	 */
	private final OutputStream stream;
	private final PdfSaveOptions options;
	
	/** 
	 @param target Output target.
	 @param options Options.
	*/
	PdfWriter(OutputStream target, PdfSaveOptions options)
	{
		this.stream = target;
		this.options = options;
	}
	
	@Override
	public Tray<SizedElement> getTray()
	{
		return this.inputTray;
	}
	@Override
	public void setTray(Tray<SizedElement> value)
	{
		this.inputTray = value;
	}
	
	@Override
	public Pipe<SizedElement> getPipe()
	{
		return this.outputPipe;
	}
	@Override
	public void setPipe(Pipe<SizedElement> value)
	{
		this.outputPipe = value;
	}
	
	@Override
	public int getMaxThreadCount()
	{
		return Integer.MAX_VALUE;
	}
	
	@Override
	public void registerThread(long id)
	{
	}
	
	/** 
	 Writes the pages from the input tray to the output stream as a PDF document.
	*/
	@Override
	public void run()
	{
		// Checked before the try, so a missing tray or pipe throws without terminating the pipe.
		if (this.inputTray == null)
		{
			throw new IllegalArgumentException("Input tray not specified.");
		}
		if (this.outputPipe == null)
		{
			throw new IllegalArgumentException("Output pipe not specified.");
		}
	
		if (!this.tryStart())
		{
			TraceLog.log("terminated", this);
			return;
		}
	
		try
		{
			TraceLog.log("started", this);
	
			// Because of this buffer, a failure on any page leaves the target stream unwritten.
			BaseStream buffer = new ByteStream();
	
			try
			{
				PdfDocumentWriter writer = new PdfDocumentWriter(buffer, options.toPageSettings());
				writer.getInfo().setProducer(ProductHelper.getFullProductName());
				writer.getInfo().setCreationDate(DateFormatter.now());
	
				ContentStreamProcessor processor = new ContentStreamProcessor(writer);
				try
				{
					for (Map.Entry<Integer, SizedElement> pair; ; )
					{
						pair = inputTray.dequeue();
						// A key of -1 or a null value ends the page stream.
						if (pair.getKey() == -1 || pair.getValue() == null)
						{
							break;
						}
	
						processor.processStream((Element2)pair.getValue());
						TraceLog.log(StringFormatter.format("converted page {0} to PDF", new Object[]{ pair.getKey() }), this);
					}
	
					// The copy must come after finish2 so the buffer holds everything finish2
					// writes.
					processor.finish2();
					StreamRunner.copy(buffer, stream);
				}
				finally
				{
					if (processor != null)
					{
						processor.dispose();
					}
				}
			}
			finally
			{
				if (buffer != null)
				{
					buffer.close();
				}
			}
		}
		catch (Exception ex)
		{
			// Failures go to the pipe instead of propagating, and terminate still follows.
			this.outputPipe.fail(ex);
		}
		finally
		{
			this.outputPipe.terminate();
			TraceLog.log("terminated", this);
		}
	}
	
	/**
	 * The first check reads the volatile count without the lock; the second repeats it under the
	 * lock so the test and the increment happen together.
	 */
	private boolean tryStart()
	{
		if (this.runCount > this.getMaxThreadCount())
		{
			return false;
		}
		synchronized (this.lock)
		{
			if (this.runCount > this.getMaxThreadCount())
			{
				return false;
			}
			this.runCount++;
			return true;
		}
	}
	
	/** 
	 Writes a document to the given stream.
	*/
	public static void save(SizedElement[] elements, OutputStream outputStream, PdfSaveOptions options)
	{
		// Wraps the pages, output stream and options in a PdfSaveJob for StreamRunner to execute.
		StreamRunner.execute(new PdfSaveJob(elements, outputStream, options));
	}
	
	/** 
	 Writes a document to the file with the given name.
	*/
	public static void saveToFile(SizedElement[] elements, String outputFilename, PdfSaveOptions options) throws FileNotFoundException
	{
		// The file is created or truncated before saving and is closed even if save throws; an
		// IOException from close is ignored.
		FileOutputStream stream = new FileOutputStream(outputFilename);
		try
		{
			save(elements, stream, options);
		}
		finally
		{
			try
			{
				if (stream != null)
				{
					stream.close();
				}
			}
			catch (IOException e)
			{}
		}
	}
	
	private static void writeDocument(SizedElement[] elements, BaseStream targetStream, PdfSaveOptions options)
	{
		// Unlike run, this route knows the page count up front and passes it to the writer.
		PdfDocumentWriter writer = new PdfDocumentWriter(targetStream, options.toPageSettings(), elements.length);
		writer.getInfo().setProducer(ProductHelper.getFullProductName());
		writer.getInfo().setCreationDate(DateFormatter.now());
	
		ContentStreamProcessor processor = new ContentStreamProcessor(writer);
		try
		{
			// Each entry of the caller's array is set to null once processed, so after a
			// successful call the array holds only nulls.
			for (int i = 0; i < elements.length; i++)
			{
				processor.processStream((Element2)elements[i]);
				// Release document page memory to reduce memory usage.
				elements[i] = null;
			}
			processor.finish2();
		}
		finally
		{
			if (processor != null)
			{
				processor.dispose();
			}
		}
	}
	
	/**
	 * Holds the pages and options until writeTo is called; the output stream is passed to the
	 * StreamJob base.
	 */
	private static class PdfSaveJob extends StreamJob
	{
		private SizedElement[] elements;
		private PdfSaveOptions options;
	
		PdfSaveJob(SizedElement[] elements, OutputStream stream, PdfSaveOptions options)
		{
			super(stream);
			this.elements = elements;
			this.options = options;
		}
	
		@Override
		public void writeTo(BaseStream stream)
		{
			PdfWriter.writeDocument(elements, stream, this.options);
		}
	}
}
