package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.conversion.CastHelper;

/** 
 Class responsible for flushing truetype glyf table to output stream
*/
class GlyphTableWriter extends WoffWriter
{
	/** 
	 Interface listening glyf and loca tables processing.
	*/
	TableVisitor listener;

	/** 
	 Creates a new instance of a GlyphTableWriter
	 @param font Instance of Truetype Font to flush
	 @param stream Stream to save that font
	 @param format Format of result.
	 @param listener Table visitor for glyf and loca tables processing.
	*/
	public GlyphTableWriter(TrueTypeFont2 font, BaseStream stream, int format, TableVisitor listener)
	{
		// The listener is kept for write(), which brackets the whole table output with
		// beginProcessing and endProcessing.
		super(font, stream, format);
		this.listener = listener;
	}

	/** 
	 Writes a font to the output stream
	*/
	@Override
	public void write()
	{
		// The head table is required up front because buildGlyphData reads indexToLocFormat from
		// it and writeTable rewrites it, so a font without one fails here before the listener is
		// told that processing began.
		if (font.getContext() == null || font.getContext().getHeadTable() == null)
		{
			throw new FontException("Head table is absent in original font");
		}

		listener.beginTable(null);
		super.write();
		listener.endTable(null);
	}

	/** 
	 Writes the glyf and loca tables to a font stream
	 @param stream A stream to which to write the font
	 @param sfnt A font writer
	 @param directories A tag association
	*/
	@Override
	protected void writeGlyfAndLoca(ByteStream stream, BigEndianWriter sfnt, long[] directories)
	{
		// glyf is built and recorded before loca, and each table's length is added to
		// directories[0].
		TableBuilder.TableRecord glyf = buildGlyfTable(stream, font.getContext().tables.getTable("glyf"));
		writeRecord(glyf, sfnt);
		// The running total is wrapped into the unsigned 32-bit range after each addition.
		directories[0] = CastHelper.castToUInt32(CastHelper.castToUInt32(directories[0], 10) + CastHelper.castToUInt32(glyf.getLength(), 10), 10);

		TableBuilder.TableRecord loca = buildLocaTable(stream, font.getContext().tables.getTable("loca"));
		writeRecord(loca, sfnt);
		directories[0] = CastHelper.castToUInt32(CastHelper.castToUInt32(directories[0], 10) + CastHelper.castToUInt32(loca.getLength(), 10), 10);
	}

	/** 
	 Build new version of glyf table according with glyf transformation written in spec "glyf Table Transformation"
	 @param stream Destination stream
	 @param tableBase Original table
	 @return Table Record
	*/
	protected TableBuilder.TableRecord buildGlyfTable(ByteStream stream, FontTable tableBase)
	{
		// The record carries two lengths: transformLength is the size of the transformed buffer,
		// and the original length comes from serializing the untransformed table. Only the
		// transformed bytes are written to the stream.
		TableBuilder.TableRecord rec = new TableBuilder.TableRecord();
		long transformLength = 0;
		byte[][] transformedDataOut = new byte[][] { null };
		long[] transformLengthOut = new long[] { 0 };
		buildGlyphData(CastHelper.tryCast(tableBase, GlyfTable.class), transformedDataOut, transformLengthOut);
		byte[] transformedData = transformedDataOut[0];
		transformLength = transformLengthOut[0];
		long tableLength = 0;
		long originalLength = 0;
		byte[][] data = new byte[][] { null };
		long[] tableLengthOut = new long[] { 0 };
		long[] originalLengthOut = new long[] { 0 };
		tableBase.serialize(data, tableLengthOut, originalLengthOut);
		tableLength = tableLengthOut[0];
		originalLength = originalLengthOut[0];

		rec.setTag(getTag("glyf"));
		rec.setTransformLength(transformLength);
		rec.setOriginalLength(tableLength);
		stream.write(transformedData, 0, transformedData.length);
		return rec;
	}

