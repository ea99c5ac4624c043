/*
 * Turns the operands of PostScript image and imagemask into an operator that decodes pixels and
 * can pause and resume. createImage reads either an image dictionary (ImageType 1, or ImageType 3
 * with a separate mask via readImage) or the five-operand form. It builds a new ImageOperator and
 * puts it in place of the running operator on the execution stack. That instance's execute reads
 * samples from streams or procedure results and maps them to colours or mask bits, then draws
 * through the graphics state. currentX, currentY, componentIndex and needsData keep progress
 * between calls, so execute can return to let a data procedure run and then carry on from the same
 * pixel.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.graphics.BitSequence;
import com.aspose.page.internal.graphics.ColorUtil;
import com.aspose.page.internal.imaging.ImageDecoder;
import com.aspose.page.internal.io.EncodedImageStream;
import com.aspose.page.internal.io.ImageDataStream;
import com.aspose.page.internal.streams.SentinelStream;
import com.aspose.page.internal.streams.SkippableStream;
import com.aspose.page.internal.io.StreamException;
import com.aspose.page.internal.streams.MarkableStream;

import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.IndexColorModel;
import java.awt.image.MultiPixelPackedSampleModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;

/**
 * An image operator can be executed to get an exemplification of Image class
 */
class ImageOperator extends PsOperatorGroup implements Serializable
{

	/**
	 * When true, each pixel becomes one bit in maskBytes instead of a colour in image.
	 */
	protected boolean isBitMask;

	protected int width;

	protected int height;

	/**
	 * Copied from the matrix operand and passed unchanged to the draw call.
	 */
	protected AffineTransform imageMatrix; // properties

	/**
	 * The constructor fills either sourceArrays or sourceStreams, chosen by the type of the first
	 * data source; execute later stores procedure results in sourceStreams at the same index.
	 */
	protected PsArray sourceArrays[]; // properties

	protected StreamSource sourceStreams[];

	/**
	 * With several sources, component i is read from source i; otherwise all components come
	 * interleaved from source 0.
	 */
	protected boolean multipleSources;

	protected int bitsPerComponent; // properties

	protected PsArray decodeArray; // properties

	protected boolean interpolate;

	protected boolean hasAlpha;

	/**
	 * Set by readImage for ImageType 3; the first stream of this mask gives one alpha bit per
	 * pixel.
	 */
	protected ImageOperator maskImage;

	protected final int BITS_PER_BYTE = 8;

	// others
	protected BufferedImage image;

	protected int bitsPerPixel;

	/**
	 * Row stride in the sample data and in maskBytes.
	 */
	protected int bytesPerRow;

	protected int componentCount;

	protected float componentValues[];

	/**
	 * Three slots for colour pixels, replaced by four when hasAlpha is set.
	 */
	protected int pixelBuffer[] = new int[3];

	// these are considered as state variables
	protected int currentX;

	protected int currentY;

	protected int componentIndex;

	/**
	 * Set when a procedure-backed source runs dry, so the next execute expects the procedure's
	 * string result on the operand stack.
	 */
	protected boolean needsData;

	/**
	 * One bit per pixel, rows padded to whole bytes, filled with 0xFF at the start.
	 */
	protected byte[] maskBytes;

	/**
	 * When set, the finished image is drawn as this glyph's image instead of as a plain image.
	 */
	private PsCidGlyph observer;

	protected ImageOperator()
	{
	}

	/**
	 * Same as the full constructor with hasAlpha false.
	 */
	protected ImageOperator(boolean isBitMask, int width, int height, int bitsPerComponent, PsArray imageMatrix,
			PsObject[] dataSource, PsArray decodeArray, boolean interpolate, boolean executable)
	{
		this(isBitMask, width, height, bitsPerComponent, imageMatrix, dataSource, decodeArray, interpolate, false,
				executable);
	}

