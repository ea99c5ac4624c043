package com.aspose.page.internal.rtf;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Line art collected for a document writer and written into it as one PNG picture. Coordinates
 * are points, one pixel each, measured from the picture's top-left corner.
 */
public class RtfDrawing
{
    private final DocumentWriter owner;

    private final Path2D.Float path = new Path2D.Float();

    private RtfAnchor anchor;

    private String url = "";

    /**
     * owner is the writer the drawing is written into.
     */
    public RtfDrawing(DocumentWriter owner)
    {
        this.owner = owner;
    }

    public DocumentWriter getOwner()
    {
        return owner;
    }

    /**
     * Adds a cubic Bezier curve from point1 to point4 with control points point2 and point3.
     */
    public void addCurve(PointF point1, PointF point2, PointF point3, PointF point4)
    {
        path.moveTo(point1.getX(), point1.getY());
        path.curveTo(point2.getX(), point2.getY(), point3.getX(), point3.getY(), point4.getX(), point4.getY());
    }

    /**
     * From the origin to the far edge of the drawn lines; an empty drawing gives 0 by 0.
     */
    public SizeF getSize()
    {
        Rectangle2D bounds = path.getBounds2D();
        return new SizeF((float) Math.max(0, bounds.getMaxX()), (float) Math.max(0, bounds.getMaxY()));
    }

    /**
     * The lines drawn 1 pixel wide in black on a transparent background, as PNG bytes.
     */
    public byte[] getImageData()
    {
        SizeF size = getSize();
        BufferedImage image = new BufferedImage(Math.max(1, (int) Math.ceil(size.getWidth())),
                Math.max(1, (int) Math.ceil(size.getHeight())), BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try
        {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.setColor(Color.BLACK);
            graphics.setStroke(new BasicStroke(1f));
            graphics.draw(path);
        }
        finally
        {
            graphics.dispose();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try
        {
            ImageIO.write(image, "png", stream);
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
        return stream.toByteArray();
    }

    /**
     * The bookmark written ahead of the drawing, or null for none.
     */
    public RtfAnchor getAnchor()
    {
        return anchor;
    }

    public void setAnchor(RtfAnchor value)
    {
        anchor = value;
    }

    /**
     * The link target of the drawing; empty for none.
     */
    public String getUrl()
    {
        return url;
    }

    public void setUrl(String value)
    {
        url = value;
    }
}
