/*
 * Base for XPS elements that keep an ordered list of child content elements with back-links to
 * their parent, plus factory methods that build geometry, brushes, colors and file-backed
 * resources. The public add, insert, detach and removeAt validate both sides and then delegate to
 * the unchecked helpers appendChild, addChildAt, removeChild and removeChildAt, which only
 * maintain the parent link and the list. A child that already has a parent, or belongs to another
 * resource manager, is not attached as is by add or insert; it is copied through copyTo. State
 * travels up and work travels down: applyState climbs to the root, while propagateFlag,
 * visitChildren and releaseChildren recurse into children.
 */
package com.aspose.xps;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.StringFormatter;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.InputStream;
import java.util.Iterator;

public abstract class XpsElement extends XpsObject implements Iterable<XpsContentElement>
{
    /**
     * Selects behaviour: 0, the default from the one-argument constructor, makes get reject every
     * index, and only 1 lets releaseChildren clear the child list.
     */
    private int elementType;
    /**
     * The helpers set each entry's parent to this element when adding and to null when removing.
     */
    private java.util.List<XpsContentElement> children = new java.util.ArrayList<XpsContentElement>();
    /**
     * Filled from the markup's Name attribute by readName; XpsElementLinkTarget uses it as the URI
     * fragment.
     */
    String name = StringFormatter.EMPTY;
    private XpsElement parent;

    XpsElement(XpsResourceManager context)
    {
        this(context, 0);
    }

    XpsElement(XpsResourceManager context, int elementType)
    {
        super(context);
        // Stores the resource manager in the inherited context field, which add and insert compare
        // with the child's context to choose between attaching and copying.
        this.context = context;
        this.elementType = elementType;
    }

    @Override
    void readName(XmlElement xml)
    {
        this.name = XpsGeometryParser.getStringProperty(xml, "Name");
        // The element is flagged only when its name is non-empty and the resource manager already
        // records it as a link target; applyState then carries the flag to every ancestor as well.
        if (!StringFormatter.isNullOrEmpty(this.name)
                && context.hasLinkTarget(this.name))
        {
            applyState(new FlaggedSegment(4, this));
        }
    }

    int getElementType()
    {
        return this.elementType;
    }

    /**
     * Returns 1 for elements whose children are read from markup (composite elements), 0 otherwise.
     */
    int getLoadMode()
    {
        // Returns the same field as getElementType.
        return this.elementType;
    }

    XpsElement getParent()
    {
        return parent;
    }

    void setParent(XpsElement value)
    {
        parent = value;
    }

    @Override
    void propagateFlag(boolean selfOnly)
    {
        // Forwards the call to every child, recursing through the subtree; nothing is set on this
        // element itself here.
        for (XpsElement child : children)
        {
            child.propagateFlag(selfOnly);
        }
    }

    @Override
    void applyState(XpsObjectRef ref)
    {
        // An unavailable reference stops here, so neither this element nor any ancestor sees it.
        if (!ref.isAvailable())
        {
            return;
        }

        // The recursion reaches the root before any super.applyState runs, so ancestors apply
        // first: for a chain A > B > C, calling on C applies on A, then B, then C.
        if (getParent() != null)
        {
            getParent().applyState(ref);
        }

        super.applyState(ref);
    }

    <T extends XpsContentElement> T add(T element)
    {
        checkValid();
        element.checkValid();
        // checkPageIndex is given the child count the list would have after the addition.
        context.checkPageIndex(children.size() + 1);
        // A parentless element from the same resource manager is attached itself; any other is
        // copied, moving its elements when the managers differ, and the copy is returned, so
        // callers must use the return value rather than the argument.
        if (element.getParent() == null
                && element.context == context)
        {
            appendChild(element);
            element.onAdded();
            return element;
        }
        else
        {
            // The element belongs elsewhere, so a copy is attached instead
            XpsContentElement copy = (XpsContentElement)element.copyTo(context != element.context, context, this, -1);
            copy.onAdded();
            return (T)copy;
        }
    }

