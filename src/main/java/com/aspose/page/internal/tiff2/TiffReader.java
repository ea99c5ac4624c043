/*
 * Decodes TIFF data into a TiffImage made of frames, and reads EXIF-style directories. readTiff
 * and readExif check the two-byte order mark and the magic value 42, then wrap the stream in a
 * TiffStream for that byte order. readFrames follows the chain of directories from the pointer at
 * offset 4. For each one it builds a TiffDirectory, fills in missing strip offsets and rejects
 * compressions not in knownCompressions. It then attaches JPEG tables, decoder tags and Exif/GPS
 * sub-directory tags to each frame. readMetadata reads the first directory and the one linked
 * after it.
 */
package com.aspose.page.internal.tiff2;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.decoders.JpegDecoder;
import com.aspose.page.internal.decoders.TagDecoder;
import com.aspose.page.internal.enums.TiffCompression;
import com.aspose.page.internal.imaging.ImageReader;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.raster.ImageContent;
import com.aspose.page.internal.raster.ImageSource;
import com.aspose.page.internal.raster.ImageUtil;
import com.aspose.page.internal.raster.LoadOptions;
import com.aspose.page.internal.raster.RasterImage;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.values.LongArrayValue;
import com.aspose.page.internal.values.UShortArrayValue;

public class TiffReader implements ImageReader {
  
  /**
   * Holds the compression values readFrames accepts; it is made read-only once the static
   * initializer has filled it.
   */
  private static final ObjectList<Integer> knownCompressions = new ObjectList<>();
  
  /**
   * Reads a four-byte header and throws when the mark or magic is unrecognised, so a reader is
   * returned whenever no exception is thrown. It then steps back four bytes so the TiffStream
   * starts at the header wherever it sits, unlike readTiff, which rewinds to position zero.
   */
  public static TiffStream readExif(BaseStream stream) {
    TiffStream exifReader = null;
    byte[] arr = new byte[4];
    stream.read(arr, 0, 4);
    // The mark is read little-endian; both accepted marks are a byte repeated twice, so the value
    // is the same in either byte order.
    short littleEndianByteOrder = (short)ByteReader.readUnsignedShort(arr, 0);
    int bigEndianByteOrder = 0;
    boolean isBigEndian = false;
    int[] byteOrder = new int[] { 0 };
    isBigEndian = checkByteOrder(littleEndianByteOrder, true, byteOrder);
    bigEndianByteOrder = byteOrder[0];
    // isBigEndian here only records that the mark was recognised; the actual order is in
    // bigEndianByteOrder.
    if (isBigEndian) {
      short magic;
      // 19789 is the "MM" (big-endian) byte order mark
      if (bigEndianByteOrder == 19789) {
        magic = ImageUtil.readBigEndianShort(arr, 2);
      } else {
        magic = (short)ByteReader.readUnsignedShort(arr, 2);
      } 
      if (magic != 42)
        throw new ExceptionBase("ImageLoadException: The EXIF header is unknown. Probably it is not a EXIF data format."); 
      stream.setPosition(stream.getPosition() - 4L);
      exifReader = TiffStreams.create(stream, bigEndianByteOrder);
    } 
    return exifReader;
  }
  
  /**
   * Writes the recognised mark into byteOrder[0], a one-element out parameter, and returns true.
   * On an unknown mark it stores 0, then throws or returns false depending on
   * throwExceptionIfError.
   */
  public static boolean checkByteOrder(short littleEndianByteOrder, boolean throwExceptionIfError, int[] byteOrder) {
    boolean success = true;
    // 18761 is "II" (little-endian), 19789 is "MM" (big-endian)
    if (littleEndianByteOrder == 18761) {
      byteOrder[0] = 18761;
    } else if (littleEndianByteOrder == 19789) {
      byteOrder[0] = 19789;
    } else {
      byteOrder[0] = 0;
      success = false;
      if (throwExceptionIfError)
        throw new ExceptionBase("ImageLoadException: The tiff header byte order is unknown. Probably it is not a tiff file format."); 
    } 
    return success;
  }
  
