package com.aspose.xps.rendering;

import com.aspose.page.IMultiPageSaveOptions;
import com.aspose.page.SaveOptions;
import com.aspose.xps.features.EventBasedModifications.BeforePageSavingEventHandler;

import java.util.ArrayList;
import java.util.List;

/** 
 Represents RenderingOptions class, extends SaveOptions, implements IMultiPageSaveOptions, IEventBasedModificationOptions and IXpsTextConversionOptions
*/
public class XpsRenderingOptions extends SaveOptions implements IMultiPageSaveOptions, IEventBasedModificationOptions, IXpsTextConversionOptions
{
	/**
	 * Null by default. The getter and setter pass the same array through without copying it.
	 */
	private int[] pageNumbers;
	private RenderFormat format = RenderFormat.Other;
	private boolean fitToPage = false;
	private boolean renderImages = true;
	private boolean renderVectors = true;
	private boolean embedFonts = false;
	private boolean preserveText = false;
	private boolean compressImages = true;
	private boolean flipYAxis = false;
	private boolean fixedLinkBounds = false;
	/**
	 * Final, and returned as is by its getter: callers register handlers by adding to the returned
	 * list.
	 */
	private final List<BeforePageSavingEventHandler> beforeSaveHandlers = new ArrayList<BeforePageSavingEventHandler>();

	public int[] getPageNumbers()
	{
		return pageNumbers;
	}
	
	public void setPageNumbers(int[] value)
	{
		pageNumbers = value;
	}

	/** 
	 <code>Render format</code> property
	*/
	public RenderFormat getFormat()
	{
		return format;
	}
	public void setFormat(RenderFormat value)
	{
		this.format = value;
	}

	/** 
	 Represents information about fitting to page.
	*/
	public boolean isFitToPage()
	{
		return fitToPage;
	}
	public void setFitToPage(boolean value)
	{
		this.fitToPage = value;
	}
	
	/** 
	 Represents information about rendering images.
	*/
	public boolean isRenderImages()
	{
		return renderImages;
	}
	/**
	 * Package-private, so only this package can turn off image rendering, which is on by default.
	 */
	void setRenderImages(boolean value)
	{
		this.renderImages = value;
	}
	
	/** 
	 Represents information about rendering vectors.
	*/
	public boolean isRenderVectors()
	{
		return renderVectors;
	}
	/**
	 * Package-private, like setRenderImages; vector rendering is on by default.
	 */
	void setRenderVectors(boolean value)
	{
		this.renderVectors = value;
	}
	
	/** 
	 <code>EmbedFonts</code> property
	*/
	public boolean isEmbedFonts()
	{
		return embedFonts;
	}
	public void setEmbedFonts(boolean value)
	{
		this.embedFonts = value;
	}

	/**
	 * Getter and setter share one name, as IXpsTextConversionOptions requires.
	 */
	public boolean preserveText()
	{
		return preserveText;
	}

	public void preserveText(boolean value)
	{
		this.preserveText = value;
	}
	
	public List<BeforePageSavingEventHandler> getBeforePageSavingEventHandlers()
	{
		return beforeSaveHandlers;
	}
	
	/** 
	 <code>CompressImages</code> property
	*/	
	public boolean isCompressImages()
	{
		return compressImages;
	}
	public void setCompressImages(boolean value)
	{
		compressImages = value;
	}

	/**
	 * Whether page content is mirrored vertically (y growing upwards) when it is converted; off
	 * by default.
	 */
	public boolean flipYAxis()
	{
		return flipYAxis;
	}

	public void flipYAxis(boolean value)
	{
		this.flipYAxis = value;
	}

	/**
	 * Whether hyperlink areas get a fixed 10 x 10 box and zero-based page targets instead of the
	 * bounds of their elements; off by default.
	 */
	public boolean useFixedLinkBounds()
	{
		return fixedLinkBounds;
	}

	public void useFixedLinkBounds(boolean value)
	{
		this.fixedLinkBounds = value;
	}
}
