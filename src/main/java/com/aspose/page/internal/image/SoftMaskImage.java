/*
 * Describes an 8-bit grey image XObject whose width and height come from an attached ImageBuffer.
 * Its stream buffer is handed to an output consumer before the object is written. Compression
 * modes 0 and 2 select LZW, and other modes defer to the base filter.
 */
package com.aspose.page.internal.image;

import com.aspose.page.internal.filter.Filter;
import com.aspose.page.internal.filter.LzwFilter;
import com.aspose.page.internal.geometry2.ImageBuffer;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfStream;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.runtime.AsyncConsumer;

public class SoftMaskImage extends PdfStream
{
	public SoftMaskImage(ImageBuffer alphaBuffer, AsyncConsumer<BaseStream> outputStream, PdfDocument document)
	{
		super(document);
		alphaBuffer.attachTo(this.alphaBuffer);
		this.outputStream = outputStream;
	}
	private final ImageBuffer alphaBuffer = new ImageBuffer();
	private final AsyncConsumer<BaseStream> outputStream;

	@Override
	public void writeDictionary(PdfWriter w)
	{
		// The consumer receives the stream buffer before the base write, so anything it puts there
		// is in place first.
		this.outputStream.accept(this.getBuffer());
		super.writeDictionary(w);
	}

	@Override
	public void writeExtras(PdfWriter w)
	{
		w.writeKeyValue("/Type", "/XObject");
		w.writeKeyValue("/Subtype", "/Image");
		w.writeKeyValue("/Width", this.alphaBuffer.getWidth());
		w.writeKeyValue("/Height", this.alphaBuffer.getHeight());
		w.writeKeyValue("/ColorSpace", "/DeviceGray");
		w.writeKeyValue("/BitsPerComponent", 8);
	}

	@Override
	public Filter createFilter()
	{
		switch (this.document.getSettings().getCompressionMode())
		{
			case 0:
			case 2:
			{
				// One grey 8-bit component per pixel, with the image width as the column count and
				// early change on.
				LzwFilter filter = new LzwFilter();
				filter.setBitsPerComponent(8);
				filter.setColumns(this.alphaBuffer.getWidth());
				filter.setColors(1);
				filter.setEarlyChange(true);
				return filter;
			}

			default:
			{
				return super.createFilter();
			}
		}
	}
}
