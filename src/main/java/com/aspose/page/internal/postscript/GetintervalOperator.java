package com.aspose.page.internal.postscript;

import java.io.Serializable;

class GetintervalOperator extends PsArrayOperatorSet implements Serializable
{
    @Override
    public boolean execute(ExecutionContext context)
    {
        if (context.checkOperands(PsProcedure.class, PsInteger.class, PsInteger.class))
        {
            PsInteger count = context.popInteger();
            PsInteger index = context.popInteger();
            PsProcedure procedure = context.popProcedure().getSubProcedure(
                    index.getValue(), count.getValue());

            if (procedure == null)
                raiseError(context, new RangeCheckError());
            else
                context.pushValue((PsObject) procedure);
        }
        else if (context.checkOperands(PsArray.class, PsInteger.class, PsInteger.class))
        {
            PsInteger count = context.popInteger();
            PsInteger index = context.popInteger();
            PsArray array = context.popArray().getInterval(
                    index.getValue(), count.getValue());

            if (array == null)
                raiseError(context, new RangeCheckError());
            else
                context.pushValue((PsObject) array);
        }
        else if (context.checkOperands(PsString.class, PsInteger.class, PsInteger.class))
        {
            PsInteger count = context.popInteger();
            PsInteger index = context.popInteger();
            PsString string = context.popString().getInterval(
                    index.getValue(), count.getValue());
            if (string == null)
                raiseError(context, new RangeCheckError());
            else
                context.pushValue(string);
        }
        else
        {
            raiseError(context, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "getinterval";
    }
}
