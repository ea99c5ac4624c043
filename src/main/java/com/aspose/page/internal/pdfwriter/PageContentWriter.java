package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.BezierPath;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.BookmarkAnnotation;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.LinkAction;
import com.aspose.page.internal.blend.NamedPoint;
import com.aspose.page.internal.blend.NestedGroup;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.blend.PageLink;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.patterns.ExtGStateObject;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the elements of a page into content stream operators of the current page: groups and
 * paths are enclosed in q/Q with their transform and clip, path geometry becomes m/l/c/h, paths
 * are painted with their pen and brush, text goes through the text writer, images are drawn as
 * XObjects, and links, bookmarks and named points become annotations, destinations and outlines.
 */
public class PageContentWriter {

    private final PdfWriter writer;
    private final PdfDocument document;
    private PdfPage page;
    private PdfStream content;
    private PageTextWriter textWriter;
    private boolean atSubpathStart;
    private PointF current;
    private final Map<String, String> destinations = new LinkedHashMap<String, String>();
    private final List<Object[]> outlines = new ArrayList<Object[]>();
    private int pageCount;
    private final Deque<AffineMatrix> savedMatrices = new ArrayDeque<AffineMatrix>();
    private AffineMatrix matrix;

    public PageContentWriter(PdfWriter writer) {
        this.writer = writer;
        this.document = writer.getDocument();
    }

    void beginPage(PdfPage value) {
        page = value;
        // Every page is reachable as the named destination "pageN" (N from 1), which page links use.
        pageCount++;
        destinations.put("page" + pageCount, "[" + value.getReference() + " /Fit]");
        content = value.getContent();
        textWriter = new PageTextWriter(document, content);
        // The page content starts with the flip into the y-down space.
        savedMatrices.clear();
        matrix = new AffineMatrix(1, 0, 0, -1, 0, value.getHeight());
        document.setContentMatrix(matrix);
    }

    void endPage() {
        textWriter.endText();
        page = null;
        content = null;
        textWriter = null;
    }

    public PdfPage getPage() {
        return page;
    }

    // Groups.

    public void write(NestedGroup group) {
        save();
        writeTransform(group.getPoint());
        writeClip(group.getPath());
    }

    public void write(ElementGroup2 group) {
        restore();
    }

    // Paths.

    public void write(PathElement2 path) {
        save();
        writeTransform(path.getPoint());
        writeClip(path.getPath());
    }

    public void close(PathElement2 path) {
        AbstractBrush brush = path.getBrush();
        Pen pen = path.getPen();
        boolean fill = brush != null && setPaint(brush, false);
        boolean stroke = pen != null && pen.getBrush() != null && pen.getWidth() >= 0 && setPaint(pen.getBrush(), true);
        if (stroke) {
            writeLineStyle(pen);
        }
        // Fill mode 0 (alternate) is the even-odd rule.
        boolean evenOdd = path.getFillMode() == 0;
        String op = fill && stroke ? (evenOdd ? "B*" : "B") : fill ? (evenOdd ? "f*" : "f") : stroke ? "S" : "n";
        content.writeRaw(op);
        restore();
        writeLink(path.getPathInfo(), path.getPoint());
    }

    public void write(Subpath subpath) {
        atSubpathStart = true;
    }

    public void close(Subpath subpath) {
        if (!atSubpathStart && subpath.isClosed()) {
            content.writeRaw("h");
        }
    }

    public void write(Bitmap line) {
        for (Object point : line.getPoints()) {
            lineTo((PointF) point);
        }
    }

    public void write(BezierAnnotation bezier) {
        BezierPath curve = bezier.getCurve();
        lineTo(curve.getStart());
        content.write(curve.getControl1());
        content.write(curve.getControl2());
        content.write(curve.getEnd());
        content.writeRaw("c");
        current = curve.getEnd();
    }

    private void lineTo(PointF point) {
        // The first point of a subpath moves there; later points draw lines, except onto the point
        // the path already stands on.
        if (atSubpathStart) {
            content.write(point);
            content.writeRaw("m");
            atSubpathStart = false;
        } else if (current == null || current.getX() != point.getX() || current.getY() != point.getY()) {
            content.write(point);
            content.writeRaw("l");
        }
        current = point;
    }

    // Text.

