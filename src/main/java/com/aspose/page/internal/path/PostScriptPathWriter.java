/*
 * Writes path commands as PostScript text, one command per line with operands before the operator,
 * then passes each call on to the PathSink superclass. Operator names are fixed at construction as
 * the short m, l, c, h set or the full moveto, lineto, curveto, closepath, and coordinates print
 * either truncated to integers or in fixed-point notation.
 */
package com.aspose.page.internal.path;

import com.aspose.page.internal.graphics2.PathSink;

import java.io.IOException;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class PostScriptPathWriter extends PathSink
{
    /**
     * Nonzero values smaller in magnitude than this are printed as 0.0 in fixed-point mode.
     */
    private static final double EPSILON = Math.pow(10, -14);

    private PrintStream output;
    private boolean integerCoords;

    private String moveOperator;
    private String lineOperator;
    private String curveOperator;
    private String closeOperator;
    /**
     * US locale keeps the decimal separator a period whatever the default locale is.
     */
    private static final NumberFormat FIXED_FORMAT = NumberFormat.getNumberInstance(Locale.US);
    
    static
    {
        // The pattern prints at least one and at most six fractional digits, so 3 becomes 3.0 and
        // 0.1234567 becomes 0.123457.
        if (FIXED_FORMAT instanceof DecimalFormat) {
            ((DecimalFormat) FIXED_FORMAT).applyPattern("0.0#####");
        } else {
            // Only a warning is printed; the formatter then keeps its default pattern.
            System.err
            .println("Unable to install fixedPrecision NumberFormat. NumberFormat of incompatible class: "
                     + FIXED_FORMAT.getClass());
        }    
    }

    public PostScriptPathWriter(PrintStream output, boolean useshortoperators, boolean integerCoords)
    {
        this.output = output;
        this.integerCoords = integerCoords;

        if (useshortoperators)
        {
            this.moveOperator = "m";
            this.lineOperator = "l";
            this.curveOperator = "c";
            this.closeOperator = "h";
        }
        else
        {
            this.moveOperator = "moveto";
            this.lineOperator = "lineto";
            this.curveOperator = "curveto";
            this.closeOperator = "closepath";
        }
    }

    @Override
    public void moveTo(double x, double y) throws IOException
    {
        output.println(formatNumber(x) + " " + formatNumber(y) + " " + moveOperator);
        super.moveTo(x, y);
    }

    @Override
    public void lineTo(double x, double y) throws IOException
    {
        output.println(formatNumber(x) + " " + formatNumber(y) + " " + lineOperator);
        super.lineTo(x, y);
    }

    @Override
    public void curveTo(double x1, double y1, double x2, double y2, double x3, double y3) throws IOException
    {
        // Two spaces precede the operator here, unlike the other commands.
        output.println(formatNumber(x1) + " " + formatNumber(y1) + " " + formatNumber(x2) + " " + formatNumber(y2) + " " + formatNumber(x3) + " " + formatNumber(y3) + "  " + curveOperator);
        super.curveTo(x1, y1, x2, y2, x3, y3);
    }

    @Override
    public void closePath() throws IOException
    {
        output.println(closeOperator);
        super.closePath();
    }

    protected String formatNumber(double value)
    {
        if (integerCoords)
        {
            // The cast truncates toward zero, so 2.9 prints as 2 and -2.9 as -2.
            return Integer.toString((int)value);
        }
        else
        {
            // Use a fixed precision formatting to avoid scientific notation.
            if (Math.abs( value ) > 0.0 && Math.abs( value ) < EPSILON)
                value = 0.0;
            return FIXED_FORMAT.format(value);
        }
    }
}
