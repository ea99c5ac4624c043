package com.aspose.page;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * A stroke that keeps an affine transformation together with a base stroke.
 */
public class TransformedStroke implements Stroke
{
    private AffineTransform transform;
    private Stroke baseStroke;

    /**
     * Constructor
     * 
     * @param base
     *            base stroke
     * @param at
     *            transformation
     */
    public TransformedStroke(Stroke base, AffineTransform at)
    {
        // Copies the matrix, so later changes to the caller's transform do not reach this stroke.
        // getTransform returns this internal copy itself, not a further copy.
        this.transform = new AffineTransform(at);
        this.baseStroke = base;
    }

    /**
     * Gets affine transformation
     * 
     * @return transformation
     */
    public AffineTransform getTransform()
    {
        return this.transform;
    }

    /* delegates to the base stroke */
    @Override
    public Shape createStrokedShape(Shape p)
    {
        // The stored transform is not applied here; the outline comes from the base stroke alone.
        return this.baseStroke.createStrokedShape(p);
    }

    /**
     * Gets the base stroke
     * 
     * @return the base stroke
     */
    public Stroke getBaseStroke()
    {
        return this.baseStroke;
    }

}
