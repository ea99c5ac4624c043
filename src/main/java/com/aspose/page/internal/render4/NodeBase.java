/*
 * Adds a fill source to a render node, defaulting to a PassThroughEffect. It implements
 * ValueProvider so fill lookups can climb the parent chain.
 */
package com.aspose.page.internal.render4;

import com.aspose.page.internal.effect.FillBase;
import com.aspose.page.internal.effect.GroupFill;
import com.aspose.page.internal.effect.PassThroughEffect;
import com.aspose.page.internal.conversion.CastHelper;

public abstract class NodeBase extends RenderNode implements ValueProvider
{
    private FillBase source;

    public FillBase getSource()
    {
        if (source == null)
        {
            source = new PassThroughEffect();
        }

        return source;
    }

    public void setSource(FillBase value)
    {
        source = value;
    }

    @Override
    public com.aspose.page.internal.effect.FillBase getValue()
    {
        if (!(getSource() instanceof GroupFill))
        {
            return getSource();
        }

        // A pass-through source defers to the nearest ancestor that provides a value
        ValueProvider p = CastHelper.cast(getParent(), ValueProvider.class);

        if (p != null)
        {
            // The parent applies the same rule, so the lookup climbs until some ancestor's source
            // is not a GroupFill.
            return p.getValue();
        }

        // Reached when there is no parent or the cast yields null.
        return null;
    }
}
