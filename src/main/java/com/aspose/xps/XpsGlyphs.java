package com.aspose.xps;

import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.xml.XmlElement;

/**
 * Class incapsulating Glyphs element. This element is used to represent a run of uniformly
 * formatted text from a single font.
 */
public final class XpsGlyphs extends XpsContentElement
{
    @SuppressWarnings("unchecked")
    private final XpsKeyedValue<XpsBrush>[] fill = new XpsKeyedValue[1];
    private XpsFont font;
    /**
     * The FontUri written for this run; it follows the part name of the font when saved.
     */
    private String fontUri;
    private float fontRenderingEmSize;
    private float originX;
    private float originY;
    private String unicodeString;
    private String indicesReference = "";
    private NameMap<Integer, XpsPositionSpec> glyphIndices = new NameMap<Integer, XpsPositionSpec>();
    private int bidiLevel;
    private boolean sideways;
    private XpsStyleSimulations styleSimulations = XpsStyleSimulations.None;

    /**
     * A run of the installed font of the family and style.
     */
    XpsGlyphs(XpsResourceManager context, String fontFamily, float fontRenderingEmSize, XpsFontStyle fontStyle, float originX, float originY, String unicodeString)
    {
        this(context, XpsFileResource.getOrAddResource(XpsFont.class, context, XpsFont.load(context, fontFamily, fontStyle)), fontRenderingEmSize, originX, originY, unicodeString);
    }

    XpsGlyphs(XpsResourceManager context, XpsFont font, float fontRenderingEmSize, float originX, float originY, String unicodeString)
    {
        super(context, ElementKind.SIMPLE_ELEMENT);
        this.font = font;
        this.fontUri = font.getFontName();
        this.fontRenderingEmSize = fontRenderingEmSize;
        this.originX = originX;
        this.originY = originY;
        this.unicodeString = unicodeString;
        // Glyph runs are registered under kind 1, whose fonts the package writer embeds.
        applyState(new FlaggedSegment(1, this));
    }

    /**
     * Reads a Glyphs element and attaches it to the parent.
     */
    XpsGlyphs(XmlElement element, XpsElement parent, int index)
    {
        super(element, parent, index, ElementKind.SIMPLE_ELEMENT);
        context.pathResolver.resolveProperty(this, element, fill, "Fill");
        this.fontRenderingEmSize = XpsGeometryParser.getFloatProperty(element, "FontRenderingEmSize", 0f, true);
        this.originX = XpsGeometryParser.getFloatProperty(element, "OriginX", 0f, true);
        this.originY = XpsGeometryParser.getFloatProperty(element, "OriginY", 0f, true);
        this.unicodeString = XpsGeometryParser.getStringProperty(element, "UnicodeString");
        this.bidiLevel = (int)XpsGeometryParser.getFloatProperty(element, "BidiLevel");
        this.sideways = XpsGeometryParser.getBooleanProperty(element, "IsSideways");
        this.styleSimulations = XpsPath.parseEnum(XpsStyleSimulations.class, element, "StyleSimulations", XpsStyleSimulations.None);
        String indices = XpsGeometryParser.getStringProperty(element, "Indices");
        if (indices.startsWith("{"))
        {
            this.indicesReference = indices;
        }
        else
        {
            setIndicesString(indices);
        }

        this.fontUri = XpsGeometryParser.getStringProperty(element, "FontUri", true);
        String partName = resolvePartName(context, fontUri);
        for (java.util.Map.Entry<XpsFileResource, String> entry : context.getResourceNames().entrySet())
        {
            if (entry.getKey() instanceof XpsFont && partName.equals(entry.getValue()))
            {
                this.font = (XpsFont)entry.getKey();
                break;
            }
        }
        if (this.font == null)
        {
            com.aspose.page.internal.io.BaseStream stream = context.getPart(partName).getStream();
            stream.seek(0, 0);
            this.font = XpsFont.load(context, stream, partName, true);
            context.getResourceNames().put(this.font, partName);
        }
        applyState(new FlaggedSegment(1, this));
    }

    /**
     * Returns the font used by the glyph run.
     */
    XpsFont getFont()
    {
        return this.font;
    }

    String getFontUri()
    {
        return this.fontUri;
    }

    void setFontUri(String value)
    {
        this.fontUri = value;
    }

    String getFontUriAttribute()
    {
        return this.fontUri;
    }

    /**
     * Returns the font size in drawing surface units.
     */
    public float getFontRenderingEmSize()
    {
        return this.fontRenderingEmSize;
    }

    /**
     * Sets the font size in drawing surface units.
     */
    public void setFontRenderingEmSize(float value)
    {
        this.fontRenderingEmSize = value;
    }

