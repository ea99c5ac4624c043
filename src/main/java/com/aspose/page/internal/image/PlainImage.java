package com.aspose.page.internal.image;

import com.aspose.page.internal.filter.DctFilter;
import com.aspose.page.internal.filter.Filter;
import com.aspose.page.internal.function.ColorSpace;
import com.aspose.page.internal.geometry2.ImageBuffer;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfStream2;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.runtime.AsyncConsumer;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Represents PDF object for the JPEG files.
 */
public class PlainImage extends PdfStream2
{
	private final ImageBuffer imageBuffer = new ImageBuffer();
	private final AsyncConsumer<BaseStream> outputStream;
	private final SoftMaskImage softMaskImage;

	/**
	 * Creates new instance of this class with specified buffer of the data.
	 */
	public PlainImage(ImageBuffer buffer, AsyncConsumer<BaseStream> outputStream, AsyncConsumer<BaseStream> softMaskStream, PdfDocument document)
	{
		super(document);
		buffer.attachTo(this.imageBuffer);
		this.outputStream = outputStream;

		// A soft mask is made only when a consumer for it was given and transparency is enabled.
		boolean validImage = !document.isTransparencyDisabled();
		if (softMaskStream != null && validImage)
		{
			this.softMaskImage = new SoftMaskImage(buffer.getBuffer(), softMaskStream, document);
		}
		else
		{
			this.softMaskImage = null;
		}
	}

	/**
	 * Writes dictionary of the PDF-object for the <code>PdfDocument</code> being built.
	 */
	@Override
	public void writeDictionary(PdfWriter w)
	{
		// The consumer receives the buffer before the base class writes the object, so whatever it
		// writes there is included.
		this.outputStream.accept(this.getBuffer());
		super.writeDictionary(w);

		if (this.softMaskImage != null)
		{
			// The mask object is written after the image that refers to it through /SMask.
			this.softMaskImage.writeDictionary(w);
		}
	}

	/**
	 * Creates filter for the image data.
	 */
	@Override
	public Filter createFilter()
	{
		// Always DCT, regardless of document compression options.
		return new DctFilter();
	}

	/**
	 * Writes extra required values to the PDF representation.
	 */
	@Override
	public void writeExtras(PdfWriter w)
	{
		w.writeKeyValue("/Type", "/XObject");
		w.writeKeyValue("/Subtype", "/Image");
		w.writeKeyValue("/Width", this.imageBuffer.getWidth());
		w.writeKeyValue("/Height", this.imageBuffer.getHeight());
		// Always declared as 8-bit DeviceGray, whatever the buffer holds.
		w.writeKeyValue("/ColorSpace", StringFormatter.format("/{0}", new Object[] { ColorSpace.deviceGray().getName() }));
		w.writeKeyValue("/BitsPerComponent", 8);

		if (this.softMaskImage != null)
		{
			w.writeKeyValue("/SMask", this.softMaskImage.getReference());
		}
	}
}