	/** 
	 Build new version of loca table according with loca transformation written in spec "loca Table Transformation"
	 @param stream Destination stream
	 @param tableBase Original table
	 @return Table Record
	*/
	protected TableBuilder.TableRecord buildLocaTable(ByteStream stream, FontTable tableBase)
	{
		// The loca record gets its serialized length as original length and a transform length of
		// zero, and no loca bytes are written to the stream.
		TableBuilder.TableRecord rec = new TableBuilder.TableRecord();
		long transformLength = 0;
		long tableLength = 0;
		byte[][] data = new byte[][] { null };
		long[] tableLengthOut = new long[] { 0 };
		long[] transformLengthOut = new long[] { 0 };
		tableBase.serialize(data, tableLengthOut, transformLengthOut);
		tableLength = tableLengthOut[0];
		transformLength = transformLengthOut[0];

		rec.setTag(getTag("loca"));
		rec.setOriginalLength(tableLength);
		rec.setTransformLength(0L);

		return rec;
	}

	/** 
	 Writes table to output stream. Table with specified tag should not be written as a chunk of buffer as before writing, it should be changed.
	 @param stream Output stream to write table.
	 @param table Instance of table.
	 @param tag Table tag.
	 @return Instance of table record.
	*/
	@Override
	protected TableBuilder.TableRecord writeTable(ByteStream stream, FontTable table, String tag)
	{
		// Only the head table is rebuilt before writing; every other tag goes through the
		// inherited path unchanged.
		if (!tag.equals("head"))
		{
			return super.writeTable(stream, table, tag);
		}

		TableBuilder.TableRecord rec = buildHeadTable(stream, table, tag);
		return rec;
	}

