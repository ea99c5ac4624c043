/*
 * Per-render state: the effect resolver, the resource resolver, and a transform stack that nodes
 * push and pop around their render calls. The no-argument constructor leaves both resolvers null.
 */
package com.aspose.page.internal.render4;

import com.aspose.page.internal.geometry.TransformStack;

public class RenderContext {
    private ResourceResolver resources;
    private com.aspose.page.internal.resolve.EffectResolver context;
    private TransformStack state = new TransformStack();

    public RenderContext(com.aspose.page.internal.resolve.EffectResolver context, ResourceResolver resources) {
        this();
        this.context = context;
        this.resources = resources;
    }

    public RenderContext() {
    }

    public TransformStack getState() {
        return state;
    }

    public com.aspose.page.internal.resolve.EffectResolver getContext() {
        return context;
    }

    public ResourceResolver getResources() {
        return resources;
    }

    /**
     * Reads the top entry, so it is only meaningful while some node's state is pushed.
     */
    public double getScale() {
        return getState().top().getScaleX();
    }
}
