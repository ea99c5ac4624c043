/*
 * Implements the for loop in two phases. The registry instance, which has no procedure, validates
 * and pops the initial value, increment, limit and procedure. It then removes the top execution
 * entry and pushes a loop instance that carries those values as ints, or as doubles if any operand
 * is real. Each later call of that loop instance pushes the current counter and the procedure,
 * then steps the counter. The loop ends once the counter passes the limit in the direction of the
 * increment.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ForLoopOperator extends Level1Operators implements LoopContext, Serializable
{
    /**
     * Null only in the registry instance; a non-null procedure marks a loop instance built by
     * execute.
     */
    private PsArray procedure = null;
    private int limit = 0;
    private int increment = 0;
    private int counter = 0;
    private double limitValue = 0;
    private double incrementValue = 0;
    private double counterValue = 0;
    /**
     * Selects which set of fields the loop uses: the int ones or the double ones.
     */
    private boolean isReal = false;

    public ForLoopOperator()
    {
    }

    private ForLoopOperator(int counter, int increment, int limit, PsArray procedure)
    {
        this.counter = counter;
        this.increment = increment;
        this.limit = limit;
        this.procedure = procedure;
        this.isReal = false;
    }

    public ForLoopOperator(double counterValue, double incrementValue, double limitValue, PsArray procedure)
    {
        this.counterValue = counterValue;
        this.incrementValue = incrementValue;
        this.limitValue = limitValue;
        this.procedure = procedure;
        this.isReal = true;
    }

    @Override
    public String getName()
    {
        return "for";
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        if (procedure == null)
        {

            // The procedure must be on top and the initial value deepest, which is why the pops
            // below run in reverse.
            if (!context.matchesTop(PsNumber.class, PsNumber.class, PsNumber.class, PsArray.class))
            {
                handleStopped(context, new PsTypeCheckError());
                return true;
            }

            PsArray proc = context.popArray();
            PsNumber limit = context.popNumber();
            PsNumber increment = context.popNumber();
            PsNumber initial = context.popNumber();

            // Pops the execution stack's top entry before the loop instance is pushed in its
            // place.
            context.getExecutionStack().pop();

            // A single real operand makes the whole loop run in doubles; for example, 0 0.5 2
            // yields 0.0, 0.5, 1.0, 1.5, 2.0.
            if (limit instanceof PsReal ||
                    increment instanceof PsReal ||
                    initial instanceof PsReal)
            {
                context.getExecutionStack().push(new ForLoopOperator(initial.doubleValue(), increment.doubleValue(), limit.doubleValue(), proc));
            }
            else
            {
                context.getExecutionStack().push(new ForLoopOperator(initial.intValue(), increment.intValue(), limit.intValue(), proc));
            }
            return false; // self called

        }
        else
        {
            if (isReal)
            {
                // A non-negative step counts upward while the counter stays at or below the limit.
                if (incrementValue >= 0)
                {

                    if (counterValue <= limitValue)
                    {
                        context.pushDouble(counterValue);
                        // The procedure is pushed above this loop instance, so it sits on top of
                        // the execution stack.
                        context.getExecutionStack().push(this.procedure);
                        counterValue += incrementValue;
                        return false; // self called
                    }
                }
                else if (incrementValue < 0)
                {

                    // Counting down continues while the counter is at or above the limit; for
                    // example, 3 -1 1 yields 3, 2, 1.
                    if (counterValue >= limitValue)
                    {
                        context.pushDouble(counterValue);
                        context.getExecutionStack().push(this.procedure);
                        counterValue += incrementValue;
                        return false; // self called
                    }
                }
            }
            else
            {
                // The integer path mirrors the real one; for example, 1 2 6 pushes 1, 3, 5 and
                // stops once the counter reaches 7.
                if (increment >= 0)
                {

                    if (counter <= limit)
                    {
                        context.pushInt(counter);
                        context.getExecutionStack().push(this.procedure);
                        counter += increment;
                        return false; // self called
                    }
                }
                else if (increment < 0)
                {

                    if (counter >= limit)
                    {
                        context.pushInt(counter);
                        context.getExecutionStack().push(this.procedure);
                        counter += increment;
                        return false; // self called
                    }
                }
            }
            // Reached when the counter has passed the limit; nothing is pushed and true is
            // returned.
            return true;
        }
    }
}
