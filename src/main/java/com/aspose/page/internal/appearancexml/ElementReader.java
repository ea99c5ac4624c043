/*
 * Builds a tree of Element2 objects from a stream of start, text and end events, and gives element
 * codecs typed readers for the attributes and children of the element they decode. pushElement,
 * addText and popElement keep a stack of ApsNode; on popElement a node that has a codec is decoded
 * by that codec, which calls back into this reader, and the result becomes an entry of the parent
 * node or the root. A node without a codec is kept as a raw child of its parent, and the compound
 * getters later read it through findElement. Getters read from the node of
 * SessionContext.current() when there is one, and otherwise from currentElement. The compound
 * getters wrap the found child in a new SessionContext and dispose it in a finally block, so the
 * simple getters they call read that child. Results come back through one-element out arrays
 * together with a boolean found flag, and fonts and path resources are cached for the life of the
 * reader.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.DecimalFormatter;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.BooleanHelper;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.raster.Point;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.TextStyle;
import com.aspose.page.internal.lineend.LineJoin;
import com.aspose.page.internal.lineend.LineCap;
import com.aspose.page.internal.lineend.DashCap;
import com.aspose.page.internal.lineend.DashStyle;
import com.aspose.page.internal.blend.GraphicsPath;
import com.aspose.page.internal.blend.PageJumpType;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.ElementGroup;
import com.aspose.page.internal.blend.PageLink;
import com.aspose.page.internal.blend.ListField;
import com.aspose.page.internal.raster.ImageSource;
import com.aspose.page.internal.blend.PathData;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.StringAlignment;
import com.aspose.page.internal.units.ColorStop;
import com.aspose.page.internal.units.FontStyle;
import com.aspose.page.internal.imaging.CropBox;
import com.aspose.page.internal.imaging.ColorRange;
import com.aspose.page.internal.font3.NumberFormatter;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.font.FontSource2;
import com.aspose.page.internal.fonts.FontLoader;
import com.aspose.page.internal.fontsearch.FontManager;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.aps.ApsNode;
import com.aspose.page.internal.aps.AttributeMap;
import com.aspose.page.internal.aps.SessionContext;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Event-driven element builder and attribute reader; the culture used for number parsing and
 * getResourceStore are inherited, not declared here.
 */
public class ElementReader extends SaverBase implements Disposable
{
    /**
     * Open nodes from the outermost down to the innermost; after a push its top is the same object
     * as currentElement.
     */
    private Stack<ApsNode> elementStack = new Stack<ApsNode>();
    /**
     * Fonts keyed by computeKey, with ResourceId mixed in for embedded fonts, so the same font
     * description yields the same DrFont instance; emptied by dispose.
     */
    private final Map<Integer, DrFont> fontCache = new HashMap<Integer, DrFont>();
    /**
     * Parsed paths keyed by resource id and shared across all elements read by this instance;
     * dispose does not empty it.
     */
    private Map<Integer, GraphicsPath> resourceCache = new HashMap<Integer, GraphicsPath>();
    /**
     * Innermost open node, which receives addText and is the attribute source when no
     * SessionContext is current; it becomes null once the root has been popped.
     */
    private ApsNode currentElement;
    /**
     * Element produced by the codec of the outermost node; it stays null if that node had no
     * codec.
     */
    private Element2 rootElement;

    /**
     * Opens a node that popElement will hand to codec.readElement once all its children have been
     * read.
     */
    public void pushElement(String name, AttributeMap attributes, ElementCodec codec)
    {
        currentElement = new ApsNode(name, codec, attributes);
        elementStack.push(currentElement);
    }

    /**
     * Opens a node with no codec; when popped it is kept as a raw child of its parent instead of
     * being decoded.
     */
    public void pushElement(String name, AttributeMap attributes)
    {
        currentElement = new ApsNode(name, attributes);
        elementStack.push(currentElement);
    }

    /**
     * Closes the innermost node, so calls must pair with the pushes; popping with nothing open
     * throws from Stack.pop.
     */
    public void popElement()
    {
        ApsNode parent = null;
        // currentElement still refers to the node just popped, and the new top, if any, becomes
        // its parent.
        elementStack.pop();
        if (elementStack.size() != 0)
        	parent = elementStack.peek();
        // Decoded children were already filed on this node as entries, so readElement can reach
        // them through findChildNode, getClipPath or getImageSource while it runs.
        if (currentElement.hasSource())
        {
            Element2 element = currentElement.getSource().readElement(this);
            if (currentElement.hasEntries())
            {
                // Only an ElementGroup result takes the entries as children, in their stored
                // order; for any other element type they are not attached to the result.
                ElementGroup group = CastHelper.tryCast(element, ElementGroup.class);
                if (group != null)
                    for (Element2 child : currentElement.getEntries())
                        group.addChild(child);

            }

            // The decoded element is filed under the node's name, where the parent's own codec
            // later finds it through getEntry; with no parent it becomes the document root.
            if (parent != null) parent.addEntry(currentElement.getName(), element);
            else rootElement = element;
        }
        else if (parent != null) parent.addChild(currentElement);

        // Restores the parent as the target of later text and attribute reads; after the outermost
        // pop this is null.
        currentElement = parent;
    }

