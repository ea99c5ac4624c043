/*
 * Implements setcachedevice. It writes the six numeric operands into the Glyph stored under
 * _CurrentGlyph in the current font dictionary. For a Type 0 font the dictionary is taken from its
 * _CurrentFont entry, one level deep.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetCacheDeviceOperator extends PsFontLoader implements Serializable
{

    SetCacheDeviceOperator()
    {
        operandTypes = new Class[]
        { PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsDictionary dict = context.getGraphicsState().getFontDictionary();
        if (dict.getInt("FontType") == 0)
        {
            dict = dict.getDict("_CurrentFont");
        }

        Glyph glyph_desc = (Glyph) dict.get("_CurrentGlyph");

        // Popped top first, so the last operand fills maxY and the first fills advanceWidth. With
        // 10 0 1 2 8 9 this gives advanceWidth 10, ascent 0, minX 1, minY 2, maxX 8 and maxY 9.
        glyph_desc.maxY = context.popNumber().floatValue();
        glyph_desc.maxX = context.popNumber().floatValue();
        glyph_desc.minY = context.popNumber().floatValue();
        glyph_desc.minX = context.popNumber().floatValue();
        glyph_desc.ascent = context.popNumber().floatValue();
        glyph_desc.advanceWidth = context.popNumber().floatValue();
        return true;
    }

    @Override
    public String getName()
    {
        return "setcachedevice";
    }
}
