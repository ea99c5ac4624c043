/*
 * Holds a MatrixTransform as a mutable AffineMatrix. It is built from six numbers, from a
 * comma-separated attribute value, or from an element that is, or contains, a MatrixTransform.
 * Parsing that yields no matrix throws IllegalArgumentException. multiply and translate change the
 * wrapped matrix in place, while toTransform hands out a copy. Equality and hashing delegate to
 * AffineMatrix, so two objects holding equal matrices are equal whatever their context. toString
 * writes the elements as comma-separated numbers.
 */
package com.aspose.xps;

import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;

import java.util.Iterator;

/**
 * Class incapsulating MatrixTransform property of XPS elements.
 */
public final class XpsMatrix extends XpsObject
{
    /**
     * Hash code that stands for a missing (identity) transform.
     */
    static final int DEFAULT_HASH_CODE = new AffineMatrix().hashCode();

    /**
     * Owned by this object. getMatrix exposes it directly, so changes made through it show in this
     * matrix.
     */
    private AffineMatrix matrix;

    XpsMatrix(XpsResourceManager context, float m11, float m12, float m21, float m22, float m31, float m32)
    {
        super(context);
        this.matrix = new AffineMatrix(m11, m12, m21, m22, m31, m32);
    }

    /**
     * Reads the matrix from an attribute value ("m11,m12,m21,m22,ox,oy") or from a property
     * element holding a MatrixTransform.
     */
    XpsMatrix(XmlNode value, XpsResourceManager context)
    {
        super(context);
        AffineMatrix m = null;
        if (value instanceof XmlElement)
        {
            XmlElement element = (XmlElement)value;
            // An element that is itself a MatrixTransform is parsed directly; any other element is
            // searched for one among its children.
            if ("MatrixTransform".equals(element.getLocalName()))
            {
                m = parseMatrix(element);
            }
            else
            {
                // The loop runs while m is null, so a MatrixTransform child with a missing or
                // empty Matrix attribute is skipped and the search moves on to the next child.
                for (Iterator<XmlNode> it = element.iterator(); it.hasNext() && m == null; )
                {
                    XmlNode child = it.next();
                    if (child instanceof XmlElement && "MatrixTransform".equals(child.getLocalName()))
                    {
                        m = parseMatrix((XmlElement)child);
                    }
                }
            }
        }
        else
        {
            // A non-element node, such as an attribute, is parsed from its text value.
            m = XpsGeometryParser.parseMatrix(value.getValue());
        }

        // Reached when nothing parsed, including an element with no usable MatrixTransform child.
        // The message names the offending node.
        if (m == null)
        {
            throw new IllegalArgumentException("Invalid matrix definition: " + value.getName() + ".");
        }

        this.matrix = m;
    }

    /**
     * Parses the Matrix attribute of a MatrixTransform element; null when it has none.
     */
    static AffineMatrix parseMatrix(XmlElement element)
    {
        String value = XpsGeometryParser.getStringProperty(element, "Matrix");
        // A missing or empty Matrix attribute gives null, which lets callers try the next
        // candidate instead of failing.
        return value == null || value.length() == 0 ? null : XpsGeometryParser.parseMatrix(value);
    }

    AffineMatrix getMatrix()
    {
        return this.matrix;
    }

    /**
     * Returns elements of the matrix.
     */
    public float[] getElements()
    {
        return this.matrix.getElements();
    }

    /**
     * Prepends the specified matrix to this matrix.
     */
    public void multiply(XpsMatrix matrix)
    {
        this.matrix.multiply(matrix.matrix);
    }

    /**
     * Prepends a translation to this matrix.
     */
    public void translate(float offsetX, float offsetY)
    {
        this.matrix.translate(offsetX, offsetY);
    }

    boolean isIdentity()
    {
        return this.matrix.isIdentity();
    }

    AffineMatrix toTransform()
    {
        // Callers get an independent copy, so changing it does not alter this matrix.
        return this.matrix.copy();
    }

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        // Copies the six components into a new AffineMatrix for the target manager, so later
        // changes to either matrix stay separate.
        return new XpsMatrix(resourceManager, matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getDx(), matrix.getDy());
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        visitor.visitMatrix(this);
    }

    @Override
    public String toString()
    {
        float[] e = matrix.getElements();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < e.length; i++)
        {
            // formatNumber drops trailing zeros, so elements 1, 0, 0, 1, 10 and 20.5 give
            // "1,0,0,1,10,20.5".
            sb.append(i > 0 ? "," : "").append(formatNumber(e[i]));
        }
        return sb.toString();
    }

    @Override
    public int hashCode()
    {
        // Follows the value of the matrix, which keeps it consistent with equals below. Mutating
        // the matrix therefore changes the hash.
        return this.matrix.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof XpsMatrix && this.matrix.equals(((XpsMatrix)obj).matrix);
    }
}
