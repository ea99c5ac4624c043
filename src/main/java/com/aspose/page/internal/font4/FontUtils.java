package com.aspose.page.internal.font4;

import com.aspose.page.ExternalFontCache;
import com.aspose.page.IGlyph;
import com.aspose.page.ITrFont;
import com.aspose.page.PageCanvas;
import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.page.font.TTGlyph;
import com.aspose.page.font.TTGlyphHashtable;
import com.aspose.page.internal.cmap.CmapSubtable;
import com.aspose.page.internal.cmap.SegmentCmap;
import com.aspose.page.internal.codec2.BitOutputBuffer;
import com.aspose.page.internal.codec2.SortedIntMap;
import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.encoding.EncodingRegistry;
import com.aspose.page.internal.encoding.FontEncoding;
import com.aspose.page.internal.font.CmapTable;
import com.aspose.page.internal.font.FontSource;
import com.aspose.page.internal.font.FontSource2;
import com.aspose.page.internal.font.NamedFontSource;
import com.aspose.page.internal.font.TrueTypeParser;
import com.aspose.page.internal.font2.ByteSource;
import com.aspose.page.internal.font2.Font2;
import com.aspose.page.internal.font2.FontDefinition;
import com.aspose.page.internal.font2.FontFactory;
import com.aspose.page.internal.font2.FontFormat2;
import com.aspose.page.internal.font2.FontLoader2;
import com.aspose.page.internal.font2.TableTag;
import com.aspose.page.internal.font2.TrueTypeFont2;
import com.aspose.page.internal.font2.TrueTypeFontReader;
import com.aspose.page.internal.font2.Type1FontConverter;
import com.aspose.page.internal.fontsearch.FontManager;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.postscript.DebugSettings;
import com.aspose.page.internal.postscript.DifferenceType;
import com.aspose.page.internal.postscript.EncodingDictionary;
import com.aspose.page.internal.postscript.ExecutionContext;
import com.aspose.page.internal.postscript.FontDictionary;
import com.aspose.page.internal.postscript.FontId;
import com.aspose.page.internal.postscript.Glyph;
import com.aspose.page.internal.postscript.InternalFont;
import com.aspose.page.internal.postscript.PsArray;
import com.aspose.page.internal.postscript.PsDictionary;
import com.aspose.page.internal.postscript.PsFontFactory;
import com.aspose.page.internal.postscript.PsFontLoader;
import com.aspose.page.internal.postscript.PsInteger;
import com.aspose.page.internal.postscript.PsName;
import com.aspose.page.internal.postscript.PsNumber;
import com.aspose.page.internal.postscript.PsObject;
import com.aspose.page.internal.postscript.PsProcedure;
import com.aspose.page.internal.postscript.PsString;
import com.aspose.page.internal.postscript.TtfGlyph;
import com.aspose.page.internal.render.FontLoader;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.graphics2.Type1Font;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for building, substituting and embedding fonts from PostScript font dictionaries.
 * The text writers share static font and encoding arrays whose slot 0 is rewritten on each call.
 */
public class FontUtils
{
	/**
	 * The class holds only static helpers and is not instantiated.
	 */
	private FontUtils() {
	}

	/**
	 * Builds the encoding dictionary for the glyphs of the given dictionary.
	 * Returns null when the resulting encoding table is empty.
	 */
	public static EncodingDictionary loadEncodedFont(final PsArray array, PsDictionary dict, boolean in)
	{
		// A 257-element array holds 256 glyph names plus the encoding name at index 256.
		if (array.size() == 257)
		{
			FontEncoding fontEncodeMap = EncodingRegistry.getInstance().getEncoding(((PsName) array.get(256)).getValue());
			EncodingDictionary encodingTable = fillEncoding(array, dict, fontEncodeMap, in);
			if (encodingTable.size() == 0)
			{
				return null;
			}
			PsArray glyphTable = rebuildGlyphTable(array, dict, in);
			placeNotdefLast(encodingTable, glyphTable);
			return encodingTable;
		}
		else
		{
			EncodingDictionary encodingTable = fillEncoding(array, dict, null, in);
			if (encodingTable.size() == 0)
			{
				return null;
			}
			return encodingTable;
		}
	}

	/**
	 * The index of the first element equal to value at or after start (0 when start is negative),
	 * or -1.
	 */
	private static int indexOf(PsArray array, PsObject value, int start)
	{
		for (int i = Math.max(start, 0); i < array.size(); i++)
		{
			if (value.equals(array.get(i)))
			{
				return i;
			}
		}
		return -1;
	}

	private static EncodingDictionary fillEncoding(PsArray glyphTable, PsDictionary dict, FontEncoding map, boolean in)
	{
		EncodingDictionary ret = new EncodingDictionary(in);
		if (map != null)
		{
			for (PsObject item : dict.getKeys())
			{
				PsName glyphName = (PsName) item;
				if (glyphName.getValue().equals(".notdef"))
				{
					continue;
				}

				map.addGlyph(glyphName.getValue());
				ret.put(glyphName, new DifferenceType(map.getCharCode(glyphName.getValue()), glyphName));
			}
		}
		else
		{
			// indexOf gives -1 on a miss, which cast to char is 65535. The last found position is
			// passed to the next lookup and reset to -1 after a miss.
			int charCode = -1;
			for (PsObject item : dict.getKeys())
			{
				PsName glyphName = (PsName) item;
				char ch = (char) indexOf(glyphTable, glyphName, charCode);
				charCode = (ch == 65535) ? -1 : ch;
				if (ch != 65535)
				{
					ret.put(glyphName, new DifferenceType(ch, glyphName));
				}
			}
		}
		return ret;
	}

	/**
	 * Change array with glyph names
	 *
	 * @param array    array with glyph names
	 * @param dict    dictionary with glyph names
	 * @param in    flag passed to the new glyph table
	 * @return encoded glyph names array
	 */
	private static PsArray rebuildGlyphTable(PsArray array, PsDictionary dict, boolean in)
	{
		// Slots 0 to 255 start as .notdef and slot 256 keeps the encoding name. Each dictionary
		// key is then restored at its first position in the original array, and names not in the
		// dictionary are dropped.
		PsArray glyphTable = new PsArray(array.size(), in);
		glyphTable.setAccess(array.getAccess());
		PsName notdef = new PsName(".notdef");
		for (int i = 0; i < 256; i++) {
			glyphTable.set(i, notdef);
		}
		if (array.size() == 257) {
			glyphTable.set(256, ((PsName) array.get(256)));
		}

		for (PsObject item : dict.getKeys())
		{
			for (int i = 0; i < array.size(); i++)
			{
				if (((PsName) array.get(i)).equals(item))
				{
					glyphTable.set(i, item);
					break;
				}
			}
		}
		// The result is copied back into the argument, so the caller's array changes in place and
		// is the one returned.
		array.copyFrom(glyphTable);
		return array;
	}

	/**
	 * When present, .notdef is pinned to code 255. Every other entry then takes the highest slot
	 * at or below 254 that still holds .notdef, in key order. An entry that finds no free slot
	 * keeps its previous index and is not written.
	 */
	private static void placeNotdefLast(PsDictionary dict, PsArray glyphTable)
	{
		PsName notdef = new PsName(".notdef");
		PsObject container = dict.get(notdef);
		if (container != null)
		{
			DifferenceType difference = (DifferenceType) container;
			glyphTable.set(255, difference.getGlyphName());
			difference.setCurrentIndex(255);
		}

		for (PsObject item : dict.getKeys())
		{
			if (!item.equals(notdef)) {
				DifferenceType difference = (DifferenceType) dict.get(item);
				for (int i = 254; i > -1; i--) {
					if (glyphTable.get(i).equals(notdef)) {
						glyphTable.set(i, difference.getGlyphName());
						difference.setCurrentIndex(i);
						break;
					}
				}
			}
		}
	}

	/**
	 * Matching is exact and case-sensitive; any other family, "symbol" included, yields
	 * "STDLatin".
	 */
	public static String toStandardFontName(String family) {
		// (1) Font family is not defined
		String fontEncoding = "STDLatin";
		// (2) Font family is Symbol font
		if (family.equals("Symbol")) {
			fontEncoding = "Symbol";
		} else if (family.equals("ZapfDingbats")) {    // (3) Font family is ZapfDingbats
			fontEncoding = "Zapfdingbats";
		}
		return fontEncoding;
	}

