/*
 * Turns attribute text from page markup into floats, integers, flags, points, sizes, rectangles,
 * matrices, enum values and path figures, and also offers stream copying and sampled hashing
 * helpers. The property getters look up a named attribute on an element, throw
 * IllegalArgumentException when a required value is missing or empty, and otherwise hand the text
 * to the matching parse method or fall back to a default. parsePathData scans a path-data string
 * one character at a time, buffering numbers until the next command letter, and then passes the
 * pending command and its numbers to applyPathCommand, which appends segments to the open figure.
 * The pen position and the last control point are shared between those calls through one-element
 * arrays, so each command continues from where the previous one stopped.
 */
package com.aspose.xps;

import com.aspose.page.internal.cryptography.HashAlgorithm;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.font3.NumberFormatter;
import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.FileHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArrayTypeMismatchException;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.xml.XmlBasicNode;
import com.aspose.page.internal.xml.XmlNodeList;
import com.aspose.page.internal.xml.XmlDocument;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

class XpsGeometryParser
{
	/**
	 * Skips leading blanks, then captures an optional sign, digits and an optional fractional
	 * part.
	 */
	static final String numberPattern = "[\\p{Blank}]*([-+]?[0-9]*\\.?[0-9]*)";
	/**
	 * Same as numberPattern, with an extra group for an exponent part after the digits.
	 */
	static final String signedNumberPattern = "[\\p{Blank}]*([-+]?[0-9]*\\.?[0-9]*([Ee]?[-+]?[0-9]+)?)";
	/**
	 * applyPathCommand switches on the position of a command character in this twenty-entry table;
	 * an index with no matching case leaves the figure as it is.
	 */
	private static final NameTable emptyStrings = new NameTable("", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "");
	/**
	 * Positions 0 to 5 are what parseLineCap, parseLineJoin and parseLineCapAlt switch on, so the
	 * order of these names must not change.
	 */
	private static final NameTable lineStyleNames = new NameTable("Flat", "Round", "Square", "Triangle",
			"Bevel", "Miter");

	/**
	 * For example "Pages/1" becomes "/Pages/1", and a string that already starts with '/' is
	 * returned as it is; an empty string makes charAt(0) throw StringIndexOutOfBoundsException.
	 */
	static String ensureLeadingSlash(String str)
	{
		return (str.charAt(0) != '/') ? StringFormatter.concat(new Object[]{ Character.valueOf('/'), str }) : str;
	}

	static void checkFileExists(String fileName)
	{
		if (!FileHelper.exists(fileName))
		{
			throw new java.lang.IllegalArgumentException(StringFormatter.format("File not found: {0}." , new Object[]{ fileName }));
		}
	}

	/**
	 * Fingerprints a stream by hashing ten evenly spaced blocks instead of the whole content. For
	 * a 100000-byte stream the ratio is 0.1, so the buffer holds 10000 bytes, each block is 1000
	 * bytes long, and block i is read from offset i * 10000 into slice i of the buffer. Bytes that
	 * fall outside the sampled blocks have no effect on the hash, and the stream is left
	 * positioned after the last block.
	 */
	static String sampledContentHash(BaseStream src) {
		
		long srcLength = src.getLength();
		
		// Only evenly spaced sample blocks of the stream are read.
		float ratio = (srcLength > 50000) ? 0.1f : 0.5f;
		byte[] bytes = new byte[(int)((float)srcLength * ratio)];
		int takeBlocks = 10;
		int blockLength = bytes.length / takeBlocks;
		int skipBlocks = takeBlocks;
		for (int i = 0; i < takeBlocks; i++)
		{
			// srcLength / skipBlocks is long division, which spreads the ten offsets across the
			// full length even though each block reads far less than that gap.
			long blockOffset = i * (srcLength / skipBlocks);
			src.setPosition(blockOffset);
			src.read(bytes, i * blockLength, blockLength);
		}

		String res;
		// The hash object is released in the finally block, so it is cleared even when computeHash
		// throws.
		HashAlgorithm hashAlgorithm = HashAlgorithm.create();
		try
		{
			res = ByteReader.toHexString(hashAlgorithm.computeHash(bytes));
		}
		finally
		{
			if (hashAlgorithm != null)
			{
				hashAlgorithm.clear();
			}
		}
		return res;
	}

