package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.runtime.ArgumentException;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings for export to SWF file.
 */
public class RenderOptions
{
	/**
	 * Every boolean option defaults to true except boldSimulation. The numeric options default to
	 * 0, except imageQuality, which the constructor sets to 95.
	 */
	private boolean compress = true;
	
	private boolean outlinesEnabled = true;
	
	private int offsetX;
	
	private int offsetY;
	
	private int rotation;
	
	private boolean embedFonts = true;
	
	private int resolution;
	
	private int compressionLevel;
	
	private boolean antialias = true;
	
	private boolean kerning = true;
	
	private boolean hyphenation = true;
	
	private boolean ligatures = true;
	
	private boolean strikeThrough = true;
	
	private boolean italicSimulation = true;
	
	private boolean boldSimulation = false;
	
	private boolean autoSize = true;
	
	private boolean wrapText = true;
	
	/**
	 * The array is stored as given, so later changes to it by the caller are visible here.
	 */
	private byte[] fontBytes;
	
	private String documentTitle;
	
	/**
	 * Font names not otherwise resolved can fall back to this name. It is never null unless a
	 * caller sets it so.
	 */
	private String defaultFontName = "Arial";
	
	private Map<String, String> fontNameMap = new HashMap<String, String>();
	
	private Map<String, String> glyphNameMap = new HashMap<String, String>();
	
	private Map<String, String> encodingMap = new HashMap<String, String>();
	
	private Map<String, String> attributeMap = new HashMap<String, String>();
	
	/**
	 * The maps have no setters and are returned live, so callers fill them in place.
	 */
	private Map<String, String> customProperties = new HashMap<String, String>();
	
	private int imageQuality;
	
	public RenderOptions()
	{
		// The default is 95, and the setter accepts only 0 to 100.
		this.imageQuality = 95;
	}

	/**
	 * Gets or sets a value indicating whether this {@link RenderOptions} is compress.
	 */
	public boolean getCompress()
	{
		return this.compress;
	}
	
	/**
	 * When true, ContentComposer writes the first 8 bytes unchanged and passes the rest of the
	 * file through SwfEncoder.encode.
	 */
	public void setCompress(boolean value)
	{
		this.compress = value;
	}
	
	/**
	 * Gets or sets a value indicating whether this {@link RenderOptions} is outlines enabled.
	 */
	public boolean getOutlinesEnabled()
	{
		return this.outlinesEnabled;
	}
	
	/**
	 * When true, ContentComposer embeds the viewer data, registers the default fonts and adds 2 to
	 * the count it patches in at offset 19.
	 */
	public void setOutlinesEnabled(boolean value)
	{
		this.outlinesEnabled = value;
	}
	
	/**
	 * Gets or sets the offset X.
	 */
	public int getOffsetX()
	{
		return this.offsetX;
	}
	
	public void setOffsetX(int value)
	{
		this.offsetX = value;
	}
	
	/**
	 * Gets or sets the offset Y.
	 */
	public int getOffsetY()
	{
		return this.offsetY;
	}
	
	public void setOffsetY(int value)
	{
		this.offsetY = value;
	}
	
	/**
	 * Gets or sets the rotation.
	 */
	public int getRotation()
	{
		return this.rotation;
	}
	
	public void setRotation(int value)
	{
		this.rotation = value;
	}
	
	/**
	 * Gets or sets a value indicating whether this {@link RenderOptions} is embed fonts.
	 */
	public boolean getEmbedFonts()
	{
		return this.embedFonts;
	}
	
	/**
	 * When true, ContentComposer.leave adds a filled and stroked page-sized rectangle to every
	 * page.
	 */
	public void setEmbedFonts(boolean value)
	{
		this.embedFonts = value;
	}
	
	/**
	 * Gets or sets a value indicating whether this {@link RenderOptions} is antialias.
	 */
	public boolean getAntialias()
	{
		return this.antialias;
	}
	
	public void setAntialias(boolean value)
	{
		this.antialias = value;
	}
	
	/**
	 * Gets or sets a value indicating whether this {@link RenderOptions} is kerning.
	 */
	public boolean getKerning()
	{
		return this.kerning;
	}
	
	public void setKerning(boolean value)
	{
		this.kerning = value;
	}
	
