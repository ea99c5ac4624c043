/*
 * Decodes the table directory and the transformed glyph data of a WOFF2 font, and rebuilds plain
 * TrueType glyf and loca tables from that data. readTableEntry reads each directory entry using
 * the 255UInt16 and UIntBase128 readers below. transformTable then walks the decompressed buffer
 * entry by entry through a shared offset: it copies untransformed tables and sends a transformed
 * glyf through decodeGlyphs. Glyph decoding pulls bytes from several sub-streams of the
 * transformed glyf data through GlyphStream, advancing one ReadCursor shared by all glyphs. The
 * results land in the TransformState field, which rebuildTransformedTables reads afterwards to
 * write glyf and loca and, when offsets outgrow the short format, to patch the loca format in the
 * head table.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;
import com.aspose.page.internal.collections.Dictionary2;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the shared TransformState and the decoding steps. state has no initializer here, so it
 * must be assigned before transformTable, decodeGlyphs or rebuildTransformedTables run. All three
 * read or write it without a null check.
 */
abstract class Woff2Decoder {
  /**
   * Per-font decode results shared between transformTable and rebuildTransformedTables. Entries
   * must pass through transformTable before the rebuild reads this state.
   */
  protected TransformState state;

  /**
   * Used in two opposite cases: when an empty glyph has its explicit-bbox bit set, and when a
   * composite glyph has it clear.
   */
  private static final String BAD_BBOX_MSG =
      "Incorrect bbox flag for glyph #{0}";
  /**
   * Raised when a transformed loca entry declares a non-zero transform length, since such a table
   * carries no bytes of its own.
   */
  private static final String BAD_LOCA_LENGTH_MSG =
      "Transformed length for loca table must be zero, but actually this length is {0}";
  private static final String BAD_LOCA_ORIG_MSG =
      "Incorrect original length for loca table. Calculated value is {0} bytes, "
          + "when actual length is {1} bytes";
  /**
   * Filled with the table found in transformed form first and the missing partner second, so one
   * message serves both the glyf and loca directions.
   */
  private static final String TRANSFORM_MISMATCH_MSG =
      "Transformed version for '{0}' table was found, but at the same time transformed version for  '{1}' table was not found";

  /**
   * Short loca entries store offset/2 as 16-bit values, so a halved offset must stay below this
   * limit to fit. Example: offset 131070 halves to 65535 and fits, while 131072 halves to 65536
   * and forces the long format.
   */
  private static final int TWO_16 =
      65536;
  // Offset of the loca format field inside the 'head' table data.
  private static int locFormatOffset = 50;
  /**
   * The position in this table drives the switch in transformTable: 0 for glyf, 1 for loca, 2 for
   * hmtx. Any other tag is expected to give a position outside these and so falls to the default
   * branch. Reordering the names changes which branch each table takes.
   */
  private static final NameTable TRANSFORM_TAGS = new NameTable("glyf",
      "loca", "hmtx");

  /**
   * Reads the header fields in fixed order, consuming 44 bytes, so the reader must already sit at
   * the flavor field. Nothing is validated here: numTables, the lengths and the metadata and
   * private-block offsets are stored exactly as read, and later steps must check them.
   */
  public static void readHeader(DataReader reader,
      Woff2Header header) {
    header.setFlavor(reader.readUInt32());
    header.setLength(reader.readUInt32());
    header.setNumTables(
        CastHelper.castToInt64(Integer.valueOf(reader.readUInt16()), 8));
    header.setReserved(reader.readUInt16());
    header.setTotalSfntSize(reader.readUInt32());
    header.setTotalCompressedSize(reader.readUInt32());
    header.setMajorVersion(
        CastHelper.castToInt64(Integer.valueOf(reader.readUInt16()), 8));
    header.setMinorVersion(
        CastHelper.castToInt64(Integer.valueOf(reader.readUInt16()), 8));
    header.setMetaOffset(reader.readUInt32());
    header.setMetaLength(reader.readUInt32());
    header.setMetaOrigLength(reader.readUInt32());
    header.setPrivOffset(reader.readUInt32());
    header.setPrivLength(reader.readUInt32());
  }

  /**
   * Reads one directory entry in wire order: the flags byte, an optional explicit tag, the
   * UIntBase128 original length, and a UIntBase128 transform length only when the entry counts as
   * transformed. The tag must be set before isTransformed is called, because the answer differs
   * for glyf and loca; writeTagName is therefore called second. A missing or malformed length
   * raises FontException naming the tag.
   */
  protected TableEntry readTableEntry(DataReader reader) {
    TableEntry entry = new TableEntry();
    entry.setFlags(reader.readByte());
    writeTagName(reader, entry);
    long origLength = 0;
    long[] lengths = new long[] { 0 };
    // readBase128 returns false on an invalid encoding. The result becomes a 0/1 flag, and the
    // decoded value is taken from lengths[0], which stays 0 on failure.
    int failed = (readBase128(reader, lengths)) ? 0 : 1;
    long origValue = lengths[0];
    if (failed != 0) {
      throw new FontException(StringFormatter
          .format(
              "Original length field is absent for table '{0}'", new Object[] {
                  entry.getTag() }));
    }
    entry.setOrigLength(origValue);
    if (entry.isTransformed()) {
      // readBase128 clears lengths[0] before decoding, so the original length stored here does not
      // leak into the transform length.
      lengths[0] = origValue;
      int failedTransform = (readBase128(reader, lengths)) ? 0 : 1;
      long transformValue = lengths[0];
      if (failedTransform != 0) {
        throw new FontException(StringFormatter
            .format(
                "Transform length field is absent for table '{0}'",
                new Object[] { entry.getTag() }));
      }
      entry.setTransformLength(transformValue);
    }
    return entry;
  }

  /**
   * offsets[0] is the running position in the decompressed buffer and is shared across calls, so
   * entries must be passed in directory order. Each call advances it by the entry's stored length.
   * index is the entry's position in the directory and is recorded only for loca and hmtx. The
   * returned TableData always carries the tag. Only untransformed tables get their bytes, length
   * and checksum here; glyf and loca are completed later by rebuildTransformedTables.
   */
  protected SfntWriter.TableData transformTable(byte[] data,
      TableEntry entry, int index,
      int[] offsets) {
    SfntWriter.TableData table = new SfntWriter.TableData();
    table.tag = entry.getTag();
    // A transformed table occupies its transform length in the buffer and an untransformed one its
    // original length. Example: a transformed glyf with transform length 4000 uses 4000 bytes,
    // whatever its original size.
    long tableLength = entry.isTransformed() ? entry.getTransformLength()
        : entry.getOrigLength();
    // Computed in long so that data.length minus the offset cannot overflow. Any length that
    // passes the check below is at most data.length, so it also fits the int casts used
    // afterwards.
    long available = (long) data.length - (long) offsets[0];
    if (offsets[0] < 0 || tableLength < 0L || tableLength > available) {
      throw new FontException(StringFormatter.format(
          "Data for table '{0}' exceeds the decompressed buffer",
          new Object[] { entry.getTag() }));
    }
    // Untransformed tables are copied byte for byte, and their checksum is computed from the copy.
    if (!entry.isTransformed()) {
      table.data = new byte[(int) entry.getOrigLength()];
      SystemArray.copyLong(SystemArray.wrap(data),
          offsets[0], SystemArray.wrap(table.data),
          0L,
          CastHelper.castToInt64(Long.valueOf(entry.getOrigLength()), 10));
      table.length = table.data.length;
      table.checksum = FontTable.computeChecksum(table.data);
      offsets[0] += CastHelper.castToInt32(entry.getOrigLength(), 10);
    } else {
      // The table is chosen by its position in TRANSFORM_TAGS. The offset still advances after the
      // switch in every case, including tables that produce no data.
      switch (TRANSFORM_TAGS.indexOf(entry.getTag())) {
      case 0:
        // Glyphs are decoded right away from the current buffer position. A non-null state.glyphs
        // is how rebuildTransformedTables later knows that glyf arrived transformed.
        state.glyphs = decodeGlyphs(entry, data, offsets[0],
            table);
        break;
      case 1:
        // A transformed loca must occupy zero bytes; any other length is rejected. Only its
        // directory index is kept, for the length check in rebuildTransformedTables.
        if (CastHelper.castToInt64(Long.valueOf(entry.getTransformLength()), 10) != 0L) {
          throw new FontException(StringFormatter
              .format(BAD_LOCA_LENGTH_MSG,
                  new Object[] { CastHelper
                      .toString(Long.valueOf(entry.getTransformLength())) }));
        }
        state.locaIndex = index;
        break;
      case 2:
        // The hmtx index and offset are only recorded here; rebuildTransformedTables rejects a
        // transformed hmtx afterwards.
        state.hmtxIndex = index;
        state.hmtxOffset = offsets[0];
        break;
      // Other transformed tags produce no output data here but still consume their transform
      // length below.
      default:
        break;
      }
      offsets[0] += CastHelper.castToInt32(entry.getTransformLength(),
          10);
    }
    return table;
  }

  /**
   * Sums the bytes each entry takes in the decompressed buffer, choosing the length the same way
   * transformTable does. The sum must equal size exactly, so both extra and missing bytes are
   * rejected. Example: an untransformed table of 54 bytes plus a transformed glyf of 900 bytes
   * requires size 954.
   */
  protected void verifyDecompressedSize(TableEntry[] entries,
      long size) {
    long total = 0;
    for (TableEntry entry : entries) {
      total = CastHelper.castToInt64(
          CastHelper.castToInt64(total, 10) + CastHelper.castToInt64(
              (!entry.isTransformed()) ? entry.getOrigLength()
                  : entry.getTransformLength(),
              10),
          10);
    }
    if (CastHelper.castToInt64(Long.valueOf(total), 10) != CastHelper.castToInt64(Long.valueOf(size),
        10)) {
      throw new FontException(StringFormatter.format(
          "Incorrect decompressed buffer. "
              + "Size of buffer is {0}, when size required by font tables is {1}",
          new Object[] { CastHelper.toString(Long.valueOf(size)),
              CastHelper.toString(Long.valueOf(total)) }));
    }
  }