    /**
     * Text that arrives with no open node is dropped.
     */
    public void addText(String text)
    {
    	if (currentElement != null) currentElement.setValue(text);
    }

    public Element2 getRootElement()
    {
        return rootElement;
    }

    /**
     * Reads a named attribute and parses it with the inherited culture; a missing attribute writes
     * 0 and returns false, so 0 alone cannot tell absent from present.
     */
    public boolean getFloat(String name, float[] valueOut)
    {
        String[] val = {null};
        boolean gotVal = getString(name, val);
        String raw = val[0];
        if (gotVal)
        {
            valueOut[0] = FloatHelper.parse(raw, this.culture);
            return true;
        }
        else
        {
            valueOut[0] = 0;
            return false;
        }
    }

    /**
     * Same contract as getFloat, but parses a double through DecimalFormatter.
     */
    public boolean getDouble(String name, double[] valueOut)
    {
        String[] val = {null};
        boolean gotVal = getString(name, val);
        String raw = val[0];
        if (gotVal)
        {
            valueOut[0] = DecimalFormatter.parse(raw, this.culture);
            return true;
        }
        else
        {
            valueOut[0] = 0;
            return false;
        }
    }

    /**
     * Same contract as getFloat, parsing an int with the culture; a missing attribute writes 0.
     */
    public boolean getInt(String name, int[] valueOut)
    {
        String[] val = {null};
        boolean gotVal = getString(name, val);
        String raw = val[0];
        if (gotVal)
        {
            valueOut[0] = Int32Utils.parse(raw, this.culture);
            return true;
        }
        else
        {
            valueOut[0] = 0;
            return false;
        }
    }

    /**
     * Same contract as getFloat; a missing attribute writes false.
     */
    public boolean getBoolean(String name, boolean[] valueOut)
    {
        String[] val = {null};
        boolean gotVal = getString(name, val);
        String raw = val[0];
        if (gotVal)
        {
            valueOut[0] = BooleanHelper.parse(raw);
            return true;
        }
        else
        {
            valueOut[0] = false;
            return false;
        }
    }

