package com.aspose.page.internal.font2;

/**
 * A TrueType projection (or freedom) direction: measures points along it and moves points along it.
 */
abstract class ProjectionBase
{
    public abstract double project(double x, double y);

    /**
     * Moves the point by delta along the direction and marks it touched on the axes it moves.
     */
    public abstract void applyDelta(GlyphOutline buffer, int index, double delta);
}
