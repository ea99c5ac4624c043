package com.aspose.eps.device;

import com.aspose.eps.PageConstants;
import com.aspose.page.Device;
import com.aspose.page.IMultiPageDevice;
import com.aspose.page.ITrFont;
import com.aspose.page.ImageFormat;
import com.aspose.page.SaveOptions;
import com.aspose.page.TextRenderingMode;
import com.aspose.page.UserProperties;
import com.aspose.page.internal.l21l.I2l;
import com.aspose.page.internal.l581.I17;
import com.aspose.page.internal.l74.I1l;
import com.aspose.page.internal.l8l.I6l;
import com.aspose.page.plugins.Plugin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.List;

/**
 * Universal Image device. Renders EPS graphics to one or more raster images. This class
 * supports  GIF, JPEG, BMP and PNG formats.
 */
@Deprecated
public class ImageDevice extends Device implements IMultiPageDevice
{
	/**
	 * This holds the delegate class's name, not this class's name; the two EMIT keys below are
	 * prefixed with it.
	 */
	private static final String className = com.aspose.page.internal.lI.I7.class.getName();

	//Aspose Properties properties
	public static final String TRANSPARENT = "Transparent";
	public static final String BACKGROUND = "Background";
	public static final String BACKGROUND_COLOR = "BackgroundColor";
	public static final String PAGE_SIZE = "PageSize";
	public static final String PAGE_MARGINS = "PageMargins";
	public static final String ORIENTATION = "Orientation";
	public static final String FIT_TO_PAGE = "FitToPage";
	public static final String EMBED_FONTS = "EmbedFonts";
	/**
	 * Unlike the plain keys above, these two keys are namespaced, e.g. className +
	 * ".EMIT_WARNINGS".
	 */
	public static final String EMIT_WARNINGS = className + "." + "EMIT_WARNINGS";
	public static final String EMIT_ERRORS = className + "." + "EMIT_ERRORS";

	// Device Properties
	public static final String PRODUCER = "Aspose.Page for .NET ";

	//default values
	private static final UserProperties defaults;
	private com.aspose.page.internal.lI.I7 delegate;
	private ImageFormat format;
	private I7 state;
	private Dimension pageSize;

	/**
	 * One defaults object is built once and applied to the delegate of every device made by the
	 * public constructors. PAGE_SIZE gets no default here.
	 */
	static
	{
		defaults = new UserProperties();
		defaults.setProperty(TRANSPARENT, true);
		defaults.setProperty(BACKGROUND, false);
		defaults.setProperty(BACKGROUND_COLOR, Color.GRAY);
		defaults.setProperty(PAGE_MARGINS, PageConstants.getMargins("Zero"));
		defaults.setProperty(ORIENTATION, "Portrait");
		defaults.setProperty(FIT_TO_PAGE, true);
		defaults.setProperty(EMBED_FONTS, true);
		defaults.setProperty(EMIT_WARNINGS, true);
		defaults.setProperty(EMIT_ERRORS, true);
	}

	public ImageDevice()
	{
		format = ImageFormat.PNG;
		state = new I7();
		delegate = new com.aspose.page.internal.lI.I7();
		applyDefaults();
	}

	/**
	 * Initializes a new instance of ImageDevice with format and default
	 * properties:
	 * <p>
	 * Transparent=true Background=false BackgroundColor=Gray
	 * PageMargins=Zero FitToPage=true Orientation=Portrait
	 *
	 * @param format
	 *            image format
	 */

	public ImageDevice(ImageFormat format)
	{
		this.format = ImageFormat.PNG;
		state = new I7();
		delegate = new com.aspose.page.internal.lI.I7(l2if);
		// The format argument replaces the PNG set above.
		this.format = format;
		applyDefaults();
	}

	/**
	 * Initializes a new instance of ImageDevice with page size and default
	 * properties:
	 * <p>
	 * Transparent=true Background=false BackgroundColor=Gray
	 * PageMargins=Zero FitToPage=true Orientation=Portrait PNG format is used
	 * by default
	 *
	 * @param pageSize
	 *            output page size
	 */

	public ImageDevice(Dimension pageSize)
	{
		format = ImageFormat.PNG;
		state = new I7();
		delegate = new com.aspose.page.internal.lI.I7(l2if);
		this.pageSize = pageSize;
		applyDefaults();
	}

	/**
	 * Initializes a new instance of ImageDevice with format specified.
	 *
	 * @param pageSize
	 *            output page size
	 * @param format
	 *            image format
	 */

	public ImageDevice(Dimension pageSize, ImageFormat format)
	{
		this.format = ImageFormat.PNG;
		state = new I7();
		delegate = new com.aspose.page.internal.lI.I7(l2if);
		this.format = format;
		this.pageSize = pageSize;
		applyDefaults();
	}