	/**
	 * Resolves font family name by given encoding array.
	 * @param	encArray - the encoding array.
	 * @return	Object[] containing FontEncoding and String fontFamily.
	 */
	public static Object[] resolveEncodingName(PsArray encArray) {
		String family = "STDLatin"; // (1) Font family is not defined
		// Only a 257-element array carries an encoding name, at index 256.
		if (encArray.size() == 257) {
			family = ((PsName) encArray.get(256)).getValue();
		}

		FontEncoding fontEnc = EncodingRegistry.getInstance().getEncoding(family);
		return new Object[] {fontEnc, family};
	}

	public static byte[] concatTrueTypeTables(PsDictionary fDict) {
		PsArray sfnts = fDict.getArray("sfnts");
		sfnts.bind(fDict);

		PsDictionary gd = fDict.getDictionary("GlyphDirectory");
		if (gd != null) {
			gd.bind(fDict);
		}

		// The first pass sizes the output exactly. Each odd-length string loses its last byte,
		// which is padding. For strings of 5 and 4 bytes the result holds 4 + 4 = 8 bytes, so each
		// stream must yield exactly length() bytes or the copy below overruns or leaves trailing
		// zeros.
		int length = 0;
		for (int i = 0; i < sfnts.size(); i++) {
			PsString s = (PsString) sfnts.get(i);
			length += s.length();
			if (s.length() % 2 != 0) {
				length--;
			}
		}
		byte[] bytes = new byte[length];
		int index = 0;
		try {
			for (int i = 0; i < sfnts.size(); i++) {
				PsString s = (PsString) sfnts.get(i);
				s.bind(sfnts);
				InputStream is = s.getStream();
				if (s.length() % 2 != 0) {
					// skip the last (padding) byte
					int b1 = is.read();
					// b1 lags one byte behind and is written only once a following byte exists, so
					// the final byte of an odd-length string is never copied.
					int b2 = -1;
					while ((b2 = is.read()) != -1) {
						bytes[index++] = (byte) b1;
						b1 = b2;
					}
				} else {
					int b = -1;
					while ((b = is.read()) != -1) {
						bytes[index++] = (byte) b;
					}
				}
				// The stream is reset after it has been drained, so the string can be read again
				// from its mark.
				is.reset();
			}
		} catch (IOException e) {
			throw new RuntimeException("In process of creation TTFFont exception has caught: ", e);
		}
		return bytes;
	}

	/**
	 * Substitutes font and returns it as InternalFont object.
	 * @param fDict - the font dictionary.
	 * @param ctx - the execution context.
	 * @param encArray - PostScript encoding array.
	 * @param glyphs - a PostScript dictionary which contains glyphs.
	 * @param ttfFile - a PostScript dictionary which receives the truetype font file if any.
	 * @param enc - name of encoding.
	 * @return	the substituted font as an InternalFont instance.
	 */
	public static InternalFont substituteFont(FontDictionary fDict, ExecutionContext ctx, PsArray encArray, PsDictionary glyphs, PsDictionary ttfFile, PsDictionary metrics, FontEncoding fenc, String enc, PsObject replacement, EncodingDictionary encTable, TrueTypeFont2 ttf, String name, String family, String fullName, int style) {
		Font f = null;
		Object[] loadSubstituteFontRet;
		if (ttf == null) {
			loadSubstituteFontRet = loadSubstituteFont(family, fullName, style, glyphs, null, fenc, false, ctx);
		}
		else {
			// The name, width, style and cmap tables are set before the font is saved and parsed
			// in buildAwtFont.
			setNameTables(ttf, family, name, fullName, style, false);
			setWidthTable(ttf, glyphs);
			setStyleFlags(ttf, style);
			setCharMap(ttf, encArray, glyphs, fenc);
			// Any failure while building the font from the prepared tables falls back to looking
			// up an installed substitute.
			try {
				loadSubstituteFontRet = buildAwtFont(ttf, 1.0f, style, ttfFile, ctx.isGlobal(), true);
			} catch (Exception e) {
				loadSubstituteFontRet = loadSubstituteFont(family, fullName, style, glyphs, null, fenc, false, ctx);
			}
		}

		// Both paths must yield a DrFont and an AWT Font; anything else is reported as a failed
		// substitution.
		if (loadSubstituteFontRet == null || loadSubstituteFontRet.length < 2 || loadSubstituteFontRet[0] == null || loadSubstituteFontRet[1] == null || !(loadSubstituteFontRet[0] instanceof DrFont) || !(loadSubstituteFontRet[1] instanceof Font)) {
			throw new RuntimeException("Cannot substitute font for " + family + " " + fullName);
		}

		DrFont drFont = (DrFont) loadSubstituteFontRet[0];

		f = (Font) loadSubstituteFontRet[1];
		FontLoader.cacheFont(drFont.getTrueTypeFont().getFontKey(), drFont.getTrueTypeFont());

		InternalFont internalFont = null;
		internalFont = new InternalFont(f, true);
		internalFont.setDrFont(drFont);

		setGlyphMetrics(f, drFont, glyphs, metrics);

		fDict.put(new PsName("internalFont"), internalFont);
		fDict.put("encodingTable", enc);
		return internalFont;
	}

	/**
	 * Substitutes the font using the original font name from the FontInfo dictionary
	 * and stores the result and its font id in the font dictionary.
	 */
	public static InternalFont substituteFontWithInfo(FontDictionary fDict, ExecutionContext ctx, PsArray encArray, PsDictionary glyphs, PsDictionary ttfFile, PsDictionary metrics, PsDictionary encTable, FontEncoding fenc, String enc, PsObject replacement, EncodingDictionary differences,
			TrueTypeFont2 ttf, String name, String family, String fullName, int style) {
		InternalFont internalFont = null;

		// [1] get information (attributes from font info) from the discarded font
		PsDictionary fInfo = fDict.getDictionary("FontInfo");

		// FontInfo must be present. Without OrigFontName, the substitute is looked up as "Times
		// New Roman".
		String origName = fInfo.getString("OrigFontName");
		String origStyle = fInfo.getString("OrigFontStyle");
		if (origName == null) {
			origName = "Times New Roman";
		}
		else {
			if (origStyle != null && origStyle.length() > 0) {
				PsFontFactory.parseInt(origStyle, 0);
			}
		}

		Object[] loadSubstituteFontRet = loadSubstituteFont(origName, fullName, style, glyphs, encTable, fenc, true, ctx);

		if (loadSubstituteFontRet == null || loadSubstituteFontRet.length < 2 || loadSubstituteFontRet[0] == null || loadSubstituteFontRet[1] == null || !(loadSubstituteFontRet[0] instanceof DrFont) || !(loadSubstituteFontRet[1] instanceof Font)) {
			throw new RuntimeException("Cannot substitute font for " + family + " " + fullName);
		}

		DrFont drFont = (DrFont) loadSubstituteFontRet[0];
		Font f = (Font) loadSubstituteFontRet[1];

		if (replacement == null) {
			internalFont = new InternalFont(f);
			internalFont.setDrFont(drFont);
		}
		else {
			// An existing replacement object is reused, so holders of it see the new font, and the
			// new font takes over the replacement's transform.
			internalFont = ((InternalFont) replacement);
			f = f.deriveFont(internalFont.getFont().getTransform());
			internalFont.setFont(f);
			internalFont.setDrFont(drFont);
		}
		setGlyphMetricsForEncoding(f, drFont, encArray, glyphs, metrics, encTable, fenc, differences);

		fDict.put(new PsName("internalFont"), internalFont);
		fDict.put("encodingTable", enc);
		// FID is computed last because computeFontId reads the internalFont entry put just above.
		// Computing it earlier would leave out the substituted font's name, scale and style.
		fDict.put("FID", new FontId(computeFontId(fDict)));

		return internalFont;
	}

