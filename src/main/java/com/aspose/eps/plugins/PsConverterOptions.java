package com.aspose.eps.plugins;

import com.aspose.page.plugins.DataType;
import com.aspose.page.plugins.FileDataSource;
import com.aspose.page.plugins.IDataContainer;
import com.aspose.page.plugins.IDataSource;
import com.aspose.page.plugins.IPluginOptions;
import com.aspose.page.plugins.ISaveInstruction;
import com.aspose.page.plugins.StreamDataSource;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates options and data used for PS/EPS processing.
 */
public class PsConverterOptions implements IDataContainer, IPluginOptions, ISaveInstruction {	
	//-----------------------------------------------
	private List<Exception> exceptions = new ArrayList<Exception>();
	/**
	 * Inputs and save targets are paired by index, not by name.
	 */
	private List<IDataSource> dataCollection = new ArrayList<IDataSource>();
	private List<IDataSource> saveTargetsCollection = new ArrayList<IDataSource>();

	//-----------------------------------------------
	private int jpegQualityLevel = 100;
	/**
	 * Copied into the save options, which decide whether errors are collected or thrown.
	 */
	private boolean supressErrors;
	private String[] additionalFontsFolders;
	private boolean debug;

	//-----------------------------------------------
	/**
	 * Creates an instance of PsConverterOptions class.
	 */
	PsConverterOptions() {
	}

	@Override
	public final List<IDataSource> getDataCollection() { return dataCollection; }

	@Override
	public final void addDataSource(IDataSource value) { dataCollection.add(value); }

	@Override
	public final List<IDataSource> getSaveTargetsCollection() { return saveTargetsCollection; }

	@Override
	public final void addSaveDataSource(IDataSource saveDataSource) { saveTargetsCollection.add(saveDataSource); }

	public String getOperationName() { return "Convert PS/EPS"; }

	/**
	 * Gets a value indicating whether conversion process will suppress any errors if encountered,
	 * or throw an exception.
	 */
	public boolean isSupressErrors() { return supressErrors; }

	/**
	 * Sets a value indicating whether conversion process will suppress any errors if encountered,
	 * or throw an exception.
	 */
	public void setSupressErrors(boolean value) { supressErrors = value; }

	/**
	 * Gets a list of exceptions if any exception encountered while encoding.
	 */
	public List<Exception> getExceptions() { return exceptions; }
	/**
	 * Package-private. The converter swaps in the save options' list, so errors recorded while
	 * saving show up through getExceptions.
	 */
	void setExceptions(List<Exception> exceptions) { this.exceptions = exceptions; }

	/**
	 * Indicates whether debug mode is enabled or not.
	 */
	public boolean isDebug() { return debug; }

	/**
	 * Indicates whether debug mode is enabled or not.
	 */
	public void setDebug(boolean value) { debug = value; }

	/**
	 * Gets or sets the collection of additional fonts folders.
	 */
	public String[] getAdditionalFontsFolders() { return additionalFontsFolders; }
	public void setAdditionalFontsFolders(String[] additionalFontsFolders) { this.additionalFontsFolders = additionalFontsFolders; }

	/**
	 * Gets or sets a quality value for Jpeg encoder.
	 */
	public int getJpegQualityLevel() { return jpegQualityLevel; }
	/**
	 * The range is 0 to 100 inclusive, and the default is 100. Out-of-range values leave the old
	 * value unchanged.
	 */
	public void setJpegQualityLevel(int value) {
		if ((value < 0) || (value > 100))
			throw new IllegalArgumentException("Invalid value for JpegQualityLevel option.");
		jpegQualityLevel = value;
	}

	//-----------------------------------------------
	final InputStream openInputStream(int dataSourceIndex) throws IOException {
		// A file source opens a new stream on every call, which the caller must close. A stream
		// source returns the caller's own stream.
		switch (getDataCollection().get(dataSourceIndex).getDataType()) {
		case DataType.File:
			return new FileInputStream(((FileDataSource) getDataCollection().get(dataSourceIndex)).getPath());
		case DataType.Stream:
			return ((StreamDataSource) getDataCollection().get(dataSourceIndex)).getInputStream();
		default:
			throw new IllegalArgumentException("Unsupported DataType.");
		}
	}

	final OutputStream openOutputStream (int dataSourceIndex) throws IOException {
		switch (getSaveTargetsCollection().get(dataSourceIndex).getDataType()) {
		case DataType.File:
			// Creates the file, or truncates an existing one, as soon as this is called.
			return new FileOutputStream(((FileDataSource) getSaveTargetsCollection().get(dataSourceIndex)).getPath());
		case DataType.Stream:
			return ((StreamDataSource) getSaveTargetsCollection().get(dataSourceIndex)).getOutputStream();
		default:
			throw new IllegalArgumentException("Unsupported DataType.");
		}
	}
}