  /**
   * Runs the same header check as readExif, but with throwExceptionIfError false it returns null
   * instead of throwing for a bad mark or magic. On success it rewinds to position 0, so the
   * TiffStream sees the header at offset 0, where readFrames expects the first-directory pointer
   * at 4.
   */
  public static TiffStream readTiff(BaseStream stream, boolean throwExceptionIfError) {
    TiffStream tiffStream = null;
    byte[] arr = new byte[4];
    stream.read(arr, 0, 4);
    short littleEndianByteOrder = (short)ByteReader.readUnsignedShort(arr, 0);
    int bigEndianByteOrder = 0;
    boolean isBigEndian = false;
    int[] byteOrder = { 0 };
    isBigEndian = checkByteOrder(littleEndianByteOrder, throwExceptionIfError, byteOrder);
    bigEndianByteOrder = byteOrder[0];
    if (isBigEndian) {
      short magic;
      if (bigEndianByteOrder == 19789) {
        magic = ImageUtil.readBigEndianShort(arr, 2);
      } else {
        magic = (short)ByteReader.readUnsignedShort(arr, 2);
      } 
      // The flag is reused to record whether the magic check passed.
      isBigEndian = true;
      if (magic != 42) {
        isBigEndian = false;
        if (throwExceptionIfError)
          throw new ExceptionBase("ImageLoadException: The tiff header is unknown. Probably it is not a tiff file format."); 
      } 
      if (isBigEndian) {
        stream.seek(0L, 0);
        tiffStream = TiffStreams.create(stream, bigEndianByteOrder);
      } 
    } 
    return tiffStream;
  }
  
  @Override
  public ImageContent readImage(ImageSource source, LoadOptions loadOptions) {
    // Passing true makes readTiff throw rather than return null, so readFrames always receives a
    // stream.
    TiffFrame[] frames = readFrames(readTiff(source.getStream(), true), loadOptions);
    return new TiffImage(frames);
  }
  
  /**
   * Returns the first directory's tags plus any Exif/GPS tags. Returns null when the
   * first-directory pointer is zero or no tags were found. A second linked directory is only
   * scanned for JPEG thumbnail entries.
   */
  static ExifMetadata readMetadata(TiffStream tiffStream) {
    tiffStream.seek(4L, 0);
    RasterImage thumbnail = null;
    long offset = CastHelper.castToUInt32(tiffStream.readUInt32(), 10);
    if (offset > 0L) {
      int nextIfdOffset;
      ObjectList<TagValue> tags = new ObjectList<>();
      long position = tiffStream.seek(offset, 0);
      TagValue[] ifd = readDirectory(tiffStream);
      // The next-directory pointer follows the 2-byte count and the 12-byte entries; seek's return
      // value is used as the directory start. A directory at 8 with 10 entries has its pointer at
      // 8 + 2 + 120 = 130.
      tiffStream.seek(position + ifd.length * 12 + 2L, 0);
      nextIfdOffset = CastHelper.castToInt32(tiffStream.readUInt32(), 10);
      tags.addRange(SystemArray.asList(ifd));
      if (nextIfdOffset != 0) {
        tiffStream.seek(nextIfdOffset, 0);
        TagValue[] thumbIfd = readDirectory(tiffStream);
        boolean isThumbNail = false;
        long thumbOffset = 0L;
        long thumbSize = 0L;
        // The thumbnail counts only when the compression entry's first value is 6 and the 513 and
        // 514 entries both give positive values.
        for (int j = 0; j < thumbIfd.length; j++) {
          // compression 6 marks a JPEG thumbnail
          if (CastHelper.castToUInt16(thumbIfd[j].getTagId(), 8) == 259 && 
            CastHelper.castToUInt16(((UShortArrayValue)thumbIfd[j]).getValues()[0], 8) == 6)
            isThumbNail = true; 
          if (CastHelper.castToUInt16(thumbIfd[j].getTagId(), 8) == 513)
            thumbOffset = ((LongArrayValue)thumbIfd[j]).getValues()[0]; 
          if (CastHelper.castToUInt16(thumbIfd[j].getTagId(), 8) == 514)
            thumbSize = ((LongArrayValue)thumbIfd[j]).getValues()[0]; 
        } 
        if (isThumbNail && 
          CastHelper.castToInt64(thumbOffset, 10) > 0L && 
          CastHelper.castToInt64(thumbSize, 10) > 0L) {
          long thumbOffsetLong = CastHelper.castToUInt32(thumbOffset, 10);
          tiffStream.seek(thumbOffsetLong, 0);
          // the thumbnail bytes are read but not kept
          long streamLength = tiffStream.getLength();
          // The subtraction form keeps the bounds check from overflowing, and the last test keeps
          // the buffer size within int range.
          if (thumbOffsetLong <= streamLength && thumbSize <= streamLength - thumbOffsetLong && 
            thumbSize <= Integer.MAX_VALUE) {
            byte[] thumbBytes = new byte[(int)CastHelper.castToInt64(thumbSize, 10)];
            tiffStream.read(thumbBytes, 0, CastHelper.castToInt32(thumbSize, 10));
          } 
        } 
      } 
      // Exif/GPS sub-directory tags are appended after the first directory's own tags.
      TagValue[] exifTags = readExifAndGpsIfds(ifd, tiffStream);
      if (exifTags != null)
        tags.addRange(SystemArray.asList(exifTags)); 
      if (tags.size() > 0) {
        ExifMetadata metadata = new ExifMetadata();
        metadata.setTags((TagValue[])tags.toArray(new TagValue[0]));
        metadata.setThumbnail(thumbnail);
        return metadata;
      } 
    } 
    return null;
  }
  