	/**
	 * Calculates the font id from the font name, the vertical scale of the font matrix
	 * and, if an internal font is set, its style.
	 * @param fDict - font dictionary
	 * @return - the font id
	 */
	@SuppressWarnings("unused")
	public static int computeFontId(PsDictionary fDict)
	{
		int fontId = 0;

		String fontName = fDict.getNameValue("FontName");
		// if there is no font name, using FontNameForFID
		if (fontName == null)
		{
			fontName = fDict.getString("FontNameForFID");
			if (fontName == null)
			{
				if (DebugSettings.isVerbose())
				{
					System.out.println("FontName property is empty.");
				}

				fontName = "";
			}
		}

		// Matrix to calculate the scale
		float scaleY = 0;
		PsArray matrix = fDict.getArray("FontMatrix");
		if (matrix != null)
		{
			// Element 3 of the FontMatrix is its vertical scale, so the array must hold at least
			// four numbers.
			scaleY = ((PsNumber) matrix.get(3)).floatValue();
		}

		int styleFlag = 0;
		PsObject font = fDict.get("internalFont");
		if (font != null)
		{
			InternalFont internalFont = (InternalFont) font;
			// An internal font overrides the name, scale and style taken from the dictionary. Its
			// DrFont family is preferred over the AWT name.
			if (internalFont.getDrFont() != null)
			{
				// read font name from DrFont since internalFont.getFont().getFontName()
				// possibly find wrong by style
				fontName = internalFont.getDrFont().getFamilyName();
				scaleY = (float) internalFont.getFont().getTransform().getScaleY();
				styleFlag = internalFont.getDrFont().getStyle();

			} else
			{
				fontName = internalFont.getFont().getName();
				scaleY = (float) internalFont.getFont().getTransform().getScaleY();
				styleFlag = internalFont.getFont().getStyle();
			}

			// The terms are summed with int wraparound, so different names, scales and styles can
			// yield the same id. Float.hashCode is based on the bit pattern, so scales of 1.0 and
			// -1.0 give different ids.
			fontId = fontName.hashCode() + new Float(scaleY).hashCode() + styleFlag;
		}
		else
		{
			fontId = fontName.hashCode() + new Float(scaleY).hashCode();
		}

		return fontId;
	}

	/**
	 * Parses font specification to determine font name and font size.
	 * @param spec - the font specification to parse.
	 * @return	the array of objects containing: <br/>
	 * 			{@link String} font name <br/>
	 * 			{@link Integer} font size <br/>
	 * 			{@link String} second part of the specification or null.
	 */
	public static Object[] parseFontSpec(String spec) {

		String fName = null;
		int fontSize = 0;

		String[] parts = PsFontFactory.split(spec);
		fName = parts[0];

		// The size is the larger of the second and third parts, so parts ["Courier", "10", "12"]
		// give 12. The third returned element is the raw second part, or null when the spec has
		// one part.
		if (parts.length > 1) {
			fontSize = PsFontFactory.parseInt(parts[1], fontSize);
			if (parts.length > 2) {
				int tmp = PsFontFactory.parseInt(parts[2], 0);
				if (tmp > fontSize) {
					fontSize = tmp;
				}
			}
		}

		return new Object[] { fName, fontSize, parts.length > 1 ? parts[1] : null };
	}

	/**
	 * A family with '+' at index 6 already carries the six-letter prefix from randomSubsetName and
	 * is left as is. Otherwise family and fontName both get the same fresh prefix. The font run
	 * and its tags are added only when the context has none yet, and the fullName tag only when
	 * flags is non-zero.
	 */
	public static void setNameTables(TrueTypeFont2 ttf, String family, String fontName, String fullName, int flags, boolean cond) {
		/* [1] prefix the names unless the family already carries a subset prefix */
		if (family.indexOf('+') != 6) {
			Object[] preppedNames = prefixFontNames(family, fontName);
			family = (String) preppedNames[0];
			fontName = (String) preppedNames[1];
		}

		FontFactory.setFontStyle(ttf, family);
		FontFactory.setFontFamily(ttf, fontName);

		if (ttf.getContext().getFontRun() == null)
		{
			FontFactory.addFontRun(ttf.getContext(), FontFactory.newFontRun(ttf.getContext(), ttf));
			FontFactory.addFontRunTag(ttf.getContext().getFontRun(), TableTag.type1, family);
			FontFactory.addFontRunTag(ttf.getContext().getFontRun(), TableTag.type3, fontName);
			FontFactory.addFontRunTag(ttf.getContext().getFontRun(), TableTag.type10, fontName);

			if (flags != 0) {
				FontFactory.addFontRunTag(ttf.getContext().getFontRun(), TableTag.type2, fullName);
			}
		}
	}

	/**
	 * The glyph run is added only when the context has none, so a second call changes nothing.
	 */
	public static void setWidthTable(TrueTypeFont2 ttf, PsDictionary charStrings) {
		// [1] adds glyph run
		if (ttf.getContext().getGlyphRun() == null)
		{
			// [1.2] create a new index map
			MapDictionary<String, Long> fi = new MapDictionary<String, Long>(charStrings.size());

			// Each glyph name maps to its index, or to 0 when lookupGlyphCode finds no entry.
			for (PsObject key : charStrings.getKeys())
			{
				PsName glName = (PsName) key;
				fi.put(glName.getValue(), Long.valueOf(lookupGlyphCode(charStrings, glName, null)));
			}

			FontFactory.addGlyphRun(ttf.getContext(), FontFactory.newGlyphRun(ttf.getContext(), ttf, fi));
		}
	}

	/**
	 * Style 1 is bold, 2 italic and 3 both. Any other non-zero value writes no bit and sets a
	 * style size of 0.
	 */
	public static void setStyleFlags(TrueTypeFont2 ttf, int style) {
		// [1] add style flags
		if (ttf.getContext().getGlyphRunStyle() == null && ttf.getContext().getHorizontalHeader() != null)
		{
			FontFactory.addGlyphRunStyle(ttf.getContext(), FontFactory.newGlyphRunStyle(ttf.getContext(), ttf));
			FontFactory.resetGlyphRunStyle(ttf.getContext().getGlyphRunStyle());

			if (style != 0) {
				byte[] raw = new byte[2];
				BitOutputBuffer buffer = new BitOutputBuffer(raw);
				int writedBits = 0;

				// italic
				if (style == 2 || style == 3) {
					// Italic is the first bit written. Bold is written at bit position 4 after
					// advancing past the unwritten bits.
					buffer.writeCurrentBit();
					writedBits++;

					// [3.] sets glyph run spacing from the caret slope
					if (ttf.getContext().getHorizontalHeader() != null && ttf.getContext().getHorizontalHeader().getCaretSlopeRun() != 0) {
						// The run check above avoids dividing by zero. With rise 1000 and run 200
						// the slope is 5, atan gives about 78.69 degrees, and the spacing becomes
						// -11.31.
						float spacing = ((float) ttf.getContext().getHorizontalHeader().getCaretSlopeRise() / ttf.getContext().getHorizontalHeader().getCaretSlopeRun());
						float angle = 180 * ((float) Math.atan(spacing)) / 3.1415927F;

						angle = angle - 90.F;

						FontFactory.setGlyphRunSpacing(ttf.getContext().getGlyphRun(), angle);
					}
				}

				// bold
				if (style == 1 || style == 3) {
					int writed = 4;
					for (int p = writedBits; p < writed; p++) {
						buffer.advanceBit();
					}

					buffer.writeCurrentBit();
				}

				buffer.flush();
				// The two buffer bytes are passed to readInt16 in swapped order.
				FontFactory.setStyleSize(ttf.getContext().getGlyphRunStyle(), ByteReader.readInt16(new byte[] {raw[1], raw[0]}, 0));
			}
		}
	}

