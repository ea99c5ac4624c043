/*
 * Turns one or more encoded raster blocks, stacked top to bottom, into a single PDF image XObject.
 * Construction applies optional colour replacement to each block and then settles the filter type.
 * The document setting comes first, the PageImage kind overrides it, and a result of 0 is replaced
 * by measuring candidate encodings of the first block. Writing decodes each block and appends its
 * data to the stream buffer. It also updates imageInfo, colorSpace, bitsPerComponent, the palette
 * and the soft mask, which writeExtras and createFilter read. Because createFilter depends on
 * filterType and those fields, size measurement swaps them temporarily and restores them.
 */
package com.aspose.page.internal.image;

import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.filter.CcittFaxFilter;
import com.aspose.page.internal.filter.DctFilter;
import com.aspose.page.internal.filter.Filter;
import com.aspose.page.internal.filter.FlateFilter;
import com.aspose.page.internal.filter.LzwFilter;
import com.aspose.page.internal.filter.RunLengthFilter;
import com.aspose.page.internal.function.ColorSpace;
import com.aspose.page.internal.imageinfo.EncodeOptions;
import com.aspose.page.internal.imageinfo.ImageInfo;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.imageinfo.MaskInfo;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfStream;
import com.aspose.page.internal.pdfwriter.PdfStream2;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.ImageData;

public class RasterImage extends PdfStream2
{
	/**
	 * Encoded image blocks; the rows of block 1 follow those of block 0, and the total height is
	 * summed when writing.
	 */
	private byte[][] imageData;
	private EncodeOptions encodeOptions;
	/**
	 * Compression filter code as decoded in createFilter; 0 means not yet chosen.
	 */
	private int filterType;
	/**
	 * Holds the dimensions of the block being written; after the loop it is replaced by the full
	 * width and the summed height.
	 */
	private ImageInfo imageInfo;
	private ColorSpace colorSpace;
	private int bitsPerComponent;
	private SoftMask softMask;
	private PdfStream paletteBuffer;
	/**
	 * Number of palette entries; writeExtras emits paletteSize - 1 as the highest index.
	 */
	private int paletteSize;
	private MaskInfo maskInfo = null;

	public RasterImage(PdfDocument document, byte[] imageData, EncodeOptions encodeOptions, MaskInfo maskInfo)
	{
		this(document, imageData, encodeOptions, maskInfo, null);
	}

	public RasterImage(PdfDocument document, byte[] imageData, EncodeOptions encodeOptions, MaskInfo maskInfo, PageImage pi)
	{
		super(document);
		// A single block is wrapped as a one-element block array, so every later step handles the
		// same shape.
		this.imageData = new byte[1][];
		this.imageData[0] = imageData;

		this.imageData = this.replaceColorsInAll(this.imageData);
		this.encodeOptions = encodeOptions;
		this.filterType = this.document.getSettings().getImageFilterType();
		this.maskInfo = maskInfo;

		// The PageImage kind overrides the settings value, and only a remaining 0 triggers the
		// automatic choice.
		if (pi != null)
		{
			this.filterType = pi.getKind();
		}

		if (this.filterType == 0)
		{
			this.filterType = this.chooseFilter();
		}
	}

	public RasterImage(PdfDocument document, byte[][] imageData, EncodeOptions encodeOptions, MaskInfo maskInfo, PageImage pi)
	{
		super(document);
		this.imageData = this.replaceColorsInAll(imageData);
		this.encodeOptions = encodeOptions;
		this.filterType = this.document.getSettings().getImageFilterType();
		this.maskInfo = maskInfo;

		if (pi != null)
		{
			this.filterType = pi.getKind();
		}

		if (this.filterType == 0)
		{
			this.filterType = this.chooseFilter();
		}
	}

	private byte[] replaceColors(byte[] bytes)
	{
		// Runs only when replacement is enabled and a colour is set; otherwise the bytes come back
		// unchanged. The bitmap is re-saved with format 4 when its pixel category is 4, and with 5
		// otherwise.
		if ((this.getDocument().getSettings().isColorReplacementEnabled() && this.getDocument().getSettings().getReplacementColor() != null))
		{
			com.aspose.page.internal.font3.RasterImage bitmap = new com.aspose.page.internal.font3.RasterImage(bytes);
			try
			{
				bitmap.replaceColor(com.aspose.page.internal.geometry2.Color.fromArgb(this.getDocument().getSettings().getReplacementColor().toArgb()));

				ByteStream stream = new ByteStream();
				try
				{
					if (bitmap.getPixelCategory() == 4)
					{
						bitmap.saveToStream(stream, 4);
					}
					else
					{
						bitmap.saveToStream(stream, 5);
					}

					bytes = stream.toArray();
				}
				finally
				{
					if (stream != null)
					{
						stream.close();
					}
				}
			}
			finally
			{
				if (bitmap != null)
				{
					bitmap.dispose();
				}
			}
		}

		return bytes;
	}

