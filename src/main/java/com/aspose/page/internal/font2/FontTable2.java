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

    private PrivateDict privateDict;
    private CffCharset charset;
    private FontTable2[] fdArray = new FontTable2[0];
    private final ByteTable encoding = new ByteTable();
    private final ByteTable stringOffsets = new ByteTable();
    private final ByteTable stringData = new ByteTable();
    private final ByteTable headerInfo = new ByteTable();

    /** The Top DICT values (the same as getParams). */
    public FontParams getFontParams()
    {
        return params;
    }

    /** The Private DICT values; null when the font has none. */
    public PrivateDict getPrivateDict()
    {
        return privateDict;
    }

    public void setPrivateDict(PrivateDict value)
    {
        privateDict = value;
    }

    /** The charset: the string id or CID of each glyph. */
    public CffCharset getCharset()
    {
        return charset;
    }

    void setCharset(CffCharset value)
    {
        charset = value;
    }

    /** The font DICTs of a CIDFont; empty for other fonts. */
    public FontTable2[] getFdArray()
    {
        return fdArray;
    }

    void setFdArray(FontTable2[] value)
    {
        fdArray = value;
    }

    public ByteTable getEncoding()
    {
        return encoding;
    }

    /** The String INDEX. */
    public ByteTable getStringOffsets()
    {
        return stringOffsets;
    }

    public ByteTable getStringData()
    {
        return stringData;
    }

    /** The Name INDEX. */
    public ByteTable getHeaderInfo()
    {
        return headerInfo;
    }

    private final ByteTable fdSelect = new ByteTable();

    /** The font DICT index of each glyph of a CIDFont. */
    public ByteTable getFdSelect()
    {
        return fdSelect;
    }

    /** The String INDEX (the same as getStringOffsets). */
    public ByteTable getOffsets()
    {
        return stringOffsets;
    }

    /** The charset as string ids, one per glyph. */
    public CffStringIndex getStrings()
    {
        return new CffStringIndex(charset != null ? charset.glyphIndexes : new int[0]);
    }
}
