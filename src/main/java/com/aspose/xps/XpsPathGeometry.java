/*
 * Holds an ordered list of path figures with a fill rule and an optional transform, and turns
 * every way the geometry can be given into that one model. It can be built empty, from figures,
 * from abbreviated path text, or from an XML node; the XML route reads the Figures text, then
 * FillRule and Transform, then appends child PathFigure elements with their segment children.
 * Figures and matrices from another resource manager are cloned into this geometry's context as
 * they are added. A visit walks the figures in list order between visitGeometry and endGeometry.
 */
package com.aspose.xps;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class incapsulating PathGeometry property for XPS Path element. This property contains a set
 * of path figures specified either with the Figures attribute or with a child PathFigure element.
 */
public final class XpsPathGeometry extends XpsObject implements ITransformable, Iterable<XpsPathFigure>
{
    private final List<XpsPathFigure> figures = new ArrayList<XpsPathFigure>();
    /**
     * EvenOdd is the default until text or the FillRule attribute says otherwise.
     */
    private XpsFillRule fillRule = XpsFillRule.EvenOdd;
    private XpsMatrix transform;

    XpsPathGeometry(XpsResourceManager context)
    {
        super(context);
    }

    XpsPathGeometry(XpsResourceManager context, List<XpsPathFigure> figures)
    {
        super(context);
        if (figures != null)
        {
            for (XpsPathFigure figure : figures)
            {
                add(figure);
            }
        }
    }

    /**
     * Parses the abbreviated geometry syntax.
     */
    XpsPathGeometry(XpsResourceManager context, String pathData)
    {
        super(context);
        // parsePathData fills the figures list and returns the fill rule found in the text, which
        // replaces the EvenOdd default.
        this.fillRule = XpsGeometryParser.parsePathData(context, pathData, this.figures);
    }

    /**
     * Reads the geometry from an attribute value in abbreviated syntax, from a PathGeometry
     * element, or from a property element holding a PathGeometry.
     */
    XpsPathGeometry(XmlNode value, XpsResourceManager context)
    {
        super(context);
        if (!(value instanceof XmlElement))
        {
            // A node that is not an element, such as an attribute, is taken as abbreviated path
            // text.
            this.fillRule = XpsGeometryParser.parsePathData(context, value.getValue(), this.figures);
            return;
        }

        XmlElement element = (XmlElement)value;
        // Any other element is treated as a property wrapper: its first direct PathGeometry child
        // is read instead, and a wrapper without one is rejected.
        if (!"PathGeometry".equals(element.getLocalName()))
        {
            element = findChild(element, "PathGeometry");
            if (element == null)
            {
                throw new IllegalArgumentException("Invalid path geometry definition: " + value.getName() + ".");
            }
        }
        readGeometry(element);
    }

    private void readGeometry(XmlElement element)
    {
        String figuresData = XpsGeometryParser.getStringProperty(element, "Figures");
        if (figuresData.length() > 0)
        {
            // The fill rule returned here is dropped; the FillRule attribute read below decides
            // it.
            XpsGeometryParser.parsePathData(context, figuresData, this.figures);
        }

        String rule = XpsGeometryParser.getStringProperty(element, "FillRule");
        // Only the exact text "NonZero" selects NonZero, so a missing, empty or misspelt value
        // gives EvenOdd.
        this.fillRule = "NonZero".equals(rule) ? XpsFillRule.NonZero : XpsFillRule.EvenOdd;

        XmlNode transformValue = XpsGeometryParser.resolveReference(context, element, "Transform");
        if (transformValue != null)
        {
            String text = transformValue instanceof XmlElement ? null : transformValue.getValue();
            if (text != null && text.contains("StaticResource"))
            {
                // The key is the text after the 14-character word "StaticResource" with braces
                // removed and trimmed: "{StaticResource M1}" gives " M1}", then "M1".
                XpsObject resource = context.findResource(null, text.substring(text.indexOf("StaticResource") + 14).replace("}", "").trim());
                // A missing resource, or one that is not a matrix, leaves the transform null
                // instead of failing.
                this.transform = resource instanceof XpsMatrix ? (XpsMatrix)resource : null;
            }
            else
            {
                // An element, or text without a resource reference, is parsed as a matrix.
                this.transform = new XpsMatrix(transformValue, context);
            }
        }

        // Child PathFigure elements go after any figures parsed from the Figures text, in document
        // order.
        for (Iterator<XmlNode> it = element.iterator(); it.hasNext(); )
        {
            XmlNode child = it.next();
            if (child instanceof XmlElement && "PathFigure".equals(child.getLocalName()))
            {
                this.figures.add(readFigure((XmlElement)child));
            }
        }
    }

