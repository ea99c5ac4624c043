package com.aspose.page;

import com.aspose.page.internal.geometry2.StrokePen;
import com.aspose.page.internal.licensing.LicenseLoader;
import com.aspose.page.internal.metering.MeteredLicense;
import com.aspose.page.internal.licensing.SignedValue;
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
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Properties;

/**
 * PageCanvas is an internal abstract class that emulates Graphics2D operations.
 *
 * @deprecated
 **/
@Deprecated
public abstract class PageCanvas
{
	///
	/// Saving options.
	///
	protected SaveOptions saveOptions;

	/**
	 * Creates PageCanvas of the given size; a zero width or height keeps the default size.
	 *
	 * @param _size size of the page.
	 */
	public PageCanvas(Dimension _size)
	{
		// A zero width or height leaves size at DEFAULT_SIZE, which the field initializer has
		// already set before this body runs. The empty branch keeps that default. A null _size
		// throws NullPointerException here.
		if (_size.getWidth() == 0 || _size.getHeight() == 0)
		{
			;
		}
		else
			size = _size;

		// resetState runs after the field initializers, so its values for paint, opacity, stroke
		// and the text state are the ones in effect.
		resetState();
	}

	/**
	 * Creates PageCanvas of default size
	 */
	protected PageCanvas()
	{
		resetState();
	}

	/**
	 * Only the drawing state goes back to its defaults. Size, properties, creator, save options,
	 * font and the metered context are kept.
	 */
	public void renew()
	{
		resetState();
	}

	/**
	 * Renews the canvas without reinitializing it.
	 *
	 * @param mainDocument Is this object is used for main document or for embedded object
	 */
	public void renewForMerge(boolean mainDocument)
	{
		// resetState never touches mainDocument, so the new flag survives the reset that follows.
		this.mainDocument = mainDocument;

		resetState();
	}

	/**
	 * Tells whether the canvas was created for the main document.
	 *
	 * @return true for the main document, false for an embedded object
	 */
	public boolean isMainDocument()
	{
		return mainDocument;
	}

	/**
	 * Indicates whether page will be drawn to the main document or as an embedded object.
	 */
	protected boolean mainDocument = true;

	/**
	 * Resets the state variables.
	 */
	protected void resetState()
	{
		// Font is not reset here, so it keeps its previous value across renew and renewForMerge.
		background = null;

		// Assigned directly rather than through setPaint, so no color is written for a reset.
		paint = Color.BLACK;
		opacity = 1f;
		opacityMask = null;
		// A new identity matrix each time, so a matrix obtained earlier from getCharTM is not
		// changed by the reset.
		charTM = new AffineTransform(1, 0, 0, 1, 0, 0);

        textRenderingMode = TextRenderingMode.Fill;
        textStrokeWidth = 0f;

		// Width 1, square caps, miter joins, miter limit 10, solid line. Because it is assigned
		// directly and not through setStroke, writeStroke is not called for this default.
		stroke = new BasicStroke(1f, BasicStroke.CAP_SQUARE,
						BasicStroke.JOIN_MITER, 10f, null, 0f);
	}

	/**
	 * With a null metered context and Plugin.None, isLicensed takes its plain product-license
	 * branch.
	 */
	private SignedValue meteredContext = null;
	private Plugin plugin = Plugin.None;
	
	/**
	 * Const default document size
	 * A4 size, 72 dpi
	 */
	public static final Dimension DEFAULT_SIZE = new Dimension(595, 842);
	
	/**
	 * Holds the file-creator name.
	 */
	protected String creator = null;

	/**
	 * Holds the current page size.
	 */
	protected Dimension size = DEFAULT_SIZE;
	
	/**
	 * This member only holds the last painted background's color.
	 */
	private Color background = null;
	
	/**
	 * Holds the current opacity paint.
	 */
	protected Paint opacityMask = null;

	/**
	 * Holds the current opacity level.
	 */
	protected float opacity;
	/**
	 * Holds the current font.
	 */
	protected ITrFont font;
	/**
	 * Holds the current stroke.
	 */
	protected Stroke stroke;	
	/**
	 * Holds the current paint.
	 */
	protected Paint paint = null;

    /**
     * Stores the current text matrix.
     */
    protected AffineTransform charTM = new AffineTransform(1, 0, 0, 1, 0, 0);

    /**
     * Contains text rendering mode
     */
    protected TextRenderingMode textRenderingMode = TextRenderingMode.Fill;

    /**
     * Contains text stroke width
     */
    protected float textStrokeWidth = 0f;
	
	public static String VERSION = "";
	
	/**
	 * Sets save options
	 * @param _saveOptions Options for save
	 */
	public void setSaveOptions(SaveOptions _saveOptions)
	{
		saveOptions = _saveOptions;
	}

	/**
	 * Gets save options
	 *
	 * @return Used save options
	 */
	public SaveOptions getSaveOptions()
	{
		return saveOptions;
	}

	/**
	 * Holds document properties.
	 */
	private UserProperties properties = new UserProperties();

