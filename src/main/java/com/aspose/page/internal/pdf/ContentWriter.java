package com.aspose.page.internal.pdf;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;

import java.math.BigDecimal;

/**
 * Writes PDF tokens (numbers, names, dictionaries and entries) as single-byte text into a stream.
 * Numbers are written in plain decimal notation with at most five fraction digits, as PDF
 * requires (no exponent).
 */
public class ContentWriter {

    protected final BaseStream stream;

    public ContentWriter(BaseStream stream) {
        this.stream = stream;
    }

    public BaseStream getStream() {
        return stream;
    }

    /**
     * Writes the text as is, one byte per character (characters above 255 keep their low byte).
     */
    public void write(String value) {
        if (value == null || value.length() == 0) {
            return;
        }
        byte[] bytes = new byte[value.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) value.charAt(i);
        }
        stream.write(bytes, 0, bytes.length);
    }

    public void write(float value) {
        write(formatNumber(value));
    }

    public void write(int value) {
        write(Integer.toString(value));
    }

    public void writeSpace() {
        write(" ");
    }

    public void beginDictionary() {
        write(" <<");
    }

    public void endDictionary() {
        write(" >>");
    }

    /**
     * Writes the key and its value. A space separates them unless the value starts with a PDF
     * delimiter or a space.
     */
    public void writeEntry(String key, String value) {
        write(key);
        if (value == null || value.length() == 0) {
            write(" null");
            return;
        }
        if ("/[(< ".indexOf(value.charAt(0)) < 0) {
            writeSpace();
        }
        write(value);
    }

    public void writeEntry(String key, int value) {
        writeEntry(key, Integer.toString(value));
    }

    public void writeEntry(String key, float value) {
        writeEntry(key, formatNumber(value));
    }

    public void writeEntry(String key, boolean value) {
        writeEntry(key, value ? "true" : "false");
    }

    public void writeEntry(String key, PdfRectangle value) {
        writeEntry(key, formatRectangle(value));
    }

    public void writeEntry(String key, AffineMatrix value) {
        writeEntry(key, "[" + formatMatrix(value) + "]");
    }

    /**
     * Colour components as three numbers in 0..1, e.g. "1 0 0.5".
     */
    public static String formatColor(Color2 color) {
        return formatNumber(color.getRed() / 255f) + " " + formatNumber(color.getGreen() / 255f) + " "
                + formatNumber(color.getBlue() / 255f);
    }

    /**
     * Plain decimal form rounded to five fraction digits without trailing zeros: 1.5, -2, 0.33333.
     * NaN and infinities, which PDF cannot hold, are written as 0.
     */
    public static String formatNumber(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        BigDecimal d = new BigDecimal(value).setScale(5, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        if (d.signum() == 0) {
            return "0";
        }
        return d.toPlainString();
    }

    public static String formatNumber(float value) {
        return formatNumber((double) value);
    }

    /**
     * The rectangle as a PDF array of its corners: "[left bottom right top]" in its own coordinates.
     */
    public static String formatRectangle(PdfRectangle rect) {
        return "[" + formatNumber(rect.getX()) + " " + formatNumber(rect.getY()) + " "
                + formatNumber(rect.getRight()) + " " + formatNumber(rect.getBottom()) + "]";
    }

    /**
     * The six matrix elements separated by spaces, as the cm and Tm operators and /Matrix take them.
     */
    public static String formatMatrix(AffineMatrix matrix) {
        return formatNumber(matrix.getM11()) + " " + formatNumber(matrix.getM12()) + " " + formatNumber(matrix.getM21())
                + " " + formatNumber(matrix.getM22()) + " " + formatNumber(matrix.getDx()) + " " + formatNumber(matrix.getDy());
    }
}
