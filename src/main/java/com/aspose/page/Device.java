package com.aspose.page;

import com.aspose.page.internal.geometry2.StrokePen;
import com.aspose.page.internal.licensing.LicenseLoader;
import com.aspose.page.internal.licensing.SignedValue;
import com.aspose.page.internal.metering.MeteredLicense;
import com.aspose.page.plugins.Plugin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Properties;

/**
 * Generic output device to render on.
 */
@Deprecated
public abstract class Device {
    /** Default size: A4. */
    public static final Dimension DEFAULT_SIZE = new Dimension(595, 842);

    /** Saving options. */
    protected SaveOptions saveOptions;

    /** User properties. */
    private UserProperties properties = new UserProperties();

    /** Creator of the document. */
    protected String creator;

    /** Size in points of the document. */
    protected Dimension size = DEFAULT_SIZE;

    /**
     * Both are read by isLicensed(). The copy constructor carries the license over but not the
     * plugin, so a copy has Plugin.None.
     */
    private SignedValue license = null;
    private Plugin plugin = Plugin.None;

    /** Background color. */
    private Color background = null;

    /** Paint source. */
    protected Paint paint = null;

    /** Current Stroke. */
    protected Stroke stroke;

    /** Current opacity mask. */
    protected Paint opacityMask;

    /** Current opacity. */
    protected float opacity;

    /** Current font. */
    protected ITrFont font;

    /** Current CTM for the font. */
    protected AffineTransform charTM = new AffineTransform(1, 0, 0, 1, 0, 0);

    /** Current text rendering mode. */
    protected TextRenderingMode textRenderingMode = TextRenderingMode.Fill;

    /** Current text stroke. */
    protected float textStrokeWidth;

    public static String VERSION = "";

    /** Whether this device renders the main document. */
    protected boolean mainDocument = true;

    /**
     * Creates a device of the given size; a zero width or height keeps the default size.
     * @param size Size of the device.
     */
    public Device(Dimension size) {
        // A null size throws here. Only a nonzero width and height replace the default, so 0x842
        // keeps 595x842.
        if (size.getWidth() != 0 && size.getHeight() != 0) {
            this.size = size;
        }

        initState();
    }

    /** Creates a device of the default size. */
    protected Device() {
        initState();
    }

    /** Renew the device for reuse. Resets the state to the default one. */
    public void renew() {
        initState();
    }

    /**
     * Renew the device for reuse when rendering multiple documents to single Output Stream.
     * @param mainDocument If true, replaces main document, otherwise preserves the main document.
     */
    public void renewForMerge(boolean mainDocument) {
        // renew() leaves this flag as it was. Only this method changes it after construction.
        this.mainDocument = mainDocument;
        initState();
    }

    /**
     * Gets whether this device is used in an interpretator of the main document of the file or not.
     * @return True if it is a main document
     */
    public boolean isMainDocument() {
        return mainDocument;
    }

    /** Initiates only the states onto a default one. */
    protected void initState() {
        // Initiate the opacity variables
        background = null;
        // Only drawing and text state is reset. Font, size, creator, properties, save options and
        // the main-document flag keep their values.
        paint = Color.BLACK;
        opacity = 1;
        opacityMask = null;

        // Initiate the text variables
        charTM = new AffineTransform(1, 0, 0, 1, 0, 0);
        textRenderingMode = TextRenderingMode.Fill;
        textStrokeWidth = 0;

        // Width 1, square caps, miter joins, miter limit 10, no dash, which is a solid line.
        stroke = new BasicStroke(1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10.0f, null, 0);
    }

    /**
     * Copy constructor.
     * @param device Source device
     */
    protected Device(Device device) {
        // All copy devices inherit these variables.
        size = new Dimension(device.size.width, device.size.height);
        // Save options and properties are shared by reference with the source, so changing their
        // contents affects both devices. Size is copied into a new Dimension.
        saveOptions = device.saveOptions;
        properties = device.properties;
        creator = device.creator;
        // Initiate the opacity variables
        background = device.background;
        paint = device.paint;
        // The source stroke must be a BasicStroke, a TransformedStroke over a BasicStroke, or a
        // StrokePen. A null or other stroke throws in copyStroke.
        stroke = copyStroke(device.stroke);

        // Initiate the text variables
        font = device.font;

        //License
        license = device.license;

        //MainDocument
        mainDocument = device.mainDocument;
    }

