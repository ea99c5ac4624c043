/*
 * Holds the settings shared by raster image export: page selection, resolution, smoothing, text
 * and interpolation modes, output size, batch size and before-page-saving handlers. Subclasses
 * supply a file extension and a format code. Static helpers turn each rendering enum into a fixed
 * integer code. toRenderOptions builds an XpsRenderingOptions with the page numbers, this object's
 * option flag, text preservation switched off, and the registered handlers.
 */
package com.aspose.xps.rendering;

import com.aspose.page.IMultiPageSaveOptions;
import com.aspose.page.ProductHelper;
import com.aspose.page.SaveOptions;
import com.aspose.xps.features.EventBasedModifications.BeforePageSavingEventHandler;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class for image save options.
 */
public abstract class ImageSaveOptions extends SaveOptions implements IMultiPageSaveOptions, IEventBasedModificationOptions, IPipelineOptions {

	/**
	 * Null until set; the setter stores the caller's array itself, so later changes to that array
	 * show through here and in toRenderOptions.
	 */
	private int[] pageNumbers;
	private float resolution = 96;
	private SmoothingMode smoothingMode = SmoothingMode.HighQuality;
	private TextRenderingHint textRenderingHint = TextRenderingHint.AntiAliasGridFit;
	private InterpolationMode interpolationMode = InterpolationMode.HighQualityBicubic;
	/**
	 * Starts as a zero-size Dimension, and the setter swaps null for a new zero-size one, so this
	 * field is never null.
	 */
	private Dimension imageSize = new Dimension();
	private int batchSize = 10;
	private final List<BeforePageSavingEventHandler> beforePageSavingEventHandlers =
		new ArrayList<BeforePageSavingEventHandler>();

	public ImageSaveOptions() {
		// Marks this instance as flagged; toRenderOptions later copies this flag state onto the
		// rendering options it builds.
		ProductHelper.setOptionFlag(this, true);
	}

	@Override
	public int[] getPageNumbers() {
		return pageNumbers;
	}

	@Override
	public void setPageNumbers(int[] value) {
		pageNumbers = value;
	}

	public float getResolution() {
		return resolution;
	}

	public void setResolution(float value) {
		resolution = value;
	}

	public SmoothingMode getSmoothingMode() {
		return smoothingMode;
	}

	public void setSmoothingMode(SmoothingMode value) {
		smoothingMode = value;
	}

	public TextRenderingHint getTextRenderingHint() {
		return textRenderingHint;
	}

	public void setTextRenderingHint(TextRenderingHint value) {
		textRenderingHint = value;
	}

	public InterpolationMode getInterpolationMode() {
		return interpolationMode;
	}

	public void setInterpolationMode(InterpolationMode value) {
		interpolationMode = value;
	}

	public Dimension getImageSize() {
		return imageSize;
	}

	public void setImageSize(Dimension value) {
		imageSize = value == null ? new Dimension() : value;
	}

	@Override
	public int getBatchSize() {
		return batchSize;
	}

	@Override
	public void setBatchSize(int value) {
		batchSize = value;
	}

	@Override
	public List<BeforePageSavingEventHandler> getBeforePageSavingEventHandlers() {
		return beforePageSavingEventHandlers;
	}

	abstract String fileExtension();

	abstract int formatCode();

	/**
	 * Each code equals the constant's declaration position, so HighQuality maps to 2. A null mode
	 * throws NullPointerException from the switch. The same pattern holds for the two helpers
	 * below, where AntiAliasGridFit maps to 3 and HighQualityBicubic to 7.
	 */
	static int smoothingModeCode(SmoothingMode mode) {
		switch (mode) {
			case Default: return 0;
			case HighSpeed: return 1;
			case HighQuality: return 2;
			case None: return 3;
			case AntiAlias: return 4;
			default: return 0;
		}
	}

	static int textRenderingHintCode(TextRenderingHint hint) {
		switch (hint) {
			case SystemDefault: return 0;
			case SingleBitPerPixelGridFit: return 1;
			case SingleBitPerPixel: return 2;
			case AntiAliasGridFit: return 3;
			case AntiAlias: return 4;
			case ClearTypeGridFit: return 5;
			default: return 0;
		}
	}

	static int interpolationModeCode(InterpolationMode mode) {
		switch (mode) {
			case Default: return 0;
			case Low: return 1;
			case High: return 2;
			case Bilinear: return 3;
			case Bicubic: return 4;
			case NearestNeighbor: return 5;
			case HighQualityBilinear: return 6;
			case HighQualityBicubic: return 7;
			default: return 0;
		}
	}

	XpsRenderingOptions toRenderOptions() {
		XpsRenderingOptions options = new XpsRenderingOptions();
		options.setPageNumbers(pageNumbers);
		ProductHelper.setOptionFlag(options, ProductHelper.isOptionSet(this));
		// Image output never keeps text, whatever the caller wants, unlike the PDF options, which
		// forward their own setting.
		options.preserveText(false);
		// Appends each registered handler in registration order, so handlers added after this call
		// do not reach the returned options.
		for (BeforePageSavingEventHandler handler : getBeforePageSavingEventHandlers()) {
			options.getBeforePageSavingEventHandlers().add(handler);
		}
		return options;
	}
}
