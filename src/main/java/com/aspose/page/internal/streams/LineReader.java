package com.aspose.page.internal.streams;

/**
 * Reads lines of bytes (as ISO 8859-1 characters) from a position stream. A line ends at CR, LF
 * or CRLF, which are not part of it.
 */
public class LineReader {
    private final PositionStream stream;
    private long lineStart = -1;
    private int lineLength;

    public LineReader(PositionStream stream) {
        this.stream = stream;
    }

    /**
     * Reads the next line.
     * @return The line, or {@code null} at the end of the input.
     */
    public String readLine() {
        lineStart = stream.getPosition();
        StringBuilder sb = new StringBuilder();
        int c = stream.read();
        if (c == -1) {
            lineLength = 0;
            return null;
        }
        while (c != -1 && c != '\r' && c != '\n') {
            sb.append((char) c);
            c = stream.read();
        }
        if (c == '\r') {
            long pos = stream.getPosition();
            if (stream.read() != '\n')
                stream.seek(pos);
        }
        lineLength = sb.length();
        return sb.toString();
    }

    /**
     * Hands back the last count characters of the line just read: the next read starts with them.
     */
    public void unread(int count) {
        if (lineStart < 0 || count <= 0)
            return;
        stream.seek(lineStart + lineLength - Math.min(count, lineLength));
    }
}