	private byte[][] replaceColorsInAll(byte[][] imageData)
	{
		// Builds a new array of the same length, so the caller's array keeps its original blocks.
		byte[][] result = new byte[imageData.length][];
		for (int i = 0; i < imageData.length; i++)
		{
			result[i] = this.replaceColors(imageData[i]);
		}
		return result;
	}

	/**
	 * Only the first block is examined. With transparency disabled the choice rests on
	 * detectImageType alone: a result of 4 gives DCT (6), and anything else gives flate (3).
	 */
	private int chooseFilter()
	{
		byte[] dataArray = this.imageData[0];
		if (this.document.isTransparencyDisabled())
		{
			return ImageUtils.detectImageType(dataArray) == 4 ? 6 : 3;
		}

		com.aspose.page.internal.font3.RasterImage image = this.openEncoder(dataArray);
		try
		{
			// The LZW filter reads imageInfo, colorSpace and bitsPerComponent, so they are set
			// from the decoded block here and restored before returning.
			ImageInfo info = this.imageInfo;
			ColorSpace cs = this.colorSpace;
			int bpc = this.bitsPerComponent;
			this.imageInfo = ImageInfo.create(image.getWidth(), image.getHeight(), image.getHorizontalResolution(), image.getVerticalResolution());
			ImageData imageData = image.toPixelData(false, false);
			// The pixel data's getWidth value is passed to fromMode, and its getHeight value
			// becomes bitsPerComponent, as in writeCompressed.
			this.colorSpace = ColorSpace.fromMode(imageData.getWidth());
			this.bitsPerComponent = imageData.getHeight();

			// Candidates are tried in the order DCT, flate, then LZW with early change. A later
			// one wins only when strictly smaller, so a tie keeps the earlier one. Example: DCT
			// 5000, flate 4000 and LZW 4200 bytes give flate (3).
			int chosenState = 6;
			ByteStream bytes = new ByteStream();
			long minSize;
			try
			{
				// DCT is measured on the bitmap re-saved at the configured JPEG quality, while
				// flate and LZW are measured on the raw pixels.
				image.saveBitmap(bytes, this.document.getSettings().getJpegQuality());
				minSize = this.measureSize(bytes.toArray(), chosenState);
			}
			finally
			{
				if (bytes != null)
				{
					bytes.close();
				}
			}

			long flateSize = this.measureSize(imageData.getPixels(), 3);
			if (flateSize < minSize)
			{
				minSize = flateSize;
				chosenState = 3;
			}

			if (this.measureSize(imageData.getPixels(), 4) < minSize)
			{
				chosenState = 4;
			}

			this.imageInfo = info;
			this.colorSpace = cs;
			this.bitsPerComponent = bpc;
			return chosenState;
		}
		finally
		{
			if (image != null)
			{
				image.dispose();
			}
		}

	}

	/**
	 * Returns the length reported by the filter-wrapped stream after all of data is written.
	 * filterType is swapped for the duration because createFilter reads it, and the finally block
	 * restores it even when writing throws.
	 */
	private long measureSize(byte[] data, int filterState)
	{
		int savedFilterType = this.filterType;
		this.filterType = filterState;
		Filter form = this.createFilter();
		try
		{
			ByteStream result = new ByteStream();
			try
			{
				BaseStream stream = form.wrap(result);
				try
				{
					stream.write(data, 0, data.length);
					return stream.getLength();
				}
				finally
				{
					if (stream != null)
					{
						stream.close();
					}
				}
			}
			finally
			{
				if (result != null)
				{
					result.close();
				}
			}
		}
		finally
		{
			this.filterType = savedFilterType;
		}
	}

	@Override
	public void writeDictionary(PdfWriter w)
	{
		// On RootException only the first block is replaced with placeholder image bytes,
		// and decoding options are dropped. A second failure propagates to the caller.
		try
		{
			this.writeImageData(w);
		}
		catch (RootException lcex)
		{
			this.imageData[0] = CommonUtils.readNoImageBytes();
			this.encodeOptions = null;
			this.writeImageData(w);
		}
	}

