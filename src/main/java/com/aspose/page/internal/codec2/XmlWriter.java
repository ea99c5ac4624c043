/*
 * Writes markup through a TextWriter from WriterFactory, writing a UTF-7 preamble itself when the
 * encoding has none. Element-opening methods push names on a stack that every end-element method
 * empties. writeText and the escaped attribute methods pass values through escapeXml, which drops
 * characters outside XML ranges instead of making entities, reusing one buffer. makeUniqueNames is
 * a separate static helper that turns invalid names into unique valid ones.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.collections.Dictionary;
import com.aspose.page.internal.collections.LinkedStack;
import com.aspose.page.internal.font3.MapFactory;
import com.aspose.page.internal.font3.NumberFormatter;
import com.aspose.page.internal.font3.WriterFactory;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.writers.TextWriter;

import java.util.Iterator;

public class XmlWriter
{
	private final TextWriter writer;
	private final CharStringBuilder buffer;
	/**
	 * Holds only names opened since the last end call, because clearNames empties it whole.
	 */
	private final LinkedStack<String> names = new LinkedStack<String>();

	/**
	 * The preamble bytes go straight to the stream before the writer exists, so they come first in
	 * the output.
	 */
	public XmlWriter(BaseStream stream, CodePageEncoding encoding, boolean indent)
	{
		// Write the UTF-7 preamble manually when the encoding provides none
		if (encoding.getCodePage() == 65000 && encoding.getPreamble().length == 0)
		{
			byte[] bytes = Utf7Preamble.create();
			stream.write(bytes, 0, bytes.length);
		}
		this.writer = WriterFactory.createWriter(stream, encoding);
		this.buffer = new CharStringBuilder(2048);
		this.writer.setIndenting(false);
		if (indent)
		{
			writer.setIndentLevel(1);
			writer.setIndentSize(1);
			writer.setIndentChar('\t');
		}
	}

	public XmlWriter(BaseStream stream, boolean indent)
	{
		this(stream, CodePageEncoding.getUtf8(), indent);
	}

	public TextWriter getWriter()
	{
		return this.writer;
	}

	public void writeStartText(String key)
	{
		// A pending start tag is closed before key opens a new one; key is also recorded as a name.
		this.writer.closeStartTag(true);
		this.writeRawText(key);
	}

	/**
	 * Writes one end tag, then closeAll, and flushes last so nothing stays buffered.
	 */
	public void flushAll()
	{
		this.writer.writeEndTag();
		this.writer.closeAll();
		this.writer.flush();
	}

	public void writeRawText(String key)
	{
		this.writer.writeStartTag(key);
		this.recordName(key);
	}

	public void endElement()
	{
		clearNames(null);
		writer.writeEndTag();
	}

	/**
	 * clearNames does not read name, so this behaves like endElement.
	 */
	public void endElementNamed(String name)
	{
		clearNames(name);
		writer.writeEndTag();
	}

	public void endElementEmpty()
	{
		clearNames(null);
		this.writer.writeEmptyEndTag();
	}

	public void endElementEmptyNamed(String name)
	{
		this.clearNames(name);
		this.writer.writeEmptyEndTag();
	}

	public void writeComment(String text)
	{
		this.writer.writeRawValue(text);
	}

	/**
	 * Emits a complete element through writeElementText, with null text and its end tag.
	 */
	public void writeStartElement(String name)
	{
		this.writeElementText(name, (String) null);
	}

	public void writeElementText(String name, String text)
	{
		this.writeRawText(name);
		this.writeText(text);
		this.endElement();
	}

	public void writeElementNs(String prefix, String localName, String ns, String text)
	{
		this.writeQualified(prefix, localName, ns);
		this.writeText(text);
		this.endElement();
	}

	public void writeAttribute(String name, String value)
	{
		writer.writeAttr(name, value);
	}

	public void writeAttributeOptional(String name, String value, String defaultValue)
	{
		writeAttributeIfChanged(name, value, defaultValue, false);
	}

	public void writeAttributeQualified(String prefix, String localName, String ns, String value)
	{
		this.writer.writeQualifiedAttr(prefix, localName, ns, this.escapeXml(value));
	}

	public void writeQualified(String prefix, String localName, String ns)
	{
		this.writer.writeQualifiedStart(prefix, localName, ns);
		this.recordName(localName);
	}

	/**
	 * value.equals needs a non-null value; forceWrite writes even when value equals defaultValue.
	 */
	public void writeAttributeIfChanged(String name, String value, String defaultValue, boolean forceWrite)
	{
		if (!value.equals(defaultValue) || forceWrite)
		{
			this.writeAttributeEscaped(name, value);
		}
	}

	/**
	 * Writes an element named name with value as text, only when value is non-empty.
	 */
	public void writeAttributeIfValid(String name, String value)
	{
		if (CommonUtils.isNotEmpty(value))
		{
			this.writeElementText(name, value);
		}
	}

	/**
	 * Arrays of length 0 or 1 write nothing.
	 */
	public void writeListAttribute(String name, double[] value)
	{
		if (value.length > 1)
			this.writeElementText(name, NumberFormatter.format(value));
	}

	public void writeIntAttribute(String name, int value)
	{
		this.writeElementText(name, NumberFormatter.format(value));
	}

	public void writeText(String value)
	{
		this.writer.writeEscapedText(escapeXml(value));
	}

	public void writeAttributeEscaped(String name, String value)
	{
		this.writer.writeAttr(name, escapeXml(value));
	}

	/**
	 * escapeXml leaves '"' in place, so quotes are replaced here.
	 */
	public void writeHtmlAttribute(String name, String value)
	{
		this.writer.writeHtmlAttrStart(name);
		this.writer.writeRawValue(escapeXml(value).replace("\"", "&quot;"));
		this.writer.writeHtmlAttrEnd();
	}

	/**
	 * Removes characters that are not allowed in XML, optionally replacing each with a space.
	 */
	public String escapeXmlText(String s, boolean replaceEmpty)
	{
		// Strings with only allowed characters return unchanged without touching the buffer.
		if (!needsEscaping(s))
		{
			return s;
		}

		// Reset on each call; "a", U+0001, "b" gives "ab", or "a b" with replaceEmpty.
		this.buffer.setLength(0);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (isXmlChar(c))
			{
				this.buffer.append(c);
			}
			else if (replaceEmpty)
			{
				this.buffer.append(" ");
			}
		}
		return this.buffer.toString();
	}

	public String escapeXml(String s)
	{
		return escapeXmlText(s, false);
	}

	public void writeStreamContent(BaseStream stream)
	{
		// A ByteStream's array is read from offset 0; other streams are read fully. Both use the
		// stream length, cast to int, as the count.
		ByteStream bufStream = CastHelper.tryCast(stream, ByteStream.class);
		if (bufStream != null)
		{
			writeBase64Lines(bufStream.getBuffer(), 0, (int) stream.getLength());
		}
		else
		{
			byte[] bytes = CommonUtils.readAllBytes(stream);
			writeBase64Lines(bytes, 0, (int) stream.getLength());
		}
	}

	public void writeBase64Lines(byte[] buffer, int off, int len)
	{
		// Each chunk is written as text followed by a raw CRLF.
		EncodedTextReader enc = new EncodedTextReader(buffer, off, len);
		while (!enc.isAtEnd())
		{
			String line = enc.readChunk();
			writeText(line);
			writer.writeRawValue("\r\n");
		}
	}

	private static boolean needsEscaping(String s)
	{
		if (!CommonUtils.isNotEmpty(s))
		{
			return false;
		}
		for (int i = 0; i < s.length(); i++)
		{
			if (!isXmlChar(s.charAt(i)))
			{
				return true;
			}
		}
		return false;
	}

	private static boolean isXmlChar(char c)
	{
		// Matches the XML 1.0 Char production for single UTF-16 units.
		return c == 0x09 || c == 0x0A || c == 0x0D || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD);
	}

	/**
	 * Maps each key that is not a valid XML name to a unique valid name.
	 *
	 * @return the mapping, or null if all keys are valid names
	 */
	public static Dictionary<String, String> makeUniqueNames(Dictionary<String, String> ids)
	{
		// Created on the first invalid key only, so null means every key was valid.
		Dictionary<String, String> result = null;
		CharStringBuilder buf = new CharStringBuilder(1024);
		// Maps each chosen replacement to its key so two invalid keys never share one.
		Dictionary<String, String> used = MapFactory.newStringMap();
		Iterator iterator = ids.keys().getIterator();
		while (iterator.hasNext())
		{
			String key = (String) iterator.next();
			if (!isValidName(key))
			{
				if (result == null)
					result = MapFactory.newStringMap();
				appendXmlSafe(key, buf);
				String safe = buf.toString();
				String unique = safe;
				// Tries safe, then safe_1 to safe_998, skipping keys of ids and chosen names; keys
				// "a b" and "a_b" map "a b" to "a_b_1". With all 999 taken the key gets no entry.
				for (int i = 1; i < 1000; i++)
				{
					if (!ids.containsKey(unique) && !used.containsKey(unique))
					{
						result.add(key, unique);
						used.add(unique, key);
						break;
					}
					unique = StringFormatter.format("{0}_{1}", new Object[]{safe, i});
				}
			}
		}
		return result;
	}

	/**
	 * Colon is neither a start nor a name char, so "x:y" is invalid.
	 */
	private static boolean isValidName(String name)
	{
		if (name.length() == 0 || !isNameStartChar(name.charAt(0)))
			return false;

		for (int i = 1; i < name.length(); i++)
		{
			if (!isNameChar(name.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * Each disallowed char becomes '_'; an empty name leaves buf empty.
	 */
	private static void appendXmlSafe(String name, CharStringBuilder buf)
	{
		buf.setLength(0);
		if (name.length() == 0)
			return;

		buf.append(isNameStartChar(name.charAt(0)) ? name.charAt(0) : '_');
		for (int i = 1; i < name.length(); i++)
		{
			buf.append(isNameChar(name.charAt(i)) ? name.charAt(i) : '_');
		}
	}

	private static boolean isNameStartChar(char c)
	{
		return (c >= 'A' && c <= 'Z') || (c == '_') || (c >= 'a' && c <= 'z') ||
				(c >= 0xC0 && c <= 0xD6) || (c >= 0xD8 && c <= 0xF6) ||
				(c >= 0xF8 && c <= 0x2FF) || (c >= 0x370 && c <= 0x37D) ||
				(c >= 0x37F && c <= 0x1FFF) || (c >= 0x200C && c <= 0x200D) ||
				(c >= 0x2070 && c <= 0x218F) || (c >= 0x2C00 && c <= 0x2FEF) ||
				(c >= 0x3001 && c <= 0xD7FF) || (c >= 0xF900 && c <= 0xFDCF) ||
				(c >= 0xFDF0 && c <= 0xFFFD);
	}

	private static boolean isNameChar(char c)
	{
		return isNameStartChar(c) || (c == '-') || (c == '.') || (c >= '0' && c <= '9') ||
				(c == 0xB7) || (c >= 0x300 && c <= 0x36F) || (c >= 0x203F && c <= 0x2040);
	}

	public LinkedStack<String> getNames()
	{
		return names;
	}

	private void recordName(String name)
	{
		names.add(name);
	}

	/**
	 * The name argument is not read.
	 */
	private void clearNames(String name)
	{
		names.clear();
	}
}
