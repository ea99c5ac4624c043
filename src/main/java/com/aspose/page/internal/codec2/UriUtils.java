package com.aspose.page.internal.codec2;

import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Utilities for URI and path manipulation.
 */
public class UriUtils
{
	/**
	 * The string includes '%', the array does not: encodeAll escapes every '%', while shouldEncode
	 * checks '%' separately, only where it does not begin a valid escape.
	 */
	private static final String UNSAFE_CHARS_STRING = " <>{}|^[]`\"%";
	private static final char[] UNSAFE_CHARS = { ' ', '<', '>', '{', '}', '|', '^', '[', ']', '`', '"' };
	/**
	 * Both slash kinds count as separators.
	 */
	private static final char[] SEPARATORS = { '/', '\\' };

	/**
	 * Resolves a relative URI against a base URI.
	 *
	 * @param baseUri base URI string
	 * @param relativeUri relative URI string
	 * @return resolved absolute URI string
	 */
	public static String resolve(String baseUri, String relativeUri)
	{
		// isRootedPath treats null and empty as rooted, so those come back unchanged.
		if (isAbsolute(relativeUri))
			return relativeUri;
		return combinePath(baseUri, relativeUri);
	}

	/**
	 * Resolves a relative URI against a base URI, decoding the relative URI first.
	 *
	 * @param baseUri base URI string
	 * @param relativeUriEncoded relative URI string that may contain percent-encoded characters
	 * @return resolved absolute URI string
	 */
	public static String resolveEncoded(String baseUri, String relativeUriEncoded)
	{
		// Decoding comes before the absolute test, so "C%3A/x" counts as absolute.
		String decoded = decodeUri(relativeUriEncoded);
		if (isAbsolute(decoded))
			return decoded;
		return combinePath(baseUri, decoded);
	}

	/**
	 * Removes the fragment (#xxx) part of a URI.
	 *
	 * @param uri full URI string
	 * @return URI without fragment
	 */
	public static String stripFragment(String uri)
	{
		int hash = StringFormatter.indexOf(uri, '#');
		if (hash < 0)
			return uri;
		return StringFormatter.substring(uri, 0, hash);
	}

	/**
	 * Returns the fragment part of a URI (the part after '#'). Returns empty string if no fragment.
	 *
	 * @param uri full URI string
	 * @return fragment string without '#', or empty string
	 */
	public static String getFragment(String uri)
	{
		int hash = StringFormatter.indexOf(uri, '#');
		if (hash < 0)
			return StringFormatter.EMPTY;
		// "a#" gives an empty fragment, the same as no '#'.
		return StringFormatter.substring(uri, hash + 1);
	}

	/**
	 * Appends a fragment to a URI string.
	 *
	 * @param uri base URI string
	 * @param fragment fragment name
	 * @return URI with fragment appended
	 */
	public static String appendFragment(String uri, String fragment)
	{
		// ("a", "b") gives "a#b"; a null or empty fragment leaves uri as it is.
		if (uri == null)
			uri = StringFormatter.EMPTY;
		if (CommonUtils.isNotEmpty(fragment))
		{
			return StringFormatter.concat(new String[]{uri, "#", fragment});
		}
		return uri;
	}

	/**
	 * Checks if URI is absolute (has scheme, is rooted path, or UNC path).
	 *
	 * @param uri the URI string to check
	 * @return true if absolute
	 */
	public static boolean isAbsolute(String uri)
	{
		return hasScheme(uri) || isRootedPath(uri) || isUncPath(uri);
	}

	/**
	 * Checks if URI has a scheme (e.g. "http:", "file:").
	 *
	 * @param uri the URI string to check
	 * @return true if URI has a scheme
	 */
	public static boolean hasScheme(String uri)
	{
		// Any colon after index 1 counts, even inside a path; "C:\x" has its colon at index 1 and
		// does not.
		return StringFormatter.indexOf(uri, ':') > 1;
	}

	/**
	 * Checks if URI is a rooted local path or a UNC path.
	 *
	 * @param uri the URI string to check
	 * @return true if rooted
	 */
	public static boolean isRooted(String uri)
	{
		return isRootedPath(uri) || isUncPath(uri);
	}

	/**
	 * Checks if path is a rooted local path (e.g. "C:\" or "C:/" or empty).
	 *
	 * @param uri the path string to check
	 * @return true if rooted local path
	 */
	public static boolean isRootedPath(String uri)
	{
		// Null and empty count as rooted, which also makes isAbsolute true and keeps shouldEncode
		// false.
		if (StringFormatter.isNullOrEmpty(uri))
			return true;
		// Check for Windows-style rooted path: starts with letter followed by ':\'
		return uri.length() > 2 && isAsciiLetter(uri.charAt(0))
				&& uri.charAt(1) == ':'
				&& (uri.charAt(2) == '\\' || uri.charAt(2) == '/');
	}

	/**
	 * Checks if path is a UNC (Universal Naming Convention) path (starts with \\).
	 *
	 * @param uri the path string to check
	 * @return true if UNC path
	 */
	public static boolean isUncPath(String uri)
	{
		// Only the backslash form is matched; "//server" is not.
		return StringFormatter.startsWith(uri, "\\\\");
	}

	/**
	 * Checks if URI is a CID (Content-ID) URI.
	 *
	 * @param uri the URI string to check
	 * @return true if CID URI
	 */
	public static boolean isCidUri(String uri)
	{
		return StringFormatter.startsWith(uri, "cid:");
	}

	private static boolean isAsciiLetter(char c)
	{
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
	}