	/**
	 * Throws IllegalArgumentException when bitsPerComponent is not 1, 2, 4 or 8, or when the first
	 * data source is neither an array nor a stream; createImage reports these as errors.
	 */
	protected ImageOperator(boolean isBitMask, int width, int height, int bitsPerComponent, PsArray imageMatrix,
			PsObject[] dataSource, PsArray decodeArray, boolean interpolate, boolean hasAlpha, boolean executable)
	{
		this.hasAlpha = hasAlpha;
		this.isBitMask = isBitMask;
		this.width = width;
		this.height = height;

		switch (bitsPerComponent)
		{
			case 1:
			case 2:
			case 4:
			case 8:
				this.bitsPerComponent = bitsPerComponent;
				break;
			default:
				throw new IllegalArgumentException();
		}

		this.imageMatrix = new AffineTransform(imageMatrix.toDoubleArray());

		multipleSources = dataSource.length > 1;

		this.sourceArrays = new PsArray[dataSource.length];
		this.sourceStreams = new StreamSource[dataSource.length];

		if (dataSource[0] instanceof PsArray)
		{
			for (int i = 0; i < dataSource.length; i++)
			{
				this.sourceArrays[i] = (PsArray) dataSource[i];
			}
		}
		else if (dataSource[0] instanceof StreamSource)
		{
			for (int i = 0; i < dataSource.length; i++)
			{
				this.sourceStreams[i] = (StreamSource) dataSource[i];
			}
		}
		else
		{
			throw new IllegalArgumentException();
		}

		this.decodeArray = decodeArray;
		// The decode array holds a min/max pair per component, so 6 entries give 3 components and
		// 2 entries give 1.
		this.componentCount = this.decodeArray.size() / 2;
		this.componentValues = new float[this.componentCount];

		this.interpolate = interpolate;

		if (hasAlpha)
		{
			image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			pixelBuffer = new int[4];
		}
		else
		{
			image = new BufferedImage(width, height, BufferedImage.TYPE_INT_BGR);
		}

		// For example, 8 bits times 3 components gives 24 bits per pixel, and a width of 10 gives
		// 30 bytes per row.
		this.bitsPerPixel = this.bitsPerComponent * this.componentCount;
		this.bytesPerRow = (int) Math.ceil(((this.width * this.bitsPerPixel) / BITS_PER_BYTE));
		// For pixels narrower than a byte, rows are padded: a width of 10 gives 10 / 8 = 1, plus 1
		// for the remainder, so 2 bytes.
		if (bitsPerPixel < BITS_PER_BYTE)
		{
			bytesPerRow = width / BITS_PER_BYTE;
			if (width % BITS_PER_BYTE > 0) ++bytesPerRow;
			if (this.isBitMask)
			{
				maskBytes = new byte[bytesPerRow * image.getHeight()];
				com.aspose.page.internal.util.ArrayUtil.fill(maskBytes, (byte) 0xFF);
			}
		}


		// Starts decoding at pixel (0,0) with no pending procedure data.
		this.needsData = false;
		this.componentIndex = 0;
		this.currentY = 0;
		this.currentX = 0;
	}

