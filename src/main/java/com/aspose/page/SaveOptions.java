package com.aspose.page;

import com.aspose.page.internal.runtime.ArgumentException;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a basic settings class for saving documents.
 **/

public class SaveOptions {
	
	/**
	 * Indicates if exceptions will be suppressed.
	 */
	private boolean supressErrors = true;

	/**
	 * Holds the page size.
	 */
	private Dimension size;

	/**
	 * Exceptions container.
	 */
	private List<Exception> exceptions = new ArrayList<Exception>();

	/**
	* Fonts directories to use along with the fonts loaded by default from system.
	**/
	private String[] additionalFontsFolders;

	/**
	 * Debug mode switch. True if debug mode is enabled.
	 */
	private boolean debug = false;

	/**
	 * The 0..100 range is enforced only by setJpegQualityLevel; the default of 75 lies inside it.
	 */
	private int jpegQualityLevel = 75;
	
	/**
	 * Internal flag.
	 */
	private boolean internalFlag = false;
	
	/**
	 * True if font's are to be converted to TTF else Type 0
	 */
	private boolean convertFontsToTTF = true;
	
	/**
	 * Initializes new instance of the class.
	 */
	public SaveOptions() {
	}

	/**
	 * Initializes new instance of the class.
	 * 
	 * @param supressErrors
	 *            Indicates is exceptions should be suppressed.
	 */
	public SaveOptions(boolean supressErrors) {
		// Constructors that take no flag leave supressErrors at true.
		this.supressErrors = supressErrors;
	}

	/**
	 * Initializes new instance of SaveOptions.
	 *
	 **/
	public SaveOptions(Dimension _size)
	{
		// The Dimension reference is stored as given, and null is accepted.
		size = _size;
	}

	/**
	 * Initializes new instance of SaveOptions.
	 *
	 **/
	public SaveOptions(boolean supressErrors, Dimension _size)
	{
		this.supressErrors = supressErrors;
		size = _size;
	}
	
	/**
	 * Indicates should exceptions be suppressed.
	 */
	public boolean isSupressErrors() {
		return supressErrors;
	}

	/**
	 * Indicates should exceptions be suppressed or not.
	 * 
	 * @param supressErrors
	 *            True is exception should be suppressed. False otherwise.
	 */
	public void setSupressErrors(boolean supressErrors) {
		this.supressErrors = supressErrors;
	}

	/**
	 * Gets page size - width and height.
	 * 
	 * @return Page size.
	 */
	public Dimension getSize() {
		return size;
	}

	/**
	 * Sets page size.
	 *
	 * @param size Page size.
	 */
	public void setSize(Dimension _size) {
		size = _size;
	}

	/**
	 * Gets list of occured exceptions.
	 * 
	 * @return List of occuered exceptions.
	 */
	public List<Exception> getExceptions() {
		// This returns the live list, so callers that add to it or clear it change this object's
		// own list.
		return exceptions;
	}

	/**
	 * Gets debug mode flag.
	 * 
	 * @return Debug mode flag.
	 */
	public boolean isDebug() {
		return debug;
	}

	/**
	 * Sets debug mode flag.
	 * 
	 * @param debug Debug mode flag.
	 */
	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * Returns  setting for selecting of font type
	 * @return returns true if font's are to be converted to TTF else Type 0
	 */
	public boolean getConvertFontsToTTF()
	{
		return convertFontsToTTF;
	}

	/**
	 * Sets value for selection of font type
	 * @param value Set Convert font to TTF
	 **/
	public void setConvertFontsToTTF(boolean value)
	{
		convertFontsToTTF = value;
	}

	/**
	 * Gets array of additional fonts folders.
	 * @return array of additional fonts folders
	 */
	public String[] getAdditionalFontsFolders() {
		// The array is returned as stored, not copied.
		return additionalFontsFolders;
	}

	/**
	 * Sets array of additional fonts folders.
	 * 
	 * @param fontsFolders Array of additional fonts folders.
	 */
	public void setAdditionalFontsFolders(String[] fontsFolders) {
		additionalFontsFolders = fontsFolders;
	}

	/**
	 * Gets JPEG images quality level setting.
	 * JPEG quality level varies within the range [0..100].
	 * Default value is 75.
	 * @return JPEG quality level.
	 */
	public int getJpegQualityLevel() {
		return jpegQualityLevel;
	}

	/**
	 * Sets JPEG quality level.
	 * JPEG quality level varies within the range [0..100]; values out of
	 * this range are rejected with an exception.
	 * Default value is 75.
	 * @param value JPEG quality level.
	 */
	public void setJpegQualityLevel(int value) {
		// Both 0 and 100 are accepted. A value such as -1 or 101 throws ArgumentException and
		// leaves the previous level in place.
		if (value < 0 || value > 100) {
			throw new ArgumentException("Invalid value for JpegQualityLevel option.");
		}
		jpegQualityLevel = value;
	}

	boolean isInternalFlag()
	{
		return internalFlag;
	}
	
	void setInternalFlag(boolean value)
	{
		internalFlag = value;
	}

}
