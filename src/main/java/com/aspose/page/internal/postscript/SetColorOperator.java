/*
 * Implements setcolor. With a number on top, it first tries the current colour space by name
 * through the inherited setColorSpace. If that fails, Indexed, Separation and DeviceN spaces get
 * special handling, CIE-based names go to setCieBasedColor, and any other name raises undefined.
 * With a dictionary on top, the dictionary is a pattern: shading patterns are forwarded to
 * SetPattern, and tiling patterns become the current paint through their PatternObject. For an
 * indexed space the operator queues a nested instance, the base space and the index on the
 * execution stack and returns false.
 */
package com.aspose.page.internal.postscript;

import java.awt.Paint;
import java.io.Serializable;


class SetColorOperator extends PsOperatorSet2 implements Serializable
{
    /**
     * Set only on instances queued by the indexed branch. In those, a failed lookup just retries
     * setColorSpace with the colour space's own name instead of popping an index.
     */
    private boolean nested;

    public SetColorOperator()
    {
        operandTypes = new Class[]
        { PsObject.class };
        nested = false;
    }

    public SetColorOperator(boolean nested)
    {
        operandTypes = new Class[]
        { PsObject.class };
        this.nested = false;
        this.nested = nested;
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // Only the top operand is checked, so any number selects this branch.
        if (context.matchesTop(PsNumber.class))
        {
            String spaceName = context.getGraphicsState().getColorSpaceName();
            if (!setColorSpace(spaceName, context))
            {
                if (spaceName.equals("Indexed") || spaceName.equals("Separation") || spaceName.equals("DeviceN"))
                {
                    if (nested)
                    {
                        setColorSpace(context.getGraphicsState().getColorSpace().getName().toString(), context);
                    }
                    else
                    {
                        // The index is popped before the space type is checked, and the unmatched
                        // case below pushes it back.
                        PsNumber index = context.popNumber();
                        if (context.getGraphicsState().getColorSpace().isIndexed())
                        {
                            // The top execution-stack entry is removed, then three are pushed: the
                            // nested operator, the base space and the index, which ends on top.
                            context.getExecutionStack().pop();
                            context.getExecutionStack().push(new SetColorOperator(true));
                            context.getExecutionStack().push(context.getGraphicsState().getColorSpace().getBase());
                            context.getExecutionStack().push(index);
                            if (context.getGraphicsState().getColorSpace() instanceof NamedColorSpace)
                            {
                                // Moves componentCount minus one more numbers from the operand
                                // stack to the execution stack, each popped then pushed. A count
                                // of 3 moves two numbers, and the operand that was on top ends up
                                // deeper.
                                int num = ColorSpace3
                                        .componentCount(context.getGraphicsState().getColorSpace().getName().toString());

                                for (int i = 1; i < num; i++)
                                {
                                    PsNumber n1 = context.popNumber();
                                    context.getExecutionStack().push(n1);

                                }
                            }
                            return false;
                        }
                        else if (context.getGraphicsState().getColorSpace() instanceof IndexedColorSpace)
                        {
                            // Other IndexedColorSpace instances are looked up by the integer
                            // index.
                            context.getGraphicsState()
                                    .setColor((Paint) ((IndexedColorSpace) context.getGraphicsState().getColorSpace())
                                            .getColor(index.intValue()));
                        }
                        else
                        {
                            // Restores the popped index so the operand stack is as it was before
                            // undefined is raised.
                            context.push(index);
                            handleStopped(context, new UndefinedError());
                        }
                    }
                }
                else if (spaceName.contains("CIEBased"))
                {
                    setCieBasedColor(spaceName, context);
                }
                else
                {
                    handleStopped(context, new UndefinedError());
                }
            }
        }
        else if (context.matchesTop(PsDictionary.class))
        {
            PsDictionary pattern = context.popDict();
            // Pushes the dictionary back because SetPattern reads it from the operand stack, and
            // SetPattern's result is returned as this operator's result.
            if (pattern.getInt("PatternType") == 2)
            {
                // A shading pattern holds its shading, not a PatternObject: setpattern paints it.
                context.push(pattern);
                return new SetPattern().execute(context);
            }

            // Other pattern types must hold a PatternObject under Implementation.
            PatternObject pto = (PatternObject) pattern.get("Implementation");
            int type = pattern.getInt("PatternType");
            int paintType = pattern.getInt("PaintType");
            // Only an uncolored tiling pattern (PatternType 1, PaintType 2) takes the components
            // below it; other patterns are set alone.
            if (type == 1 && paintType == 2)
            {
                context.getGraphicsState().writePaint(pto.getPaint(), context.getGraphicsState().popPatternComponents(context));
            }
            else
            {
                context.getGraphicsState().writePaint(pto.getPaint());
            }
        }
        else
        {
            // Operands that are neither a number nor a dictionary raise typecheck and stay on the
            // stack.
            handleStopped(context, new PsTypeCheckError());
        }

        return true;
    }

    @Override
    public String getName()
    {
        return "setcolor";
    }

}