  /**
   * Wraps the transformed glyf bytes in a GlyphStream, which parses the header and the sub-stream
   * bounds, then decodes glyphs 0 to numGlyphs-1 in order. The order is required because one
   * ReadCursor advances through the point-count, flag, glyph, composite, bbox and instruction
   * streams as each glyph is read.
   */
  protected ObjectList<Glyph> decodeGlyphs(TableEntry entry,
      byte[] data,
      int offset, SfntWriter.TableData table) {
    GlyphStream stream = new GlyphStream(data, offset,
        CastHelper
            .castToInt32(entry.getTransformLength(), 10));
    ReadCursor cursor = new ReadCursor();
    // Pairs the stream with the same cursor, so the anonymous ByteSource readers used for
    // 255UInt16 values advance the shared offsets.
    final GlyphStream.StreamCursor streamCursor = new GlyphStream.StreamCursor(
        stream, cursor);
    ObjectList glyphs = new ObjectList();
    int glyphCount = CastHelper.castToInt32(stream.getNumGlyphs(), 8);
    for (int glyphIndex = 0; glyphIndex < glyphCount; glyphIndex++) {
      // The contour count is read by glyph index rather than through the cursor. A positive count
      // means a simple glyph, a negative one a composite glyph, and zero an empty glyph.
      short numContours = stream.readShortAt(glyphIndex);
      Glyph glyph;
      if (numContours > 0) {
        glyph = new SimpleGlyph(numContours);
        readSimpleGlyph(stream, cursor, streamCursor,
            glyphIndex,
            CastHelper.<SimpleGlyph> cast(glyph,
                SimpleGlyph.class));
      } else if (numContours < 0) {
        glyph = new CompositeGlyph(numContours);
        readCompositeGlyph(stream, cursor, streamCursor,
            glyphIndex,
            CastHelper.<CompositeGlyph> cast(glyph,
                CompositeGlyph.class));
      } else {
        // An empty glyph has no outline, so an explicit bounding box for it is an error. It is
        // stored as a SimpleGlyph with zero contours, which writeGlyphStreams emits as zero bytes.
        if (stream.isBitSet(glyphIndex)) {
          throw new FontException(
              StringFormatter.format(BAD_BBOX_MSG,
                  new Object[] {
                      CastHelper.toString(Integer.valueOf(glyphIndex)) }));
        }
        glyph = new SimpleGlyph(numContours);
      }
      glyphs.add(glyph);
    }
    // Keeps the index format from the glyf header for writing loca; rebuildTransformedTables
    // accepts only 0 or 1.
    state.indexFormat = stream.getIndexFormat();
    return glyphs;
  }

  /**
   * Reads the parts of a simple glyph in a fixed order: per-contour point counts from the
   * point-count stream, one flag byte per point, the point data, the instruction length and bytes,
   * and then the box. The order matters because the point data and the instruction length both
   * come from the glyph stream, so all triplet bytes must be consumed before the instruction
   * length is read.
   */
  protected void readSimpleGlyph(GlyphStream stream,
      ReadCursor cursor, final GlyphStream.StreamCursor streamCursor,
      int glyphIndex, SimpleGlyph glyph) {
    glyph.endPoints = new int[glyph.numberOfContours];
    int totalPoints = 0;
    // Each contour's point count is a 255UInt16, and endPoints keeps the running total minus one.
    // Example: counts 3 and 4 give endPoints {2, 6} and 7 points in total.
    for (int c = 0; c < glyph.numberOfContours; c++) {
      int repeat = read255UShortSource(new ByteSource() {
        @Override
        public byte readByte() {
          return streamCursor.nextPointCountByte();
        }
      });
      // Adds repeat to totalPoints one step at a time. A count of zero leaves this contour's end
      // point equal to the previous one.
      for (int r = 0; r < (CastHelper.castToInt32(Integer.valueOf(repeat), 8)); r++) {
        totalPoints++;
      }
      glyph.endPoints[c] = totalPoints - 1;
    }
    glyph.points = new GlyphPoint[totalPoints];
    // Flag bytes come from the flag stream, one per point in order. decodeTriplet reads the
    // matching extra bytes from the glyph stream.
    for (int p = 0; p < totalPoints; p++) {
      decodeTriplet(stream, cursor, glyph, p,
          stream.nextByte(cursor));
    }
    readInstructions(glyph, streamCursor);
    // When the glyph's bit is set, the box is read from the bbox stream and that cursor advances.
    // Otherwise the box is computed from the decoded points and no bbox bytes are consumed.
    if (stream.isBitSet(glyphIndex)) {
      glyph.bbox = stream.readBbox(cursor);
    } else {
      glyph.bbox = computeBoundingBox(glyph);
    }
  }