	public static void setCharMap(TrueTypeFont2 ttf, PsArray encArray, PsDictionary charStrings, FontEncoding fenc) {
		// [1] adds character block
		boolean result = false;
		// The cmap is filled only when the context has none or an empty one, so existing mappings
		// are never overwritten.
		if (ttf.getContext().getCmapTable() == null || ttf.getContext().getCmapTable().getEncodingRecords().length == 0) {
			FontFactory.addFontBlock(ttf.getContext(), FontFactory.newFontBlock(ttf.getContext(), ttf));
			result = true;
		}

		// [1.2] set char map
		if (result) {
			int charCode = -1;
			for (PsObject key : charStrings.getKeys())
			{
				PsName glName = (PsName) key;
				if (!glName.getValue().equals(".notdef")) {
					// get index
					int ind = lookupGlyphCode(charStrings, glName, null);
					char ch = fenc.getCharCode(glName.getValue());

					// A Glyph entry's own char code wins over the encoding. The encoding array
					// position is used only when the encoding has no code for the name.
					if (charStrings.get(glName) instanceof Glyph) {
						ch = ((Glyph) charStrings.get(glName)).getCharCode();
					} else
					if (ch == 65535) {
						ch = (char) indexOf(encArray, glName, charCode);
						charCode = (ch == 65535) ? -1 : ch;
					}

					// Keys are glyph indexes from lookupGlyphCode, so two names with the same index
					// leave the last name's char.
					ttf.getGlyphMapAlt().put(ind, ch);
				}
			}
		}
	}

	public static void setGlyphMetrics(Font f, DrFont drFont, PsDictionary charStrings, PsDictionary metrics) {
		FontRenderContext frc = new FontRenderContext(null, true, true);
		for (PsObject key : charStrings.getKeys()) {
			PsName glName = (PsName) key;

			// Only entries still holding an index are converted, so entries already turned into
			// Glyphs are left alone on a repeated call. Any failure skips the glyph and leaves its
			// entry unchanged.
			if (!(charStrings.get(glName) instanceof Glyph)) {
				try {
					int idx = lookupGlyphCode(charStrings, glName, null);
					TTGlyph ttGlyph = drFont.getTrueTypeFont().getGlyphs().findGlyphByIndex(idx);
					GlyphVector fgl = f.createGlyphVector(frc, new int[]{idx});
					fgl.getGlyphMetrics(0);
					// create and add glyph metrics to internal font
					TtfGlyph glyph = new TtfGlyph(fgl, glName.getValue(), ttGlyph.getCharCode());
					glyph.setIndex(idx);
					charStrings.put(glName, glyph);
					// add width to metrics dictionary
					metrics.put(glName.getValue(), glyph.getAdvanceWidth());
				} catch (Exception ex) {
					// glyph is skipped
				}
			}
		}
	}

	public static void setGlyphMetricsForEncoding(Font f, DrFont drFont, PsArray encArray, PsDictionary charStrings, PsDictionary metrics, PsDictionary encTable, FontEncoding fontEnc, EncodingDictionary differences) {
		FontRenderContext frc = new FontRenderContext(null, true, true);

		// (1) Process .notdef glyph
		PsName notDefName = ((PsName) encArray.get(0));
		TTGlyph ttGlyph = drFont.getTrueTypeFont().getGlyphs().findGlyphByIndex(0);
		GlyphVector fgl = f.createGlyphVector(frc, new int[]{0});
		Glyph glyph = new TtfGlyph(fgl, notDefName.getValue(), ttGlyph.getCharCode());
		charStrings.put(notDefName, glyph);
		metrics.put(notDefName.getValue(), glyph.getAdvanceWidth());

		for (PsObject key : charStrings.getKeys()) {
			PsName glName = (PsName) key;
			if (!glName.getValue().equals(".notdef")) {
				char ch = resolveGlyphChar(glName, encTable, fontEnc);
				// A char above 0xFF marks the differences dictionary as multi-byte.
				if (ch > 0xFF) {
					differences.setMultiByte(true);
				}
				ttGlyph = drFont.getTrueTypeFont().getGlyphs().fetchGlyph(ch);
				// ch is used directly as the glyph code of the vector.
				fgl = f.createGlyphVector(frc, new int[]{ch});
				glyph = new TtfGlyph(fgl, glName.getValue(), ttGlyph.getCharCode());
				charStrings.put(glName, glyph);
				// add width to metrics dictionary
				metrics.put(glName.getValue(), glyph.getAdvanceWidth());
			}
		}
	}

	public static Object[] prefixFontNames(String family, String fontName) {
		// Passing an empty family makes newName just the prefix, e.g. "ABCDEF+", so both returned
		// names share one prefix.
		String newName = randomSubsetName("");
		return new Object[]{newName + family, newName + fontName};
	}

	/**
	 * Returns the glyph index or char code stored for the given glyph name, or 0 if there is none.
	 */
	public static int lookupGlyphCode(PsDictionary glyphs, PsName name, PsDictionary encTable) {

		PsObject glyphObj = glyphs.get(name);

		// A missing name gives 0. An entry that is neither a PsInteger nor a Glyph throws
		// ClassCastException.
		if (glyphObj == null) return 0;
		if (glyphObj instanceof PsInteger) {
			return ((PsInteger) glyphObj).getValue();
		} else {
			return ((Glyph) (glyphObj)).getCharCode();
		}
	}

	public static Object[] loadSubstituteFont(String family, String fullName, int style, PsDictionary glyphs, PsDictionary encTable, FontEncoding fontEnc, boolean useSimilar, ExecutionContext ctx) {
		Font f = null;
		DrFont drFont;
		f = PsFontLoader.defaultFontFactory.findFont(family);
		drFont = ExternalFontCache.fetchDrFont(f.getFamily(), 1.0F, style);

		// A dictionary with one entry or none keeps the full installed font. Otherwise the font is
		// replaced by a subset of the selected chars, taken from encTable when it is non-empty and
		// from the glyph names otherwise.
		if (glyphs.size() > 1) {
			List<Integer> selectedGlyphs = null;
			if (encTable != null && encTable.size() > 0) {
				selectedGlyphs = collectGlyphIndexes(encTable, fontEnc);
			} else {
				selectedGlyphs = collectCharCodes(glyphs, fontEnc);
			}
			drFont = createSubsetFont(family, fullName, style, drFont, selectedGlyphs, useSimilar);

			f = toAwtFont(drFont);
			FontLoader.cacheFont(drFont.getTrueTypeFont().getFontKey(), drFont.getTrueTypeFont());
			// The substitute name is shown without its subset prefix, so "ABCDEF+Arial" becomes
			// "Arial". A name without '+' is kept whole, since indexOf gives -1.
			String warningText = StringFormatter.format("WARNING: The embedded font \"{0}\" is corrupted and was substituted with locally installed font \"{1}\")", new Object[]{family, drFont.getFamilyName().substring(drFont.getFamilyName().indexOf('+') + 1)});
			if (ctx.isConsoleOutput()) System.out.println(warningText);
			else ctx.addWarning(warningText);
		}
		return new Object[]{drFont, f};
	}

	/**
	 * Resolves the char of a glyph: from the two bytes of its entry in the given dictionary
	 * if present, otherwise from the font encoding.
	 */
	public static char resolveGlyphChar(PsName glName, PsDictionary encTable, FontEncoding fontEnc) {
		// encTable must not be null. An entry must hold at least two chars; the last two, in
		// reverse order, become the two bytes given to readInt16, and each keeps only its low 8
		// bits.
		String value = encTable.getString(glName);
		if (value != null) {
			String reversed = new StringBuilder(value).reverse().toString();
			byte[] raw = new byte[reversed.length()];
			raw[0] = (byte) reversed.charAt(0);
			raw[1] = (byte) reversed.charAt(1);
			return (char) ByteReader.readInt16(raw, 0);
		}
		// Without an entry the char comes from fontEnc, which must then be non-null.
		return fontEnc.getCharCode(glName.getValue());
	}

	private static boolean hasGlyph(char c, TTGlyphHashtable glyphs) {
		if (glyphs.fetchGlyph(c) != null) {
			return true;
		}
		return false;
	}

	private static List<Integer> collectCharCodes(PsDictionary glyphs, FontEncoding fontEnc) {
		List<Integer> selectedGlyphs = new ArrayList<Integer>(glyphs.size());
		PsObject[] keys = glyphs.getKeys();
		for (PsObject key : keys) {
			selectedGlyphs.add(Integer.valueOf(fontEnc.getCharCode(((PsName) key).getValue())));
		}
		return selectedGlyphs;
	}

