/*
 * Replays the records of an EMF or WMF page image against a small graphics state and turns its
 * drawing records into path elements of one group. The state is the selected pen and brush, the
 * fill mode, the world transform, the current point, the window and a save stack. flatten resets
 * that state, plays the bytes with playEmf or playWmf by the image's data kind, then sets the
 * group transform from the window or the header bounds. Drawing records go through shape, box,
 * lineTo or the multi-figure cases. These add subpaths to an open path bracket, or hand them to
 * draw, which builds one element with the current pen, brush and fill mode.
 */
package com.aspose.page.internal.bezier;

import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;

import java.awt.geom.AffineTransform;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Plays an EMF (data kind 1) or WMF (data kind 2) page image back into path elements: polylines,
 * polygons, rectangles, ellipses, beziers and EMF path brackets, drawn with the selected pen
 * (stroke) and brush (solid fill). The group's transform maps the metafile's window, or else its
 * header bounds, onto the image's location and size.
 */
public class RenderState implements Flattener {

    /** A selected pen or brush: its colour, pen width, and whether it draws at all. */
    private static final class Tool {
        /**
         * True for a pen and false for a brush; select uses it to choose which selection the tool
         * replaces.
         */
        final boolean pen;
        /**
         * False for the invisible pen and brush styles; draw then skips the stroke or the fill.
         */
        final boolean visible;
        final Color2 color;
        final float width;

        Tool(boolean pen, boolean visible, int colorRef, float width) {
            this.pen = pen;
            this.visible = visible;
            // The colour reference keeps red in its low byte, then green, then blue, so 0x0000FF
            // gives red 255.
            this.color = Color2.fromArgb(colorRef & 0xFF, (colorRef >> 8) & 0xFF, (colorRef >> 16) & 0xFF);
            this.width = width;
        }
    }

    private static final class Saved {
        final Tool pen, brush;
        final int fillMode;
        final AffineTransform world;

        Saved(Tool pen, Tool brush, int fillMode, AffineTransform world) {
            this.pen = pen;
            this.brush = brush;
            this.fillMode = fillMode;
            this.world = world;
        }
    }

    private ElementGroup2 group;
    private Tool pen;
    private Tool brush;
    private int fillMode;
    private AffineTransform world;
    private PointF current;
    /**
     * Subpaths collected inside a path bracket. It is null outside one, and then drawing records
     * draw at once.
     */
    private List<Subpath> path;
    /**
     * The open figure of the bracket that lines and the -to shapes extend. It is null after a
     * move, a figure close or a bracket end, so the next line starts a new subpath.
     */
    private Subpath figure;
    /**
     * Window origin and extent as x, y, width, height. It stays null until a window record is
     * read, and once set it is used instead of the header bounds.
     */
    private float[] window;
    private Deque<Saved> saved;

    @Override
    public ElementGroup2 flatten(PageImage image, FlattenState state) {
        // Every field is reset here, so one instance can flatten images one after another. The
        // default pen is black with width 1, the default brush white.
        group = new ElementGroup2();
        pen = new Tool(true, true, 0, 1f);
        brush = new Tool(false, true, 0xFFFFFF, 0f);
        fillMode = 0;
        world = new AffineTransform();
        current = new PointF();
        path = null;
        figure = null;
        window = null;
        saved = new ArrayDeque<Saved>();
        ByteBuffer b = ByteBuffer.wrap(image.getData()).order(ByteOrder.LITTLE_ENDIAN);
        float[] bounds = image.getDataKind() == 1 ? playEmf(b) : playWmf(b);
        float[] logical = window != null ? window : bounds;
        // The scale maps the logical extent onto the image size, and the offset puts the logical
        // origin at the colour space's x and y; a zero extent keeps scale 1. For example, a window
        // at (100, 50) sized 200 by 100 and a 400 by 300 image at (10, 20) give sx 2, sy 3 and
        // offsets -190 and -130. So (100, 50) lands on (10, 20).
        float sx = logical[2] != 0 ? image.getSize().getWidth() / logical[2] : 1f;
        float sy = logical[3] != 0 ? image.getSize().getHeight() / logical[3] : 1f;
        group.setPoint(new AffineMatrix(sx, 0f, 0f, sy, image.getColorSpace().getX() - logical[0] * sx,
                image.getColorSpace().getY() - logical[1] * sy));
        return group;
    }

