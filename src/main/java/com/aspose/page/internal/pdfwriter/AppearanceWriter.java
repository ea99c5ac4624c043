package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.pdf.ContentWriter;
import com.aspose.page.internal.units.AffineMatrix;

/**
 * Writes content stream operators and operands. Operators end their line; operands are followed by
 * a space so that consecutive operands stay separate.
 */
public class AppearanceWriter extends ContentWriter {

    /**
     * The largest magnitude PDF 1.4 readers must accept for a real number.
     */
    private static final float MAX_REAL = 32767f;

    public AppearanceWriter(BaseStream stream) {
        super(stream);
    }

    public void endLine() {
        write("\n");
    }

    public void writeRaw(String value) {
        write(value);
        endLine();
    }

    public void writeOperands(String operand1, String operand2) {
        write(operand1);
        writeSpace();
        write(operand2);
        writeSpace();
    }

    public void writeThreeOperands(String operand1, String operand2, String operand3) {
        writeOperands(operand1, operand2);
        write(operand3);
        writeSpace();
    }

    /**
     * Writes the format with {0} replaced by the argument, e.g. ("{0} w", "2") gives "2 w".
     */
    public void writePair(String format, String arg0) {
        write(format.replace("{0}", arg0));
    }

    public void writeTriplet(String format, String arg0, String arg1) {
        write(format.replace("{0}", arg0).replace("{1}", arg1));
    }

    public void writeBytes(byte[] bytes, int offset, int count) {
        stream.write(bytes, offset, count);
    }

    public void writeByte(byte value) {
        stream.writeByte(value);
    }

    public void writeFloat(float value) {
        write(formatNumber(value));
        writeSpace();
    }

    public void writeFloats(float[] values) {
        for (float value : values) {
            writeFloat(value);
        }
    }

    public void writeInt(int value) {
        write(value);
        writeSpace();
    }

    public void writeMatrix(AffineMatrix matrix) {
        write(formatMatrix(matrix));
        writeSpace();
    }

    /**
     * Writes the text of a literal string without its parentheses, escaping the backslash, the
     * parentheses and line breaks.
     */
    public void writeLiteral(String value) {
        write(escapeLiteral(value));
    }

    public static String escapeLiteral(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 8);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '(': case ')': case '\\':
                    sb.append('\\').append(c);
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The number of equal steps that keep each coordinate within the PDF real limit of 32767; 1
     * for ordinary values.
     */
    public static int computeScale(float x, float y) {
        float max = Math.max(Math.abs(x), Math.abs(y));
        if (!(max > MAX_REAL)) {
            return 1;
        }
        return (int) Math.ceil(max / MAX_REAL);
    }
}
