package com.aspose.xps;

import com.aspose.page.internal.xml.XmlElement;

import java.awt.geom.Rectangle2D;

/**
 * Class incapsulating common features of tiling brushes elements (VisualBrush and ImageBrush).
 */
public abstract class XpsTilingBrush extends XpsBrush implements ITransformable
{
    private Rectangle2D viewbox;
    private Rectangle2D viewport;
    private XpsTileMode tileMode = XpsTileMode.None;
    private String viewboxUnits = "Absolute";
    private String viewportUnits = "Absolute";
    private XpsMatrix transform;

    XpsTilingBrush(XpsResourceManager context, Rectangle2D viewbox, Rectangle2D viewport)
    {
        super(context);
        setViewbox(viewbox);
        setViewport(viewport);
    }

    @Override
    void readProperties(XmlElement element)
    {
        this.tileMode = XpsPath.parseEnum(XpsTileMode.class, element, "TileMode", XpsTileMode.None);
        String units = XpsGeometryParser.getStringProperty(element, "ViewboxUnits");
        if (units.length() > 0)
        {
            this.viewboxUnits = units;
        }
        units = XpsGeometryParser.getStringProperty(element, "ViewportUnits");
        if (units.length() > 0)
        {
            this.viewportUnits = units;
        }
        this.transform = readTransform(element);
    }

    /**
     * Returns the position and dimensions of the brush's source content.
     */
    public Rectangle2D getViewbox()
    {
        return this.viewbox;
    }

    /**
     * Sets the position and dimensions of the brush's source content.
     */
    public void setViewbox(Rectangle2D value)
    {
        this.viewbox = new Rectangle2D.Float((float)value.getX(), (float)value.getY(), (float)value.getWidth(), (float)value.getHeight());
    }

    /**
     * Returns the region in the containing coordinate space of the prime brush tile.
     */
    public Rectangle2D getViewport()
    {
        return this.viewport;
    }

    /**
     * Sets the region in the containing coordinate space of the prime brush tile.
     */
    public void setViewport(Rectangle2D value)
    {
        this.viewport = new Rectangle2D.Float((float)value.getX(), (float)value.getY(), (float)value.getWidth(), (float)value.getHeight());
    }

    /**
     * Returns the value specifying how tiling is performed in the filled geometry.
     */
    public XpsTileMode getTileMode()
    {
        return this.tileMode;
    }

    /**
     * Sets the value specifying how tiling is performed in the filled geometry.
     */
    public void setTileMode(XpsTileMode value)
    {
        this.tileMode = value;
    }

    String getMappingModeString()
    {
        return this.viewboxUnits;
    }

    String getViewportUnitsString()
    {
        return this.viewportUnits;
    }

    /**
     * Returns the matrix transformation applied to the coordinate space of the brush.
     */
    @Override
    public XpsMatrix getTransform()
    {
        return this.transform;
    }

    /**
     * Sets the matrix transformation applied to the coordinate space of the brush.
     */
    public void setTransform(XpsMatrix value)
    {
        this.transform = value == null || value.context == context ? value : value.<XpsMatrix>cloneFor(true, context);
    }

    /**
     * Copies the tiling properties of this brush into copy and returns it.
     */
    <T extends XpsTilingBrush> T copyTiling(T copy, boolean moveElements, XpsResourceManager resourceManager)
    {
        XpsTilingBrush c = copy;
        c.tileMode = tileMode;
        c.viewboxUnits = viewboxUnits;
        c.viewportUnits = viewportUnits;
        c.transform = copyValue(transform, moveElements, resourceManager);
        return copyBrush(copy);
    }
}
