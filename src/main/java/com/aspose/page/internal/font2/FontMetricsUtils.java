/*
 * Builds and throws FontException from FontError messages, with optional format arguments and an
 * optional cause. It also converts bounding boxes to and from four space-separated numbers.
 * parseRect reports a bad rectangle through throwParseError, which throws instead of returning.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.regex.MatchCollection;
import com.aspose.page.internal.regex.Regex;
import com.aspose.page.internal.runtime.DecimalFormatter;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.StringFormatter;

class FontMetricsUtils {

    /**
     * One match is a signed decimal followed by its trailing whitespace; for "0 -200 1000 900" the
     * matches are "0 ", "-200 ", "1000 " and "900".
     */
    private static final String numberPattern = "(([+-]?([0-9]*[.])?[0-9]+)+\\s*)";

    /**
     * Returns the exception without throwing it, so the caller must throw it.
     */
    public static FontException newException(FontError error) {
        return new FontException(error.getMessage());
    }

    public static FontException newFormattedException(FontError error, Object... args) {
        return new FontException(StringFormatter.format(error.getMessage(), args));
    }


    public static void throwError(FontError error) {
        throw new FontException(error.getMessage());
    }

    public static void throwFormattedError(FontError error, Object... args) {
        throw new FontException(StringFormatter.format(error.getMessage(), args));
    }

    public static void throwWithCause(FontError error, RuntimeException cause) {
        throw new FontException(error.getMessage(), cause);
    }

    public static void throwFormattedWithCause(FontError error, RuntimeException cause, Object... args) {
        throw new FontException(StringFormatter.format(error.getMessage(), args), cause);
    }

    public static String formatRect(BoundingBox bbox) {
        // Each coordinate goes through formatNumber, so whole values print without a fraction.
        return StringFormatter.format("{0} {1} {2} {3}", formatNumber(bbox.getXMin()), formatNumber(bbox.getYMin()), formatNumber(bbox.getXMax()), formatNumber(bbox.getYMax()));
    }

    public static BoundingBox parseRect(String input, String text) {
        MatchCollection numbers = Regex.matches(input, numberPattern);
        // Exactly four numbers are required. Numbers 0 to 3 are read in order as xMin, yMin, xMax,
        // yMax.
        if (numbers.getCount() != 4) {
            throwParseError(text);
        }
        double[] tempXMin = new double[] { 0.0 };
        double[] tempYMin = new double[] { 0.0 };
        double[] tempXMax = new double[] { 0.0 };
        double[] tempYMax = new double[] { 0.0 };
        // Each number is trimmed and must parse, or the call throws an invalid-rectangle error.
        if (!DecimalFormatter.tryParse(StringFormatter.trim((numbers.get(0).toString()), new char[0]), tempXMin)) {
            throwParseError(text);
        }
        if (!DecimalFormatter.tryParse(StringFormatter.trim((numbers.get(1).toString()), new char[0]), tempYMin)) {
            throwParseError(text);
        }
        if (!DecimalFormatter.tryParse(StringFormatter.trim((numbers.get(2).toString()), new char[0]), tempXMax)) {
            throwParseError(text);
        }
        if (!DecimalFormatter.tryParse(StringFormatter.trim((numbers.get(3).toString()), new char[0]), tempYMax)) {
            throwParseError(text);
        }
        // The four values go to BoundingBox in the order they were matched, with no check of min
        // against max.
        return new BoundingBox(tempXMin[0], tempYMin[0], tempXMax[0], tempYMax[0]);
    }

    /**
     * The value is cut to an int and, when BitFlags.isIntegral accepts the pair, printed in
     * integer form; otherwise it is printed with the "F" decimal format.
     */
    private static String formatNumber(double number) {
        int intPart = (int) number;
        if (BitFlags.isIntegral(number, intPart)) {
            return Int32Utils.toString(intPart, "d");
        }
        return DecimalFormatter.format(number, "F");
    }

    private static void throwParseError(String text) {
        // A null text becomes empty so that message formatting always gets a string argument.
        if (text == null) {
            text = "";
        }
        throwFormattedError(ParseMessages.invalidRect, text);
    }
}