	/**
	 * Protected constructor to create a child image device
	 */
	protected ImageDevice(ImageDevice dev, boolean dummy)
	{
		// Devices made by this constructor skip applyDefaults; their delegate is built from the
		// parent's delegate instead.
		super();
		format = ImageFormat.PNG;
		state = new I7();
		delegate = new com.aspose.page.internal.lI.I7(dev.delegate, true);
		// The child shares the parent's state object, so images encoded through either device are
		// visible through both.
		state = dev.state;
		format = dev.format;
		pageSize = dev.pageSize;
	}

	private void applyDefaults()
	{
		com.aspose.page.I1.lif(delegate, defaults);
	}

	/**
	 * @return Returns the image format.
	 */
	public ImageFormat getFormat()
	{
		return format;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#renew()
	 */
	public void renew()
	{
		delegate.renew();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#setSaveOptions(com.aspose.page.SaveOptions)
	 */
	public void setSaveOptions(SaveOptions options)
	{
		delegate.setSaveOptions(options);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#setProperties(com.aspose.page.UserProperties)
	 */
	public void setProperties(UserProperties properties)
	{
		delegate.setProperties(properties);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#getProperties()
	 */
	public UserProperties getProperties()
	{
		return delegate.getProperties();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#getProperty(java.lang.String)
	 */
	public String getProperty(String key)
	{
		return delegate.getProperty(key);
	}

	public Color getPropertyColor(String propertyName)
	{
		return delegate.getPropertyColor(propertyName);
	}

	public Rectangle getPropertyRectangle(String propertyName)
	{
		return delegate.getPropertyRectangle(propertyName);
	}

	public Insets getPropertyMargins(String propertyName)
	{
		return delegate.getPropertyMargins(propertyName);
	}

	public Dimension getPropertySize(String propertyName)
	{
		return delegate.getPropertySize(propertyName);
	}

	public int getPropertyInt(String propertyName)
	{
		return delegate.getPropertyInt(propertyName);
	}

	public double getPropertyDouble(String propertyName)
	{
		return delegate.getPropertyDouble(propertyName);
	}

	public boolean isProperty(String propertyName)
	{
		return delegate.isProperty(propertyName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#getCreator()
	 */
	public String getCreator()
	{
		return delegate.getCreator();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#setCreator(java.lang.String)
	 */
	public void setCreator(String creator)
	{
		// A null creator is ignored and the previous creator is kept.
		if (creator != null)
		{
			delegate.setCreator(creator);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#getSize()
	 */
	public Dimension getSize()
	{
		return delegate.getSize();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#setSize(java.awt.Dimension)
	 */
	public void setSize(Dimension size)
	{
		delegate.setSize(size);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#getBackground()
	 */
	public Color getBackground()
	{
		return delegate.getBackground();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#setBackground(java.awt.Color)
	 */
	public void setBackground(Color background)
	{
		delegate.setBackground(background);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#getOpacity()
	 */
	public float getOpacity()
	{
		return delegate.getOpacity();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.aspose.page.Device#setOpacity(float)
	 */
	public void setOpacity(float opacity)
	{
		delegate.setOpacity(opacity);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#getStroke()
	 */
	public Stroke getStroke()
	{
		return delegate.getStroke();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#setStroke(java.awt.Stroke)
	 */
	public void setStroke(Stroke stroke)
	{
		delegate.setStroke(stroke);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#getPaint()
	 */
	public Paint getPaint()
	{
		return delegate.getPaint();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#setPaint(java.awt.Paint)
	 */
	public void setPaint(Paint paint)
	{
		delegate.setPaint(paint);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#getFont()
	 */
	public ITrFont getFont()
	{
		return delegate.getFont();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#setFont(com.aspose.page.ITrFont)
	 */
	public void setFont(ITrFont font)
	{
		delegate.setFont(font);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#getCharTM()
	 */
	public AffineTransform getCharTM()
	{
		return delegate.getCharTM();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#setCharTM(java.awt.geom.AffineTransform)
	 */
	public void setCharTM(AffineTransform trm)
	{
		delegate.setCharTM(trm);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#getTextRenderingMode()
	 */
	public TextRenderingMode getTextRenderingMode()
	{
		return delegate.getTextRenderingMode();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.aspose.page.Device#setTextRenderingMode(com.aspose.page.TextRenderingMode
	 * )
	 */
	public void setTextRenderingMode(TextRenderingMode trm)
	{
		delegate.setTextRenderingMode(trm);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#getTextStrokeWidth()
	 */
	public float getTextStrokeWidth()
	{
		return delegate.getTextStrokeWidth();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#setTextStrokeWidth(float)
	 */
	public void setTextStrokeWidth(float width)
	{
		delegate.setTextStrokeWidth(width);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#startDocument()
	 */
	public void startDocument()
	{
		delegate.startDocument();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#endDocument()
	 */
	public void endDocument()
	{
		delegate.endDocument();

		// Pages are encoded only after the delegate has ended the document. When it has no page
		// list, state.lif keeps whatever images it held before.
		if (delegate.liF() != null)
		{
			// toFormatCode calls equals on format, so format must be non-null by now. Formats it
			// does not map become code 0 and are passed on as is.
			int imageFormat = toFormatCode(format);
			state.lif = encodePages(delegate.liF(), imageFormat);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#dispose()
	 */
	public void dispose()
	{
		delegate.dispose();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#isDirectRGB()
	 */
	public boolean isDirectRGB()
	{
		return delegate.isDirectRGB();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#l1()
	 */
	protected void l1()
	{
		delegate.l1();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#reset()
	 */
	public void reset()
	{
		delegate.reset();
	}

	void setEnabled(boolean enabled)
	{
		delegate.lif(enabled);
	}

	/**
	 * Page numbering is left to the delegate, which getCurrentPageNumber reads.
	 */
	public void initPageNumbers()
	{
		// NOOP
	}

	public boolean openPage(String name)
	{
		return delegate.openPage(name);
	}

	public boolean openPage(float width, float height)
	{
		return delegate.openPage(width, height);
	}

	public final void closePage() // Close page is final.
	{
		delegate.closePage();
	}

	void finishPage()
	{
		delegate.lif();
	}

	public int getCurrentPageNumber()
	{
		return delegate.getCurrentPageNumber();
	}

	public void updatePageParameters(IMultiPageDevice sourceDevice)
	{
		// sourceDevice must be an ImageDevice; any other implementation makes this cast throw
		// ClassCastException.
		delegate.updatePageParameters(((ImageDevice) sourceDevice).delegate);
	}

	public Device create()
	{
		// The child copies this device's format and page size and shares its state before lI() is
		// called on this delegate.
		ImageDevice childDev = new ImageDevice(this, true);
		delegate.lI();
		return childDev;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#initClip()
	 */
	public void initClip()
	{
		delegate.initClip();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#draw(java.awt.Shape)
	 */
	public void draw(Shape s)
	{
		delegate.draw(s);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#fill(java.awt.Shape)
	 */
	public void fill(Shape s)
	{
		delegate.fill(s);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#drawImage(java.awt.image.BufferedImage,
	 * java.awt.geom.AffineTransform, java.awt.Color)
	 */
	public void drawImage(BufferedImage image, AffineTransform xform, Color filler)
	{
		delegate.drawImage(image, xform, filler);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#lif(java.lang.Object, java.lang.String,
	 * java.awt.image.BufferedImage, java.awt.geom.AffineTransform)
	 */
	protected void lif(Object id, String mime, BufferedImage img, AffineTransform trm)
	{
		com.aspose.page.internal.lI.I07.lif(this.delegate, id, mime, img, trm);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#drawString(java.lang.String, float, float)
	 */
	public void drawString(String s, float x, float y)
	{
		delegate.drawString(s, x, y);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#getTransform()
	 */
	public AffineTransform getTransform()
	{
		return delegate.getTransform();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#setTransform(java.awt.geom.AffineTransform)
	 */
	public void setTransform(AffineTransform xform)
	{
		delegate.setTransform(xform);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#transform(java.awt.geom.AffineTransform)
	 */
	public void transform(AffineTransform xform)
	{
		delegate.transform(xform);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#translate(double, double)
	 */
	public void translate(double tx, double ty)
	{
		delegate.translate(tx, ty);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#rotate(double)
	 */
	public void rotate(double theta)
	{
		delegate.rotate(theta);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#scale(double, double)
	 */
	public void scale(double sx, double sy)
	{
		delegate.scale(sx, sy);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#shear(double, double)
	 */
	public void shear(double shx, double shy)
	{
		delegate.shear(shx, shy);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#setClip(java.awt.Shape)
	 */
	public void setClip(Shape clip)
	{
		delegate.setClip(clip);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#writeComment(java.lang.String)
	 */
	public void writeComment(String msg)
	{
		delegate.writeComment(msg);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#toString()
	 */
	public String toString()
	{
		return "ImageDevice";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#a_(java.lang.String)
	 */
	protected void a_(String s)
	{
		delegate.a_(s);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.Device#writeString(com.aspose.page.ITrFont, java.lang.String)
	 */
	public void writeString(ITrFont font, String s)
	{
		delegate.writeString(font, s);
	}

	public byte[][] getImagesBytes()
	{
		// Returns the array held in the shared state without copying it.
		return state.lif;
	}

	long getImagesLength()
	{
		// Sums the encoded sizes of all pages as a long. For example, pages of 1000 and 2500 bytes
		// give 3500. There is no result yet, or an empty one, gives 0.
		if ((state.lif != null) && (state.lif.length > 0))
		{
			long length = 0;
			for (int i = 0; i < state.lif.length; i++)
			{
				length += state.lif[i].length;
			}
			return length;
		}

		return 0;
	}

	private byte[][] encodePages(List<I6l> pages, int format)
	{
		// There is one entry per page, in page order. An empty page list yields a zero-length
		// array, which getImagesLength reports as 0.
		byte[][] imagesBytes = new byte[pages.size()][];

		for (int i = 0; i < pages.size(); i++)
		{
			I6l page;
			page = pages.get(i);
			// Page numbers passed to encodePage start at 1.
			imagesBytes[i] = encodePage(page, i + 1, format);
		}

		return imagesBytes;
	}

	private byte[] encodePage(I6l page, int nPage, int format)
	{
		// Save options must be an ImageSaveOptions here; any other type makes this cast throw
		// ClassCastException.
		float resolution = ((ImageSaveOptions)delegate.getSaveOptions()).getResolution();

		// Calculate the image width and height according to page size
		int w = page.l1();
		int h = page.lIF();

		// A fixed pageSize replaces the page's own w and h only when it differs from the page in
		// both width and height; a match in either dimension keeps the page's size.
		if (pageSize != null && pageSize.width != page.ll() && pageSize.height != page.lI())
		{
			w = pageSize.width;
			h = pageSize.height;
		}
		// The same resolution is used for both axes.
		com.aspose.page.internal.l74.I7 piGr = new com.aspose.page.internal.l74.I7(w, h, resolution, resolution);

		I1l renderer = new I1l(piGr);

		renderer.ll();

		// Create the fragment list renderer with its settings.
		ImageSaveOptions imgsOptions = (ImageSaveOptions)delegate.getSaveOptions();
		com.aspose.page.internal.l114.I1 settings = new com.aspose.page.internal.l114.I1();
		// Joining image fragments is enabled only when the options request it; otherwise the
		// settings keep their own default.
		if (imgsOptions.getTryJoinImageFragments())
			settings.lI(true);
		com.aspose.page.internal.l114.II fListRenderer = new com.aspose.page.internal.l114.II(settings);

		// Improve the image quality
		// Setting the image anti-aliasing mode
		renderer.liF().l1(7);

		// Setting the interpolation mode
		renderer.liF().lf(4);

		// Setting the image smoothing mode
		if (imgsOptions.getSmoothingMode() != null)
		{
			// A smoothing mode from the options is mapped through Il.lif; without one, mode 2 is
			// used.
			renderer.liF().liF(Il.lif(imgsOptions.getSmoothingMode()));
		}
		else
		{
			renderer.liF().liF(2);
		}

		// Setting the rendering mode
		renderer.liF().l1iF()
				.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

		// Setting the color rendering mode
		renderer.liF().l1iF().setRenderingHint(
				RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);

		// Scale factors map page units onto the w by h raster at the chosen resolution: (w / page
		// width) * (96 / resolution). With an 800-wide page, w of 800 and resolution 300, x scales
		// by 0.32; a forced w of 1600 at resolution 96 gives 2.0.
		renderer.liF().ll(
				((float)w / (float)page.l1()) * (96.0f / resolution), ((float)h / (float)page.lIF()) * (96.0f / resolution));

		// The hints and scale above are all set on the graphics before the page fragments are
		// drawn into it.
		fListRenderer.lif(page, renderer.liF());

		I2l toStreamImage = new I2l();

		// Code 4 is what toFormatCode gives for JPEG. Only JPEG takes the quality level from the
		// options; every other format passes its code to the encoder.
		if (format == 4) // JPEG
		{
			piGr.ll(toStreamImage, imgsOptions.getJpegQualityLevel());
		}
		else
		{
			piGr.lif(toStreamImage, format);
		}

		return toStreamImage.l0I();
	}

	@SuppressWarnings("deprecation")
	private static int toFormatCode(ImageFormat format)
	{ // Map format to a format code
		if (format.equals(ImageFormat.JPEG))
		{
			return 4;
		}
		else if (format.equals(ImageFormat.PNG))
		{
			return 5;
		}
		else if (format.equals(ImageFormat.BMP))
		{
			return 6;
		}
		else if (format.equals(ImageFormat.GIF))
		{
			return 7;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * This exposes the delegate itself, so callers act on the same rendering state as this device.
	 */
	com.aspose.page.internal.lI.I7 getDelegate()
	{
		return delegate;
	}

	protected final void lif(I17 log)
	{
		com.aspose.page.I1.lif(delegate, log);
	}

	protected final I17 lIF()
	{
		return com.aspose.page.I1.ll(delegate);
	}

	protected final void lif(Plugin plugin)
	{
		com.aspose.page.I1.lif(delegate, plugin);
	}
}
