/*
 * Implements makefont, which pops a matrix and a font dictionary, has transformFont build a font
 * transformed by the matrix's six values, and pushes the resulting dictionary.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class MakeFontOperator.
 */
class MakeFontOperator extends PsFontLoader implements Serializable
{
    
    /**
     * Instantiates a new make font operator.
     */
    MakeFontOperator()
    {
        operandTypes = new Class[] { PsDictionary.class, PsArray.class };
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        // The matrix is on top, so it is popped before the dictionary.
        PsArray matrix = context.popArray();
        PsDictionary sourceDict = context.popDict();
        double[] values = matrix.getValues();
        
        // transformFont also receives the context, and whatever it returns is pushed unchanged.
        PsDictionary font = transformFont(sourceDict, values, context);
        context.push(font);
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName() {
        return "makefont";
    }
}
