/*
 * Collects drawing output for later conversion to PostScript by forwarding most drawing, page,
 * partition, outline and hyperlink calls to a private I7 object, which holds all graphics state
 * and the collected page content. Output happens only in endDocument, which takes the pages of I6l
 * items gathered by impl, flattens them into one array and writes them as PostScript to the stream
 * with the current save options. The stored page lists are then cleared. create copies the device,
 * and the copy shares the same output stream.
 */
package com.aspose.xps.rendering;

import com.aspose.eps.device.PsSaveOptions;
import com.aspose.page.Device;
import com.aspose.page.IMultiPageDevice;
import com.aspose.page.IMultiPartitionDevice;
import com.aspose.page.ITrFont;
import com.aspose.page.internal.l20I.I3I;
import com.aspose.page.internal.l8l.I6l;

import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.OutputStream;

@Deprecated
public class PsDevice extends DeviceXps implements IMultiPartitionDevice
{
	/**
	 * Holds size, background, opacity, stroke, paint, font, transform and clip, plus the per-page
	 * item lists that endDocument writes.
	 */
	private I7 impl;
	/**
	 * Shared with any copy made by create, so all copies write to the same target, and lIf reads
	 * its l1() value.
	 */
	private com.aspose.page.internal.l597.Il outputStream;

	/** Initializes a new instance of the PsDevice class.
		@param stream The stream where the document will be saved. */
	public PsDevice(OutputStream stream)
	{
		// A stream that is already an Il is used as is rather than wrapped a second time.
		if (stream instanceof com.aspose.page.internal.l597.Il)
			this.outputStream = (com.aspose.page.internal.l597.Il)stream;
		else this.outputStream = new com.aspose.page.internal.l597.Il(stream);
		this.impl = new I7();
	}

	/** Makes device ready for using after previous document handling.
		For reuse without disposing. */
	public void renew()
	{
		this.impl.renew();
	}
	protected PsDevice(PsDevice src)
	{
		super(src);
		// The copy gets its own I7 built from the source's impl, but it reuses the source's output
		// stream instance.
		this.impl = new I7(src.impl);
		this.outputStream = src.outputStream;
	}

	public void setSaveOptions(com.aspose.page.SaveOptions value)
	{
		super.setSaveOptions(value);
		// The options are kept both in the base class, where endDocument reads them as l1f, and in
		// impl.
		this.impl.setSaveOptions(value);
	}
	
	public java.awt.Dimension getSize()
	{
		return this.impl.getSize();
	}	

	public void setSize(java.awt.Dimension value)
	{ 
		this.impl.setSize(value);
	}

	public java.awt.Color getBackground()
	{
		return this.impl.getBackground();
	}
	public void setBackground(java.awt.Color value)
	{
		this.impl.setBackground(value);
	}

	public float getOpacity()
	{ 
		return this.impl.getOpacity();
	}

	public void setOpacity(float value)
	{
		this.impl.setOpacity(value);
	}

	public Stroke getStroke()
	{
		return this.impl.getStroke();
	}
	public void setStroke(Stroke value)
	{ 
		this.impl.setStroke(value);
	}

	public Paint getPaint()
	{ 
		return this.impl.getPaint();
	}
	public void setPaint(Paint value)
	{ 
		this.impl.setPaint(value);
	}

	public Paint getOpacityMask()
	{ 
		return this.impl.getOpacityMask();
	}

	public void setOpacityMask(Paint value)
	{ 
		this.impl.setOpacityMask(value);
	}

	public ITrFont getFont()
	{ 
		return this.impl.getFont();
	}

	public void setFont(ITrFont value)
	{ 
		this.impl.setFont(value);
	}

	public void startDocument()
	{
		this.impl.startDocument();
	}

	public void endDocument()
	{
		this.impl.endDocument();

		// When impl has no page list, endDocument writes nothing and returns quietly.
		if (this.impl.lif() == null)
			return;

		try
		{
			writePostScript(
					this.impl.lif(),
					this.outputStream,
					(PsSaveOptions)this.l1f);
		}
		catch (java.lang.Exception ex)
		{
			// Any failure while writing is rethrown unchecked with the cause attached, including a
			// failed cast of the options to PsSaveOptions, since that cast runs inside the try.
			throw new java.lang.RuntimeException("Cannot render APS as PostScript: ", ex);
		}

		// Each page list and then the outer list are emptied, so a later endDocument on the same
		// impl does not write these items again.
		for (java.util.List<I6l> page : this.impl.lif())
			page.clear();
		this.impl.lif().clear();
	}

	public void reset()
	{
		this.impl.reset();
	}