    <T extends XpsContentElement> T appendChild(T element)
    {
        // Unchecked helper: no validity check, no onAdded call, and the element is not taken out
        // of a previous parent's list.
        element.setParent(this);
        children.add(element);
        return element;
    }

    <T extends XpsContentElement> T detach(T element)
    {
        this.checkValid();
        element.checkValid();
        // Flags propagate through the subtree while it still has its parent link.
        element.propagateFlag(false);
        this.removeChild(element);
        return element;
    }

    <T extends XpsContentElement> T removeChild(T element)
    {
        element.setParent((XpsElement)null);
        // Removes the first equal entry; if the element was not a child the list is unchanged, yet
        // its parent is still set to null.
        children.remove(element);
        return element;
    }

    <T extends XpsContentElement> T insert(int index, T element)
    {
        checkValid();
        element.checkValid();
        context.checkPageIndex(children.size() + 1);
        // Unlike get and removeAt, the index may equal the size: with 3 children, index 3 appends
        // at the end and index 4 throws.
        if (index < 0
                || index > children.size())
        {
            throw new IndexOutOfBoundsException(StringFormatter.concat(new String[]{"Index out of range: ", Integer.toString(index), "."}));
        }

        if (element.getParent() == null
                && element.context == context)
        {
            addChildAt(index, element);
            element.onAdded();
            return element;
        }
        else
        {
            // Same copy path as add, but the requested index is passed to copyTo.
            XpsContentElement copy = (XpsContentElement)element.copyTo(context != element.context, context, this, index);
            copy.onAdded();
            return (T)copy;
        }
    }

    <T extends XpsContentElement> T addChildAt(int index, T element)
    {
        element.setParent(this);
        children.add(index, element);
        return element;
    }

    XpsContentElement removeAt(int index)
    {
        this.checkValid();
        // Here the raw index goes to checkPageIndex, before the range check.
        context.checkPageIndex(index);
        // Valid range is 0 to size-1, reported with IllegalArgumentException where get and insert
        // throw IndexOutOfBoundsException.
        if (index < 0
                || index >= children.size())
        {
            throw new IllegalArgumentException(StringFormatter.concat(new String[]{"Index out of range: ", Int32Utils.toString(index), "."}));
        }

        XpsContentElement element = children.get(index);
        element.propagateFlag(false);
        removeChildAt(index, element);
        return element;
    }

    /**
     * The element argument only has its parent cleared; the entry removed is chosen by index, so
     * callers must pass the element stored at that index.
     */
    XpsContentElement removeChildAt(int index, XpsContentElement element)
    {
        element.setParent((XpsElement)null);
        children.remove(index);
        return element;
    }

    void addChildrenFrom(XpsElement parent)
    {
        copyChildren(parent, true);
    }

    void copyChildren(XpsElement parent, boolean moveElements)
    {
        for (XpsContentElement child : parent.children)
        {
            // Each source child goes to copyTo with this element as new parent and -1 as index,
            // while the loop walks the source's live list.
            child.copyTo(moveElements, context, this, -1);
        }
    }

    XpsCanvas createCanvas(XpsResourceManager resourceManager)
    {
        return new XpsCanvas(resourceManager);
    }

    XpsPath createPath(XpsResourceManager resourceManager, XpsPathGeometry geometry)
    {
        return new XpsPath(resourceManager, geometry);
    }

    XpsGlyphs createGlyphs(XpsResourceManager resourceManager, String s, float fontSize, XpsFontStyle fontStyle, float x, float y, String unicodeString)
    {
        return new XpsGlyphs(resourceManager, s, fontSize, fontStyle, x, y, unicodeString);
    }

