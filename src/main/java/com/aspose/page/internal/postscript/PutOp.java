/*
 * Implements put for four operand shapes, tested in order against the top three operands. A
 * procedure or array takes an integer index and any value; a dictionary takes any key and value; a
 * string takes an integer index and an integer value. The indexed forms require 0 <= index <
 * length and raise a range-check error otherwise. An unmatched shape raises a type-check error,
 * and every path returns true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class PutOp extends PsArrayOperatorSet implements Serializable
{

    @Override
    public boolean execute(ExecutionContext context)
    {
        if (context.matchesTop(PsProcedure.class, PsInteger.class, PsObject.class))
        {
            PsObject a = context.popObject();
            PsInteger key = context.popInt();
            PsProcedure array = context.popProcedure();

            // Example: for a 3-element procedure, index 3 fails because 3 >= 3, and index 2 is the
            // last slot accepted.
            if (key.getValue() < 0 || key.getValue() >= array.length())
            {
                handleStopped(context, new RangeCheckError());
                return true;
            }
            else
            {
                array.setElement(key.getValue(), a);
            }
        }
        else if (context.matchesTop(PsArray.class, PsInteger.class, PsObject.class))
        {
            PsObject a = context.popObject();
            PsInteger key = context.popInt();
            PsArray array = context.popArray();

            // Same bounds rule as for procedures: index -1 or length fails, and 0 to length-1 is
            // accepted.
            if (key.getValue() < 0 || key.getValue() >= array.length())
            {
                handleStopped(context, new RangeCheckError());
                return true;
            }
            else
            {
                array.setElement(key.getValue(), a);
            }
        }
        else if (context.matchesTop(PsDictionary.class, PsObject.class, PsObject.class))
        {
            // Stores the key and value in the dictionary and names the value after the key's
            // string value.
            PsObject value = context.popObject();
            PsObject key = context.popObject();
            PsDictionary dict = context.popDict();

            dict.put(key, value);
            value.setName(key.stringValue());
        }
        else if (context.matchesTop(PsString.class, PsInteger.class, PsInteger.class))
        {
            PsInteger value = context.popInt();
            PsInteger index = context.popInt();
            PsString str = context.popString();

            // Only the index is bounds-checked here; the integer value is passed to setByte as
            // popped.
            if (index.getValue() < 0 || index.getValue() >= str.length())
            {
                handleStopped(context, new RangeCheckError());
                return true;
            }
            else
            {
                str.setByte(index.getValue(), value.getValue());
            }
        }
        else
        {
            // Operands stay on the stack in this case, because nothing was popped before the shape
            // tests failed.
            handleStopped(context, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "put";
    }
}
