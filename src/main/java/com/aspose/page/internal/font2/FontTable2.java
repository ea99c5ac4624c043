package com.aspose.page.internal.font2;

/**
 * Base class for TrueType table
 */
class FontTable2 
{
	/**
	 * Creates Font table object.
	 */
	public FontTable2()
	{
		// params, byteTable and metrics are set by field initializers; style stays null until
		// setStyle is called.
		super();
	}
	
    /**
     * Creates Font table object.
     * @param source glyph table source
     */
	public FontTable2(SourceInfo source)
	{
		// Chains to the no-argument constructor, so the field initializers run before source is
		// assigned.
		this();
		this.source = source;
	}
    
    /**
     * Font params
     */
	protected FontParams params = new FontParams();

	/**
	 * Font structure description
	 */
	protected StyleInfo style = null;
	
    /**
     * Byte string helper table
     */
	protected ByteTable byteTable = new ByteTable();

	/**
	 * Font metric values
	 */
	protected MetricsInfo metrics = new MetricsInfo();
	
	/**
	 * Internal parameters of the font splited by several tables
	 */	    
    protected SourceInfo source;
	
	/**
	 * Style info object.
	 */    
    public StyleInfo getStyle() 
    { 
    	// Null unless setStyle was called.
    	return style; 
    }
	
    /**
     * Sets style info elements.
     * @param value Style info object
     */
	void setStyle(StyleInfo value)
    { 
    	style = value; 
    }
	
	/**
	 * Metrics info object.
	 */
	public MetricsInfo getMetrics()
	{
		// Returns the held object itself, so changes made by a caller are seen by this table.
		return metrics;
	}
	
	/**
	 * Byte string helper table info object.
	 */
	public ByteTable getByteTable()
	{
		return byteTable;
	}
	
    /**
     * Font source info object.
     */
	SourceInfo getSource()
	{
	    return source;
	}

    /**
     * Font subset parameters.
     */
    public FontParams getParams()
    {
    	return params;
    }
}