	/**
	 * Get document properties.
	 * @return Used properties.
	 */
	public UserProperties getProperties()
	{
		return properties;
	}

	/**
	 * Allows to set some additional properties
	 *
	 * @param _properties Additional properties
	 */
	public void setProperties(UserProperties _properties)
	{
		properties = _properties;
	}

	/**
	 * Copies user properties from a Properties object to UserProperties.
	 *
	 * @param properties Properties to to loaded.
	 */
	protected void loadProperties(Properties properties) 
	{
		this.properties = new UserProperties();
		this.properties.setProperties(properties);
	}

	/**
	 * Get a string property by key.
	 *
	 * @param key property key.
	 * @return string value.
	 */
	public String getProperty(String key) 
	{
		return properties.getProperty(key);
	}

	/**
	 * Get a color property by key.
	 *
	 * @param key property key.
	 * @return color value.
	 */
	public Color getPropertyColor(String key) 
	{
		return properties.getPropertyColor(key);
	}
	
	/**
	 * Gets a rectangle property by key.
	 *
	 * @param key property key.
	 * @return rectangle value.
	 */
	public Rectangle getPropertyRectangle(String key)
	{
		return properties.getPropertyRectangle(key);
	}
	
	/**
	 * Gets a margins property by key.
     * 
	 * @param key property key.
	 * @return margins value.
	 */
	public Insets getPropertyMargins(String key)
	{
		return properties.getPropertyInsets(key);
	}
	
	/**
	 * Gets a size property by key.
     * 
	 * @param key property key.
	 * @return size value.
	 */
	public Dimension getPropertySize(String key)
	{
		return properties.getPropertyDimension(key);
	}
	
	/**
	 * Gets an integer property by key.
     * 
	 * @param key property key.
	 * @return integer value.
	 */
	public int getPropertyInt(String key)
	{
		return properties.getPropertyInt(key);
	}
    
	/**
	 * Gets a double precision property by key.
     * 
	 * @param key property key.
	 * @return double value.
	 */
	public double getPropertyDouble(String key)
	{
		return properties.getPropertyDouble(key);
	}
	
	/**
	 * Gets a transform property by key.
     * 
	 * @param key property key.
	 * @return transformation matrix.
	 */
	public AffineTransform getPropertyMatrix(String key)
	{
		return properties.getPropertyMatrix(key);
	}
	
	/**
	 * Checks existense of a property.
     * 
	 * @param key property key.
	 */
	public boolean isProperty(String key)
	{
		return properties.isProperty(key);
	}

	/**
	 * Prints all properties.
	 */
	protected void printProperties() 
	{
		properties.printProperties();
	}

	/**
	 * Gets page's creator name. 
	 * 
	 * @return author's name.
	 */
	public String getCreator()
	{
		return creator;
	}
	
	/**
	 * Sets author name for page creator.
	 * 
	 * @param creator creator's name.
	 */
	public void setCreator(String _creator)
	{
		creator = _creator;
	}
	
	/**
	 * Gets default size for the current page.
	 * 
	 * @return the current/default page size.
	 */
	public Dimension getSize()
	{
		return size;
	}
	
	/**
	 * Sets size for the current page.
	 * 
	 * @param size new page size.
	 */
	public void setSize(Dimension _size)
	{
		size = _size;
	}

	/**
	 * Informs whether canvas is Direct and allows painting directly onto the
	 * supplied BufferedImage or not.
	 * 
	 * @return true if this canvas is Direct, false otherwise.
	 */
	public boolean isDirectRGB()
	{
		return true;
	}

	/**
	 * Gets the current page background color.
	 * 
	 * @return page background color.
	 */
	public Color getBackground()
	{
		return background;
	}

	/**
	 * Sets page background color.
	 * 
	 * @param background the color to set use as background
	 */
	public void setBackground(Color _background)
	{
		background = _background;
	}

	/**
	 * Gets the current opacity.
	 * @return opacity level
	 */
	public float getOpacity()
	{
		return opacity;
	}
	/**
	 * Sets the current opacity.
	 * @param _opacity opacity level
	 */
	public void setOpacity(float _opacity)
	{
		opacity = _opacity;
	}

	/**
	 * Gets the current stroke.
	 *
	 * @return the Stroke which is now used to stroke operations
	 */
	public Stroke getStroke()
	{
		return stroke;
	}

	/**
	 * Sets the current stroke and writes its changed parameters.
	 * 
	 * @param _stroke
	 *            the Stroke to be set
	 */
	public void setStroke(Stroke _stroke)
	{
		// A null _stroke throws NullPointerException. A stroke equal to the current one writes
		// nothing.
		if (_stroke.equals(stroke))
			return;

		try
		{
			// writeStroke compares against the still-current stroke field, so the field must only
			// be assigned after this call.
			writeStroke(_stroke);
		}
		catch (IOException ex)
		{
			// An IOException is rethrown as a RuntimeException, so the assignment below is skipped
			// and the old stroke stays current.
			handleException(ex);
		}
		stroke = _stroke;
	}

