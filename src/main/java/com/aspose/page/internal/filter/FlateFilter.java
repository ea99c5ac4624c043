/*
 * Wraps data in a FlateStream and writes /FlateDecode as the /Filter entry, naming the decoder
 * that matches the wrapping stream.
 */
package com.aspose.page.internal.filter;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.streams.FlateStream;

public class FlateFilter extends Filter {

	@Override
	public BaseStream wrap(BaseStream stream) {
		return new FlateStream(stream);
	}

	@Override
	public void writeDictionary(PdfWriter writer) {
		writer.writeKeyValue("/Filter", "/FlateDecode");
	}

}
