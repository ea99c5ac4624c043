/*
 * Holds one integer as a PDF object of the given document. write emits it between beginObject and
 * endObject through NumberFormatter, and the value stays 0 until setValue is called.
 */
package com.aspose.page.internal.filter;

import com.aspose.page.internal.font3.NumberFormatter;
import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfObject;
import com.aspose.page.internal.pdfwriter.PdfWriter;

public class IntegerObject extends PdfObject {

	private int value;

	public IntegerObject(PdfDocument document) {
		super(document);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public void write(PdfWriter writer) {
		writer.beginObject(this);
		writer.write(NumberFormatter.format(value));
		writer.endObject();
	}
}
