/*
 * Wraps data in a RunLengthStream and writes /RunLengthDecode as the /Filter entry, naming the
 * decoder that matches the wrapping stream.
 */
package com.aspose.page.internal.filter;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.streams.RunLengthStream;

public class RunLengthFilter extends Filter {

	@Override
	public BaseStream wrap(BaseStream stream) {
		return new RunLengthStream(stream);
	}

	@Override
	public void writeDictionary(PdfWriter writer) {
		writer.writeKeyValue("/Filter", "/RunLengthDecode");
	}
}
