/*
 * Renders pages to PDF by forwarding every drawing, state and page call to an ApsDevice, which
 * collects each page as a list of elements. Output goes through a CountingOutputStream so
 * getDataSize can report the bytes written. endDocument must come last. It ends the renderer's
 * document and hands the collected pages to StreamRunner, whose PdfDocumentWriter job flattens
 * them and feeds them through a ContentStreamProcessor into a PdfWriter; afterwards it empties the
 * page lists. Copies made by create share the output stream but get their own renderer copy.
 */
package com.aspose.xps.rendering;

import com.aspose.page.IInteractiveDevice;
import com.aspose.page.ITrFont;
import com.aspose.page.PageCanvas;
import com.aspose.page.PageCursor;
import com.aspose.page.PageNavigator;
import com.aspose.page.ProductHelper;
import com.aspose.page.SaveOptions;
import com.aspose.page.internal.pdfwriter.ContentStreamProcessor;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.streaming.StreamRunner;
import com.aspose.page.internal.streaming.StreamJob;
import com.aspose.page.internal.l831.CountingOutputStream;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.PathData;
import com.aspose.page.internal.blend.SizedElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.OutputStream;
import java.util.List;

/** 
 Represents a device that renders pages into a PDF stream
*/
@Deprecated
public final class PdfRenderDevice extends BaseRenderDevice implements PageCursor, IInteractiveDevice 
{
	/**
	 * Holds the drawing state and the collected pages; nearly every public method forwards here
	 * unchanged.
	 */
	private ApsDevice renderer;
	/**
	 * Shared with every copy made by create, so getDataSize counts bytes written through any of
	 * them.
	 */
	private CountingOutputStream stream;
	
	/** 
	 Initializes a new instance of PdfRenderDevice class
	 
	 @param stream the stream destination for rendered XPS content
	*/ 
	public PdfRenderDevice(OutputStream stream)
	{
		// An already counting stream is used as is rather than wrapped a second time.
		if (stream instanceof CountingOutputStream)
		{
			this.stream = (CountingOutputStream)stream;
		}
		else
		{
			this.stream = new CountingOutputStream(stream);
		}
		
		// This constructor leaves the base class on its no-argument constructor and the renderer
		// at its own default size.
		this.renderer = new ApsDevice();
	}
	
	/** 
	 Initializes a new instance of PdfRenderDevice class
	 
	 @param stream the stream destination for rendered XPS content
	 @param size the maximum size of pages in output document
	*/ 
	public PdfRenderDevice(OutputStream stream, Dimension size)
	{
		super(size);

		if (stream instanceof CountingOutputStream)
		{
			this.stream = (CountingOutputStream)stream;
		}
		else
		{
			this.stream = new CountingOutputStream(stream);
		}
		
		// The size is read from the base class after super(size) has run, so the renderer starts
		// with the base's page size.
		this.renderer = new ApsDevice(size);
	}
	
	public void renew()
	{
		renderer.renew();
	}
	
	protected PdfRenderDevice(PdfRenderDevice other)
	{
		super(other);
		
		this.renderer = new ApsDevice(other.renderer);
		this.stream = other.stream;
	}
	
	/**
	 * Options go to both places: the base keeps them for endDocument's cast to PdfSaveOptions, and
	 * the renderer gets its own copy of the reference.
	 */
	public void setSaveOptions(SaveOptions value)
	{
		super.setSaveOptions(value);
		renderer.setSaveOptions(value);
	}
	
	public Dimension getSize()
	{
		return renderer.getSize();
	}
	public void setSize(Dimension value)
	{
		renderer.setSize(value);
	}
	
	public Color getBackground()
	{
		return renderer.getBackground();
	}
	public void setBackground(Color value)
	{
		renderer.setBackground(value);
	}
	
	public float getOpacity()
	{
		return renderer.getOpacity();
	}
	public void setOpacity(float value)
	{
		renderer.setOpacity(value);
	}
	
	public Stroke getStroke()
	{
		return renderer.getStroke();
	}
	public void setStroke(Stroke value)
	{
		renderer.setStroke(value);
	}
	
	public Paint getPaint()
	{
		return renderer.getPaint();
	}
	public void setPaint(Paint value)
	{
		renderer.setPaint(value);
	}
	
	public Paint getOpacityMask()
	{
		return renderer.getOpacityMask();
	}
	public void setOpacityMask(Paint value)
	{
		renderer.setOpacityMask(value);
	}
	
	public ITrFont getFont()
	{
		return renderer.getFont();
	}
	public void setFont(ITrFont value)
	{
		renderer.setFont(value);
	}

	public void startDocument()
	{
		renderer.startDocument();
	}
	
	public void endDocument()
	{
		renderer.endDocument();
		
		// When no pages were collected nothing is written to the stream.
		if (renderer.getPages() == null)
		{
			return;
		}
		
		// saveOptions must be a PdfSaveOptions here, or the cast throws ClassCastException.
		StreamJob writer = new PdfDocumentWriter(renderer.getPages(), stream, (PdfSaveOptions)saveOptions);
		StreamRunner.execute(writer);
		
		// Clearing happens only after StreamRunner.execute returns, because PdfDocumentWriter holds
		// these same lists and reads them while saving.
		for (List<SizedElement> page : renderer.getPages())
		{
			page.clear();
		}
		renderer.getPages().clear();
	}
	
	public void reset()
	{
		renderer.reset();
	}
	
	public void initPageNumbers()
	{
		renderer.initPageNumbers();
	}
	