	/**
	 * Copies all of input to output. For a seekable input the copy starts from offset 0, not from
	 * the current position, and the caller's position is restored afterward; only output's
	 * position stays advanced.
	 */
	static void copyStream(BaseStream input, BaseStream output) {
		
		// A stream that cannot seek is copied from where it stands.
		boolean seekable = input.canSeek();
		long oldPos = seekable ? input.getPosition() : 0;
		if (seekable)
		{
			input.seek(0, 0);
		}

		byte[] buf = new byte[4096];
		int bytesRead;
		// Reads 4096-byte chunks and writes exactly the count returned, so a short final read
		// copies no stale buffer bytes.
		while ((bytesRead = input.read(buf, 0, buf.length)) > 0)
		{
			output.write(buf, 0, bytesRead);
		}

		if (seekable)
		{
			input.seek(oldPos, 0);
		}
	}

	static String unescapeXml(String str) {
		
		str = str.replace("", "&");
		str = str.replace("", "<");
		str = str.replace("", ">");
		str = str.replace("&quot;", "\"");
		str = str.replace("&apos;", "'");
		return str;
	}

	/**
	 * Scales by three quarters, so 96 becomes 72.
	 */
	float convertPoints(float x) {
		
		return x * 0.75f;
	}

	static String evaluationLimitMessage()
	{
		return StringFormatter.concat(new String[]{ "4 elements maximum (for any page or composite element children collection) ", "can be added or accessed in evaluation mode." });
	}
	
	/**
	 * Adds an XML declaration with version 1.0, utf-8 encoding and no standalone value as the
	 * document's first child, and returns the appended node.
	 */
	static XmlNode createDocument(XmlDocument xaml) {
		
		return xaml.appendChild((XmlNode)xaml.createXmlDeclaration(
				"1.0", "utf-8", null));
	}
	
	static float parseFloat(String str)
	{
		// Uses the invariant locale, so a dot is the decimal separator whatever the machine's
		// locale settings are.
		return FloatHelper.parse(str , 511, Locale2.getInvariant());
	}

	/**
	 * Splits on spaces and on the character built from 0xA0 after trimming them from both ends;
	 * for example " 1 2.5 3" gives {1, 2.5, 3}.
	 */
	static float[] parseFloatArray(String str)
	{
		char[] separators = new char[]{' ', CastHelper.castToChar(0xA0,9)};
		String[] items = StringFormatter.split(StringFormatter.trim(str, separators), separators);
		
		float[] array = new float[items.length];
		
		for(int f=0; f<array.length; f++)
				array[f] = parseFloat(items[f]);
		
		return array;
	}

	/**
	 * Each space-separated item must be an "x,y" pair, so "0,0 10,5" gives (0,0) and (10,5); an
	 * item without a comma has no vec[1] and throws.
	 */
	static Point2D[] parsePointArray(String str)
	{
		String[] items = StringFormatter.split(str,' ',  (char) 0xA0);
		Point2D.Float[] array = new Point2D.Float[items.length];
		
		for(int f=0; f<array.length; f++)
		{
			String[] vec = StringFormatter.split(items[f], ',');
			array[f] = new Point2D.Float(FloatHelper.parse(vec[0], 511, Locale2.getInvariant()), FloatHelper.parse(vec[1], 511, Locale2.getInvariant()));
		}
		
		return array;
	}
	
	static String formatFloatArray(float[] vec)
	{
		CharStringBuilder sb = new CharStringBuilder();
		
		// Writes each value followed by one space, so {1, 2} first builds "1 2 ".
		for(float f : vec)
			sb.append(NumberFormatter.format(f)).append(" ");
		
		return StringFormatter.trimEnd(sb.toString(), new char[]{});
	}

	static int parseInteger(String str) {
		
		return Int32Utils.parse(str, 511, Locale2.getInvariant());
	}

	/**
	 * Only the integer 1 gives true, so "0", "2" and "-1" are all false; text that is not an
	 * integer fails in Int32Utils.parse.
	 */
	static boolean parseFlag(String str) {
		
		return Int32Utils.parse(str, 511, Locale2.getInvariant()) == 1;
	}

	static boolean parseBoolean(String str) {
		
		// Null or empty text gives false, and otherwise the trimmed text must equal "true"
		// ignoring case; "1" or "yes" give false.
		return !StringFormatter.isNullOrEmpty(str) && "true".equals(StringFormatter.toLowerCase(StringFormatter.trim(str, new char[]{})));
	}

	/**
	 * Reads the first count comma-separated values, trimming each one; for example "1, 0, 0, 1,
	 * 10, 20" with count 6 gives {1, 0, 0, 1, 10, 20}. Items past count are ignored.
	 */
	private static float[] parseFloats(String str, int count)
	{
		float[] values = new float[count];
		int i = 0;
		String[] strings = str.split(",");
		try
		{
			// The post-increment makes i run from 1 to count inside the body, which is why every
			// index is written as i - 1.
			while (i++ < count)
			{
				values[i - 1] = parseFloat(StringFormatter.trim(strings[i - 1], new char[] {}));
			}
		}
		catch (ArrayTypeMismatchException ex)
		{
			// The whole attribute text goes into the message, not just the item that failed.
			throw new java.lang.IllegalArgumentException(StringFormatter.format("The attribute contains invalid symbols: {0}" , new Object[]{ str }));
		}

		return values;
	}

