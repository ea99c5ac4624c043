/*
 * Implements selectfont. The font name can come with either a scale number or a matrix array. A
 * number k becomes the matrix [k 0 0 k 0 0]. The font is then loaded, its descriptor applied from
 * the font directory, transformed by the matrix and registered as current. A wrong pair of operand
 * types raises typecheck, and a font that loadFont cannot produce raises invalidfont.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SelectFontOperator extends PsFontLoader implements Serializable
{

    SelectFontOperator()
    {
        operandTypes = new Class[]
        { PsName.class, PsObject.class };
    }

    @Override
    public String getName()
    {
        return "selectfont";
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsArray matrix;
        PsName fontName;
        // matchesTop checks the top two operands, with the scale or matrix on top; 12 gives [12 0
        // 0 12 0 0].
        if (context.matchesTop(PsName.class, PsNumber.class))
        {
            double k = context.popNumber().doubleValue();
            matrix = new PsArray(new double[]
            { k, 0, 0, k, 0, 0 }, context.isGlobal());
            fontName = context.popName();
        }
        else if (context.matchesTop(PsName.class, PsArray.class))
        {
            matrix = context.popArray();
            fontName = context.popName();
        }
        else
        {
            handleStopped(context, new PsTypeCheckError());
            // Returns before popping, so both operands stay on the stack.
            return true;
        }
        PsDictionary fontDict = loadFont(context, fontName);
        if (fontDict == null)
        {
            handleStopped(context, new InvalidFontError());
        }
        else
        {
            PsDictionary fontDirectory = context.getDictStack().getFontDirectory();
            applyFontDescriptor(fontDirectory, fontName, fontDict);
            // The transform is applied after the descriptor, and the transformed dictionary is the
            // one registered.
            fontDict = transformFont(fontDict, matrix.toDoubleArray(), context);
            registerFont(context, fontDict);
        }
        return true;
    }

}
