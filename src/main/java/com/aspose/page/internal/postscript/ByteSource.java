package com.aspose.page.internal.postscript;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * PostScript file object: a source of bytes that can also be executed, which reads and runs the
 * tokens it holds.
 */
public abstract class ByteSource extends PsAtom implements StreamSource, Markable, Serializable {

    /** True for a filter, which reads through another source. */
    protected boolean filter;
    /** The access mode of the file (2: readable). */
    protected int mode;
    /** The state of a filter (2: open). */
    protected int state;
    /** Options handed to the token parser. */
    protected int parseFlags;

    private transient EpsParser parser;

    protected ByteSource(String name, boolean filter) {
        super(name, false);
        this.filter = filter;
    }

    @Override
    public abstract <T extends InputStream> T getStream();

    /** Reads the next byte; -1 at the end. */
    public int read() throws IOException {
        InputStream input = getStream();
        return input == null ? -1 : input.read();
    }

    public int readByte() throws IOException {
        return read();
    }

    public InputStream getInputStream() throws IOException {
        return getStream();
    }

    public void rewind() throws IOException {
        reset();
    }

    /**
     * Reads the next token.
     *
     * @param delayed true to read a procedure's tokens without running anything.
     * @param transformer replaces immediately evaluated names (//name); may be null.
     * @return the token, or null at the end of the file.
     */
    public PsObject parse(boolean delayed, OperandTransformer transformer)
            throws IOException, PostScriptException2, PostScriptException {
        if (parser == null) {
            parser = new EpsParser(getStream(), parseFlags, null);
        }
        return parser.parse(delayed, transformer);
    }

    /** Reads the next token; names written //name are looked up at once. */
    public PsObject evaluate(ExecutionContext operands, final PsDictStack dictionaries)
            throws IOException, PostScriptException2, PostScriptException {
        return parse(false, new OperandTransformer() {
            public PsObject apply(PsObject operand) {
                PsObject value = dictionaries.lookup(operand);
                return value == null ? operand : value;
            }
        });
    }

    /** Reads a line without its end of line; null at the end of the file. */
    public String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c = read();
        if (c == -1) {
            return null;
        }
        while (c != -1 && c != '\n') {
            if (c == '\r') {
                mark(1);
                if (read() != '\n') {
                    reset();
                }
                break;
            }
            line.write(c);
            c = read();
        }
        return new String(line.toByteArray(), "ISO-8859-1");
    }

    public String readEolLine() throws IOException {
        String line = readLine();
        return line == null ? "" : line;
    }

    /** Writes a byte; flush also flushes the output. Only files opened for writing accept it. */
    public void write(int b, boolean flush) throws IOException {
        throw new IOException("The file " + name + " is not open for writing");
    }

    /** Moves to the byte position (setfileposition); only positionable files accept it. */
    public void seek(long position) throws IOException {
        throw new IOException("The file " + name + " is not positionable");
    }

    /** The byte position (fileposition); only positionable files report it. */
    public long position() throws IOException {
        throw new IOException("The file " + name + " is not positionable");
    }

    public int available() throws IOException {
        InputStream input = getStream();
        return input == null ? 0 : input.available();
    }

    /** Skips the bytes. */
    public void skip(long count) throws IOException {
        for (long i = 0; i < count && read() != -1; i++) {
            // Each byte read is dropped.
        }
    }

    /** Reads and drops everything up to the end. */
    public void skipAll() throws IOException {
        while (read() != -1) {
            // Each byte read is dropped.
        }
    }

    /** Only a filter over a SentinelStream is drained, up to its end; other files are left untouched. */
    public void skipBinary() throws IOException {
        if (filter && getStream() instanceof com.aspose.page.internal.streams.SentinelStream) {
            drain();
        }
    }

    public void drain() throws IOException {
        skipAll();
    }

    public boolean markSupported() {
        InputStream input = getStream();
        return input != null && input.markSupported();
    }

    public void mark(int readLimit) {
        InputStream input = getStream();
        if (input != null) {
            input.mark(readLimit);
        }
    }

    public void reset() throws IOException {
        InputStream input = getStream();
        if (input != null) {
            input.reset();
        }
    }

    public boolean isOpen() {
        return getStream() != null;
    }

    public boolean isEof() throws IOException {
        return !isOpen() || available() <= 0;
    }

    public void closeStream() throws IOException {
        InputStream input = getStream();
        if (input != null) {
            input.close();
        }
    }

    public void close() throws IOException {
        closeStream();
    }

    @Override
    public boolean accept(ExecutionContext context) {
        if (isLiteral()) {
            return true;
        }
        return OperatorExecutor.runOperator(context, this);
    }

    @Override
    public boolean execute(ExecutionContext context) {
        if (isLiteral()) {
            context.pushObject(this);
            return true;
        }
        return accept(context);
    }

    @Override
    public String getTypeName() {
        return "filetype";
    }

    @Override
    public String toString() {
        return "-file-";
    }
}
