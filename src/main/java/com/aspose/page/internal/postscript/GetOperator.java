/*
 * Implements get for three container kinds. An array or procedure with an integer index pushes the
 * element at that index. A dictionary pushes the value stored under the key. A string with a
 * numeric index pushes the character code at that position.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class GetOperator extends PsArrayOperatorSet implements Serializable
{
    @Override
    public boolean execute(ExecutionContext context)
    {
        // The index or key is on top of the stack, with the container beneath it.
        if (context.matchesTop(PsProcedure.class, PsInteger.class)
                || context.matchesTop(PsArray.class, PsInteger.class))
        {

            PsInteger operand2 = context.popInt();
            PsArray operand1 = context.popArray();
            // Valid indices run from 0 to length minus 1; for example, index 3 on a 3-element
            // array is a range check error.
            if (operand2.getValue() >= 0
                    && operand2.getValue() < operand1.length())
            {
                context.pushObject(operand1.getElement(operand2.getValue()));
            }
            else
                handleStopped(context, new RangeCheckError());
        }
        else if (context.matchesTop(PsDictionary.class, PsObject.class))
        {
            PsObject operand2 = context.popObject();
            // A missing key gives null from lookup and becomes an undefined error; both the key
            // and the dictionary have already been popped either way.
            PsObject operand1 = context.popDict().lookup(operand2);
            if (operand1 == null)
                handleStopped(context, new UndefinedError());
            else
                context.pushObject(operand1);
        }
        else if (context.matchesTop(PsString.class, PsNumber.class))
        {
            PsNumber operand2 = context.popNumber();
            PsString operand1 = context.popString();

            // Because intValue is used, a real index is accepted, and its int conversion is what
            // gets range checked.
            if (operand2.intValue() >= 0
                    && operand2.intValue() < operand1.length())
            {
                context.pushInt(operand1.charCodeAt(operand2.intValue()));
            }
            else
                handleStopped(context, new RangeCheckError());
        }
        else
        {
            handleStopped(context, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "get";
    }
}
