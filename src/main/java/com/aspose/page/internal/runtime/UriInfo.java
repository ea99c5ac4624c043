package com.aspose.page.internal.runtime;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * A URI or file path (System.Uri) as far as the code needs it: the local path of a file URI and
 * the unescaping of percent-encoded text.
 */
public final class UriInfo
{
	private final String text;

	public UriInfo(String uri)
	{
		if (uri == null)
		{
			throw new ArgumentNullException("uriString");
		}
		this.text = uri;
	}

	/**
	 * The path in the form of the file system: for a "file:" URI its unescaped path with the
	 * platform's separators; a plain path is returned as given.
	 */
	public String getLocalPath()
	{
		if (text.regionMatches(true, 0, "file:", 0, 5))
		{
			String path = text.substring(5);
			while (path.startsWith("///") || path.startsWith("//"))
			{
				path = path.substring(path.startsWith("///") ? 2 : 1);
			}
			path = unescapeDataString(path);
			if (path.length() > 2 && path.charAt(0) == '/' && path.charAt(2) == ':')
			{
				path = path.substring(1);
			}
			return path.replace('/', File.separatorChar);
		}
		return text;
	}

	/**
	 * Uri.UnescapeDataString: each %XX sequence becomes its byte, and runs of bytes are read as
	 * UTF-8; a '%' not followed by two hexadecimal digits stays as it is.
	 */
	public static String unescapeDataString(String s)
	{
		if (s == null)
		{
			throw new ArgumentNullException("stringToUnescape");
		}
		if (s.indexOf('%') < 0)
		{
			return s;
		}
		StringBuilder sb = new StringBuilder(s.length());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int i = 0;
		while (i < s.length())
		{
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2)))
			{
				bytes.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 3;
				continue;
			}
			if (bytes.size() > 0)
			{
				sb.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
				bytes.reset();
			}
			sb.append(c);
			i++;
		}
		if (bytes.size() > 0)
		{
			sb.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
		}
		return sb.toString();
	}

	private static boolean isHex(char c)
	{
		return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
	}

	@Override
	public String toString()
	{
		return text;
	}
}