  /**
   * Reads the directory pointed to by the last Exif pointer tag and the one pointed to by the last
   * GPS pointer tag. Each is read only when the tag has count 1 or is a LongArrayValue, and its
   * offset does not exceed the stream length. The stream position is restored after each read so
   * callers continue from where they were. Returns null rather than an empty array when nothing
   * was read.
   */
  static TagValue[] readExifAndGpsIfds(TagValue[] ifdTags, TiffStream stream) {
    ObjectList<TagValue> tiffTags = new ObjectList<>();
    // 34665: Exif IFD pointer; only the last such tag is looked at
    for (int i = ifdTags.length - 1; i >= 0; i--) {
      if (CastHelper.castToUInt16(ifdTags[i].getTagId(), 8) == 34665) {
        if (CastHelper.castToInt64(ifdTags[i].getCount(), 10) == 1L || 
          ObjectUtils.getType(ifdTags[i]) == CastHelper.typeOf(LongArrayValue.class)) {
          long pos = stream.getPosition();
          // The tag value is taken as a long[] and only its first element is used as the offset.
          long offset = CastHelper.cast(ifdTags[i].getValue(), long[].class)[0];
          if (offset <= stream.getLength()) {
            stream.seek(offset, 0);
            tiffTags.addRange(SystemArray.asList(readDirectory(stream)));
            stream.seek(pos, 0);
          } 
        } 
        break;
      } 
    } 
    // 34853: GPS IFD pointer; only the last such tag is looked at
    for (int j = ifdTags.length - 1; j >= 0; j--) {
      if (CastHelper.castToUInt16(ifdTags[j].getTagId(), 8) == 34853) {
        if (CastHelper.castToInt64(ifdTags[j].getCount(), 10) == 1L || 
          ObjectUtils.getType(ifdTags[j]) == CastHelper.typeOf(LongArrayValue.class)) {
          long pos = stream.getPosition();
          long offset = CastHelper.cast(ifdTags[j].getValue(), long[].class)[0];
          if (offset <= stream.getLength()) {
            stream.seek(offset, 0);
            tiffTags.addRange(SystemArray.asList(readDirectory(stream)));
            stream.seek(pos, 0);
          } 
        } 
        break;
      } 
    } 
    if (tiffTags.size() > 0)
      return (TagValue[])tiffTags.toArray(new TagValue[0]); 
    return null;
  }
  
  /**
   * Reads a 2-byte entry count, then one TagValue per entry; a zero count gives an empty array.
   * Seeking to the computed entry start before each readTag keeps the 12-byte stride even if
   * reading a tag moves the stream elsewhere. The stream is left wherever the last readTag puts
   * it, so callers reposition explicitly.
   */
  public static TagValue[] readDirectory(TiffStream stream) {
    long tagCount = CastHelper.castToInt64(stream.readUInt16(), 8);
    long position = stream.getPosition();
    TagValue[] ifd = new TagValue[(int)CastHelper.castToInt64(tagCount, 10)];
    // each directory entry takes 12 bytes
    for (int i = 0; i < CastHelper.castToInt64(tagCount, 10); i++) {
      stream.seek(position, 0);
      ifd[i] = TagValue.readTag(stream);
      position += 12L;
    } 
    return ifd;
  }
  
