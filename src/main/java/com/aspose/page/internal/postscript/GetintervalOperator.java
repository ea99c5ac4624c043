/*
 * Implements getinterval. It pops a count, a start index and a procedure, array or string, then
 * pushes the part that starts at that index and holds that many elements.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class GetintervalOperator extends PsArrayOperatorSet implements Serializable
{
    @Override
    public boolean execute(ExecutionContext context)
    {
        // Procedures are matched first, so they go through getSubProcedure rather than the array
        // branch.
        if (context.matchesTop(PsProcedure.class, PsInteger.class, PsInteger.class))
        {
            PsInteger count = context.popInt();
            PsInteger index = context.popInt();
            PsProcedure procedure = context.popProcedure().getSubProcedure(
                    index.getValue(), count.getValue());

            // Each helper signals an unusable index or count by returning null, which is reported
            // as a range check error; nothing is pushed in that case.
            if (procedure == null)
                handleStopped(context, new RangeCheckError());
            else
                context.pushObject(procedure);
        }
        else if (context.matchesTop(PsArray.class, PsInteger.class, PsInteger.class))
        {
            PsInteger count = context.popInt();
            PsInteger index = context.popInt();
            PsArray array = context.popArray().getInterval(
                    index.getValue(), count.getValue());

            if (array == null)
                handleStopped(context, new RangeCheckError());
            else
                context.pushObject(array);
        }
        else if (context.matchesTop(PsString.class, PsInteger.class, PsInteger.class))
        {
            PsInteger count = context.popInt();
            PsInteger index = context.popInt();
            PsString string = context.popString().getInterval(
                    index.getValue(), count.getValue());
            if (string == null)
                handleStopped(context, new RangeCheckError());
            else
                context.pushObject(string);
        }
        else
        {
            // A non-integer index or count, or an unsupported container, ends here as a type check
            // error.
            handleStopped(context, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "getinterval";
    }
}