    public void write(TextField text) {
        save();
        writeTransform(text.getPoint());
        writeClip(text.getPath());
        textWriter.writeRun(text);
        textWriter.endText();
        restore();
        writeLink(text.getFill(), text.getPoint());
    }

    // Images.

    public void write(PageImage image) {
        byte[] data = image.getData();
        if (data == null || data.length == 0) {
            return;
        }
        PdfObject xObject = page.getResources().getImageFromBytes(data, null, null, image);
        PdfRectangle rect = image.getDescriptor();
        save();
        // The image space is the unit square with y up; it is flipped into the page's y-down space.
        writeTransform(new AffineMatrix(rect.getWidth(), 0, 0, -rect.getHeight(), rect.getX(),
                rect.getY() + rect.getHeight()));
        content.writeRaw("/" + xObject.getResourceName() + " Do");
        restore();
        writeLink(image.getLink(), null);
    }

    // Destinations and outlines.

    /**
     * A named destination at the bookmark's origin on the current page.
     */
    public void write(BookmarkAnnotation bookmark) {
        destinations.put(bookmark.getName(), destination(bookmark.getOrigin()));
    }

    /**
     * An outline item: the label is its title and the index its level (1 at the top).
     */
    public void write(NamedPoint point) {
        outlines.add(new Object[]{point.getLabel(), Integer.valueOf(point.getIndex()), destination(point.getLocation())});
    }

    /** The point is mapped through the matrix in effect (groups and the y flip) into the page. */
    private String destination(PointF point) {
        float y = matrix.getM12() * point.getX() + matrix.getM22() * point.getY() + matrix.getDy();
        return "[" + page.getReference() + " /XYZ 0 " + AppearanceWriter.formatNumber(y) + " null]";
    }

    String writeDestinations() {
        if (destinations.isEmpty()) {
            return null;
        }
        int number = document.nextObjectNumber();
        writer.writeObjectHeader(number);
        writer.beginDictionary();
        for (Map.Entry<String, String> entry : destinations.entrySet()) {
            writer.writeKeyValue("/" + escapeName(entry.getKey()), entry.getValue());
        }
        writer.endDictionary();
        writer.endObject();
        return number + " 0 R";
    }

    /**
     * Writes the outline tree. Items nest by level: an item becomes a child of the last item with a
     * lower level.
     */
    String writeOutlines(List<PdfPage> pages) {
        if (outlines.isEmpty()) {
            return null;
        }
        int count = outlines.size();
        int root = document.nextObjectNumber();
        int[] numbers = new int[count];
        int[] parents = new int[count];
        for (int i = 0; i < count; i++) {
            numbers[i] = document.nextObjectNumber();
            parents[i] = -1;
            int level = (Integer) outlines.get(i)[1];
            for (int j = i - 1; j >= 0; j--) {
                if ((Integer) outlines.get(j)[1] < level) {
                    parents[i] = j;
                    break;
                }
            }
        }
        writer.writeObjectHeader(root);
        writer.beginDictionary();
        writer.writeKeyValue("/Type", "/Outlines");
        writeChildren(-1, parents, numbers);
        writer.endDictionary();
        writer.endObject();
        for (int i = 0; i < count; i++) {
            writer.writeObjectHeader(numbers[i]);
            writer.beginDictionary();
            writer.writeStringEntry("/Title", (String) outlines.get(i)[0]);
            writer.writeKeyValue("/Parent", (parents[i] < 0 ? root : numbers[parents[i]]) + " 0 R");
            int previous = sibling(i, parents, -1);
            int next = sibling(i, parents, 1);
            if (previous >= 0) {
                writer.writeKeyValue("/Prev", numbers[previous] + " 0 R");
            }
            if (next >= 0) {
                writer.writeKeyValue("/Next", numbers[next] + " 0 R");
            }
            writeChildren(i, parents, numbers);
            writer.writeKeyValue("/Dest", (String) outlines.get(i)[2]);
            writer.endDictionary();
            writer.endObject();
        }
        return root + " 0 R";
    }

