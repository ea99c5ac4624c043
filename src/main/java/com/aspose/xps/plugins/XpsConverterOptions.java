package com.aspose.xps.plugins;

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

/** Represents a class that contains property settings for any XpsConverter operation. */
public class XpsConverterOptions implements IDataContainer, IPluginOptions, ISaveInstruction {

	/**
	 * This is the default JPEG quality. The setter enforces the inclusive range 0 to 100.
	 */
	private int jpegQualityLevel = 95;
    private List<IDataSource> dataCollection;
    private List<IDataSource> saveTargetsCollection;
	
	/**
     * Initializes a new instance of the XpsConverterOptions class.
     */
    XpsConverterOptions()
    {
    	dataCollection = new ArrayList<IDataSource>();
    	saveTargetsCollection = new ArrayList<IDataSource>();
    }

    /**
     * Returns the data collection.
     */
    public final List<IDataSource> getDataCollection()
    {
        // Returns the live list, so changes made through it affect the conversion.
        return dataCollection;
    }

    /**
     * Adds data to the data collection.
     */
    public final void addDataSource(IDataSource dataSource)
    {
        // Inputs and save targets are matched by position, so add them in the same order.
        dataCollection.add(dataSource);
    }

    /**
     * Returns the save targets collection.
     */
    public final List<IDataSource> getSaveTargetsCollection()
    {
        return saveTargetsCollection;
    }

    /**
     * Adds data to the save targets collection.
     */
    public final void addSaveDataSource(IDataSource saveDataSource)
    {
        saveTargetsCollection.add(saveDataSource);
    }
    
    /**
     * Returns operation name.
     *
     * @return Operation name.
     */
    public String getOperationName()
    {
        return "Convert XPS";
    }

    /**
     * Jpeg quality level (0-100).
     */
    public int getJpegQualityLevel(){ return jpegQualityLevel; }
    
    public void setJpegQualityLevel(int value)
    {
        // Both 0 and 100 are accepted. A value outside the range throws and leaves the current
        // level unchanged.
        if (value < 0 || value > 100)
        {
            throw new IllegalArgumentException("Invalid value for JpegQualityLevel option.");
        }
        jpegQualityLevel = value;
    }

    /**
     * Opens an input stream.
     *
     * @return InputStream.
     */
    final InputStream openInputStream(int i) throws Exception
    {
    	InputStream stream;
        // data type 0 is a file, 1 is a stream
        switch (dataCollection.get(i).getDataType())
        {
            case 0:
                stream = new FileInputStream(((FileDataSource)dataCollection.get(i)).getPath());
                break;
            case 1:
                stream = ((StreamDataSource)dataCollection.get(i)).getInputStream();
                break;
            default:
                throw new IllegalArgumentException("Unsupported DataType.");
        }

        return stream;
    }

    /**
     * Opens an output stream.
     *
     * @return OutputStream.
     */
    final OutputStream openOutputStream(int i) throws IOException
    {
    	OutputStream stream;
        // Uses the same type codes as the input. A file target creates or truncates the file at
        // its path.
        switch (saveTargetsCollection.get(i).getDataType())
        {
            case 0:
                stream = new FileOutputStream(((FileDataSource)saveTargetsCollection.get(i)).getPath());
                break;
            case 1:
                stream = ((StreamDataSource)saveTargetsCollection.get(i)).getOutputStream();
                break;
            default:
                throw new IllegalArgumentException("Unsupported DataType.");
        }

        return stream;
    }
	
}