    private XpsPathFigure readFigure(XmlElement element)
    {
        XpsPathFigure figure = new XpsPathFigure(context, XpsGeometryParser.getPointProperty(element, "StartPoint", true),
            XpsGeometryParser.getBooleanProperty(element, "IsClosed"));
        // Without an IsFilled attribute the figure keeps its default of filled.
        if (element.getAttributes().getNamedItem("IsFilled") != null)
        {
            figure.setFilled(XpsGeometryParser.getBooleanProperty(element, "IsFilled"));
        }

        for (Iterator<XmlNode> it = element.iterator(); it.hasNext(); )
        {
            XmlNode child = it.next();
            if (!(child instanceof XmlElement))
            {
                continue;
            }
            XmlElement segmentElement = (XmlElement)child;
            // A segment is stroked unless IsStroked is present and false.
            boolean stroked = segmentElement.getAttributes().getNamedItem("IsStroked") == null
                || XpsGeometryParser.getBooleanProperty(segmentElement, "IsStroked");
            String name = segmentElement.getLocalName();
            // Only the four segment names below are read; any other child element is skipped
            // without error.
            if ("ArcSegment".equals(name))
            {
                // Any SweepDirection other than exactly "Clockwise", including none, gives
                // Counterclockwise.
                figure.add(new XpsArcSegment(context, XpsGeometryParser.getPointProperty(segmentElement, "Point", true),
                    XpsGeometryParser.getSizeProperty(segmentElement, "Size", true),
                    XpsGeometryParser.getFloatProperty(segmentElement, "RotationAngle"),
                    XpsGeometryParser.getBooleanProperty(segmentElement, "IsLargeArc"),
                    "Clockwise".equals(XpsGeometryParser.getStringProperty(segmentElement, "SweepDirection")) ? XpsSweepDirection.Clockwise : XpsSweepDirection.Counterclockwise,
                    stroked));
            }
            else if ("PolyLineSegment".equals(name))
            {
                figure.add(new XpsPolyLineSegment(context, XpsGeometryParser.parsePointArray(XpsGeometryParser.getStringProperty(segmentElement, "Points", true)), stroked));
            }
            else if ("PolyBezierSegment".equals(name))
            {
                figure.add(new XpsPolyBezierSegment(context, XpsGeometryParser.parsePointArray(XpsGeometryParser.getStringProperty(segmentElement, "Points", true)), stroked));
            }
            else if ("PolyQuadraticBezierSegment".equals(name))
            {
                figure.add(new XpsPolyQuadraticBezierSegment(context, XpsGeometryParser.parsePointArray(XpsGeometryParser.getStringProperty(segmentElement, "Points", true)), stroked));
            }
        }
        return figure;
    }

    /**
     * Searches direct children only and returns the first match, or null when there is none.
     */
    private static XmlElement findChild(XmlElement element, String localName)
    {
        for (Iterator<XmlNode> it = element.iterator(); it.hasNext(); )
        {
            XmlNode child = it.next();
            if (child instanceof XmlElement && localName.equals(child.getLocalName()))
            {
                return (XmlElement)child;
            }
        }
        return null;
    }

    /**
     * Returns the value specifying how the intersecting areas of geometric shapes are combined to
     * form a region.
     */
    public XpsFillRule getFillRule()
    {
        return this.fillRule;
    }

    /**
     * Sets the value specifying how the intersecting areas of geometric shapes are combined to
     * form a region.
     */
    public void setFillRule(XpsFillRule value)
    {
        this.fillRule = value;
    }

    /**
     * Returns the local matrix transformation that is applied to all child and descendant
     * elements of the path before it is used for filling, clipping, or stroking.
     */
    @Override
    public XpsMatrix getTransform()
    {
        return this.transform;
    }

    /**
     * Sets the local matrix transformation.
     */
    public void setTransform(XpsMatrix value)
    {
        // Null or a matrix of this context is stored as given, so later changes to it show
        // through; a matrix from another context is deep-cloned first.
        this.transform = value == null || value.context == context ? value : value.<XpsMatrix>cloneFor(true, context);
    }

    /**
     * Returns the list of path figures.
     */
    public List<XpsPathFigure> getPathFigures()
    {
        // This is the live list, so figures added through it skip the context check that add and
        // insert make.
        return this.figures;
    }

    /**
     * Returns the number of path figures.
     */
    public int size()
    {
        return this.figures.size();
    }

    /**
     * Returns the path figure at the index.
     */
    public XpsPathFigure get(int index)
    {
        return this.figures.get(index);
    }

    /**
     * Adds a path figure; a figure of another document is copied first.
     */
    public XpsPathFigure add(XpsPathFigure figure)
    {
        // A geometry with no context keeps any figure as given. The stored figure may be a copy,
        // so callers should keep using the returned instance.
        XpsPathFigure f = (figure.context == context || context == null) ? figure : figure.<XpsPathFigure>cloneFor(true, context);
        this.figures.add(f);
        return f;
    }

    /**
     * Inserts a path figure at the index.
     */
    public XpsPathFigure insert(int index, XpsPathFigure figure)
    {
        XpsPathFigure f = (figure.context == context || context == null) ? figure : figure.<XpsPathFigure>cloneFor(true, context);
        this.figures.add(index, f);
        return f;
    }

    /**
     * Removes a path figure.
     */
    public XpsPathFigure remove(XpsPathFigure figure)
    {
        // Removes the first equal figure and returns the argument whether or not it was in the
        // list.
        this.figures.remove(figure);
        return figure;
    }

    /**
     * Removes the path figure at the index.
     */
    public XpsPathFigure removeAt(int index)
    {
        // Later figures shift down by one index.
        return this.figures.remove(index);
    }

    @Override
    public Iterator<XpsPathFigure> iterator()
    {
        // Iterates the live list, so changing the list during iteration fails as with any
        // ArrayList.
        return this.figures.iterator();
    }

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        // The copy belongs to the target resource manager and keeps the figure order; moveElements
        // is passed on to the transform and to each figure.
        XpsPathGeometry copy = new XpsPathGeometry(resourceManager);
        copy.fillRule = fillRule;
        copy.transform = copyValue(transform, moveElements, resourceManager);
        for (XpsPathFigure figure : figures)
        {
            copy.figures.add(figure.<XpsPathFigure>cloneFor(moveElements, resourceManager));
        }
        return copy;
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        // The return value of visitGeometry is not checked, so figures are visited whatever it
        // returns.
        visitor.visitGeometry(this);
        for (XpsPathFigure figure : figures)
        {
            figure.accept(visitor);
        }
        visitor.endGeometry(this);
    }
}
