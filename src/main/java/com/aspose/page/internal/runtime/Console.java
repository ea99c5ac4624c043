/*
 * Gives static, console-style text input and output over the process's standard streams. A static
 * initializer takes the default code page encoding for both directions and calls initStreams. That
 * wraps System.out and System.err in auto-flushing RequestWriters inside TextWriters, and
 * System.in in a StreamHasher reader. The print and println overloads forward to the current out
 * writer, while read and readLine forward to the current in reader. setOut, setIn and setError
 * each swap one stream, but changing either encoding rebuilds all three and drops any replacement
 * set earlier.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.RequestWriter;
import com.aspose.page.internal.io.StreamHasher;
import com.aspose.page.internal.io.TextReader;
import com.aspose.page.internal.io.TextWriter;
import com.aspose.page.internal.marshal.OutMarker;
import com.aspose.page.internal.marshal.ParameterMarker;

import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class Console {
  /**
   * Current output writer; package-visible, replaced by setOut and rebuilt by every initStreams
   * call.
   */
  static TextWriter out;
  private static TextReader in;
  private static TextWriter error;
  /**
   * Encodings last passed to initStreams; both start as the default code page encoding.
   */
  static CodePageEncoding inputEncoding;
  static CodePageEncoding outputEncoding;

  /**
   * Write-only BaseStream over a PrintStream: writes and flushes go straight through, while reads,
   * seeks, setPosition and setLength throw NotSupportedException.
   */
  private static class OutputStreamWriter extends BaseStream {
    private PrintStream stream;

    private OutputStreamWriter(PrintStream stream) {
      this.stream = stream;
    }

    @Override
    public boolean canRead() {
      return false;
    }

    @Override
    public boolean canSeek() {
      // With getPosition's 1, this tells RequestWriter the stream already holds data, so no
      // encoding preamble (a UTF-8 BOM) is written to the console.
      return true;
    }

    @Override
    public boolean canWrite() {
      return true;
    }

    @Override
    public long getLength() {
      // Reports no length, since nothing counts the bytes written.
      return 0;
    }

    @Override
    public long getPosition() {
      return 1;
    }

    @Override
    public void setPosition(long value) {
      throw new NotSupportedException();
    }

    @Override
    public void flush() {
      stream.flush();
    }

    @Override
    public int read(@ParameterMarker @OutMarker byte[] buffer, int offset, int count) {
      throw new NotSupportedException();
    }

    @Override
    public long seek(long offset, int origin) {
      throw new NotSupportedException();
    }

    @Override
    public void setLength(long value) {
      throw new NotSupportedException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
      // PrintStream does not throw IOException; a failure only sets its error flag, so nothing
      // surfaces here.
      stream.write(buffer, offset, count);
    }
  }

  /**
   * Read-only BaseStream over an InputStream: flush, write, seek, setPosition and setLength throw
   * NotSupportedException, and length and position always read 0.
   */
  private static class InputStreamWriter extends BaseStream {
    private InputStream stream;

    private InputStreamWriter(InputStream stream) {
      this.stream = stream;
    }

    @Override
    public boolean canRead() {
      return true;
    }

    @Override
    public boolean canSeek() {
      return false;
    }

    @Override
    public boolean canWrite() {
      return false;
    }

    @Override
    public long getLength() {
      return 0;
    }

    @Override
    public long getPosition() {
      return 0;
    }

    @Override
    public void setPosition(long value) {
      throw new NotSupportedException();
    }

    @Override
    public void flush() {
      throw new NotSupportedException();
    }

    @Override
    public int read(@ParameterMarker @OutMarker byte[] buffer, int offset, int count) {
      try {
        // Returns the InputStream's count, which is -1 at end of input; an IOException is rethrown
        // unchecked inside a RuntimeException.
        return stream.read(buffer, offset, count);
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
    }

    @Override
    public long seek(long offset, int origin) {
      throw new NotSupportedException();
    }

    @Override
    public void setLength(long value) {
      throw new NotSupportedException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
      throw new NotSupportedException();
    }
  }

  public static TextWriter getError() {
    return error;
  }

  public static TextWriter getOut() {
    return out;
  }

  public static TextReader getIn() {
    return in;
  }

  /**
   * Each create call returns a new adapter, but all adapters share the same System stream.
   */
  public static BaseStream createErrorStream() {
    return new OutputStreamWriter(System.err);
  }

  public static BaseStream createInputStream() {
    return new InputStreamWriter(System.in);
  }

  public static BaseStream createOutputStream() {
    return new OutputStreamWriter(System.out);
  }

  public static void setError(TextWriter newError) {
    // A null replacement is rejected with ArgumentNullException, and the current writer stays in
    // place.
    if (newError == null) {
      throw new ArgumentNullException("newError");
    } else {
      error = newError;
    }
  }

  public static void setIn(TextReader newIn) {
    if (newIn == null) {
      throw new ArgumentNullException("newIn");
    } else {
      in = newIn;
    }
  }

  public static void setOut(TextWriter newOut) {
    if (newOut == null) {
      throw new ArgumentNullException("newOut");
    } else {
      out = newOut;
    }
  }

  public static void print(boolean value) {
    out.print(value);
  }

  public static void print(char value) {
    // A single char goes through write rather than print.
    out.write(value);
  }

  public static void print(char[] buffer) {
    out.print(buffer);
  }

  public static void print(PrintValue value) {
    out.print(value);
  }

  public static void print(double value) {
    out.print(value);
  }

  public static void print(int value) {
    out.print(value);
  }

  public static void print(long value) {
    out.print(value);
  }

  public static void print(Object value) {
    out.print(value);
  }

  public static void print(float value) {
    out.print(value);
  }

  public static void print(String value) {
    // The string is written as-is with write; no formatting is applied.
    out.write(value);
  }

  public static void print(String format, Object arg) {
    out.print(format, arg);
  }

  public static void print(String format, Object... args) {
    // A null args array writes format literally instead of formatting it, so any placeholders stay
    // in the text.
    if (args == null) {
      out.write(format);
    } else {
      out.print(format, args);
    }
  }

  public static void print(char[] buffer, int index, int count) {
    out.write(buffer, index, count);
  }

  public static void print(String format, Object first, Object second) {
    out.print(format, first, second);
  }

  public static void print(String format, Object first, Object second, Object third) {
    out.print(format, first, second, third);
  }

  public static void newLine() {
    out.newLine();
  }

  public static void println(boolean value) {
    out.println(value);
  }

  public static void println(char value) {
    out.println(value);
  }

  public static void println(char[] buffer) {
    out.println(buffer);
  }

  public static void println(PrintValue value) {
    out.println(value);
  }

  public static void println(double value) {
    out.println(value);
  }

  public static void println(int value) {
    out.println(value);
  }

  public static void println(long value) {
    out.println(value);
  }

  public static void println(Object value) {
    out.println(value);
  }

  public static void println(float value) {
    out.println(value);
  }

  public static void println(String value) {
    out.println(value);
  }

  public static void println(String format, Object arg) {
    out.println(format, arg);
  }

  public static void printlnf(String format, Object... args) {
    // As in print, a null args array sends format unformatted through println(String).
    if (args == null) {
      out.println(format);
    } else {
      out.println(format, args);
    }
  }

  public static void println(char[] buffer, int index, int count) {
    out.println(buffer, index, count);
  }

  public static void println(String format, Object first, Object second) {
    out.println(format, first, second);
  }

  public static void println(String format, Object first, Object second, Object third) {
    out.println(format, first, second, third);
  }

  public static int read() {
    return in.read();
  }

  public static String readLine() {
    return in.readLine();
  }

  /**
   * Builds new out, error and in objects on every call and assigns them over the current ones,
   * which are neither flushed nor closed here. Any writer or reader set through setOut, setError
   * or setIn is lost.
   */
  static void initStreams(CodePageEncoding inputEnc, CodePageEncoding outputEnc) {
    RequestWriter writer = new RequestWriter(createOutputStream(), outputEnc);
    writer.setAutoFlush(true);
    out = TextWriter.wrap(writer);

    writer = new RequestWriter(createErrorStream(), outputEnc);
    writer.setAutoFlush(true);
    error = TextWriter.wrap(writer);

    in = new StreamHasher(createInputStream(), inputEnc);

    ObjectDisposer.suppressFinalize(out);
    ObjectDisposer.suppressFinalize(error);
    ObjectDisposer.suppressFinalize(in);
  }

  static {
    // Both encodings are set before initStreams runs, so the first streams use the default code
    // page.
    inputEncoding = CodePageEncoding.getDefault();
    outputEncoding = CodePageEncoding.getDefault();

    initStreams(inputEncoding, outputEncoding);
  }

  public static CodePageEncoding getInputEncoding() {
    return inputEncoding;
  }

  /**
   * Rebuilds the output and error writers as well as input; the encoding is not checked for null
   * here.
   */
  public static void setInputEncoding(CodePageEncoding inputEncoding) {
    Console.inputEncoding = inputEncoding;
    initStreams(inputEncoding, outputEncoding);
  }

  public static CodePageEncoding getOutputEncoding() {
    return outputEncoding;
  }

  public static void setOutputEncoding(CodePageEncoding outputEncoding) {
    // Like setInputEncoding, this rebuilds all three streams, including the input reader.
    Console.outputEncoding = outputEncoding;
    initStreams(inputEncoding, outputEncoding);
  }

  public static void beep() {
    // Calls beep with 1000 and 500, which pass its range checks.
    beep(1000, 500);
  }

  public static void beep(int frequency, int duration) {
    // Frequency must lie in 37..32767 inclusive and duration must be positive. For example,
    // beep(36, 500) throws for frequency and beep(440, 0) throws for duration.
    if ((frequency < 37) || (frequency > 32767)) {
      throw new ArgumentOutOfRangeException("frequency");
    } else if (duration <= 0) {
      throw new ArgumentOutOfRangeException("duration");
    }
    // The toolkit beep takes neither value, so frequency and duration are only range-checked,
    // never used.
    Toolkit.getDefaultToolkit().beep();
  }

  public static void reset() {

  }
}
