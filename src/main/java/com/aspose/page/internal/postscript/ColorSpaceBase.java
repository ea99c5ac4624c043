/*
 * Base for colour spaces that turn PostScript colour components into Java colours. It holds the
 * parameter arrays that such spaces carry, and subclasses must implement toComponents and toColor.
 * Three arrays start with defaults: domain, matrix and blackPoint. Range and decode start as null,
 * and decode is set only by the three-argument constructor or setDecode. Two helpers serve
 * subclasses: executeFunction runs a PostScript procedure on one component through the execution
 * context, and clamp bounds a value.
 */
package com.aspose.page.internal.postscript;

import java.awt.Color;

import com.aspose.page.internal.icc.ColorTransform;

abstract class ColorSpaceBase extends ColorSpace3
{

    /**
     * Three 0..1 pairs, one per component.
     */
    protected PsArray domain = new PsArray(new double[]
    { 0, 1, 0, 1, 0, 1 }, false);
    protected PsArray range;
    /**
     * Identity 3x3 matrix, stored row by row.
     */
    protected PsArray matrix = new PsArray(new double[]
    { 1, 0, 0, 0, 1, 0, 0, 0, 1 }, false);
    protected PsArray decode;
    /**
     * Zero black point, one value per component.
     */
    protected PsArray blackPoint = new PsArray(new double[]
    { 0, 0, 0 }, false);

    public ColorSpaceBase()
    {
        // The no-argument form always uses the RGB type.
        super(ColorSpace2.RGB);
    }

    public ColorSpaceBase(ColorSpace2 type, int hival)
    {
        super(type, null, hival);
    }

    public ColorSpaceBase(ColorSpace2 type, int hival, PsArray decode)
    {
        super(type, null, hival);
        this.decode = decode;
    }

    public abstract float[] toComponents(double[] components, ColorTransform colorTransform,
            ExecutionContext context);

    public abstract Color toColor(double[] components, ColorTransform colorTransform, ExecutionContext context);

    /**
     * Builds an executable copy of the procedure one slot longer than the original. Each element
     * is resolved, and CharacterMapBuilder elements are replaced by createTree(false). The copy is
     * allocated global or local according to context.isGlobal(), so it follows the mode that
     * setglobal sets.
     */
    protected double executeFunction(double component, PsArray function, ExecutionContext context)
    {
        PsArray scopy = new PsArray(function.length() + 1, context.isGlobal());
        scopy.setExecutable();
        for (int tt = 0; tt < function.length(); tt++)
        {
            PsObject val = function.get(tt);
            PsObject v = null;
            if (val instanceof CharacterMapBuilder)
            {
                v = ((CharacterMapBuilder) val).createTree(false);
            }
            else
            {
                v = val.resolve();
            }
            scopy.set(tt, v);
        }
        // The extra slot reserved above holds a MarkOtherSubrEndOperator, placed after the last
        // procedure element.
        scopy.set(function.length(), (PsObject) new MarkOtherSubrEndOperator());
        // The component goes on first, the procedure runs on it and the value it leaves is popped.
        context.push(new PsReal(component));
        context.executeArray(scopy);
        return context.popNumber().doubleValue();
    }

    /**
     * Lower bound first, then upper: clamp(1.3, 0, 1) gives 1 and clamp(-0.2, 0, 1) gives 0. If d0
     * > d1 the upper check wins, so clamp(0.5, 1, 0) gives 0.
     */
    protected double clamp(double component, double d0, double d1)
    {
        double res = component;
        if (res < d0)
            res = d0;
        if (res > d1)
            res = d1;
        return res;
    }

    public PsArray getDomain()
    {
        return domain;
    }

    public void setDomain(PsArray domain)
    {
        this.domain = domain;
    }

    public PsArray getRange()
    {
        return range;
    }

    public void setRange(PsArray range)
    {
        this.range = range;
    }

    public PsArray getMatrix()
    {
        return matrix;
    }

    public void setMatrix(PsArray matrix)
    {
        this.matrix = matrix;
    }

    public PsArray getDecode()
    {
        return decode;
    }

    public void setDecode(PsArray decode)
    {
        this.decode = decode;
    }

    public PsArray getBlackPoint()
    {
        return blackPoint;
    }

    public void setBlackPoint(PsArray blackPoint)
    {
        this.blackPoint = blackPoint;
    }

}
