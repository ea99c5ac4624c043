package com.aspose.page.internal.postscript;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;

/**
 * PostScript string: a mutable run of bytes. An interval of a string shares the bytes of its
 * parent, so writing into one is seen by the other. Characters are the byte values 0 to 255.
 */
public class PsString extends PsAccessObject implements StreamSource, Serializable {

    private byte[] data;
    private int offset;
    private int count;
    private boolean global;
    private PsObject owner;
    /** Read position when the string serves as a data source. */
    private int position;

    /**
     * Creates a literal string holding the text, in global or local VM.
     */
    public PsString(String text, boolean global) {
        this(toBytes(text), 0, text.length(), global);
    }

    /** Creates a string with the access level (see PsAccessObject). */
    public PsString(String text, int access, boolean global) {
        this(text, global);
        this.level = access;
    }

    /**
     * Creates a string of length bytes, all 0.
     */
    public PsString(int length, boolean global) {
        this(new byte[length], 0, length, global);
    }

    public PsString(byte[] data, boolean global) {
        this(data, 0, data.length, global);
    }

    private PsString(byte[] data, int offset, int count, boolean global) {
        super("string", true);
        this.data = data;
        this.offset = offset;
        this.count = count;
        this.global = global;
    }

    private static byte[] toBytes(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) text.charAt(i);
        }
        return bytes;
    }

    public int length() {
        return count;
    }

    public int byteLength() {
        return count;
    }

    public int getCapacity() {
        return count;
    }

    public boolean isGlobal() {
        return global;
    }

    public int getAccess() {
        return level;
    }

    /** Lowers the access: 0 none, 1 execute-only, 2 read-only. */
    public void setAccess(int access) {
        setLevel(access);
    }

    /** The byte at index as 0 to 255. */
    public int get(int index) {
        return data[offset + index] & 0xff;
    }

    public int byteAt(int index) {
        return get(index);
    }

    public int charCodeAt(int index) {
        return get(index);
    }

    public char charAt(int index) {
        return (char) get(index);
    }

    public void set(int index, int value) {
        data[offset + index] = (byte) value;
    }

    public void setByte(int index, int value) {
        set(index, value);
    }

    public void setCharAt(int index, int value) {
        set(index, value);
    }

    public void setChar(int index, char value) {
        set(index, value);
    }

    /** The bytes of the string (a copy). */
    public byte[] getBytes() {
        byte[] bytes = new byte[count];
        System.arraycopy(data, offset, bytes, 0, count);
        return bytes;
    }

    public byte[] getContent() {
        return getBytes();
    }

    /** The text, one character per byte. */
    public String getText() {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) (data[offset + i] & 0xff);
        }
        return new String(chars);
    }

    public String getString() {
        return getText();
    }

    public String getValue() {
        return getText();
    }

    public String asString() {
        return getText();
    }

    public String toJavaString() {
        return getText();
    }

    @Override
    public String stringValue() {
        return getText();
    }

    /**
     * The interval of count bytes from start, sharing this string's bytes; null when it does
     * not lie within the string.
     */
    public PsString getInterval(int start, int length) {
        if (start < 0 || length < 0 || start + length > count) {
            return null;
        }
        PsString interval = new PsString(data, offset + start, length, global);
        interval.level = level;
        interval.literal = literal;
        return interval;
    }

    public PsString slice(int start, int length) {
        return getInterval(start, length);
    }

    /** The interval from start up to end (exclusive). */
    public PsString substring(int start, int end) {
        return getInterval(start, end - start);
    }

    /** The interval from start to the end of the string. */
    public PsString tail(int start) {
        return getInterval(start, count - start);
    }

    public PsString skip(int start) {
        return tail(start);
    }

    public PsString copyFrom(int start) {
        return tail(start);
    }

    /**
     * Writes the bytes of source at the start of this string.
     *
     * @return the interval of this string that was written.
     */
    public PsString copyFrom(PsString source) {
        if (source.count > count) {
            return null;
        }
        System.arraycopy(source.data, source.offset, data, offset, source.count);
        return getInterval(0, source.count);
    }

    /** Records the object the string belongs to (the sfnts array of a font). */
    public void bind(PsObject owner) {
        this.owner = owner;
    }

    /** The first index of seek in this string, or -1. */
    public int indexOf(PsString seek) {
        return getText().indexOf(seek.getText());
    }

    /** The bytes as a stream. */
    public InputStream getInputStream() {
        return new ByteArrayInputStream(data, offset, count);
    }

    @SuppressWarnings("unchecked")
    public <T extends InputStream> T getStream() {
        return (T) getInputStream();
    }

    /** Reads the next byte from the read position, or -1 at the end. */
    public int read() {
        return position < count ? get(position++) : -1;
    }

    public int readByte() {
        return read();
    }

    /**
     * Writes the text into the start of this string (a scratch string).
     *
     * @return the interval of this string holding the text.
     */
    public PsString match(String text) {
        return copyFrom(new PsString(text, global));
    }

    public void reset() {
        position = 0;
    }

    public void rewind() {
        reset();
    }

    @Override
    public int compareWith(PsObject o) {
        return getText().compareTo(o.stringValue());
    }

    @Override
    public String getTypeName() {
        return "stringtype";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PsString) {
            return getText().equals(((PsString) obj).getText());
        }
        if (obj instanceof PsName) {
            return getText().equals(((PsName) obj).getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getText().hashCode();
    }

    /** A new string object sharing the bytes, as a copied PostScript string object does. */
    @Override
    public Object clone() {
        return getInterval(0, count);
    }

    @Override
    public String toString() {
        return "(" + getText() + ")";
    }
}
