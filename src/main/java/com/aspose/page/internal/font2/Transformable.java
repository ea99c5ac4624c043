package com.aspose.page.internal.font2;

/**
 * Geometry that can be copied, moved and transformed in place; transform overwrites this object
 * with the result.
 */
public interface Transformable extends Cloneable {
    /**
     * Makes a copy of this object.
     *
     * @return An exact copy of this {@code Transformable}
     */
    Transformable copy();

    /**
     * Translates this object by the given amount.
     *
     * @param dx the x translation amount in distance from origin
     * @param dy the y translation amount in distance from origin
     */
    void translate(double dx, double dy);

    /**
     * Performs a transformation with this object as a source and ouput.
     *
     * @param outline the matrix to transform by
     */

    void transform(FontOutline outline);
}