	static AffineMatrix parseMatrix(String str)
	{
		// Null or empty text gives null rather than an identity matrix, so callers must handle a
		// missing transform.
		if (StringFormatter.isNullOrEmpty(str))
		{
			return null;
		}

		float[] values = parseFloats(str, 6);
		// The six values go to the constructor in the order they appear in the text, for example
		// "1,0,0,1,50,100".
		return new AffineMatrix(values[0], values[1], values[2], values[3], values[4], values[5]);
	}

	static Point2D.Float parsePoint(String str)
	{
		float[] values = parseFloats(str, 2);
		return new Point2D.Float(values[0], values[1]);
	}

	static Size2D.Float parseSize(String str)
	{
		float[] values = parseFloats(str, 2);
		return new Size2D.Float(values[0], values[1]);
	}

	static Rectangle2D.Float parseRect(String str)
	{
		float[] values = parseFloats(str, 4);
		// The four values are x, y, width and height, so "0,0,100,50" gives a 100 by 50 rectangle
		// at the origin.
		return new Rectangle2D.Float(values[0], values[1], values[2], values[3]);
	}

	/**
	 * A property may be set either as an attribute or as a child element named after the element
	 * and the property, such as fpage:Path.Fill for element Path and name Fill. The method returns
	 * the attribute node if there is one, otherwise the single child element, otherwise null.
	 */
	static XmlNode resolveReference(XpsResourceManager resources, XmlElement element, String name)
	{
		XmlBasicNode reference = element.getAttributes().getNamedItem(name);
		
		// An attribute that is present but empty counts as undefined, not as absent.
		if (reference != null && StringFormatter.isNullOrEmpty(reference.getValue()))
		{
			throw new java.lang.IllegalArgumentException(StringFormatter.format("Property {0} undefined: {1}" , new Object[]{ name, element.getName() }));
		}

		// The namespace manager that resolves the fpage prefix comes from the resources of the
		// per-thread element cache.
		XmlNodeList refs = element.selectNodes(StringFormatter.concat(new String[]{ "fpage:", element.getName(), ".", name }), resources.getThreadElementCache().getValue().getResources().getNamespaceManager());

		// Throws when both forms are present, or when there are two or more child elements even if
		// no attribute is set.
		if ((reference != null && refs.getCount() > 0) || refs.getCount() > 1)
		{
			throw new java.lang.IllegalArgumentException(StringFormatter.format("Property {0} ambiguously defined: {1}" , new Object[]{ name, element.getName() }));
		}

		if (reference == null)
		{
			return (refs.getCount() == 1) ? refs.item(0) : null;
		}
		else
		{
			return reference;
		}
	}

	static float getFloatProperty(XmlElement element, String name)
	{
		return getFloatProperty(element, name, 0);
	}

	static float getFloatProperty(XmlElement element, String name, float defaultValue)
	{
		return getFloatProperty(element, name, defaultValue, false);
	}

	/**
	 * A missing or empty attribute returns defaultValue (0 for the two-argument overload), unless
	 * required is set, in which case it throws. For example, with default 1, an absent attribute
	 * gives 1 and "2.5" gives 2.5.
	 */
	static float getFloatProperty(XmlElement element, String name, float defaultValue, boolean required)
	{
		String sValue = element.getAttributes().getNamedItem(name) != null ? element.getAttributes().getNamedItem(name).getValue() : null;
		
		if (required && StringFormatter.isNullOrEmpty(sValue))
		{
			throw new java.lang.IllegalArgumentException(StringFormatter.format("Property {0} undefined: {1}" , new Object[]{ name, element.getName() }));
		}
		return StringFormatter.isNullOrEmpty(sValue) ? defaultValue : parseFloat(sValue);
	}

	static float[] getFloatArrayProperty(XmlElement element, String name)
	{
		// Returns null when the attribute is absent; an attribute that is present but empty is
		// still passed to parseFloatArray.
		return (element.getAttributes().getNamedItem(name) == null) ? null : parseFloatArray(element.getAttributes().getNamedItem(name).getValue());
	}

	static String getStringProperty(XmlElement element, String name)
	{
		return getStringProperty(element, name, false);
	}