    private float[] playEmf(ByteBuffer b) {
        List<Tool> objects = new ArrayList<Tool>();
        // Bounds come from the header record's rectangle at bytes 8 to 20, turned into left, top,
        // width, height.
        float[] bounds = new float[]{b.getInt(8), b.getInt(12), b.getInt(16) - b.getInt(8), b.getInt(20) - b.getInt(12)};
        int pos = 0;
        while (pos + 8 <= b.limit()) {
            int type = b.getInt(pos);
            int size = b.getInt(pos + 4);
            int p = pos + 8;
            // Playback ends at type 14, at a record shorter than its own 8-byte header, or at one
            // that runs past the data.
            if (size < 8 || type == 14 || pos + size > b.limit()) {
                break;
            }
            switch (type) {
                case 2: case 3: case 4: case 5: case 6:
                    // These records hold a bounding rectangle, then the point count at p + 16 and
                    // 32-bit points from p + 20.
                    shape(type, points(b, p + 20, b.getInt(p + 16), false));
                    break;
                case 85: case 86: case 87: case 88: case 89:
                    // The same shapes with 16-bit points; subtracting 83 maps types 85 to 89 onto
                    // 2 to 6.
                    shape(type - 83, points(b, p + 20, b.getInt(p + 16), true));
                    break;
                case 7: case 8: case 90: case 91: {
                    // The figure count is at p + 16 and one point count per figure from p + 24,
                    // with the points after that array. Points take 4 bytes each for types 90 and
                    // 91 and 8 otherwise; types 8 and 91 close and fill their figures.
                    int n = b.getInt(p + 16);
                    boolean small = type > 8;
                    int q = p + 24 + 4 * n;
                    List<Subpath> figures = new ArrayList<Subpath>();
                    for (int i = 0; i < n; i++) {
                        int count = b.getInt(p + 24 + 4 * i);
                        figures.add(Subpath.ofPoints(points(b, q, count, small), type == 8 || type == 91));
                        q += count * (small ? 4 : 8);
                    }
                    if (path != null) {
                        path.addAll(figures);
                    } else {
                        draw(figures, true, type == 8 || type == 91);
                    }
                    break;
                }
                case 9:
                    // Type 9 sets the extent and type 10 the origin. If no window exists yet, the
                    // other half starts at 0 for the origin or at the header bounds' size for the
                    // extent.
                    window = new float[]{window == null ? 0 : window[0], window == null ? 0 : window[1], b.getInt(p), b.getInt(p + 4)};
                    break;
                case 10:
                    window = new float[]{b.getInt(p), b.getInt(p + 4), window == null ? bounds[2] : window[2], window == null ? bounds[3] : window[3]};
                    break;
                case 19:
                    // A parameter of 2 selects fill mode 1; any other value selects 0.
                    fillMode = b.getInt(p) == 2 ? 1 : 0;
                    break;
                case 27:
                    moveTo(point(b.getInt(p), b.getInt(p + 4)));
                    break;
                case 54:
                    lineTo(point(b.getInt(p), b.getInt(p + 4)));
                    break;
                case 33:
                    // The saved transform is a copy, because mode 2 below changes world in place.
                    saved.push(new Saved(pen, brush, fillMode, new AffineTransform(world)));
                    break;
                case 34:
                    restore(b.getInt(p));
                    break;
                case 35:
                case 36: {
                    AffineTransform x = new AffineTransform(b.getFloat(p), b.getFloat(p + 4), b.getFloat(p + 8),
                            b.getFloat(p + 12), b.getFloat(p + 16), b.getFloat(p + 20));
                    // Type 35 always replaces the transform. Type 36 reads a mode: 1 resets to
                    // identity, 2 applies x before the current transform, 3 applies it after, and
                    // 4 replaces it.
                    int mode = type == 35 ? 4 : b.getInt(p + 24);
                    if (mode == 1) {
                        world = new AffineTransform();
                    } else if (mode == 2) {
                        world.concatenate(x);
                    } else if (mode == 3) {
                        x.concatenate(world);
                        world = x;
                    } else if (mode == 4) {
                        world = x;
                    }
                    break;
                }
                case 37:
                    // A negative handle has its high bit set and names a stock object by its
                    // remaining bits; other handles index the object table.
                    select(b.getInt(p) < 0 ? stock(b.getInt(p) & 0x7FFFFFFF) : get(objects, b.getInt(p)));
                    break;
                case 38:
                    // Pen records give the handle, a style where 5 makes the pen invisible, a
                    // width and a colour. Brush records treat style 1 as invisible, and type 95
                    // reads its pen style from the low four bits.
                    put(objects, b.getInt(p), new Tool(true, b.getInt(p + 4) != 5, b.getInt(p + 16), b.getInt(p + 8)));
                    break;
                case 39:
                    put(objects, b.getInt(p), new Tool(false, b.getInt(p + 4) != 1, b.getInt(p + 8), 0f));
                    break;
                case 95:
                    put(objects, b.getInt(p), new Tool(true, (b.getInt(p + 20) & 0xF) != 5, b.getInt(p + 32), b.getInt(p + 24)));
                    break;
                case 40:
                    // Deleting leaves a null slot, so the indexes of the other handles stay put.
                    put(objects, b.getInt(p), null);
                    break;
                case 42: case 43: case 44:
                    // Type 42 draws the ellipse inside the four values; types 43 and 44 both draw
                    // the plain rectangle.
                    box(b.getInt(p), b.getInt(p + 4), b.getInt(p + 8), b.getInt(p + 12), type == 42);
                    break;
                case 59:
                    path = new ArrayList<Subpath>();
                    figure = null;
                    break;
                case 61:
                    if (figure != null) {
                        figure.setClosed(true);
                        figure = null;
                    }
                    break;
                case 62: case 63: case 64:
                    if (path != null) {
                        // Type 62 fills only, 64 strokes only and 63 does both, and the bracket
                        // then ends. Without an open bracket these records do nothing.
                        draw(path, type != 62, type != 64);
                        path = null;
                        figure = null;
                    }
                    break;
                case 68:
                    path = null;
                    figure = null;
                    break;
                default:
                    break;
            }
            pos += size;
        }
        return bounds;
    }

