/*
 * Base for nodes that own an ordered list of child nodes and render them into one group, whose
 * kind the subclass picks through createRoot. Rendering pushes this node's state, so every child
 * renders with it on top of the stack.
 */
package com.aspose.page.internal.render4;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.geometry.ScaledTransformBox;
import com.aspose.page.internal.geometry.TransformBox;

import java.util.Iterator;

public abstract class CompositeNode extends NodeBase
{
    private final ObjectList<RenderNode> children = new ObjectList<RenderNode>();
    private ScaledTransformBox state;

    @Override
    public TransformBox getState()
    {
        if (state == null)
        {
            state = new ScaledTransformBox();
        }

        return state;
    }

    public void setState(ScaledTransformBox value)
    {
        state = value;
    }

    @Override
    public Element2 render(RenderContext context)
    {
        context.getState().push(getState());

        try
        {
            ElementGroup d = createRoot();

            Iterator iterator = getChildren().iterator();
            while (iterator.hasNext())
            {
                d.addChild(((RenderNode) iterator.next()).render(context));
            }

            return d;
        }
        finally
        {
            // Popped in finally so the stack stays balanced even when a child's render throws.
            context.getState().pop();
        }
    }

    public void addChild(RenderNode renderer)
    {
        if (renderer == null)
        {
            return;
        }

        children.add(renderer);
        // The parent link lets children reach this node's box in applyPayload and its fill in
        // getValue; a null renderer is ignored above.
        renderer.setParent(this);
    }

    protected abstract ElementGroup createRoot();
    
    public ObjectList<RenderNode> getChildren()
    {
        return children;
    }
}
