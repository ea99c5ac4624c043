/*
 * Plain mutable record of document, page and font settings, followed further down by font
 * dictionary entries. Each getter returns its stored field and each setter overwrites it, with no
 * validation, copying or links between fields. Only settings starts non-null; strings, arrays and
 * context start as null, numbers at zero and flags at false.
 */
package com.aspose.page.internal.font2;

class DocumentOptions
{
	/**
	 * Starts as an empty ItemHolder, so it can be used without a null check unless
	 * setSettings(null) is called.
	 */
	private ItemHolder settings = new ItemHolder();
	private String fontName;
	private String fontStyle;
	private String fontPath;
	/**
	 * Has no initial value, so getContext returns null until setContext is called.
	 */
	private ItemHolder context;
	private int pageCount;
	/**
	 * Arrays are kept by reference: editing the caller's array after setCoordinates also changes
	 * what getCoordinates returns, and the same holds for widths, heights and margins.
	 */
	private double[] coordinates;
	private double[] widths;
	private double[] heights;
	private double[] margins;
	/**
	 * Starts at 0, not 1; no default scale is applied here.
	 */
	private double scale;
	private int rotation;
	private int columns;
	private String pageLabel;
	private String prefix;
	private String suffix;
	private String separator;
	/**
	 * Starts false, as enabled does.
	 */
	private boolean visible;
	private int level;
	private int depth;
	private int index;
	private String marker;
	private boolean enabled;

	public DocumentOptions()
	{
	}

	public ItemHolder getSettings()
	{
		return settings;
	}

	public void setSettings(ItemHolder value)
	{
		this.settings = value;
	}

	public ItemHolder getContext()
	{
		return context;
	}

	public void setContext(ItemHolder value)
	{
		this.context = value;
	}

	public String getFontName()
	{
		return fontName;
	}

	public void setFontName(String value)
	{
		fontName = value;
	}

	public String getFontStyle()
	{
		return fontStyle;
	}

	public void setFontStyle(String value)
	{
		fontStyle = value;
	}

	public String getFontPath()
	{
		return fontPath;
	}

	public void setFontPath(String value)
	{
		fontPath = value;
	}

	public int getPageCount()
	{
		return pageCount;
	}

	public void setPageCount(int value)
	{
		pageCount = value;
	}

	public double[] getCoordinates()
	{
		return coordinates;
	}

	public void setCoordinates(double[] value)
	{
		coordinates = value;
	}

	public double[] getWidths()
	{
		return widths;
	}

	public void setWidths(double[] value)
	{
		widths = value;
	}

	public double[] getHeights()
	{
		return heights;
	}

	public void setHeights(double[] value)
	{
		heights = value;
	}

	public double[] getMargins()
	{
		return margins;
	}

	public void setMargins(double[] value)
	{
		margins = value;
	}

	public double getScale()
	{
		return scale;
	}

	public void setScale(double value)
	{
		scale = value;
	}

	public int getRotation()
	{
		return rotation;
	}

	public void setRotation(int value)
	{
		rotation = value;
	}

	public int getColumns()
	{
		return columns;
	}

	public void setColumns(int value)
	{
		columns = value;
	}

	public String getPageLabel()
	{
		return pageLabel;
	}

	public void setPageLabel(String value)
	{
		pageLabel = value;
	}

	public String getPrefix()
	{
		return prefix;
	}

	public void setPrefix(String value)
	{
		prefix = value;
	}

	public String getSuffix()
	{
		return suffix;
	}

	public void setSuffix(String value)
	{
		suffix = value;
	}

	public String getSeparator()
	{
		return separator;
	}

	public void setSeparator(String value)
	{
		separator = value;
	}

	public boolean getVisible()
	{
		return visible;
	}

	public void setVisible(boolean value)
	{
		visible = value;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int value)
	{
		level = value;
	}

	public int getDepth()
	{
		return depth;
	}

	public void setDepth(int value)
	{
		depth = value;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int value)
	{
		index = value;
	}

	public String getMarker()
	{
		return marker;
	}

	public void setMarker(String value)
	{
		marker = value;
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
	}

	// Entries of the Private dictionary of a Type 1 font.

	private int lenIV;

	/**
	 * Starts at 0; this class sets no other default for this entry.
	 */
	public int getLenIV()
	{
		return lenIV;
	}

