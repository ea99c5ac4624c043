package com.aspose.page.font;

import com.aspose.page.internal.font.FontMetrics2;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.CharCaseHelper;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.ShortFormatter;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.units.TokenIterator;
import com.aspose.page.internal.conversion.CastHelper;

/** 
 Defines a font with a size and a formatting style, backed by a TrueType font.
*/
public  class DrFont
{

	/** 
	 The TrueType font the {@link DrFont} represents.
	*/
	private TTFont trueTypeFont;

	/** 
	 Font size in points
	*/
	private float sizePoints;

	private int style;
	private float ascentPoints;
	private float descentPoints;
	private float lineSpacingPoints;
	private int capitals;
	private short styleEx;
	


	/** 
	 Create a font, see explanations for parameters below.
	 
	 @param sizePoints Defines a font size in points.
	 
	 
	 @param style Defines formatting style as a combination of style flags.
	 
	 
	 @param trueTypeFont Defines data of a TrueType font to the font created for.
	*/
	public DrFont(float sizePoints, int style, TTFont trueTypeFont)
	{
		this(sizePoints, style, trueTypeFont, 1);
	}

	/** 
	 Create a font, see explanations for parameters below.
	 
	 @param sizePoints Defines a font size in points.
	 
	 
	 @param style Defines formatting style as a combination of style flags.
	 
	 
	 @param trueTypeFont Defines data of a TrueType font to the font created for.
	 
	 
	 @param capitals Defines the capitals mode; 2 means small capitals.
	*/
	public DrFont(float sizePoints, int style, TTFont trueTypeFont, int capitals)
	{
		if (trueTypeFont == null)
		{
			throw new ArgumentNullException("trueTypeFont");
		}

		this.trueTypeFont = trueTypeFont;
		this.sizePoints = sizePoints;
		this.style = style;
		// Ascent, descent and line spacing are derived once from sizePoints here. setSizePoints
		// does not recompute them.
		this.ascentPoints = this.trueTypeFont.designUnitsToPoints(this.trueTypeFont.getAscent(), this.sizePoints);
		this.descentPoints = this.trueTypeFont.designUnitsToPoints(this.trueTypeFont.getDescent(), this.sizePoints);
		this.lineSpacingPoints = this.trueTypeFont.designUnitsToPoints(this.trueTypeFont.getLineSpacing(), this.sizePoints);
		this.capitals = capitals;

		// Small-caps factor = 1.1 * xHeight / capHeight; the * 1000 cancels in the ratio. Example:
		// cap height 0.7 and x height 0.5 give 550 / 700 ≈ 0.786. In other modes the factor stays
		// 0, and a zero cap height gives an infinite or NaN factor.
		if (capitals == 2)
		{
			float capHeight = FontMetrics2.measureCapHeight(this.trueTypeFont) * 1000;
			float xHeight = FontMetrics2.measureXHeight(this.trueTypeFont) * 1000;

			xHeight *= 1.1F; //10% greater
			smallCapsScaleFactor = xHeight / capHeight;
		}
	}

	/**
	 * Copies the font, size, style and vertical metrics only; capitals, styleEx and
	 * smallCapsScaleFactor keep this object's values.
	 */
	public void replace(DrFont font)
	{
		this.trueTypeFont = font.trueTypeFont;
		this.sizePoints = font.sizePoints;
		this.style = font.style;
		this.ascentPoints = font.ascentPoints;
		this.descentPoints = font.descentPoints;
		this.lineSpacingPoints = font.lineSpacingPoints;
	}

	/** 
	 TrueType font data object that the {@link DrFont} represents.
	*/
	public TTFont getTrueTypeFont()
	{
		return this.trueTypeFont;
	}

	/** 
	 Returns formatting style of the font.
	*/
	public int getStyle()
	{
		return this.style;
	}

	/** 
	 Returns true if the font is bold.
	*/
	public boolean isBold()
	{
		// Style bit 1 means bold and bit 2 means italic, as read by these two methods.
		return (this.style & 1) != 0;
	}

	/** 
	 Returns true if the font is italic.
	*/
	public boolean isItalic()
	{
		return (this.style & 2) != 0;
	}

	public int getCapitals()
	{
		return this.capitals;
	}

	private float smallCapsScaleFactor;
	/** 
	 Return the small caps scale factor.
	*/
	public float getSmallCapsScaleFactor()
	{
		return this.smallCapsScaleFactor;
	}

	/** 
	 Returns the family name of the font.
	*/
	public String getFamilyName()
	{
		return this.trueTypeFont.getFamilyName();
	}

	/** 
	 Returns a font size in points. 1 point = 1/72 of an inch.
	*/
	public float getSizePoints()
	{
		return this.sizePoints;
	}
	/**
	 * Only the size changes. Widths then use the new size, while ascent, descent and line spacing
	 * stay at the constructor's size.
	 */
	public void setSizePoints(float value)
	{
		this.sizePoints = value;
	}