  /**
   * Reads components from the composite stream until one lacks MORE_COMPONENTS. Each component's
   * flag word is read on its own, and the bytes after it are copied raw so they can be written
   * back unchanged. Instructions, if any component asks for them, follow the last component. A
   * composite glyph must have its explicit-bbox bit set, because its box cannot be computed from
   * points.
   */
  protected void readCompositeGlyph(GlyphStream stream,
      ReadCursor cursor,
      final GlyphStream.StreamCursor streamCursor, int glyphIndex,
      CompositeGlyph glyph) {
    boolean haveInstructions = false;
    int flags;
    do {
      flags = stream.nextUShort(cursor);
      // Starts at two bytes for the component glyph index, adds 4 or 2 for the arguments, then 2,
      // 4 or 8 for the transform. Example: word arguments with a single scale give 2 + 4 + 2 = 8
      // bytes; byte arguments with a two-by-two matrix give 2 + 2 + 8 = 12.
      int argSize = 2;
      if ((flags & GlyfTable.CompositeFlags.ARG_1_AND_2_ARE_WORDS) != 0) {
        argSize += 4;
      } else {
        argSize += 2;
      }
      // The scale flags are tested in this order, so if several are set only the first one counts
      // toward the size.
      if ((flags & GlyfTable.CompositeFlags.WE_HAVE_A_SCALE) != 0) {
        argSize += 2;
      } else if ((flags & GlyfTable.CompositeFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
        argSize += 4;
      } else if ((flags & GlyfTable.CompositeFlags.WE_HAVE_A_TWO_BY_TWO) != 0) {
        argSize += 8;
      }
      GlyphComponent component = new GlyphComponent();
      component.flags = flags;
      component.argumentBytes = stream
          .readCompositeBytes(cursor, argSize);
      glyph.components.add(component);
      // Instructions are read at most once per glyph, even when several components carry
      // WE_HAVE_INSTRUCTIONS.
      if ((!haveInstructions) && (flags & GlyfTable.CompositeFlags.WE_HAVE_INSTRUCTIONS) != 0) {
        haveInstructions = true;
      }
    } while ((flags & GlyfTable.CompositeFlags.MORE_COMPONENTS) != 0);
    if (haveInstructions) {
      readInstructions(glyph, streamCursor);
    }
    if (!stream.isBitSet(glyphIndex)) {
      throw new FontException(StringFormatter.format(
          BAD_BBOX_MSG, new Object[] {
              CastHelper.toString(Integer.valueOf(glyphIndex)) }));
    }
    glyph.bbox = stream.readBbox(cursor);
  }

  // Decodes one point of a simple glyph from its triplet-encoding flag byte.
  protected void decodeTriplet(GlyphStream stream,
      ReadCursor cursor,
      SimpleGlyph glyph, int index, byte flag) {
    // A clear 0x80 bit marks an on-curve point. Example: flag 0x95 is off-curve with triplet index
    // 21, and flag 0x15 is on-curve with the same index.
    boolean onCurve = (CastHelper.castToInt32(Byte.valueOf(flag), 6)
        & 0x80) == 0;
    // The low seven bits select one of 128 encodings. Each encoding fixes how many more bytes are
    // read from the glyph stream and how they map to dx and dy. Every value from 0 to 127 has its
    // own case.
    int tripletIndex = CastHelper.castToInt32(flag, 6)
        & 0x7f;
    short dx = 0;
    short dy = 0;
    // Indices 0 to 9 move only in y: one byte is added to a base of 0, 256, 512, 768 or 1024, with
    // even indices negative and odd ones positive. Example: index 3 with byte 20 gives dy = 256 +
    // 20 = 276 and dx = 0.
    switch (tripletIndex) {
    case 0:
      dy = CastHelper
          .toInt16(Integer.valueOf(-CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)), 9);
      break;
    case 1:
      dy = CastHelper
          .toInt16(Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]),
              6);
      break;
    case 2:
      dy = CastHelper.toInt16(Integer.valueOf(
          -(256
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6))),
          9);
      break;
    case 3:
      dy = CastHelper.toInt16(Integer.valueOf(
          256
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6)),
          9);
      break;
    case 4:
      dy = CastHelper.toInt16(Integer.valueOf(
          -(512
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6))),
          9);
      break;
    case 5:
      dy = CastHelper.toInt16(Integer.valueOf(
          512
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6)),
          9);
      break;
    case 6:
      dy = CastHelper.toInt16(Integer.valueOf(
          -(768
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6))),
          9);
      break;
    case 7:
      dy = CastHelper.toInt16(Integer.valueOf(
          768
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6)),
          9);
      break;
    case 8:
      dy = CastHelper.toInt16(Integer.valueOf(
          -(1024
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6))),
          9);
      break;
    case 9:
      dy = CastHelper.toInt16(Integer.valueOf(
          1024
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6)),
          9);
      break;
    // Indices 10 to 19 mirror 0 to 9 for x only. Example: index 12 with byte 10 gives dx = -(256 +
    // 10) = -266 and dy = 0.
    case 10:
      dx = CastHelper
          .toInt16(Integer.valueOf(-CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)), 9);
      break;
    case 11:
      dx = CastHelper
          .toInt16(Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]),
              6);
      break;
    case 12:
      dx = CastHelper.toInt16(Integer.valueOf(
          -(256
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6))),
          9);
      break;
    case 13:
      dx = CastHelper.toInt16(Integer.valueOf(
          256
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6)),
          9);
      break;
    case 14:
      dx = CastHelper.toInt16(Integer.valueOf(
          -(512
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6))),
          9);
      break;
    case 15:
      dx = CastHelper.toInt16(Integer.valueOf(
          512
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6)),
          9);
      break;
    case 16:
      dx = CastHelper.toInt16(Integer.valueOf(
          -(768
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6))),
          9);
      break;
    case 17:
      dx = CastHelper.toInt16(Integer.valueOf(
          768
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6)),
          9);
      break;
    case 18:
      dx = CastHelper.toInt16(Integer.valueOf(
          -(1024
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6))),
          9);
      break;
    case 19:
      dx = CastHelper.toInt16(Integer.valueOf(
          1024
              + CastHelper.castToInt32(Byte.valueOf(stream.readGlyphBytes(cursor,
                  1)[0]), 6)),
          9);
      break;
    // Indices 20 to 83 read one byte: the high nibble is added to an x base and the low nibble to
    // a y base, each base being 1, 17, 33 or 49. Each run of four indices cycles the signs
    // (-x,-y), (+x,-y), (-x,+y), (+x,+y). The y base steps every four indices and the x base every
    // sixteen.
    case 20: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(1 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(1 + yPart)), 9);
      break;
    }
    // Example: byte 0x23 gives xPart 2 and yPart 3, so dx = 1 + 2 = 3 and dy = -(1 + 3) = -4.
    case 21: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(1 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(1 + yPart)), 9);
      break;
    }
    case 22: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(1 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(1 + yPart), 9);
      break;
    }
    case 23: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(1 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(1 + yPart), 9);
      break;
    }
    case 24: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(1 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(17 + yPart)), 9);
      break;
    }
    case 25: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(1 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(17 + yPart)), 9);
      break;
    }
    case 26: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(1 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(17 + yPart), 9);
      break;
    }
    case 27: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(1 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(17 + yPart), 9);
      break;
    }
    case 28: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(1 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(33 + yPart)), 9);
      break;
    }
    case 29: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(1 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(33 + yPart)), 9);
      break;
    }
    case 30: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(1 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(33 + yPart), 9);
      break;
    }
    case 31: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(1 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(33 + yPart), 9);
      break;
    }
    case 32: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(1 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(49 + yPart)), 9);
      break;
    }
    case 33: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(1 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(49 + yPart)), 9);
      break;
    }
    case 34: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(1 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(49 + yPart), 9);
      break;
    }
    case 35: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(1 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(49 + yPart), 9);
      break;
    }
    case 36: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(17 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(1 + yPart)), 9);
      break;
    }
    case 37: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(17 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(1 + yPart)), 9);
      break;
    }
    case 38: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(17 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(1 + yPart), 9);
      break;
    }
    case 39: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(17 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(1 + yPart), 9);
      break;
    }
    case 40: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(17 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(17 + yPart)), 9);
      break;
    }
    case 41: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(17 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(17 + yPart)), 9);
      break;
    }
    case 42: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(17 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(17 + yPart), 9);
      break;
    }
    case 43: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(17 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(17 + yPart), 9);
      break;
    }
    case 44: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(17 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(33 + yPart)), 9);
      break;
    }
    case 45: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(17 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(33 + yPart)), 9);
      break;
    }
    case 46: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(17 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(33 + yPart), 9);
      break;
    }
    case 47: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(17 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(33 + yPart), 9);
      break;
    }
    case 48: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(17 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(49 + yPart)), 9);
      break;
    }
    case 49: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(17 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(49 + yPart)), 9);
      break;
    }
    case 50: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(17 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(49 + yPart), 9);
      break;
    }
    case 51: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(17 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(49 + yPart), 9);
      break;
    }
    case 52: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(33 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(1 + yPart)), 9);
      break;
    }
    case 53: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(33 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(1 + yPart)), 9);
      break;
    }
    case 54: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(33 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(1 + yPart), 9);
      break;
    }
    case 55: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(33 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(1 + yPart), 9);
      break;
    }
    case 56: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(33 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(17 + yPart)), 9);
      break;
    }
    case 57: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(33 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(17 + yPart)), 9);
      break;
    }
    case 58: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(33 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(17 + yPart), 9);
      break;
    }
    case 59: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(33 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(17 + yPart), 9);
      break;
    }
    case 60: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(33 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(33 + yPart)), 9);
      break;
    }
    case 61: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(33 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(33 + yPart)), 9);
      break;
    }
    case 62: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(33 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(33 + yPart), 9);
      break;
    }
    case 63: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(33 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(33 + yPart), 9);
      break;
    }
    case 64: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(33 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(49 + yPart)), 9);
      break;
    }
    case 65: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(33 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(49 + yPart)), 9);
      break;
    }
    case 66: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(33 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(49 + yPart), 9);
      break;
    }
    case 67: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(33 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(49 + yPart), 9);
      break;
    }
    case 68: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(49 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(1 + yPart)), 9);
      break;
    }
    case 69: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(49 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(1 + yPart)), 9);
      break;
    }
    case 70: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(49 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(1 + yPart), 9);
      break;
    }
    case 71: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(49 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(1 + yPart), 9);
      break;
    }
    case 72: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(49 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(17 + yPart)), 9);
      break;
    }
    case 73: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(49 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(17 + yPart)), 9);
      break;
    }
    case 74: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(49 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(17 + yPart), 9);
      break;
    }
    case 75: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(49 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(17 + yPart), 9);
      break;
    }
    case 76: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(49 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(33 + yPart)), 9);
      break;
    }
    case 77: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(49 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(33 + yPart)), 9);
      break;
    }
    case 78: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(49 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(33 + yPart), 9);
      break;
    }
    case 79: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(49 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(33 + yPart), 9);
      break;
    }
    case 80: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(49 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(49 + yPart)), 9);
      break;
    }
    case 81: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(49 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-(49 + yPart)), 9);
      break;
    }
    case 82: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(-(49 + xPart)), 9);
      dy = CastHelper.toInt16(Integer.valueOf(49 + yPart), 9);
      break;
    }
    case 83: {
      byte packed = stream.readGlyphBytes(cursor, 1)[0];
      int xPart = (CastHelper.castToInt32(packed, 6)
          & 0xf0)
          >> 4;
      int yPart = CastHelper.castToInt32(packed, 6) & 0xf;
      dx = CastHelper.toInt16(Integer.valueOf(49 + xPart), 9);
      dy = CastHelper.toInt16(Integer.valueOf(49 + yPart), 9);
      break;
    }
    // Indices 84 to 119 read two bytes, x first and then y. Each byte is added to a base of 1, 257
    // or 513 and signed in the same four-step cycle; the y base steps every four indices and the x
    // base every twelve. The x byte must be read first because each readGlyphBytes call advances
    // glyphOffset. Example: index 89 with bytes 5 and 6 gives dx = 6 and dy = -(257 + 6) = -263.
    case 84:
      dx = CastHelper.toInt16(Integer.valueOf(-(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 85:
      dx = CastHelper.toInt16(Integer.valueOf(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 86:
      dx = CastHelper.toInt16(Integer.valueOf(-(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 87:
      dx = CastHelper.toInt16(Integer.valueOf(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 88:
      dx = CastHelper.toInt16(Integer.valueOf(-(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 89:
      dx = CastHelper.toInt16(Integer.valueOf(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 90:
      dx = CastHelper.toInt16(Integer.valueOf(-(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 91:
      dx = CastHelper.toInt16(Integer.valueOf(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 92:
      dx = CastHelper.toInt16(Integer.valueOf(-(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 93:
      dx = CastHelper.toInt16(Integer.valueOf(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 94:
      dx = CastHelper.toInt16(Integer.valueOf(-(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 95:
      dx = CastHelper.toInt16(Integer.valueOf(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 96:
      dx = CastHelper.toInt16(Integer.valueOf(-(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 97:
      dx = CastHelper.toInt16(Integer.valueOf(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 98:
      dx = CastHelper.toInt16(Integer.valueOf(-(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 99:
      dx = CastHelper.toInt16(Integer.valueOf(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 100:
      dx = CastHelper.toInt16(Integer.valueOf(-(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 101:
      dx = CastHelper.toInt16(Integer.valueOf(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 102:
      dx = CastHelper.toInt16(Integer.valueOf(-(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 103:
      dx = CastHelper.toInt16(Integer.valueOf(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 104:
      dx = CastHelper.toInt16(Integer.valueOf(-(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 105:
      dx = CastHelper.toInt16(Integer.valueOf(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 106:
      dx = CastHelper.toInt16(Integer.valueOf(-(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 107:
      dx = CastHelper.toInt16(Integer.valueOf(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 108:
      dx = CastHelper.toInt16(Integer.valueOf(-(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 109:
      dx = CastHelper.toInt16(Integer.valueOf(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 110:
      dx = CastHelper.toInt16(Integer.valueOf(-(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 111:
      dx = CastHelper.toInt16(Integer.valueOf(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(1
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 112:
      dx = CastHelper.toInt16(Integer.valueOf(-(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 113:
      dx = CastHelper.toInt16(Integer.valueOf(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 114:
      dx = CastHelper.toInt16(Integer.valueOf(-(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 115:
      dx = CastHelper.toInt16(Integer.valueOf(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(257
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 116:
      dx = CastHelper.toInt16(Integer.valueOf(-(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 117:
      dx = CastHelper.toInt16(Integer.valueOf(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(-(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      break;
    case 118:
      dx = CastHelper.toInt16(Integer.valueOf(-(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6))),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    case 119:
      dx = CastHelper.toInt16(Integer.valueOf(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      dy = CastHelper.toInt16(Integer.valueOf(513
          + CastHelper.castToInt32(
              Byte.valueOf(stream.readGlyphBytes(cursor, 1)[0]), 6)),
          9);
      break;
    // Indices 120 to 123 read three bytes holding two 12-bit magnitudes. x is the first byte plus
    // the high nibble of the second; y is the low nibble of the second plus the third. Example:
    // bytes 0x12, 0x34, 0x56 give x = 0x123 = 291 and y = 0x456 = 1110, and index 120 negates
    // both.
    case 120: {
      byte[] bytes = stream.readGlyphBytes(cursor, 3);
      int xValue = (CastHelper.castToInt32(bytes[0], 6) << 8
          | (CastHelper.castToInt32(bytes[1], 6) & 0xf0))
          >> 4;
      int yValue = ((CastHelper.castToInt32(bytes[1], 6) & 0xf) << 8)
          + CastHelper.castToInt32(bytes[2], 6);
      dx = CastHelper.toInt16(Integer.valueOf(-xValue), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-yValue), 9);
      break;
    }
    case 121: {
      byte[] bytes = stream.readGlyphBytes(cursor, 3);
      int xValue = (CastHelper.castToInt32(bytes[0], 6) << 8
          | (CastHelper.castToInt32(bytes[1], 6) & 0xf0))
          >> 4;
      int yValue = ((CastHelper.castToInt32(bytes[1], 6) & 0xf) << 8)
          + CastHelper.castToInt32(bytes[2], 6);
      dx = CastHelper.toInt16(Integer.valueOf(xValue), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-yValue), 9);
      break;
    }
    case 122: {
      byte[] bytes = stream.readGlyphBytes(cursor, 3);
      int xValue = (CastHelper.castToInt32(bytes[0], 6) << 8
          | (CastHelper.castToInt32(bytes[1], 6) & 0xf0))
          >> 4;
      int yValue = ((CastHelper.castToInt32(bytes[1], 6) & 0xf) << 8)
          + CastHelper.castToInt32(bytes[2], 6);
      dx = CastHelper.toInt16(Integer.valueOf(-xValue), 9);
      dy = CastHelper.toInt16(Integer.valueOf(yValue), 9);
      break;
    }
    case 123: {
      byte[] bytes = stream.readGlyphBytes(cursor, 3);
      int xValue = (CastHelper.castToInt32(bytes[0], 6) << 8
          | (CastHelper.castToInt32(bytes[1], 6) & 0xf0))
          >> 4;
      int yValue = ((CastHelper.castToInt32(bytes[1], 6) & 0xf) << 8)
          + CastHelper.castToInt32(bytes[2], 6);
      dx = CastHelper.toInt16(Integer.valueOf(xValue), 9);
      dy = CastHelper.toInt16(Integer.valueOf(yValue), 9);
      break;
    }
    // Indices 124 to 127 read four bytes: a 16-bit big-endian x, then y, with the same sign cycle.
    // Example: bytes 0x01, 0x02, 0x03, 0x04 give magnitudes 258 and 772, so index 125 yields dx =
    // 258 and dy = -772.
    case 124: {
      byte[] bytes = stream.readGlyphBytes(cursor, 4);
      int xValue = (CastHelper.castToInt32(bytes[0], 6) << 8)
          | (CastHelper.castToInt32(bytes[1], 6));
      int yValue = (CastHelper.castToInt32(bytes[2], 6) << 8)
          | (CastHelper.castToInt32(bytes[3], 6));
      dx = CastHelper.toInt16(Integer.valueOf(-xValue), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-yValue), 9);
      break;
    }
    case 125: {
      byte[] bytes = stream.readGlyphBytes(cursor, 4);
      int xValue = (CastHelper.castToInt32(bytes[0], 6) << 8)
          | (CastHelper.castToInt32(bytes[1], 6));
      int yValue = (CastHelper.castToInt32(bytes[2], 6) << 8)
          | (CastHelper.castToInt32(bytes[3], 6));
      dx = CastHelper.toInt16(Integer.valueOf(xValue), 9);
      dy = CastHelper.toInt16(Integer.valueOf(-yValue), 9);
      break;
    }
    case 126: {
      byte[] bytes = stream.readGlyphBytes(cursor, 4);
      int xValue = (CastHelper.castToInt32(bytes[0], 6) << 8)
          | (CastHelper.castToInt32(bytes[1], 6));
      int yValue = (CastHelper.castToInt32(bytes[2], 6) << 8)
          | (CastHelper.castToInt32(bytes[3], 6));
      dx = CastHelper.toInt16(Integer.valueOf(-xValue), 9);
      dy = CastHelper.toInt16(Integer.valueOf(yValue), 9);
      break;
    }
    case 127: {
      byte[] bytes = stream.readGlyphBytes(cursor, 4);
      int xValue = (CastHelper.castToInt32(bytes[0], 6) << 8)
          | (CastHelper.castToInt32(bytes[1], 6));
      int yValue = (CastHelper.castToInt32(bytes[2], 6) << 8)
          | (CastHelper.castToInt32(bytes[3], 6));
      dx = CastHelper.toInt16(Integer.valueOf(xValue), 9);
      dy = CastHelper.toInt16(Integer.valueOf(yValue), 9);
      break;
    }
    // Not reached, because the index is masked to 0..127 and each of those values has a case.
    default:
      break;
    }
    // The point keeps the decoded deltas, not absolute coordinates. computeBoundingBox adds them
    // up, and measureSimpleGlyph writes them back unchanged.
    glyph.points[index] = new GlyphPoint(dx, dy, onCurve);
  }

  /**
   * Walks the points, adding up the deltas into absolute coordinates and tracking the extremes.
   * The running sums are shorts, so each compound addition is narrowed to 16 bits. Example: deltas
   * (10, 5) then (-20, 15) give positions (10, 5) and (-10, 20), so the box spans -10..10 in x and
   * 5..20 in y. With no points, the starting values 32767 and -32768 are returned unchanged.
   */
  protected BoundingBox computeBoundingBox(SimpleGlyph glyph) {
    short minX = 32767;
    short minY = 32767;
    short maxX = -32768;
    short maxY = -32768;
    short x = 0;
    short y = 0;
    for (GlyphPoint point : glyph.points) {
      x += point.x;
      if (x < minX) {
        minX = x;
      }
      if (x > maxX) {
        maxX = x;
      }
      y += point.y;
      if (y < minY) {
        minY = y;
      }
      if (y > maxY) {
        maxY = y;
      }
    }
    return new BoundingBox(minX, minY, maxX, maxY);
  }

  /**
   * Runs after every entry has passed through transformTable, reading the TransformState those
   * calls filled. A transformed glyf needs a transformed loca and the reverse. The glyph count and
   * index format must agree with loca's original length before glyf and loca are regenerated. The
   * tables map must already hold head, loca and glyf entries, whose TableData objects are updated
   * in place. A transformed hmtx is rejected whether or not glyf was present.
   */
  protected void rebuildTransformedTables(byte[] data,
      TableEntry[] entries, Dictionary2<String, SfntWriter.TableData> tables) {
    if (state.glyphs != null) {
      if (state.locaIndex == -1) {
        throw new FontException(
            StringFormatter.format(TRANSFORM_MISMATCH_MSG,
                new Object[] { "glyf", "loca" }));
      }
      // Only formats 0 and 1 are accepted, since appendLocaEntry treats any non-zero value as the
      // long format.
      if ((CastHelper.castToInt32(Integer.valueOf(state.indexFormat), 8) != 0)
          && (CastHelper.castToInt32(Integer.valueOf(state.indexFormat), 8) != 1)) {
        throw new FontException(
            StringFormatter.format(
            StringFormatter.concat(
                new String[] {
                    "Incorrect index format for font, {0} when acceptable",
                    " values are [0,1]" }),
            new Object[] { CastHelper
                .toString(Integer.valueOf(state.indexFormat)) }));
      }
      // Short entries take 2 bytes and long ones 4, with one more entry than there are glyphs.
      // Example: 10 glyphs in format 0 need (10 + 1) * 2 = 22 bytes.
      int entrySize = (CastHelper
          .castToInt32(Integer.valueOf(state.indexFormat), 8) == 0) ? 2
              : 4;
      int expectedLength = (state.glyphs.size() + 1)
          * entrySize;
      if (expectedLength != CastHelper
          .castToInt64(Long.valueOf(entries[state.locaIndex].getOrigLength()), 10)) {
        throw new FontException(
            StringFormatter.format(
            StringFormatter.concat(
                new String[] {
                    "Original length for transformed 'loca' table must be {0}",
                    ", but acual value is {1}" }),
                new Object[] { CastHelper
                    .toString(Integer.valueOf(expectedLength)),
                    CastHelper.toString(Long.valueOf(
                        entries[state.locaIndex]
                            .getOrigLength())) }));
      }
      ByteStream out = new ByteStream();
      try {
        // A single-slot array used as an out parameter; writeGlyphStreams stores the finished loca
        // bytes in it.
        byte[][] bs1 = { null };
        // The head table is passed so that its loca format field can be switched if offsets
        // outgrow the short format during writing.
        writeGlyphStreams(out, state, state.glyphs.size(),
            tables.get("head"), bs1);
        out.flush();
        SfntWriter.TableData loca = tables.get("loca");
        SfntWriter.TableData glyf = tables.get("glyf");
        // loca and glyf each get new data, length and checksum. The TableData objects already in
        // the map are changed, not replaced.
        loca.data = bs1[0];
        loca.length = loca.data.length;
        loca.checksum = FontTable.computeChecksum(loca.data);
        glyf.data = out.toArray();
        glyf.length = glyf.data.length;
        glyf.checksum = FontTable.computeChecksum(glyf.data);
      } finally {
        // Closes the glyf buffer on every path, including a FontException raised while writing.
        if (out != null)
          out.close();
      }
    } else if (state.locaIndex != -1) {
      throw new FontException(StringFormatter.format(
          TRANSFORM_MISMATCH_MSG,
          new Object[] { "loca", "glyf" }));
    }
    // Checked after glyf and loca, so a font with a transformed hmtx fails even after those tables
    // were rebuilt.
    if (state.hmtxIndex != -1) {
      throw new FontException(StringFormatter.concat(
          new String[] {
              "'hmtx' table presented in font in transformed version, which is not supported",
              " by current version of Aspose.Font" }));
    }
  }

  /**
   * Reads the instruction length as a 255UInt16 from the glyph stream, then that many bytes from
   * the instruction stream at the shared cursor. With a length of zero nothing more is read and
   * glyph.instructions keeps its previous value. A non-zero length with an empty instruction
   * stream raises FontException instead of reading outside the stream.
   */
  protected void readInstructions(final Glyph glyph,
      final GlyphStream.StreamCursor streamCursor) {
    int count = read255UShortSource(new ByteSource() {
      @Override
      public byte readByte() {
        return streamCursor.nextGlyphByte();
      }
    });
    glyph.instructionLength = count;
    if ((CastHelper.castToInt32(Integer.valueOf(count), 8)) != 0) {
      if (streamCursor.getStream().isEmpty()) {
        throw new FontException(
            "Attempt to read instructions when instruction stream is empty");
      }
      glyph.instructions = streamCursor.getStream()
          .readInstructionBytes(streamCursor.getCursor(),
              CastHelper.castToInt32(Integer.valueOf(count), 8));
    }
  }

  /**
   * Maps the six-bit tag index from the flags byte to a known tag. Index 63 means a four-character
   * tag follows in the reader, so this must run right after the flags byte is read. Each position
   * is a value on the wire, so the case order must stay as it is. Because the index is masked to
   * 0..63, the default branch is not reached.
   */
  protected void writeTagName(final DataReader reader,
      TableEntry entry) {
    switch ((int) entry.getTagIndex()) {
    case 0:
      entry.setTag(TableTags.CMAP);
      break;
    case 1:
      entry.setTag(TableTags.HEAD);
      break;
    case 2:
      entry.setTag(TableTags.HHEA);
      break;
    case 3:
      entry.setTag(TableTags.HMTX);
      break;
    case 4:
      entry.setTag(TableTags.MAXP);
      break;
    case 5:
      entry.setTag(TableTags.NAME);
      break;
    case 6:
      entry.setTag(TableTags.OS_2);
      break;
    case 7:
      entry.setTag(TableTags.POST);
      break;
    case 8:
      entry.setTag(TableTags.CVT);
      break;
    case 9:
      entry.setTag(TableTags.FPGM);
      break;
    case 10:
      entry.setTag(TableTags.GLYF);
      break;
    case 11:
      entry.setTag(TableTags.LOCA);
      break;
    case 12:
      entry.setTag(TableTags.PREP);
      break;
    case 13:
      entry.setTag(TableTags.CFF);
      break;
    case 14:
      entry.setTag(TableTags.VORG);
      break;
    case 15:
      entry.setTag(TableTags.EBDT);
      break;
    case 16:
      entry.setTag(TableTags.EBLC);
      break;
    case 17:
      entry.setTag(TableTags.GASP);
      break;
    case 18:
      entry.setTag(TableTags.HDMX);
      break;
    case 19:
      entry.setTag(TableTags.KERN);
      break;
    case 20:
      entry.setTag(TableTags.LTSH);
      break;
    case 21:
      entry.setTag(TableTags.PCLT);
      break;
    case 22:
      entry.setTag(TableTags.VDMX);
      break;
    case 23:
      entry.setTag(TableTags.VHEA);
      break;
    case 24:
      entry.setTag(TableTags.VMTX);
      break;
    case 25:
      entry.setTag(TableTags.BASE);
      break;
    case 26:
      entry.setTag(TableTags.GDEF);
      break;
    case 27:
      entry.setTag(TableTags.GPOS);
      break;
    case 28:
      entry.setTag(TableTags.GSUB);
      break;
    case 29:
      entry.setTag(TableTags.EBSC);
      break;
    case 30:
      entry.setTag(TableTags.JSTF);
      break;
    case 31:
      entry.setTag(TableTags.MATH);
      break;
    case 32:
      entry.setTag(TableTags.CBDT);
      break;
    case 33:
      entry.setTag(TableTags.CBLC);
      break;
    case 34:
      entry.setTag(TableTags.COLR);
      break;
    case 35:
      entry.setTag(TableTags.CPAL);
      break;
    case 36:
      entry.setTag(TableTags.SVG);
      break;
    case 37:
      entry.setTag(TableTags.SBIX);
      break;
    case 38:
      entry.setTag(TableTags.ACNT);
      break;
    case 39:
      entry.setTag(TableTags.AVAR);
      break;
    case 40:
      entry.setTag(TableTags.BDAT);
      break;
    case 41:
      entry.setTag(TableTags.BLOC);
      break;
    case 42:
      entry.setTag(TableTags.BSLN);
      break;
    case 43:
      entry.setTag(TableTags.CVAR);
      break;
    case 44:
      entry.setTag(TableTags.FDSC);
      break;
    case 45:
      entry.setTag(TableTags.FEAT);
      break;
    case 46:
      entry.setTag(TableTags.FMTX);
      break;
    case 47:
      entry.setTag(TableTags.FVAR);
      break;
    case 48:
      entry.setTag(TableTags.GVAR);
      break;
    case 49:
      entry.setTag(TableTags.HSTY);
      break;
    case 50:
      entry.setTag(TableTags.JUST);
      break;
    case 51:
      entry.setTag(TableTags.LCAR);
      break;
    case 52:
      entry.setTag(TableTags.MORT);
      break;
    case 53:
      entry.setTag(TableTags.MORX);
      break;
    case 54:
      entry.setTag(TableTags.OPBD);
      break;
    case 55:
      entry.setTag(TableTags.PROP);
      break;
    case 56:
      entry.setTag(TableTags.TRAK);
      break;
    case 57:
      entry.setTag(TableTags.ZAPF);
      break;
    case 58:
      entry.setTag(TableTags.SILF);
      break;
    case 59:
      entry.setTag(TableTags.GLAT);
      break;
    case 60:
      entry.setTag(TableTags.GLOC);
      break;
    case 61:
      entry.setTag(TableTags.FEAT_MIXED);
      break;
    case 62:
      entry.setTag(TableTags.SILL);
      break;
    case 63:
      // This is the only case that reads bytes from the reader; every other case takes its tag
      // from TableTags.
      entry.setTag(reader.readString(4));
      break;
    default:
      break;
    }
  }

  // Writes the glyf data into the given stream and returns the matching loca data through out[0].
  protected void writeGlyphStreams(BaseStream stream,
      TransformState state,
      int glyphCount, SfntWriter.TableData table, byte[][] out) {
    // Serializes the glyphs of state.glyphs in index order into stream, and builds loca in a
    // separate buffer. table is the head table, passed through for a possible switch of the loca
    // format. Each loca entry is the offset where its glyph starts: totalLength is increased by
    // the previous glyph's size before each entry, and a final entry after the loop marks the end.
    // Example: sizes 0, 20 and 12 give entries 0, 0, 20, 32.
    int totalLength = 0;
    int lastLength = 0;
    ByteStream glyphStream = new ByteStream();
    BigEndianWriter writer = new BigEndianWriter(stream,
        false);
    try {
      // The loca writer sits in a one-slot array because appendLocaEntry may replace it with a
      // writer over a new buffer.
      BigEndianWriter[] writers = { new BigEndianWriter(
          glyphStream, false) };
      try {
        for (int glyphIndex = 0; glyphIndex < glyphCount; glyphIndex++) {
          Glyph glyph = state.glyphs.get(glyphIndex);
          totalLength += lastLength;
          if (CastHelper.isInstanceOf(glyph, SimpleGlyph.class)) {
            // An empty simple glyph writes nothing and takes zero bytes, which gives two equal
            // loca entries in a row.
            if (glyph.numberOfContours == 0) {
              lastLength = 0;
            } else {
              lastLength = measureSimpleGlyph(writer,
                  CastHelper.<SimpleGlyph> cast(glyph,
                      SimpleGlyph.class));
            }
          } else {
            // Every glyph that is not a SimpleGlyph is cast to CompositeGlyph, matching the two
            // types decodeGlyphs creates.
            lastLength = measureCompositeGlyph(writer,
                CastHelper.<CompositeGlyph> cast(
                    glyph, CompositeGlyph.class));
          }
          appendLocaEntry(writers, totalLength, state,
              table);
        }
        appendLocaEntry(writers, totalLength + lastLength,
            state, table);
      } finally {
        // Reads the buffer of the current loca writer. After a format switch this is the
        // replacement buffer, so out[0] holds whichever format ended up in use. Because this runs
        // in finally, out[0] is also set when writing fails part way.
        ByteStream glyphs1 = CastHelper.cast(writers[0]
            .getStream(),
            ByteStream.class);
        glyphs1.flush();
        out[0] = glyphs1.toArray();
        writers[0].close();
      }
    } finally {
      if (writer != null)
        writer.close();
    }
  }

  /**
   * Writes the glyph in glyf layout and returns the bytes written: the header, end points,
   * instruction length and bytes, one flag byte per point, then all x values and all y values as
   * 16-bit words. Odd totals are padded with one zero byte so offsets stay even, which short loca
   * entries rely on. Example with 2-byte words: 1 contour, 3 points and no instructions give 10 +
   * 2 + 2 + 3 + 6 + 6 = 29, padded to 30.
   */
  protected int measureSimpleGlyph(BigEndianWriter writer,
      SimpleGlyph glyph) {
    int size = measureGlyphHeader(writer, glyph);
    short contourCount = glyph.numberOfContours;
    for (int c = 0; c < contourCount; c++) {
      size += writer.writeUInt16(glyph.endPoints[c]);
    }
    int instructionLength = (CastHelper
        .castToInt32(glyph.instructionLength, 8));
    size += writer.writeUInt16(instructionLength);
    // Writes instructionLength bytes from glyph.instructions. A non-zero length means
    // readInstructions has already filled the array.
    for (int i = 0; i < instructionLength; i++) {
      writer.writeSignedByte(glyph.instructions[i]);
      size++;
    }
    // Flags, x values and y values are written as three separate passes over the points, keeping
    // the layout grouped by field.
    for (GlyphPoint point : glyph.points) {
      writer.writeSignedByte(encodeFlag(point));
      size++;
    }
    for (GlyphPoint point : glyph.points) {
      size += writer.writeInt16(point.x);
    }
    for (GlyphPoint point : glyph.points) {
      size += writer.writeInt16(point.y);
    }
    if (size % 2 != 0) {
      writer.writeSignedByte((byte) 0);
      size++;
    }
    return size;
  }

  /**
   * Writes the header, then each component's flag word followed by its raw argument bytes. The
   * instruction length and bytes follow only when the length is non-zero. The total is padded to
   * an even size for the same loca reason as simple glyphs.
   */
  protected int measureCompositeGlyph(BigEndianWriter writer,
      CompositeGlyph glyph) {
    int size = measureGlyphHeader(writer, glyph);
    for (GlyphComponent component : glyph.components) {
      size += writer.writeUInt16(component.flags);
      writer.writeBytes(component.argumentBytes);
      size += component.argumentBytes.length;
    }
    if ((CastHelper
        .castToInt32(Integer.valueOf(glyph.instructionLength), 8)) != 0) {
      size += writer.writeUInt16(
          CastHelper.castToInt32(Integer.valueOf(glyph.instructionLength), 8));
      for (byte b : glyph.instructions) {
        writer.writeSignedByte(b);
        size++;
      }
    }
    if (size % 2 != 0) {
      writer.writeSignedByte((byte) 0);
      size++;
    }
    return size;
  }

  /**
   * Writes the five 16-bit header fields (contour count, then xMin, yMin, xMax, yMax) and returns
   * the sum of the writer's byte counts, 10 for 2-byte words. bbox must be set; empty glyphs have
   * none and never reach this method.
   */
  protected int measureGlyphHeader(BigEndianWriter writer,
      Glyph glyph) {
    return writer.writeInt16(glyph.numberOfContours)
        + writer.writeInt16(glyph.bbox.getXMin())
        + writer.writeInt16(glyph.bbox.getYMin())
        + writer.writeInt16(glyph.bbox.getXMax())
        + writer.writeInt16(glyph.bbox.getYMax());
  }

  /**
   * Only the on-curve bit is set; no short-vector or repeat bits are ever produced, matching the
   * full 16-bit coordinates that measureSimpleGlyph writes.
   */
  protected byte encodeFlag(GlyphPoint point) {
    return (byte) ((!point.onCurve) ? 0 : 1);
  }

  /**
   * The long format writes the offset as a 32-bit value. The short format writes offset/2 while it
   * stays below 65536; otherwise splitGlyphStream converts what was written so far and returns the
   * writer to use from then on. Example: offset 1000 in the short format is stored as 500.
   */
  protected void appendLocaEntry(BigEndianWriter[] writers, long offset,
      TransformState state, SfntWriter.TableData table) {
    if (state.indexFormat != 0) {
      writers[0].writeLongAsUInt32(offset);
    } else {
      long halfOffset = offset / 2;
      if (halfOffset < TWO_16) {
        writers[0].writeUInt16(
            CastHelper.castToInt32(Long.valueOf(halfOffset), 10));
      } else {
        writers[0] = splitGlyphStream(writers[0], offset,
            state, table);
      }
    }
  }

  // Switches loca to the long format once an offset no longer fits the short one.
  private BigEndianWriter splitGlyphStream(BigEndianWriter writer,
      long offset,
      TransformState state, SfntWriter.TableData table) {
    // Reads back the short entries written so far, closes their writer, and rewrites each one as a
    // 32-bit entry at twice its stored value, then appends the offset that did not fit. Example:
    // stored words 0 and 250 become 0 and 500, followed by 131072.
    ByteStream stream = CastHelper.cast(
        writer.getStream(), ByteStream.class);
    stream.flush();
    byte[] bs = stream.toArray();
    writer.close();
    ByteStream newStream = new ByteStream();
    BigEndianWriter newWriter = new BigEndianWriter(newStream,
        false);
    // Each stored entry is two bytes, read big-endian and masked so the bytes are not
    // sign-extended.
    for (int i = 0; i < bs.length; i += 2) {
      newWriter.writeLongAsUInt32(
          2 * (((bs[i] & 0xff) << 8) + (bs[i + 1] & 0xff)));
    }
    newWriter.writeLongAsUInt32(offset);
    // The head field is changed to 1 only when it reads 0, and the checksum is recomputed only in
    // that case. state.indexFormat is then set to 1 so every later appendLocaEntry writes long
    // entries directly.
    if (((table.data[locFormatOffset] << 8)
        + table.data[locFormatOffset + 1]) == 0) {
      table.data[locFormatOffset + 1] = 1;
      table.checksum = FontTable.computeChecksum(table.data);
    }
    state.indexFormat = 1;
    return newWriter;
  }

  /**
   * Bytes the reader has not yet consumed, computed from its length and current position.
   */
  protected long remainingLength(DataReader reader) {
    return reader.getLength() - reader.getPosition();
  }

  // Reads a 255UInt16 value.
  protected int read255UShort(DataReader reader) {
    // A first byte of 253 is followed by a 16-bit big-endian value; 255 adds the next byte to 253;
    // 254 adds it to 506. Any other byte, 0 to 252, is the value itself. Examples: 255 then 10
    // gives 263, 254 then 0 gives 506, 253 then 0x01 0x00 gives 256.
    byte code = reader.readByte();
    if ((code & 0xff) == 253) {
      int high = (reader.readByte() & 0xff) << 8;
      int low = reader.readByte() & 0xff;
      return high | low;
    }
    if ((code & 0xff) == 255) {
      int high = reader.readByte() & 0xff;
      return high + 253;
    }
    if ((code & 0xff) == 254) {
      int high = reader.readByte() & 0xff;
      return high + 253 * 2;
    }
    return code & 0xff;
  }

  // Reads a UIntBase128 value; returns false when the encoding is invalid.
  protected boolean readBase128(DataReader reader, long[] values) {
    // Each byte contributes seven bits, most significant group first, and a clear high bit ends
    // the value. A first byte of 0x80, a leading zero group, is rejected. So is any value whose
    // top seven bits are already set before another shift, since it would exceed 32 bits, and any
    // encoding that runs past five bytes. Example: 0x81 then 0x00 gives (1 << 7) | 0 = 128. On
    // failure values[0] stays 0.
    long accumulated = 0;
    values[0] = 0;
    for (int i = 0; i < 5; i++) {
      byte code = reader.readByte();
      if ((i == 0) && ((code & 0xff) == 128)) {
        return false;
      }
      if ((accumulated & 0xfe000000L) != 0L) {
        return false;
      }
      accumulated = (accumulated << 7) | (code & 0x7f);
      if ((code & 0x80) == 0) {
        values[0] = accumulated;
        return true;
      }
    }
    return false;
  }

  /**
   * Decodes exactly as read255UShort but pulls bytes from a ByteSource, so callers can read from
   * any GlyphStream sub-stream through the shared cursor.
   */
  protected int read255UShortSource(ByteSource source) {
    byte code = source.readByte();
    if ((code & 0xff) == 253) {
      int high = (source.readByte() & 0xff) << 8;
      int low = source.readByte() & 0xff;
      return high | low;
    }
    if ((code & 0xff) == 255) {
      int high = source.readByte() & 0xff;
      return high + 253;
    }
    if ((code & 0xff) == 254) {
      int high = source.readByte() & 0xff;
      return high + 253 * 2;
    }
    return code & 0xff;
  }

  /**
   * Follows the same rules as readBase128, including the leading-0x80, overflow and five-byte
   * checks, but reads from a ByteSource.
   */
  protected boolean readBase128Source(ByteSource source,
      long[] values) {
    long accumulated = 0;
    values[0] = 0;
    for (int i = 0; i < 5; i++) {
      byte code = source.readByte();
      if ((i == 0) && ((code & 0xff) == 128)) {
        return false;
      }
      if ((accumulated & 0xfe000000L) != 0L) {
        return false;
      }
      accumulated = (accumulated << 7) | (code & 0x7f);
      if ((code & 0x80) == 0) {
        values[0] = accumulated;
        return true;
      }
    }
    return false;
  }

  /**
   * Case and trailing spaces matter in these tags: feat and Feat are distinct, and the
   * three-letter names cvt, CFF and SVG are padded with a space to four characters.
   */
  public static class TableTags {
    public static final String CMAP = "cmap";
    public static final String HEAD = "head";
    public static final String HHEA = "hhea";
    public static final String HMTX = "hmtx";
    public static final String MAXP = "maxp";
    public static final String NAME = "name";
    public static final String OS_2 = "OS/2";
    public static final String POST = "post";
    public static final String CVT = "cvt ";
    public static final String FPGM = "fpgm";
    public static final String GLYF = "glyf";
    public static final String LOCA = "loca";
    public static final String PREP = "prep";
    public static final String CFF = "CFF ";
    public static final String VORG = "VORG";
    public static final String EBDT = "EBDT";
    public static final String EBLC = "EBLC";
    public static final String GASP = "gasp";
    public static final String HDMX = "hdmx";
    public static final String KERN = "kern";
    public static final String LTSH = "LTSH";
    public static final String PCLT = "PCLT";
    public static final String VDMX = "VDMX";
    public static final String VHEA = "vhea";
    public static final String VMTX = "vmtx";
    public static final String BASE = "BASE";
    public static final String GDEF = "GDEF";
    public static final String GPOS = "GPOS";
    public static final String GSUB = "GSUB";
    public static final String EBSC = "EBSC";
    public static final String JSTF = "JSTF";
    public static final String MATH = "MATH";
    public static final String CBDT = "CBDT";
    public static final String CBLC = "CBLC";
    public static final String COLR = "COLR";
    public static final String CPAL = "CPAL";
    public static final String SVG = "SVG ";
    public static final String SBIX = "sbix";
    public static final String ACNT = "acnt";
    public static final String AVAR = "avar";
    public static final String BDAT = "bdat";
    public static final String BLOC = "bloc";
    public static final String BSLN = "bsln";
    public static final String CVAR = "cvar";
    public static final String FDSC = "fdsc";
    public static final String FEAT = "feat";
    public static final String FMTX = "fmtx";
    public static final String FVAR = "fvar";
    public static final String GVAR = "gvar";
    public static final String HSTY = "hsty";
    public static final String JUST = "just";
    public static final String LCAR = "lcar";
    public static final String MORT = "mort";
    public static final String MORX = "morx";
    public static final String OPBD = "opbd";
    public static final String PROP = "prop";
    public static final String TRAK = "trak";
    public static final String ZAPF = "Zapf";
    public static final String SILF = "Silf";
    public static final String GLAT = "Glat";
    public static final String GLOC = "Gloc";
    public static final String FEAT_MIXED = "Feat";
    public static final String SILL = "Sill";
  }
  protected static class TransformState {
    public ObjectList<Glyph> glyphs;
    /**
     * -1 marks a table that was not seen in transformed form; rebuildTransformedTables tests these
     * fields to pair glyf with loca and to reject hmtx.
     */
    public int hmtxIndex = -1;
    public int hmtxOffset = -1;
    public int locaIndex = -1;
    /**
     * Copied from the glyf header by decodeGlyphs, and raised to 1 by splitGlyphStream when short
     * loca offsets overflow.
     */
    public int indexFormat = 0;
  }
  /**
   * Byte offsets into each sub-stream, relative to that sub-stream's start, advanced as bytes are
   * consumed. One instance is shared across all glyphs, so glyphs must be decoded in order.
   * Contour counts are read by glyph index, so they need no offset here.
   */
  protected static class ReadCursor {
    public int nPointsOffset = 0;
    public int flagOffset = 0;
    public int glyphOffset = 0;
    public int compositeOffset = 0;
    public int bboxOffset = 0;
    public int instructionOffset = 0;
  }
  /**
   * The constructor takes xMin, yMin, xMax, yMax in that order, the same order in which readBbox
   * reads them and measureGlyphHeader writes them.
   */
  protected static class BoundingBox {
    private short xMin;
    private short xMax;
    private short yMin;
    private short yMax;
    public BoundingBox(short xMin, short yMin, short xMax,
        short yMax) {
      this.xMin = xMin;
      this.xMax = xMax;
      this.yMin = yMin;
      this.yMax = yMax;
    }
    public short getXMin() {
      return xMin;
    }
    public short getYMin() {
      return yMin;
    }
    public short getXMax() {
      return xMax;
    }
    public short getYMax() {
      return yMax;
    }
  }
  /**
   * x and y hold the deltas from the previous point as decoded; absolute positions exist only
   * inside computeBoundingBox.
   */
  protected static class GlyphPoint {
    public short x;
    public short y;
    public boolean onCurve;
    public GlyphPoint(short x, short y, boolean onCurve) {
      this.x = x;
      this.y = y;
      this.onCurve = onCurve;
    }
  }
  /**
   * flags is the component's 16-bit flag word. argumentBytes holds the bytes that follow it, whose
   * size readCompositeGlyph derives from those flags.
   */
  protected static class GlyphComponent {
    public int flags;
    public byte[] argumentBytes;
  }
  protected static class CompositeGlyph extends Glyph {
    /**
     * Components are kept in stream order and written back in that same order by
     * measureCompositeGlyph.
     */
    public ObjectList<GlyphComponent> components = new ObjectList<GlyphComponent>();
    public CompositeGlyph(short s) {
      super(s);
    }
  }
  /**
   * endPoints holds the last point index of each contour, and points holds one entry per point.
   * For an empty glyph neither is assigned, which writeGlyphStreams handles by writing no bytes.
   */
  protected static class SimpleGlyph extends Glyph {
    public int[] endPoints;
    public GlyphPoint[] points;
    public SimpleGlyph(short s) {
      super(s);
    }
  }
  protected static class Glyph {
    public short numberOfContours;
    public BoundingBox bbox;
    /**
     * instructions is assigned only when instructionLength is non-zero, so readers check the
     * length before touching the array.
     */
    public int instructionLength = 0;
    public byte[] instructions;
    public Glyph(short numberOfContours) {
      this.numberOfContours = numberOfContours;
    }
  }

  /**
   * Big-endian readers over a byte array starting at index i. They read up to i+1, i+3 or i+7 with
   * no bounds checks of their own, so an index too close to the end raises the array's index
   * exception.
   */
  static class ByteArrayReader {
    public static int readUShort(byte[] bs, int i) {
      return ((int) CastHelper.castToInt32(Integer.valueOf(
          (CastHelper.castToInt32(Byte.valueOf(bs[i]), 6) << 8)
              + (CastHelper.castToInt32(Byte.valueOf(bs[i + 1]), 6))), 9));
    }

    public static long readUInt32(byte[] bs, int i) {
      return CastHelper
          .castToInt64((CastHelper.castToInt32(bs[i], 6) << 24)
              + (CastHelper.castToInt32(bs[i + 1], 6) << 16)
              + (CastHelper.castToInt32(bs[i + 2], 6) << 8)
              + (CastHelper.castToInt32(bs[i + 3], 6) << 0), 9);
    }

    public static long readInt64(byte[] bs, int i) {
      return ((CastHelper.castToInt64(bs[i], 6) << 56)
          + (CastHelper.castToInt64(bs[i + 1], 6) << 48)
          + (CastHelper.castToInt64(bs[i + 2], 6) << 40)
          + (CastHelper.castToInt64(bs[i + 3], 6) << 32)
          + (CastHelper.castToInt64(bs[i + 4], 6) << 24)
          + (CastHelper.castToInt64(bs[i + 5], 6) << 16)
          + (CastHelper.castToInt64(bs[i + 6], 6) << 8)
          + (CastHelper.castToInt64(bs[i + 7], 6) << 0));
    }

    public static int readUInt32AsInt(byte[] bs, int i) {
      return CastHelper.castToInt32(readUInt32(bs, i), 10);
    }

    public static short readInt16(byte[] bs, int i) {
      return CastHelper.toInt16(Integer.valueOf(readUShort(bs, i)), 8);
    }

    public static long readUInt64(byte[] bs, int i) {
      return ((CastHelper.castToInt64(bs[i], 6) << 56)
          + (CastHelper.castToInt64(bs[i + 1], 6) << 48)
          + (CastHelper.castToInt64(bs[i + 2], 6) << 40)
          + (CastHelper.castToInt64(bs[i + 3], 6) << 32)
          + (CastHelper.castToInt64(bs[i + 4], 6) << 24)
          + (CastHelper.castToInt64(bs[i + 5], 6) << 16)
          + (CastHelper.castToInt64(bs[i + 6], 6) << 8)
          + (CastHelper.castToInt64(bs[i + 7], 6) << 0));
    }

    // Reads a 16.16 fixed-point number.
    public static float readFixed(byte[] bs, int i) {
      // The integer part is the signed high word and the fraction is the low word over 65536.
      // Example: bytes 00 02 40 00 give 2 + 16384 / 65536 = 2.25.
      float f = 0.0f;
      return (float) readInt16(bs, i) + (float) CastHelper
          .castToInt32(readUShort(bs, i + 2), 8) / 65536;
    }

    public static byte readByteAt(byte[] bs, int i) {
      return bs[i];
    }
  }

  /**
   * Parses the same header as GlyphStream straight from the array and derives where each
   * sub-stream starts, relative to offset. The starts are cumulative, each beginning where the
   * previous sub-stream ends, so a wrong size in the header shifts every later start.
   */
  protected static class FontTableView {
    private byte[] data;
    private int offset;
    private int length;
    private float version;
    private int numGlyphs;
    private int indexFormat;
    private long nContourStreamSize;
    private long nPointsStreamSize;
    private long flagStreamSize;
    private long glyphStreamSize;
    private long compositeStreamSize;
    private long bboxStreamSize;
    private long instructionStreamSize;
    private long bboxBitmapSize;
    private int nContourStart;
    private int nPointsStart;
    private int flagStart;
    private int glyphStart;
    private int compositeStart;
    private int bboxStart;
    private int bboxDataStart;
    private int instructionStart;

    public FontTableView(byte[] data, int offset, int length) {
      this.data = data;
      this.offset = offset;
      this.length = length;

      version = ByteArrayReader.readFixed(data, offset);
      numGlyphs = ByteArrayReader.readUShort(data, offset + 4);
      indexFormat = ByteArrayReader.readUShort(data, offset + 6);
      nContourStreamSize = ByteArrayReader.readUInt32(data, offset + 8);
      nPointsStreamSize = ByteArrayReader.readUInt32(data, offset + 12);
      flagStreamSize = ByteArrayReader.readUInt32(data, offset + 16);
      glyphStreamSize = ByteArrayReader.readUInt32(data, offset + 20);
      compositeStreamSize = ByteArrayReader.readUInt32(data, offset + 24);
      bboxStreamSize = ByteArrayReader.readUInt32(data, offset + 28);
      instructionStreamSize = ByteArrayReader.readUInt32(data, offset + 32);

      // The header is 36 bytes: a 4-byte version, two 16-bit fields and seven 32-bit sizes.
      nContourStart = 36;
      nPointsStart = nContourStart + CastHelper.castToInt32(nContourStreamSize, 10);
      flagStart = nPointsStart + CastHelper.castToInt32(nPointsStreamSize, 10);
      glyphStart = flagStart + CastHelper.castToInt32(flagStreamSize, 10);
      compositeStart = glyphStart + CastHelper.castToInt32(glyphStreamSize, 10);
      bboxStart = compositeStart + CastHelper.castToInt32(compositeStreamSize, 10);

      // One bit per glyph, rounded up to whole 32-bit words. Example: 100 glyphs give floor(131 /
      // 32) = 4 words, so 16 bytes.
      bboxBitmapSize = CastHelper.castToInt64(4.0 * MathUtil.floor(
              (CastHelper.castToInt32(Integer.valueOf(numGlyphs), 8) + 31) / 32.0), 14);

      bboxDataStart = bboxStart + CastHelper.castToInt32(bboxBitmapSize, 10);

      // The stated bbox stream size includes the bitmap; subtracting the bitmap leaves only the
      // box data, which places the instruction stream right after it.
      bboxStreamSize = CastHelper.castToInt64(CastHelper.castToInt64(bboxStreamSize, 10) - CastHelper.castToInt64(bboxBitmapSize, 10), 10);
      instructionStart = bboxDataStart + CastHelper.castToInt32(bboxStreamSize, 10);
    }

    public short readContourCount(int i) {
      return ByteArrayReader.readInt16(data, offset + nContourStart + 2 * i);
    }

    /**
     * Decodes the same way as read255UShort but from an array at index i. Only the value is
     * returned, not the number of bytes used, which is 1 to 3.
     */
    private int read255UShortAt(byte[] bs, int i) {

      int position = i;
      byte code = bs[position];
      position++;

      int result;
      if ((code & 0xff) == 253) {
        int high = bs[position] & 0xff;
        position++;
        int low = bs[position] & 0xff;
        position++;
        result = (high << 8) | low;
      } else if ((code & 0xff) == 255) {
        int high = bs[position] & 0xff;
        position++;
        result = high + 253;
      } else if ((code & 0xff) == 254) {
        int high = bs[position] & 0xff;
        position++;
        result = high + 253 * 2;
      } else {
        result = code & 0xff;
      }
      return result;
    }
  }
  /**
   * Random-access reader over the transformed glyf data. The constructor parses the header and the
   * sub-stream starts; each accessor seeks to offset plus the sub-stream start plus the matching
   * ReadCursor field, reads, and advances that field. Because every read seeks first, reads from
   * different sub-streams can be mixed in any order.
   */
  protected static class GlyphStream implements Disposable {
    private byte[] data;
    private int offset;
    private int length;
    private boolean closed = false;
    private DataReader reader;
    private AbstractStreamSource source;
    private float version;
    private int numGlyphs;
    private int indexFormat;
    private long nContourStreamSize;
    private long nPointsStreamSize;
    private long flagStreamSize;
    private long glyphStreamSize;
    private long compositeStreamSize;
    private long bboxStreamSize;
    private long instructionStreamSize;
    private long bboxBitmapSize;
    private int nContourStart;
    private int nPointsStart;
    private int flagStart;
    private int glyphStart;
    private int compositeStart;
    private int bboxStart;
    private int bboxDataStart;
    private int instructionStart;

    public GlyphStream(byte[] data, int offset, int length) {
      this.data = data;
      this.offset = offset;
      this.length = length;

      this.source = new com.aspose.page.internal.font2.ByteStream(data);
      this.reader = new DataReader(source);
      // Every position below is absolute in data; offset is added back on each seek.
      reader.seek((long) this.offset);

      version = reader.readFixed();
      numGlyphs = reader.readUInt16();
      indexFormat = reader.readUInt16();

      nContourStreamSize = reader.readUInt32();
      nPointsStreamSize = reader.readUInt32();
      flagStreamSize = reader.readUInt32();
      glyphStreamSize = reader.readUInt32();
      compositeStreamSize = reader.readUInt32();
      bboxStreamSize = reader.readUInt32();
      instructionStreamSize = reader.readUInt32();

      // The reader position after the 36-byte header, made relative to offset, so this is 36.
      nContourStart = CastHelper.castToInt32(reader.getPosition(), 11) - this.offset;
      nPointsStart = nContourStart + CastHelper.castToInt32(nContourStreamSize, 10);
      flagStart = nPointsStart + CastHelper.castToInt32(nPointsStreamSize, 10);
      glyphStart = flagStart + CastHelper.castToInt32(flagStreamSize, 10);
      compositeStart = glyphStart + CastHelper.castToInt32(glyphStreamSize, 10);
      bboxStart = compositeStart + CastHelper.castToInt32(compositeStreamSize, 10);

      bboxBitmapSize = CastHelper.castToInt64(4.0 * MathUtil.floor(
              (CastHelper.castToInt32(Integer.valueOf(numGlyphs), 8) + 31) / 32.0), 14);

      bboxDataStart = bboxStart + CastHelper.castToInt32(bboxBitmapSize, 10);
      // Instruction data starts after the bbox data, whose size is the bbox stream size minus the
      // bitmap.
      instructionStart = bboxDataStart + CastHelper.castToInt32(CastHelper.castToInt64(bboxStreamSize, 10) - CastHelper.castToInt64(bboxBitmapSize, 10), 10);
    }

    public int getNumGlyphs() {
      return numGlyphs;
    }

    public int getIndexFormat() {
      return indexFormat;
    }

    /**
     * Tests the instruction stream only; the other sub-streams may still hold data.
     */
    public boolean isEmpty() {
      return CastHelper.castToInt64(Long.valueOf(instructionStreamSize), 10) == 0L;
    }

    /**
     * Reads glyph i's contour count directly by index, two bytes per glyph, without using a
     * cursor.
     */
    public short readShortAt(int i) {
      reader.seek((long) (offset + nContourStart + 2 * i));
      return reader.readInt16();
    }

    /**
     * Returns the next byte of the point-count stream and advances nPointsOffset.
     */
    public byte readByteFromStream(ReadCursor cursor) {
      reader.seek((long) (offset + nPointsStart + cursor.nPointsOffset));
      byte value = reader.readByte();
      cursor.nPointsOffset++;
      return value;
    }

    /**
     * Reads a flag byte by its absolute index within the flag stream; nextByte builds on this with
     * the cursor.
     */
    public byte readByteAt(int i) {
      reader.seek((long) (offset + flagStart + i));
      return reader.readByte();
    }

    /**
     * Flags are consumed one per point across all glyphs, so flagOffset ends at the total point
     * count.
     */
    public byte nextByte(ReadCursor cursor) {
      byte value = readByteAt(cursor.flagOffset);
      cursor.flagOffset++;
      return value;
    }

    // Checks the explicit-bbox bit of the given glyph.
    public boolean isBitSet(int i) {
      // Glyph i's bit is in byte i / 8 of the bitmap, at position 7 - i % 8 as passed to
      // BitFlags.isByteBitSet. Example: glyph 10 uses byte 1, position 5.
      int byteIndex = CastHelper.castToInt32(MathUtil.floor(i / 8.0), 14);
      int position = offset + bboxStart + byteIndex;
      reader.seek((long) position);
      return BitFlags.isByteBitSet(
              reader.readByte(),
              7 - i % 8);
    }

    /**
     * Boxes are packed in order, 8 bytes each, only for glyphs whose bit is set, so the cursor
     * rather than the glyph index selects the next box.
     */
    public BoundingBox readBbox(ReadCursor cursor) {
      reader.seek((long) (offset + bboxDataStart + cursor.bboxOffset));
      short xMin = reader.readInt16();
      short yMin = reader.readInt16();
      short xMax = reader.readInt16();
      short yMax = reader.readInt16();
      cursor.bboxOffset += 8;
      return new BoundingBox(xMin, yMin, xMax, yMax);
    }

    /**
     * Reads one instruction byte by absolute index, without moving the cursor.
     */
    public byte readInstructionByteAt(int i) {
      reader.seek((long) (offset + instructionStart + i));
      return reader.readByte();
    }

    public byte nextInstructionByte(ReadCursor cursor) {
      reader.seek((long) (offset + instructionStart + cursor.instructionOffset));
      byte value = reader.readByte();
      cursor.instructionOffset++;
      return value;
    }

    /**
     * The cursor advances by bytes.length, the count the reader actually returned.
     */
    public byte[] readInstructionBytes(ReadCursor cursor, int count) {
      reader.seek((long) (offset + instructionStart + cursor.instructionOffset));
      byte[] bytes = reader.readBytes(count);
      cursor.instructionOffset += bytes.length;
      return bytes;
    }

    public byte[] readGlyphBytes(ReadCursor cursor, int count) {
      reader.seek((long) (offset + glyphStart + cursor.glyphOffset));
      byte[] bytes = reader.readBytes(count);
      cursor.glyphOffset += bytes.length;
      return bytes;
    }

    public byte[] readCompositeBytes(ReadCursor cursor, int count) {
      reader.seek((long) (offset + compositeStart + cursor.compositeOffset));
      byte[] bytes = reader.readBytes(count);
      cursor.compositeOffset += bytes.length;
      return bytes;
    }

    /**
     * Reads a 16-bit composite flag word and advances the composite offset by 2, so the argument
     * bytes read next start right after it.
     */
    public int nextUShort(ReadCursor cursor) {
      reader.seek((long) (offset + compositeStart + cursor.compositeOffset));
      int value = reader.readUInt16();
      cursor.compositeOffset += 2;
      return value;
    }

    /**
     * Runs only once; later calls do nothing. It drops the reader and, for a seekable source,
     * closes the stream returned by openStream, rethrowing an IOException unchecked.
     */
    @Override
    public void dispose() {
      if (!closed) {
        reader = null;
        if (source.isSeekable()) {
          InputStream stream = source.openStream();
          try {
            stream.close();
          } catch (IOException e) {
            throw new RuntimeException(e);
          }
        }
        closed = true;
      }
    }

    /**
     * Binds a stream to a cursor so that callbacks read through the shared offsets: nextGlyphByte
     * reads from the glyph stream and nextPointCountByte from the point-count stream.
     */
    static public class StreamCursor {
      private GlyphStream stream;
      private ReadCursor cursor;
      public StreamCursor(GlyphStream stream, ReadCursor cursor) {
        this.stream = stream;
        this.cursor = cursor;
      }
      public GlyphStream getStream() {
        return stream;
      }
      public ReadCursor getCursor() {
        return cursor;
      }
      public byte nextGlyphByte() {
        return stream.readGlyphBytes(cursor, 1)[0];
      }
      public byte nextPointCountByte() {
        return stream.readByteFromStream(cursor);
      }
    }
  }
  /**
   * Flags byte layout: the low six bits are the tag index and the top two bits the transform
   * version. The version is kept unshifted, so it reads as 0, 64, 128 or 192.
   */
  protected static class TableEntry {
    private byte flags;
    private String tag;
    private long origLength;
    private long transformLength;
    public static final long TAG_INDEX_MASK = 63;
    private static final long TRANSFORM_MASK = 192;

    public String getTag() {
      return tag;
    }
    public void setTag(String tag) {
      this.tag = tag;
    }
    public byte getFlags() {
      return flags;
    }
    public void setFlags(byte flags) {
      this.flags = flags;
    }
    public long getOrigLength() {
      return origLength;
    }
    public void setOrigLength(long origLength) {
      this.origLength = origLength;
    }
    public long getTransformLength() {
      return transformLength;
    }
    public void setTransformLength(long transformLength) {
      this.transformLength = transformLength;
    }
    public long getTagIndex() {
      return CastHelper.castToInt64(flags, 6)
          & TAG_INDEX_MASK;
    }
    public long getTransformVersion() {
      return CastHelper.castToInt64(flags, 6)
          & TRANSFORM_MASK;
    }
    // glyf and loca use version 3 as "not transformed", other tables use version 0.
    public boolean isTransformed() {
      // Needs the tag already set, because glyf and loca use the opposite rule from other tables.
      // Example: glyf with flags 0x0A has version bits 0 and so counts as transformed, while any
      // other table with those bits does not.
      long transformVersion = getTransformVersion();
      if (StringFormatter.areEqual(tag, "glyf")
          || StringFormatter.areEqual(tag, "loca")) {
        if (CastHelper.castToInt64(Long.valueOf(transformVersion), 10) == CastHelper
            .castToInt64(Long.valueOf(192L), 10)) {
          return false;
        }
        return true;
      }
      if (CastHelper.castToInt64(Long.valueOf(transformVersion), 10) == 0L) {
        return false;
      }
      return true;
    }
  }

  /**
   * A byte supplier used by the 255UInt16 and Base128 readers. asyncRead runs readByte through
   * AsyncInvoker and stores the byte as the result; awaitByte calls AsyncInvoker.finish and then
   * returns that stored result as a byte.
   */
  protected static abstract class ByteSource extends DelegateBase {
    public abstract byte readByte();

    public final AsyncResult asyncRead(AsyncState state, Object o) {
      return AsyncInvoker.start(new AsyncOperation(this, state, o) {
        @Override
        public void execute() {
          ByteSource.this.setResult(Byte.valueOf(ByteSource.this.readByte()));
        }
      });
    }
    public final byte awaitByte(AsyncResult result) {
      AsyncInvoker.finish(this, result);
      return CastHelper.castValue(getResult(), byte.class).byteValue();
    }
  }
}
