/*
 * Implements stringwidth by summing the glyph widths of each character in the popped string and
 * scaling the sum by the current font's FontMatrix.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class StringWidth
    extends PsFontLoader
    implements Serializable
{
    StringWidth()
    {
        operandTypes = new Class[] { PsString.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        double w = 0;
        String str = context.popString().getString();
        for (int i = 0; i < str.length(); i++)
        {
            w += glyphWidth(context, str.charAt(i));
        }

        // the widths are in glyph space; the font matrix takes them to user space
        double[] matrix = context.getGraphicsState().getFontDictionary().getArray("FontMatrix").toDoubles();
        context.push(w * matrix[0]);
        context.push(w * matrix[1]);
        return true;
    }

    @Override
    public String getName()
    {
        return "stringwidth";
    }
}
