/*
 * Implements setcharwidth. It finds the innermost non-Type 0 font and records the two operands on
 * its _CurrentGlyph.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetCharWidthOperator extends PsFontLoader implements Serializable
{

    SetCharWidthOperator()
    {
        operandTypes = new Class[]
        { PsNumber.class, PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        int type = -1;

        PsDictionary dict = context.getGraphicsState().getFontDictionary();
        // Find actual font
        while ((type = dict.getInt("FontType")) == 0)
        {
            dict = dict.getDict("_CurrentFont");
        }

        Glyph glyph_desc = (Glyph) dict.get("_CurrentGlyph");

        // The top operand becomes ascent and the one below it advanceWidth, so 500 0 gives
        // advanceWidth 500 and ascent 0.
        glyph_desc.ascent = context.popNumber().floatValue();
        glyph_desc.advanceWidth = context.popNumber().floatValue();
        return true;
    }

    @Override
    public String getName()
    {
        return "setcharwidth";
    }

}