    XpsGlyphs createGlyphs(XpsResourceManager resourceManager, XpsFont font, float fontsize, float x, float y, String unicodeString)
    {
        // The font is deduplicated by content in this element's own context, not the
        // resourceManager argument, before the glyphs are built.
        return new XpsGlyphs(resourceManager, XpsFileResource.getOrAddResource(XpsFont.class, context, font), fontsize, x, y, unicodeString);
    }

    XpsMatrix createMatrix(XpsResourceManager resourceManager, float eltm11, float eltm12, float eltm21, float eltm22, float eltmOffsetX, float eltmOffsetY)
    {
        return new XpsMatrix(resourceManager, eltm11, eltm12, eltm21, eltm22, eltmOffsetX, eltmOffsetY);
    }

    XpsPathGeometry createPathGeometry(XpsResourceManager resourceManager)
    {
        return new XpsPathGeometry(resourceManager);
    }

    XpsPathGeometry createPathGeometry(XpsResourceManager resourceManager, java.util.List<XpsPathFigure> figures)
    {
        return new XpsPathGeometry(resourceManager, figures);
    }

    XpsPathGeometry createPathGeometry(XpsResourceManager resourceManager, String pathString)
    {
        return new XpsPathGeometry(resourceManager, pathString);
    }

    XpsPathFigure createPathFigure(XpsResourceManager resourceManager, Point2D startPoint)
    {
        // Figures default to unfilled, while the arc and poly segment factories below default to
        // stroked.
        return createPathFigure(resourceManager, startPoint, false);
    }

    XpsPathFigure createPathFigure(XpsResourceManager resourceManager, Point2D startPoint, boolean filled)
    {
        return new XpsPathFigure(resourceManager, startPoint, filled);
    }

    XpsPathFigure createPathFigure(XpsResourceManager resourceManager, Point2D startPoint, java.util.List<XpsPathSegment> segments)
    {
        return createPathFigure(resourceManager, startPoint, segments, false);
    }

    XpsPathFigure createPathFigure(XpsResourceManager resourceManager, Point2D startPoint, java.util.List<XpsPathSegment> segments, boolean filled)
    {
        return new XpsPathFigure(resourceManager, startPoint, segments, filled);
    }

    XpsArcSegment createArcSegment(XpsResourceManager resourceManager, Point2D point, Dimension2D size, float rotationAngle, boolean isLargeArc, XpsSweepDirection sweepDirection)
    {
        return createArcSegment(resourceManager, point, size, rotationAngle, isLargeArc, sweepDirection, true);
    }

    XpsArcSegment createArcSegment(XpsResourceManager resourceManager, Point2D point, Dimension2D size, float rotationAngle, boolean isLargeArc, XpsSweepDirection sweepDirection, boolean isStroked)
    {
        return new XpsArcSegment(resourceManager, point, size, rotationAngle, isLargeArc, sweepDirection, isStroked);
    }

    XpsPolyLineSegment createPolyLineSegment(XpsResourceManager resourceManager, Point2D[] points)
    {
        return createPolyLineSegment(resourceManager, points, true);
    }

    XpsPolyLineSegment createPolyLineSegment(XpsResourceManager resourceManager, Point2D[] points, boolean isStroked)
    {
        return new XpsPolyLineSegment(resourceManager, points, isStroked);
    }

    XpsPolyBezierSegment createPolyBezierSegment(XpsResourceManager resourceManager, Point2D[] points)
    {
        return createPolyBezierSegment(resourceManager, points, true);
    }

    XpsPolyBezierSegment createPolyBezierSegment(XpsResourceManager resourceManager, Point2D[] points, boolean isStroked)
    {
        return new XpsPolyBezierSegment(resourceManager, points, isStroked);
    }

    XpsPolyQuadraticBezierSegment createPolyQuadraticBezierSegment(XpsResourceManager resourceManager, Point2D[] points)
    {
        return createPolyQuadraticBezierSegment(resourceManager, points, true);
    }

    XpsPolyQuadraticBezierSegment createPolyQuadraticBezierSegment(XpsResourceManager resourceManager, Point2D[] points, boolean isStroked)
    {
        return new XpsPolyQuadraticBezierSegment(resourceManager, points, isStroked);
    }

