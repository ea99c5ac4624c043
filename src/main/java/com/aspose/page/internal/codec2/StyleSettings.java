package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.DateFormatter;

/**
 * Mutable holder. All strings start as null, and each date field starts as its own empty
 * instance.
 */
public class StyleSettings
{
	private String name;
	private String description;
	private String label;
	private String tooltip;
	private String author;
	private String subject;
	private String keywords;
	private String comments;
	private String copyright;
	private String language;
	private DateFormatter borderTop = new DateFormatter();
	private DateFormatter borderBottom = new DateFormatter();
	private DateFormatter borderLeft = new DateFormatter();

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String value)
	{
		this.description = value;
	}

	public String getLabel()
	{
		return tooltip;
	}

	public void setLabel(String value)
	{
		this.tooltip = value;
	}

	public String getTooltip()
	{
		return label;
	}

	public void setTooltip(String value)
	{
		this.label = value;
	}

	public String getAuthor()
	{
		return author;
	}

	public void setAuthor(String value)
	{
		this.author = value;
	}

	public String getCopyright()
	{
		return copyright;
	}

	public void setCopyright(String value)
	{
		this.copyright = value;
	}

	public String getKeywords()
	{
		return keywords;
	}

	public void setKeywords(String value)
	{
		this.keywords = value;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String value)
	{
		this.subject = value;
	}

	public String getComments()
	{
		return comments;
	}

	public void setComments(String value)
	{
		this.comments = value;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String value)
	{
		this.language = value;
	}

	/**
	 * Returns the stored instance itself, so changes made by the caller show up in these settings.
	 */
	public DateFormatter getBorderTop()
	{
		return borderTop;
	}

	/**
	 * date is copied into the stored date. This field is not reassigned.
	 */
	public void applyBorderTop(DateFormatter date)
	{
		date.copyTo(borderTop);
	}

	public DateFormatter getBorderBottom()
	{
		return borderBottom;
	}

	/**
	 * date is copied into the stored date. This field is not reassigned.
	 */
	public void applyBorderBottom(DateFormatter date)
	{
		date.copyTo(borderBottom);
	}

	public DateFormatter getBorderLeft()
	{
		return borderLeft;
	}

	/**
	 * date is copied into the stored date. This field is not reassigned.
	 */
	public void applyBorderLeft(DateFormatter date)
	{
		date.copyTo(borderLeft);
	}
}