	/**
	 * Combines two path segments with proper separators.
	 *
	 * @param basePath the base path
	 * @param relPath the relative path to append
	 * @return combined path
	 */
	public static String combinePath(String basePath, String relPath)
	{
		if (!CommonUtils.isNotEmpty(basePath))
			return relPath;
		// Any backslash in basePath selects "\\", otherwise "/"; ("C:\\d", "f") gives "C:\\d\\f",
		// ("a/", "b") gives "a/b".
		String sep = StringFormatter.indexOf(basePath, "\\") != -1 ? "\\" : "/";
		if (StringFormatter.endsWith(basePath, sep))
			return StringFormatter.concat(new String[]{basePath, relPath});
		return StringFormatter.concat(new String[]{basePath, sep, relPath});
	}

	/**
	 * Joins path segments using the path separator.
	 *
	 * @param segments path segments to join
	 * @return joined path string
	 */
	public static String joinPath(String...segments)
	{
		return StringFormatter.join(StringFormatter.repeat(Path.SEPARATOR, 1), segments);
	}

	/**
	 * Gets the directory part of a path, based on the last separator.
	 *
	 * @param path the full file path
	 * @return directory part, or "." if no separator found
	 */
	public static String getDirectory(String path)
	{
		int sep = StringFormatter.lastIndexOfAny(path, SEPARATORS);
		if (sep < 0)
			return ".";
		return StringFormatter.substring(path, 0, sep);
	}

	/**
	 * Checks whether the last dot comes after the last separator,
	 * where that separator is not the one ending "://".
	 *
	 * @param uri the URI string to check
	 * @return true if the last path segment contains a dot
	 */
	public static boolean isAbsoluteUrl(String uri)
	{
		int dot = StringFormatter.lastIndexOf(uri, '.');
		int sep = StringFormatter.lastIndexOfAny(uri, SEPARATORS);
		int scheme = StringFormatter.indexOf(uri, "://");
		return dot > sep && (scheme < 0 || scheme + 2 != sep);
	}

	/**
	 * Checks whether the URI / fragment starts with '#'.
	 *
	 * @param uri the URI or fragment to check
	 * @return true if starts with '#'
	 */
	public static boolean hasFragment(String uri)
	{
		return StringFormatter.startsWith(uri, "#");
	}

	/**
	 * Encodes unsafe characters in a URI string.
	 * Only encodes if the URI is not a rooted path.
	 *
	 * @param uri the URI string to encode
	 * @return encoded URI string
	 */
	public static String encodeUri(String uri)
	{
		// Empty, rooted and UNC strings are returned unchanged.
		return shouldEncode(uri) ? encodeAll(uri) : uri;
	}

	/**
	 * Encodes all unsafe characters in a URI string.
	 * Characters like space, <, >, {, }, |, ^, [, ], `, ", % are percent-encoded.
	 *
	 * @param uri the URI string to encode
	 * @return fully encoded URI string
	 */
	public static String encodeAll(String uri)
	{
		CharStringBuilder sb = new CharStringBuilder();
		for (int i = 0; i < uri.length(); i++)
		{
			char c = uri.charAt(i);
			if (needsEncoding(c))
			{
				// Every unsafe char is ASCII, so the byte cast keeps its value.
				appendEncoded(sb, c);
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Decodes percent-encoded sequences in a URI string.
	 * Each valid %XX sequence is replaced with the corresponding character.
	 *
	 * @param uri the encoded URI string
	 * @return decoded URI string
	 */
	public static String decodeUri(String uri)
	{
		if (!CommonUtils.isNotEmpty(uri))
			return uri;

		CharStringBuilder sb = new CharStringBuilder();
		for (int i = 0; i < uri.length(); i++)
		{
			char c = uri.charAt(i);
			// Needs two chars after '%'; a trailing "%4" is copied literally.
			if (c == '%' && i + 2 < uri.length())
			{
				// Takes three chars starting at the '%'.
				String hex = StringFormatter.substring(uri, i, 3);
				if (isEscapeSequence(hex))
				{
					// Each escape becomes one char, so "%C3%A9" gives two chars. "%41" gives 4*16
					// + 1 = 65.
					sb.append(decodeEscape(hex));
					i += 2;
				}
				else
				{
					sb.append(c);
				}
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static boolean needsEncoding(char c)
	{
		return StringFormatter.indexOf(UNSAFE_CHARS_STRING, c) >= 0;
	}

	private static boolean shouldEncode(String uri)
	{
		if (!CommonUtils.isNotEmpty(uri))
			return false;
		if (isRootedPath(uri) || isUncPath(uri))
			return false;
		// Unsafe characters, or a '%' that does not start a valid escape, require encoding
		if (StringFormatter.indexOfAny(uri, UNSAFE_CHARS) < 0)
		{
			// E.g. "a%zz" needs encoding, "a%20" does not.
			for (int i = 0; i < uri.length(); i++)
			{
				char ch = uri.charAt(i);
				if (ch == '%' && i + 2 < uri.length() && !isEscapeSequence(StringFormatter.substring(uri, i, 3)))
					return true;
			}
			return false;
		}
		// Once encoding is chosen, encodeAll also escapes every existing '%', so "%20" becomes '%'
		// plus the hex of '%' followed by "20".
		return true;
	}

	private static boolean isEscapeSequence(String sub)
	{
		return sub.length() == 3 && sub.charAt(0) == '%' && CommonUtils.isHexDigit(sub.charAt(1)) && CommonUtils.isHexDigit(sub.charAt(2));
	}

	private static char decodeEscape(String hex)
	{
		return (char) (CommonUtils.hexDigitValue(hex.charAt(1)) * 16 + CommonUtils.hexDigitValue(hex.charAt(2)));
	}

	private static void appendEncoded(CharStringBuilder sb, char c)
	{
		sb.append('%');
		sb.append(CommonUtils.byteToHexChars((byte) c));
	}
}