	private static List<Integer> collectGlyphIndexes(PsDictionary encTable, FontEncoding fontEnc) {
		List<Integer> selectedGlyphs = new ArrayList<Integer>(encTable.size());
		PsObject[] keys = encTable.getKeys();
		for (PsObject key : keys) {
			selectedGlyphs.add(Integer.valueOf(resolveGlyphChar((PsName) key, encTable, fontEnc)));
		}
		return selectedGlyphs;
	}

	public static DrFont createSubsetFont(String family, String fullName, int style, DrFont drFont,
			List<Integer> selectedGlyphs, boolean valid) {

		byte[] content = buildSubsetBytes(drFont, selectedGlyphs, family, fullName, style, valid);
		TTFont subset = parseTrueType(content, family);
		return new DrFont(drFont.getSizePoints(), drFont.getStyle(), subset);
	}

	public static byte[] buildSubsetBytes(DrFont drFont, List<Integer> selectedGlyphs, String family, String fullName, int style, boolean valid)
	{
		byte[] bytes = readFontBytes(drFont, (byte[]) null);

		TrueTypeFont2 ttf = (TrueTypeFont2) Font2.load(FontFormat2.TTF, bytes);

		// The names are set before subsetting so the subset carries the new prefixed names.
		setNameTables(ttf, family, family, fullName, style, valid);
		ttf = (TrueTypeFont2) ttf.subsetGlyphs(FontFormat2.TTF, selectedGlyphs);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		ttf.save(baos);

		byte[] content = baos.toByteArray();

		try {
			// Closing a ByteArrayOutputStream has no effect, so the ignored IOException does not
			// arise here.
			baos.close();
		} catch (IOException e) {
		}
		return content;
	}

	public static TrueTypeFont2 readFontFile(DrFont drFont, String family)
	{
		byte[] bytes = null;
		// Only FontSource2 and NamedFontSource are read; any other source leaves bytes null.
		if (drFont.getTrueTypeFont().getSource() instanceof FontSource2) {
			ByteStream ttfBs = (ByteStream) drFont.getTrueTypeFont().getSource().openStream();
			bytes = ttfBs.toArray();
			ttfBs.close();
		} else if (drFont.getTrueTypeFont().getSource() instanceof NamedFontSource) {
			// embedded or getting font from external sources
			FileStream a = (FileStream) drFont.getTrueTypeFont().getSource().openStream();
			bytes = new byte[(int) a.getLength()];
			a.seek(0L, 0);

			a.read(bytes, 0, bytes.length);
			a.close();
		}

		return (TrueTypeFont2) new FontLoader2().loadFont(new FontDefinition(family, FontFormat2.TTF, "ttf", new ByteSource(bytes)));
	}

	public static List<Integer> listGlyphIds(PsArray glyphNamesArray) {
		List<Integer> selectedGlyphs = new ArrayList<Integer>();
		// Positions of the non-.notdef names are returned, so [.notdef, A, .notdef, B] gives [1,
		// 3]. Every element must be a PsName.
		for (int i = 0; i < glyphNamesArray.size(); i++) {
			if (!((PsName) glyphNamesArray.get(i)).getValue().equals(".notdef")) {
				selectedGlyphs.add(i);
			}
		}
		return selectedGlyphs;
	}

	public static String toCharString(List<Integer> codes) {
		StringBuilder builder = new StringBuilder();
		for (Integer code : codes) {
			// Each code keeps its low 16 bits, so 0x10041 becomes 0x0041.
			builder.append((char) code.intValue());
		}
		return builder.toString();
	}

	public static Object[] buildAwtFont(TrueTypeFont2 ttf, float size, int style, PsDictionary ttfFile, boolean longTerm, boolean valid) {
		Font f = null;
		DrFont drFont;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ttf.save(baos);
		byte[] bytes = baos.toByteArray();
		try {
			baos.close();
		}
		catch (IOException exc) {
		}
		// The saved bytes are stored under "ttfFile" only when a receiving dictionary is given.
		if (ttfFile != null) {
			ttfFile.put("ttfFile", new PsProcedure(bytes, longTerm));
		}

		TTFont subset = parseTrueType(bytes, ttf.getFontName());
		int drFontStyle = 0;
		// The DrFont gets the style only when valid is set, while the parsed TTFont gets it in
		// every case.
		if (valid)
		{
			drFontStyle = style;
		}
		drFont = new DrFont(1.0f, drFontStyle, subset);
		FontLoader.cacheFont(subset.getFontKey(), subset);
		// (3) Set style
		subset.setStyle(style);

		try {
			// toByteArray returns a new array, so the AWT font reads bytes separate from those
			// stored above.
			f = Font.createFont(Font.TRUETYPE_FONT, new ByteArrayInputStream(baos.toByteArray()));
		} catch (IOException e) {
			throw new RuntimeException("In process of creation java.awt.Font from TTFont exception has caught: ", e);
		} catch (FontFormatException e) {
			throw new RuntimeException("In process of creation java.awt.Font from TTFont font format exception has caught: ", e);
		}

		return new Object[]{drFont, f};
	}