	/** 
	 Creates a buffer with the transformed glyf table.
	 @param glyf Glyf table to process.
	 @param outTable Out property with transformed glyf table.
	 @param outTableLength Out property with transformed glyf table length.
	*/
	protected void buildGlyphData(GlyfTable glyf, /*ref*/byte[][] outTable, /*ref*/long[] outTableLength)
	{
		outTable[0] = null;
		outTableLength[0] = 0;
		ByteStream glyphStream = new ByteStream();
		ByteStream flagStream = new ByteStream();
		ByteStream nPointsStream = new ByteStream();
		ByteStream nContourStream = new ByteStream();
		ByteStream compositeStream = new ByteStream();
		ByteStream instructionLengthStream = new ByteStream();
		ByteStream bboxStream = new ByteStream();
		ByteStream instructionStream = new ByteStream();
		// Each glyph writes into several separate streams that are concatenated only at the end.
		// bboxBitmap holds one entry per glyph ID.
		int numGlyphs = glyf.getFont().getMaxProfile().getNumGlyphs();
		boolean[] bboxBitmap = new boolean[numGlyphs];
		// The nested try/finally blocks dispose every work stream in reverse creation order, even
		// when a glyph is missing or malformed.
		try
		{
			try
			{
				try
				{
					try
					{
						try
						{
							try
							{
								try
								{
									try
									{
										BigEndianWriter glyphStreamWriter = new BigEndianWriter(glyphStream, false);
										BigEndianWriter flagStreamWriter = new BigEndianWriter(flagStream, false);
										BigEndianWriter nPointsStreamWriter = new BigEndianWriter(nPointsStream, false);
										BigEndianWriter nContourStreamWriter = new BigEndianWriter(nContourStream, false);
										BigEndianWriter compositeStreamWriter = new BigEndianWriter(compositeStream, false);
										BigEndianWriter instructionLengthStreamWriter = new BigEndianWriter(instructionLengthStream, false);
										BigEndianWriter bboxStreamWriter = new BigEndianWriter(bboxStream, false);
										BigEndianWriter instructionStreamWriter = new BigEndianWriter(instructionStream, false);
										GlyphStreams streams = new GlyphStreams(glyphStreamWriter, flagStreamWriter, nPointsStreamWriter, nContourStreamWriter, compositeStreamWriter, instructionLengthStreamWriter, bboxStreamWriter, instructionStreamWriter, bboxBitmap);
										// Every glyph ID from 0 to numGlyphs - 1 must resolve to a
										// glyph, otherwise a FontException names the ID.
										for (long gid = 0; CastHelper.castToUInt32(gid, 10) < numGlyphs; gid++)
										{
											Glyph glyph = glyf.getGlyph(gid);
											if (glyph == null)
											{
												throw new FontException(StringFormatter.format("Can't get glyph with ID={0}", new Object[] { Long.valueOf(gid) }));
											}

											writeGlyph(glyph, gid, streams);
										}

										// bitmap with one bit per glyph, padded to 4 bytes
										long bboxBitmapLength = CastHelper.castToUInt32(4.0 * Math.floor(CastHelper.toDouble(numGlyphs + 31, 9) / 32.0), 14);
										byte[] bitValue = new byte[(int) CastHelper.castToUInt32(bboxBitmapLength, 10)];
										packBitmap(streams.bboxBitmap, bitValue);

										ByteStream bufStream = new ByteStream();
										try
										{
											BigEndianWriter writer = new BigEndianWriter(bufStream, false);
											try
											{
												// The header fields are written in the same order in
												// which copyTo appends the streams: nContour,
												// nPoints, flag, glyph, composite, bbox,
												// instruction. Changing one order without the other
												// misaligns the sizes.
												writer.write(0.0F);
												writer.write(CastHelper.castToUInt16(Integer.valueOf(numGlyphs), 9));
												writer.write(CastHelper.castToUInt16(Short.valueOf(font.getContext().getHeadTable().getIndexToLocFormat()), 7));
												writer.writeUInt32(CastHelper.castToUInt32(Long.valueOf(nContourStream.getLength()), 11));
												writer.writeUInt32(CastHelper.castToUInt32(Long.valueOf(nPointsStream.getLength()), 11));
												writer.writeUInt32(CastHelper.castToUInt32(Long.valueOf(flagStream.getLength()), 11));
												writer.writeUInt32(CastHelper.castToUInt32(Long.valueOf(glyphStream.getLength()), 11));
												writer.writeUInt32(CastHelper.castToUInt32(Long.valueOf(compositeStream.getLength()), 11));
												// The bbox size counts the bitmap bytes plus the
												// explicit boxes, because copyTo writes the bitmap
												// directly ahead of bboxStream.
												writer.writeUInt32(CastHelper.castToUInt32(Long.valueOf(CastHelper.castToInt64(Long.valueOf(bboxBitmapLength), 10) + bboxStream.getLength()), 11));
												writer.writeUInt32(CastHelper.castToUInt32(Long.valueOf(instructionStream.getLength()), 11));
											}
											finally
											{
												if (writer != null)
												{
													writer.dispose();
												}
											}

											// Moving to the end places the stream data after the
											// header just written.
											bufStream.seek(0L, 2);
											// After writing, every stream sits at its end, so it
											// is rewound for copyTo to read from the start.
											streams.rewind();
											streams.copyTo(bufStream, bitValue, bboxBitmapLength);   // bitmap length
											bufStream.flush();

											outTable[0] = bufStream.toArray();
											outTableLength[0] = CastHelper.castToUInt32(outTable[0].length, 9);
										}
										finally
										{
											if (bufStream != null)
											{
												bufStream.dispose();
											}
										}
									}
									finally
									{
										if (instructionStream != null)
										{
											instructionStream.dispose();
										}
									}
								}
								finally
								{
									if (bboxStream != null)
									{
										bboxStream.dispose();
									}
								}
							}
							finally
							{
								if (instructionLengthStream != null)
								{
									instructionLengthStream.dispose();
								}
							}
						}
						finally
						{
							if (compositeStream != null)
							{
								compositeStream.dispose();
							}
						}
					}
					finally
					{
						if (nContourStream != null)
						{
							nContourStream.dispose();
						}
					}
				}
				finally
				{
					if (nPointsStream != null)
					{
						nPointsStream.dispose();
					}
				}
			}
			finally
			{
				if (flagStream != null)
				{
					flagStream.dispose();
				}
			}
		}
		finally
		{
			if (glyphStream != null)
			{
				glyphStream.dispose();
			}
		}
	}