    /**
     * Sets the saving options.
     * @param options Saving options
     */
    public void setSaveOptions(SaveOptions options) {
        saveOptions = options;
    }

    /**
     * Gets the saving options.
     * @return Saving options
     */
    public SaveOptions getSaveOptions() {
        return saveOptions;
    }

    /**
     * Gets the properties of the file.
     * @return The properties of a file.
     */
    public UserProperties getProperties() {
        return properties;
    }

    /**
     * Sets the properties of the file.
     * @param properties Properties of the file.
     */
    public void setProperties(UserProperties properties) {
        this.properties = properties;
    }

    /**
     * Loads properties from Java properties.
     * @param properties Properties
     */
    protected void loadProperties(Properties properties) {
        this.properties = new UserProperties();
        this.properties.setProperties(properties);
    }

    /**
     * Gets a String property.
     * @param name Name of property
     * @return A property, else null.
     */
    public String getProperty(String name) {
        return properties.getProperty(name);
    }

    /**
     * Gets a Color for a color property.
     * @param name Name of property
     * @return A property, else null.
     */
    public Color getPropertyColor(String name) {
        return properties.getPropertyColor(name);
    }

    /**
     * Gets a Rectangle for a rectangle property.
     * @param name Name of property
     * @return A property, else null.
     */
    public Rectangle getPropertyRectangle(String name) {
        return properties.getPropertyRectangle(name);
    }

    /**
     * Gets an Insets for a margins property.
     * @param name Name of property
     * @return A property, else null.
     */
    public Insets getPropertyMargins(String name) {
        return properties.getPropertyInsets(name);
    }

    /**
     * Gets a Dimension for a size property.
     * @param name Name of property
     * @return A property, else null.
     */
    public Dimension getPropertySize(String name) {
        return properties.getPropertyDimension(name);
    }

    /**
     * Gets a int for a number property.
     * @param name Name of property
     * @return A property, else 0.
     */
    public int getPropertyInt(String name) {
        return properties.getPropertyInt(name);
    }

    /**
     * Gets a double for a number property.
     * @param name Name of property
     * @return A property.
     */
    public double getPropertyDouble(String name) {
        return properties.getPropertyDouble(name);
    }

    /**
     * Gets an AffineTransform for a matrix property.
     * @param name Name of property
     * @return A property, else null.
     */
    public AffineTransform getPropertyMatrix(String name) {
        return properties.getPropertyMatrix(name);
    }

    /**
     * Gets whether the property is set.
     * @param name Name of property
     * @return A property
     */
    public boolean isProperty(String name) {
        return properties.isProperty(name);
    }

    /** Prints all the properties. */
    protected void printProperties() {
        properties.printProperties();
    }

    /* GENERIC DEVICE METHODS */

    /**
     * Gets the creator of the document.
     * @return Creator of the document.
     */
    public String getCreator() {
        return creator;
    }

    /**
     * Sets the creator of the document.
     * @param creator Creator
     */
    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * Return size in points of the document.
     * @return Size in points of the document.
     */
    public Dimension getSize() {
        // Returns the stored instance, not a copy. While the default is in use this is the shared
        // DEFAULT_SIZE.
        return size;
    }

    /**
     * Sets size in points of the document.
     * @param size Size in points of the document.
     */
    public void setSize(Dimension size) {
        this.size = size;
    }

    /** @return True in case of RGB colors */
    public boolean isDirectRGB() {
        return true;
    }

    /* IPAINTABLE METHODS */

    /**
     * Gets the background color of the device.
     * @return Background
     */
    public Color getBackground() {
        return background;
    }

    /**
     * Sets the background color of the device.
     * @param background Background
     */
    public void setBackground(Color background) {
        this.background = background;
    }

    /** @return Current opacity. */
    public float getOpacity() {
        return opacity;
    }