	/**
	 * Gets current painting color.
	 *
	 * @return the current Paint
	 */
	public Paint getPaint()
	{
		return paint;
	}

	/**
	 * Sets current painting color (Paint) to fill/stroke operations.
	 * 
	 * @param paint
	 *            the Paint object to set
	 */
	public void setPaint(Paint _paint)
	{
		// A null paint is ignored: the current paint is kept and nothing is written. An equal
		// paint also writes nothing.
		if ((paint == null && _paint == null) || (_paint == null)
				|| (paint != null && paint.equals(_paint)))
			return;

		// Unlike setStroke, the field is assigned before writing, so the new paint stays current
		// even if the write fails.
		paint = _paint;

		try {
			// Each kind of Paint goes to its own hook. All of these hooks are empty in this class,
			// so output depends on the subclass.
			if (paint instanceof Color)
				writeColor((Color) paint);
			else if (paint instanceof MultipleGradientPaint)
			{
				writeGradientPaint((MultipleGradientPaint) paint);
			}
			else if (paint instanceof TexturePaint)
			{
				writeTexturePaint((TexturePaint) paint);
			}
			else
				// any other Paint type
				writePaint(paint);
		} 
		catch (IOException ex) 
		{
			handleException(ex);
		}
	}

	/**
	 * Gets current opacity mask paint.
	 *
	 * @see #setOpacityMask
	 * @return Opacity mask.
	 */
	public Paint getOpacityMask()
	{
		return opacityMask;
	}
	
	/**
	 * Sets current opacity mask paint.
	 * @param _paint mask paint to set.
	 */
	public void setOpacityMask(Paint _paint)
	{
		opacityMask = _paint;
	}

	/**
	 * Gets current font.
	 *
	 * @return the ITrFont
	 */
	public ITrFont getFont()
	{
		return font;
	}

	/**
	 * Sets current font for current painting transaction.
	 * 
	 * @param font the ITrFont to set
	 */
	public void setFont(ITrFont _font)
	{
		font = _font;
	}

	/**
	 * Gets last stored char transformation matrix state.
	 *
	 * @return the current AffineTransform
	 */
	public AffineTransform getCharTM()
	{
		return charTM;
	}

	/**
	 * Sets actual text transformation matrix state for current text output operations.
	 * 
	 * @param tm text transformation state matrix to set
	 */
	public void setCharTM(AffineTransform _charTM)
	{
		charTM = _charTM;
	}

    public TextRenderingMode getTextRenderingMode() {
        return textRenderingMode;
    }

    public void setTextRenderingMode(TextRenderingMode textRenderingMode) {
        this.textRenderingMode = textRenderingMode;
    }

    public float getTextStrokeWidth() {
        return textStrokeWidth;
    }

    public void setTextStrokeWidth(float textStrokeWidth) {
        this.textStrokeWidth = textStrokeWidth;
    }

    ///
	/// Graphics2D methods.
	///

	/**
	 * Counterpart of Graphics2D.create(); not implemented here, writes a warning
	 * and returns null.
	 */
	public PageCanvas create() 
	{
		// Returns null here, so callers must handle a null canvas unless a subclass overrides
		// this.
		writeWarning(getClass() + ": create() not implemented.");
		return null;
	}

	/**
	 * Copies the state of another canvas.
	 */
	protected PageCanvas(PageCanvas g)
	{
		// The size is copied into a new Dimension, but properties, save options, paint and font
		// are shared by reference. The stroke is rebuilt by copyStroke. resetState is not called,
		// so fields not listed keep their initializer values; opacity, which has none, is 0.
		size = new Dimension(g.size.width, g.size.height);
		saveOptions = g.saveOptions;
		properties = g.properties;
		creator = g.creator;
		background = g.background;
		paint = g.paint;
		// The source stroke must be non-null and must be a BasicStroke, a TransformedStroke over a
		// BasicStroke, or a StrokePen. Otherwise copyStroke throws.
		stroke = copyStroke(g.stroke);
		font = g.font;

		// plugin is not copied and stays Plugin.None in the copy.
		meteredContext = g.meteredContext;
		mainDocument = g.mainDocument;
	}

   /**
    * Counterpart of Graphics2D.setTransform(); not implemented here.
    *
    * @see java.awt.Graphics2D
    */
   public void setTransform(AffineTransform t) 
   {
      writeWarning(getClass() + ": setTransform() not implemented.");
   }

   /**
    * Counterpart of Graphics2D.getTransform(); not implemented here, returns null.
    *
    * @see java.awt.Graphics2D#getTransform()
    */
   public AffineTransform getTransform() 
   {
      writeWarning(getClass() + ": getTransform() not implemented.");

      return null;
   }

	/**
	 * Counterpart of Graphics2D.transform(); not implemented here.
	 * @param t an affine transform object to be applied
	 * @see java.awt.Graphics2D
	 */
	public void transform(AffineTransform t) 
	{
	   writeWarning(getClass() + ": transform() not implemented.");
	}