    private void writeChildren(int parent, int[] parents, int[] numbers) {
        int first = -1;
        int last = -1;
        int count = 0;
        for (int i = 0; i < parents.length; i++) {
            if (parents[i] == parent) {
                if (first < 0) {
                    first = i;
                }
                last = i;
            }
            // All items are open, so /Count is the number of descendants at every level.
            for (int p = parents[i]; ; p = parents[p]) {
                if (p == parent) {
                    count++;
                    break;
                }
                if (p < 0) {
                    break;
                }
            }
        }
        if (count > 0) {
            writer.writeKeyValue("/First", numbers[first] + " 0 R");
            writer.writeKeyValue("/Last", numbers[last] + " 0 R");
            writer.writeKeyValue("/Count", count);
        }
    }

    private static int sibling(int index, int[] parents, int step) {
        for (int i = index + step; i >= 0 && i < parents.length; i += step) {
            if (parents[i] == parents[index]) {
                return i;
            }
        }
        return -1;
    }

    // Helpers.

    private void save() {
        textWriter.endText();
        content.writeRaw("q");
        savedMatrices.push(matrix);
    }

    private void restore() {
        textWriter.endText();
        content.writeRaw("Q");
        if (!savedMatrices.isEmpty()) {
            matrix = savedMatrices.pop();
            document.setContentMatrix(matrix);
        }
        // Q restores the colours and text state that were set inside.
        document.getTextState().reset();
    }

    private void writeTransform(AffineMatrix transform) {
        if (transform != null && !transform.isIdentity()) {
            content.writeColorOperator(transform, "cm");
            // cm makes the new matrix apply first, then the one in effect.
            matrix = matrix.copy();
            matrix.multiply(transform, AffineMatrix.PREPEND);
            document.setContentMatrix(matrix);
        }
    }

    private void writeClip(PathElement2 clip) {
        if (clip == null) {
            return;
        }
        AffineMatrix t = clip.getPoint();
        boolean transformed = t != null && !t.isIdentity() && t.getM11() * t.getM22() != t.getM12() * t.getM21();
        if (transformed) {
            content.writeColorOperator(t, "cm");
        }
        ClipWriter clipWriter = new ClipWriter();
        clip.accept(clipWriter);
        content.writeRaw(clip.getFillMode() == 0 ? "W* n" : "W n");
        if (transformed) {
            // The clip's transform applies to the clip geometry only, so it is undone afterwards.
            AffineMatrix inverse = t.copy();
            inverse.invert();
            content.writeColorOperator(inverse, "cm");
        }
    }

    /**
     * Writes only the geometry of a clip path, under the clip's own transform.
     */
    private class ClipWriter extends com.aspose.page.internal.blend.EmptyVisitor {
        @Override
        public void visit(Subpath subpath) {
            PageContentWriter.this.write(subpath);
        }

        @Override
        public void leave(Subpath subpath) {
            PageContentWriter.this.close(subpath);
        }

        @Override
        public void visit(Bitmap line) {
            PageContentWriter.this.write(line);
        }

        @Override
        public void visit(BezierAnnotation bezier) {
            PageContentWriter.this.write(bezier);
        }
    }

    /**
     * Sets the fill or stroke colour. Solid brushes set RGB (with an alpha graphics state when
     * partly transparent); other brushes become patterns, an image one with its opacity as the
     * alpha. Returns false for an invisible brush.
     */
    private boolean setPaint(AbstractBrush brush, boolean stroke) {
        if (brush instanceof SolidBrush) {
            Color2 color = ((SolidBrush) brush).getColor();
            if (color.getAlpha() == 0) {
                return false;
            }
            setAlpha(color.getAlpha() / 255f, stroke);
            content.writeRaw(AppearanceWriter.formatColor(color) + (stroke ? " RG" : " rg"));
            return true;
        }
        if (brush instanceof TextureBrush) {
            setAlpha(((TextureBrush) brush).getOpacity(), stroke);
        }
        PdfObject pattern = page.getResources().getXObject(brush, null);
        content.writeRaw(stroke ? "/Pattern CS" : "/Pattern cs");
        content.writeRaw("/" + pattern.getResourceName() + (stroke ? " SCN" : " scn"));
        return true;
    }

    private void setAlpha(float alpha, boolean stroke) {
        if (alpha < 1 && !document.isTransparencyDisabled()) {
            ExtGStateObject state = page.getResources().createPattern();
            if (stroke) {
                state.setStrokeAlpha(alpha);
            } else {
                state.setFillAlpha(alpha);
            }
            content.writeRaw("/" + state.getResourceName() + " gs");
        }
    }

