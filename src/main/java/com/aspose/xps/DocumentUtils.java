package com.aspose.xps;

import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.imageinfo.ImageInfo;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.StringFormatter;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Contracts to create basic geometric shapes and images in XPS documents.
 * */
public class DocumentUtils {
    private final com.aspose.xps.XpsResourceManager context;

    /**
     * Every element these helpers create is bound to this resource manager.
     */
    DocumentUtils(com.aspose.xps.XpsResourceManager context) {
        this.context = context;
    }

    /**
     * Creates a rectangle.
     *
     * @param rectangle The rectangle.
     * @return The XpsPathGeometry class cointaining the rectangle.
     * */
    public XpsPathGeometry createRectangle(Rectangle2D rectangle) {
        XpsPathGeometry geometry = new XpsPathGeometry(this.context);
        // The figure starts at the top-left corner and the polyline adds the other three corners.
        // For example, (0, 0, 10, 5) gives (10,0), (10,5) and (0,5).
        com.aspose.xps.XpsPathFigure figure = geometry.add(new XpsPathFigure(this.context, new Point2D.Float((float) rectangle.getX(), (float) rectangle.getY()), true));
        figure.add(new XpsPolyLineSegment(this.context, new Point2D[]{
                new Point2D.Float((float) (rectangle.getX() + rectangle.getWidth()), (float) rectangle.getY()),
                new Point2D.Float((float) (rectangle.getX() + rectangle.getWidth()), (float) (rectangle.getY() + rectangle.getHeight())),
                new Point2D.Float((float) rectangle.getX(), (float) (rectangle.getY() + rectangle.getHeight()))
        }));
        return geometry;
    }

    /**
     * Creates an ellipse.
     *
     * @param center  The center of the ellipse.
     * @param radiusX The horizontal radius.
     * @param radiusY The vertical radius.
     * @return The XpsPathGeometry class cointaining the ellipse.
     * */
    public XpsPathGeometry createEllipse(Point2D center, float radiusX, float radiusY) {
        XpsPathGeometry geometry = new XpsPathGeometry(this.context);
        // An arc whose end equals its start draws nothing, so the ellipse is built as two half
        // arcs: leftmost point to rightmost point, then back.
        com.aspose.xps.XpsPathFigure ellipse = geometry.add(new XpsPathFigure(this.context, new Point2D.Float((float) (center.getX() - radiusX), (float) center.getY()), true));
        ellipse.add(new XpsArcSegment(this.context, new Point2D.Float((float) (center.getX() + radiusX), (float) center.getY()), new Size2D.Float(radiusX, radiusY), 0, true, XpsSweepDirection.Clockwise));
        ellipse.add(new XpsArcSegment(this.context, new Point2D.Float((float) (center.getX() - radiusX), (float) center.getY()), new Size2D.Float(radiusX, radiusY), 0, true, XpsSweepDirection.Clockwise));
        return geometry;
    }

    /**
     * Creates a circle.
     *
     * @param center The center.
     * @param radius The radius.
     * @return The XpsPathGeometry class cointaining the circle.
     * */
    public XpsPathGeometry createCircle(Point2D center, float radius) {
        return this.createEllipse(center, radius, radius);
    }