	/**
	 * Counterpart of Graphics2D.translate(); not implemented here.
	 *
	 * @param x The distance to translate along x-axis.
	 * @param y The distance to translate along y-axis.
	 * @see java.awt.Graphics2D
	 */
	public void translate(double x, double y)
	{
	   writeWarning(getClass() + ": translate() not implemented.");
	}

	/**
	 * Counterpart of Graphics2D.rotate(); not implemented here.
	 *
	 * @param theta The rotation angle in radians
	 * @see java.awt.Graphics2D
	 */
	public void rotate(double theta) 
	{
	   writeWarning(getClass() + ": rotate(theta) not implemented.");
	}

	/**
	 * Counterpart of Graphics2D.rotate(); not implemented here.
	 * @param theta The rotation angle
	 * @param x     Point of rotation x coordinate
	 * @param y     Point of rotation y coordinate
	 * @see java.awt.Graphics2D
	 */
	public void rotate(double theta, double x, double y) 
	{
	   writeWarning(getClass() + ": rotate(theta, x, y) not implemented.");
	}

	/**
	 * Counterpart of Graphics2D.scale(); not implemented here.
	 *
	 * @param sx   X-scale ratio (1.0 = original size).
	 * @param sy   Y-scale ratio (1.0 = original size).
	 * @see java.awt.Graphics2D
	 */
	public void scale(double sx, double sy) 
	{
	   writeWarning(getClass() + ": scale() not implemented.");
	}

	/**
	 * Counterpart of Graphics2D.shear(); not implemented here.
	 * @param shx x shear multiplier
	 * @param shy y shear multiplier
	 * @see java.awt.Graphics2D
	 */
	public void shear(double shx, double shy) 
	{
	   writeWarning(getClass() + ": shear() not implemented.");
	}

	/**
	 * Counterpart of Graphics2D.initClip(); not implemented here.
	 * @see java.awt.Graphics2D
	 */
	public void initClip() 
	{
	   writeWarning(getClass() + ": initClip() not implemented.");
	}

	/**
	 * Counterpart of Graphics2D.setClip(); not implemented here.
	 * @param clipPath the path to become clip
	 */
	public void setClip(Shape clipPath) 
	{  
	   writeWarning(getClass() + ": setClip() not implemented.");
	}

	/**
	 * Counterpart of Graphics2D.draw(); not implemented here.
	 *
	 * @param path the shape to be stroked on the canvas
	 */
	public void draw(Shape path)
	{
	   writeWarning(getClass() + ": draw() not implemented.");
	}

	/**
	 * Counterpart of Graphics2D.fill(); not implemented here.
	 *
	 * @param p the shape to be filled on the canvas
	 */
	public void fill(Shape p) 
	{
		writeWarning(getClass() + ": fill() not implemented.");
	}
	

	/**
	 * Counterpart of Graphics2D.drawString(); not implemented here.
	 *
	 * @param str String to draw
	 * @param x   string placement offset by x coordinate
	 * @param y   string placement offset by y coordinate
	 * @see java.awt.Graphics2D
	 */
	public void drawString(String str, float x, float y) 
	{
	   writeWarning(getClass() + ": drawString() not implemented.");
	}

	/**
	 * Draws the string with its glyphs placed at the advances given (x offsets from the start);
	 * a device that doesn't place glyphs one by one draws the string as drawString(str, x, y).
	 *
	 * @param str String to draw
	 * @param advances x offset of each glyph from the start of the string
	 * @param x   string placement offset by x coordinate
	 * @param y   string placement offset by y coordinate
	 */
	public void drawString(String str, float[] advances, float x, float y)
	{
		drawString(str, x, y);
	}
	
	/**
	 * Counterpart of Graphics2D.drawImage(); not implemented here.
	 *
	 * @param bim image to draw
	 * @param xForm image transform
	 * @param bgcolor background color
	 * @see java.awt.Graphics2D
	 */
	public void drawImage(BufferedImage bim, AffineTransform xForm,
			Color bgcolor)
	{
	   writeWarning(getClass() + ": drawImage() not implemented.");
	}

	/**
	 * Draws a bitmap glyph; not implemented here.
	 */
	protected void drawBitmapGlyph2(Object m, String fontName, BufferedImage glyphBitmap,
			AffineTransform dist)
	{
	   writeWarning(getClass() + ": drawBitmapGlyph() not implemented.");
	}

	/**
	 * Initialization methods when main document starts (paper size defined at
	 * this point).
	 */
	public void startDocument() 
	{
		writeWarning(getClass() + ": startDocument() not implemented.");
	}

	/**
	 * Finalization methods when main document finishes.
	 */
	public void endDocument() 
	{
		writeWarning(getClass() + ": endDocument() not implemented.");
	}

	/**
	 * Method called when PageCanvas is finished using
	 */
	public void dispose()
	{
		writeWarning(getClass() + ": dispose() not implemented.");
	}