    private void writeLineStyle(Pen pen) {
        content.writeRaw(AppearanceWriter.formatNumber(pen.getWidth()) + " w");
        // Caps flat, square, round map to butt (0), projecting square (2) and round (1) caps.
        int cap = pen.getStartCap();
        content.writeRaw((cap == 2 ? 1 : cap == 1 ? 2 : 0) + " J");
        // Joins miter, bevel, round map to 0, 2 and 1.
        int join = pen.getLineJoin();
        content.writeRaw((join == 1 ? 2 : join == 2 ? 1 : 0) + " j");
        if (pen.getMiterLimit() >= 1) {
            content.writeRaw(AppearanceWriter.formatNumber(pen.getMiterLimit()) + " M");
        }
        float[] dashes = pen.getDashStyle() == 0 ? null : pen.getDashArray();
        if (dashes != null && dashes.length > 0) {
            StringBuilder sb = new StringBuilder("[");
            float width = pen.getWidth() > 0 ? pen.getWidth() : 1;
            for (float dash : dashes) {
                sb.append(AppearanceWriter.formatNumber(dash * width)).append(' ');
            }
            content.writeRaw(sb.append("] ").append(AppearanceWriter.formatNumber(pen.getDashOffset() * width)).append(" d").toString());
        }
    }

    /**
     * A link annotation over the link's rectangle, mapped through the element transform and the
     * matrix in effect (groups and the y flip) into the PDF page space.
     */
    private void writeLink(PageLink link, AffineMatrix transform) {
        if (link == null || link.getDescriptor() == null) {
            return;
        }
        PdfRectangle rect = link.getDescriptor();
        AffineMatrix m = matrix.copy();
        if (transform != null) {
            m.multiply(transform, AffineMatrix.PREPEND);
        }
        float[] xs = {rect.getX(), rect.getRight(), rect.getRight(), rect.getX()};
        float[] ys = {rect.getY(), rect.getY(), rect.getBottom(), rect.getBottom()};
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            float x = m.getM11() * xs[i] + m.getM21() * ys[i] + m.getDx();
            float y = m.getM12() * xs[i] + m.getM22() * ys[i] + m.getDy();
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        final String action;
        if (link.getAction() == LinkAction.JumpLink && link.getDestPage() >= 0) {
            // A page link holds the 0-based page; the page destinations are named from "page1".
            action = "/Dest /page" + (link.getDestPage() + 1);
        } else if (link.isExternal()) {
            action = "/Dest /" + escapeName(link.getTarget());
        } else if (link.getAction() == LinkAction.UriLink && link.getTarget() != null) {
            action = "/A << /S /URI /URI (" + AppearanceWriter.escapeLiteral(link.getTarget()) + ") >>";
        } else {
            return;
        }
        final String box = "[" + AppearanceWriter.formatNumber(minX) + " " + AppearanceWriter.formatNumber(minY) + " "
                + AppearanceWriter.formatNumber(maxX) + " " + AppearanceWriter.formatNumber(maxY) + "]";
        page.addAnnotation(new LinkAnnotation(document, box, action));
    }

    private static String escapeName(String name) {
        StringBuilder sb = new StringBuilder();
        for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if (c > 32 && c < 127 && "()<>[]{}/%#".indexOf(c) < 0) {
                sb.append((char) c);
            } else {
                sb.append('#').append(String.format("%02X", c));
            }
        }
        return sb.toString();
    }

    private static final class LinkAnnotation extends PdfObject implements PdfAnnotation {
        private final String rect;
        private final String action;

        LinkAnnotation(PdfDocument document, String rect, String action) {
            super(document);
            this.rect = rect;
            this.action = action;
        }

        @Override
        public void writeAppearance(PdfWriter w, com.aspose.page.internal.collections.Dictionary<String, PdfResource> fonts,
                                    com.aspose.page.internal.collections.Dictionary<String, PdfResource> xobjects) {
            writeDictionary(w);
        }

        @Override
        public void writeDictionary(PdfWriter w) {
            w.beginObject(this);
            w.beginDictionary();
            w.writeKeyValue("/Type", "/Annot");
            w.writeKeyValue("/Subtype", "/Link");
            w.writeKeyValue("/Rect", rect);
            w.writeKeyValue("/Border", "[0 0 0]");
            w.write(action);
            w.endDictionary();
            w.endObject();
        }
    }
}