	private void writeGlyph(Glyph glyph, long gid, GlyphStreams streams)
	{
		TableBuilder.GlyphInfo glyphInfo = getGlyphInfo(glyph);

		if (!CastHelper.isInstanceOf(glyph, CompositeGlyph.class))
		{
			// A simple glyph always records its contour count. A glyph with zero contours
			// contributes nothing else to any stream.
			int numContours = glyphInfo.getContourCount();
			streams.nContourStream.write((short) numContours);
			if (numContours == 0)
			{
				return;
			}

			writeSimpleGlyph(glyph, gid, glyphInfo, streams);
		}
		else
		{
			// numberOfContours. This should be -1 for composite glyphs
			streams.nContourStream.write((short) -1);
			writeCompositeGlyph(CastHelper.tryCast(glyph, CompositeGlyph.class), gid, glyphInfo, streams);
		}
	}

	private void writeSimpleGlyph(Glyph glyph, long gid, TableBuilder.GlyphInfo glyphInfo, GlyphStreams streams)
	{
		// An empty glyph must have an all-zero bounding box, otherwise the font is rejected.
		if (glyphInfo.isEmpty())
		{
			BoundingBox bbox = glyph.getBounds();
			if (bbox.getXMin() != 0.0 || bbox.getXMax() != 0.0 || bbox.getYMin() != 0.0 || bbox.getYMax() != 0.0)
			{
				throw new FontException("Incorrect bounding box for glyph with empty contours");
			}
		}

		BoundingBox glyfB = glyphInfo.getBoundingBox();
		BoundingBox loB = glyph.getBounds();
		// The box from glyphInfo is stored explicitly, with its bitmap bit set, only when it
		// differs from the glyph's own box. It is written as four int16 values in xMin, yMin,
		// xMax, yMax order.
		if (!glyfB.matches(loB))
		{
			streams.bboxBitmap[(int) gid] = true;
			streams.bboxStream.write(CastHelper.toInt16(Double.valueOf(glyfB.getXMin()), 14));
			streams.bboxStream.write(CastHelper.toInt16(Double.valueOf(glyfB.getYMin()), 14));
			streams.bboxStream.write(CastHelper.toInt16(Double.valueOf(glyfB.getXMax()), 14));
			streams.bboxStream.write(CastHelper.toInt16(Double.valueOf(glyfB.getYMax()), 14));
		}

		int[] contourEndPoints = glyphInfo.getContourEndPoints();
		int previousEndPoint = -1;
		for (int i = 0; i < contourEndPoints.length; i++)
		{
			// Per-contour point counts go to nPointsStream, point flags to flagStream and point
			// coordinates to glyphStream.
			writeLength(CastHelper.castToInt32(Integer.valueOf(contourEndPoints[i] - previousEndPoint), 8), streams.nPointsStream);
			previousEndPoint = contourEndPoints[i];
		}

		GlyfTable.GlyphPoint[] glyphPoints = glyphInfo.getPoints();
		for (GlyfTable.GlyphPoint gp : glyphPoints)
		{
			writePoint(gp.getPoint(), streams.flagStream, streams.glyphStream);
		}

		// handle instructions
		byte[] instructions = glyphInfo.getInstructions();
		// A simple glyph always records its instruction length, even zero, while instruction bytes
		// are appended only when present.
		writeLength(instructions.length, streams.glyphStream);
		if (instructions.length != 0)
		{
			streams.instructionStream.write(instructions);
		}
	}

