/*
 * Collects PDF export settings and turns them into two objects. toPageSettings builds the writer's
 * PdfWriterOptions: outline, compression, JPEG quality, conformance and encryption.
 * toRenderOptions builds XpsRenderingOptions with the page numbers, text preservation and
 * before-page-saving handlers. Private switch helpers turn the enum settings into integer codes
 * and throw on unmapped values. Both builders read the fields at call time, so setters must run
 * before either call.
 */
package com.aspose.xps.rendering;

import com.aspose.page.IMultiPageSaveOptions;
import com.aspose.page.ProductHelper;
import com.aspose.page.SaveOptions;
import com.aspose.page.internal.pdfwriter.PdfWriterDefaults;
import com.aspose.page.internal.pdfwriter.PdfWriterOptions;
import com.aspose.xps.features.EventBasedModifications.BeforePageSavingEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>PDF</b> save options.
 */
public class PdfSaveOptions extends SaveOptions implements IMultiPageSaveOptions, IEventBasedModificationOptions, IPipelineOptions, IXpsTextConversionOptions {

	private int[] pageNumbers;
	/**
	 * Stored as the caller gives it; toPageSettings passes one more than this, so the default 10
	 * reaches the writer as 11.
	 */
	private int outlineTreeHeight = 10;
	private int outlineTreeExpansionLevel = 1;
	private PdfTextCompression textCompression = PdfTextCompression.Flate;
	private PdfImageCompression imageCompression = PdfImageCompression.Auto;
	private PdfConformance compliance = PdfConformance.Pdf15;
	/**
	 * Null means no encryption: toPageSettings then passes null to the writer instead of calling
	 * toInternal.
	 */
	private PdfEncryptionDetails encryptionDetails;
	/**
	 * Off by default; toRenderOptions forwards this value.
	 */
	private boolean preserveText = false;
	/**
	 * Only stored and returned here; neither builder below reads it.
	 */
	private SignatureOptions internalSettings;
	private int batchSize = 10;
	private final List<BeforePageSavingEventHandler> beforePageSavingEventHandlers =
		new ArrayList<BeforePageSavingEventHandler>();

	public PdfSaveOptions() {
		// Sets the inherited JPEG quality to 95, which toPageSettings reads back through
		// getJpegQualityLevel.
		setJpegQualityLevel(95);
	}

	@Override
	public int[] getPageNumbers() {
		return pageNumbers;
	}

	@Override
	public void setPageNumbers(int[] value) {
		pageNumbers = value;
	}

	public int getOutlineTreeHeight() {
		return outlineTreeHeight;
	}

	public void setOutlineTreeHeight(int value) {
		outlineTreeHeight = value;
	}

	public int getOutlineTreeExpansionLevel() {
		return outlineTreeExpansionLevel;
	}

	public void setOutlineTreeExpansionLevel(int value) {
		outlineTreeExpansionLevel = value;
	}

	public PdfTextCompression getTextCompression() {
		return textCompression;
	}

	public void setTextCompression(PdfTextCompression value) {
		textCompression = value;
	}

	public PdfImageCompression getImageCompression() {
		return imageCompression;
	}

	public void setImageCompression(PdfImageCompression value) {
		imageCompression = value;
	}

	PdfConformance getCompliance() {
		return compliance;
	}

	void setCompliance(PdfConformance compliance) {
		this.compliance = compliance;
	}

	public PdfEncryptionDetails getEncryptionDetails() {
		return encryptionDetails;
	}

	public void setEncryptionDetails(PdfEncryptionDetails value) {
		encryptionDetails = value;
	}

	@Override
	public boolean preserveText() {
		return preserveText;
	}

	@Override
	public void preserveText(boolean value) {
		preserveText = value;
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

	SignatureOptions getInternalSettings() {
		return internalSettings;
	}

	void setInternalSettings(SignatureOptions internalSettings) {
		this.internalSettings = internalSettings;
	}

	/**
	 * Each call builds a fresh PdfWriterOptions and a fresh PdfWriterDefaults, so results from
	 * earlier calls do not change when these options are edited later. Start offset 0 and the
	 * enabled flag are fixed, not configurable.
	 */
	PdfWriterOptions toPageSettings() {
		PdfWriterOptions pageSettings = new PdfWriterOptions();
		pageSettings.setOutlineTreeHeight(outlineTreeHeight + 1);
		pageSettings.setOutlineTreeExpansionLevel(outlineTreeExpansionLevel);
		pageSettings.setTextCompression(textCompressionCode(textCompression));
		pageSettings.setImageCompression(imageCompressionCode(imageCompression));
		pageSettings.setJpegQuality(getJpegQualityLevel());
		pageSettings.setCompliance(complianceCode(compliance));
		pageSettings.setDefaults(new PdfWriterDefaults());
		// Non-null details are converted on every call, so a null algorithm in them throws here.
		pageSettings.setEncryption(encryptionDetails == null ? null : encryptionDetails.toInternal());
		pageSettings.setStartOffset(0L);
		pageSettings.setEnabled(true);
		return pageSettings;
	}

	/**
	 * Codes follow the declaration order, None 0 through Flate 3, so the default Flate gives 3. A
	 * null value throws NullPointerException from the switch.
	 */
	private static int textCompressionCode(PdfTextCompression compression) {
		switch (compression) {
			case None: return 0;
			case Rle: return 1;
			case Lzw: return 2;
			case Flate: return 3;
			default: throw new IllegalArgumentException("Invalid value: PdfTextCompression");
		}
	}

	/**
	 * Codes follow the declaration order, Auto 0 through Jpeg 6, so the default Auto gives 0.
	 */
	private static int imageCompressionCode(PdfImageCompression compression) {
		switch (compression) {
			case Auto: return 0;
			case None: return 1;
			case Rle: return 2;
			case Flate: return 3;
			case LzwBaselinePredictor: return 4;
			case LzwOptimizedPredictor: return 5;
			case Jpeg: return 6;
			default: throw new IllegalArgumentException("Invalid value: PdfImageCompression");
		}
	}

	/**
	 * Only Pdf15, PdfA1a and PdfA1b are mapped, to 0, 1 and 2. Any other conformance value makes
	 * toPageSettings throw IllegalArgumentException.
	 */
	private static int complianceCode(PdfConformance conformance) {
		switch (conformance) {
			case Pdf15: return 0;
			case PdfA1a: return 1;
			case PdfA1b: return 2;
			default: throw new IllegalArgumentException("Invalid value: PdfCompliance");
		}
	}

	XpsRenderingOptions toRenderOptions() {
		XpsRenderingOptions options = new XpsRenderingOptions();
		options.setPageNumbers(pageNumbers);
		ProductHelper.setOptionFlag(options, ProductHelper.isOptionSet(this));
		// Passes the caller's choice through, unlike ImageSaveOptions, which always sends false.
		options.preserveText(preserveText);
		for (BeforePageSavingEventHandler handler : getBeforePageSavingEventHandlers()) {
			options.getBeforePageSavingEventHandlers().add(handler);
		}
		return options;
	}
}