	public void setLenIV(int value)
	{
		lenIV = value;
	}

	/**
	 * Held as an ItemHolder whose contents this class never reads or parses.
	 */
	private ItemHolder subrs;

	public ItemHolder getSubrs()
	{
		return subrs;
	}

	public void setSubrs(ItemHolder value)
	{
		subrs = value;
	}

	private ItemHolder otherSubrs;

	public ItemHolder getOtherSubrs()
	{
		return otherSubrs;
	}

	public void setOtherSubrs(ItemHolder value)
	{
		otherSubrs = value;
	}

	private String rd;

	/**
	 * RD, ND and NP are kept as plain strings that nothing here checks or uses.
	 */
	public String getRD()
	{
		return rd;
	}

	public void setRD(String value)
	{
		rd = value;
	}

	private String nd;

	public String getND()
	{
		return nd;
	}

	public void setND(String value)
	{
		nd = value;
	}

	private String np;

	public String getNP()
	{
		return np;
	}

	public void setNP(String value)
	{
		np = value;
	}

	private int uniqueId;

	public int getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(int value)
	{
		uniqueId = value;
	}

	/**
	 * Like the page arrays, the blue arrays start null and are stored and returned by reference.
	 */
	private double[] blueValues;

	public double[] getBlueValues()
	{
		return blueValues;
	}

	public void setBlueValues(double[] value)
	{
		blueValues = value;
	}

	private double[] otherBlues;

	public double[] getOtherBlues()
	{
		return otherBlues;
	}

	public void setOtherBlues(double[] value)
	{
		otherBlues = value;
	}

	private double[] familyBlues;

	public double[] getFamilyBlues()
	{
		return familyBlues;
	}

	public void setFamilyBlues(double[] value)
	{
		familyBlues = value;
	}

	private double[] familyOtherBlues;

	public double[] getFamilyOtherBlues()
	{
		return familyOtherBlues;
	}

	public void setFamilyOtherBlues(double[] value)
	{
		familyOtherBlues = value;
	}

	/**
	 * blueScale is a double, while blueShift and blueFuzz are ints.
	 */
	private double blueScale;

	public double getBlueScale()
	{
		return blueScale;
	}

	public void setBlueScale(double value)
	{
		blueScale = value;
	}

	private int blueShift;

	public int getBlueShift()
	{
		return blueShift;
	}

	public void setBlueShift(int value)
	{
		blueShift = value;
	}

	private int blueFuzz;

	public int getBlueFuzz()
	{
		return blueFuzz;
	}

	public void setBlueFuzz(int value)
	{
		blueFuzz = value;
	}

	/**
	 * The stem entries are kept as strings, so turning them into numbers is left to callers.
	 */
	private String stdHW;

	public String getStdHW()
	{
		return stdHW;
	}

	public void setStdHW(String value)
	{
		stdHW = value;
	}

	private String stdVW;

	public String getStdVW()
	{
		return stdVW;
	}

	public void setStdVW(String value)
	{
		stdVW = value;
	}

	private String stemSnapH;

	public String getStemSnapH()
	{
		return stemSnapH;
	}

	public void setStemSnapH(String value)
	{
		stemSnapH = value;
	}

	private String stemSnapV;

	public String getStemSnapV()
	{
		return stemSnapV;
	}

	public void setStemSnapV(String value)
	{
		stemSnapV = value;
	}

	private boolean forceBold;

	public boolean isForceBold()
	{
		return forceBold;
	}

	public void setForceBold(boolean value)
	{
		forceBold = value;
	}

	private int languageGroup;

	public int getLanguageGroup()
	{
		return languageGroup;
	}

	public void setLanguageGroup(int value)
	{
		languageGroup = value;
	}

	/**
	 * Stored as a plain int with no meaning given to it in this class.
	 */
	private int password;

	public int getPassword()
	{
		return password;
	}

	public void setPassword(int value)
	{
		password = value;
	}

	private String minFeature;

	public String getMinFeature()
	{
		return minFeature;
	}

	public void setMinFeature(String value)
	{
		minFeature = value;
	}

	private boolean rndStemUp;

	public boolean isRndStemUp()
	{
		return rndStemUp;
	}

	public void setRndStemUp(boolean value)
	{
		rndStemUp = value;
	}
}