    /**
     * Unlike the other scalar getters, a missing attribute leaves valueOut untouched, so a value
     * preloaded by the caller survives; getFont relies on this for Capitals.
     */
    public boolean getEnumInt(String name, int[] valueOut, Class<? extends Object> enumType)
    {
        String[] text = {null};
        boolean gotVal = getString(name, text);
        String raw = text[0];
        if (gotVal)
        {
            try
            {
                // The text is tried first as an enum name; if that throws, it is parsed as a
                // decimal integer, and if both fail the NumberFormatException from
                // Integer.parseInt reaches the caller.
                valueOut[0] = (int)EnumBase.parse(enumType,raw);
            }
            catch (Exception ex)
            {
                // not an enum name, fall back to the numeric value
                valueOut[0] = Integer.parseInt(raw);
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Splits the attribute at spaces and parses each part with the culture; for example "1 2.5 3"
     * gives {1, 2.5, 3}.
     */
    public boolean getFloatArray(String name, float[][] valuesOut)
    {
        String[] text = {null};
        boolean gotVal = getString(name, text);
        String raw = text[0];
        if (gotVal)
        {
            String[] parts = StringFormatter.split(raw, ' ');
            valuesOut[0] = new float[parts.length];
            for (int index = 0; index < parts.length; index++)
            {
                valuesOut[0][index] = FloatHelper.parse(parts[index], this.culture);
            }

            return true;
        }
        else
        {
            valuesOut[0] = null;
            return false;
        }
    }

    /**
     * Needs at least six space-separated numbers, passed to AffineMatrix in the order they appear;
     * fewer parts throw an index exception, and extra parts are ignored.
     */
    public boolean getMatrix(String name, AffineMatrix[] matrixOut)
    {
        String[] text = {null};
        boolean gotVal = getString(name, text);
        String raw = text[0];
        if (gotVal)
        {
            String[] parts = StringFormatter.split(raw, ' ');
            matrixOut[0] = new AffineMatrix(FloatHelper.parse(parts[0], this.culture),
                FloatHelper.parse(parts[1], this.culture),
                FloatHelper.parse(parts[2], this.culture),
                FloatHelper.parse(parts[3], this.culture),
                FloatHelper.parse(parts[4], this.culture),
                FloatHelper.parse(parts[5], this.culture));
            return true;
        }
        else
        {
            matrixOut[0] = null;
            return false;
        }
    }

    public boolean getColor(String name, Color2[] colorOut)
    {
        String[] text = {null};
        boolean gotVal = getString(name, text);
        String raw = text[0];
        if (gotVal)
        {
            // skip the leading marker character before the hex digits
            int argb = NumberFormatter.parseHex(StringFormatter.substring(raw, 1));
            // The parsed int goes straight into Color2 as its packed ARGB value.
            colorOut[0] = new Color2(argb);
            return true;
        }
        else
        {
            colorOut[0] = null;
            return false;
        }
    }

    /**
     * Reads the named child's sub-elements in order, taking the Value color attribute of each; a
     * sub-element without Value is skipped, and a child with no sub-elements gives an empty array
     * with a true result.
     */
    public boolean getColorArray(String name, Color2[][] colorsOut)
    {
        ApsNode[] node = {null};
        boolean gotNode = findElement(name, node);
        ApsNode elementNode = node[0];
        if (gotNode)
        {
            // While this context is active, getColor below reads the attributes of each
            // sub-element rather than those of the current element.
            final SessionContext disposable = new SessionContext(elementNode);
            try
            {
                List<Color2> linked = new LinkedList<Color2>();
                for (ApsNode child : disposable.getNode().getChildren())
                {
                    final Disposable disp = new SessionContext(child);
                    try
                    {
                        Color2[] color = {null};
                        boolean gotColor = getColor("Value", color);
                        Color2 rawColor = color[0];
                        if (gotColor)
                            linked.add(rawColor);
                    }
                    finally
                    {
                        if (disp != null) disp.dispose();
                    }
                }

                colorsOut[0] = linked.toArray(new Color2[0]);
                return true;
            }
            finally
            {
                if (disposable != null) disposable.dispose();
            }
        }
        else
        {
            colorsOut[0] = null;
            return false;
        }
    }

    /**
     * Each sub-element of the named child becomes a stop only if it has both a Color and a
     * Position attribute, and stops keep document order.
     */
    public boolean getGradientStops(String name, ColorStop[][] gradientStops)
    {
        ApsNode[] node = {null};
        boolean gotNode = findElement(name, node);
        ApsNode elementNode = node[0];
        if (gotNode)
        {
            final SessionContext disposable = new SessionContext(elementNode);
            try
            {
                List<ColorStop> colorStopList = new LinkedList<ColorStop>();
                for (ApsNode child : disposable.getNode().getChildren())
                {
                    final Disposable disp = new SessionContext(child);
                    try
                    {
                        Color2 stopColor = null;
                        float stopPos = 0;
                        Color2[] tempStopColor = {stopColor};
                        float[] tempStopPos = {stopPos};
                        // Because of the short-circuit, Position is not read when Color is
                        // missing, and that sub-element is skipped.
                        boolean gotStop = getColor("Color", tempStopColor) && getFloat("Position", tempStopPos);
                        stopColor = tempStopColor[0];
                        stopPos = tempStopPos[0];
                        if (gotStop)
                        	colorStopList.add(new ColorStop(stopColor, stopPos));
                    }
                    finally
                    {
                        if (disp != null) disp.dispose();
                    }
                }

                gradientStops[0] = colorStopList.toArray(new ColorStop[0]);
                return true;
            }
            finally
            {
                if (disposable != null) disposable.dispose();
            }
        }
        else
        {
            gradientStops[0] = null;
            return false;
        }
    }

    /**
     * Reads an attribute from the active context node if one exists, otherwise from
     * currentElement, which then must not be null.
     */
    public boolean getString(String name, String[] valueOut)
    {
        if (SessionContext.current() == null)
        {
            // The attribute map of currentElement is tested with contains, so an attribute that is
            // present keeps whatever value lookupValue returns.
            if (currentElement.getAttributes().contains(name))
            {
                valueOut[0] = currentElement.getAttributes().lookupValue(name);
                return true;
            }
            else
            {
                valueOut[0] = null;
                return false;
            }
        }
        else
        {
            ApsNode elementNode = SessionContext.current().getNode();
            if (elementNode.hasAttributes())
            {
                // On a context node a null from getAttribute is what marks the attribute as
                // missing.
                valueOut[0] = elementNode.getAttribute(name);
                return valueOut[0] != null;
            }
            else
            {
                valueOut[0] = null;
                return false;
            }
        }
    }

    /**
     * Despite reading a string, this looks for a child element rather than an attribute and
     * returns its text, using the empty string when the child has no text.
     */
    public boolean getStringOrDefault(String name, String[] valueOut)
    {
        ApsNode[] elementNode = {null};
        boolean gotNode = findElement(name, elementNode);
        ApsNode rawElementNode = elementNode[0];
        if (gotNode)
        {
            valueOut[0] = rawElementNode.getValue() != null ? rawElementNode.getValue() : StringFormatter.EMPTY;
            return true;
        }
        else
        {
            valueOut[0] = null;
            return false;
        }
    }

    /**
     * Needs an active SessionContext and returns the text of its node; getStringList uses it for
     * each item.
     */
    public String getCurrentText()
    {
        return SessionContext.current().getNode().getValue();
    }

    /**
     * Reads X and Y from the named child element; on failure it copies the empty point into the
     * object already held in valueOut[0], which therefore must not be null.
     */
    public boolean getPoint(String name, PointF[] valueOut)
    {
        ApsNode[] pointNode = {null};
        boolean gotNode = findElement(name, pointNode);
        ApsNode rawPointNode = pointNode[0];
        if (gotNode)
        {
            final Disposable disp = new SessionContext(rawPointNode);
            try
            {
                return readPoint(valueOut);
            }
            finally
            {
                if (disp != null) disp.dispose();
            }
        }
        else
        {
            Point.toPointF(Point.EMPTY).copyTo(valueOut[0]);
            return false;
        }
    }

    /**
     * Reads Width and Height from the named child element; on failure it copies the empty size
     * into valueOut[0], which must not be null.
     */
    public boolean getSize(String name, SizeF[] valueOut)
    {
        ApsNode[] pointNode = {null};
        boolean gotNode = findElement(name, pointNode);
        ApsNode rawPointNode = pointNode[0];
        if (gotNode)
        {
            final Disposable disp = new SessionContext(rawPointNode);
            try
            {
                return readSize(valueOut);
            }
            finally
            {
                if (disp != null) disp.dispose();
            }
        }
        else
        {
            SizeF.EMPTY.copyTo(valueOut[0]);
            return false;
        }
    }

    /**
     * Reads X and Y from the node of the current context; both are needed, and the object already
     * in valueOut[0] is overwritten with the empty point otherwise.
     */
    public boolean readPoint(PointF[] valueOut)
    {
        float x = 0;
        float y = 0;
        float[] xi = {x};
        float[] yi = {y};
        boolean gotPoint = getFloat("X", xi) && getFloat("Y", yi);
        x = xi[0];
        y = yi[0];
        if (gotPoint)
        {
            valueOut[0] = new PointF(x, y);
            return true;
        }
        else
        {
            PointF.EMPTY.copyTo(valueOut[0]);
            return false;
        }
    }

    /**
     * Reads Width and Height from the current context node, with the same all-or-nothing rule as
     * readPoint.
     */
    public boolean readSize(SizeF[] valueOut)
    {
        float w = 0;
        float h = 0;
        float[] wi = {w};
        float[] hi = {h};
        boolean gotSize = getFloat("Width", wi) && getFloat("Height", hi);
        w = wi[0];
        h = hi[0];
        if (gotSize)
        {
            valueOut[0] = new SizeF(w, h);
            return true;
        }
        else
        {
            SizeF.EMPTY.copyTo(valueOut[0]);
            return false;
        }
    }

    /**
     * Reads X, Y, Width and Height from the named child, with Y taken as the bottom edge; any
     * missing value, or a missing child, copies the empty rectangle into rectOut[0] and returns
     * false.
     */
    public boolean getRectangle(String name, PdfRectangle[] rectOut)
    {
        ApsNode[] node = {null};
        boolean elementFound = findElement(name, node);
        ApsNode rawNode = node[0];
        if (elementFound)
        {
            final Disposable disposable = new SessionContext(rawNode);
            try
            {
                float left = 0;
                float bottom = 0;
                float width = 0;
                float height = 0;
                float[] li = {left};
                float[] bi = {bottom};
                float[] wi = {width};
                float[] hi = {height};
                boolean gotRect = getFloat("X", li)
                    && getFloat("Y", bi)
                    && getFloat("Width", wi)
                    && getFloat("Height", hi);
                left = li[0];
                bottom = bi[0];
                width = wi[0];
                height = hi[0];
                if (gotRect)
                {
                    // Returning here still runs the finally block, so the context is disposed
                    // before the caller resumes.
                    rectOut[0] = new PdfRectangle(left, bottom, width, height);
                    return true;
                }
            }
            finally
            {
                if (disposable != null) disposable.dispose();
            }
        }

        PdfRectangle.EMPTY.copyTo(rectOut[0]);
        return false;
    }

    /**
     * A link needs an ActiveRect child and a JumpType attribute, and the target is then chosen in
     * priority order: Page, then Target, then the jump type itself.
     */
    public boolean getAction(String name, PageLink[] actionOut)
    {
        actionOut[0] = null;
        ApsNode[] node = {null};
        boolean elementFound = findElement(name, node);
        ApsNode rawNode = node[0];
        if (elementFound)
        {
            final Disposable disposable = new SessionContext(rawNode);
            try
            {
                // A real rectangle is passed in so that getRectangle has an object to copy the
                // empty value into if ActiveRect is missing.
                PdfRectangle r = new PdfRectangle();
                PdfRectangle[] ri = {r};
                boolean isNull = !getRectangle("ActiveRect", ri);
                r = ri[0];
                if (isNull) return false;
                int jump = 0;
                int[] ti = {jump};
                boolean found = getEnumInt("JumpType", ti, PageJumpType.class);
                jump = ti[0];
                if (!found) return false;
                int page = 0;
                int[] pi = {page};
                found = getInt("Page", pi);
                page = pi[0];
                // With both Page="3" and a Target present, the link goes to page 3 and Target is
                // never read.
                if (found)
                {
                    actionOut[0] = new PageLink(r.copy(), page);
                    return true;
                }

                String target = null;
                String[] si = {target};
                found = getString("Target", si);
                target = si[0];
                if (found)
                {
                    actionOut[0] = new PageLink(r.copy(), target);
                    return true;
                }

                // With neither Page nor Target, the link carries the parsed jump type boxed as an
                // Integer.
                actionOut[0] = new PageLink(r.copy(), Integer.valueOf(jump));
                return true;
            }
            finally
            {
                if (disposable != null) disposable.dispose();
            }
        }

        return false;
    }

    /**
     * A list field needs an origin point, a name attribute, items and values string lists and a
     * defaultValue int; the first missing part returns false with aField[0] left null.
     */
    public boolean getField(String name, ListField[] aField)
    {
        aField[0] = null;
        ApsNode[] node = {null};
        boolean elementFound = findElement(name, node);
        ApsNode rawNode = node[0];
        if (!elementFound) return false;
        final Disposable disposable = new SessionContext(rawNode);
        try
        {
            // Preallocated because getPoint copies into the held object when origin is missing.
            PointF r = new PointF();
            PointF[] ri = {r};
            boolean isNull = !getPoint("origin", ri);
            r = ri[0];
            if (isNull) return false;
            String fieldName = null;
            String[] nameHolder = {fieldName};
            isNull = !getString("name", nameHolder);
			fieldName = nameHolder[0];
            if (isNull) return false;
            // Each list starts empty, so a field's items and values contain only what
            // getStringList appends from its children.
            ObjectList<String> items = new ObjectList<String>();

            if (!getStringList("items", items)) return false;
            ObjectList<String> values = new ObjectList<String>();
            if (!getStringList("values", values)) return false;
            int defaultValue = 0;
            int[] defaultValueHolder = {defaultValue};
            isNull = !getInt("defaultValue", defaultValueHolder);
            defaultValue = defaultValueHolder[0];
            if (isNull) return false;
            aField[0] = new ListField(r.copy(), fieldName, items, values, defaultValue);
            return true;
        }
        finally
        {
            if (disposable != null) disposable.dispose();
        }
    }

    /**
     * All four crop edges must be present; they are parsed as doubles and narrowed to float in
     * left, right, top, bottom order, and any gap leaves aBox[0] null.
     */
    public boolean getCropBox(String name, CropBox[] aBox)
    {
        aBox[0] = null;
        ApsNode[] node = {null};
        boolean elementFound = findElement(name, node);
        ApsNode rawNode = node[0];
        if (elementFound)
        {
            final Disposable disposable = new SessionContext(rawNode);
            try
            {
                double left = 0;
                double right = 0;
                double top = 0;
                double bottom = 0;
                double[] li = {left};
                double[] ri = {right};
                double[] ti = {top};
                double[] bi = {bottom};
                boolean gotRect = getDouble("CropLeft", li)
                        && getDouble("CropRight", ri)
                        && getDouble("CropTop", ti)
                        && getDouble("CropBottom", bi);
                left = li[0];
                right = ri[0];
                top = ti[0];
                bottom = bi[0];
                if (gotRect)
                {
                    aBox[0] = new CropBox((float) left, (float) right, (float) top, (float) bottom);
                    return true;
                }
            }
            finally
            {
                if (disposable != null) disposable.dispose();
            }
        }

        return false;
    }

    /**
     * Both HighColor and LowColor are needed; note that the ColorRange constructor takes the low
     * color first.
     */
    public boolean getColorRange(String name, ColorRange[] rangeOut)
    {
        rangeOut[0] = null;
        ApsNode[] node = {null};
        boolean elementFound = findElement(name, node);
        ApsNode rawNode = node[0];
        if (elementFound)
        {
            final Disposable disposable = new SessionContext(rawNode);
            try
            {
                Color2 high = null;
                Color2 low = null;
                Color2[] hi = {high};
                Color2[] lo = {low};
                boolean gotRange = getColor("HighColor", hi) && getColor("LowColor", lo);
                high = hi[0];
                low = lo[0];
                if (gotRange)
                {
                    rangeOut[0] = new ColorRange(low, high);
                    return true;
                }
            }
            finally
            {
                if (disposable != null) disposable.dispose();
            }
        }

        return false;
    }

    /**
     * Reads the ResourceId attribute of the named child and returns the matching bytes from the
     * inherited resource store; a missing child or id writes null and returns false.
     */
    public boolean getResourceBytes(String name, byte[][] valueOut)
    {
        ApsNode[] node = {null};
        boolean elementFound = findElement(name, node);
        ApsNode rawNode = node[0];
        if (elementFound)
        {
            final Disposable disposable = new SessionContext(rawNode);
            try
            {
                int resourceId = 0;
                int[] ri = {resourceId};
                boolean foundResource = getInt("ResourceId", ri);
                resourceId = ri[0];
                if (foundResource)
                {
                    valueOut[0] = getResourceStore().getResource(resourceId);
                    return true;
                }
            }
            finally
            {
                if (disposable != null) disposable.dispose();
            }
        }

        valueOut[0] = null;
        return false;
    }

    /**
     * Appends the text of each sub-element of the named child, in order, to the caller's list
     * without clearing it first; a child with no sub-elements still returns true.
     */
    public boolean getStringList(String name, ObjectList<String> list)
    {
        ApsNode[] node = {null};
        boolean elementFound = findElement(name, node);
        ApsNode rawNode = node[0];
        if (elementFound)
        {
            final SessionContext disposable = new SessionContext(rawNode);
            try
            {
                for (ApsNode item : disposable.getNode().getChildren())
                {
                    final Disposable disp = new SessionContext(item);
                    try
                    {
                        // getCurrentText reads the context opened just above, which is the item,
                        // not the list element.
                        list.add(this.getCurrentText());
                    }
                    finally
                    {
                        if (disp != null) disp.dispose();
                    }
                }
                return true;
            }
            finally
            {
                if (disposable != null) disposable.dispose();
            }
        }

        list = null;
        return false;
    }

    /**
     * Replaces each path by a cached instance or loads it from the resource store.
     */
    public void resolveReferences(PathData path)
    {
        // A PathData without a path array is left as it is.
        if (path.getPaths() == null) return;
        for (int index = 0; index < path.getPaths().length; index++)
        {
            if (resourceCache.containsKey(path.getPaths()[index].getResourceId()))
            {
                // The array slot is replaced by the cached object, so every reference to one
                // resource id ends up sharing a single GraphicsPath.
                path.getPaths()[index] = resourceCache.get(path.getPaths()[index].getResourceId());
            }
            else
            {
                // On a cache miss the resource bytes are parsed little-endian into the placeholder
                // path already in the slot, and the reader is disposed even if read throws.
                final LittleEndianReader reader = new LittleEndianReader(new ByteStream(
                    getResourceStore().getResource(path.getPaths()[index].getResourceId())));
                try
                {
                    path.getPaths()[index].read(reader);
                }
                finally
                {
                    if (reader != null) reader.dispose();
                }

                // The parsed path is cached so that later references to the same id take the
                // branch above and are not read again.
                if (!resourceCache.containsKey(path.getPaths()[index].getResourceId()))
                {
                    resourceCache.put(path.getPaths()[index].getResourceId(), path.getPaths()[index]);
                }
            }
        }
    }

    /**
     * Fills the caller's map from sub-elements that carry both Name and Value attributes; a
     * repeated Name overwrites the earlier value, and entries already in the map are kept.
     */
    public boolean getNameValueMap(String name, Map<String, String> map)
    {
        ApsNode[] node = {null};
        boolean elementFound = findElement(name, node);
        ApsNode rawNode = node[0];
        if (elementFound)
        {
            final SessionContext disposable = new SessionContext(rawNode);
            try
            {
                for (ApsNode item : disposable.getNode().getChildren())
                {
                    final Disposable disp = new SessionContext(item);
                    try
                    {
                        String key = null;
                        String val = null;
                        String[] ki = {key};
                        String[] vi = {val};
                        boolean result = getString("Name", ki) && getString("Value", vi);
                        key = ki[0];
                        val = vi[0];
                        if (result)
                            map.put(key, val);
                    }
                    finally
                    {
                        if (disp != null) disp.dispose();
                    }
                }
                return true;
            }
            finally
            {
                if (disposable != null) disposable.dispose();
            }
        }
        map = null;
        return false;
    }

    /**
     * The brush is decoded by a BrushReader that reads back through this instance while the named
     * child is the current context.
     */
    public boolean getBrush(String name, AbstractBrush[] outBrush)
    {
        ApsNode[] node = {null};
        boolean elementFound = findElement(name, node);
        ApsNode rawNode = node[0];
        if (elementFound)
        {
            final Disposable disp = new SessionContext(rawNode);
            try
            {
                BrushReader reader = new BrushReader(this);
                return reader.read(outBrush);
            }
            finally
            {
                if (disp != null) disp.dispose();
            }
        }
        else
        {
            outBrush[0] = null;
            return false;
        }
    }

    /**
     * Builds a pen from the named child: it starts from a default-colored Pen and changes only the
     * properties whose attributes are present, so a child with no attributes still returns true.
     */
    public boolean getPen(String name, Pen[] penOut)
    {
        ApsNode node = null;
        penOut[0] = null;
        ApsNode[] ni = {node};
        boolean elementFound = findElement(name, ni);
        node = ni[0];
        if (elementFound)
        {
            final Disposable disp = new SessionContext(node);
            try
            {
                penOut[0] = new Pen(Color2.DEFAULT_COLOR);
                int intEnum = 3;
                int[] ei = {intEnum};
                boolean found = getEnumInt("Alignment", ei, StringAlignment.class);
                intEnum = ei[0];
                if (found)
                    penOut[0].setAlignment(intEnum);
                float[] fEnum = null;
                float[][] fi = {fEnum};
                found = getFloatArray("CompoundArray", fi);
                fEnum = fi[0];
                if (found)
                    penOut[0].setCompoundArray(fEnum);
                intEnum = 0;
                // Each holder is reset before the next lookup, so a value left from the previous
                // attribute cannot leak into the next one.
                ei[0] = intEnum;
                found = getEnumInt("DashCap", ei, DashCap.class);
                intEnum = ei[0];
                if (found)
                    penOut[0].setDashCap(intEnum);
                float fl = 0;
                float[] tfl = {fl};
                found = getFloat("DashOffset", tfl);
                fl = tfl[0];
                if (found)
                    penOut[0].setDashOffset(fl);
                fEnum = null;
                fi[0] = fEnum;
                found = getFloatArray("DashPattern", fi);
                fEnum = fi[0];
                if (found)
                    penOut[0].setDashPattern(fEnum);
                intEnum = 0;
                ei[0] = intEnum;
                found = getEnumInt("DashStyle", ei, DashStyle.class);
                intEnum = ei[0];
                if (found)
                    penOut[0].setDashStyle(intEnum);
                intEnum = 0;
                ei[0] = intEnum;
                found = getEnumInt("EndCap", ei, LineCap.class);
                intEnum = ei[0];
                if (found)
                    penOut[0].setEndCap(intEnum);
                intEnum = 1;
                ei[0] = intEnum;
                found = getEnumInt("LineJoin", ei, LineJoin.class);
                intEnum = ei[0];
                if (found)
                    penOut[0].setLineJoin(intEnum);
                fl = 0;
                tfl[0] = fl;
                found = getFloat("MiterLimit", tfl);
                fl = tfl[0];
                if (found)
                    penOut[0].setMiterLimit(fl);
                intEnum = 0;
                ei[0] = intEnum;
                found = getEnumInt("StartCap", ei, LineCap.class);
                intEnum = ei[0];
                if (found)
                    penOut[0].setStartCap(intEnum);
                fl = 0;
                tfl[0] = fl;
                found = getFloat("Width", tfl);
                fl = tfl[0];
                if (found)
                    penOut[0].setWidth(fl);
                AbstractBrush arm = null;
                AbstractBrush[] ti = {arm};
                // This looks for a Brush child of the pen element, because the pen's context is
                // current at this point.
                found = getBrush("Brush", ti);
                arm = ti[0];
                if (found)
                    penOut[0].setBrush(arm);
                return true;
            }
            finally
            {
                if (disp != null) disp.dispose();
            }
        }
        else
        {
            penOut[0] = null;
            return false;
        }
    }

    /**
     * SizePoints, Style and FamilyName are all required; Capitals and ResourceId are optional, and
     * a font with a ResourceId is loaded from embedded bytes instead of by family name.
     */
    public boolean getFont(String name, DrFont[] fontOut)
    {
        ApsNode node = null;
        ApsNode[] ni = {node};
        boolean elementFound = findElement(name, ni);
        node = ni[0];
        if (elementFound)
        {
            final Disposable disp = new SessionContext(node);
            try
            {
                float size = 0;
                int style = 0;
                String family = null;
                float[] si = {size};
                int[] sti = {style};
                String[] fi = {family};
                boolean gotFont = getFloat("SizePoints", si)
                    && getEnumInt("Style", sti, TextStyle.class)
                    && getString("FamilyName", fi);
                size = si[0];
                style = sti[0];
                family = fi[0];
                if (gotFont)
                {
                    int capInt = 1;
                    int resourceId = 0;
                    int[] ci = {capInt};
                    int[] ri = {resourceId};
                    // The result is ignored because getEnumInt leaves the preloaded 1 in place
                    // when Capitals is absent.
                    getEnumInt("Capitals", ci, FontStyle.class);
                    capInt = ci[0];
                    boolean foundResource = getInt("ResourceId", ri);
                    resourceId = ri[0];
                    int key;
                    if (foundResource)
                    {
                        // The resource id is folded into the descriptive key, so the same family,
                        // style and size taken from two different embedded resources get separate
                        // cache entries.
                        key = this.computeKey(family, style, capInt, size)*397 ^ resourceId;

                        if (fontCache.containsKey(key))
                        {
                            fontOut[0] = fontCache.get(key);
                            return true;
                        }
                        byte[] data = getResourceStore().getResource(resourceId);

                        // The TrueType data is parsed from the resource bytes; family is not used
                        // to find this font, only to build the cache key.
                        FontSource2 s = new FontSource2(data);
                        FontLoader fs = new FontLoader();
                        TTFont ttFont = fs.load(s, StringFormatter.EMPTY);
                        fontOut[0] = new DrFont(size, style, ttFont, capInt);
                    }
                    else
                    {
                        key = this.computeKey(family, style, capInt, size);
                        if (fontCache.containsKey(key))
                        {
                            fontOut[0] = fontCache.get(key);
                            return true;
                        }
                        // With no embedded data the font is resolved through the shared
                        // FontManager by family, size, style and capitals.
                        fontOut[0] = FontManager.getInstance().createFont(family, size, style, capInt);
                    }

                    // Only newly built fonts reach this line, since both cache hits return early.
                    fontCache.put(key, fontOut[0]);
                    return true;
                }
            }
            finally
            {
                if (disp != null) disp.dispose();
            }
        }

        fontOut[0] = null;
        return false;
    }

    /**
     * The image is looked for first as the first decoded entry of a raw child node, then as a
     * decoded entry on the current node; true means a match was found, even when it is not an
     * ImageSource and the output is null.
     */
    public boolean getImageSource(String name, ImageSource[] imageSourceOut)
    {
        ApsNode node = null;
        ApsNode[] ni = {node};
        boolean elementFound = findElement(name, ni);
        node = ni[0];
        if (elementFound)
        {
            imageSourceOut[0] = CastHelper.tryCast(node.getFirstEntry(), ImageSource.class);
            return true;
        }
        Element2 element = null;
        Element2[] ei = {element};
        elementFound = this.findChildNode(name, ei);
        element = ei[0];
        if (elementFound)
        {
            imageSourceOut[0] = CastHelper.tryCast(element, ImageSource.class);
            return true;
        }
        else
        {
            imageSourceOut[0] = null;
            return false;
        }
    }

    /**
     * Searches the raw child nodes, those pushed without a codec, of the context node or of
     * currentElement; no children, or no match, gives null and false.
     */
    public boolean findElement(String elementName, ApsNode[] elementNodeOut)
    {
        if (SessionContext.current() == null)
            elementNodeOut[0] = currentElement.hasChildren() ? currentElement.findChild(elementName) : null;
        else
        {
            ApsNode elementNode = SessionContext.current().getNode();
            elementNodeOut[0] = elementNode.hasChildren() ? elementNode.findChild(elementName) : null;
        }

        return elementNodeOut[0] != null;
    }

    /**
     * Searches the decoded entries filed by popElement, rather than the raw child nodes that
     * findElement searches.
     */
    public boolean findChildNode(String elementName, Element2[] element)
    {
        if (SessionContext.current() == null)
            element[0] = currentElement.hasEntries() ? currentElement.getEntry(elementName) : null;
        else
        {
            ApsNode elementNode = SessionContext.current().getNode();
            element[0] = elementNode.hasEntries() ? elementNode.getEntry(elementName) : null;
        }

        return element[0] != null;
    }

    /**
     * The path coded as the named child; false when there is none or it is not a path.
     */
    public boolean getClipPath(String elementName, PathElement2[] pathOut)
    {
        Element2[] element = {null};
        boolean found = findChildNode(elementName, element);
        // A named entry that exists but is not a PathElement2 gives a null output.
        pathOut[0] = element[0] instanceof PathElement2 ? (PathElement2) element[0] : null;
        return found && pathOut[0] != null;
    }

    /**
     * The name/value pairs of the named child (the same as getNameValueMap).
     */
    public boolean getAttributes(String name, Map<String, String> map)
    {
        return getNameValueMap(name, map);
    }

    /**
     * Returns every raw child with the given name, from the context node if one is active,
     * otherwise from currentElement.
     */
    public Iterable<ApsNode> getChildren(String element)
    {
        if (SessionContext.current() == null)
            return currentElement.findChildren(element);

        return SessionContext.current().getNode().findChildren(element);
    }

    /**
     * rootElement is not reset, so getRootElement still returns the built tree after dispose.
     */
    @Override
    public void dispose()
    {
        // Only the open node, the stack and the font cache are released; the path cache stays
        // filled.
        if (currentElement != null) currentElement.dispose();
        elementStack.clear();
        fontCache.clear();
    }

    // cache key built from all font attributes
    private int computeKey(String familyName, int fontStyle, int fontVariation, float sizePoints)
    {
        // Mixes size, capitals, style and family hash by repeated multiply-by-397 and XOR, with
        // int overflow wrapping; familyName must not be null.
        return ((FloatHelper.getHashCode(sizePoints) * 397 ^ fontVariation) * 397 ^ fontStyle) * 397 ^ familyName.hashCode();
    }
}