    /**
     * Creates a regular inscribed polygon.
     *
     * @param nAngles The number of angles in the polygon.
     * @param center  The center.
     * @param radius  The radius.
     * @return The XpsPathGeometry class cointaining the polygon.
     * @throws IllegalArgumentException If the number of angles is less than 2.
     * */
    public XpsPathGeometry createRegularInscribedNGon(int nAngles, Point2D center, float radius) {
        // Two angles are accepted and give a single vertical line through the center, from (cx, cy
        // - r) to (cx, cy + r).
        if (nAngles < 2) {
            throw new java.lang.IllegalArgumentException("The number of angles must be 2 or greater.");
        }

        List<Point2D> polygonPoints = new ArrayList<Point2D>();
        double dAngle = 2 * java.lang.Math.PI / nAngles;
        // Vertex 0 is the figure's start point at the top (angle -pi/2, y grows down), so the loop
        // adds vertices 1 to n-1. For example, n = 4 and radius 10 at the origin give (0,-10),
        // then (10,0), (0,10) and (-10,0).
        for (int nIndex = 1; nIndex < nAngles; nIndex++) {
            double alpha = -java.lang.Math.PI / 2 + dAngle * nIndex;
            polygonPoints.add(new Point2D.Float((float) (center.getX() + (float) (radius * java.lang.Math.cos(alpha))), (float) (center.getY() + (float) (radius * java.lang.Math.sin(alpha)))));
        }
        XpsPathGeometry geometry = new XpsPathGeometry(this.context);
        XpsPathFigure polygon = geometry.add(new XpsPathFigure(this.context, new Point2D.Float((float) center.getX(), (float) (center.getY() - radius)), true));
        polygon.add(new XpsPolyLineSegment(this.context, polygonPoints.toArray(new Point2D[0])));
        return geometry;
    }

    /**
     * Creates an polygon circumscribed around a circle.
     *
     * @param nAngles The number of angles in the polygon.
     * @param center  The center of the circile circumscribe.
     * @param radius  The radius of the circle circumscribe.
     * @return The XpsPathGeometry cointaining the poligon.
     * @throws IllegalArgumentException If the number of angles is less than 3.
     * */
    public XpsPathGeometry createRegularCircumscribedNGon(int nAngles, Point2D center, float radius) {
        if (nAngles < 3) {
            throw new IllegalArgumentException("The number of angles must be 3 or greater.");
        }
        // Dividing by cos(pi/n) makes the apothem equal radius, so the circle touches every side.
        // For example, n = 4 and radius 10 give about 14.14. With n = 2 this would divide by
        // cos(pi/2) = 0.
        double fixedRadius = radius / java.lang.Math.cos(Math.PI / nAngles);
        return this.createRegularInscribedNGon(nAngles, center, (float) fixedRadius);
    }

    /**
     * Creates a pie slice shape.
     *
     * @param center The center of pie slice.
     * @param radius The radius of pie slice.
     * @param start  The start angle in degrees.
     * @param end    The end angle in degrees.
     * @return The XpsPathGeometry containing the pie slice.
     * */
    public XpsPathGeometry createPieSlice(Point2D center, float radius, float start, float end) {
        XpsPathGeometry geometry = createCircularSegment(center, radius, start, end);
        // Closes the slice through the center. Figure 0 is the only figure createCircularSegment
        // adds.
        geometry.getPathFigures().get(0).add(new XpsPolyLineSegment(this.context, new Point2D[]{center}));
        return geometry;
    }

    /**
     * Creates a circular segment shape.
     *
     * @param center The center of circle.
     * @param radius The radius of circle.
     * @param start  The start angle in degres.
     * @param end    The end angle in degress.
     * @return The XpsPathGeometry cointaining the circular segment.
     * */
    public XpsPathGeometry createCircularSegment(Point2D center, float radius, float start, float end) {
        XpsPathGeometry geometry = new XpsPathGeometry(this.context);
        // Angles are negated because y grows downward, so positive degrees run counterclockwise on
        // screen. For example, start 90 begins at (cx, cy - r).
        XpsPathFigure figure = geometry.add(new XpsPathFigure(this.context,
                new Point2D.Float((float) (center.getX() + (float) (radius * java.lang.Math.cos(-Math.PI * start / 180))), (float) (center.getY() + (float) (radius * java.lang.Math.sin(-Math.PI * start / 180)))), true));
        // The large-arc flag is set for spans over 180 degrees, and the sweep follows the sign of
        // end - start. Equal angles give coincident endpoints and an empty arc.
        figure.add(new XpsArcSegment(this.context,
                new Point2D.Float((float) (center.getX() + (float) (radius * java.lang.Math.cos(-Math.PI * end / 180))), (float) (center.getY() + (float) (radius * java.lang.Math.sin(-Math.PI * end / 180)))),
                new Size2D.Float(radius, radius),
                0,
                java.lang.Math.abs(end - start) > 180f,
                (end > start ? com.aspose.xps.XpsSweepDirection.Counterclockwise : com.aspose.xps.XpsSweepDirection.Clockwise)));
        return geometry;
    }

