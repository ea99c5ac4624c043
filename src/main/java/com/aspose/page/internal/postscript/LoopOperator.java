/*
 * Implements loop. The registered instance, which has no body, pops a procedure and replaces
 * itself on the execution stack with a copy that holds that body. The copy pushes the body each
 * time it runs and always returns false, so its own code never ends the loop.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class LoopOperator.
 */
class LoopOperator extends Level1Operators implements LoopContext, Serializable
{
    
    /** The body. */
    private PsArray body = null;
    
    /**
     * Instantiates a new loop operator.
     */
    public LoopOperator()
    {
    }
    
    /**
     * Instantiates a new loop operator.
     *
     * @param body
     *            a {@link com.aspose.page.internal.postscript.PsArray} object.
     */
    private LoopOperator(PsArray body)
    {
        // Only the private constructor sets a body, so the public instance always takes the
        // operand path.
        this.body = body;
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        // A null body means this is the first run: the operands are checked here, before any
        // iteration.
        if (body == null)
        {
            if (context.matchesTop(PsArray.class))
            {
                // Replaces the top execution-stack entry with the stateful copy, so the shared
                // instance never stores a body.
                context.getExecutionStack().pop();
                context.getExecutionStack().push(new LoopOperator(context.popArray()));
            }
            else
            {
                handleStopped(context, new PsTypeCheckError());
                return true;
            }
            return false;
        }
        
        // The body is pushed above this instance, so it runs first and control comes back here
        // after each pass.
        context.getExecutionStack().push(body);
        return false;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "loop";
    }
}