    /**
     * Sets the opacity.
     * @param opacity Opacity
     */
    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    /**
     * Gets the Stroke of the line for the device.
     * @return Stroke
     */
    public Stroke getStroke() {
        return stroke;
    }

    /**
     * Sets the stroke for the device.
     * @param stroke Stroke
     */
    public void setStroke(Stroke stroke) {
        // The stroke must not be null. A stroke equal to the current one is neither written nor
        // stored.
        if (stroke.equals(this.stroke)) {
            return;
        }

        try {
            // Written before it is stored, because writeStroke diffs against the current
            // this.stroke to emit only changed attributes.
            writeStroke(stroke);
        } catch (IOException ex) {
            handleException(ex);
        }

        this.stroke = stroke;
    }

    /**
     * Gets the main paint of the device.
     * @return Paint
     */
    public Paint getPaint() {
        return paint;
    }

    /**
     * Sets the main paint of the device.
     * @param paint Paint
     */
    public void setPaint(Paint paint) {
        // Returns when paint is null or equals the current paint. A null paint never replaces the
        // current one.
        if (this.paint == null && paint == null || paint == null || this.paint != null && this.paint.equals(paint)) {
            return;
        }

        // Stored before writing, so the new paint stays current even when the write fails and the
        // exception is rethrown.
        this.paint = paint;

        try {
            if (paint instanceof Color) {
                writeColor((Color) paint);
            } else if (paint instanceof MultipleGradientPaint) {
                writeGradientPaint((MultipleGradientPaint) paint);
            } else if (paint instanceof TexturePaint) {
                writeTexturePaint((TexturePaint) paint);
            } else {
                writePaint(paint);
            }
        } catch (IOException ex) {
            handleException(ex);
        }
    }

    /**
     * Gets the current opacity mask of a device.
     * @return Opacity mask
     */
    public Paint getOpacityMask() {
        return opacityMask;
    }

    /**
     * Sets the opacity mask to a device.
     * @param opacityMask Opacity mask
     */
    public void setOpacityMask(Paint opacityMask) {
        this.opacityMask = opacityMask;
    }

    /* ITEXT METHODS */

    /** @return Current font */
    public ITrFont getFont() {
        return font;
    }

    /**
     * Sets the main font of the device.
     * @param font Font
     */
    public void setFont(ITrFont font) {
        this.font = font;
    }

    /** @return CTM of a character, in font units. */
    public AffineTransform getCharTM() {
        return charTM;
    }

    /**
     * Sets a CTM of a character, in font units.
     * @param t Matrix
     */
    public void setCharTM(AffineTransform t) {
        this.charTM = t;
    }

    /** @return The mode of rendering. Default: Fill. */
    public TextRenderingMode getTextRenderingMode() {
        return textRenderingMode;
    }

    /**
     * Sets the text rendering mode.
     * @param mode Mode
     */
    public void setTextRenderingMode(TextRenderingMode mode) {
        this.textRenderingMode = mode;
    }

    /** @return The width of stroke lines for a Stroke rendering mode. By default: 0. */
    public float getTextStrokeWidth() {
        return textStrokeWidth;
    }

    /**
     * Sets the text stroke width for fonts.
     * @param textStrokeWidth Stroke
     */
    public void setTextStrokeWidth(float textStrokeWidth) {
        this.textStrokeWidth = textStrokeWidth;
    }

    /* CREATE SECTION */

    /**
     * Creates a consistent copy of the current device.
     * @return Copy
     */
    public Device create() {
        // Returns null unless a subclass overrides it, so callers must handle a null copy.
        report(getClass() + ": create() not implemented.");
        return null;
    }

    /* MATRIX SECTION */

    /**
     * Sets a CTM to a device.
     * @param t Matrix
     */
    public void setTransform(AffineTransform t) {
        report(getClass() + ": setTransform() not implemented.");
    }

    /** @return Current matrix. */
    public AffineTransform getTransform() {
        report(getClass() + ": getTransform() not implemented.");
        // Returns null unless a subclass overrides it.
        return null;
    }

