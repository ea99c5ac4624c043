/*
 * Holds one entry of a font name table: platform, encoding, language and name ids, plus the name
 * string and an alternative string. Getters are public, but only code in this package can set the
 * fields. MultiLanguageString.addRecord reads the name and the language id masked to 16 bits.
 */
package com.aspose.page.internal.font2;

public class NameRecord
{

	private int platformId;
	
	public int getPlatformId()
	{
		return this.platformId;
	}
	
	void setPlatformId(int value)
	{
		this.platformId = value;
	}	
	private int encodingId;
	
	public int getEncodingId()
	{
		return this.encodingId;
	}
	
	void setEncodingId(int value)
	{
		this.encodingId = value;
	}	
	private int languageId;
	
	public int getLanguageId()
	{
		return this.languageId;
	}
	
	void setLanguageId(int value)
	{
		this.languageId = value;
	}	
	private int nameId;
	
	public int getNameId()
	{
		return this.nameId;
	}
	
	void setNameId(int value)
	{
		this.nameId = value;
	}	
	private String name;
	
	public String getName()
	{
		return this.name;
	}
	
	void setName(String value)
	{
		this.name = value;
	}	
	private String altName;

	
	String getAltName()
	{
		return this.altName;
	}
	
	void setAltName(String value)
	{
		this.altName = value;
	}
	
}
