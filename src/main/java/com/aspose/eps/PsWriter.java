package com.aspose.eps;

import com.aspose.eps.device.EpsDevice;
import com.aspose.eps.device.PsSaveFormat;
import com.aspose.page.IMultiPageDevice;
import com.aspose.page.ITrFont;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.output.OutputBuffer;
import com.aspose.page.internal.units.AffineMatrix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;
import java.util.Map;

/**
 * The device that writes PostScript (PS or EPS). Drawing uses the Java2D conventions of the
 * canvas: the origin is the top left corner of the page and y grows downward; every page starts
 * by mapping that space onto the PostScript page. Each painting operation writes the clip, the
 * transform, the color and the line parameters it needs inside its own gsave/grestore, so the
 * output does not depend on the order of state changes. Text is written as glyph outlines.
 */
public class PsWriter extends EpsDevice implements IMultiPageDevice {

    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);

    private final OutputBuffer out;
    private final int expectedPages;
    private PsSaveFormat saveFormat = PsSaveFormat.PS;
    private boolean multiPage = true;
    private boolean textStrokeMode;
    private boolean textClipMode;
    private AffineTransform transform = new AffineTransform();
    /** The clip in page space (after the transform), or null. */
    private Shape clip;
    private final Deque<Object[]> savedStates = new ArrayDeque<Object[]>();
    private int pageNumber = 1;
    private boolean pageOpen;
    private boolean documentStarted;
    /** The largest page width and height written, for the trailer's bounding box of a PS document. */
    private int maxWidth;
    private int maxHeight;

    public PsWriter(OutputStream stream, Dimension pageSize) {
        this(stream, pageSize, 0);
    }

    /**
     * Creates the writer of a document with the number of pages known beforehand.
     */
    public PsWriter(OutputStream stream, Dimension pageSize, int numberOfPages) {
        super(pageSize);
        this.out = new OutputBuffer(stream);
        this.expectedPages = numberOfPages;
    }

    /** The matrix as a Java2D transform. */
    public static AffineTransform toTransform(AffineMatrix matrix) {
        return new AffineTransform(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(),
                matrix.getDx(), matrix.getDy());
    }

    /** The buffer the PostScript goes through; it counts the bytes written. */
    public Object getOutputBuffer() {
        return out;
    }

    public void setSaveFormat(PsSaveFormat format) {
        this.saveFormat = format;
    }

    public void setMultiPage(boolean multiPage) {
        this.multiPage = multiPage;
    }

    /** Takes the page device parameters (PageSize, PageMargins...) as properties of the device. */
    public void setPageParams(Map<String, Object> pageParams) {
        for (Map.Entry<String, Object> param : pageParams.entrySet()) {
            if (param.getValue() != null) {
                getProperties().put(param.getKey(), param.getValue());
            }
            if ("PageSize".equals(param.getKey()) && param.getValue() instanceof Dimension) {
                setSize((Dimension) param.getValue());
            }
        }
    }

    /** While on, text is stroked as outlines instead of filled. */
    public void setTextStrokeMode(boolean on) {
        this.textStrokeMode = on;
    }

    /** While on, text is added to the clip instead of painted. */
    public void setTextClipMode(boolean on) {
        this.textClipMode = on;
    }

    // Document and pages

    @Override
    public void startDocument() {
        if (documentStarted) {
            return;
        }
        documentStarted = true;
        Dimension size = getSize();
        boolean eps = saveFormat == PsSaveFormat.EPS;
        println(eps ? "%!PS-Adobe-3.0 EPSF-3.0" : "%!PS-Adobe-3.0");
        if (getCreator() != null) {
            println("%%Creator: " + getCreator());
        }
        // A PS document's pages are sized as they open: its bounding box, the union of its pages,
        // comes in the trailer.
        println(eps ? "%%BoundingBox: 0 0 " + size.width + " " + size.height : "%%BoundingBox: (atend)");
        println("%%Pages: " + (expectedPages > 0 ? String.valueOf(expectedPages) : "(atend)"));
        println("%%EndComments");
        println("%%BeginProlog");
        println("/picstr 0 string def");
        println("%%EndProlog");
        // An empty setup section: getXmpMetadata and save inject the XMP packet before %%EndSetup.
        println("%%BeginSetup");
        println("%%EndSetup");
    }

    public void initPageNumbers() {
        pageNumber = 1;
    }

    public boolean openPage(String name) {
        Dimension size = getSize();
        return openPage(size.width, size.height);
    }

    /** Starts a page of the size in points; an open page is closed first. */
    public boolean openPage(float width, float height) {
        startDocument();
        if (pageOpen) {
            if (!multiPage) {
                return false;
            }
            closePage();
        }
        setSize(new Dimension(Math.round(width), Math.round(height)));
        String size = Math.round(width) + " " + Math.round(height);
        println("%%Page: " + pageNumber + " " + pageNumber);
        println("%%PageBoundingBox: 0 0 " + size);
        if (saveFormat != PsSaveFormat.EPS) {
            // The interpreter takes the page size from the page device; an EPS keeps its bounding
            // box. No page setup section: the XMP packet goes before the document's %%EndSetup.
            println("<< /PageSize [" + size + "] >> setpagedevice");
            maxWidth = Math.max(maxWidth, Math.round(width));
            maxHeight = Math.max(maxHeight, Math.round(height));
        }
        println("gsave");
        // Java2D space: origin at the top left, y downward.
        println("0 " + num(height) + " translate 1 -1 scale");
        pageOpen = true;
        transform = new AffineTransform();
        clip = null;
        return true;
    }

    public void closePage() {
        if (!pageOpen) {
            return;
        }
        println("grestore");
        println("showpage");
        pageOpen = false;
        pageNumber++;
    }

    public void updatePageParameters(IMultiPageDevice device) {
        if (device instanceof PsWriter) {
            setSize(((PsWriter) device).getSize());
        }
    }

    public int getCurrentPageNumber() {
        return pageNumber;
    }

    @Override
    public void endDocument() {
        startDocument();
        if (pageOpen) {
            closePage();
        }
        println("%%Trailer");
        if (saveFormat != PsSaveFormat.EPS) {
            println("%%BoundingBox: 0 0 " + maxWidth + " " + maxHeight);
        }
        if (expectedPages <= 0) {
            println("%%Pages: " + (pageNumber - 1));
        }
        println("%%EOF");
        try {
            out.flush();
        } catch (IOException e) {
            handleException(e);
        }
    }

    @Override
    public void writeComment(String text) {
        println("%" + text);
    }

    // Graphics state

    public void saveGraphicsState() throws IOException {
        savedStates.push(new Object[] { new AffineTransform(transform), clip, getPaint(), getStroke(), getFont() });
    }

    public void restoreGraphicsState() throws IOException {
        Object[] state = savedStates.poll();
        if (state == null) {
            return;
        }
        transform = (AffineTransform) state[0];
        clip = (Shape) state[1];
        if (state[2] != null) {
            setPaint((Paint) state[2]);
        }
        if (state[3] != null) {
            setStroke((Stroke) state[3]);
        }
        if (state[4] != null) {
            setFont((ITrFont) state[4]);
        }
    }

    @Override
    public void setTransform(AffineTransform t) {
        transform = new AffineTransform(t);
    }

    @Override
    public AffineTransform getTransform() {
        return new AffineTransform(transform);
    }

    @Override
    public void transform(AffineTransform t) {
        transform.concatenate(t);
    }

    @Override
    public void translate(double x, double y) {
        transform.translate(x, y);
    }

    @Override
    public void rotate(double theta) {
        transform.rotate(theta);
    }

    @Override
    public void rotate(double theta, double x, double y) {
        transform.rotate(theta, x, y);
    }

    @Override
    public void scale(double sx, double sy) {
        transform.scale(sx, sy);
    }

    @Override
    public void shear(double shx, double shy) {
        transform.shear(shx, shy);
    }

    @Override
    public void initClip() {
        clip = null;
    }

    /** Replaces the clip with the shape, given in user space. */
    @Override
    public void setClip(Shape clipPath) {
        clip = clipPath == null ? null : transform.createTransformedShape(clipPath);
    }

    /** Intersects the clip with the shape, given in user space. */
    public void clipShape(Shape shape) {
        Shape page = transform.createTransformedShape(shape);
        if (clip == null) {
            clip = page;
        } else {
            Area area = new Area(clip);
            area.intersect(new Area(page));
            clip = area;
        }
    }

    public void clipRect(float x, float y, float width, float height) {
        clipShape(new Rectangle2D.Float(x, y, width, height));
    }

    /** Intersects the clip with the shape; the current path is left empty. */
    public void clipNewPath(Shape shape) {
        clipShape(shape);
    }

    // Painting

    @Override
    public void fill(Shape shape) {
        if (!(getPaint() instanceof Color)) {
            fillWithImage(shape);
            return;
        }
        beginPaint();
        writePath(shape);
        println(shape.getPathIterator(null).getWindingRule() == PathIterator.WIND_EVEN_ODD ? "eofill" : "fill");
        println("grestore");
    }

    @Override
    public void draw(Shape shape) {
        if (!(getPaint() instanceof Color)) {
            fillWithImage(getStroke().createStrokedShape(shape));
            return;
        }
        beginPaint();
        writeStrokeParameters();
        writePath(shape);
        println("stroke");
        println("grestore");
    }

    @Override
    public void drawString(String text, float x, float y) {
        drawString(text, null, x, y);
    }

    /**
     * Draws the text with its glyphs placed at the advances given (x offsets from the start), or
     * at the font's own advances when advances is null.
     */
    public void drawString(String text, float[] advances, float x, float y) {
        ITrFont trFont = getFont();
        Font font = trFont != null && trFont.getNativeFont() != null
                ? trFont.getNativeFont().deriveFont(trFont.getSize()) : new Font(Font.SERIF, Font.PLAIN, 12);
        GeneralPath outline = new GeneralPath();
        float position = x;
        for (int i = 0; i < text.length(); i++) {
            GlyphVector glyph = font.createGlyphVector(RENDER_CONTEXT, text.substring(i, i + 1));
            float at = advances != null && i < advances.length ? x + advances[i] : position;
            outline.append(glyph.getOutline(at, y), false);
            position = at + (float) glyph.getGlyphPosition(1).getX();
        }
        if (textClipMode) {
            clipShape(outline);
        } else if (textStrokeMode) {
            draw(outline);
        } else {
            fill(outline);
        }
    }

    @Override
    public void drawImage(BufferedImage image, AffineTransform xForm, Color bgcolor) {
        beginPaint();
        if (xForm != null) {
            println(matrix(xForm) + " concat");
        }
        int w = image.getWidth();
        int h = image.getHeight();
        // The image takes its size in points at 96 pixels per inch, as its callers size the page.
        String size = num(UnitConverter.pixelsToPoints(w)) + " " + num(UnitConverter.pixelsToPoints(h));
        if (bgcolor != null) {
            println(color(bgcolor) + " setrgbcolor 0 0 " + size + " rectfill");
        }
        println(size + " scale");
        println("/picstr " + (w * 3) + " string def");
        println(w + " " + h + " 8 [" + w + " 0 0 " + h + " 0 0] {currentfile picstr readhexstring pop} false 3 colorimage");
        StringBuilder line = new StringBuilder();
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int argb = image.getRGB(col, row);
                int alpha = argb >>> 24;
                // Transparent pixels are blended with white, the page color.
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int c = (argb >> shift) & 0xff;
                    c = (c * alpha + 255 * (255 - alpha)) / 255;
                    line.append(Character.forDigit(c >> 4, 16)).append(Character.forDigit(c & 15, 16));
                }
                if (line.length() >= 72) {
                    println(line.toString());
                    line.setLength(0);
                }
            }
        }
        if (line.length() > 0) {
            println(line.toString());
        }
        println("grestore");
    }

    /**
     * Fills the shape with a paint other than a color (gradient, texture): the paint is rasterised
     * over the shape's page bounds at 96 pixels per inch and drawn as an image clipped to the shape.
     */
    private void fillWithImage(Shape shape) {
        Rectangle2D bounds = transform.createTransformedShape(shape).getBounds2D();
        double pixel = UnitConverter.pixelsToPoints(1);
        int w = (int) Math.ceil(bounds.getWidth() / pixel);
        int h = (int) Math.ceil(bounds.getHeight() / pixel);
        if (w <= 0 || h <= 0) {
            return;
        }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.scale(1 / pixel, 1 / pixel);
        g.translate(-bounds.getX(), -bounds.getY());
        g.transform(transform);
        g.setPaint(getPaint());
        g.fill(shape);
        g.dispose();
        AffineTransform userTransform = transform;
        Shape userClip = clip;
        clipShape(shape);
        transform = new AffineTransform();
        drawImage(image, AffineTransform.getTranslateInstance(bounds.getX(), bounds.getY()), null);
        transform = userTransform;
        clip = userClip;
    }

    /**
     * Draws the image with the pixels whose alpha is below the threshold left out (they show the
     * page).
     */
    public void drawTransparentImage(BufferedImage image, AffineTransform xForm, int transparencyThreshold) {
        BufferedImage masked = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int argb = image.getRGB(x, y);
                masked.setRGB(x, y, (argb >>> 24) < transparencyThreshold ? 0x00ffffff : argb | 0xff000000);
            }
        }
        drawOpaquePixels(masked, xForm);
    }

    /** Draws the image where the 1-bit mask is set; elsewhere the page shows. */
    public void drawExplicitImageMask(BufferedImage image, BufferedImage mask, AffineTransform xForm) {
        BufferedImage masked = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int mx = x * mask.getWidth() / image.getWidth();
                int my = y * mask.getHeight() / image.getHeight();
                boolean shown = (mask.getRGB(mx, my) & 0xffffff) != 0;
                masked.setRGB(x, y, shown ? image.getRGB(x, y) | 0xff000000 : 0x00ffffff);
            }
        }
        drawOpaquePixels(masked, xForm);
    }

    /** Draws the image clipped to its opaque pixels, so what lies below shows elsewhere. */
    private void drawOpaquePixels(BufferedImage masked, AffineTransform xForm) {
        GeneralPath shown = new GeneralPath();
        for (int y = 0; y < masked.getHeight(); y++) {
            int x = 0;
            while (x < masked.getWidth()) {
                if ((masked.getRGB(x, y) >>> 24) == 0) {
                    x++;
                    continue;
                }
                int start = x;
                while (x < masked.getWidth() && (masked.getRGB(x, y) >>> 24) != 0) {
                    x++;
                }
                shown.append(new Rectangle2D.Double(UnitConverter.pixelsToPoints(start), UnitConverter.pixelsToPoints(y),
                        UnitConverter.pixelsToPoints(x - start), UnitConverter.pixelsToPoints(1)), false);
            }
        }
        if (shown.getCurrentPoint() == null) {
            return;
        }
        Shape userClip = clip;
        clipShape(xForm != null ? xForm.createTransformedShape(shown) : shown);
        drawImage(masked, xForm, null);
        clip = userClip;
    }

    // Output helpers

    /** Opens the painting of one operation: gsave, the clip, the transform and the color. */
    private void beginPaint() {
        if (!pageOpen) {
            Dimension size = getSize();
            openPage(size.width, size.height);
        }
        println("gsave");
        if (clip != null) {
            println("newpath");
            writePathData(clip);
            println(clip.getPathIterator(null).getWindingRule() == PathIterator.WIND_EVEN_ODD ? "eoclip newpath" : "clip newpath");
        }
        println(matrix(transform) + " concat");
        println(color(paintColor()) + " setrgbcolor");
    }

    private void writeStrokeParameters() {
        Stroke stroke = getStroke();
        if (!(stroke instanceof BasicStroke)) {
            println("1 setlinewidth");
            return;
        }
        BasicStroke basic = (BasicStroke) stroke;
        println(num(basic.getLineWidth()) + " setlinewidth " + basic.getEndCap() + " setlinecap "
                + basic.getLineJoin() + " setlinejoin " + num(Math.max(1, basic.getMiterLimit())) + " setmiterlimit");
        float[] dash = basic.getDashArray();
        StringBuilder text = new StringBuilder("[");
        if (dash != null) {
            for (float d : dash) {
                text.append(num(d)).append(' ');
            }
        }
        println(text.append("] ").append(num(basic.getDashPhase())).append(" setdash").toString());
    }

    private void writePath(Shape shape) {
        println("newpath");
        writePathData(shape);
    }

    private void writePathData(Shape shape) {
        float[] c = new float[6];
        float lastX = 0, lastY = 0;
        StringBuilder line = new StringBuilder();
        for (PathIterator it = shape.getPathIterator(null); !it.isDone(); it.next()) {
            switch (it.currentSegment(c)) {
            case PathIterator.SEG_MOVETO:
                line.append(num(c[0])).append(' ').append(num(c[1])).append(" moveto");
                lastX = c[0];
                lastY = c[1];
                break;
            case PathIterator.SEG_LINETO:
                line.append(num(c[0])).append(' ').append(num(c[1])).append(" lineto");
                lastX = c[0];
                lastY = c[1];
                break;
            case PathIterator.SEG_QUADTO:
                // A quadratic segment is written as the equal cubic one.
                line.append(num(lastX + 2 * (c[0] - lastX) / 3)).append(' ').append(num(lastY + 2 * (c[1] - lastY) / 3))
                        .append(' ').append(num(c[2] + 2 * (c[0] - c[2]) / 3)).append(' ')
                        .append(num(c[3] + 2 * (c[1] - c[3]) / 3)).append(' ').append(num(c[2])).append(' ')
                        .append(num(c[3])).append(" curveto");
                lastX = c[2];
                lastY = c[3];
                break;
            case PathIterator.SEG_CUBICTO:
                line.append(num(c[0])).append(' ').append(num(c[1])).append(' ').append(num(c[2])).append(' ')
                        .append(num(c[3])).append(' ').append(num(c[4])).append(' ').append(num(c[5])).append(" curveto");
                lastX = c[4];
                lastY = c[5];
                break;
            default:
                line.append("closepath");
                break;
            }
            println(line.toString());
            line.setLength(0);
        }
    }

    /** The color painting uses: the paint itself; other paints are drawn as images. */
    private Color paintColor() {
        Paint paint = getPaint();
        return paint instanceof Color ? (Color) paint : Color.BLACK;
    }

    private static String color(Color color) {
        return num(color.getRed() / 255f) + " " + num(color.getGreen() / 255f) + " " + num(color.getBlue() / 255f);
    }

    private static String matrix(AffineTransform t) {
        return "[" + num(t.getScaleX()) + " " + num(t.getShearY()) + " " + num(t.getShearX()) + " "
                + num(t.getScaleY()) + " " + num(t.getTranslateX()) + " " + num(t.getTranslateY()) + "]";
    }

    /** The number in PostScript syntax, with at most four decimals. */
    private static String num(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e9) {
            return String.valueOf((long) value);
        }
        String text = String.format(Locale.ROOT, "%.4f", value);
        int end = text.length();
        while (text.charAt(end - 1) == '0') {
            end--;
        }
        return text.substring(0, end);
    }

    private void println(String text) {
        try {
            byte[] bytes = (text + "\n").getBytes(LATIN1);
            out.write(bytes, 0, bytes.length);
        } catch (IOException e) {
            handleException(e);
        }
    }
}
