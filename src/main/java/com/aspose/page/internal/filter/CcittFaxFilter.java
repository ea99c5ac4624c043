/*
 * Describes CCITT fax compression for an image. wrap puts a CcittFaxStream over a stream, and
 * writeDictionary emits the matching /CCITTFaxDecode filter, with /K, /Columns and /Rows taken
 * from the stored compression code and the ImageInfo.
 */
package com.aspose.page.internal.filter;

import com.aspose.page.internal.imageinfo.ImageInfo;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.streams.CcittFaxStream;

public class CcittFaxFilter extends Filter {
	private final int compression;
	private final ImageInfo parameters;

	public CcittFaxFilter(int compression, ImageInfo parameters) {
		this.compression = compression;
		this.parameters = parameters;
	}

	@Override
	public BaseStream wrap(BaseStream stream) {
		// Compression 7 selects mode 3 and any other code selects mode 4. The horizontal
		// resolution is narrowed to float, and the width is the same one written as /Columns.
		return new CcittFaxStream(stream,
				this.compression == 7 ? 3 : 4,
				(float) this.parameters.getHorizontalResolution(), this.parameters.getWidth());
	}

	@Override
	public void writeDictionary(PdfWriter writer) {
		writer.writeKeyValue("/Filter", "/CCITTFaxDecode");
		writer.writeLine("/DecodeParms <<");
		writer.writeKeyValue("/K", this.computeK());
		writer.writeKeyValue("/Columns", this.parameters.getWidth());
		writer.writeKeyValue("/Rows", this.parameters.getHeight());
		writer.writeLine(">>");
	}

	// /K is 0 for one-dimensional Group 3 coding and -1 for Group 4 coding
	private int computeK() {
		int k;
		switch (this.compression) {
		case 7:
			k = 0;
			break;
		case 8:
			k = -1;
			break;
		default:
			throw new ExceptionBase("Unexpected compression.");
		}

		return k;
	}
}
