/*
 * Shared base for leaf renderers that turn a node's box, geometry settings and style pipeline into
 * drawable elements. Subclasses push the node's state onto the context's transform stack and call
 * createLayout to get a ScaledRenderer sized to that state. They build elements from it, then call
 * applyPayload to map those elements through the stack's current matrices. Settings, pipeline,
 * scope and state are created on first read, so a node works without any setter calls.
 */
package com.aspose.page.internal.render4;

import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.geometry.TransformBox;
import com.aspose.page.internal.geometry.TransformPair;
import com.aspose.page.internal.geometry.TransformStack;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.linestyle.PlainStyle;
import com.aspose.page.internal.linestyle.RenderableStyle;
import com.aspose.page.internal.conversion.CastHelper;

public abstract class BaseConverter extends NodeBase {
    private com.aspose.page.internal.shapegeometry.GeometryResult settings;
    private RenderableStyle pipeline;
    private com.aspose.page.internal.layout.LayoutScope scope;
    private TransformBox state;
    private com.aspose.page.internal.shapestyle.ShapeStyle style;

    /**
     * Created lazily, so a node with no explicit state gets a new TransformBox rather than null.
     */
    @Override
    public TransformBox getState() {
        if (state == null) {
            state = new TransformBox();
        }

        return state;
    }

    public void setState(TransformBox value) {
        state = value;
    }

    /**
     * Must run after this node's state is pushed, since getScale reads the top of the context's
     * stack. The renderer takes its size from the state's width and height and its formulas from
     * the settings.
     */
    protected com.aspose.page.internal.pathdata.ScaledRenderer createLayout(RenderContext context) {
        com.aspose.page.internal.rendering.Viewport c = new com.aspose.page.internal.rendering.Viewport(this,
                context.getContext(), context.getResources(), getScope());
        c.setBounds(getState().getRect());
        c.setAngle(context.getScale());
        com.aspose.page.internal.pathdata.ScaledRenderer r = new com.aspose.page.internal.pathdata.ScaledRenderer(
                getState().getWidth(), getState().getHeight(), getPipeline(),
                getSource(), c, getSettings().getFormulas());
        return r;
    }

    /**
     * Uses the parent's box as the reference rectangle, or this node's own box at the root. The
     * first matrix of the resulting pair is applied to each PathElement2 child, and the second
     * becomes the group's point. Children of other types are left as they are.
     */
    protected void applyPayload(TransformStack context, ElementGroup2 element) {
        PdfRectangle rectangle = new PdfRectangle();

        if (getParent() == null) {
            getState().getRect().copyTo(rectangle);
        } else {
            getParent().getState().getRect().copyTo(rectangle);
        }

        TransformPair p = context.currentMatrices(rectangle);

        for (int i = 0; i < element.getChildCount(); i++) {
            PathElement2 g = CastHelper.cast(element.getChild(i), PathElement2.class);

            if (g != null) {
                g.transformChildren(p.getFirst());
            }
        }

        element.setPoint(p.getSecond());
    }

    public com.aspose.page.internal.shapegeometry.GeometryResult getSettings() {
        if (settings == null) {
            settings = new com.aspose.page.internal.shapegeometry.GeometryResult();
        }

        return settings;
    }

    public void setSettings(com.aspose.page.internal.shapegeometry.GeometryResult value) {
        settings = value;
    }

    public RenderableStyle getPipeline() {
        if (pipeline == null) {
            pipeline = new PlainStyle();
        }

        return pipeline;
    }

    public void setPipeline(RenderableStyle value) {
        pipeline = value;
    }

    public com.aspose.page.internal.layout.LayoutScope getScope() {
        if (scope == null) {
            scope = new com.aspose.page.internal.layout.LayoutScope();
        }

        return scope;
    }

    public void setScope(com.aspose.page.internal.layout.LayoutScope value) {
        scope = value;
    }

    /** The node's references into the theme's line, fill, effect and font styles. */
    public void setStyle(com.aspose.page.internal.shapestyle.ShapeStyle value) {
        style = value;
    }
}