    XpsSolidColorBrush createSolidColorBrush(XpsResourceManager resourceManager, XpsColor color)
    {
        return new XpsSolidColorBrush(resourceManager, color);
    }

    XpsSolidColorBrush createSolidColorBrush(XpsResourceManager resourceManager, java.awt.Color color)
    {
        return new XpsSolidColorBrush(resourceManager, color);
    }

    XpsGradientStop createGradientStop(XpsResourceManager resourceManager, XpsColor color, float offset)
    {
        return new XpsGradientStop(resourceManager, color, offset);
    }

    XpsGradientStop createGradientStop(java.awt.Color color, float offset)
    {
        return new XpsGradientStop(color, offset);
    }

    XpsLinearGradientBrush createLinearGradientBrush(XpsResourceManager resourceManager, java.util.List<XpsGradientStop> gradientStops, Point2D startPoint, Point2D endPoint)
    {
        return new XpsLinearGradientBrush(resourceManager, gradientStops, startPoint, endPoint);
    }

    XpsLinearGradientBrush createLinearGradientBrush(XpsResourceManager resourceManager, Point2D startPoint, Point2D endPoint)
    {
        return new XpsLinearGradientBrush(resourceManager, startPoint, endPoint);
    }

    XpsRadialGradientBrush createRadialGradientBrush(XpsResourceManager resourceManager, java.util.List<XpsGradientStop> gradientStops, Point2D center, Point2D origin, float radiusX, float radiusY)
    {
        return new XpsRadialGradientBrush(resourceManager, gradientStops, center, origin, radiusX, radiusY);
    }

    XpsRadialGradientBrush createRadialGradientBrush(XpsResourceManager resourceManager, Point2D center, Point2D origin, float radiusX, float radiusY)
    {
        return new XpsRadialGradientBrush(resourceManager, center, origin, radiusX, radiusY);
    }

    XpsVisualBrush createVisualBrush(XpsResourceManager resourceManager, XpsContentElement visual, Rectangle2D viewOutput, Rectangle2D viewOutbox)
    {
        return new XpsVisualBrush(resourceManager, visual, viewOutput, viewOutbox);
    }

    XpsImageBrush createImageBrush(XpsResourceManager resourceManager, XpsImage source, Rectangle2D viewOutput, Rectangle2D viewOutbox)
    {
        // Deduplicated in this element's context like the font in createGlyphs; the string
        // overload instead loads through resourceManager.
        return new XpsImageBrush(resourceManager, XpsFileResource.getOrAddResource(XpsImage.class, context, source), viewOutput, viewOutbox);
    }

    XpsImageBrush createImageBrush(XpsResourceManager resourceManager, String source, Rectangle2D viewOutput, Rectangle2D viewOutbox)
    {
        return new XpsImageBrush(resourceManager, XpsImage.load(resourceManager, source), viewOutput, viewOutbox);
    }

    XpsColor createColor(java.awt.Color value)
    {
        return new XpsRgbColor(value);
    }

    XpsColor createColor(int r, int g, int b, int alpha)
    {
        return new XpsRgbColor(r, g, b, alpha);
    }

    XpsColor createColor(int r, int g, int b)
    {
        return new XpsRgbColor(r, g, b);
    }

    XpsColor createColor(float r, float g, float b, float alpha)
    {
        return new XpsRgbColor(r, g, b, alpha);
    }

    XpsColor createColor(float r, float g, float b)
    {
        return new XpsRgbColor(r, g, b);
    }

    XpsColor createIccColor(XpsResourceManager resourceManager, String profileFileName, float... iccColorComponent)
    {
        return new XpsIccBasedColor(XpsIccProfile.load(resourceManager, profileFileName), iccColorComponent);
    }