	/**
	 * Never returns null: a missing or empty attribute gives StringFormatter.EMPTY unless required
	 * makes it throw.
	 */
	static String getStringProperty(XmlElement element, String name, boolean required)
	{
		String string = (element.getAttributes().getNamedItem(name) != null) ? element.getAttributes().getNamedItem(name).getValue() : null;
		if (required && StringFormatter.isNullOrEmpty(string))
		{
			throw new java.lang.IllegalArgumentException(StringFormatter.format("Property {0} undefined: {1}" , new Object[]{ name, element.getName() }));
		}
		else
		{
			return StringFormatter.isNullOrEmpty(string) ? StringFormatter.EMPTY : string;
		}
	}

	static String getTextProperty(XmlElement element, String name)
	{
		return getTextProperty(element, name, false);
	}

	static String getTextProperty(XmlElement element, String name, boolean required)
	{
		// Reads the attribute node's inner text, whereas getStringProperty reads its value.
		String string = (element.getAttributes().getNamedItem(name) != null) ? element.getAttributes().getNamedItem(name).getInnerText() : null;
		if (required && StringFormatter.isNullOrEmpty(string))
		{
			throw new java.lang.IllegalArgumentException(StringFormatter.format("Property {0} undefined: {1}" , new Object[]{ name, element.getName() }));
		}
		else
		{
			return StringFormatter.isNullOrEmpty(string) ? StringFormatter.EMPTY : string;
		}
	}

	static boolean getBooleanProperty(XmlElement element, String name)
	{
		return getBooleanProperty(element, name, false);
	}

	/**
	 * A missing attribute reaches parseBoolean as null and so gives false unless required makes it
	 * throw.
	 */
	static boolean getBooleanProperty(XmlElement element, String name, boolean required)
	{
		String value = (element.getAttributes().getNamedItem(name) == null) ? null : getStringProperty(element, name);
		
		if (required && StringFormatter.isNullOrEmpty(value))
		{
			throw new java.lang.IllegalArgumentException(StringFormatter.format("Property {0} undefined: {1}" , new Object[]{ name, element.getName() }));
		}
		return parseBoolean(value);
	}

	static <T> int getParsedProperty(Class<T> clazz, XmlElement element, String name)
	{
		return getParsedProperty(clazz, element, name, false);
	}

	/**
	 * The required check is done inside getStringProperty. An empty value gives 0, and a name that
	 * EnumBase.parse rejects is reported with both the element name and the attribute name.
	 */
	static <T> int getParsedProperty(Class<T> clazz, XmlElement element, String name, boolean required)
	{
		String str = getStringProperty(element, name, required);
		
		try
		{
			return !StringFormatter.isNullOrEmpty(str) ? (int) EnumBase.parse(CastHelper.typeOf(clazz), str) : 0;
		}
		catch (ArgumentException ex)
		{
			throw new java.lang.IllegalArgumentException(StringFormatter.format("Invalid value. Object: {0}, attribute: {1}." , new Object[]{ element.getName(), name }));
		}
	}

	static Point2D.Float getPointProperty(XmlElement element, String name)
	{
		return getPointProperty(element, name, false);
	}

	/**
	 * A missing or empty value gives the point (0,0) unless required makes it throw.
	 */
	static Point2D.Float getPointProperty(XmlElement element, String name, boolean required)
	{
		String value = (element.getAttributes().getNamedItem(name) == null) ? null : getStringProperty(element, name);
		
		if (required && StringFormatter.isNullOrEmpty(value))
		{
			throw new java.lang.IllegalArgumentException(StringFormatter.format("Property {0} undefined: {1}" , new Object[]{ name, element.getName() }));
		}
		return StringFormatter.isNullOrEmpty(value) ? new Point2D.Float() : parsePoint(value);
	}

	static Size2D.Float getSizeProperty(XmlElement element, String name)
	{
		return getSizeProperty(element, name, false);
	}

	static Size2D.Float getSizeProperty(XmlElement element, String name, boolean required)
	{
		return getSizeProperty(element, name, required, null);
	}

	/**
	 * msgSource takes the place of the element name in the error message; the shorter overloads
	 * pass null for it.
	 */
	static Size2D.Float getSizeProperty(XmlElement element, String name, boolean required, String msgSource)
	{
		String value = (element.getAttributes().getNamedItem(name) == null) ? null : getStringProperty(element, name);
		
		if (required && StringFormatter.isNullOrEmpty(value))
		{
			throw new java.lang.IllegalArgumentException(StringFormatter.format("Property {0} undefined: {1}" , new Object[]{ name, msgSource }));
		}
		return StringFormatter.isNullOrEmpty(value) ? new Size2D.Float() : parseSize(value);
	}

	static Rectangle2D.Float getRectProperty(XmlElement element, String name)
	{
		return getRectProperty(element, name, false);
	}