	/**
	 * Creates an Image object when current object is ImageDict like dictionary
	 * 
	 * @param context
	 *            execution context
	 * @param isImageMask
	 *            this image is imageMask
	 * @return true if action is stopped
	 */
	public boolean createImage(ExecutionContext context, boolean isImageMask)
	{
		// Returns true when stopped with an error, and false when the built operator has been
		// pushed for the interpreter to run next.
		if (context.matchesTop(PsDictionary.class))
		{
			PsDictionary dict = context.popDict();

			try
			{
				int imageType = dict.getInt("ImageType");
				// Type 1 is a plain image. Type 3 reads DataDict as the colour image with alpha,
				// then attaches MaskDict to it as its mask.
				if (imageType == 1 || imageType == 3)
				{
					ImageOperator result = null;
					try
					{
						if (imageType == 1)
							result = readImage(dict, isImageMask, null, false, context);
						else
							result = readImage(dict.getDictionary("DataDict"), false, null, true, context);
					}
					catch (Exception ex)
					{
						// readImage signals a range error by an Exception whose message is
						// RangeCheck; any other exception is wrapped and rethrown.
						if (ex.getMessage().equals("RangeCheck"))
						{
							handleStopped(context, new RangeCheckError());
							return true;
						}
						throw new RuntimeException("Exception caught: ", ex);
					}

					if (imageType == 3)
					{
						// Only InterleaveType 3, with the mask in its own dictionary, is accepted.
						if (dict.getInt("InterleaveType") != 3)
						{
							if (DebugSettings.isVerbose())
							{
								System.out.println("ImageType 3 with InterleaveType other than 3 is not supported");
							}
							handleStopped(context, new UndefinedError());
							return true;
						}

						PsDictionary maskDict = dict.getDictionary("MaskDict");
						try
						{
							result = readImage(maskDict, false, result, false, context);
						}
						catch (Exception ex)
						{
							if (ex.getMessage().equals("RangeCheck"))
							{
								handleStopped(context, new RangeCheckError());
								return true;
							}
							throw new RuntimeException("Exception caught: ", ex);
						}
					}

					// Pops the running operator and pushes the built one in its place.
					context.getExecutionStack().pop();
					context.getExecutionStack().push(result);
					return false;
				}
				else
				{
					if (DebugSettings.isVerbose())
					{
						System.out.println("ImageTypes other than 1 and 3 are not supported");
					}
					handleStopped(context, new UndefinedError());
					return true;
				}
			}
			catch (NullPointerException ex)
			{
				handleStopped(context, new UndefinedError());
				return true;
			}
			catch (IllegalArgumentException ex)
			{
				handleStopped(context, new UndefinedError());
				return true;
			}
		}
		else if (context.matchesTop(PsInteger.class, PsInteger.class, PsObject.class, PsArray.class,
				PsObject.class))
		{
			PsObject[] dataSource = new PsObject[1];
			dataSource[0] = context.popObject();
			PsArray imageMatrix = context.popArray();
			int bitsPerComponent;
			PsArray decode = null;

			// Polarity true gives decode [1 0], so a sample of 1 decodes to 0; false gives [0 1].
			if (isImageMask)
			{
				bitsPerComponent = 1;
				if (context.popBoolean().booleanValue())
				{
					decode = new PsArray(new double[] { 1d, 0d }, context.isGlobal());
				}
				else
				{
					decode = new PsArray(new double[] { 0d, 1d }, context.isGlobal());
				}
			}
			else
			{
				bitsPerComponent = context.popInt().getValue();
				// The operand form of image is always one component, since a 2-entry decode array
				// gives componentCount 1.
				decode = new PsArray(new double[] { 0d, 1d }, context.isGlobal());
			}

			int height = context.popInt().getValue();
			int width = context.popInt().getValue();

			try
			{
				ImageOperator result = new ImageOperator(isImageMask, width, height, bitsPerComponent, imageMatrix,
						dataSource, decode, false, canExecute(context));

				context.getExecutionStack().pop();
				context.getExecutionStack().push(result);
				return false;
			}
			catch (IllegalArgumentException ex)
			{
				handleStopped(context, new PsTypeCheckError());
				return true;
			}
			catch (ClassCastException ex)
			{
				handleStopped(context, new PsTypeCheckError());
				return true;
			}
		}
		else
		{
			handleStopped(context, new PsTypeCheckError());
			return true;
		}
	}