    XpsColor createIccColor(XpsResourceManager resourceManager, XpsIccProfile profile, float... iccColorComponent)
    {
        // This profile is deduplicated in the resourceManager argument rather than in this
        // element's context.
        return new XpsIccBasedColor(XpsFileResource.getOrAddResource(XpsIccProfile.class, resourceManager, profile), iccColorComponent);
    }

    XpsImage createImage(XpsResourceManager resourceManager, String filename)
    {
        return XpsImage.load(resourceManager, filename);
    }

    XpsImage createImage(XpsResourceManager resourceManager, InputStream stream)
    {
        return XpsImage.load(resourceManager, stream, StringFormatter.EMPTY, true);
    }

    XpsIccProfile createIccProfile(XpsResourceManager resourceManager, String filename)
    {
        return XpsIccProfile.load(resourceManager, filename);
    }

    XpsIccProfile createIccProfile(XpsResourceManager resourceManager, InputStream stream)
    {
        return XpsIccProfile.load(resourceManager, stream, true);
    }

    XpsFont createFont(XpsResourceManager resourceManager, String source, XpsFontStyle fontStyle)
    {
        return XpsFont.load(resourceManager, source, fontStyle);
    }

    XpsFont createFont(XpsResourceManager resourceManager, InputStream stream)
    {
        return XpsFont.load(resourceManager, stream, StringFormatter.EMPTY, true);
    }

    /**
     * add, insert and copyChildren pass the target parent and index here and do not attach the
     * result themselves; -1 is passed when no index is given.
     */
    abstract XpsElement copyTo(boolean moveElements, XpsResourceManager resourceManager, XpsElement newParent, int newIndex);

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        // Elements are copied through copyTo; this generic object copy path always throws.
        throw new UnsupportedOperationException("Operation not supported for an XPS element.");
    }

    void forEachItem(XpsElementHandler process, XmlElement items)
    {
        // Items are handed to the handler one by one, each together with this element, in the
        // XmlElement's iteration order.
        Iterator iterator = items.iterator();
        while (iterator.hasNext())
        {
            // Each item must be an XmlNode, or the cast throws ClassCastException.
            process.handle(this, (XmlNode)iterator.next());
        }
    }

    @Override
    void visitChildren(XpsVisitor visitor)
    {
        // Only recurses; the visitor is not applied to this element in this method.
        for (XpsElement child : children)
        {
            child.visitChildren(visitor);
        }
    }

    @Override
    void release(XpsVisitor visitor)
    {
        super.release(visitor);
    }

    public XpsContentElement get(int index)
    {
        // Simple elements reject every index before any other check; composite access then checks
        // validity and passes index+1 to checkPageIndex.
        if (elementType == 0)
        {
            throw new IllegalArgumentException("Simple element has no children.");
        }

        this.checkValid();
        context.checkPageIndex(index + 1);
        // With 2 children, index 2 or -1 throws IndexOutOfBoundsException.
        if (index < 0
                || index >= children.size())
        {
            throw new IndexOutOfBoundsException("Index out of range: " + index + ".");
        }
        return children.get(index);
    }

    public int size()
    {
        // Unlike iterator, size checks validity first.
        this.checkValid();
        return children.size();
    }

    @Override
    public Iterator<XpsContentElement> iterator()
    {
        // Returns the live list's own iterator: adding or removing children while iterating raises
        // ConcurrentModificationException, and its remove does not clear the child's parent.
        return children.iterator();
    }

    @Override
    void releaseChildren()
    {
        // The superclass release runs first, whatever the element type.
        super.releaseChildren();
        // Only type 1 tears down its child list; other types keep their children.
        if (this.elementType != 1)
        {
            return;
        }

        for (XpsContentElement child : children)
        {
            // Each subtree is released depth first, then unlinked from this element.
            child.releaseChildren();
            child.setParent((XpsElement)null);
        }

        // Clearing after the loop rather than inside it avoids ConcurrentModificationException
        // from the for-each.
        children.clear();
    }
}