    /**
     * Returns the x coordinate of the first glyph in the run.
     */
    public float getOriginX()
    {
        return this.originX;
    }

    /**
     * Sets the x coordinate of the first glyph in the run.
     */
    public void setOriginX(float value)
    {
        this.originX = value;
    }

    /**
     * Returns the y coordinate of the first glyph in the run.
     */
    public float getOriginY()
    {
        return this.originY;
    }

    /**
     * Sets the y coordinate of the first glyph in the run.
     */
    public void setOriginY(float value)
    {
        this.originY = value;
    }

    /**
     * Returns the text string of the glyph run.
     */
    public String getUnicodeString()
    {
        return this.unicodeString;
    }

    /**
     * Sets the text string of the glyph run.
     */
    public void setUnicodeString(String value)
    {
        this.unicodeString = value;
    }

    /**
     * Returns the bidirectional nesting level of Glyphs.
     */
    public int getBidiLevel()
    {
        return this.bidiLevel;
    }

    /**
     * Sets the bidirectional nesting level of Glyphs.
     */
    public void setBidiLevel(int value)
    {
        this.bidiLevel = value;
    }

    /**
     * Returns the value that indicates whether a glyph is turned on its side.
     */
    public boolean isSideways()
    {
        return this.sideways;
    }

    /**
     * Sets the value that indicates whether a glyph is turned on its side.
     */
    public void setSideways(boolean value)
    {
        this.sideways = value;
    }

    /**
     * Returns the value specifying a style simulation.
     */
    public XpsStyleSimulations getStyleSimulations()
    {
        return this.styleSimulations;
    }

    /**
     * Sets the value specifying a style simulation.
     */
    public void setStyleSimulations(XpsStyleSimulations value)
    {
        this.styleSimulations = value;
    }

    /**
     * Returns the brush used to fill the shape of the rendered glyphs.
     */
    public XpsBrush getFill()
    {
        return context.pathResolver.unwrapValue(fill[0]);
    }

    /**
     * Sets the brush used to fill the shape of the rendered glyphs.
     */
    public void setFill(XpsBrush value)
    {
        context.pathResolver.replaceProperty(this, fill, "Fill", value);
    }

    /**
     * The glyph specifications of the Indices attribute, by their position in the list.
     */
    NameMap<Integer, XpsPositionSpec> getGlyphIndices()
    {
        return this.glyphIndices;
    }

    String getIndicesReference()
    {
        return this.indicesReference;
    }

    /**
     * The Indices attribute: the glyph specifications separated by semicolons.
     */
    String getIndicesString()
    {
        int last = -1;
        for (Integer key : glyphIndices.keySet())
        {
            last = Math.max(last, key.intValue());
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= last; i++)
        {
            if (i > 0)
            {
                sb.append(';');
            }
            XpsPositionSpec spec = glyphIndices.get(Integer.valueOf(i));
            if (spec != null)
            {
                sb.append(spec.toString());
            }
        }
        return sb.toString();
    }

    void setIndicesString(String indices)
    {
        this.glyphIndices = new NameMap<Integer, XpsPositionSpec>();
        if (indices == null || indices.length() == 0)
        {
            return;
        }
        String[] items = indices.split(";", -1);
        for (int i = 0; i < items.length; i++)
        {
            XpsPositionSpec spec = XpsPositionSpec.parse(items[i]);
            if (spec != null)
            {
                this.glyphIndices.put(Integer.valueOf(i), spec);
            }
        }
    }

    @Override
    XpsElement cloneElement(boolean deep, XpsResourceManager resourceManager, XpsElement newParent, int newOrder)
    {
        XpsFont f = resourceManager == context ? font : XpsFileResource.getOrAddResource(XpsFont.class, resourceManager, font);
        XpsGlyphs copy = new XpsGlyphs(resourceManager, f, fontRenderingEmSize, originX, originY, unicodeString);
        copy.copyProperties(this, deep);
        copy.fontUri = fontUri;
        copy.setFill(copyValue(getFill(), deep, resourceManager));
        copy.indicesReference = indicesReference;
        copy.setIndicesString(getIndicesString());
        copy.bidiLevel = bidiLevel;
        copy.sideways = sideways;
        copy.styleSimulations = styleSimulations;
        return attachCopy(copy, newParent, newOrder);
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        visitor.visitGlyphs(this);
        acceptProperties(visitor);
        acceptProperty(fill[0], visitor);
        visitor.endGlyphs(this);
    }

    @Override
    void releaseChildren()
    {
        super.releaseChildren();
        releaseProperty(fill);
    }
}