	/**
	 * Reads image parameters from dictionary.
	 * 
	 * @param dict
	 *            dictionary with image parameters
	 * @param isImageMask
	 *            is image an image mask
	 * @param baseImage
	 *            image to attach the read image to as its mask, or null
	 * @param hasAlpha
	 *            boolean value indicated is mask an alpha bit mask
	 * @return image operator as a result
	 * @throws Exception
	 *             thrown with the message RangeCheck on invalid parameters
	 */
	protected ImageOperator readImage(PsDictionary dict, boolean isImageMask, ImageOperator baseImage,
			boolean hasAlpha, ExecutionContext context) throws Exception
	{
		int width = dict.getInt("Width");
		int height = dict.getInt("Height");
		PsArray imageMatrix = dict.getArray("ImageMatrix");
		PsObject[] dataSource;

		// When MultipleDataSources is true, DataSource is an array with one source per component;
		// an image mask may not use this.
		PsObject multipleDataSourcesObject = dict.get("MultipleDataSources");

		if (multipleDataSourcesObject != null && ((PsBoolean) multipleDataSourcesObject).booleanValue())
		{

			if (isImageMask)
			{
				throw new Exception("RangeCheck");
			}

			dataSource = dict.getArray("DataSource").toArray();

		}
		else
		{
			dataSource = new PsObject[1];
			dataSource[0] = dict.get("DataSource");
		}

		int bitsPerComponent = dict.getInt("BitsPerComponent");

		if (isImageMask && bitsPerComponent != 1)
		{
			throw new Exception("RangeCheck");
		}

		PsArray decodeArray = dict.getArray("Decode");

		// Interpolate defaults to false when absent.
		PsBoolean interpolateFlag = (PsBoolean) dict.get("Interpolate");
		boolean interpolate = interpolateFlag != null ? interpolateFlag.booleanValue() : false;

		// Without a base image, returns a new operator. Otherwise it builds the mask without
		// alpha, stores it as baseImage.maskImage and returns baseImage.
		if (baseImage == null)
			return new ImageOperator(isImageMask, width, height, bitsPerComponent, imageMatrix, dataSource, decodeArray,
					interpolate, hasAlpha, canExecute(context));
		else
		{
			baseImage.maskImage = new ImageOperator(isImageMask, width, height, bitsPerComponent, imageMatrix,
					dataSource, decodeArray, interpolate, canExecute(context));

			return baseImage;
		}
	}

	/**
	 * Gets observer of the image content.
	 *
	 */
	public PsCidGlyph getObserver()
	{
		return observer;
	}

	/**
	 * Sets observer of the image content.
	 *
	 * @param observer
	 *            the observer
	 */
	public void setObserver(PsCidGlyph observer)
	{
		this.observer = observer;
	}

