/*
 * Renders pages to PostScript by forwarding drawing, state and page calls to an ApsDevice, which
 * collects each page as a list of elements. Output is wrapped in a CountingOutputStream so
 * getDataSize can report the bytes written. endDocument ends the renderer's document, flattens the
 * collected pages into one array for PsSaver.save, then empties the page lists. It writes
 * directly, not through a StreamRunner job. Copies made by create share the output stream and hold
 * their own renderer copy.
 */
package com.aspose.xps.rendering;

import com.aspose.eps.PsSaver;
import com.aspose.eps.device.PsSaveOptions;
import com.aspose.page.ITrFont;
import com.aspose.page.PageCanvas;
import com.aspose.page.PageCursor;
import com.aspose.page.PageNavigator;
import com.aspose.page.SaveOptions;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.l831.CountingOutputStream;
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

@Deprecated
public class PsRenderDevice extends BaseRenderDevice implements PageCursor 
{
	/**
	 * Holds the drawing state and the collected pages; almost every public method forwards here
	 * unchanged.
	 */
	private ApsDevice renderer;
	private CountingOutputStream stream;
	
	public PsRenderDevice(OutputStream stream)
	{
		if (stream instanceof CountingOutputStream)
		{
			this.stream = (CountingOutputStream)stream;
		}
		else
		{
			this.stream = new CountingOutputStream(stream);
		}
		
		// There is no size overload, so the renderer always starts at its own default size.
		this.renderer = new ApsDevice();
	}
	
	public void renew()
	{
		renderer.renew();
	}
	
	protected PsRenderDevice(PsRenderDevice other)
	{
		super(other);
		
		this.renderer = new ApsDevice(other.renderer);
		this.stream = other.stream;
	}
	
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
		
		if (renderer.getPages() == null)
		{
			return;
		}
		
		try
		{
			// saveOptions must be a PsSaveOptions; a wrong type's ClassCastException is raised
			// inside the try and wrapped like any other failure.
			writePostScript(renderer.getPages(), stream, (PsSaveOptions)saveOptions);
		}
		catch(Exception e)
		{
			// Any failure is rethrown unchecked, and the page lists are then left uncleared.
			throw new RuntimeException("Cannot render APS as PostScript: ", e);
		}
		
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
		// Only another PsRenderDevice is accepted; any other PageNavigator throws
		// ClassCastException.
		PsRenderDevice outDevice = (PsRenderDevice)device;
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
	
	/**
	 * Named differently from the string overload, but it sets a page-number target through the
	 * same renderer call.
	 */
	public void setHyperlinkPage(int targetPageNumber)
	{
		renderer.setHyperlinkTarget(targetPageNumber);
	}

	public void addOutline(int level, String title)
	{
		renderer.addOutline(level, title);
	}
	
	public void addOutline(Point2D point, int level, String title)
	{
		renderer.addOutline(point, level, title);
	}
	
	public PageCanvas create()
	{
		// The copy is built from the current renderer before pushState is called on this one.
		PsRenderDevice result = new PsRenderDevice(this);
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
		// Reports bytes written so far through the counting stream, shared with any copies.
		return (stream != null) ? stream.getBytesWritten() : 0;
	}

	private static void writePostScript(List<List<SizedElement>> pages, OutputStream stream, PsSaveOptions saveOptions) throws Exception
	{
		int length = 0;
		for (List<SizedElement> page : pages)
		{
			// Element counts of all pages size the flattened array; pages of 3 and 2 elements give
			// 5 entries, in page order.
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
		
		// All elements are handed over in one call together with the options; any exception
		// propagates to endDocument, which wraps it.
		PsSaver.save(elements, stream, saveOptions, 0xff);
	}

	void setTitle(String value)
	{
		this.renderer.writePages(value);
	}
}
