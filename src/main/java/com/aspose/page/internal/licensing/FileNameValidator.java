package com.aspose.page.internal.licensing;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.InvalidFileNameException;

/**
 * Checks a licence file name before it is opened.
 */
public final class FileNameValidator
{
	private FileNameValidator()
	{
	}

	/**
	 * Checks that the name is a usable file name.
	 *
	 * @param fileName the file name
	 * @return the file name
	 * @throws ArgumentNullException for a null name
	 * @throws InvalidFileNameException for an empty name or one that holds a character no file name may hold
	 */
	public static String validateFileName(String fileName)
	{
		if (fileName == null)
			throw new ArgumentNullException("fileName");
		if (fileName.trim().length() == 0)
			throw new InvalidFileNameException("The file name is empty.");
		for (int i = 0; i < fileName.length(); i++)
		{
			char c = fileName.charAt(i);
			if (c < ' ' || "<>\"|?*".indexOf(c) >= 0)
				throw new InvalidFileNameException("The file name holds an invalid character: " + fileName);
		}
		return fileName;
	}
}