	/**
	 * Returns false when it must pause so a data procedure can run, after pushing the procedure or
	 * its string. Returns true when the image is drawn or an error has been raised.
	 */
	@Override
	public boolean execute(ExecutionContext context)
	{
		boolean needsStop = false;
		boolean indexed = context.getGraphicsState().getColorSpaceName().equals("Indexed");

		// The source whose procedure ran before this call; when resuming, its string result is
		// popped and used as that source's stream, and an empty string ends decoding.
		int index = multipleSources ? componentIndex : 0;
		if (sourceArrays[index] != null && needsData)
		{
			if (!context.matchesTop(PsString.class))
			{
				handleStopped(context, new PsTypeCheckError());
				return true;
			}

			PsString str = context.popString();
			// The procedure may hand back the same string each time: it is read from its start.
			str.rewind();

			if (str.length() <= 0)
				needsStop = true;

			sourceStreams[index] = str;
		}

		convertStreams(sourceStreams, index);
		Iterator<Boolean> iterator = null;
		int skip = 0;

		// Mask bits are padded to whole bytes per row. For width 10, align is 2 and skip is 16 -
		// 10 = 6 bits dropped at each row end.
		if (this.maskImage != null)
		{
			iterator = new BitSequence(maskImage.sourceStreams[0].getStream()).iterator();
			int align = width / BITS_PER_BYTE;
			if (width % BITS_PER_BYTE > 0) ++align;
			skip = align * BITS_PER_BYTE - width;
		}

		int streamValue = -1;
		// Last byte index read for each of up to four sources. It is reset to -1 for each row and
		// each call, so a byte is read only when byteIndex moves past it; components that share a
		// byte reuse streamValue.
		int[] streamIndices = new int[4];
		resetIndices(streamIndices);

		try
		{
			while (currentY < height && !needsStop)
			{
				while (currentX < width && !needsStop)
				{
					while (componentIndex < componentCount && !needsStop)
					{
						// Example with 4 bits and 3 components (12 bits per pixel), pixel x=1,
						// component 2: bitIndex = 12 + 8 = 20, byte offset 2 in the row, shift = 8
						// - 4 - 4 = 0, so the low nibble is used.
						int bitIndex = currentX * bitsPerPixel + componentIndex * bitsPerComponent;
						int byteIndex = currentY * bytesPerRow + bitIndex / BITS_PER_BYTE;
						int shift = BITS_PER_BYTE - (bitIndex & (BITS_PER_BYTE - 1)) - bitsPerComponent;

						int sourceIndex = multipleSources ? componentIndex : 0;
						if (byteIndex > streamIndices[sourceIndex])
						{
							streamIndices[sourceIndex] = byteIndex;

							if (sourceArrays[sourceIndex] != null)
							{
								streamValue = sourceStreams[sourceIndex] != null ? sourceStreams[sourceIndex].readByte() : -1;

								// The procedure-backed source is exhausted. A copy of the
								// procedure is scheduled and the method returns. If the copy is an
								// unfinished procedure whose current element is a string, that
								// string is pushed directly instead. Nesting depth above 1 is
								// reported as a stack overflow.
								if (streamValue < 0)
								{
									needsData = true;
									PsArray value = (PsArray) sourceArrays[sourceIndex].clone();

									if (value instanceof PsProcedure && !value.isFinished())
									{
										if (((PsProcedure) value).depth > 1)
										{
											handleStopped(context, new StackOverflowError());
											return true;
										}
										PsObject stringObj = value.elements[value.position];
										if (stringObj instanceof PsString)
										{
											context.getOperandStack().push(stringObj);
											return false;
										}
									}

									context.getExecutionStack().push(value);
									return false;
								}
								else
								{
									needsData = false;
									// data was received
								}
							}
							else
							{
								// A string source is rewound and reused when it runs out; the end
								// of any other stream stops decoding.
								streamValue = sourceStreams[sourceIndex].readByte();
								if (streamValue < 0)
								{
									if (sourceStreams[sourceIndex] instanceof PsString)
									{
										sourceStreams[sourceIndex].rewind();
										streamValue = sourceStreams[sourceIndex].readByte();
									}
									else
									{
										needsStop = true;
									}
								}
							}
						}

						// value = (value >> shift) & mask1
						int componentValue = (streamValue >> shift) & (1 << bitsPerComponent) - 1;
						float decodeMin = ((PsNumber) decodeArray.get(componentIndex * 2 + 0)).floatValue();
						float decodeMax = ((PsNumber) decodeArray.get(componentIndex * 2 + 1)).floatValue();

						// Linear decode. With decode [0 1] and 4 bits, sample 15 gives 0 + 15 * 1
						// / 15 = 1.0 and sample 5 gives about 0.333.
						componentValues[componentIndex] = decodeMin + componentValue
								* (decodeMax - decodeMin)
								/ ((1 << bitsPerComponent) - 1);

						++componentIndex;
					}

					if (isBitMask)
					{
						GraphicsState2.toRgb(context.getGraphicsState().getColorComponents(),
								context.getGraphicsState().getColorSpaceName());
						boolean maskBit;

						// Any non-zero decoded value sets the pixel's mask bit.
						maskBit = componentValues[0] == 0.0f ? false : true;

						// For x = 10 this is byte 10 >> 3 = 1 of the row, with bit 0x80 >> 2 =
						// 0x20.
						int bitMaskIndex = currentY * bytesPerRow + (currentX >> 3);
						byte currentByte = (byte) (0x80 >> (currentX & (BITS_PER_BYTE - 1)));

						if (maskBit)
						{
							maskBytes[bitMaskIndex] |= currentByte;
						}
						else
						{
							maskBytes[bitMaskIndex] &= (byte) (currentByte ^ 255);
						}
					}
					else
					{
						float[] color = null;

						// One component is an indexed lookup (through the procedure or the
						// palette) or gray; three is RGB; four is CMYK; any other count is a range
						// error.
						switch (componentCount)
						{
							case 1:

								if (indexed)
								{
									if (context.getGraphicsState().getColorSpace().isProcedureBased())
									{
										color = ((IndexedColorSpace) context.getGraphicsState().getColorSpace())
												.getComponents(
												(int) componentValues[0],
												context);
									}
									else
									{
										color = ColorUtil.toComponents(((IndexedColorSpace) context.getGraphicsState()
												.getColorSpace()).getColor((int) componentValues[0]));
									}
								}
								else
								{
									color = GraphicsState2.toRgb(componentValues, "DeviceGray").getRGBColorComponents(null);
								}
								break;
							case 3:
								// device rgb
								color = GraphicsState2.toRgb(componentValues, "DeviceRGB").getRGBColorComponents(null);
								break;
							case 4:
								// device cmyk
								color = GraphicsState2.toRgb(componentValues, "DeviceCMYK").getRGBColorComponents(null);
								break;

							default:
								System.err.println("length=" + componentCount);
								handleStopped(context, new RangeCheckError());
								return true;
						}

						float alpha = 1f;
						if (maskImage != null)
						{
							alpha = nextAlpha(iterator);
							// The device flag chooses the channel order; otherwise red and blue
							// are swapped in the buffer.
							if (context.getDevice().isDirectRGB())
							{
								pixelBuffer[0] = (int) (color[0] * 255);
								pixelBuffer[1] = (int) (color[1] * 255);
								pixelBuffer[2] = (int) (color[2] * 255);
								pixelBuffer[3] = (int) (alpha * 255);
							}
							else
							{
								pixelBuffer[0] = (int) (color[2] * 255);
								pixelBuffer[1] = (int) (color[1] * 255);
								pixelBuffer[2] = (int) (color[0] * 255);
								pixelBuffer[3] = (int) (alpha * 255);
							}
						}
						else
						{
							if (context.getDevice().isDirectRGB())
							{
								pixelBuffer[0] = (int) (color[0] * 255);
								pixelBuffer[1] = (int) (color[1] * 255);
								pixelBuffer[2] = (int) (color[2] * 255);
							}
							else
							{
								pixelBuffer[0] = (int) (color[2] * 255);
								pixelBuffer[1] = (int) (color[1] * 255);
								pixelBuffer[2] = (int) (color[0] * 255);
							}
						}

						image.getRaster().setPixel(currentX, currentY, pixelBuffer);
					}

					componentIndex = 0;
					++currentX;
				}

				// Drops the mask padding bits at the end of each row so the next row starts
				// aligned.
				if (this.maskImage != null)
				{
					for (int i = 0; i < skip; i++)
					{
						iterator.next();
					}
				}

				// Moves to the next row and clears the per-row byte tracking so the first byte of
				// the row is read.
				currentX = 0;
				resetIndices(streamIndices);
				++currentY;
			}

			// After the last row, the mask bytes are wrapped in a 1-bit image whose palette maps 0
			// to black and 1 to white.
			if (isBitMask)
			{
				byte[] bits = { 0, (byte) 0xFF };
				IndexColorModel cm = new IndexColorModel(1, bits.length, bits, bits, bits);
				WritableRaster raster = Raster.createWritableRaster(
						new MultiPixelPackedSampleModel(DataBuffer.TYPE_BYTE, image.getWidth(), image.getHeight(), 1),
						new DataBufferByte(maskBytes, maskBytes.length), new Point(0, 0));
				image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
				image.setData(raster);
			}

			// An EpsXmpStream source is repositioned after decoding. If marks are supported, one
			// byte is read and the stream is returned to the mark; otherwise a SentinelStream has
			// its remaining data skipped.
			if (sourceStreams[0] instanceof EpsXmpStream)
			{
				if (sourceStreams[0].getStream().markSupported())
				{
					sourceStreams[0].getStream().mark(3);
					try
					{
						sourceStreams[0].getStream().read();
						if (sourceStreams[0].getStream() instanceof MarkableStream)
						{
							((MarkableStream) sourceStreams[0].getStream()).reset();
						}
						if (sourceStreams[0].getStream() instanceof SkippableStream)
						{
							((SkippableStream) sourceStreams[0].getStream()).resetToMark();
						}
					}
					catch (StreamException ex)
					{
						sourceStreams[0].getStream().reset();
					}
				}
				else
				{
					try
					{
						if (sourceStreams[0].getStream() instanceof SentinelStream)
						{
							((SentinelStream) sourceStreams[0].getStream()).skipRemaining();
						}
					}
					catch (IOException ex)
					{
						throw new RuntimeException("Exception's caught: " + ex);
					}
				}
			}

			if (this.observer != null)
			{
				observer.setImage(image);
				observer.setTransform(imageMatrix);
				context.getGraphicsState().drawImage(
						Integer.valueOf(observer.getCid()),
						observer.getFont(), image, imageMatrix);
			}
			else
				context.getGraphicsState().drawImage(image, imageMatrix);
		}
		catch (IOException ex)
		{
			handleStopped(context, new ErrorInfo());
		}
		catch (ClassCastException ex)
		{
			handleStopped(context, new PsTypeCheckError());
		}

		return true;
	}

