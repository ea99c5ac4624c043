package com.aspose.xps;

import com.aspose.page.internal.xml.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every object of the XPS document model: elements, geometries, segments, matrices and
 * brushes. Each object belongs to the resource manager (context) it was created in.
 */
public abstract class XpsObject
{
    /**
     * Static counter shared by all documents; every XpsDocument constructor resets it to 0.
     */
    static int idCounter = 0;

    XpsResourceManager context;
    private final int id;
    /**
     * The objects that hold this one as a property value.
     */
    private final List<XpsObject> references = new ArrayList<XpsObject>();
    private boolean attached;
    private boolean released;
    /**
     * State flags applied through XpsObjectRef (4 marks a link target).
     */
    private int stateFlags;
    private String objectName;
    /**
     * Set when the object is taken out of its property holder for use, cleared when a property of
     * it changes.
     */
    private boolean active;

    XpsObject(XpsResourceManager context)
    {
        this.context = context;
        this.id = ++idCounter;
    }

    int getId()
    {
        return this.id;
    }

    List<XpsObject> getReferences()
    {
        return this.references;
    }

    boolean isAttached()
    {
        return this.attached;
    }

    void setAttached(boolean value)
    {
        this.attached = value;
    }

    String getName()
    {
        return this.objectName;
    }

    void setName(String value)
    {
        this.objectName = value;
    }

    int getStateFlags()
    {
        return this.stateFlags;
    }

    /**
     * Throws once the object has been released with its page.
     */
    void checkValid()
    {
        if (this.released)
        {
            throw new IllegalStateException("The object is released! No operation allowed on it.");
        }
    }

    /**
     * Reads the Name attribute; only elements carry one.
     */
    void readName(XmlElement xml)
    {
        setName(XpsGeometryParser.getStringProperty(xml, "Name"));
    }

    /**
     * Withdraws the state of this object from its holders (elements also withdraw that of their
     * children unless selfOnly).
     */
    void propagateFlag(boolean selfOnly)
    {
        withdrawState();
    }

    /**
     * Sends every state bit of this object up as an unstroked reference, so that the page registry
     * drops the object; the object keeps its bits for when it is attached again.
     */
    void withdrawState()
    {
        int kept = this.stateFlags;
        int flags = kept;
        for (int bit = 1; flags != 0; bit <<= 1)
        {
            if ((flags & bit) != 0)
            {
                applyState(new FlaggedSegment(bit, this, false));
                flags &= ~bit;
            }
        }
        this.stateFlags = kept;
    }

    /**
     * Sends every state bit of this object up again, after the object was attached to a page.
     */
    void restoreState()
    {
        int flags = this.stateFlags;
        for (int bit = 1; flags != 0; bit <<= 1)
        {
            if ((flags & bit) != 0)
            {
                applyState(new FlaggedSegment(bit, this));
                flags &= ~bit;
            }
        }
    }

    void applyState(XpsObjectRef ref)
    {
        if (ref instanceof FlaggedSegment && ref.getTarget() == this)
        {
            FlaggedSegment segment = (FlaggedSegment)ref;
            this.stateFlags = segment.isStroked() ? this.stateFlags | segment.getFlags() : this.stateFlags & ~segment.getFlags();
        }
    }

    /**
     * Drops the cached state that depends on the properties, before a property is replaced.
     */
    void reset()
    {
        this.active = false;
    }

    /**
     * Marks the object as in use again, when a property value is taken out of its holder.
     */
    void activate()
    {
        this.active = true;
    }

    boolean isActive()
    {
        return this.active;
    }

    /**
     * Makes a copy of this object for the given resource manager.
     */
    abstract XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager);

    @SuppressWarnings("unchecked")
    <T extends XpsObject> T cloneFor(boolean moveElements, XpsResourceManager resourceManager)
    {
        return (T)copyUnsupported(moveElements, resourceManager);
    }

    void accept(XpsVisitor visitor)
    {
        visitChildren(visitor);
    }

    void visitChildren(XpsVisitor visitor)
    {
    }

    void release(XpsVisitor visitor)
    {
        releaseChildren();
    }

    void releaseChildren()
    {
        this.references.clear();
    }

    void dispose()
    {
        releaseChildren();
        this.released = true;
    }

    /**
     * Resolves a URI of page markup (FontUri, ImageSource, a color profile) to a part name,
     * relative to the part being read.
     */
    static String resolvePartName(XpsResourceManager context, String uri)
    {
        String location = context.getCurrentLocation();
        return XpsGeometryParser.ensureLeadingSlash(com.aspose.page.internal.opc.OpcUriHelper.resolvePartUri(
            location == null || location.length() == 0 ? "/" : location, uri));
    }

    /**
     * Formats a number for XPS markup: plain notation, at most 6 decimals, no trailing zeros.
     */
    static String formatNumber(double value)
    {
        java.math.BigDecimal d = new java.math.BigDecimal(value).setScale(6, java.math.RoundingMode.HALF_EVEN).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    /**
     * Copies a property value for another context; null stays null.
     */
    static <T extends XpsObject> T copyValue(T value, boolean moveElements, XpsResourceManager resourceManager)
    {
        return value == null ? null : value.<T>cloneFor(moveElements, resourceManager);
    }
}