	private void writeImageData(PdfWriter w)
	{
		// Total height summed over all blocks, used for the final imageInfo.
		int height = 0;
		// Each block appends its alpha rows to the soft mask, so a retry starts without one.
		this.softMask = null;

		for (int iterator = 0; iterator < this.imageData.length; iterator++)
		{
			com.aspose.page.internal.font3.RasterImage image = this.openEncoder(this.imageData[iterator]);
			try
			{
				height += image.getHeight();
				// imageInfo holds the current block's size while that block is written, since
				// createFilter and the soft mask read it.
				this.imageInfo = ImageInfo.create(image.getWidth(), image.getHeight(), image.getHorizontalResolution(), image.getVerticalResolution());

				// Verifying if there is any palette in the picture and preparing it..
				if (image.getColorSpaceType() == 1)
				{
					// Each paletted block replaces the palette stream, so the last paletted
					// block's palette is the one written.
					this.setPalette(image.getPaletteColors());
					// A paletted block switches DCT (6) to flate (3). The change persists, so
					// later blocks and getFilterType see 3.
					if (this.filterType == 6)
					{
						this.filterType = 3;
					}
				}

				this.writeBlock(image);
			}
			finally
			{
				if (image != null)
				{
					image.dispose();
				}
			}
		}

		// Width and resolution come from the last block. Example: blocks 100 and 50 rows high give
		// a height of 150.
		this.imageInfo = ImageInfo.create(this.imageInfo.getWidth(), height, this.imageInfo.getHorizontalResolution(), this.imageInfo.getVerticalResolution());

		// The palette and soft mask objects are written after this object and cleared only after
		// super.writeDictionary has run, so anything it reads from them still finds them.
		super.writeDictionary(w);

		if (this.paletteBuffer != null)
		{
			this.paletteBuffer.writeDictionary(w);
			this.paletteBuffer = null;
		}

		if (this.softMask != null)
		{
			this.softMask.writeDictionary(w);
			this.softMask = null;
		}
	}

	private com.aspose.page.internal.font3.RasterImage openEncoder(byte[] data)
	{
		// Once the writeDictionary fallback clears encodeOptions, blocks are opened directly.
		if (this.encodeOptions != null && this.encodeOptions.isEnabled())
		{
			return this.encodeOptions.decode(data);
		}
		else
		{
			return new com.aspose.page.internal.font3.RasterImage(data);
		}
	}

	private void writeBlock(com.aspose.page.internal.font3.RasterImage image)
	{
		// DCT writes the re-encoded bitmap. CCITT codes 7 and 8 ask for compressed pixel data, and
		// every other code asks for uncompressed pixel data.
		switch (this.filterType)
		{
			case 6:
			{
				this.configureColorModel(image);
				break;
			}
			case 7:
			case 8:
			{
				this.writeCompressed(image, true);
				break;
			}
			default:
			{
				this.writeCompressed(image, false);
				break;
			}
		}
	}

	/**
	 * Accepts only colour space types 0 (RGB) and 2 (gray), as getColorSpaceType gives them. Any other type throws after the bitmap
	 * bytes have already been written to the buffer.
	 */
	private void configureColorModel(com.aspose.page.internal.font3.RasterImage image)
	{
		image.saveBitmap(this.getBuffer(), this.document.getSettings().getJpegQuality());

		boolean transparencyEnabled = !this.document.isTransparencyDisabled();
		// The second flag is true when transparency is disabled. When the result reports
		// isCompressed and transparency is on, its getPalette bytes are taken as this block's
		// alpha rows.
		ImageData decompressed = image.toPixelData(false, !transparencyEnabled);
		if (decompressed.isCompressed() && transparencyEnabled)
		{
			this.addSoftMaskRows(decompressed.getPalette());
		}

		switch (image.getColorSpaceType())
		{
			case 0:
			{
				this.colorSpace = ColorSpace.deviceRgb();
				this.bitsPerComponent = 8;
				break;
			}
			case 2:
			{
				this.colorSpace = ColorSpace.deviceGray();
				this.bitsPerComponent = 8;
				break;
			}
			default:
			{
				throw new ExceptionBase("Unexpected color model.");
			}
		}
	}

	private void writeCompressed(com.aspose.page.internal.font3.RasterImage image, boolean compressed)
	{
		boolean transparencyEnabled = !this.document.isTransparencyDisabled();
		ImageData decompressed = image.toPixelData(compressed, !transparencyEnabled);
		// Pixel bytes go straight into the stream buffer. The colour space and bit depth are set
		// per block, so the last block's values are the ones written.
		this.writeBytes(decompressed.getPixels(), 0, decompressed.getPixels().length);
		this.colorSpace = ColorSpace.fromMode(decompressed.getWidth());
		this.bitsPerComponent = decompressed.getHeight();

		if (decompressed.isCompressed() && transparencyEnabled)
		{
			this.addSoftMaskRows(decompressed.getPalette());
		}
	}