	/**
	 * Resets the canvas; not implemented here.
	 */
	public void reset()
	{
		writeWarning(getClass() + ": reset() not implemented.");
	}

	/**
	 * The flag is ignored; this overload only delegates to reset().
	 */
	void reset(boolean zeroPageNumbers) 
	{
		reset();
	}
	
	/**
	 * Writes a comment; not implemented here.
	 */
	public void writeComment(String text)
	{
		writeWarning(getClass() + ": writeComment() not implemented.");
	}

	@Override
	public String toString()
	{
		return getClass().getName();
	}

	/**
	 * Draws the outline of a circular or elliptical arc covering the specified
	 * rectangle, using the current color and stroke attribute. The resulting arc
	 * begins at startAngle and extends for arcAngle degrees.
	 * @param x x coordinate of the upper-left corner of the arc to be drawn
	 * @param y y coordinate of the upper-left corner of the arc to be drawn
	 * @param width the width of the arc to be drawn
	 * @param height the height of the arc to be drawn
	 * @param startAngle beginning angle
	 * @param arcAngle angular extent of the arc, relative to the start angle
	 * @see java.awt.Graphics
	 */
	public void drawArc(float x, float y, float width, float height,
			float startAngle, float arcAngle) 
	{
		// OPEN gives only the curve, with no chord or radii to stroke.
		draw(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
	}

	/**
	 * Draws a line, using the current color, between the points (x1, y1)
	 * and (x2, y2) in this graphics context's coordinate system. The line is
	 * painted using the graphics context's current color.
	 * @param x1 the first point's x coordinate.
	 * @param y1 the first point's y coordinate.
	 * @param x2 the second point's x coordinate.
	 * @param y2 the second point's y coordinate.
	 * @see java.awt.Graphics
	 */
	public void drawLine(float x1, float y1, float x2, float y2) 
	{
		draw(new Line2D.Float(x1, y1, x2, y2));
	}

	/**
	 * Draws the outline of an oval. The result is a circle or ellipse that fits
	 * within the rectangle specified by the x, y, width, and height arguments.
	 * @param x the x coordinate of the upper left corner of the oval to be drawn.
	 * @param y the y coordinate of the upper left corner of the oval to be drawn.
	 * @param width the width of the oval to be drawn.
	 * @param height the height of the oval to be drawn.
	 * @see java.awt.Graphics
	 */
	public void drawOval(float x, float y, float width, float height) 
	{
		draw(new Ellipse2D.Float(x, y, width, height));
	}

	/**
	 * Draws a sequence of connected lines defined by arrays of x and y
	 * coordinates. Each pair of (x, y) coordinates defines a point. The figure
	 * is not closed if the first point differs from the last point.
	 * @param xPoints an array of x points
	 * @param yPoints an array of y points
	 * @param nPoints the total number of Points
	 * @see java.awt.Graphics
	 */
	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) 
	{
		// The int overloads go through buildIntPath, which drops repeated points. The
		// float overloads keep every point.
		draw(buildIntPath(xPoints, yPoints, nPoints, false));
	}
	
	public void drawPolyline(float[] xPoints, float[] yPoints, int nPoints) 
	{
		draw(buildFloatPath(xPoints, yPoints, nPoints, false));
	}

