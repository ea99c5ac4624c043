/*
 * Buffers content operators in memory and writes them out as a PDF stream object. The write
 * methods forward to an AppearanceWriter that appends to the buffer. writeDictionary then emits
 * the dictionary, runs the buffer through the chosen filter and the document's encryptor, writes
 * the resulting bytes, and finally writes the indirect length object. Subclasses add dictionary
 * entries by overriding writeExtras, which runs before /Length is written.
 */
package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.encryption.Encryptor;
import com.aspose.page.internal.filter.Filter;
import com.aspose.page.internal.filter.FlateFilter;
import com.aspose.page.internal.filter.IntegerObject;
import com.aspose.page.internal.filter.LzwFilter;
import com.aspose.page.internal.filter.RunLengthFilter;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.units.AffineMatrix;

// Content stream.
public class PdfStream extends PdfObject {
  public PdfStream(PdfDocument document) {
    super(document);
  }

  public BaseStream getBuffer() {
    return buffer;
  }

  public AppearanceWriter getWriter() {
    return writer;
  }

  public void write(String format) {
    writer.write(format);
  }

  public void writeOperator(String value) {
    writer.writeRaw(value);
  }

  public void writeOperands(String operand1, String operand2) {
    writer.writeOperands(operand1, operand2);
  }

  public void writeThreeOperands(String operand1, String operand2, String operand3) {
    writer.writeThreeOperands(operand1, operand2, operand3);
  }

  public void writeRaw(String value) {
    writer.writeRaw(value);
  }

  /**
   * The line ends after the pair, so each operator written this way sits on its own line;
   * PageTextWriter passes formats such as "{0} w".
   */
  public void writeKeyValue(String key, String value) {
    writer.writePair(key, value);
    writer.endLine();
  }

  public void writeKeyValues(String format, String arg0, String arg1) {
    writer.writeTriplet(format, arg0, arg1);
    writer.endLine();
  }

  public void writeBytes(byte[] bytes, int offset, int count) {
    writer.writeBytes(bytes, offset, count);
  }

  public void writeByte(byte value) {
    writer.writeByte(value);
  }

  /**
   * Writes x, a line break, then y, with no line break after y.
   */
  public void writeGraphicsState(PointF percents) {
    writer.writeFloat(percents.getX());
    writer.endLine();
    writer.writeFloat(percents.getY());
  }

  public void writeFloats(float[] values) {
    writer.writeFloats(values);
  }

  /**
   * The matrix and the operator each end a line; PageTextWriter uses this with Tm to set the text
   * matrix.
   */
  public void writeColorOperator(AffineMatrix matrix, String operator) {
    writer.writeMatrix(matrix);
    writer.endLine();
    writer.write(operator);
    writer.endLine();
  }

  public void writeLiteral(String value) {
    writer.writeLiteral(value);
  }

  /**
   * Empty hook. It runs inside the open dictionary before /Length, so an override adds its entries
   * there.
   */
  public void writeExtras(PdfWriter w) {
  }

  public void writeInt(int value) {
    writer.writeInt(value);
  }

  /**
   * /Length is written as a reference because the size is known only after the buffer passes
   * through the filter and the encryptor. The length object itself is written after this object
   * ends.
   */
  @Override
  public void writeDictionary(PdfWriter w) {
    w.beginObject(this);
    w.beginDictionary();
    // A new length object is made on each call, and its reference goes into the dictionary before
    // the size is known.
    lengthObject = new IntegerObject(document);
    writeExtras(w);
    w.writeKeyValue("/Length", lengthObject.getReference());
    // The filter is chosen from the buffer's current size, so all content must be written before
    // this call.
    Filter filter = createFilter();
    if (filter != null) {
      filter.writeDictionary(w);
    }
    w.endDictionary();
    w.writeRaw("stream");
    // The filter wraps the encryptor, so bytes are filtered first and encrypted after. Both are
    // closed so that they emit their last bytes before the length is taken.
    ByteStream encoded = new ByteStream();
    BaseStream stream = encoded;
    Encryptor encryptor = createEncryptor();
    if (encryptor != null) {
      stream = encryptor.wrap(stream);
    }
    if (filter != null) {
      stream = filter.wrap(stream);
    }
    stream.write(buffer.toArray(), 0, (int) buffer.getLength());
    stream.flush();
    // Only wrappers are closed, so the bare byte stream stays readable when there is neither a
    // filter nor an encryptor.
    if (stream != encoded) {
      stream.close();
    }
    byte[] data = encoded.toArray();
    w.getStream().write(data, 0, data.length);
    w.newLine();
    w.write("endstream");
    w.endObject();
    // The recorded length is the byte count after filtering and encryption, not the buffer size.
    lengthObject.setValue(data.length);
    lengthObject.write(w);
  }

  /**
   * The encryptor of this object's data, or null when the document is not encrypted.
   */
  public Encryptor createEncryptor() {
    return document.createEncryptor(getObjectNumber());
  }

  public void write(PointF point) {
    writer.writeFloat(point.getX());
    writer.writeFloat(point.getY());
  }

  protected IntegerObject getLengthObject() {
    return lengthObject;
  }

  /**
   * No filter is used when compression is disabled or the buffer holds fewer than 200 bytes, so a
   * 150-byte stream stays plain whatever the setting. Otherwise the setting picks the filter, and
   * a value not listed throws.
   */
  public Filter createFilter() {
    if (document.isCompressionDisabled()) {
      return null;
    }
    int minLength = 200;
    if (buffer.getLength() < minLength) {
      return null;
    }
    switch (document.getSettings().getTextCompressionType()) {
      case TextCompressionType.NONE:
        return null;
      case TextCompressionType.RLE:
        return new RunLengthFilter();
      case TextCompressionType.LZW:
        return new LzwFilter();
      case TextCompressionType.FLATE:
        return new FlateFilter();
    }
    throw new ExceptionBase("Unknown text compression filter type.");
  }

  /**
   * Null until writeDictionary runs, so getLengthObject returns null before then.
   */
  private IntegerObject lengthObject;
  private final ByteStream buffer = new ByteStream();
  private final AppearanceWriter writer = new AppearanceWriter(buffer);
}