	/**
	 * Starts the soft mask with the alpha rows of the current block, or appends them below the
	 * rows of the blocks before it.
	 */
	private void addSoftMaskRows(byte[] alpha)
	{
		if (this.softMask == null)
		{
			// The mask's first rows take the current block's width and height from imageInfo;
			// later blocks add only their height.
			this.softMask = new SoftMask(this.document, alpha, this.imageInfo.getWidth(), this.imageInfo.getHeight());
		}
		else
		{
			this.softMask.append(alpha, this.imageInfo.getHeight());
		}
	}

	private void setPalette(com.aspose.page.internal.geometry2.Color[] colors)
	{
		this.paletteBuffer = new PdfStream(this.document);
		// Each entry adds three bytes, red, green and blue, each cast to a byte; 256 colours give
		// 768 bytes.
		this.paletteSize = colors.length;
		for (int iterator = 0; iterator < this.paletteSize; iterator++)
		{
			this.paletteBuffer.writeByte((byte) colors[iterator].getRed());
			this.paletteBuffer.writeByte((byte) colors[iterator].getGreen());
			this.paletteBuffer.writeByte((byte) colors[iterator].getBlue());
		}
	}

	@Override
	public Filter createFilter()
	{
		// Codes are 1 for no filter (null), 2 for run-length, 3 for flate, 4 and 5 for LZW with
		// and without early change, 6 for DCT, and 7 and 8 for CCITT fax; any other value throws.
		switch (this.filterType)
		{
			case 1:
			{
				return null;
			}
			case 2:
			{
				return new RunLengthFilter();
			}
			case 3:
			{
				return new FlateFilter();
			}
			case 4:
			case 5:
			{
				LzwFilter filter = new LzwFilter();
				filter.setBitsPerComponent(this.bitsPerComponent);
				// The LZW parameters come from the current width, bit depth and colour component
				// count, so those fields must be set before this call.
				filter.setColumns(this.imageInfo.getWidth());
				filter.setColors(this.colorSpace.getComponentCount());
				filter.setEarlyChange(this.filterType == 4);
				return filter;
			}
			case 6:
			{
				return new DctFilter();
			}
			case 7:
			case 8:
			{
				return new CcittFaxFilter(this.filterType, this.imageInfo);
			}
			default:
			{
				throw new ExceptionBase("Unknown image compression filter type.");
			}
		}
	}

	@Override
	public void writeExtras(PdfWriter w)
	{
		w.writeKeyValue("/Type", "/XObject");
		w.writeKeyValue("/Subtype", "/Image");
		w.writeKeyValue("/Width", this.imageInfo.getWidth());
		w.writeKeyValue("/Height", this.imageInfo.getHeight());

		if (this.maskInfo != null)
		{
			// Colour-key ranges go in the order min and max red, min and max green, then min and
			// max blue.
			w.writeKeyValue("/Mask", new int[]{ this.maskInfo.getMinColor().getRed(), this.maskInfo.getMaxColor().getRed(),
				this.maskInfo.getMinColor().getGreen(), this.maskInfo.getMaxColor().getGreen(),
				this.maskInfo.getMinColor().getBlue(), this.maskInfo.getMaxColor().getBlue() });
		}

		// An indexed space is written as an array of its name, /DeviceRGB, the highest index
		// paletteSize - 1 and the palette reference; 16 colours give 15.
		if (this.colorSpace == ColorSpace.indexed())
		{
			w.writeKeyValue("/ColorSpace", StringFormatter.format("[/{0}/DeviceRGB {1} {2}]",
				new Object[] { this.colorSpace.getName(), Integer.valueOf(this.paletteSize - 1), this.paletteBuffer.getReference() }));
		}
		else
		{
			w.writeKeyValue("/ColorSpace", StringFormatter.format("/{0}", new Object[] { this.colorSpace.getName() }));
		}

		w.writeKeyValue("/BitsPerComponent", this.bitsPerComponent);
		if (this.softMask != null)
		{
			w.writeKeyValue("/SMask", this.softMask.getReference());
		}
	}

	/**
	 * Can report 3 after writing when a palette switched DCT to flate.
	 */
	public int getFilterType()
	{
		return this.filterType;
	}
}