  /**
   * Stores the first tag 347 value as a byte[] in tables[0]. With no such tag, tables[0] is left
   * untouched, so readFrames keeps the tables from an earlier frame.
   */
  private static void readJpegTables(TagValue[] ifdEntries, byte[][] tables) {
    for (TagValue tag : ifdEntries) {
      if (CastHelper.castToUInt16(tag.getTagId(), 8) == 347) {
        tables[0] = CastHelper.cast(tag.getValue(), byte[].class);
        break;
      } 
    } 
  }
  
  /**
   * Fills in strip offsets only when the first strip byte count is non-zero and the offsets are
   * missing or start with zero; otherwise the directory is left as is. The caller positions the
   * stream just after the directory entries. A 32-bit value is read there and used as the end of
   * the data, with the stream length used instead when that value is zero or larger.
   */
  private static void updateStripOffsets(TiffDirectory directory, TiffStream stream, long ifdPosition, long dataOffset) {
    TagValue[] tagList = directory.getTags();
    long tagCount = tagList.length;
    long[] stripOffsets = directory.getStripOffsets();
    long[] stripByteCounts = directory.getStripByteCounts();
    if (stripByteCounts != null && stripByteCounts.length > 0 && 
      CastHelper.castToInt64(stripByteCounts[0], 10) != 0L)
      if (stripOffsets == null || (stripOffsets.length > 0 && 
        CastHelper.castToInt64(stripOffsets[0], 10) == 0L)) {
        if (stripOffsets == null)
          stripOffsets = new long[stripByteCounts.length]; 
        long streamLength = stream.readUInt32();
        // Returns to dataOffset, undoing the four-byte read.
        stream.seek(dataOffset, 0);
        if (CastHelper.castToInt64(streamLength, 10) == 0L || 
          CastHelper.castToInt64(streamLength, 10) > stream.getLength())
          streamLength = stream.getLength(); 
        if (directory.getCompression() != 1) {
          // Data is taken to start right after the directory: start, plus the 2-byte count, plus
          // 12 bytes per entry, plus the 4-byte pointer, plus every tag's extra data. A directory
          // at 8 with 10 tags and 40 extra bytes gives 8 + 2 + 120 + 4 + 40 = 174.
          long current = CastHelper.castToInt64(CastHelper.castToInt64(CastHelper.castToInt64(CastHelper.castToInt64(ifdPosition, 10) + 2L, 10) + CastHelper.castToInt64(CastHelper.castToInt64(tagCount, 10) * 12L, 10), 10) + 4L, 10);
          for (TagValue tag : tagList)
            current = CastHelper.castToInt64(CastHelper.castToInt64(current, 10) + CastHelper.castToInt64(tag.getExtraDataSize(), 10), 10); 
          long actualSize = CastHelper.castToInt64(CastHelper.castToInt64(streamLength, 10) - CastHelper.castToInt64(current, 10), 10);
          if (directory.getPlanarConfiguration() == 2)
            actualSize = CastHelper.castToInt64(CastHelper.castToInt64(actualSize, 10) / CastHelper.castToInt64(directory.getSamplesPerPixel(), 8), 10); 
          int i;
          // Every strip gets the same start offset. Only the last one is then pulled back so that
          // its byte count ends at or before streamLength.
          for (i = 0; i < stripOffsets.length; i++)
            stripOffsets[i] = current; 
          i--;
          if (CastHelper.castToInt64(CastHelper.castToInt64(stripByteCounts[i], 10) + CastHelper.castToInt64(stripOffsets[i], 10), 10) > 
            CastHelper.castToInt64(streamLength, 10))
            stripOffsets[i] = CastHelper.castToInt64(CastHelper.castToInt64(streamLength, 10) - CastHelper.castToInt64(stripByteCounts[i], 10), 10); 
        } else {
          // With compression 1, each offset is set to the estimated scan line size times the value
          // TiffLayout.getSamplesPerPixel returns for this directory.
          long scanLineSize = estimateScanLineSize(directory);
          long rowsInOffsetsArray = TiffLayout.getSamplesPerPixel(directory);
          for (int i = 0; i < stripOffsets.length; i++) {
            stripOffsets[i] = CastHelper.castToInt64(CastHelper.castToInt64(scanLineSize, 10) * CastHelper.castToInt64(rowsInOffsetsArray, 10), 10);
          } 
        } 
        directory.setStripOffsets(stripOffsets);
      }  
  }
  
