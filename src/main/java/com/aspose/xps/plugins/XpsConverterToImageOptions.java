package com.aspose.xps.plugins;

import com.aspose.page.ImageFormat;
import com.aspose.xps.rendering.SmoothingMode;

import java.awt.Dimension;

/** Represents a class that contains property settings for <i>XPS to Image</i> converter operation. */
public class XpsConverterToImageOptions extends XpsConverterOptions {

	/**
	 * The defaults are PNG format and resolution 96. Page numbers, size and smoothing mode stay
	 * null until set, and the converter keeps the save options defaults for a null size or
	 * smoothing mode.
	 */
	private ImageFormat imageFormat = ImageFormat.PNG;
    private int[] pageNumbers;
    private Dimension size;
    private int resolution = 96;
    private SmoothingMode smoothingMode;
	
    /**
     * Initializes a new instance of the XpsConverterToImageOptions class.
     */
    public XpsConverterToImageOptions()
    {
    	super();
    }

    /**
     * Initializes a new instance of the XpsConverterToImageOptions class with specified image format.
     *
     * @param imageFormat Output image format.
     */
    public XpsConverterToImageOptions(ImageFormat imageFormat)
    {
    	super();
        // A null format is stored as is and fails only when the converter compares it.
        this.imageFormat = imageFormat;
    }

    /**
     * Initializes a new instance of the XpsConverterToImageOptions class with specified size in pixels for the output images.
     *
     * @param size Size in pixels for the output images.
     */
    public XpsConverterToImageOptions(Dimension size)
    {
    	super();
        // Goes through setSize, which stores the value without any check.
        setSize(size);
    }

    /**
     * Initializes a new instance of the XpsConverterToImageOptions class with specified image format and size in pixels for the output images.
     *
     * @param imageFormat Output image format.
     * @param size Size in pixels for the output images.
     */
    public XpsConverterToImageOptions(ImageFormat imageFormat, Dimension size)
    {
    	super();
        this.imageFormat = imageFormat;
        setSize(size);
    }
    
    /**
     * Returns operation name.
     *
     * @return Operation name.
     */
    public final String getOperationName()
    {
        return "Convert XPS to Image";
    }

    /**
     * Output image format.
     *
     */
    public ImageFormat getImageFormat() { return imageFormat; }
    
	public void setImageFormat(ImageFormat imageFormat) {
		this.imageFormat = imageFormat;
	}

    
    /**
     * Size in pixels for the output images.
     *
     */
    public Dimension getSize() { return size; }
    
	public void setSize(Dimension size) {
		this.size = size;
	}

	
    /**
     * Resolution for the output image. The default value is 96.
     *
     */
    public int getResolution() { return resolution; }
    
	/**
	 * There is no range check; the value is passed to the image save options as given.
	 */
	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

    /**
     * Quality of text anti-aliasing.
     *
     */
    public SmoothingMode getSmoothingMode() { return smoothingMode; }
    
	public void setSmoothingMode(SmoothingMode smoothingMode) {
		this.smoothingMode = smoothingMode;
	}

    /**
     * Specifies the page numbers to convert.
     *
     */
    public int[] getPageNumbers() { return pageNumbers; }
    
	/**
	 * The array is stored, not copied, so later changes the caller makes to it show up in the
	 * conversion.
	 */
	public void setPageNumbers(int[] pageNumbers) {
		this.pageNumbers = pageNumbers;
	}
	
}
