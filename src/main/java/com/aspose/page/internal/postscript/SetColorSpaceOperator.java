/*
 * Implements setcolorspace. It accepts an array whose first element names the space, or a bare
 * name, and passes the name and any array contents to the graphics state. Undefined is raised when
 * the graphics state rejects them.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetColorSpaceOperator extends PsOperatorSet2 implements Serializable
{
    SetColorSpaceOperator()
    {
        operandTypes = new Class[]
        { PsObject.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsObject[] args = null;
        String name;
        if (context.matchesTop(PsArray.class))
        {
            PsArray p = context.popArray();
            name = p.get(0).stringValue();
            // args holds the whole array, including the name in slot 0.
            args = p.toArray();
        }
        else
        {
            if (context.matchesTop(PsName.class))
            {
                PsName name1 = context.popName();
                name = name1.stringValue();
            }
            else
            {
                // Any other operand stays on the stack, and the name Undefined is used.
                name = "Undefined";
            }
        }

        if (!context.getGraphicsState().setColorSpace(name, args))
        {
            handleStopped(context, new UndefinedError());
        }

        return true;
    }

    @Override
    public String getName()
    {
        return "setcolorspace";
    }

}