  /**
   * Estimates bytes per row from the first bits-per-sample value. For chunky YCbCr it counts
   * subsampled units across the width, using 2 when tag 530 is missing. Width 100, factor 2 and 8
   * bits give units (100+1)/2 = 50, bits 50*2*8+7 = 807 and bytes 100, so the result is 100 +
   * 2*(100/2) = 200.
   */
  private static long estimateScanLineSize(TiffDirectory directory) {
    int[] bits = directory.getBitsPerSample();
    if (bits == null || bits.length == 0)
      throw new ExceptionBase("TiffImageException: Cannot estimate scan line size for YcBcR since bits per sample is not specified."); 
    long scanLineSize;
    if (directory.getPlanarConfiguration() == 1) {
      if (directory.getPhotometric() == 6) {
        TagValue ycbcrSubSamplingTag = directory.getTag(530);
        if (ycbcrSubSamplingTag == null) {
          ycbcrSubSamplingTag = new UShortArrayValue(530);
          ycbcrSubSamplingTag.setValue(new int[] { 2 });
        } 
        if (!CastHelper.isInstanceOf(ycbcrSubSamplingTag.getValue(), int[].class))
          throw new ExceptionBase("TiffImageException: Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type."); 
        int[] ycbcrSubSampling = CastHelper.cast(ycbcrSubSamplingTag.getValue(), int[].class);
        if (ycbcrSubSampling.length == 0)
          throw new ExceptionBase("TiffImageException: Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array."); 
        int vertical = ycbcrSubSampling[0];
        if (CastHelper.castToUInt16(vertical, 8) == 0)
          throw new ExceptionBase("TiffImageException: Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value."); 
        long numberOfUnits = (CastHelper.castToUInt32(directory.getWidth(), 10) + (CastHelper.castToUInt32(vertical, 8) - 1L)) / CastHelper.castToUInt32(vertical, 8);
        // A unit count above int range collapses to zero, which makes the whole estimate zero.
        if (numberOfUnits > 2147483647L)
          numberOfUnits = 0L; 
        long pixelSizeInBits = CastHelper.castToInt64(CastHelper.castToInt64(CastHelper.castToInt64(CastHelper.castToInt64(numberOfUnits, 10) * CastHelper.castToInt64(vertical, 8), 10) * CastHelper.castToInt64(bits[0], 8), 10) + 7L, 10);
        long pixelSizeInBytes = CastHelper.castToInt64(pixelSizeInBits / 8L, 10);
        // luma bytes plus two chroma components per subsampled block
        return CastHelper.castToInt64(CastHelper.castToInt64(pixelSizeInBytes, 10) + CastHelper.castToInt64(2L * CastHelper.castToInt64(CastHelper.castToInt64(pixelSizeInBytes, 10) / 
                  CastHelper.castToInt64(vertical, 8), 10), 10), 10);
      } else {
        // Other chunky data multiplies width by samples per pixel, and any other planar
        // configuration uses the width alone. Both then round samples times bits up to whole
        // bytes, so 100 pixels with 3 samples of 8 bits give (300*8+7)/8 = 300.
        long pixelSizeInBits = CastHelper.castToInt64(CastHelper.castToInt64(directory.getWidth(), 10) * CastHelper.castToInt64(directory.getSamplesPerPixel(), 8), 10);
        scanLineSize = pixelSizeInBits;
      } 
    } else {
      scanLineSize = directory.getWidth();
    } 
    return CastHelper.castToInt64(CastHelper.castToInt64(CastHelper.castToInt64(CastHelper.castToInt64(scanLineSize, 10) * CastHelper.castToInt64(bits[0], 8), 10) + 7L, 10) / 8L, 10);
  }
  
