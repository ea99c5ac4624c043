/*
 * Wraps data in a DctStream and writes /DCTDecode as the /Filter entry, naming the decoder that
 * matches the wrapping stream.
 */
package com.aspose.page.internal.filter;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.streams.DctStream;

public class DctFilter extends Filter {

	@Override
	public BaseStream wrap(BaseStream stream) {
		return new DctStream(stream);
	}

	@Override
	public void writeDictionary(PdfWriter writer) {
		writer.writeKeyValue("/Filter", "/DCTDecode");
	}

}