	public static Font toAwtFont(DrFont drFont) {
		FontSource fs = drFont.getTrueTypeFont().getSource();
		InputStream is = null;
		// Any source other than FontSource2 is treated as a NamedFontSource whose name is a file
		// path; another type throws ClassCastException.
		if (fs instanceof FontSource2) {
			is = new ByteArrayInputStream(((FontSource2) fs).getData());
		} else
		{
			try {
				is = new FileInputStream(((NamedFontSource) fs).getName());
			} catch (IOException e) {
				throw new RuntimeException("Cannot access font file " + ((NamedFontSource) fs).getName(), e);
			}
		}
		try {
			Font f = Font.createFont(Font.TRUETYPE_FONT, is);
			Map attributes = new HashMap();
			attributes.put(TextAttribute.SIZE, new Float(drFont.getSizePoints()));
			f = f.deriveFont(attributes);
			if (drFont.getStyle() != f.getStyle()) {
				// could be inherited from "Bold Italic" some derivation using style BOLD or ITALIC
				f = f.deriveFont(drFont.getStyle());
			}
			return f;

		} catch (FontFormatException e) {
			throw new RuntimeException("Invalid font format for font " + drFont.getFamilyName(), e);
		} catch (IOException e) {
			throw new RuntimeException("Cannot read the font stream for font " + drFont.getFamilyName(), e);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

	public static TTFont parseTrueType(byte[] bytes, String name) {

		FontSource2 ttfSource = new FontSource2(bytes);
		TrueTypeParser ttfParser = new TrueTypeParser();
		return ttfParser.parse(ttfSource, name);
	}

	/**
	 * reads font file from FontSource of given DrFont
	 */
	public static byte[] readFontBytes(DrFont drFont, byte[] defaultValue)
	{
		byte[] bytes = null;
		// Only FontSource2 and NamedFontSource are read; any other source returns null.
		if (drFont.getTrueTypeFont().getSource() instanceof FontSource2) {
			ByteStream ttfBs = (ByteStream) drFont.getTrueTypeFont().getSource().openStream();
			bytes = ttfBs.toArray();
			ttfBs.close();
		} else if (drFont.getTrueTypeFont().getSource() instanceof NamedFontSource) {
			// embedded or getting font from external sources
			FileStream a = (FileStream) drFont.getTrueTypeFont().getSource().openStream();
			bytes = new byte[(int) a.getLength()];
			a.seek(0L, 0);

			a.read(bytes, 0, bytes.length);
			a.close();
		}
		return bytes;
	}

	public static DrFont getOrCreateFont(Type1Font type1font) {
		Font f = null;
		// The DrFont is looked up once and stored on the Type1 font, so later calls return it
		// without asking FontManager.
		DrFont drFont = type1font.getFont();
		if (drFont == null)
		{
			f = type1font.getNativeFont();

			drFont = FontManager.getInstance().getFont(f.getName(), f.getSize2D(), f.getStyle());
			type1font.setFont(drFont);
		}
		return drFont;
	}

	public static SortedIntMap buildWidthMap(HashMap<String, IGlyph> charMetrics) {
		SortedIntMap wMap = new SortedIntMap();
		int charCode = 0;
		for (String cc : charMetrics.keySet()) {
			// Keys are glyph indexes, so every value must be a TtfGlyph. Widths go in as
			// thousandths.
			charCode = ((TtfGlyph) charMetrics.get(cc)).getIndex();

			int w = toThousandths(charMetrics.get(cc).getAdvanceWidth());
			try {
				wMap.insert(charCode, w);
			} catch (Exception ex) { System.out.println(); }
		}
		return wMap;
	}

	public static int toThousandths(float value) {
		// Truncates toward zero: 0.5559 gives 555 and -0.25 gives -250.
		return (int) (value * 1000);
	}

	/**
	 * Maps every char code of the cmap subtable to itself; the 0xFFFF code is skipped
	 * when skipEndMarker is set.
	 */
	public static SortedIntMap buildCodeMap(SegmentCmap cmap, boolean skipEndMarker) {
		SortedIntMap codeMap = new SortedIntMap();
		int[] codes = cmap.getCharCodes();
		for (int i = 0; i < codes.length; i++) {
			int code = codes[i];
			// 0xFFFF is the end code of the final segment in a segment-mapped cmap, hence the
			// option to drop it.
			if (code != 65535 || !skipEndMarker) {
				cmap.getGlyphIndex((char) code);
				codeMap.insert(code, Integer.valueOf(code));
			}
		}
		return codeMap;
	}

	public static SegmentCmap findSegmentCmap(DrFont font, CmapTable cmapTable) {
		CmapSubtable subtable = cmapTable.getUnicodeSubtable();
		// A missing Unicode subtable is accepted only for symbolic fonts, which fall back to the
		// symbol subtable. A missing or non-segment result throws.
		if (subtable == null) {
			if (!font.getTrueTypeFont().isSymbolic()) {
				throw new RuntimeException("No appropriate CMAP subtable in font " + font.getFamilyName());
			}
			subtable = cmapTable.getSymbolSubtable();
		}
		if (subtable instanceof SegmentCmap) {
			return (SegmentCmap) subtable;
		}
		throw new RuntimeException("No appropriate format CMAP subtable in font " + font.getFamilyName());
	}

	/**
	 * Loads the Type1 font program of the font dictionary and stores the resulting
	 * internal font, glyph metrics and differences in the dictionary.
	 * @param fDict
	 * @throws IOException
	 */
	public static int embedFontProgram(PsDictionary fDict) throws IOException {
		PsArray encoding = fDict.getArray("Encoding");
		PsDictionary glyphs = fDict.getDictionary("CharStrings");

		int flags = 0;

		fDict.get("internalFont");

		// Differences is registered before the metrics pass so that setGlyphMetricsForEncoding can
		// mark it multi-byte.
		EncodingDictionary differences = new EncodingDictionary(fDict.isGlobal());
		fDict.put("Differences", differences);

		PsDictionary internalFontInfo = fDict.getDictionary("FontInfo");
		PsDictionary diff = null;
		if (internalFontInfo != null) {
			diff = internalFontInfo.getDictionary("GlyphNames2Unicode");
		}
		Object[] dFontData = Type1FontConverter.readType1Font(fDict);
		DrFont drFont = (DrFont) dFontData[0];
		//Due to font coodinaes specified from bottom to top, sy = -1.0
		Font f = ((Font) dFontData[1]).deriveFont(new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f));
		FontLoader.cacheFont(drFont.getTrueTypeFont().getFontKey(), drFont.getTrueTypeFont());

		PsDictionary metrics = new PsDictionary(fDict.isGlobal());
		fDict.put(new PsName("Metrics"), metrics);
		FontEncoding fontEnc = ((FontEncoding) resolveEncodingName(encoding)[0]);
		// A non-empty GlyphNames2Unicode dictionary switches to encoding-based metrics and marks
		// the differences as named by Unicode.
		if (diff != null && diff.size() != 0) {
			setGlyphMetricsForEncoding(f, drFont, encoding, glyphs, metrics, diff, fontEnc, differences);
			differences.setGlyphNamesToUnicode(true);
		} else {
			setGlyphMetrics(f, drFont, glyphs, metrics);
		}

		InternalFont internalFont = null;
		internalFont = new InternalFont(f, true);
		internalFont.setDrFont(drFont);
		setFontFields(fDict, internalFont);
		return flags;
	}

	public static void setFontFields(PsDictionary fDict, InternalFont internalFont) {
		// FontType 42 is the PostScript font type that wraps TrueType data.
		fDict.put("FontType", 42);

		fDict.put("internalFont", internalFont);
		// Matching is exact, so only the families "Symbol" and "ZapfDingbats" select a symbol
		// encoding.
		fDict.put("encodingTable", toStandardFontName(internalFont.getDrFont().getFamilyName()));

		if (fDict.getDictionary("Private") == null) {
			fDict.put("Private", new PsDictionary(fDict.isGlobal()));
		}
	}

	/**
	 * Loads the TrueType font of the font dictionary, stores the resulting internal font,
	 * glyph metrics and differences in the dictionary and removes non-name keys from it.
	 * @param fDict
	 * @throws IOException
	 */
	public static int embedTrueTypeFont(PsDictionary fDict) throws IOException {
		fDict.getArray("Encoding");

		EncodingDictionary encTable = new EncodingDictionary(fDict.isGlobal());
		encTable.setCidFlag(true);
		fDict.put("Differences", encTable);

		int flags = 0;

		Object[] dFontData = TrueTypeFontReader.read(fDict);
		DrFont drFont = (DrFont) dFontData[0];
		Font f = (Font) dFontData[1];
		//Due to font coodinaes specified from bottom to top, sy = -1.0
		f = f.deriveFont(new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f));
		FontLoader.cacheFont(drFont.getTrueTypeFont().getFontKey(), drFont.getTrueTypeFont());
		PsDictionary metrics = new PsDictionary(fDict.isGlobal());
		fDict.put(new PsName("Metrics"), metrics);
		setGlyphMetrics(f, drFont, fDict.getDictionary("CharStrings"), metrics);

		InternalFont internalFont = null;
		internalFont = new InternalFont(f, true);
		internalFont.setDrFont(drFont);
		setFontFields(fDict, internalFont);
		// Only keys that are not names are dropped; FontInfo is handled recursively with
		// underlineKeys.
		removeEntries(fDict, type1FontKeys);

		return flags;
	}

	public static void copyFontInfo(PsDictionary src, PsDictionary target, List<String> keys) {
		for (PsObject c : src.getKeys()) {
			if (c instanceof PsName) {
				PsName name = (PsName) c;
				// FontInfo is copied recursively without the underline keys, and target must
				// already hold a FontInfo dictionary. Non-name keys are not copied.
				if (name.getValue().equals("FontInfo")) {
					copyFontInfo(src.getDictionary(name.getValue()), target.getDictionary(name.getValue()), underlineKeys);
				} else
				if (!keys.contains(name.getValue())) {
					target.put(name, src.get(name));
				}
			}
		}
	}

	public static void removeEntries(PsDictionary src, List<String> keys) {
		List<PsObject> keysToRemove = new ArrayList<PsObject>();
		for (PsObject c : src.getKeys()) {
			if (c instanceof PsName) {
				PsName name = (PsName) c;
				if (name.getValue().equals("FontInfo")) {
					removeEntries(src.getDictionary(name.getValue()), underlineKeys);
				} else if (!keys.contains(name.getValue())) {
					PsObject obj = src.get(c);
					if (obj instanceof PsDictionary || obj instanceof PsArray) {

					}
				}

			} else keysToRemove.add(c);
		}
		// Removal happens after the scan so the dictionary is not changed while its keys are
		// iterated.
		for (PsObject c : keysToRemove) {
			src.remove(c);
		}
	}

	private static int sumGlyphWidths(PsDictionary charStrings) {
		int sum = 0;
		for (PsObject key : charStrings.getKeys()) {
			if (charStrings.get(key) instanceof Glyph) {
				sum += ((Glyph) charStrings.get(key)).getModCount();
			}
		}
		return sum;
	}