	private void writeCompositeGlyph(CompositeGlyph glyph, long gid, TableBuilder.GlyphInfo glyphInfo, GlyphStreams streams)
	{
		BoundingBox bbox = glyph.getBounds();
		// Composite glyphs always store an explicit box and always set their bitmap bit.
		streams.bboxBitmap[(int) gid] = true;
		streams.bboxStream.write(CastHelper.toInt16(Double.valueOf(bbox.getXMin()), 14));
		streams.bboxStream.write(CastHelper.toInt16(Double.valueOf(bbox.getYMin()), 14));
		streams.bboxStream.write(CastHelper.toInt16(Double.valueOf(bbox.getXMax()), 14));
		streams.bboxStream.write(CastHelper.toInt16(Double.valueOf(bbox.getYMax()), 14));
		byte[] instructions = glyphInfo.getInstructions();

		// loop through the components and write them to the composite stream
		for (int i = 0; i < glyph.getComponents().size(); i++)
		{
			GlyphComponent comp = glyph.getComponents().get(i);
			int flags = 0;

			// word size args
			if ((comp.getFlags() & 1) != 0)
			{
				flags |= 0x01;
			}

			flags |= 0x80;   // a 2x2 transformation follows the arguments
			if ((comp.getFlags() & 2) != 0)
			{
				flags |= 0x02;
			}

			if (i < glyph.getComponents().size() - 1)   // more components follow
			{
				// 0x20 is set on every component except the last.
				flags |= 0x20;
			}
			else if (instructions.length != 0)  // instructions follow the last component
			{
				// 0x100 is set only on the last component and only when the glyph has
				// instructions.
				flags |= 0x100;
			}

			streams.compositeStream.write(flags);

			// A component whose glyph index is not a GlyphId makes the whole glyph fail with the
			// composite's ID.
			GlyphId glyphIndex = CastHelper.tryCast(comp.getGlyph().getLink().getTarget(), GlyphId.class);
			if (glyphIndex == null)
			{
				throw new FontException(StringFormatter.format("Incorrect component index for composite glyph with Id = {0}", new Object[] { Long.valueOf(gid) }));
			}

			streams.compositeStream.write(CastHelper.castToUInt16(Long.valueOf(glyphIndex.getValue()), 10));

			short arg1;
			short arg2;
			arg1 = comp.getAnchorPoint1();
			arg2 = comp.getAnchorPoint2();

			// generate the words version if the flag is set. otherwise bytes.
			if ((flags & 0x01) != 0)
			{
				streams.compositeStream.write(arg1);
				streams.compositeStream.write(arg2);
			}
			else  // bytes
			{
				streams.compositeStream.write((byte) arg1);
				streams.compositeStream.write((byte) arg2);
			}

			// 2x2 transformation matrix
			streams.compositeStream.writeF2Dot14(comp.getTransform().getM00());
			streams.compositeStream.writeF2Dot14(comp.getTransform().getM01());
			streams.compositeStream.writeF2Dot14(comp.getTransform().getM10());
			streams.compositeStream.writeF2Dot14(comp.getTransform().getM11());
		}

		// The last component has the instructions for it.
		if (instructions.length != 0)
		{
			writeLength(instructions.length, streams.glyphStream);
			streams.instructionStream.write(instructions);
		}
	}

	private void packBitmap(boolean[] glyfBitMap, byte[] bbox)
	{
		// Bits are packed most significant first: glyph i sets bit 7 - (i % 8) of byte i / 8.
		// Example: glyph 9 sets 0x40 in byte 1.
		for (int i = 0; i < glyfBitMap.length; i++)
		{
			if (glyfBitMap[i] == true)
			{
				int byteID = CastHelper.castToInt32(MathUtil.floor(i / 8D), 14);
				int offset = 7 - (i % 8);
				int a = CastHelper.castToInt32(Byte.valueOf(bbox[byteID]), 6);
				int  b = CastHelper.castToInt32(Byte.valueOf(CastHelper.castToByte(Double.valueOf(MathUtil.pow(2.0, offset)), 14)), 6);
				bbox[byteID] = (byte) (a | b);
			}
		}
	}

	/** 
	 True if table should be skipped.
	 @param tag Tag of table.
	 @return True if not.
	*/
	@Override
	protected boolean shouldSkip(String tag)
	{
		// DSIG is always left out of the output.
		return tag.equals("DSIG");       // You shall not Pass!!!
	}