	/**
	 * Gets or sets a value indicating whether this {@link RenderOptions} is hyphenation.
	 */
	public boolean getHyphenation()
	{
		return this.hyphenation;
	}
	
	public void setHyphenation(boolean value)
	{
		this.hyphenation = value;
	}
	
	/**
	 * Gets or sets a value indicating whether this {@link RenderOptions} is ligatures.
	 */
	public boolean getLigatures()
	{
		return this.ligatures;
	}
	
	public void setLigatures(boolean value)
	{
		this.ligatures = value;
	}
	
	/**
	 * Gets or sets a value indicating whether this {@link RenderOptions} is strike through.
	 */
	public boolean getStrikeThrough()
	{
		return this.strikeThrough;
	}
	
	public void setStrikeThrough(boolean value)
	{
		this.strikeThrough = value;
	}
	
	/**
	 * Gets or sets a value indicating whether {@link RenderOptions} italic simulation.
	 */
	public boolean getItalicSimulation()
	{
		return this.italicSimulation;
	}
	
	public void setItalicSimulation(boolean value)
	{
		this.italicSimulation = value;
	}
	
	/**
	 * Gets or sets a value indicating whether {@link RenderOptions} bold simulation.
	 */
	public boolean getBoldSimulation()
	{
		return this.boldSimulation;
	}
	
	public void setBoldSimulation(boolean value)
	{
		this.boldSimulation = value;
	}
	
	/**
	 * Gets or sets a value indicating whether {@link RenderOptions} auto size.
	 */
	public boolean getAutoSize()
	{
		return this.autoSize;
	}
	
	public void setAutoSize(boolean value)
	{
		this.autoSize = value;
	}
	
	/**
	 * Gets or sets a value indicating whether {@link RenderOptions} wrap text.
	 */
	public boolean getWrapText()
	{
		return this.wrapText;
	}
	
	public void setWrapText(boolean value)
	{
		this.wrapText = value;
	}
	
	/**
	 * Gets or sets JPEG quality.
	 */
	public int getJpegQuality()
	{
		// This is backed by the resolution field. It is separate from imageQuality, which is the
		// value PageWriter.addImage reads.
		return this.resolution;
	}
	
	public void setJpegQuality(int value)
	{
		this.resolution = value;
	}
	
	/**
	 * Gets or sets the compression level.
	 */
	public int getCompressionLevel()
	{
		return this.compressionLevel;
	}
	
	public void setCompressionLevel(int value)
	{
		this.compressionLevel = value;
	}
	
	/**
	 * Gets or sets a file with the embedded font.
	 */
	public byte[] getFontBytes()
	{
		return this.fontBytes;
	}
	
	public void setFontBytes(byte[] value)
	{
		this.fontBytes = value;
	}
	
	/**
	 * Gets or sets the title.
	 */
	public String getDocumentTitle()
	{
		return this.documentTitle;
	}
	
	public void setDocumentTitle(String value)
	{
		this.documentTitle = value;
	}
	
	/**
	 * Gets or sets the default name of the font.
	 */
	public String getDefaultFontName()
	{
		return this.defaultFontName;
	}
	
	public void setDefaultFontName(String value)
	{
		this.defaultFontName = value;
	}
	
	/**
	 * Gets the font name map.
	 */
	public Map<String, String> getFontNameMap()
	{
		return this.fontNameMap;
	}
	
	/**
	 * Gets the glyph name map.
	 */
	public Map<String, String> getGlyphNameMap()
	{
		return this.glyphNameMap;
	}
	
	/**
	 * Gets the encoding map.
	 */
	public Map<String, String> getEncodingMap()
	{
		return this.encodingMap;
	}
	
	/**
	 * Gets the attribute map.
	 */
	public Map<String, String> getAttributeMap()
	{
		return this.attributeMap;
	}
	
	/**
	 * Gets the custom properties.
	 */
	public Map<String, String> getCustomProperties()
	{
		return this.customProperties;
	}

	public int getImageQuality()
	{
		return this.imageQuality;
	}

	public void setImageQuality(int value)
	{
		// Both ends are inclusive. A value outside 0 to 100 throws and leaves the old quality in
		// place.
		if (value >= 0 && value <= 100)
		{
			this.imageQuality = value;
		}
		else
		{
			throw new ArgumentException("value");
		}
	}
}