	@Override
	public String getName()
	{
		return "imageoperator";
	}

	/**
	 * -1 makes the first computed byteIndex of 0 trigger a read.
	 */
	private static void resetIndices(int[] arr)
	{
		for (int i = 0; i < arr.length; i++)
		{
			arr[i] = -1;
		}
	}

	/**
	 * Only the stream at streamIndex is converted. Encoded image data is run through ImageDecoder
	 * unless the decode array has 6 entries, in which case its raw bytes are used. ImageDataStream
	 * content is read in full. Each result becomes a byte-backed EpsXmpStream, and I/O failures
	 * are wrapped as runtime exceptions.
	 */
	private void convertStreams(StreamSource[] streams, int streamIndex)
	{
		if (streams[streamIndex] != null)
		{
			if (streams[streamIndex].getStream() instanceof EncodedImageStream)
			{
				try
				{
					if (decodeArray.size() != 6)
					{
						byte[] imgMock = ((EncodedImageStream) streams[streamIndex].getStream()).getBytes();
						ByteStream inputStream = new ByteStream(imgMock);
						ByteStream output = new ByteStream();
						ImageDecoder decoder = new ImageDecoder();
						decoder.decode(inputStream, output);
						output.seek(0L, 0);
						streams[streamIndex] = new EpsXmpStream(new SkippableStream(output.toArray()), true);
					}
					else
					{
						byte[] imgMock = ((EncodedImageStream) streams[streamIndex].getStream()).getRawBytes();
						streams[streamIndex] = new EpsXmpStream(new SkippableStream(imgMock), true);
					}
				}
				catch (IOException ex)
				{
					throw new RuntimeException("Exception's caught: ", ex);
				}
			}
			else if (streams[streamIndex].getStream() instanceof ImageDataStream)
			{
				try
				{
					byte[] imgMock = ((ImageDataStream) streams[streamIndex].getStream()).readAllBytes();
					streams[streamIndex] = new EpsXmpStream(new SkippableStream(imgMock), true);
				}
				catch (IOException ex)
				{
					throw new RuntimeException("Exception's caught: ", ex);
				}
			}
		}
	}

	/**
	 * A set mask bit gives 0 and a clear bit gives 1, then the mask's decode pair maps that value.
	 * With [0 1] a set bit is transparent; with [1 0] a set bit is opaque. Running out of mask
	 * bits throws.
	 */
	private float nextAlpha(Iterator<Boolean> iterator)
	{
		float alpha = 1f;

		if (!iterator.hasNext()) throw new RuntimeException(
				"The number of pixels in alpha bit mask is not comply with one of image.");

		if (iterator.next())
		{
			alpha = 0;
		}
		else
		{
			alpha = 1;
		}

		float min = ((PsNumber) maskImage.decodeArray.get(0)).floatValue();
		float max = ((PsNumber) maskImage.decodeArray.get(1)).floatValue();
		alpha = min + alpha * (max - min);

		return alpha;
	}
}