	/**
	 * Draws a closed polygon defined by arrays of x and y coordinates. Each pair
	 * of (x, y) coordinates defines a point.
	 * @param xPoints an array of x points
	 * @param yPoints an array of y points
	 * @param nPoints the total number of Points
	 * @see java.awt.Graphics
	 */
	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) 
	{
		draw(buildIntPath(xPoints, yPoints, nPoints, true));
	}
	
	public void drawPolygon(float[] xPoints, float[] yPoints, int nPoints) 
	{
		draw(buildFloatPath(xPoints, yPoints, nPoints, true));
	}	

	/**
	 * Draws the outline of the specified rectangle.
	 * @param x the x coordinate of the left of the rectangle
	 * @param y the y coordinate of the top of the rectangle
	 * @param width the width of the rectangle drawn
	 * @param height the height of the rectangle drawn
	 * @see java.awt.Graphics
	 */
	public void drawRect(float x, float y, float width, float height) 
	{
		draw(new Rectangle2D.Float(x, y, width, height));
	}

	/**
	 * Draws the outline of the the specified rounded corner rectangle.
	 * @param width the width of the rectangle drawn
	 * @param height the height of the rectangle drawn
	 * @param arcWidth the horizontal diameter of the arc at the four corners
	 * @param arcHeight the vertical diameter of the arc at the four corners
	 * @see java.awt.Graphics
	 */
	public void drawRoundRect(float x, float y, float width, float height,
			float arcWidth, float arcHeight) 
	{
		draw(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
	}

	/**
	 * Fills a circular or elliptical arc covering the specified rectangle.
	 * @param x the x coordinate of the upper-left corner of the arc to be filled
	 * @param y the y coordinate of the upper-left corner of the arc to be filled
	 * @param width the width of the arc to be filled
	 * @param height the height of the arc to be filled
	 * @param startAngle the beginning angle
	 * @param arcAngle the angular extent of the arc, relative to the start angle
	 */
	public void fillArc(float x, float y, float width, float height,
			float startAngle, float arcAngle) 
	{
		// PIE closes the filled area through the center of the ellipse.
		fill(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
	}

	/**
	 * Fills an oval bounded by the specified rectangle with the current color.
	 * @param x the x coordinate of the upper left corner of the oval to be filled
	 * @param y the y coordinate of the upper left corner of the oval to be filled
	 * @param width the width of the oval to be filled
	 * @param height the height of the oval to be filled
	 */
	public void fillOval(float x, float y, float width, float height) 
	{
		fill(new Ellipse2D.Float(x, y, width, height));
	}

	/**
	 * Fills a closed polygon defined by arrays of x and y coordinates.
	 * @param xPoints an array of x points
	 * @param yPoints an array of y points
	 * @param nPoints the total number of points
	 */
	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) 
	{
		// java.awt.Polygon keeps every point, so filling an int polygon does no thinning, unlike
		// drawPolygon(int[], ...).
		Polygon poly = new Polygon(xPoints, yPoints, nPoints);
		fill(poly);
	}
	
	public void fillPolygon(float[] xPoints, float[] yPoints, int nPoints)
	{
		fill(buildFloatPath(xPoints, yPoints, nPoints, true));
	}

	/**
	 * Fills the specified rectangle.
	 * @param x the x coordinate of the left of the rectangle to be filled
	 * @param y the y coordinate of the top of the rectangle to be filled
	 * @param width the width of the rectangle to be filled
	 * @param height the height of the rectangle to be filled
	 */
	public void fillRect(float x, float y, float width, float height) 
	{
		fill(new Rectangle2D.Float(x, y, width, height));
	}

	/**
	 * Fills the specified rounded corner rectangle with the current color.
	 * @param x the x coordinate of the left of the rectangle to be filled
	 * @param y the y coordinate of the top of the rectangle to be filled
	 * @param width the width of the rectangle to be filled
	 * @param height the height of the rectangle to be filled
	 * @param arcWidth the horizontal diameter of the arc at the four corners
	 * @param arcHeight the vertical diameter of the arc at the four corners
	 */
	public void fillRoundRect(float x, float y, float width, float height,
			float arcWidth, float arcHeight) 
	{
		fill(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
	}

	protected GeneralPath buildIntPath(int[] xPoints, int[] yPoints, int nPoints, boolean closed)
	{
		// Even-odd winding: in a self-intersecting polygon, the overlapping regions are left
		// unfilled.
		GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
		
		// With nPoints of 0 or less, the path is empty. Otherwise both arrays must hold at least
		// nPoints entries.
		if (nPoints > 0)
		{
			gp.moveTo(xPoints[0], yPoints[0]);
			// pointX/pointY track the last point actually added. For ints, a difference below 1
			// means equal, so only an exact repeat of the first point is dropped as the closing
			// point; closePath draws that edge anyway.
			int pointX = xPoints[0];
			int pointY = yPoints[0];

			// a closing point that repeats the first one is dropped
			if (closed && (Math.abs(xPoints[nPoints - 1] - pointX) < 1) &&
					Math.abs(yPoints[nPoints - 1] - pointY) < 1)
				--nPoints;		

			// skip points that repeat the last added point
			for (int i = 1; i < nPoints; i++)
			{
				// A point is kept only if it is at least 1 away on some axis from the last kept
				// point. For example, in (0,0),(0,0),(1,0) the second (0,0) is dropped because it
				// repeats the first, and (1,0) is kept because dx = 1.
				if ((Math.abs(xPoints[i] - pointX) >= 1) || (Math.abs(yPoints[i] - pointY) >= 1))
				{
					gp.lineTo(xPoints[i], yPoints[i]);
					pointX = xPoints[i];
					pointY = yPoints[i];					
				}
			}
			if (closed)
				gp.closePath();
		}
		
		return gp;
	}
	
	protected GeneralPath buildFloatPath(float[] xPoints, float[] yPoints, int nPoints, boolean closed)
	{
		// No thinning here: duplicate and near-duplicate points all become path segments.
		GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD);		
		if (nPoints > 0)
		{
			gp.moveTo(xPoints[0], yPoints[0]);
			for (int i = 1; i < nPoints; i++)
			{
				gp.lineTo(xPoints[i], yPoints[i]);				
			}
			if (closed)
				gp.closePath();
		}
		return gp;
	}	
	
	/**
	 * Fills the given rectangle with the background color, then restores the
	 * previous paint.
	 */
	protected void fillBackground(float x, float y, float width, float height) 
	{
		// setPaint ignores null. With no background color set, the rectangle is therefore filled
		// with the current paint. If the saved paint was null, the background paint stays in
		// effect afterwards.
		Paint tempPaint = getPaint();
		setPaint(getBackground());
		fillRect(x, y, width, height);
		setPaint(tempPaint);
	}

	/**
	 * Writes the background; not implemented here.
	 */
	protected void writeBackground2() throws IOException
	{
		writeWarning(getClass() + ": writeBackground() not implemented.");
	}
	
	///
	/// Stroke operations.
	///	
	
	/**
	 * Writes those parameters of a BasicStroke that differ from the current stroke.
	 *
	 * @throws IOException
	 */
	protected void writeStroke(Stroke newStroke) throws IOException 
	{
		// A stroke that is not a BasicStroke writes nothing, though setStroke still stores it.
		if (newStroke instanceof BasicStroke) 
		{
			BasicStroke tempStroke = (BasicStroke) newStroke;
			
			int cap, join;
			float lineWidth, miterLimit, dashPhase;
			float[] dashArray;
			
			// When no BasicStroke is current, the -1 and null values below differ from any real
			// width, cap, join or phase, so every parameter gets written.
			if (stroke != null && stroke instanceof BasicStroke) 
			{
				// This local shadows the field and holds the current stroke; tempStroke is the
				// incoming one.
				BasicStroke stroke = (BasicStroke) this.stroke;
				cap = stroke.getEndCap();
				join = stroke.getLineJoin();
				lineWidth = stroke.getLineWidth();
				miterLimit = stroke.getMiterLimit();
				dashArray = stroke.getDashArray();
				dashPhase = stroke.getDashPhase();
			}
			else
			{
				cap = -1;
				join = -1;
				lineWidth = -1;
				miterLimit = -1;
				dashArray = null;
				dashPhase = -1;
			}

			float f = tempStroke.getLineWidth();
			if (lineWidth != f)
				this.writeWidth2(f);

			int endCap = tempStroke.getEndCap();
			if (cap != endCap)
				this.writeCap2(endCap);

			int lineJoin = tempStroke.getLineJoin();
			if (join != lineJoin)
				this.writeJoin2(lineJoin);

			f = tempStroke.getMiterLimit();
			// A miter limit below 1 is never written, even if it changed.
			if (miterLimit != f && f >= 1)
				this.writeMiterLimit2(f);
			
			f = tempStroke.getDashPhase();
			float afDash[] = tempStroke.getDashArray();
			boolean bNeedDashChange = false;

			if ((dashPhase != f)) 
				bNeedDashChange = true; // dash phase 
			
			// array lengths check
			if (((afDash == null) && (dashArray != null)) ||
					((afDash != null) && (dashArray == null)))
				bNeedDashChange = true;

			if ((afDash != null) && (dashArray != null) && (afDash.length != dashArray.length))
				bNeedDashChange = true;

			// The lengths are known to be equal here, so indexing dashArray by afDash's indices
			// stays in bounds.
			if (!bNeedDashChange && (afDash != null) && (dashArray != null)) 
			{ 
				for (int j = 0; j < afDash.length; j++)
					if (dashArray[j] != afDash[j]) 
						bNeedDashChange = true;
			}

			if (bNeedDashChange) 
			{
				if (afDash != null) 
				{
					// The dash values go to writeDash2 in a freshly allocated array.
					dashArray = new float[afDash.length];
					for (int j = 0; j < dashArray.length; j++) 
					{
						dashArray[j] = afDash[j];
					}
					// The dash is written together with the new end cap.
					this.writeDash2(dashArray, f, endCap);
				} 
				else
				{
					// Switching to a solid line writes an empty dash array with phase 0.
					this.writeDash2(new float[0], 0, endCap);
				}
			}
		}
	}

	/**
	 * Writes the line width; not implemented here.
	 */
	protected void writeWidth2(float lwidth) throws IOException 
	{
		writeWarning(getClass() + ": writeWidth() not implemented.");
	}

	/**
	 * Writes a warning for an UnsupportedOperationException and rethrows any
	 * other exception wrapped in a RuntimeException.
	 * @param ex  Exception object.
	 */
	protected void handleException(Exception ex)
	{
		// setStroke and setPaint pass only IOException here, and such exceptions are always
		// rethrown wrapped.
		if (ex instanceof UnsupportedOperationException)
			warnException(ex);
		else 
			throwException(ex);
	}

	protected void warnException(Exception ex)
	{
		writeWarning(ex.getMessage());
	}

	/**
	 * Every "not implemented" message in this class goes through here and is dropped unless a
	 * subclass overrides this.
	 */
	protected void writeWarning(String text)
	{
		// warnings are ignored by default
	}

	
	/**
	 * Rethrows the exception wrapped in a RuntimeException.
	 * @param ex
	 */
	protected void throwException(Exception ex) {
			// The original exception is kept as the cause.
			throw new RuntimeException("Exception caught: ", ex);
	}
	
	/**
	 * Writes the line cap; not implemented here.
	 * 
	 * @param endcap
	 * @throws IOException
	 */
	protected void writeCap2(int endcap) throws IOException 
	{
		writeWarning(getClass() + ": writeCap() not implemented.");
	}

	/**
	 * Writes the line join; not implemented here.
	 * 
	 * @param linejoin
	 * @throws IOException
	 */
	protected void writeJoin2(int linejoin) throws IOException 
	{
		writeWarning(getClass() + ": writeJoin() not implemented.");
	}

	protected void writeMiterLimit2(float limit) throws IOException 
	{
		writeWarning(getClass() + ": writeMiterLimit() not implemented.");
	}

	protected void writeDash2(float[] dashArray, float dashPhase, int endcap)
			throws IOException
	{
		writeWarning(getClass() + ": writeDash() not implemented.");
	}

	/**
	 * Copies a stroke; a StrokePen stroke yields its value instead.
	 */
	private Stroke copyStroke(Stroke stroke)
	{
		BasicStroke bs = null;
		if (stroke instanceof TransformedStroke)
		{
			TransformedStroke ts = (TransformedStroke)stroke;
			// The base of a TransformedStroke must be a BasicStroke, or this cast throws
			// ClassCastException.
			bs = (BasicStroke) ts.getBaseStroke();
		}
		else if (stroke instanceof StrokePen)
		{
			StrokePen pen = (StrokePen)stroke;
			// The resolved value is returned without copying and must itself be a Stroke.
			return (Stroke) pen.getValue();
		}
		else
			bs = (BasicStroke)stroke;
		
		// The result is a new BasicStroke with the same width, cap, join, miter limit, dash array
		// and phase.
		BasicStroke r = new BasicStroke(bs.getLineWidth(), bs.getEndCap(), bs.getLineJoin(),
				bs.getMiterLimit(), bs.getDashArray(), bs.getDashPhase());
		if (stroke instanceof TransformedStroke)
		{
			TransformedStroke ts = (TransformedStroke)stroke;
			AffineTransform at = ts.getTransform();
			// The matrix is rebuilt in (m00, m10, m01, m11, m02, m12) order, so the copy does not
			// share the source's AffineTransform. For a 90-degree rotation with translation (tx,
			// ty), this gives new AffineTransform(0, 1, -1, 0, tx, ty).
			AffineTransform af = new AffineTransform(
					at.getScaleX(), at.getShearY(), at.getShearX(), 
					at.getScaleY(), at.getTranslateX(), at.getTranslateY());
					
			return new TransformedStroke((Stroke) (r), af);
		}
		
		return r; 
	}
	
	//
	// Color operations.
	//
	
	/**
	 * Writes the current non-stroking color; does nothing here.
	 *
	 * @param color
	 *            Color
	 * @throws IOException
	 */
	protected void writeColor(Color color) throws IOException {
	}

	/**
	 * Sets the current painting color using a color gradient; does nothing here.
	 * @param paint the gradient paint object
	 * @throws IOException if an IO exception occurred
	 */
	protected void writeGradientPaint(MultipleGradientPaint paint)
			throws IOException
	{
	}

	/**
	 * Sets the current painting color using a texture; does nothing here.
	 * @param paint the texture paint object
	 * @throws IOException if an IO exception occurred
	 */
	protected void writeTexturePaint(TexturePaint paint) throws IOException
	{
	}

	/**
	 * Writes any other Paint object; does nothing here.
	 * @param paint Paint object
	 * @throws IOException if an IO exception occurred
	 */
	protected void writePaint(Paint paint) throws IOException 
	{
	}

	/**
	 * Writes a string (not character); not implemented here.
	 */
	public void writeString(ITrFont _font, String text) 
	{
		writeWarning(getClass() + ": writeString() not implemented.");
	}

	/**
	 * Checks whether a license, metered license or plugin license is in effect.
	 * @return true if licensed
	 */
	boolean isLicensed()
	{
		boolean isLicensed = false;
		
		if (meteredContext != null)
		{
			// meteredContext.value must be an Integer; a null value throws on unboxing. A metered
			// context takes precedence over any plugin.
			int result = (Integer) meteredContext.value;
			isLicensed = com.aspose.page.ProductHelper.isLicensed()
					|| MeteredLicense.getState() == 1
					|| result == 2;
		}		
		else if (plugin != Plugin.None)
		{
			// In plugin mode, ProductHelper.isLicensed() is not consulted. Only the license mode
			// or the plugin's metered license count.
			isLicensed = LicenseLoader.getLicenseMode() == LicenseMode.Licensed ||
					MeteredLicense.isPluginLicensed(plugin) == 1;
		}
		else
		{
			isLicensed = com.aspose.page.ProductHelper.isLicensed()
					|| MeteredLicense.getState() == 1;
		}
		
		return isLicensed;
	}

	protected void setMeteredContext(SignedValue meteredContext)
	{
		this.meteredContext = meteredContext;
	}

	protected SignedValue getMeteredContext()
	{
		return this.meteredContext;
	}

	protected void setPlugin(Plugin plugin)
	{
		this.plugin = plugin;
	}

}
