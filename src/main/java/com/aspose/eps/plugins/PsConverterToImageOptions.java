package com.aspose.eps.plugins;

import com.aspose.xps.rendering.SmoothingMode;
import com.aspose.page.ImageFormat;

import java.awt.Dimension;

/**
 * Encapsulates options and data used for PS/EPS conversion to Image.
 */
public class PsConverterToImageOptions extends PsConverterOptions {
	//-----------------------------------------------
	private ImageFormat imageFormat;
	private Dimension size;
	private int resolution;
	private SmoothingMode smoothingMode;

	/**
	 * Creates an instance of PsConverterToImageOptions class.
	 */
	public PsConverterToImageOptions() { this(ImageFormat.PNG); }

	/**
	 * Creates an instance of PsConverterToImageOptions class.
	 */
	public PsConverterToImageOptions(ImageFormat imageFormat) {
		this.imageFormat = imageFormat;
		// Resolution defaults to 96. Size and smoothing mode stay null until set.
		this.resolution = 96;
	}

	/**
	 * Creates an instance of PsConverterToImageOptions class.
	 */
	public PsConverterToImageOptions(Dimension size) {
		// Chains to the format constructor so the PNG and 96 defaults still apply.
		this(ImageFormat.PNG);
		setSize(size);
	}

	/**
	 * Creates an instance of PsConverterToImageOptions class.
	 */
	public PsConverterToImageOptions(ImageFormat imageFormat, Dimension size) {
		this(imageFormat);
		setSize(size);
	}

	@Override
	public final String getOperationName() { return "Convert PS/EPS to Image"; }

	/**
	 * Gets or sets a format of the resulting image. Default value is ImageFormat.PNG.
	 */
	public ImageFormat getImageFormat() { return imageFormat; }
	public void setImageFormat(ImageFormat value) { imageFormat = value; }

	/**
	 * Gets or sets the size of image. Default value is null.
	 */
	public Dimension getSize() { return size; }
	/**
	 * The Dimension is stored by reference, so later changes to it affect these options.
	 */
	public void setSize(Dimension value) { size = value; }

	/**
	 * Gets or sets the resolution of image. Default value is 96.
	 */
	public int getResolution() { return resolution; }
	/**
	 * No range check here, unlike the JPEG quality level.
	 */
	public void setResolution(int value) { resolution = value; }

	/**
	 * Gets or sets the smoothing mode for internal image rendering. Default value is null.
	 */
	public SmoothingMode getSmoothingMode() { return smoothingMode; }
	public void setSmoothingMode(SmoothingMode value) { smoothingMode = value; }
}
