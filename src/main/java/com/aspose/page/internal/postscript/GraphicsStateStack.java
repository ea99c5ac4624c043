package com.aspose.page.internal.postscript;

public class GraphicsStateStack extends ObjectStack
{

    @Override
    public Object push(Object arg0)
    {
        throw new IllegalArgumentException("Only PSGState allowed on stack.");
    }

    public GraphicsState2 pushState(GraphicsState2 arg0)
    {
        return (GraphicsState2) super.push(arg0);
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
