package com.aspose.page.internal.image;

import com.aspose.page.internal.filter.DctFilter;
import com.aspose.page.internal.filter.Filter;
import com.aspose.page.internal.function.ColorSpace;
import com.aspose.page.internal.geometry2.ImageBuffer;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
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
		// Declared from the component count of the JPEG data in the buffer: 1 gray, 3 RGB, 4 CMYK.
		int components = this.getJpegComponentCount();
		w.writeKeyValue("/ColorSpace", StringFormatter.format("/{0}", new Object[] { components == 4 ? "DeviceCMYK"
				: (components == 3 ? ColorSpace.deviceRgb() : ColorSpace.deviceGray()).getName() }));
		w.writeKeyValue("/BitsPerComponent", 8);

		if (this.softMaskImage != null)
		{
			w.writeKeyValue("/SMask", this.softMaskImage.getReference());
		}
	}

	/**
	 * The component count of the frame header (SOFn) of the JPEG data in the buffer, or 1 when
	 * there is none.
	 */
	private int getJpegComponentCount()
	{
		byte[] data = ((ByteStream)this.getBuffer()).toArray();
		for (int i = 2; i + 9 < data.length; i += 2 + ((data[i + 2] & 0xFF) << 8 | data[i + 3] & 0xFF))
		{
			int marker = data[i + 1] & 0xFF;
			if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC)
			{
				return data[i + 9] & 0xFF;
			}
		}
		return 1;
	}
}