	/** 
	 Returns the ascent of the font in points. Ascent is the distance from the top of a line of text to the normal baseline
	 of that text, except the characters with accents, which can extend above ascent.
	*/
	public float getAscentPoints()
	{
		return this.ascentPoints;
	}

	/** 
	 Returns the descent of the font in points. Descent is the distance from the normal baseline of a line of text to the
	 bottom of that text.
	*/
	public float getDescentPoints()
	{
		return this.descentPoints;
	}

	/** 
	 Returns the cell height in points. A cell includes the font Ascent and Descent.
	*/
	public float getCellHeightPoints()
	{
		return this.ascentPoints + this.descentPoints;
	}

	/** 
	 Returns the ascent of the font in Lis units.
	*/
	public int getAscentLis()
	{
		return UnitConverter.toThousandths(this.ascentPoints);
	}

	/** 
	 Returns the descent of the font in Lis units.
	*/
	public int getDescentLis()
	{
		return UnitConverter.toThousandths(this.descentPoints);
	}

	/** 
	 Returns the cell height in Lis units.
	 This height includes the font Ascent and Descent but does not include the leading.
	*/
	public int getCellHeightLis()
	{
		// This sums two separately converted values, so it can differ from converting
		// getCellHeightPoints directly.
		return this.getAscentLis() + this.getDescentLis();
	}

	/** 
	 Returns the leading, the line spacing minus the cell height.
	*/
	public int getLeadingLis()
	{
		// This is negative when line spacing is less than ascent plus descent.
		return this.getLineSpacingLis() - this.getCellHeightLis();
	}

	public float getLeadingPoints()
	{
		return this.getLineSpacingPoints() - this.getCellHeightPoints();
	}

	/** 
	 Returns line spacing in Lis units. This is the vertical distance between the base line of two lines of text.
	*/
	public int getLineSpacingLis()
	{
		return UnitConverter.toThousandths(this.lineSpacingPoints);
	}

	/** 
	 Returns line spacing in points. This is the vertical distance between the base line of two lines of text.
	*/
	public float getLineSpacingPoints()
	{
		return this.lineSpacingPoints;
	}

	/** 
	 Returns the advance width of a character in points.
	 
	 @param ch Defines a character to be measured.
	 
	 @return Returns the advance width of a character, measured in points at the font size.
	*/
	public float getCharWidthPoints(char ch)
	{
		// small capitals: lower case letters are drawn as scaled upper case letters
		if (capitals == 2)
		{
			// Only lowercase letters are scaled; every other char keeps its normal width. Example:
			// an uppercase width of 10 pt at factor 0.8 gives 8 pt. The 1000 factors cancel.
			if (CharCaseHelper.isLowerCase(ch))
			{
				ch = CharCaseHelper.toUpperCase(ch);

				float capWidth = 1000 * this.trueTypeFont.getCharWidthPoints(ch, this.sizePoints);
				float smallWidth = capWidth * this.getSmallCapsScaleFactor();
				return smallWidth / 1000;
			}
		}

		return this.trueTypeFont.getCharWidthPoints(ch, this.sizePoints);
	}

	/** 
	 Returns the advance width of a text in points.
	 
	 @param text Defines a text to be measured
	 
	 @return Returns the advance width of the text, measured in points at the font size.
	*/
	public float getTextWidthPoints(String text)
	{
		// Mode 1, the three-argument constructor's default, measures the whole text directly.
		// Every other mode measures token by token.
		if (capitals == 1)
		{
			return this.trueTypeFont.getTextWidthPoints(text, this.sizePoints);
		}
		else
		{
			return getTextWidthPoints(text, 0, text.length());
		}
	}

	/** 
	 Returns the advance width of a part of a text in points.
	 
	 @param text Defines a text to be measured
	 
	 @param startIndex Index of the first character to be measured
	 
	 @param charCount Number of characters to be measured
	 
	 @return Returns the advance width of the text, measured in points at the font size.
	*/
	public float getTextWidthPoints(String text, int startIndex, int charCount)
	{
		if (capitals == 1)
		{
			return this.trueTypeFont.getTextWidthPoints(text, startIndex, charCount, this.sizePoints);
		}

		// Lowercase tokens are measured after StringFormatter.toUpperCase and scaled by the
		// small-caps factor. Other tokens are measured at full width.
		TokenIterator iterator = new TokenIterator(StringFormatter.substring(text, startIndex, charCount));
		float widthPoints = 0.0f;

		while (iterator.hasNext())
		{
			if (!iterator.getToken().isLowerCase())
			{
				widthPoints += 1000 * this.trueTypeFont.getTextWidthPoints(iterator.getToken().getText(), this.sizePoints);
			}
			else
			{
				widthPoints += (1000 * this.trueTypeFont.getTextWidthPoints(StringFormatter.toUpperCase(iterator.getToken().getText()), this.sizePoints) * getSmallCapsScaleFactor());
			}
		}

		// The check only skips a division; dividing 0 by 1000 would also give 0.
		if (widthPoints != 0)
		{
			widthPoints /= 1000;
		}

		return widthPoints;
	}

