/*
 * Validates a file name and returns it percent-decoded, with '+' read as a space.
 */
package com.aspose.page.internal.font2;

class FileNameChecker
{
	public static String checkFileName(String fileName)
	{
		// Null or empty input throws ArgumentNullException before any decoding.
		if (com.aspose.page.internal.runtime.StringFormatter.isNullOrEmpty(fileName))
		{
			throw new com.aspose.page.internal.runtime.ArgumentNullException();
		}

		// '+' becomes %20 before unescaping, so 'my+font.ttf' decodes to 'my font.ttf'.
		String decodedFileName = com.aspose.page.internal.runtime.UriInfo.unescapeDataString(com.aspose.page.internal.runtime.StringFormatter.replace(fileName, "+", "%20"));

		/* Checking File Name */
		String localFileName =
			com.aspose.page.internal.io.Path.getFileName(
				new com.aspose.page.internal.runtime.UriInfo(decodedFileName).getLocalPath());

		// The file-name part of the decoded local path, with separators swapped, is compared to
		// the whole decoded string, and the invalid-character test runs only when the two differ.
		if (!com.aspose.page.internal.runtime.StringFormatter.areEqual(
			com.aspose.page.internal.runtime.StringFormatter.replace(
				localFileName,
				com.aspose.page.internal.io.Path.SEPARATOR,
				com.aspose.page.internal.io.Path.ALT_SEPARATOR),
			decodedFileName))
		{
			if (com.aspose.page.internal.runtime.StringFormatter.isNullOrEmpty(decodedFileName) &&
				com.aspose.page.internal.runtime.StringFormatter.indexOfAny(
					decodedFileName, com.aspose.page.internal.io.Path.getInvalidChars()) >
				-1)
			{
				throw new com.aspose.page.internal.io.PathFormatException("FileName not valid");
			}
		}

		return decodedFileName;
	}
}