	static Rectangle2D.Float getRectProperty(XmlElement element, String name, boolean required)
	{
		return getRectProperty(element, name, required, null);
	}

	/**
	 * A missing or empty value gives a zero-size rectangle at the origin unless required makes it
	 * throw.
	 */
	static Rectangle2D.Float getRectProperty(XmlElement element, String name, boolean required, String msgSource)
	{
		String value = (element.getAttributes().getNamedItem(name) == null) ? null : getStringProperty(element, name);
		
		if (required && StringFormatter.isNullOrEmpty(value))
		{
			throw new java.lang.IllegalArgumentException(StringFormatter.format("Property {0} undefined: {1}" , new Object[]{ name, msgSource }));
		}
		return StringFormatter.isNullOrEmpty(value) ? new Rectangle2D.Float() : parseRect(value);
	}

	static int parseLineCap(String str)
	{
		// The name is trimmed before lookup. Bevel, Miter and any unknown name fall to the default
		// and get code 0, the same as Flat.
		switch (lineStyleNames.indexOf(StringFormatter.trim(str, new char[]{})))
		{
			case 0:
				return 0; // Flat
			case 1:
				return 2; // Round
			case 2:
				return 1; // Square
			case 3:
				return 3; // Triangle
			default:
				return 0;
		}
	}

	static int parseLineJoin(String str)
	{
		// Any name other than Miter, Round or Bevel falls to 0, which is also the code for Miter.
		switch (lineStyleNames.indexOf(str))
		{
			case 5:
				return 0; // Miter
			case 1:
				return 2; // Round
			case 4:
				return 1; // Bevel
			default:
				return 0;
		}
	}

	/**
	 * Matches parseLineCap except that Square shares code 0 with Flat instead of having its own
	 * code.
	 */
	static int parseLineCapAlt(String str)
	{
		switch (lineStyleNames.indexOf(StringFormatter.trim(str, new char[]{})))
		{
			case 0:
			case 2:
				return 0; // Flat, Square
			case 1:
				return 2; // Round
			case 3:
				return 3; // Triangle
			default:
				return 0;
		}
	}

	static XpsFillRule parseFillRule(XpsResourceManager resources, XmlBasicNode fillRule, List<XpsPathFigure> figures)
	{
		// Treats the node's value as path data, so the figures are filled in as a side effect and
		// the fill rule is returned.
		return parsePathData(resources, fillRule.getValue(), figures);
	}

	/**
	 * Scans the text once. Each command letter flushes the number being built and then runs the
	 * previous command on the numbers collected since it. Tracing "F1 M0,0 L10,0 10,10 Z": F
	 * receives [1] and sets NonZero; M receives [0,0]; L receives [10,0,10,10]; Z runs after the
	 * loop. The fill rule defaults to EvenOdd when no F command is present.
	 */
	static XpsFillRule parsePathData(XpsResourceManager resources, String pathData, List<XpsPathFigure> figures)
	{
		XpsFillRule fillRule = XpsFillRule.EvenOdd;

		XpsPathFigure figure = null;
		Point2D.Float[] controlPoint = {new Point2D.Float(0.0F, 0.0F)};
		Point2D.Float[] currentPoint = {new Point2D.Float(0.0F, 0.0F)};

		char lastCommand = 0, command = 0;
		ArrayList<Float> paramsList = new ArrayList<Float>();
		
		StringFormatter.replace(StringFormatter.replace(pathData, '\t', ' '), '\n', ' ').toCharArray();

		StringBuilder sb = new StringBuilder(); 		
		
		for(int i=0; i<pathData.length(); i++)
		{
			char symbol = pathData.charAt(i);

			if(symbol == '\t')
				symbol = ' ';

			if(symbol == '\n')
				symbol = ' ';

			// E and e are not treated as commands, so an exponent such as "1e-3" stays inside a
			// number.
			if((Character.isLetter(symbol) && symbol != 'E' && symbol != 'e'))
			{
				command = symbol;
				
				if (lastCommand != 0)
				{
					if (sb.length() > 0)
					{
						paramsList.add(Float.valueOf(parseFloat( sb.toString())));
						sb = new StringBuilder();
					}

					// The numbers are copied into an array before paramsList is cleared and reused
					// for the next command.
					Float[] temp = paramsList.toArray(new Float[0]);
					
					if (lastCommand == 'f' || lastCommand == 'F')
					{
						// The first number of an F command chooses the rule: 0 gives EvenOdd and
						// anything else gives NonZero.
						fillRule = FloatHelper.isEqual(temp[0].floatValue(), 0.0F) ? XpsFillRule.EvenOdd : XpsFillRule.NonZero;
					}
					else
					{
						figure = applyPathCommand(resources, lastCommand, temp, figures, figure, currentPoint, controlPoint);
					}
					paramsList.clear();
				}
				lastCommand = command;
			}
			else if(symbol == ',' || Character.isWhitespace(symbol))
			{
				if (sb.length() > 0)
				{
					paramsList.add(Float.valueOf(parseFloat(sb.toString())));
					sb = new StringBuilder();
				}
			}
			else
				sb.append(symbol);
		}

		// The last command never meets a following letter, so it is applied here with whatever
		// numbers remain.
		if (command != 0)
		{
			if (sb.length() > 0)
			{
				paramsList.add(Float.valueOf(parseFloat(sb.toString())));
				sb = new StringBuilder();
			}

			Float[] temp = paramsList.toArray(new Float[0]);
			figure = applyPathCommand(resources, command, temp, figures, figure, currentPoint, controlPoint);
		}

		// After a Z, the new figure that starts at the old start point is usually empty, and it is
		// dropped here because figures already holds the closed one.
		if (figure != null)
		{
			// If figures is empty add figure even if it is empty.
			if (figure.size() > 0 || figures.size() == 0)
			{
				figures.add(figure);
			}
		}
		return fillRule;
	}