	/** 
	 Returns the size of the text region in points.
	 
	 @param text Defines a text to be measured
	 
	 @return Returns the size of the text.
	*/
	public SizeF getTextSizePoints_OLD(String text)
	{
		float widthPoints = this.getTextWidthPoints(text);
		if (!StringFormatter.isNullOrEmpty(text) && widthPoints == 0.0f)
		{
			return new SizeF(widthPoints, this.getSizePoints() * 1.33f);
		}

		// This computes the same size as getTextSizePoints, with the height in points.
		return new SizeF(widthPoints, (this.getSizePoints() * 0.5 > this.getCellHeightPoints()) ? this.getSizePoints() : this.getCellHeightPoints());
	}

	/** 
	 Returns the size of the text region in points.
	 
	 @param text Defines a text to be measured
	 
	 @return Returns the size of the text.
	*/
	public SizeF getTextSizePoints(String text)
	{
		float widthPoints = this.getTextWidthPoints(text);
		// Non-empty text that measures zero width gets a height of 1.33 times the size. Example:
		// 12 pt gives 15.96.
		if (!StringFormatter.isNullOrEmpty(text) && widthPoints == 0.0f)
		{
			return new SizeF(widthPoints, this.getSizePoints() * 1.33f);
		}

		// The height is the font size when half of it exceeds the cell height, else the cell
		// height. Example: size 12 with cell 5 gives 12; size 12 with cell 14 gives 14.
		return new SizeF(widthPoints, (this.getSizePoints() * 0.5 > this.getCellHeightPoints()) ? this.getSizePoints() : this.getCellHeightPoints());
	}

	/** 
	 Returns the advance width of a character in Lis units.
	 
	 @param ch Defines a character to be measured.
	 
	 @return Returns the advance width of a character in Lis units at the font size.
	*/
	public int getCharWidthLis(char ch)
	{
		return UnitConverter.toThousandths(this.getCharWidthPoints(ch));
	}

	/** 
	 Returns the advance width of a text in Lis units.
	 
	 @param text Defines a text to be measured.
	 
	 @return Returns the advance width of a text in Lis units at the font size.
	*/
	public int getTextWidthLis(String text)
	{
		return UnitConverter.toThousandths(this.getTextWidthPoints(text));
	}

	public static boolean isPoorlyRenderedByGdiPlus(String fontName)
	{
		return CommonUtils.stringsEqual(fontName, "Microsoft Sans Serif");
	}

	/** 
	 Extended font style
	*/
	public short getStyleEx()
	{
		return styleEx;
	}
	public void setStyleEx(short value)
	{
		styleEx = value;
	}

	/**
	 * This compares every field, including the derived metrics, and compares floats through
	 * FloatHelper.
	 */
	protected boolean fieldsEqual(DrFont another)
	{
		return ObjectUtils.equals(trueTypeFont, another.trueTypeFont)
			&& FloatHelper.isEqual(sizePoints, another.sizePoints)
			&& style == another.style && FloatHelper.isEqual(ascentPoints, another.ascentPoints)
			&& FloatHelper.isEqual(descentPoints, another.descentPoints)
			&& FloatHelper.isEqual(lineSpacingPoints, another.lineSpacingPoints)
			&& capitals == another.capitals && styleEx == another.styleEx
			&& FloatHelper.isEqual(smallCapsScaleFactor, another.smallCapsScaleFactor);
	}

	@Override
	public boolean equals(Object obj)
	{
		DrFont another = CastHelper.cast(obj, DrFont.class);

		if (ObjectUtils.referenceEquals(null, another))
		{
			return false;
		}

		if (ObjectUtils.referenceEquals(this, another))
		{
			return true;
		}

		return fieldsEqual(another);
	}

	/**
	 * This hashes the same nine fields that fieldsEqual compares; a field added to one must be
	 * added to the other. Int overflow only wraps.
	 */
	@Override
	public int hashCode()
	{
		int hash = (trueTypeFont != null ? trueTypeFont.hashCode() : 0);
		hash = hash * 397 ^ FloatHelper.getHashCode(sizePoints);
		hash = hash * 397 ^ style;
		hash = hash * 397 ^ FloatHelper.getHashCode(ascentPoints);
		hash = hash * 397 ^ FloatHelper.getHashCode(descentPoints);
		hash = hash * 397 ^ FloatHelper.getHashCode(lineSpacingPoints);
		hash = hash * 397 ^ capitals;
		hash = hash * 397 ^ ShortFormatter.hashOf(styleEx);
		hash = hash * 397 ^ FloatHelper.getHashCode(smallCapsScaleFactor);

		return hash;
	}
}
