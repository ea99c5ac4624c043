/*
 * Produces the message text for a document. A non-empty license blob from the document's handler
 * is XORed byte by byte with a fixed mask and read as UTF-8. If there is no such blob, the
 * embedded Base64 default is decoded instead.
 */
package com.aspose.xps;

import com.aspose.page.ProductHelper;
import com.aspose.page.internal.licensing.LicenseBlob;
import com.aspose.page.internal.licensing.LicenseLoader;
import com.aspose.page.internal.licensing.SignedValue;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.Converter;

class LicenseMessage
{
	private static String defaultText = "RXZhbHVhdGlvbiBPbmx5LiBDcmVhdGVkIHdpdGggQXNwb3NlLlBhZ2UuIENvcHlyaWdodCAyMDAyLTIwMjMgQXNwb3NlIFB0eSBMdGQu";

	static String getLicense(XpsDocument document)
	{
		// A null document throws here rather than falling back to the default text.
		if (document == null)
			throw new IllegalArgumentException("Document is null for license");
		SignedValue docHandler = ProductHelper.getDocumentHandler(document);
		if (docHandler != null)
		{
			LicenseBlob str = LicenseLoader.unwrapBlob(docHandler);
			// A missing handler, a null or empty blob, or a blob that decodes to an empty string
			// all end at the default text.
			if (str != null && str.data != null && str.data.length > 0)
			{
				int mask = 417;
				byte[] decodedData = new byte[str.data.length];
				for (int i = 0; i < str.data.length; i++)
					decodedData[i] = CastHelper.castToByte(Integer.valueOf(CastHelper.castToInt32(Byte.valueOf(str.data[i]), 6) ^ mask), 9);
				String result = CodePageEncoding.getUtf8().getString(decodedData, 0, decodedData.length);
				if (result.length() > 0)
					return result;
			}
		}
		return decodeText(defaultText);
	}

	/**
	 * Decodes the Base64 text and reads the resulting bytes as UTF-8.
	 */
	private static String decodeText(String text)
	{
		byte[] data = Converter.fromBase64String(text);
		return CodePageEncoding.getUtf8().getString(data);
	}
}