    /**
     * Matrix for a device. Post-multiplies the current transform.
     * @param t Matrix
     */
    public void transform(AffineTransform t) {
        report(getClass() + ": transform() not implemented.");
    }

    /**
     * Sets a translation matrix. Post-multiplies the current transform.
     * @param x Translation oX
     * @param y Translation oY
     */
    public void translate(double x, double y) {
        report(getClass() + ": translate() not implemented.");
    }

    /**
     * Applies a rotation matrix. Post-multiplies the current transform.
     * @param theta Theta
     */
    public void rotate(double theta) {
        report(getClass() + ": rotate(theta) not implemented.");
    }

    /**
     * Applies a rotation matrix. Post-multiplies the current transform.
     * @param theta Theta
     * @param x Translation oX
     * @param y Translation oY
     */
    public void rotate(double theta, double x, double y) {
        report(getClass() + ": rotate(theta, x, y) not implemented.");
    }

    /**
     * Applies a scaling matrix. Post-multiplies the current transform.
     * @param x Scale oX
     * @param y Scale oY
     */
    public void scale(double x, double y) {
        report(getClass() + ": scale() not implemented.");
    }

    /**
     * Applies a shearing matrix. Post-multiplies the current transform.
     * @param shx Shear oX
     * @param shy Shear oY
     */
    public void shear(double shx, double shy) {
        report(getClass() + ": shear() not implemented.");
    }

    /* CLIP SECTION */

    /** Resets the clip. */
    public void initClip() {
        report(getClass() + ": initClip() not implemented.");
    }

    /**
     * Sets a clip to a Shape.
     * @param clipPath Clip Shape
     */
    public void setClip(Shape clipPath) {
        report(getClass() + ": setClip() not implemented.");
    }

    /* DRAW SECTION */

    /**
     * Draws a Shape to a device.
     * @param s Path
     */
    public void draw(Shape s) {
        report(getClass() + ": draw() not implemented.");
    }

    /**
     * Fills a Shape to a device.
     * @param s Path
     */
    public void fill(Shape s) {
        report(getClass() + ": fill() not implemented.");
    }

    /**
     * Draws a string.
     * @param str String
     * @param x X-coord
     * @param y Y-coord
     */
    public void drawString(String str, float x, float y) {
        report(getClass() + ": drawString() not implemented.");
    }

    /**
     * By default this only reports and draws nothing.
     */
    public void drawImage(BufferedImage img, AffineTransform transform, Color backColor) {
        report(getClass() + ": drawImage() not implemented.");
    }

    /**
     * Draws BitmapGlyph.
     * @param glyph BitmapGlyph
     * @param mdf Font modifications
     * @param padding Padding
     * @param charTM CTM
     */
    protected void drawBitmapGlyph(Object glyph, String mdf, BufferedImage padding, AffineTransform charTM) {
        report(getClass() + ": drawBitmapGlyph() not implemented.");
    }

    /* OTHER SECTION */

    /** Starts the document. */
    public void startDocument() {
        report(getClass() + ": startDocument() not implemented.");
    }

    /** Ends the document. */
    public void endDocument() {
        report(getClass() + ": endDocument() not implemented.");
    }

    /** Releases the resources of the device. */
    public void dispose() {
        report(getClass() + ": dispose() not implemented.");
    }

    /** Restores the device to a consistent state. */
    public void reset() {
        report(getClass() + ": reset() not implemented.");
    }

    /**
     * The flag is ignored here; every change goes through reset().
     */
    void resetOnChange(boolean drawStroke) {
        reset();
    }

    /** Writes a comment to a file */
    public void writeComment(String comment) {
        report(getClass() + ": writeComment() not implemented.");
    }

    @Override
    public String toString() {
        return getClass().getName();
    }

    /* Graphics2D API */

    public void drawArc(float x, float y, float width, float height, float startAngle, float arcAngle) {
        // An open arc: only the curve is stroked, with no chord or radii.
        draw(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
    }

    public void drawLine(float x1, float y1, float x2, float y2) {
        draw(new Line2D.Float(x1, y1, x2, y2));
    }

    public void drawOval(float x, float y, float width, float height) {
        draw(new Ellipse2D.Float(x, y, width, height));
    }

    public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
        draw(toPath(xPoints, yPoints, nPoints, false));
    }

