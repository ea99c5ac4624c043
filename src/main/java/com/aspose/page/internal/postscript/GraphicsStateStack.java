/*
 * Stack limited to graphics states. The inherited push always throws, so states can enter only
 * through pushState, which calls the parent push directly.
 */
package com.aspose.page.internal.postscript;

public class GraphicsStateStack extends ObjectStack
{

    @Override
    public Object push(Object item)
    {
        throw new IllegalArgumentException("Only PSGState allowed on stack.");
    }

    public GraphicsState2 pushState(GraphicsState2 state)
    {
        return (GraphicsState2) super.push(state);
    }

    public GraphicsState2 popState()
    {
        return (GraphicsState2) this.pop();
    }

    @Override
    public String toString()
    {
        return "GStateStack";
    }
}
