/*
 * Wraps a PostScript font dictionary as an ITrFont. It loads the font type, FID, names, encoding,
 * differences, FontInfo entries, glyphs and the underlying Java font into fields. A font can be
 * built from an existing dictionary or from a java.awt.Font; the latter creates an ISOLatin1
 * FontDictionary and derives a FID from family, size and style. The deriveFont variants and clone
 * create a sibling that shares this dictionary and the used-character list but has its own Java
 * font, DrFont and recomputed FID.
 */
package com.aspose.page.internal.graphics2;

import com.aspose.page.ExternalFontCache;
import com.aspose.page.IGlyph;
import com.aspose.page.ITrFont;
import com.aspose.page.font.DrFont;
import com.aspose.page.internal.postscript.EncodingDictionary;
import com.aspose.page.internal.postscript.FontDictionary;
import com.aspose.page.internal.postscript.FontId;
import com.aspose.page.internal.postscript.InternalFont;
import com.aspose.page.internal.postscript.PsDictionary;
import com.aspose.page.internal.postscript.PsInteger;
import com.aspose.page.internal.postscript.PsName;
import com.aspose.page.internal.postscript.PsObject;

import java.awt.Font;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Type1Font implements ITrFont
{
	private PsDictionary			fontDict;						// main font dictionary
	private PsDictionary			glyphNames2Unicode;				// glyphnames2Unicode dictionary
	private int						fontType;						// e.g. 1,2,3 etc
	private int						fid;							// font id
	private String					fontName;						// font name
	private String					origFontName;					// original font name
	private String 					encodingTable;
	private String[]				encoding;						// encoding array
	private HashMap<String,IGlyph>	charStrings;					// glyphs for font

	/**
	 * Codes of the characters recorded by addChar, each kept once in first-use order; derived
	 * fonts share this list.
	 */
	private List<Integer>			charCodes = new ArrayList<Integer>();	// list used chars codes

	private Font					nativeFont;						// native Java Font
	private DrFont					font;
	private EncodingDictionary		differences;					// differences dictionary as in [ /.notdef /red /blue]
	private AffineTransform 		transform;
	private boolean 				symbolic = false;
	private boolean					backupCharStrings;
	private boolean 				hasDifferences;

	public Type1Font(PsDictionary dict)
	{
		load(dict);
	}

	public Type1Font (java.awt.Font font, DrFont drFont)
	{
		String fontencoding = resolveEncoding(font, drFont);
		FontDictionary fontDict = new FontDictionary(font, fontencoding, null, null, null, null, -1, false);
		// Set before load, so load keeps this DrFont rather than taking the internal font's.
		if (drFont != null)
		{
			this.font = drFont;
		}
		load(fontDict);
		// Runs after load because it replaces any FID read from the dictionary and writes the new
		// one back into it.
		updateFid();
	}

	// Always resolves to ISO Latin-1
	private static String resolveEncoding(Font nativeFont, DrFont font)
	{
		return "ISOLatin1";
	}

	@SuppressWarnings("unchecked")
	private void load(PsDictionary dict)
	{
		// The dictionary is kept by reference, so later puts from setStroked or updateFid change
		// it for every font that shares it.
		fontDict = dict;
		// main font stuff
		fontType =   dict.getInt("FontType");
		if (dict.get("FID")!=null)
			fid= ((FontId)dict.get("FID")).getId();
		fontName = dict.getNameValue("FontName");

		if (fontName == null)
			fontName = dict.getNameValue("FontNameForFID");

		// encoding stuff
		encodingTable = dict.getString("encodingTable");
		if (dict.getArray("Encoding")!=null)
			encoding = dict.getArray("Encoding").toStringArray(); // encoding array

		differences = (EncodingDictionary) dict.get("Differences"); // differences dictionary
		if (differences != null)
		{
			hasDifferences = differences.hasDifferences();
		}

		// font info stuff
		PsDictionary fontInfo = dict.getDictionary("FontInfo"); // Font info dictionary
		if (fontInfo != null)
		{
			glyphNames2Unicode = fontInfo.getDictionary("GlyphNames2Unicode");
			origFontName = fontInfo.getString("OrigFontName"); // original font Name
		}

		if (dict.getDictionary("BackupCharstrings") != null)
			backupCharStrings = true;

		// charstrings stuff
		PsDictionary cs = dict.getDictionary("CharStrings"); // glyphs
		if (cs != null)
		{
			charStrings = new HashMap<String,IGlyph>();
			// Keys are cast to PsName, and only values that are IGlyph instances are kept.
			for (PsObject key : cs.getMap().keySet())
			{
				String character = ((PsName)key).getName();
					PsObject charString = cs.getMap().get(key);
					if (charString instanceof IGlyph)
							this.charStrings.put(character, (IGlyph)charString);

			}
		}

		// Java font stuff
		InternalFont internalFont = (InternalFont) dict.get("internalFont");
		// The dictionary must hold an internalFont entry, because it is read without a null check.
		// That entry supplies the native font, the symbolic flag and the transform.
		nativeFont = internalFont.getFont();
		// do not override configured font in case of substitution came from supplied font
		if (font == null)
		{
			font = internalFont.getDrFont();
		}
		symbolic = internalFont.isSymbolic();
		transform = nativeFont.getTransform();
	}

	private void updateFid()
    {
		// FID is built from hash codes of the font's family, size and style
		if (font != null)
		{
			// The hash sum wraps on int overflow, and fonts with the same family, point size and
			// style get the same FID.
			fid = font.getFamilyName().hashCode() + new Float(font.getSizePoints()).hashCode() + font.getStyle();
		}
		else
		{
			// Without a DrFont, the vertical scale of the Java font's transform is used in place
			// of the point size.
			fid = nativeFont.getName().hashCode() + new Double(nativeFont.getTransform().getScaleY()).hashCode() + nativeFont.getStyle();
		}

		fontDict.put("FID", new FontId(fid));
    }

	@Override
	public int getFontType()
	{
		return fontType;
	}

	@Override
	public int getFID()
	{
		return fid;
	}

	@Override
	public String getFontName()
	{
		// Falls back to the Java font's family and throws only when neither name is set.
		if (fontName!=null)
			return fontName;
		else if (nativeFont!=null)
			return nativeFont.getFamily();
		throw new RuntimeException("Font name is not found");
	}

	public String getOrigFontName()
	{
		return origFontName;
	}

	@Override
	public String getEncodingTable()
	{
		return encodingTable;
	}

	@Override
	public String[] getEncoding()
	{
		return encoding;
	}

	@Override
	public HashMap<String,IGlyph> getCharStrings()
	{
		return charStrings;
	}

	public EncodingDictionary getDifferences()
	{
		return differences;
	}

	@Override
	public DrFont getFont()
	{
		return font;
	}

	public void setFont(DrFont drFont)
    {
        this.font = drFont;
    }

	@Override
	public Font getNativeFont()
	{
		return nativeFont;
	}

	public PsDictionary getDict()
	{
		return fontDict;
	}

	public boolean isStroked()
	{
		// A missing PaintType counts as filled; any non-zero value, such as the 2 written by
		// setStroked, counts as stroked.
		return fontDict.get("PaintType") != null && fontDict.getInt("PaintType") != 0;
	}

	public void setStroked(boolean stroked)
	{
		if(stroked)
		{
			fontDict.put("PaintType", new PsInteger(2)); // stroke
		}
		else
		{
			fontDict.put("PaintType", new PsInteger(0)); // fill
		}
	}

	public HashMap<String,Object> getDictEntries()
	{
		return fontDict.getEntries();
	}

	@Override
	public AffineTransform getTransform()
	{
		return transform;
	}

	@Override
	public float getSize()
	{
		return nativeFont.getSize2D();
	}

	public float getScale() {
		if (nativeFont.getTransform() != null)
		{
			// When the vertical scale is zero, as under a quarter-turn rotation, the shear term is
			// returned instead.
			if (nativeFont.getTransform().getScaleY() != 0)
			{
				return (float)nativeFont.getTransform().getScaleY();
			}
			else
			{
				return (float)nativeFont.getTransform().getShearX();
			}

		}
		else
		{
			return 1.0f;
		}
	}

	@Override
	public int getStyle()
	{
		return nativeFont.getStyle();
	}

	@Override
	public ITrFont deriveFont(float size)
	{
		Font derivedFont = this.nativeFont.deriveFont(size);
		// A positive size builds the DrFont directly from the derived size. Variants that pass -1
		// look it up in ExternalFontCache by family, whole-point size and style.
		return deriveWithSize(derivedFont, size);
	}

	@Override
	public ITrFont deriveFont(int style)
	{
		Font derivedFont = this.nativeFont.deriveFont(style);
		return deriveWithSize(derivedFont, -1);
	}

	@Override
	public ITrFont deriveFont(float size, int style)
	{
		Font derivedFont = this.nativeFont.deriveFont(style, size);
		return deriveWithSize(derivedFont, -1);
	}

	@Override
	public ITrFont deriveFont(AffineTransform transform)
	{
		Font derivedFont = this.nativeFont.deriveFont(transform);
		// Passes the current whole-point size, so for any positive size the DrFont is built
		// directly rather than fetched.
		return deriveWithSize(derivedFont, this.nativeFont.getSize());
	}

	@Override
	public float getCharWidth(char c)
	{
		// Expects encoding to have an entry for c and charStrings to have a glyph of that name,
		// because neither lookup is checked.
		String n = encoding[c];
		return charStrings.get(n).getAdvanceWidth();
	}

	@Override
	public Shape getOutline(char c, float x, float y)
	{
		String n = encoding[c];
		// Uses the outline of the first glyph in the glyph vector, placed at (x, y).
		return charStrings.get(n).getGlyphVector().getGlyphOutline(0, x, y);
	}

	public String getChangedFrom()
	{
        // Returns null when the dictionary has no Private entry.
        PsObject pp = fontDict.get("Private");
        if(pp != null)
        {
            String pp2 = ((PsDictionary)pp).getString("changedFrom");
            return pp2;
        }
        return null;
	}

	@Override
	public ITrFont clone()
	{
		// Only family, style and whole-point size carry over, so a 10.5-point font clones at 10
		// and the new Java font has no transform of its own.
		Font derivedFont = new Font(this.nativeFont.getFamily(), this.nativeFont.getStyle(), (int)this.nativeFont.getSize());
		return deriveWithSize(derivedFont, (int)this.nativeFont.getSize());
	}

	public void addChars(String symbols)
	{
		char[] c= symbols.toCharArray();
			for (char cc:c)
	    		addChar(cc);
	}

	public void addChar(char symbol)
	{
			char id=symbol;
			// Duplicates are ignored. contains scans the whole list, so each add costs time linear
			// in the list's length.
			if (!charCodes.contains((int)id))
			{
				charCodes.add((int) id);
			}
	}

	public List<Integer> getCharCodes()
	{
		return charCodes;
	}

	public PsDictionary getGlyphNames()
	{
		return glyphNames2Unicode;
	}

	/** Whether the font keeps its built-in encoding: a symbolic font does. */
	public boolean hasBuiltInEncoding()
	{
		return isSymbolic();
	}

	public boolean isSymbolic()
	{
		return symbolic;
	}

	public boolean isBackupCharStrings()
	{
		return backupCharStrings;
	}

	public boolean hasDifferences() {
		return hasDifferences;
	}

	private Type1Font deriveWithSize(Font derivedFont, float size)
	{
		// Loading the same dictionary gives the sibling this font's names, encoding and glyphs.
		// The fields set below then override what load picked up.
		Type1Font derivedType1 = new Type1Font(this.fontDict);
		derivedType1.nativeFont = derivedFont;
		// The list is shared, not copied, so characters added through either font appear in both.
		derivedType1.charCodes = this.charCodes;
		derivedType1.symbolic = this.symbolic;
		if (this.font != null)
		{
			if (size > 0)
				derivedType1.font = new DrFont(derivedFont.getSize2D(), derivedType1.nativeFont.getStyle(), this.font.getTrueTypeFont());
			else
				derivedType1.font = ExternalFontCache.fetchDrFont(this.font.getFamilyName(), derivedType1.nativeFont.getSize(), derivedType1.nativeFont.getStyle());
		}
		// updateFid writes the new FID into the shared dictionary, while this font's own fid field
		// keeps its old value.
		derivedType1.updateFid();

		return derivedType1;
	}

}
