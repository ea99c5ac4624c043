package com.aspose.page.internal.font2;

/**
 * Base of the section parsers for PostScript font data (AFM metrics, Type 1 font programs).
 * <p>
 * A parser's section runs from one of its start markers to one of its end markers in the bytes of
 * a {@link ByteBlock}. Inside the section, the start marker of a child parser hands the
 * bytes over to that child up to the child's end marker, after which {@link #childCompleted} gets
 * the child; every other byte goes to {@link #processByte}. In binary mode a parser that is an
 * {@link IntPair} (Type 1 "n RD binary" data) gets the count written before its start marker as
 * getFirst() and the data position as getSecond(), and the first getFirst() bytes are taken as
 * data without looking for markers.
 */
abstract class PostScriptWriterBase {
    /** The parse settings: the data and the number of leading random bytes (lenIV). */
    private final ByteBlock settings;

    /** The bytes being parsed (the data of the settings, taken at reset). */
    protected byte[] bytes;

    /** The markers that open the section. */
    protected byte[][] startMarkers = new byte[0][];

    /** The markers that close the section. */
    protected byte[][] endMarkers = new byte[0][];

    /** The index of the first byte after the start marker. */
    protected int startIndex = -1;

    private PostScriptWriterBase[] children = new PostScriptWriterBase[0];
    private boolean binary;

    /**
     * Initializes a new instance of the {@link PostScriptWriterBase} class.
     *
     * @param settings The data and parse settings.
     * @param parent   The parent parser, which gets this parser's sections, or null.
     */
    protected PostScriptWriterBase(ByteBlock settings, PostScriptWriterBase parent) {
        this.settings = settings;
    }

    /** Gets the data and parse settings. */
    public ByteBlock getSettings() {
        return settings;
    }

    /** Sets the child parsers, tried in order at each byte of the section. */
    public void setChildren(PostScriptWriterBase[] value) {
        children = value;
    }

    /** Gets whether the section holds counted binary data. */
    public boolean isBinary() {
        return binary;
    }

    /** Sets whether the section holds counted binary data. */
    public void setBinary(boolean value) {
        binary = value;
    }

    /** Clears the state of the last section; runs before each section is parsed. */
    public void reset() {
        bytes = settings.getData();
        startIndex = -1;
    }

    /**
     * Parses the section whose start marker ends before the given index.
     *
     * @param position The index of the first byte after the start marker.
     * @return the index after the end marker, or the data length when the section isn't closed.
     */
    public int parse(int position) {
        startIndex = position;
        onBegin();
        int dataEnd = position;
        if (binary && this instanceof IntPair) {
            dataEnd += ((IntPair) this).getFirst();
        }
        int i = position;
        while (i < bytes.length) {
            if (i >= dataEnd) {
                int end = matchMarker(endMarkers, i);
                if (end >= 0) {
                    complete();
                    return i + endMarkers[end].length;
                }
                int next = parseChild(i);
                if (next >= 0) {
                    i = next;
                    continue;
                }
            }
            processByte(i);
            i++;
        }
        complete();
        return i;
    }

    /** Runs the first enabled child whose start marker stands at the index; -1 when none does. */
    private int parseChild(int index) {
        for (PostScriptWriterBase child : children) {
            int next = child.matchStart(index);
            if (next >= 0) {
                child.reset();
                if (child.isBinary() && child instanceof IntPair) {
                    ((IntPair) child).setFirst(readCountBefore(index));
                    ((IntPair) child).setSecond(next);
                }
                int end = child.parse(next);
                childCompleted(child);
                return end;
            }
        }
        return -1;
    }

    /** Returns the index after the start marker that stands at the index, or -1. */
    protected int matchStart(int index) {
        int marker = matchMarker(startMarkers, index);
        return marker < 0 ? -1 : index + startMarkers[marker].length;
    }

    /** Returns the number of the first marker that stands at the index, or -1. */
    protected int matchMarker(byte[][] markers, int index) {
        byte[] data = settings.getData();
        for (int m = 0; m < markers.length; m++) {
            byte[] marker = markers[m];
            if (index + marker.length > data.length) {
                continue;
            }
            int k = 0;
            while (k < marker.length && data[index + k] == marker[k]) {
                k++;
            }
            if (k == marker.length) {
                return m;
            }
        }
        return -1;
    }

    /** Reads the decimal count written before the index ("23 RD" gives 23), or 0. */
    private int readCountBefore(int index) {
        int i = index - 1;
        while (i >= 0 && (bytes[i] == ' ' || bytes[i] == '\t' || bytes[i] == '\r' || bytes[i] == '\n')) {
            i--;
        }
        int value = 0;
        int scale = 1;
        while (i >= 0 && bytes[i] >= '0' && bytes[i] <= '9') {
            value += (bytes[i] - '0') * scale;
            scale *= 10;
            i--;
        }
        return value;
    }

    /** Called once the start marker is passed, before the first byte of the section. */
    protected void onBegin() {
    }

    /**
     * Called for each byte of the section that is neither a marker nor part of a child's section.
     *
     * @param index The index of the byte.
     */
    protected void processByte(int index) {
    }

    /** Called when the section ends. */
    protected void complete() {
    }

    /**
     * Called when a child parser has parsed its section.
     *
     * @param value The child parser.
     */
    public void childCompleted(Object value) {
    }
}
