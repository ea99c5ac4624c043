/*
 * Carries the state that fills and shades share while rendering. A ValueProvider, an
 * EffectResolver, a ResourceResolver and a GeometryFactory are fixed at construction, while the
 * colour filter, path, bounds and angle are set afterward. Shades read the bounds, path and angle,
 * SolidFill reads the resolver and filter, and PassThroughEffect calls the factory.
 */
package com.aspose.page.internal.effect;

import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.filter2.ColorFilter;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.render4.ResourceResolver;
import com.aspose.page.internal.render4.ValueProvider;
import com.aspose.page.internal.resolve.EffectResolver;
import com.aspose.page.internal.resolve.GeometryFactory;

public class RenderContext {
    private ColorFilter source;
    private PathElement2 geometry;
    private ResourceResolver canvas;
    private ValueProvider target;
    /**
     * The bounds are a single instance owned by the context: setBounds copies into it and
     * getBounds returns it directly, so callers copy before changing it, as PathShade and
     * StretchMode do.
     */
    private PdfRectangle bounds;
    /**
     * Read by TransformFactory through AngleConverter.toDegrees when a shade's flip flag is set;
     * it defaults to 0.
     */
    private double angle;
    private GeometryFactory geometryFactory;
    /**
     * This EffectResolver is what SolidFill passes to resolveColor.
     */
    private EffectResolver context;

    public RenderContext(ValueProvider target, EffectResolver context, ResourceResolver canvas, GeometryFactory factory) {
        bounds = new PdfRectangle();
        this.canvas = canvas;
        geometryFactory = factory;
        this.target = target;
        this.context = context;
    }

    public ResourceResolver getCanvas() {
        return canvas;
    }

    public ValueProvider getTarget() {
        return target;
    }

    public EffectResolver getContext() {
        return context;
    }

    public ColorFilter getSource() {
        return source;
    }

    public void setSource(ColorFilter value) {
        source = value;
    }

    public PdfRectangle getBounds() {
        return bounds;
    }

    public void setBounds(PdfRectangle value) {
        // A null value throws a NullPointerException here, because copyTo is called on it.
        value.copyTo(bounds);
    }

    public PathElement2 getGeometry() {
        return geometry;
    }

    public void setGeometry(PathElement2 value) {
        geometry = value;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double value) {
        angle = value;
    }

    public GeometryFactory getFactory() {
        return geometryFactory;
    }
}