    /**
     * Creates an image.
     *
     * @param fileName    The relative or full path to the image file.
     * @param imageBox The rectangular region.
     * @return The XpsPath cointaining the image.
     * */
    public XpsPath createImage(String fileName, Rectangle2D imageBox) {
        return this.createImage(fileName, imageBox, ImageMode.FitToBox);
    }

    /**
     * Creates an image.
     *
     * @param fileName    The relative or full path to the image file.
     * @param contentBox The rectangular region.
     * @param imageMode  The image mode.
     * @return The XpsPath cointaining the image.
     * */
    public XpsPath createImage(String fileName, Rectangle2D contentBox, ImageMode imageMode) {
        if (contentBox.getWidth() <= 0 || contentBox.getHeight() <= 0) {
            throw new IllegalArgumentException("Both image box's width and height must be greater than 0.");
        }
        com.aspose.xps.XpsImage image = com.aspose.xps.XpsImage.load(this.context, fileName);
        // 72 dpi is used unless the image reports the 0x1000 flag.
        float horizontalResolution = 72, verticalResolution = 72;
        ImageInfo imageInfo = ImageInfo.UNKNOWN.reset();

        ImageBase imageBase = ImageBase.load(image.getStream());
        // Disposal runs in finally, so the decoder is released even if reading the resolution or
        // info throws.
        try {
            if ((imageBase.getFlags() & 0x1000) == 0x1000) {
                horizontalResolution = imageBase.getHorizontalResolution();
                verticalResolution = imageBase.getVerticalResolution();
            }
            imageInfo = ImageInfo.create(imageBase.getWidth(), imageBase.getHeight(), imageBase.getHorizontalResolution(), imageBase.getVerticalResolution());
        } finally {
            if (imageBase != null) imageBase.dispose();
        }

        // Rejects a size equal to UNKNOWN, so the divisions by image width and height below never
        // see it.
        if (ImageInfo.isEqual(imageInfo, ImageInfo.UNKNOWN)) {
            throw new ArgumentException(StringFormatter.format("Cannot determine image size: {0}.", new Object[]{fileName}));
        }

        // ImageMode values are tested as bit flags (ordinal + 1)
        float contentWidth = (imageMode.ordinal() + 1 & ImageMode.FitToWidth.ordinal() + 1) == ImageMode.FitToWidth.ordinal() + 1 ? (float) contentBox.getWidth() : (float) (imageInfo.getWidth() * contentBox.getHeight() / imageInfo.getHeight());
        // An axis without its flag follows the other box side and keeps the image's aspect ratio.
        // For example, a 200x100 image in a 50x50 box with only FitToHeight gets height 50 and
        // width 200*50/100 = 100.
        float contentHeight = (imageMode.ordinal() + 1 & ImageMode.FitToHeight.ordinal() + 1) == ImageMode.FitToHeight.ordinal() + 1 ? (float) contentBox.getHeight() : (float) (imageInfo.getHeight() * contentBox.getWidth() / imageInfo.getWidth());
        XpsPath path = new XpsPath(this.context, this.createRectangle(contentBox));
        // The viewbox turns pixels into 1/96-inch units. For example, 300 px at 72 dpi gives 400
        // units.
        XpsImageBrush imageBrush = new XpsImageBrush(this.context, image, new Rectangle2D.Float(0, 0, imageInfo.getWidth() * 96f / horizontalResolution, imageInfo.getHeight() * 96f / verticalResolution), new Rectangle2D.Float((float) contentBox.getX(), (float) contentBox.getY(), contentWidth, contentHeight));
        // Tiling repeats the viewport across the whole rectangle path, so a viewport smaller than
        // the box still covers it.
        imageBrush.setTileMode(XpsTileMode.Tile);
        path.setFill(imageBrush);

        return path;
    }
}