    public void drawPolyline(float[] xPoints, float[] yPoints, int nPoints) {
        draw(toPath(xPoints, yPoints, nPoints, false));
    }

    public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        draw(toPath(xPoints, yPoints, nPoints, true));
    }

    public void drawPolygon(float[] xPoints, float[] yPoints, int nPoints) {
        draw(toPath(xPoints, yPoints, nPoints, true));
    }

    public void drawRect(float x, float y, float width, float height) {
        draw(new Rectangle2D.Float(x, y, width, height));
    }

    public void drawRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight) {
        draw(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    public void fillArc(float x, float y, float width, float height, float startAngle, float arcAngle) {
        // A pie arc: the filled area is bounded by the curve and the two radii to the centre.
        fill(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
    }

    public void fillOval(float x, float y, float width, float height) {
        fill(new Ellipse2D.Float(x, y, width, height));
    }

    public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        // Uses java.awt.Polygon directly, so unlike drawPolygon(int[]...) no repeated points
        // are dropped.
        fill(new Polygon(xPoints, yPoints, nPoints));
    }

    public void fillPolygon(float[] xPoints, float[] yPoints, int nPoints) {
        fill(toPath(xPoints, yPoints, nPoints, true));
    }

    public void fillRect(float x, float y, float width, float height) {
        fill(new Rectangle2D.Float(x, y, width, height));
    }

    public void fillRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight) {
        fill(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    protected GeneralPath toPath(int[] xs, int[] ys, int nPoints, boolean isPolygon) {
        // nPoints must not exceed either array's length. With nPoints <= 0 the result is an empty
        // path.
        GeneralPath path = new GeneralPath(Path2D.WIND_EVEN_ODD);

        if (nPoints > 0) {
            path.moveTo(xs[0], ys[0]);
            int lastX = xs[0];
            int lastY = ys[0];

            // For a polygon, a last point equal to the first is dropped because closePath()
            // returns to the start. For example, (0,0),(10,0),(10,10),(0,0) keeps three points.
            if (isPolygon && Math.abs(xs[nPoints - 1] - lastX) < 1 && Math.abs(ys[nPoints - 1] - lastY) < 1) {
                nPoints = nPoints - 1;
            }

            // A point is kept only if it moves at least 1 unit on some axis from the last kept
            // point, not from the previous input point. For example, (0,0),(0,0),(1,1) drops the
            // second (0,0).
            for (int i = 1; i < nPoints; i++) {
                // Polygon has int path. Clear double points.
                if (Math.abs(xs[i] - lastX) >= 1 || Math.abs(ys[i] - lastY) >= 1) {
                    path.lineTo(xs[i], ys[i]);
                    lastX = xs[i];
                    lastY = ys[i];
                }
            }

            if (isPolygon) {
                path.closePath();
            }
        }

        return path;
    }

    protected GeneralPath toPath(float[] xs, float[] ys, int nPoints, boolean isPolygon) {
        GeneralPath path = new GeneralPath(Path2D.WIND_EVEN_ODD);

        if (nPoints > 0) {
            path.moveTo(xs[0], ys[0]);

            for (int i = 1; i < nPoints; i++) {
                // The float variant keeps every point, including repeats.
                path.lineTo(xs[i], ys[i]);
            }

            if (isPolygon) {
                path.closePath();
            }
        }

        return path;
    }

    protected void fillBackgroundRect(float x, float y, float w, float h) {
        // Temporarily swaps in the background as paint and restores the previous paint afterwards.
        // With a null background, setPaint ignores it and the rectangle is filled with the current
        // paint.
        Paint svdPaint = getPaint();
        setPaint(getBackground());
        fillRect(x, y, w, h);
        setPaint(svdPaint);
    }

    /** Writes the background to a file. */
    protected void writeBackground() throws IOException {
        report(getClass() + ": writeBackground() not implemented.");
    }

    /**
     * Writes the changed settings of the Stroke for the device.
     * @param s Stroke
     */
    protected void writeStroke(Stroke s) throws IOException {
        if (s instanceof BasicStroke) {
            BasicStroke st = (BasicStroke) s;

            // Gets the old stroke metrics
            int oldEcap = -1;
            int oldLapp = -1;
            float oldWidth = -1;
            float oldMiter = -1;
            float[] oldDash = null;
            float oldPhase = -1;

            // When the current stroke is null or not a BasicStroke, the -1 sentinels differ from
            // any real width, cap or join, so those are always written.
            if ((stroke != null) && (stroke instanceof BasicStroke)) {
                BasicStroke bs = (BasicStroke) stroke;
                oldEcap = bs.getEndCap();
                oldLapp = bs.getLineJoin();
                oldWidth = bs.getLineWidth();
                oldMiter = bs.getMiterLimit();
                oldDash = bs.getDashArray();
                oldPhase = bs.getDashPhase();
            }

            float newWidth = st.getLineWidth();

            if (oldWidth != newWidth) {
                writeWidth(newWidth);
            }

            int newEcap = st.getEndCap();

            if (oldEcap != newEcap) {
                writeCap(newEcap);
            }

            int newLapp = st.getLineJoin();

            if (oldLapp != newLapp) {
                writeJoin(newLapp);
            }

            float newMiter = st.getMiterLimit();

            // Miter limits below 1 are not written.
            if (oldMiter != newMiter) {
                // A changed miter limit below 1 leaves the previously written limit in effect.
                if (newMiter >= 1.0f) {
                    writeMiterLimit(newMiter);
                }
            }

            float newPhase = st.getDashPhase();
            float[] newDash = st.getDashArray();
            boolean setDash = false;

            // The dash is rewritten when the phase changes, when exactly one array is null, or
            // when the lengths or any element differ.
            if (oldPhase != newPhase) {
                setDash = true;
            }

            if ((newDash == null) && (oldDash != null)) {
                setDash = true;
            } else if ((newDash != null) && (oldDash == null)) {
                setDash = true;
            }

            if ((newDash != null) && (oldDash != null) && (newDash.length != oldDash.length)) {
                setDash = true;
            }

            // The element-wise loop runs only when both arrays exist with equal lengths. Any other
            // case has already set setDash.
            if (!setDash && (newDash != null) && (oldDash != null)) {
                for (int i = 0; i < newDash.length; i++) {
                    if (oldDash[i] != newDash[i]) {
                        setDash = true;
                    }
                }
            }

            if (setDash) {
                if (newDash != null) {
                    // writeDash receives its own array rather than the one read from the stroke.
                    float[] dash = new float[newDash.length];

                    for (int i = 0; i < dash.length; i++) {
                        dash[i] = newDash[i];
                    }

                    writeDash(dash, newPhase, newEcap);
                } else {
                    // A removed dash is written as an empty array with phase 0, which means a
                    // solid line.
                    writeDash(new float[0], 0, newEcap);
                }
            }
        }
    }

    /**
     * Sets the width of the line device.
     * @param width Width
     */
    protected void writeWidth(float width) throws IOException {
        report(getClass() + ": writeWidth() not implemented.");
    }

    /* ERROR SECTION */

    /**
     * Does special actions on devices if possible.
     * @param ex An exception
     */
    protected void handleException(Exception ex) {
        // Unsupported operations are only reported, other exceptions are rethrown.
        if (ex instanceof UnsupportedOperationException) {
            reportUnsupported(ex);
        } else {
            rethrow(ex);
        }
    }

    /**
     * Reports about unsupported opearation on THIS device (skip).
     * @param ex An exception
     */
    protected void reportUnsupported(Exception ex) {
        report(ex.getMessage());
    }

    /**
     * Reports something about a device.
     * @param msg Message
     */
    protected void report(String msg) {
        // Does nothing by default.
    }

    /**
     * Rethrows an exception.
     * @param ex An exception
     */
    protected void rethrow(Exception ex) {
        // Wraps the exception unchecked, so an IOException from a write method escapes setStroke
        // or setPaint as a RuntimeException.
        throw new RuntimeException("Exception caught: ", ex);
    }

    /* STROKE SETTINGS */

    /**
     * Writes the line cap.
     * @param cap Cap
     * @throws IOException Exception at output
     */
    protected void writeCap(int cap) throws IOException {
        report(getClass() + ": writeCap() not implemented.");
    }

    /**
     * Writes the line join.
     * @param lapp Join
     * @throws IOException Exception at output
     */
    protected void writeJoin(int lapp) throws IOException {
        report(getClass() + ": writeJoin() not implemented.");
    }

    /**
     * Writes the miter limit.
     * @param miter Miter
     * @throws IOException Exception at output
     */
    protected void writeMiterLimit(float miter) throws IOException {
        report(getClass() + ": writeMiterLimit() not implemented.");
    }

    /**
     * Writes the dash array and dash phase. An empty array means a solid line.
     * @param dash Dash
     * @param phase Phase
     * @param md Mode
     * @throws IOException Exception at output
     */
    protected void writeDash(float[] dash, float phase, int md) throws IOException {
        report(getClass() + ": writeDash() not implemented.");
    }

    /**
     * Sets the color for device.
     * @param color Color
     */
    protected void writeColor(Color color) throws IOException {
    }

    /**
     * Sets the gradient paint for device.
     * @param gradient Paint
     */
    protected void writeGradientPaint(MultipleGradientPaint gradient) throws IOException {
    }

    /**
     * Sets the paint for device.
     * @param paint Paint
     */
    protected void writePaint(Paint paint) throws IOException {
    }

    /**
     * Sets the texture paint for device.
     * @param paint Paint
     */
    protected void writeTexturePaint(TexturePaint paint) throws IOException {
    }

    /**
     * Process method for drawing characters.
     * @param font Font
     * @param str String
     */
    public void writeString(ITrFont font, String str) {
        report(getClass() + ": writeString() not implemented.");
    }

    private Stroke copyStroke(Stroke s) {
        BasicStroke p;
        // Rebuilds the stroke so the copy does not share the source's stroke object. A null stroke
        // or any stroke type not handled here throws.
        if (s instanceof TransformedStroke) {
            TransformedStroke ts = (TransformedStroke) s;
            p = (BasicStroke) ts.getBaseStroke();
        } else if (s instanceof StrokePen) {
            StrokePen gs = (StrokePen) s;

            // A StrokePen stroke is returned as the result of its getValue(), skipping the
            // BasicStroke rebuild below.
            return (StrokePen) gs.getValue();
        } else {
            p = (BasicStroke) s;
        }

        BasicStroke copy = new BasicStroke(p.getLineWidth(), p.getEndCap(), p.getLineJoin(), p.getMiterLimit(), p.getDashArray(), p.getDashPhase());

        if (s instanceof TransformedStroke) {
            TransformedStroke ts = (TransformedStroke) s;
            AffineTransform myTr = ts.getTransform();
            // A new transform with the same six coefficients, so later changes to the source's
            // transform do not reach the copy.
            AffineTransform newTr = new AffineTransform(myTr.getScaleX(), myTr.getShearY(), myTr.getShearX(), myTr.getScaleY(), myTr.getTranslateX(), myTr.getTranslateY());

            return new TransformedStroke(copy, newTr);
        }

        return copy;
    }

    /**
     * A set license is checked first and decides alone. The plugin branch applies only when no
     * license is set, and the last check only when neither is set.
     */
    boolean isLicensed() {
        if (license != null) {
            int type = (Integer) license.value;

            return ProductHelper.isLicensed() || MeteredLicense.getState() == 1 || type == 2;
        }

        if (plugin != Plugin.None) {
            return LicenseLoader.getLicenseMode() == LicenseMode.Licensed || MeteredLicense.isPluginLicensed(plugin) == 1;
        }

        return ProductHelper.isLicensed() || MeteredLicense.getState() == 1;
    }

    protected void setLicense(SignedValue license) {
        this.license = license;
    }

    protected SignedValue getLicense() {
        return license;
    }

    protected void setPlugin(Plugin plugin) {
        this.plugin = plugin;
    }
}