	/** 
	 Build new version of head table. Bit 11 of the flags is set while the table is serialized.
	 @param stream Destination stream
	 @param table Original table
	 @param tag Table's tag
	 @return Table Record
	*/
	private TableBuilder.TableRecord buildHeadTable(ByteStream stream, FontTable table, String tag)
	{
		HeadTable2 head = CastHelper.tryCast(table, HeadTable2.class);
		int flags = head.getFlags();
		// The flags are changed only while the table is serialized, and the original value is
		// restored before returning, so the in-memory head table is left as it was.
		head.setFlags(head.getFlags() | (1 << 11));

		TableBuilder.TableRecord rec = new TableBuilder.TableRecord();
		long[] transformLength = new long[] { 0 };
		long[] tableLength = new long[] { 0 };
		byte[][] transformedData = { null };
		table.serialize(transformedData, transformLength, tableLength);

		// The length reported by serialize is replaced by the actual buffer length whenever the
		// two disagree.
		if (transformLength[0] != transformedData[0].length)
		{
			transformLength[0] = transformedData[0].length;
		}

		rec.setTag((byte) 1);
		rec.setOriginalLength(transformLength[0]);

		stream.write(transformedData[0], 0, transformedData[0].length);
		head.setFlags(flags);
		return rec;
	}

	/** 
	 Helper class to enum glyph's streams
	*/
	private static class GlyphStreams
	{
		public BigEndianWriter glyphStream;
		public BigEndianWriter flagStream;
		public BigEndianWriter nPointsStream;
		public BigEndianWriter nContourStream;
		public BigEndianWriter compositeStream;
		public BigEndianWriter instructionLengthStream;
		public BigEndianWriter bboxStream;
		public BigEndianWriter instructionStream;
		public boolean[] bboxBitmap;

		public GlyphStreams(BigEndianWriter glyphStream, BigEndianWriter flagStream, BigEndianWriter nPointsStream, BigEndianWriter nContourStream, BigEndianWriter compositeStream, BigEndianWriter instructionLengthStream, BigEndianWriter bboxStream, BigEndianWriter instructionStream, boolean[] bboxBitmap)
		{
			this.glyphStream = glyphStream;
			this.flagStream = flagStream;
			this.nPointsStream = nPointsStream;
			this.nContourStream = nContourStream;
			this.compositeStream = compositeStream;
			this.instructionLengthStream = instructionLengthStream;
			this.bboxStream = bboxStream;
			this.instructionStream = instructionStream;
			this.bboxBitmap = bboxBitmap;
		}

		public void rewind()
		{
			this.nContourStream.seek(0L);
			this.nPointsStream.seek(0L);
			this.flagStream.seek(0L);
			this.glyphStream.seek(0L);
			this.compositeStream.seek(0L);
			this.bboxStream.seek(0L);
			this.instructionStream.seek(0L);
		}

		public void copyTo(BaseStream destStream, byte[] bitmap, long bitmapLength)
		{
			// The append order here must match the size fields in the header written by
			// buildGlyphData.
			BitFlags.copyFromStart(this.nContourStream.getBaseStream(), destStream);
			BitFlags.copyFromStart(this.nPointsStream.getBaseStream(), destStream);
			BitFlags.copyFromStart(this.flagStream.getBaseStream(), destStream);
			BitFlags.copyFromStart(this.glyphStream.getBaseStream(), destStream);
			BitFlags.copyFromStart(this.compositeStream.getBaseStream(), destStream);
			// The bitmap is written at the end, between the composite data and the explicit boxes.
			destStream.seek(0L, 2);
			destStream.write(bitmap, 0, CastHelper.castToInt32(Long.valueOf(bitmapLength), 10));
			BitFlags.copyFromStart(this.bboxStream.getBaseStream(), destStream);
			BitFlags.copyFromStart(this.instructionStream.getBaseStream(), destStream);
		}
	}
}