	public void initPageNumbers()
	{
		this.impl.initPageNumbers();
	}

	public boolean openPage(String title)
	{
		return this.impl.openPage(title);
	}

	public boolean openPage(float width, float height)
	{
		return this.impl.openPage(width, height);
	}

	public void closePage()
	{
		this.impl.closePage();
	}

	public void updatePageParameters(IMultiPageDevice device)
	{
		// The argument must be a PsDevice, because only its impl is passed on; any other device
		// type throws ClassCastException.
		this.impl.updatePageParameters(((PsDevice)device).impl);
	}

	public int getCurrentPageNumber()
	{
		return this.impl.getCurrentPageNumber();
	}

	public int getCurrentRelativePageNumber()
	{
		 return this.impl.getCurrentRelativePageNumber();
	}

	//IMultiPartitionDevice
	public void openPartition()
	{
		this.impl.openPartition();
	}

	public void closePartition()
	{
		this.impl.closePartition();
	}

	public void setHyperlinkTarget(String targetUri)
	{
		this.impl.setHyperlinkTarget(targetUri);
	}

	public void setHyperlinkTarget(int targetPageNumber)
	{
		this.impl.setHyperlinkTarget(targetPageNumber);
	}

	public void addOutline(int outlineLevel, String description)
	{
		this.impl.addOutline(outlineLevel, description);
	}

	public void addOutline(Point2D origin, int outlineLevel, String description)
	{
		this.impl.addOutline(origin, outlineLevel, description);
	}

	public Device create()
	{
		// The copy is taken before llf runs on this device's impl, so the clone holds the state as
		// it was before that call.
		PsDevice clone = new PsDevice(this);
		this.impl.llf();
		return clone;
	}

	public void dispose()
	{
		this.impl.dispose();
	}

	@Override
	void lif(I3I page, com.aspose.page.internal.l20I.I1l rect)
	{
		this.impl.lif(page, rect);
	}

	@Override
	public AffineTransform getTransform()
	{
		return this.impl.getTransform();
	}

	@Override
	public void setTransform(AffineTransform transform)
	{
		this.impl.setTransform(transform);
	}

	@Override
	public void transform(AffineTransform transform)
	{
		this.impl.transform(transform);
	}

	@Override
	public void translate(double x, double y)
	{
		this.impl.translate(x, y);
	}

	@Override
	public void rotate(double theta)
	{
		this.impl.rotate(theta);
	}

	@Override
	public void scale(double x, double y)
	{
		this.impl.scale(x, y);
	}

	@Override
	public void shear(double shx, double shy)
	{
		this.impl.shear(shx, shy);
	}

	@Override
	public void setClip(Shape clipPath)
	{
		this.impl.setClip(clipPath);
	}

	@Override
	public void draw(Shape path)
	{
		this.impl.draw(path);
	}

	@Override
	public void fill(Shape path)
	{
		this.impl.fill(path);
	}

	@Override
	public void drawString(String str, float x, float y)
	{
		ITrFont font = this.getFont();
		// The width passed on is the string's width in points under the current font, and no
		// borders are given. A font must be set before calling this.
		lif(str, x, y, font.getFont().getTextWidthPoints(str), null);
	}

	@Override
	void lif(String text, float x, float y, float width, com.aspose.page.internal.l8l.I24 borders)
	{
		this.impl.lif(text, x, y, width, borders);
	}

	@Override
	void lif(String text, float x, float y, float width, com.aspose.page.internal.l8l.I24 borders, boolean rtl)
	{
		this.impl.lif(text, x, y, width, borders, rtl);
	}

	@Override
	long lIf()
	{
		// Gives 0 when there is no output stream.
		if (this.outputStream != null)
			return this.outputStream.l1();

		return 0;
	}

	/**
	 * Counts the items across all pages first so the array can be sized exactly, then copies them
	 * page by page in order. For example, pages holding 3 and 2 items give an array of 5, with the
	 * first page's items at indices 0 to 2 and the second page's at 3 and 4.
	 */
	private static void writePostScript(java.util.List<java.util.List<I6l>> pages, OutputStream outputStream, PsSaveOptions options) throws Exception
	{
		int count = 0;
		for (java.util.List<I6l> page : pages)
			count += page.size();

		// flatten
		int index = 0;
		I6l[] items = new I6l[count];
		for (java.util.List<I6l> page : pages)
		{
			for (I6l item : page)
				items[index++]= item;
		}

		// All items go to the writer in a single call, with the options and the fixed value 255.
		com.aspose.eps.I4.lif(items, outputStream, (PsSaveOptions)options, 255);
		items = null;
	}
	void ll(String str)
	{
		this.impl.ll(str);
	}
}
