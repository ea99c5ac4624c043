/*
 * Implements setcachedevice2. It declares ten numeric operands and looks up the current glyph,
 * then always signals UnimplementedError through handleStopped. No operands are popped.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetCacheDevice2Operator extends PsFontLoader implements Serializable
{

    SetCacheDevice2Operator()
    {
        operandTypes = new Class[]
        { PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class,
                PsNumber.class, PsNumber.class, PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsDictionary fontdict = context.getGraphicsState().getFontDictionary();
        Glyph glyph_desc = (Glyph) fontdict.get("_CurrentGlyph");
        handleStopped(context, new UnimplementedError());
        return true;
    }

    @Override
    public String getName()
    {
        return "setcachedevice2";
    }

}
