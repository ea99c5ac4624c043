package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Implements setfont. It pops a font dictionary and registers it directly, without the load,
 * descriptor and transform steps that selectfont uses.
 */
class SetFontOperator extends PsFontLoader implements Serializable
{
    SetFontOperator()
    {
        operandTypes = new Class[]
        { PsDictionary.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsDictionary fontdict = context.popDict();
        registerFont(context, fontdict);
        return true;
    }

    @Override
    public String getName()
    {
        return "setfont";
    }

}
