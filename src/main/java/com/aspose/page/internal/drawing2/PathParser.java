/*
 * Turns a "path" element into a PathBuilder. parse checks the tag, creates a new builder and calls
 * readPath, which copies four attributes of "path" and then adds one segment per drawing command
 * child; unknown children are skipped. Each command reader walks its own "pt" children through
 * readPoint, which keeps the coordinates as strings. The reader and the builder live in fields, so
 * each parse call starts over with a new builder, and one instance handles one path at a time.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.pathdata.ClosePathSegment;
import com.aspose.page.internal.pathdata.EllipseSegment;
import com.aspose.page.internal.pathdata.MoveSegment;
import com.aspose.page.internal.pathdata.NumericValue;
import com.aspose.page.internal.pathdata.OnePointSegment;
import com.aspose.page.internal.pathdata.PathBuilder;
import com.aspose.page.internal.pathdata.PathSegment;
import com.aspose.page.internal.pathdata.Point2;
import com.aspose.page.internal.pathdata.ExpressionValue;
import com.aspose.page.internal.pathdata.ThreePointSegment;
import com.aspose.page.internal.pathdata.TwoPointSegment;
import com.aspose.page.internal.render4.ElementReader;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.util.NameTable;

public class PathParser
{
    private ElementReader     reader;

    private PathBuilder       path;

    // The switch cases below use the indices of these names.
    private static final NameTable pathCommands = new NameTable("close", "lnTo", "moveTo", "arcTo", "cubicBezTo",
            "quadBezTo", "darken", "darkenLess", "lighten", "lightenLess", "norm", "none", "pt");

    private void readPath()
    {
        // These attributes are read before the first move, while the reader is still on "path".
        // Missing "h" and "w" give -1.0, and a missing "stroke" gives true.
        this.path.setTolerance(this.reader.getAttribute("h", -1.0d));
        this.path.setLimit(this.reader.getAttribute("w", -1.0d));
        this.path.setClosed(this.reader.readBoolean("stroke", true));
        this.path.setQuality(readFillMode());
        
        while (this.reader.moveToNextChild("path"))
        {
            // Segments are added in document order, one per recognised command, so the builder
            // receives the commands as written.
            switch (pathCommands.indexOf(this.reader.getLocalName()))
            {
                case 0:
                    this.path.addSegment(readClose());
                    break;
                case 1:
                    this.path.addSegment(readLineTo());
                    break;
                case 2:
                    this.path.addSegment(readMoveTo());
                    break;
                case 3:
                    this.path.addSegment(readArcTo());
                    break;
                case 4:
                    this.path.addSegment(readCubicTo());
                    break;
                case 5:
                    this.path.addSegment(readQuadTo());
                    break;
                default:
                    this.reader.skip();
            }  
        }   
    }
    
    /**
     * Maps "darken" to 0, "darkenLess" 1, "lighten" 2, "lightenLess" 3, "none" 4 and "norm" 5; a
     * missing or unknown value also gives 5, the same as "norm".
     */
    private int readFillMode()
    {
        String fill = this.reader.getAttribute("fill", StringFormatter.EMPTY);
        switch (pathCommands.indexOf(fill))
        {
            case 6:
                return 0;
            case 7:
                return 1;
            case 8:
                return 2;
            case 9:
                return 3;
            case 10:
                return 5;
            case 11:
                return 4;     
            default:
                return 5;
        } 
    }

    private PathSegment readQuadTo()
    {
        // Holds at most two points; extra "pt" children are skipped. With fewer than two, the rest
        // of the array stays null and is passed on as is.
        Point2[] pts = new Point2[2];
        int index = 0;
      
        while (this.reader.moveToNextChild("quadBezTo"))
        {
            switch (pathCommands.indexOf(this.reader.getLocalName()))
            {
                case 12:
                    if (index < pts.length)
                    {
                        pts[index] = readPoint(); index++;
                    }
                    else 
                    {
                        this.reader.skip();
                    }
                    break;
                default:
                    this.reader.skip();
            }
        }
     
        return new TwoPointSegment(pts);
    }

    private PathSegment readCubicTo()
    {
        // Works like readQuadTo, with room for three points.
        Point2[] pts = new Point2[3];
        int index = 0;
        
        while (this.reader.moveToNextChild("cubicBezTo"))
        {
            switch (pathCommands.indexOf(this.reader.getLocalName()))
            {
                case 12:
                    if (index < pts.length)
                    {
                        pts[index] = readPoint(); index++;
                    }
                    else 
                    {
                        this.reader.skip();
                    }
                    break;
                default:
                    this.reader.skip();
            }
        }
        
        return new ThreePointSegment(pts);
    }

    /**
     * Reads only attributes and does not move over children. "hR" goes to setRadiusX and "wR" to
     * setRadiusY as written; missing values are passed on as empty strings.
     */
    private PathSegment readArcTo()
    {
        EllipseSegment arc = new EllipseSegment();
        arc.setRadiusX(new NumericValue(this.reader.getAttribute("hR", "")));
        arc.setRadiusY(new NumericValue(this.reader.getAttribute("wR", "")));
        arc.setStartAngle(new ExpressionValue(this.reader.getAttribute("stAng", "")));
        arc.setEndAngle(new ExpressionValue(this.reader.getAttribute("swAng", "")));
        
        return arc;
    }

    private static PathSegment readClose()
    {
        return new ClosePathSegment();
    }

    private PathSegment readLineTo()
    {
        // Every "pt" replaces the previous point, so when there are several the last one wins.
        OnePointSegment line = new OnePointSegment();
        
        while (this.reader.moveToNextChild("lnTo"))
        {
            switch (pathCommands.indexOf(this.reader.getLocalName()))
            {
                case 12:
                    line.setPoint(readPoint());
                    break;
                default:
                    this.reader.skip();
            }
        }
        
        return line;
    }

    /**
     * The command readers only call this from their "pt" case, so they never reach the throw.
     */
    private Point2 readPoint()
    {        
        if (!"pt".equals(this.reader.getLocalName()))
        {
            throw new ExceptionBase("Cannot read a point from the '{0}' tag. The 'pt' tag is required.");
        }
    
        // Missing coordinates are passed to Point2 as empty strings.
        final String x = this.reader.getAttribute("x", StringFormatter.EMPTY);
        final String y = this.reader.getAttribute("y", StringFormatter.EMPTY);
        return new Point2(x, y);
    }

    private PathSegment readMoveTo()
    {
        MoveSegment move = new MoveSegment();
  
        while (this.reader.moveToNextChild("moveTo"))
        {
            switch (pathCommands.indexOf(this.reader.getLocalName()))
            {
                case 12:
                    // Only the first point of a moveTo is used.
                    move.setPoint(readPoint());
                    return move;
                default:
                    this.reader.skip();
            }
        }
    
        return move;
    }

    /**
     * Returns null for any tag other than "path" and leaves both fields unchanged in that case.
     */
    public PathBuilder parse(ElementReader reader1)
    {
        if (!"path".equals(reader1.getLocalName()))
        {
            return null;
        }

        this.reader = reader1;
        this.path = new PathBuilder();
        
        readPath();
        return this.path;
    }
}