	public boolean openPage(String title)
	{
		return renderer.openPage(title);
	}
	
	public boolean openPage(float width, float height)
	{
		return renderer.openPage(width, height);
	}
	
	public void closePage()
	{
		renderer.closePage();
	}
	
	public void updatePageParameters(PageNavigator device)
	{
		// Only another PdfRenderDevice is accepted; any other PageNavigator throws
		// ClassCastException.
		PdfRenderDevice outDevice = (PdfRenderDevice)device;
		renderer.updatePageParameters(outDevice.renderer);
	}
		
	public int getCurrentPageNumber()
	{
		return renderer.getCurrentPageNumber();
	}
	
	public int getPageCount()
	{
		return renderer.getPageCount();
	}
	
	public void beginPage()
	{
		renderer.beginPage();
	}
	
	public void finishPage()
	{
		renderer.finishPage();
	}
	
	public void setHyperlinkTarget(String targetUri)
	{
		renderer.setHyperlinkTarget(targetUri);
	}
	
	public void setHyperlinkTarget(int targetPageNumber)
	{
		renderer.setHyperlinkTarget(targetPageNumber);
	}
	
	public void addOutline(int outlineLevel, String description)
	{
		renderer.addOutline(outlineLevel, description);
	}
	
	public void addOutline(Point2D origin, int outlineLevel, String description)
	{
		renderer.addOutline(origin, outlineLevel, description);
	}
	
	public PageCanvas create()
	{
		// The copy is built from the current renderer before pushState is called on this one.
		PdfRenderDevice result = new PdfRenderDevice(this);
		renderer.pushState();
		return result;
	}
	
	public void dispose()
	{
		renderer.dispose();
	}
	
	void drawImage2(TransformMatrix transform, PathBuilder path)
	{
		renderer.drawImage2(transform, path);
	}
	
	public AffineTransform getTransform()
	{
		return renderer.getTransform();
	}
	public void setTransform(AffineTransform transform)
	{
		renderer.setTransform(transform);
	}
	public void transform(AffineTransform transform)
	{
		renderer.transform(transform);
	}
	public void translate(double x, double y)
	{
		renderer.translate(x, y);
	}
	public void rotate(double theta)
	{
		renderer.rotate(theta);
	}
	public void scale(double x, double y)
	{
		renderer.scale(x, y);
	}
	public void shear(double shx, double shy)
	{
		renderer.shear(shx, shy);
	}
	
	public void setClip(Shape clipPath)
	{
		renderer.setClip(clipPath);
	}
	
	public void draw(Shape path)
	{
		renderer.draw(path);
	}
	
	public void fill(Shape path)
	{
		renderer.fill(path);
	}
	
	public void drawString(String str, float x, float y)
	{
		// Width is measured with the current font and passed along with no hyperlink data.
		float width = getFont().getFont().getTextWidthPoints(str);
		drawStringBase(str, x, y, width, null);
	}
	
	void drawStringBase(String str, float x, float y, float width, PathData hyperlink)
	{
		renderer.drawStringBase(str, x, y, width, hyperlink);
	}
	
	void drawStringWithFlag(String str, float x, float y, float width, PathData hyperlink, boolean collectMetrics)
	{
		renderer.drawStringWithFlag(str, x, y, width, hyperlink, collectMetrics);
	}
	
	long getDataSize()
	{
		return (stream != null) ? stream.getBytesWritten() : 0;
	}

	private static void writePdf(List<List<SizedElement>> pages, BaseStream stream, PdfSaveOptions saveOptions)
	{
		// Elements of all pages are flattened in page order into one array, whose length is also
		// given to PdfWriter; pages of 3 and 2 elements give 5 entries.
		int length = 0;
		for (List<SizedElement> page : pages)
		{
			length += page.size();
		}
		
		int it = 0;
		SizedElement[] elements = new SizedElement[length];
		for (List<SizedElement> page : pages)
		{
			for (SizedElement element : page)
			{
				elements[it] = element;
				it++;
			}
		}
		
		PdfWriter writer = null;

		try
		{
			writer = new PdfWriter(stream, saveOptions.toPageSettings(), length);
			writer.getDocument().setProducer(ProductHelper.getFullProductName());
			writer.getDocument().setCreationDate(DateFormatter.now());
			
			ContentStreamProcessor processor = null;

			try
			{
				processor = new ContentStreamProcessor(writer);
				
				for (SizedElement element : elements)
				{
					// Each element must be an Element2, or the cast throws ClassCastException.
					processor.processStream((Element2)element);
				}
				
				// finish runs only after every element is processed, while dispose in the finally
				// block runs even when processing throws.
				processor.finish();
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
			writer = null;
		}
	}
	/**
	 * Lets StreamRunner call writePdf with the page lists captured at construction. Those lists
	 * must stay filled until the save completes.
	 */
	private static class PdfDocumentWriter extends StreamJob
	{
		/**
		 * These are the same list objects the renderer holds, which endDocument clears only after
		 * the job has run.
		 */
		private List<List<SizedElement>> pages;
		private PdfSaveOptions saveOptions;

		PdfDocumentWriter(List<List<SizedElement>> pages, OutputStream stream, PdfSaveOptions saveOptions)
		{
			super(stream);
			this.pages = pages;
			this.saveOptions = saveOptions;
		}

		@Override
		public void writeTo(BaseStream stream)
		{
			writePdf(pages, stream, saveOptions);
		}
	}

	void setTitle(String value)
	{
		// Passes the title value to the renderer's writePages.
		this.renderer.writePages(value);
	}
}