	public static String encodeWithCharset(String inText, String enc) {
		return mapCharacters(inText, EncodingRegistry.getInstance().getEncoding(enc));
	}

	public static String mapCharacters(String inText, FontEncoding fenc) {

		if (fenc == null) {
			return inText;
		}
		StringBuffer encOut = new StringBuffer();
		for (int i = 0; i < inText.length(); i++) {
			char ch = inText.charAt(i);
			// Each char goes through a glyph-name round trip; a char without a glyph name in fenc
			// is kept as is.
			String glyph = fenc.getGlyphName((int) ch);
			char newCh = (glyph != null) ? fenc.getCharCode(glyph) : ch;
			encOut.append(newCh);
		}
		return encOut.toString();
	}

	public interface FontListener {
		/**
		 * Processes the given font and content.
		 * @param font
		 * @param content
		 * @throws IOException
		 */
		void onFont(Font font, String content) throws IOException;
	}

	public static synchronized void writeEncodedText(ITrFont font, String text, FontEncoding fEnc, PageCanvas out) throws IOException {

		// Slot 0 of the shared static arrays is overwritten on every call, so the caller's font
		// and encoding become the first candidates.
		fontHolders[0] = font;
		symbolEncodings[0] = fEnc;
		char[] chars = text.toCharArray();
		int fontIndex = 0;
		String buf = "";
		char encChar;
		for (int i = 0; i < chars.length; i++) {
			encChar = 0;
			int curIndex = fontIndex;
			// A null fEnc leaves encChar at 0 through the caught exception, so the search below
			// runs.
			try {
				encChar = (char) symbolEncodings[curIndex].encode(chars[i]);
			} catch (NullPointerException ex) { System.out.println(); }

			// A 0 result means no mapping. The other encodings, Symbol then Zapfdingbats, are
			// tried in order, skipping the current one.
			if (encChar == 0) {
				curIndex = -1;
				do {
					curIndex++;
					if (curIndex != fontIndex) {
						encChar = (char) symbolEncodings[curIndex].encode(chars[i]);
					}
				} while (encChar == 0 && curIndex < symbolEncodings.length - 1);
			}

			// With no encoding matching, the current font is kept and the 0 char is appended.
			if (encChar == 0) {
				curIndex = fontIndex;
			}

			// Pending text is flushed whenever the font index changes, so each run is written with
			// a single font.
			if (curIndex != fontIndex && !buf.equals("")) {
				out.writeString(fontHolders[fontIndex], buf);
				buf = "";
			}

			fontIndex = curIndex;
			buf += encChar;
		}
		// Empty text still writes one empty string.
		out.writeString(fontHolders[fontIndex], buf);
	}

	static int[] controlCodes = {1, 2, 3, 4, 5, 6, 7, 8, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};

	/**
	 * Writes the text, encoding it for symbol fonts and replacing chars without a glyph by spaces.
	 * @param font
	 *            - font used for the text
	 * @param text
	 *            - text to encode
	 * @param fEnc
	 *            - encoding which should be applied to the text
	 * @param out
	 *            - output where result should be written
	 */
	public static synchronized void writeTextWithFallback(ITrFont font, String text, FontEncoding fEnc, PageCanvas out) {
		fontHolders[0] = font;
		symbolEncodings[0] = fEnc;
		char[] chars = text.toCharArray();
		int fontIndex = 0;
		String buf = "";
		char encChar;
		for (int i = 0; i < chars.length; i++) {
			int curIndex = fontIndex;
			encChar = chars[i];
			// Only symbol fonts are re-encoded; other chars pass through unchanged.
			if (isSymbolFont(font)) {
				encChar = (char) symbolEncodings[curIndex].encode(chars[i]);
			}

			// Chars mapped to U+25A1, the white square, become spaces.
			if (encChar == '\u25a1') encChar = ' ';

			TTFont ttfont = font.getFont().getTrueTypeFont();
			// A glyph whose char code is 0xFFFF, that is (char) -1, counts as missing and the char
			// becomes a space. fetchGlyph must not return null here.
			if (ttfont.getGlyphs().fetchGlyph(encChar).getCharCode() == (char) -1) {
				encChar = ' ';
			}

			if (encChar == 0) {
				curIndex = -1;
				do {
					curIndex++;
					if (curIndex != fontIndex) {
						encChar = (char) symbolEncodings[curIndex].encode(chars[i]);
					}
				} while (encChar == 0 && curIndex < symbolEncodings.length - 1);
			}

			if (encChar == 0) {
				curIndex = fontIndex;
			}

			if (curIndex != fontIndex && !buf.equals("")) {
				out.writeString(fontHolders[fontIndex], buf);
				buf = "";
			}

			fontIndex = curIndex;
			buf += encChar;
		}
		out.writeString(fontHolders[fontIndex], buf);
	}

	/**
	 * Simple method to write strings
	 * @param font
	 *            - font used in string
	 * @param text
	 *            - text to write
	 * @param fEnc
	 *            - not used
	 * @param out
	 *            - the output where the result should be written
	 */
	public static void writePlainText(ITrFont font, String text, FontEncoding fEnc, PageCanvas out) {
		out.writeString(font, text);
	}

	/**
	 * Checks whether a font is symbol font
	 * @param font
	 *            - font to check
	 * @return true if desired font is a symbol font
	 */
	public static boolean isSymbolFont(ITrFont font) {
		// The match is a case-insensitive substring test, so "Wingdings 3" and "Symbol Bold" both
		// count.
		return (font.getFont().getFamilyName().toLowerCase().contains("dingbats") || font.getFont().getFamilyName()
				.toLowerCase().contains("wingdings") || font.getFont().getFamilyName().toLowerCase()
				.contains("symbol"));
	}

	public static boolean isSymbolFamily(DrFont font) {
		return (font.getFamilyName().toLowerCase().contains("dingbats")
				|| font.getFamilyName().toLowerCase().contains("wingdings")
				|| font.getFamilyName().toLowerCase().contains("symbol"));
	}

	/**
	 * Generates random subset font family name
	 *
	 * @param sourceFamily
	 *            source family name
	 * @return A randomly generated subset font family name
	 **/
	public static String randomSubsetName(String sourceFamily) {
		// The field is volatile, so a thread that sees it non-null also sees the constructed
		// SecureRandom. The lock only guards first creation.
		if (secureRandom == null) {
			synchronized (randomLock) {
				if (secureRandom == null)
					secureRandom = new SecureRandom();
			}
		}

		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			// Codes 65 to 88 are the uppercase letters A to X, with X only in the rare rand == 1
			// case. The result is six letters, '+', then sourceFamily.
			builder.append((char) nextRandomInRange(secureRandom, 65, 88));
		}