    private float[] playWmf(ByteBuffer b) {
        int pos = 0;
        float[] bounds = null;
        // A placeable header supplies bounds from its 16-bit left, top, right and bottom and moves
        // the metafile header to offset 22. Without one the bounds are all zero, so only a window
        // extent gives a scale other than 1.
        if (b.getInt(0) == 0x9AC6CDD7) {
            bounds = new float[]{b.getShort(6), b.getShort(8), b.getShort(10) - b.getShort(6), b.getShort(12) - b.getShort(8)};
            pos = 22;
        }
        // The table size is the metafile header's object count, at least one slot. The header's
        // own size in words then gives the offset of the first record.
        Tool[] objects = new Tool[Math.max(b.getShort(pos + 10) & 0xFFFF, 1)];
        boolean[] used = new boolean[objects.length];
        pos += (b.getShort(pos + 2) & 0xFFFF) * 2;
        while (pos + 6 <= b.limit()) {
            // Record sizes count 16-bit words. A size under 6 bytes, function 0, or a record past
            // the data ends playback.
            int size = b.getInt(pos) * 2;
            int function = b.getShort(pos + 4) & 0xFFFF;
            int p = pos + 6;
            if (size < 6 || function == 0 || pos + size > b.limit()) {
                break;
            }
            switch (function) {
                case 0x020B:
                    // WMF stores the two coordinates in reverse order, so x is read from p + 2 and
                    // y from p.
                    window = new float[]{b.getShort(p + 2), b.getShort(p), window == null ? 0 : window[2], window == null ? 0 : window[3]};
                    break;
                case 0x020C:
                    window = new float[]{window == null ? 0 : window[0], window == null ? 0 : window[1], b.getShort(p + 2), b.getShort(p)};
                    break;
                case 0x0106:
                    fillMode = b.getShort(p) == 2 ? 1 : 0;
                    break;
                case 0x0214:
                    moveTo(point(b.getShort(p + 2), b.getShort(p)));
                    break;
                case 0x0213:
                    lineTo(point(b.getShort(p + 2), b.getShort(p)));
                    break;
                case 0x041B:
                case 0x0418:
                case 0x061C:
                    // Rectangle and ellipse give bottom, right, top, left; a rounded rectangle
                    // puts its corner size first.
                    int o = function == 0x061C ? 4 : 0;
                    box(b.getShort(p + o + 6), b.getShort(p + o + 4), b.getShort(p + o + 2), b.getShort(p + o), function == 0x0418);
                    break;
                case 0x0324:
                case 0x0325:
                    // 0x0324 plays as a closed, filled polygon and 0x0325 as a polyline, both with
                    // 16-bit points after the count.
                    shape(function == 0x0324 ? 3 : 4, points(b, p + 2, b.getShort(p) & 0xFFFF, true));
                    break;
                case 0x0538: {
                    // The polygon count comes first, then one point count per polygon, then all
                    // the points; every figure is closed, stroked and filled.
                    int n = b.getShort(p) & 0xFFFF;
                    int q = p + 2 + 2 * n;
                    List<Subpath> figures = new ArrayList<Subpath>();
                    for (int i = 0; i < n; i++) {
                        int count = b.getShort(p + 2 + 2 * i) & 0xFFFF;
                        figures.add(Subpath.ofPoints(points(b, q, count, true), true));
                        q += count * 4;
                    }
                    draw(figures, true, true);
                    break;
                }
                case 0x001E:
                    saved.push(new Saved(pen, brush, fillMode, new AffineTransform(world)));
                    break;
                case 0x0127:
                    restore(b.getShort(p));
                    break;
                case 0x012D:
                    select(objects[b.getShort(p) & 0xFFFF]);
                    break;
                case 0x01F0:
                    objects[b.getShort(p) & 0xFFFF] = null;
                    used[b.getShort(p) & 0xFFFF] = false;
                    break;
                case 0x02FA: case 0x02FC: case 0x02FB: case 0x00F7: case 0x0142: case 0x01F9: case 0x06FF:
                    // Every created object takes the lowest free slot of the object table.
                    for (int i = 0; i < used.length; i++) {
                        if (!used[i]) {
                            used[i] = true;
                            // Pens give their style, width and a colour at p + 6; brushes give
                            // style and a colour at p + 2. Other kinds fill their slot with null
                            // so later handles still line up. When every slot is taken, the object
                            // is dropped.
                            objects[i] = function == 0x02FA ? new Tool(true, b.getShort(p) != 5, b.getInt(p + 6), b.getShort(p + 2))
                                    : function == 0x02FC ? new Tool(false, b.getShort(p) != 1, b.getInt(p + 2), 0f) : null;
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
            pos += size;
        }
        return bounds != null ? bounds : new float[]{0, 0, 0, 0};
    }

    private void restore(int index) {
        // A negative index counts back from the last save; a positive one names a save level.
        int count = index < 0 ? -index : saved.size() - index + 1;
        // For example, with three saves, index 2 pops two and restores the second save, while
        // index -1 pops one and restores the last.
        Saved s = null;
        for (int i = 0; i < count && !saved.isEmpty(); i++) {
            s = saved.pop();
        }
        if (s != null) {
            pen = s.pen;
            brush = s.brush;
            fillMode = s.fillMode;
            world = s.world;
        }
    }

    /**
     * A null tool, from an empty slot or an unknown stock index, leaves the selection unchanged.
     */
    private void select(Tool tool) {
        if (tool != null) {
            if (tool.pen) {
                pen = tool;
            } else {
                brush = tool;
            }
        }
    }

    /**
     * Indexes 0 to 4 are brushes from white through greys to black, and 5 is an invisible brush.
     * Indexes 6 to 8 are white, black and invisible pens.
     */
    private static Tool stock(int index) {
        switch (index) {
            case 0: return new Tool(false, true, 0xFFFFFF, 0f);
            case 1: return new Tool(false, true, 0xC0C0C0, 0f);
            case 2: return new Tool(false, true, 0x808080, 0f);
            case 3: return new Tool(false, true, 0x404040, 0f);
            case 4: return new Tool(false, true, 0, 0f);
            case 5: return new Tool(false, false, 0, 0f);
            case 6: return new Tool(true, true, 0xFFFFFF, 1f);
            case 7: return new Tool(true, true, 0, 1f);
            case 8: return new Tool(true, false, 0, 1f);
            default: return null;
        }
    }

    private static Tool get(List<Tool> objects, int index) {
        return index < objects.size() ? objects.get(index) : null;
    }

    private static void put(List<Tool> objects, int index, Tool tool) {
        // The table grows with null slots up to the handle, so handles may arrive in any order.
        while (objects.size() <= index) {
            objects.add(null);
        }
        objects.set(index, tool);
    }

    private PointF point(float x, float y) {
        float[] xy = new float[]{x, y};
        // Each coordinate goes through the world transform as it is read, so later transform
        // records never move points already emitted.
        world.transform(xy, 0, xy, 0, 1);
        return new PointF(xy[0], xy[1]);
    }

    private PointF[] points(ByteBuffer b, int at, int count, boolean small) {
        PointF[] result = new PointF[count];
        for (int i = 0; i < count; i++) {
            // Small points are pairs of 16-bit values 4 bytes apart; the others are 32-bit pairs 8
            // bytes apart.
            result[i] = small ? point(b.getShort(at + 4 * i), b.getShort(at + 4 * i + 2))
                    : point(b.getInt(at + 8 * i), b.getInt(at + 8 * i + 4));
        }
        return result;
    }

    /** Record kinds as EMF numbers them: 2 bezier, 3 polygon, 4 polyline, 5 bezier-to, 6 polyline-to. */
    private void shape(int kind, PointF[] pts) {
        if (pts.length == 0) {
            return;
        }
        if (kind == 5 || kind == 6) {
            // The -to kinds start at the current point and leave it at their last point. For
            // example, a polyline-to of two points becomes a three-point line.
            PointF[] all = new PointF[pts.length + 1];
            all[0] = current.copy();
            System.arraycopy(pts, 0, all, 1, pts.length);
            pts = all;
            current = pts[pts.length - 1].copy();
        }
        Subpath s;
        // Inside a bracket the -to kinds extend the open figure, which openFigure has already
        // added to the path, hence the s != figure check below. Other kinds become their own
        // subpaths, closed only for polygons.
        if (path != null && (kind == 5 || kind == 6)) {
            s = openFigure();
        } else {
            s = new Subpath();
            s.setClosed(kind == 3);
        }
        if (kind == 2 || kind == 5) {
            s.appendCurves(pts);
        } else {
            s.appendPoints(pts);
        }
        if (path != null) {
            if (s != figure) {
                path.add(s);
            }
        } else {
            List<Subpath> one = new ArrayList<Subpath>();
            one.add(s);
            // Outside a bracket every shape is stroked, and only polygons are also filled.
            draw(one, true, kind == 3);
        }
    }

    private Subpath openFigure() {
        if (figure == null) {
            figure = new Subpath();
            path.add(figure);
        }
        return figure;
    }

    private void moveTo(PointF p) {
        current = p;
        figure = null;
    }

    private void lineTo(PointF p) {
        if (path != null) {
            openFigure().appendLine(current, p);
        } else {
            List<Subpath> one = new ArrayList<Subpath>();
            one.add(Subpath.ofLine(current, p));
            // A lone line outside a bracket is stroked and never filled.
            draw(one, true, false);
        }
        current = p;
    }

    /** A rectangle, or the ellipse inscribed in it as four bezier quarters. */
    private void box(float left, float top, float right, float bottom, boolean ellipse) {
        Subpath s = new Subpath();
        if (ellipse) {
            float cx = (left + right) / 2, cy = (top + bottom) / 2, rx = (right - left) / 2, ry = (bottom - top) / 2;
            // Placing each control point 0.5522848 of the radius along the tangent makes each
            // cubic bezier close to a quarter ellipse. The 13 points are the start at the
            // right-hand point plus three per quarter.
            float k = 0.5522848f;
            s.appendCurves(new PointF[]{point(cx + rx, cy), point(cx + rx, cy + ry * k), point(cx + rx * k, cy + ry), point(cx, cy + ry),
                    point(cx - rx * k, cy + ry), point(cx - rx, cy + ry * k), point(cx - rx, cy), point(cx - rx, cy - ry * k),
                    point(cx - rx * k, cy - ry), point(cx, cy - ry), point(cx + rx * k, cy - ry), point(cx + rx, cy - ry * k), point(cx + rx, cy)});
        } else {
            s.appendPoints(new PointF[]{point(left, top), point(right, top), point(right, bottom), point(left, bottom)});
        }
        s.setClosed(true);
        // Rectangles and ellipses are always closed, and outside a bracket they are both stroked
        // and filled.
        if (path != null) {
            path.add(s);
        } else {
            List<Subpath> one = new ArrayList<Subpath>();
            one.add(s);
            draw(one, true, true);
        }
    }

    private void draw(List<Subpath> figures, boolean stroke, boolean fill) {
        // Stroke and fill each need the request and a visible tool. With neither left, or with no
        // figures, no element is added.
        boolean drawStroke = stroke && pen.visible;
        boolean drawFill = fill && brush.visible;
        if (figures.isEmpty() || !drawStroke && !drawFill) {
            return;
        }
        PathElement2 element = new PathElement2();
        for (Subpath s : figures) {
            element.addChild(s);
        }
        if (drawStroke) {
            // A pen width of zero or less is drawn with width 1.
            element.setPen(new Pen(pen.color, pen.width > 0 ? pen.width : 1f));
        }
        if (drawFill) {
            element.setBrush(new SolidBrush(brush.color));
        }
        element.setFillMode(fillMode);
        group.addChild(element);
    }
}