	/**
	 * Runs one command against the shared pen state and returns the figure that is open afterward,
	 * which may be a new one. Numbers are read in fixed-size groups, and every case updates dx, dy
	 * and last, which are written back at the end.
	 */
	private static XpsPathFigure applyPathCommand(XpsResourceManager resources, char command, Float[] parameters, List<XpsPathFigure> figures, XpsPathFigure figure, Point2D.Float[] currentPoint, Point2D.Float[] controlPoint)
	{
		int index = 0;
		
		// last starts as the previous control point and dx, dy as the pen position.
		Point2D.Float last = (Point2D.Float) controlPoint[0].clone();
		float dx = currentPoint[0].x;
		float dy = currentPoint[0].y;

		switch (emptyStrings.indexOf(String.valueOf(command)))
		{
			// Relative move: a non-empty open figure is stored, and a new relative figure starts
			// at the pen plus the sum of all pairs, so a pen at (5,5) with [1,2,3,4] starts at
			// (9,11).
			case 2:
				if (figure != null && figure.size() > 0)
				{
					figures.add(figure);
				}
				figure = new XpsPathFigure(resources);
				figure.setRelative(true);
				while (index < parameters.length)
				{
					dx += parameters[index];
					dy += parameters[index + 1];
					index += 2;
				}
				figure.setStartPoint(new Point2D.Float(dx, dy));
				last = (Point2D.Float) figure.getStartPoint().clone();
				break;
			// Absolute move: the start point is the last pair given; with no numbers the pen
			// position is kept.
			case 3:
				if (figure != null && figure.size() > 0)
				{
					figures.add(figure);
				}
				figure = new XpsPathFigure(resources);
				while (index < parameters.length)
				{
					dx = parameters[index];
					dy = parameters[index + 1];
					index += 2;
				}
				figure.setStartPoint(new Point2D.Float(dx, dy));
				last = (Point2D.Float) figure.getStartPoint().clone();
				break;
			// Absolute smooth cubic: the first control point reflects the previous one about the
			// pen, so pen (10,10) and last (8,6) give (12,14). Each group of four numbers gives
			// the second control point and the end point.
			case 15:
			{
				List<Point2D> points = new ArrayList<Point2D>();
				while (index < parameters.length)
				{
					Point2D p1 = new Point2D.Float(2 * dx - last.x, 2 * dy - last.y);
					dx = parameters[index + 2];
					dy = parameters[index + 3];
					last = new Point2D.Float(parameters[index], parameters[index + 1]);
					Point2D p3 = new Point2D.Float(dx, dy);
					points.add(p1);
					points.add(last);
					points.add(p3);
					index += 4;
				}
				if (points.size() > 0) figure.add(new XpsPolyBezierSegment(resources, points.toArray(new Point2D[0])));
				break;
			}
			// Relative form of the case above: both points in a group are offsets from the pen at
			// the start of that group.
			case 14:
			{
				List<Point2D> points = new ArrayList<Point2D>();
				while (index < parameters.length)
				{
					float lcdx = dx;
					float lcdy = dy;
					Point2D p1 = new Point2D.Float(2 * dx - last.x, 2 * dy - last.y);
					dx += parameters[index + 2];
					dy += parameters[index + 3];
					last = new Point2D.Float(lcdx + parameters[index], lcdy + parameters[index + 1]);
					Point2D p3 = new Point2D.Float(dx, dy);
					points.add(p1);
					points.add(last);
					points.add(p3);
					index += 4;
				}
				if (points.size() > 0) 
				{
					XpsPathSegment segment = new XpsPolyBezierSegment(resources, points.toArray(new Point2D[0]));
					figure.add(segment);
					segment.setRelative(true);
				}
				break;
			}
			// Absolute cubic in groups of six. A new group starts only when six numbers remain, so
			// eight numbers use six. The second control point of each group becomes last, for use
			// by a following smooth curve.
			case 11:
				{
					List<Point2D> points = new ArrayList<Point2D>();
					while (index < parameters.length && (index % 6 != 0 || index + 6 <= parameters.length))
					{
						dx = parameters[index];
						dy = parameters[index + 1];
						points.add(new Point2D.Float(dx, dy));
						if ((index + 1) % 3 == 0)
						{
							last = new Point2D.Float(dx, dy);
						}
						index += 2;
					}
					if (points.size() > 0) 
					{
						figure.add(new XpsPolyBezierSegment(resources, points.toArray(new Point2D[0])));
					}
					break;
				}
			// Absolute quadratic in groups of four; the control point of each group becomes last.
			case 13:
				{
					List<Point2D> points = new ArrayList<Point2D>();
					while (index < parameters.length && (index % 4 != 0 || index + 4 <= parameters.length))
					{
						dx = parameters[index];
						dy = parameters[index + 1];
						Point2D.Float p = new Point2D.Float(dx, dy);
						points.add(p);
						if (index % 4 == 0)
						{
							last = p;
						}
						index += 2;
					}
					if (points.size() > 0) figure.add(new XpsPolyQuadraticBezierSegment(resources, points.toArray(new Point2D[0])));
					break;
				}
			// Relative cubic. The base moves to the end point of each group, so from (0,0),
			// [1,1,2,2,3,3,1,0,1,0,1,0] gives (1,1), (2,2), (3,3), and then (4,3) three times.
			case 10:
				{
					List<Point2D> points = new ArrayList<Point2D>();
					float lcdx = dx;
					float lcdy = dy;
					while (index < parameters.length && (index % 6 != 0 || index + 6 <= parameters.length))
					{
						dx = lcdx + parameters[index];
						dy = lcdy + parameters[index + 1];
						Point2D.Float p = new Point2D.Float(dx, dy);
						points.add(p);
						if ((index + 1) % 3 == 0)
						{
							last = p;
						}
						if ((index + 2) % 3 == 0)
						{
							lcdx = dx;
							lcdy = dy;
						}
						index += 2;
					}
					if (points.size() > 0)
					{
						XpsPathSegment segment = new XpsPolyBezierSegment(resources, points.toArray(new Point2D[0]));
						figure.add(segment);
						segment.setRelative(true);
					}
					break;
				}
			// Relative quadratic: the base moves to the end point of each group, and each control
			// point becomes last.
			case 12:
				{
					List<Point2D> points = new ArrayList<Point2D>();
					float lcdx = dx;
					float lcdy = dy;
					while (index < parameters.length && (index % 4 != 0 || index + 4 <= parameters.length))
					{
						dx = lcdx + parameters[index];
						dy = lcdy + parameters[index + 1];
						Point2D.Float p = new Point2D.Float(dx, dy);
						points.add(p);
						if (index % 4 == 0)
						{
							last = p;
						}
						if (index % 4 == 2)
						{
							lcdx = dx;
							lcdy = dy;
						}
						index += 2;
					}
					if (points.size() > 0)
					{
						XpsPathSegment segment = new XpsPolyQuadraticBezierSegment(resources, points.toArray(new Point2D[0]));
						figure.add(segment);
						segment.setRelative(true);
					}
					break;
				}
			// Absolute polyline from pairs. Because last ends on the pen, a following smooth curve
			// reflects to the pen itself.
			case 5:
				{
					List<Point2D> points = new ArrayList<Point2D>();
					Point2D.Float p = last;
					while (index < parameters.length)
					{
						dx = parameters[index];
						dy = parameters[index + 1];
						p = new Point2D.Float(dx, dy);
						points.add(p);
						index += 2;
					}
					if (points.size() > 0) figure.add(new XpsPolyLineSegment(resources, points.toArray(new Point2D[0])));
					last = p;
				}
				break;
			// Relative horizontal lines: each number is added to x while y stays the same.
			case 6:
				{
					List<Point2D> points = new ArrayList<Point2D>();
					Point2D.Float p = last;
					while (index < parameters.length)
					{
						dx += parameters[index];
						p = new Point2D.Float(dx, dy);
						points.add(p);
						index++;
					}
					if (points.size() > 0)
					{
						XpsPathSegment segment = new XpsPolyLineSegment(resources, points.toArray(new Point2D[0]));
						figure.add(segment);
						segment.setRelative(true);
					}
					last = p;
					break;
				}
			// Absolute horizontal lines: each number replaces x.
			case 7:
				{
					List<Point2D> points = new ArrayList<Point2D>();
					Point2D.Float p = last;
					while (index < parameters.length)
					{
						dx = parameters[index];
						p = new Point2D.Float(dx, dy);
						points.add(p);
						index++;
					}
					if (points.size() > 0) figure.add(new XpsPolyLineSegment(resources, points.toArray(new Point2D[0])));
					last = p;
					break;
				}
			// Relative vertical lines: each number is added to y.
			case 8:
				{
					List<Point2D> points = new ArrayList<Point2D>();
					Point2D.Float p = last;
					while (index < parameters.length)
					{
						dy += parameters[index];
						p = new Point2D.Float(dx, dy);
						points.add(p);
						index++;
					}
					if (points.size() > 0)
					{
						XpsPathSegment segment = new XpsPolyLineSegment(resources, points.toArray(new Point2D[0]));
						figure.add(segment);
						segment.setRelative(true);
					}
					last = p;
					break;
				}
			// Absolute vertical lines: each number replaces y.
			case 9:
				{
					List<Point2D> points = new ArrayList<Point2D>();
					Point2D.Float p = last;
					while (index < parameters.length)
					{
						dy = parameters[index];
						p = new Point2D.Float(dx, dy);
						points.add(p);
						index++;
					}
					if (points.size() > 0) figure.add(new XpsPolyLineSegment(resources, points.toArray(new Point2D[0])));
					last = new Point2D.Float(dx, dy);
					break;
				}
			// Relative polyline: each pair is added to the running pen position.
			case 4:
				{
					List<Point2D> points = new ArrayList<Point2D>();
					Point2D.Float p = last;
					while (index < parameters.length)
					{
						dx += parameters[index];
						dy += parameters[index + 1];
						p = new Point2D.Float(dx, dy);
						points.add(p);
						index += 2;
					}
					if (points.size() > 0)
					{
						XpsPathSegment segment = new XpsPolyLineSegment(resources, points.toArray(new Point2D[0]));
						figure.add(segment);
						segment.setRelative(true);
					}
					last = p;
					break;
				}
			// Close: the figure is marked closed and stored, the pen returns to its start point,
			// and a fresh figure opens there so that later segments continue from it.
			case 18:
			case 19:
				figure.setClosed(true);
				dx = (float) figure.getStartPoint().getX();
				dy = (float) figure.getStartPoint().getY();

				figures.add(figure);
				figure = new XpsPathFigure(resources);
				figure.setStartPoint(new Point2D.Float(dx, dy));
				break;
			// Relative arcs of seven numbers each: width, height, rotation, large-arc flag, sweep
			// flag and end offset. A flag equal to 1 means large or clockwise.
			case 16:
				while (index < parameters.length)
				{
					XpsArcSegment arcSegment = new XpsArcSegment(resources);
					arcSegment.setRelative(true);
					dx += parameters[index + 5];
					dy += parameters[index + 6];
					arcSegment.setPoint(new Point2D.Float(dx, dy));
					arcSegment.setSize(new Size2D.Float(parameters[index], parameters[index + 1]));
					arcSegment.setRotationAngle(parameters[index + 2]);
					arcSegment.setLargeArc(FloatHelper.isEqual(parameters[index + 3], 1));
					arcSegment.setSweepDirection(FloatHelper.isEqual(parameters[index + 4], 1) ? XpsSweepDirection.Clockwise : XpsSweepDirection.Counterclockwise);
					figure.add(arcSegment);
					index += 7;
				}
				break;
			// Absolute arcs, using the same seven-number layout with an absolute end point.
			case 17:
				while (index < parameters.length)
				{
					XpsArcSegment arcSegment = new XpsArcSegment(resources);
					dx = parameters[index + 5];
					dy = parameters[index + 6];
					arcSegment.setPoint(new Point2D.Float(dx, dy));
					arcSegment.setSize(new Size2D.Float(parameters[index], parameters[index + 1]));
					arcSegment.setRotationAngle(parameters[index + 2]);
					arcSegment.setLargeArc(FloatHelper.isEqual(parameters[index + 3], 1));
					arcSegment.setSweepDirection(FloatHelper.isEqual(parameters[index + 4], 1) ? XpsSweepDirection.Clockwise : XpsSweepDirection.Counterclockwise);
					figure.add(arcSegment);
					index += 7;
				}
				break;
		}
		// Stores the pen and control point for the next command in the same path string.
		controlPoint[0] = (Point2D.Float) last.clone();
		currentPoint[0] = new Point2D.Float(dx, dy);
		return figure;
	}
}