		builder.append("+");
		builder.append(sourceFamily);
		return builder.toString();
	}

	/**
	 * Generates random int number for given min and max values
	 *
	 * @param random
	 *            SecureRandom system
	 * @param min
	 *            value
	 * @param max
	 *            value
	 * @return A random int number for given min and max values
	 **/
	public static int nextRandomInRange(SecureRandom random, int min, int max) {
		if (min > max) {
			throw new IllegalArgumentException("Min value should be geater than max");
		}

		// Only the first four of the 32 bytes are combined by readInt32LE.
		byte[] bytes = new byte[32];
		double rand = -1.0;

		// readInt32LE can return a negative int, so draws repeat until the ratio lies in [0, 1].
		// rand reaches 1 only when the value equals Integer.MAX_VALUE.
		while (rand < 0.0) {
			random.nextBytes(bytes);
			int value = readInt32LE(bytes, 0);
			rand = (double) value / Integer.MAX_VALUE;
		}

		// Truncation makes max reachable only when rand is exactly 1. For 65..88, a value of 2^30
		// gives rand of about 0.5 and a result of 65 + (int)(23 * 0.5) = 76.
		return min + (int) ((max - min) * rand);
	}

	/**
	 * The order matters: index 0 is set per call, and the search tries index 1 (Symbol) and then
	 * index 2 (Zapfdingbats).
	 */
	private static final FontEncoding[] symbolEncodings =
			new FontEncoding[] { null, EncodingRegistry.getInstance().getEncoding("Symbol"),
					EncodingRegistry.getInstance().getEncoding("Zapfdingbats") };
	private static final ITrFont[] fontHolders = new ITrFont[] { null };
	static public List<String> baseFontKeys = new ArrayList<String>();
	static public List<String> underlineKeys = new ArrayList<String>();
	static public List<String> type1FontKeys = new ArrayList<String>();

	static {
		baseFontKeys.add("FontName");
		baseFontKeys.add("Encoding");
		baseFontKeys.add("FontMatrix");
		baseFontKeys.add("FontBBox");
		baseFontKeys.add("CharStrings");
		baseFontKeys.add("Private");
		baseFontKeys.add("FID");
		baseFontKeys.add("Metrics");
		baseFontKeys.add("FontInfo");
		baseFontKeys.add("internalFont");
		baseFontKeys.add("encodingTable");
		baseFontKeys.add("charTM");
		baseFontKeys.add("StrokeWidth");

		underlineKeys.add("UnderlinePosition");
		underlineKeys.add("UnderlineThickness");

		// type1FontKeys is baseFontKeys plus FontType and Differences.
		type1FontKeys.add("FontType");
		type1FontKeys.add("FontName");
		type1FontKeys.add("Encoding");
		type1FontKeys.add("FontMatrix");
		type1FontKeys.add("FontBBox");
		type1FontKeys.add("CharStrings");
		type1FontKeys.add("Private");
		type1FontKeys.add("FID");
		type1FontKeys.add("Metrics");
		type1FontKeys.add("FontInfo");
		type1FontKeys.add("internalFont");
		type1FontKeys.add("encodingTable");
		type1FontKeys.add("charTM");
		type1FontKeys.add("StrokeWidth");
		type1FontKeys.add("Differences");
	}

	public static PsDictionary findFontForKey(PsObject key, PsDictionary FontName, Map<PsObject, PsDictionary> fontMap) {
		// A key mapped to null is treated as a miss.
		if (fontMap.containsKey(key)) {
			PsDictionary res = fontMap.get(key);
			if (res != null) {
				return res;
			}
		}
		// Names and strings are never matched by FontNameForFID. Other keys fall back to the first
		// font, in map iteration order, whose FontNameForFID equals FontName's.
		if (FontName != null && !(key instanceof PsName) && !(key instanceof PsString)) {
			String fontNameForFID = FontName.getString("FontNameForFID");
			if (fontNameForFID != null) {
				for (PsDictionary dic : fontMap.values()) {
					if (fontNameForFID.equals(dic.getString("FontNameForFID"))) {
						return dic;
					}
				}
			}
		}
		return null;
	}

	/**
	 * The keys a scaled or transformed font gets on its own, so copyFontProperties leaves them out.
	 */
	static public final List<String> defaultKeys = baseFontKeys;

	/** Looks a font up by key, as findFontForKey. */
	public static PsDictionary findFont(PsObject key, PsDictionary fontName, Map<PsObject, PsDictionary> fontMap) {
		return findFontForKey(key, fontName, fontMap);
	}

	/** Looks a font up in a font directory by key, as findFontForKey. */
	public static PsDictionary findFontDictionary(PsObject key, PsDictionary fontName, Map<PsObject, PsDictionary> fontDirectory) {
		return findFontForKey(key, fontName, fontDirectory);
	}

	/** Gets the font id (FID) of a font dictionary, as computeFontId. */
	public static int getId(PsDictionary fDict) {
		return computeFontId(fDict);
	}

	/** Gets the standard name a family stands under, as toStandardFontName. */
	public static String normalizeName(String family) {
		return toStandardFontName(family);
	}

	/** Splits a font specification into name, size and second part, as parseFontSpec. */
	public static Object[] splitFontName(String spec) {
		return parseFontSpec(spec);
	}

	/** Prefixes the family and font name for a subset, as prefixFontNames. */
	public static Object[] splitFamilyAndName(String family, String fontName) {
		return prefixFontNames(family, fontName);
	}

	/** Copies the entries of a font dictionary but the given keys, as copyFontInfo. */
	public static void copyFontProperties(PsDictionary src, PsDictionary target, List<String> keys) {
		copyFontInfo(src, target, keys);
	}

	/** Gets the TrueType data held in the sfnts of a font dictionary, as concatTrueTypeTables. */
	public static byte[] getFontBytes(PsDictionary fDict) {
		return concatTrueTypeTables(fDict);
	}

	/** Gets the encoding and its name of an encoding array, as resolveEncodingName. */
	public static Object[] getEncodingInfo(PsArray encArray) {
		return resolveEncodingName(encArray);
	}

	/** Builds the differences of an encoding, as loadEncodedFont. */
	public static EncodingDictionary createDifferences(PsArray array, PsDictionary dict, boolean in) {
		return loadEncodedFont(array, dict, in);
	}

	/** Creates the internal font of a font dictionary with a glyph name table, as substituteFontWithInfo. */
	public static InternalFont createInternalFont(FontDictionary fDict, ExecutionContext ctx, PsArray encArray, PsDictionary glyphs, PsDictionary ttfFile, PsDictionary metrics, PsDictionary encTable, FontEncoding fenc, String enc, PsObject replacement, EncodingDictionary differences,
			TrueTypeFont2 ttf, String name, String family, String fullName, int style) {
		return substituteFontWithInfo(fDict, ctx, encArray, glyphs, ttfFile, metrics, encTable, fenc, enc, replacement, differences, ttf, name, family, fullName, style);
	}

	/** Creates the internal font of a font dictionary, as substituteFont. */
	public static InternalFont createInternalFont(FontDictionary fDict, ExecutionContext ctx, PsArray encArray, PsDictionary glyphs, PsDictionary ttfFile, PsDictionary metrics, FontEncoding fenc, String enc, PsObject replacement, EncodingDictionary encTable,
			TrueTypeFont2 ttf, String name, String family, String fullName, int style) {
		return substituteFont(fDict, ctx, encArray, glyphs, ttfFile, metrics, fenc, enc, replacement, encTable, ttf, name, family, fullName, style);
	}

	/** Gets the code stored for a glyph name, as lookupGlyphCode. */
	public static int getGlyphCode(PsDictionary glyphs, PsName name, PsDictionary encTable) {
		return lookupGlyphCode(glyphs, name, encTable);
	}

	/** Lists the positions of the glyph names of an encoding other than .notdef, as listGlyphIds. */
	public static List<Integer> glyphNames(PsArray encoding) {
		return listGlyphIds(encoding);
	}

	/** Lists the positions of the glyph names of an encoding array other than .notdef, as listGlyphIds. */
	public static List<Integer> getGlyphNames(PsObject encoding) {
		return listGlyphIds((PsArray) encoding);
	}

	/** Reads the data of the TrueType font of a DrFont, as readFontFile. */
	public static TrueTypeFont2 loadTrueTypeFont(DrFont drFont, String family) {
		return readFontFile(drFont, family);
	}

	/** Reads the bytes of the font of a DrFont, as readFontBytes. */
	public static byte[] toTrueTypeBytes(DrFont drFont, byte[] defaultValue) {
		return readFontBytes(drFont, defaultValue);
	}

	/** Writes text in a font, falling back to the symbol encodings, as writeTextWithFallback. */
	public static void recordGlyphs(ITrFont font, String text, FontEncoding fEnc, PageCanvas out) {
		writeTextWithFallback(font, text, fEnc, out);
	}

	/**
	 * randomLock guards only the lazy creation of secureRandom in randomSubsetName.
	 */
	private static Object randomLock = new Object();
	private static volatile SecureRandom secureRandom = null;

	/**
	 * Combines the four bytes at the given offset into an int, lowest byte first.
	 */
	public static int readInt32LE(byte[] bytes, int offset)
	{
		// Bytes 01 02 03 04 give 0x04030201. A top byte of 0x80 or more makes the result negative.
		return (0xff & (int) bytes[offset]) | (0xff & (int) bytes[offset + 1]) << 8 | (0xff & (int) bytes[offset + 2]) << 16 | (0xff & (int) bytes[offset + 3]) << 24;
	}
}