  /**
   * The pointer at offset 4 gives the first directory, and the 4 bytes after each directory's
   * entries give the next. The walk stops at a zero pointer, a pointer at or past the stream end,
   * or a directory with no entries. Any RuntimeException inside is rethrown as an ExceptionBase
   * carrying the original message and cause.
   */
  private TiffFrame[] readFrames(TiffStream stream, LoadOptions loadOptions) {
    ObjectList<TiffFrame> frameList = new ObjectList<>();
    byte[] tables = null;
    try {
      long offset = 4L;
      do {
        stream.seek(offset, 0);
        offset = CastHelper.castToUInt32(stream.readUInt32(), 10);
        if (offset >= stream.getLength())
          break; 
        if (offset > 0L) {
          stream.seek(offset, 0);
          // Buffering is switched off while the entries are read and switched back on in finally,
          // even if reading throws.
          stream.setBufferingEnabled(false);
          TagValue[] tags;
          try {
            tags = readDirectory(stream);
          } finally {
            stream.setBufferingEnabled(true);
          } 
          TiffDirectory directory = new TiffDirectory(tags);
          TagValue[] exifTags = readExifAndGpsIfds(tags, stream);
          long ifdPosition = offset;
          // offset now points at this directory's next pointer, which the next pass reads and
          // updateStripOffsets uses as dataOffset. A directory at 8 with 10 tags gives 8 + 122 =
          // 130.
          offset += (long)(12 * tags.length + 2);
          stream.seek(offset, 0);
          updateStripOffsets(directory, stream, ifdPosition, offset);
          // An empty directory ends the walk without adding a frame.
          if (tags.length <= 0)
            break; 
          int height = CastHelper.castToInt32(directory.getHeight(), 10);
          int width = CastHelper.castToInt32(directory.getWidth(), 10);
          // tables starts as the previous frame's value, so a frame without its own JPEG tables
          // inherits the last ones seen.
          byte[][] tablesHolder = { tables };
          readJpegTables(tags, tablesHolder);
          tables = tablesHolder[0];
          // The check applies only when the compression tag is present; a directory without it is
          // not rejected here.
          if (directory.containsTag(259) && knownCompressions.indexOf(Integer.valueOf(directory.getCompression())) < 0)
            throw new NotSupportedException("Unsupported compression type " + EnumBase.getName(TiffCompression.class, directory.getCompression())); 
          // The frame data gets a separate TiffDirectory built from the original, while the
          // TiffFrame keeps the original.
          TiffDirectory directoryCopy = new TiffDirectory(directory);
          TiffFrameData frameData = new TiffFrameData(directoryCopy, width, height, stream.getStream(), loadOptions);
          JpegDecoder jpegDecoder = CastHelper.tryCast(frameData.getDecoder(), JpegDecoder.class);
          if (jpegDecoder != null)
            jpegDecoder.setJpegTables(tables); 
          // Decoders of the TagDecoder type receive this directory's raw entries.
          if (CastHelper.isInstanceOf(frameData.getDecoder(), TagDecoder.class))
            CastHelper.tryCast(frameData.getDecoder(), TagDecoder.class).setTags(tags); 
          TiffFrame frame = new TiffFrame(directory, width, height, frameData);
          // Exif/GPS tags are attached only when readExifAndGpsIfds found at least one.
          if (exifTags != null) {
            frame.setMetadata(new ExifData());
            frame.getMetadata().setTags(exifTags);
          } 
          frameList.add(frame);
        } 
      } while (offset > 0L);
      TiffFrame[] array = new TiffFrame[frameList.size()];
      frameList.copyTo(array, 0);
      return array;
    } catch (RuntimeException rex) {
      throw new ExceptionBase(StringFormatter.concat(new String[] { "ImageLoadException: Unable to read file. Exception: ", rex.getMessage() }), rex);
    } 
  }
  
  /**
   * Builds the frame structure with null load options, then calls load on the same source before
   * returning. The cast holds because readImage always returns a TiffImage.
   */
  public static TiffImage read(BaseStream stream) {
    ImageSource s = new ImageSource(stream);
    TiffReader r = new TiffReader();
    ImageContent image = r.readImage(s, (LoadOptions)null);
    image.load(s);
    return (TiffImage)image;
  }
  
  static {
    // The order does not matter, because readFrames only tests membership with indexOf.
    knownCompressions.add(Integer.valueOf(5));
    knownCompressions.add(Integer.valueOf(3));
    knownCompressions.add(Integer.valueOf(2));
    knownCompressions.add(Integer.valueOf(4));
    knownCompressions.add(Integer.valueOf(7));
    knownCompressions.add(Integer.valueOf(1));
    knownCompressions.add(Integer.valueOf(32946));
    knownCompressions.add(Integer.valueOf(8));
    knownCompressions.add(Integer.valueOf(6));
    knownCompressions.add(Integer.valueOf(32773));
    knownCompressions.makeReadOnly();
  }
}
