package com.aspose.page.internal.geometry2;

import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

/**
 * An area of the plane, infinite until limited. Combining follows the modes 0 replace, 1
 * intersect, 2 union, 3 xor, 4 exclude (this minus the other), 5 complement (the other minus this).
 */
public class Region {
    /** null while the region is infinite. */
    private Area area;

    /** The infinite region. */
    public Region() {
    }

    public Region(PdfRectangle rect) {
        area = new Area(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
    }

    public Region(Shape shape) {
        area = new Area(shape);
    }

    public boolean isInfinite() {
        return area == null;
    }

    /** The region as an area; an infinite region gives a very large rectangle. */
    public Area toArea() {
        return area != null ? (Area) area.clone()
                : new Area(new Rectangle2D.Float(-4194304f, -4194304f, 8388608f, 8388608f));
    }

    public void combine(Region other, int mode) {
        switch (mode) {
            case 0:
                area = other.area == null ? null : (Area) other.area.clone();
                break;
            case 1:
                if (other.area != null) {
                    area = area == null ? (Area) other.area.clone() : intersect(area, other.area);
                }
                break;
            case 2:
                area = area == null || other.area == null ? null : union(area, other.area);
                break;
            case 3: {
                Area a = toArea();
                a.exclusiveOr(other.toArea());
                area = a;
                break;
            }
            case 4: {
                Area a = toArea();
                a.subtract(other.toArea());
                area = a;
                break;
            }
            case 5: {
                Area a = other.toArea();
                a.subtract(toArea());
                area = a;
                break;
            }
            default:
                throw new IllegalArgumentException("Invalid combine mode " + mode);
        }
    }

    private static Area intersect(Area a, Area b) {
        Area r = (Area) a.clone();
        r.intersect(b);
        return r;
    }

    private static Area union(Area a, Area b) {
        Area r = (Area) a.clone();
        r.add(b);
        return r;
    }

    public void intersect(PdfRectangle rect) {
        combine(new Region(rect), 1);
    }

    public boolean isEmpty() {
        return area != null && area.isEmpty();
    }

    /** The bounds of the region; an infinite region gives the very large rectangle of toArea. */
    public PdfRectangle getBounds() {
        return PdfRectangle.fromAwt(toArea().getBounds2D());
    }

    public Region copy() {
        Region r = new Region();
        r.area = area == null ? null : (Area) area.clone();
        return r;
    }

    public void dispose() {
        area = null;
    }
}
