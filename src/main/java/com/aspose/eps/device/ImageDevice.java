package com.aspose.eps.device;

import com.aspose.eps.PageConstants;
import com.aspose.page.IMultiPageDevice;
import com.aspose.page.ITrFont;
import com.aspose.page.ImageFormat;
import com.aspose.page.PageCanvas;
import com.aspose.page.ProductHelper;
import com.aspose.page.SaveOptions;
import com.aspose.page.TextRenderingMode;
import com.aspose.page.UserProperties;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.font3.RasterGraphics;
import com.aspose.page.internal.font3.RasterImage;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.licensing.SignedValue;
import com.aspose.page.internal.render.ImageDrawBridge;
import com.aspose.page.internal.render.PageDevice;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.render2.RenderOptions;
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
public class ImageDevice extends PageCanvas implements IMultiPageDevice
{
	/**
	 * This holds the delegate class's name, not this class's name; the two EMIT keys below are
	 * prefixed with it.
	 */
	private static final String className = PageDevice.class.getName();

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
	private PageDevice delegate;
	private ImageFormat format;
	private ImageState state;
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
		state = new ImageState();
		delegate = new PageDevice();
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
		state = new ImageState();
		delegate = new PageDevice(DEFAULT_SIZE);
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
		state = new ImageState();
		delegate = new PageDevice(DEFAULT_SIZE);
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
		state = new ImageState();
		delegate = new PageDevice(DEFAULT_SIZE);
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
		state = new ImageState();
		delegate = new PageDevice(dev.delegate, true);
		// The child shares the parent's state object, so images encoded through either device are
		// visible through both.
		state = dev.state;
		format = dev.format;
		pageSize = dev.pageSize;
	}

	private void applyDefaults()
	{
		// The delegate gets its own copy of the shared defaults.
		UserProperties properties = new UserProperties();
		properties.setProperties(defaults);
		delegate.setProperties(properties);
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
	 * @see com.aspose.page.PageCanvas#renew()
	 */
	public void renew()
	{
		delegate.renew();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#setSaveOptions(com.aspose.page.SaveOptions)
	 */
	public void setSaveOptions(SaveOptions options)
	{
		delegate.setSaveOptions(options);
		// As for PS output, the options decide whether the page background is left transparent;
		// JPEG and BMP hold no alpha, so their pages always get it.
		if (options instanceof ImageSaveOptions)
			delegate.getProperties().setProperty(TRANSPARENT, ((ImageSaveOptions) options).isTransparent()
					&& !format.equals(ImageFormat.JPEG) && !format.equals(ImageFormat.BMP));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#setProperties(com.aspose.page.UserProperties)
	 */
	public void setProperties(UserProperties properties)
	{
		delegate.setProperties(properties);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#getProperties()
	 */
	public UserProperties getProperties()
	{
		return delegate.getProperties();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#getProperty(java.lang.String)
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
	 * @see com.aspose.page.PageCanvas#getCreator()
	 */
	public String getCreator()
	{
		return delegate.getCreator();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#setCreator(java.lang.String)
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
	 * @see com.aspose.page.PageCanvas#getSize()
	 */
	public Dimension getSize()
	{
		return delegate.getSize();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#setSize(java.awt.Dimension)
	 */
	public void setSize(Dimension size)
	{
		delegate.setSize(size);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#getBackground()
	 */
	public Color getBackground()
	{
		return delegate.getBackground();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#setBackground(java.awt.Color)
	 */
	public void setBackground(Color background)
	{
		delegate.setBackground(background);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#getOpacity()
	 */
	public float getOpacity()
	{
		return delegate.getOpacity();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.aspose.page.PageCanvas#setOpacity(float)
	 */
	public void setOpacity(float opacity)
	{
		delegate.setOpacity(opacity);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#getStroke()
	 */
	public Stroke getStroke()
	{
		return delegate.getStroke();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#setStroke(java.awt.Stroke)
	 */
	public void setStroke(Stroke stroke)
	{
		delegate.setStroke(stroke);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#getPaint()
	 */
	public Paint getPaint()
	{
		return delegate.getPaint();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#setPaint(java.awt.Paint)
	 */
	public void setPaint(Paint paint)
	{
		delegate.setPaint(paint);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#getFont()
	 */
	public ITrFont getFont()
	{
		return delegate.getFont();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#setFont(com.aspose.page.ITrFont)
	 */
	public void setFont(ITrFont font)
	{
		delegate.setFont(font);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#getCharTM()
	 */
	public AffineTransform getCharTM()
	{
		return delegate.getCharTM();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#setCharTM(java.awt.geom.AffineTransform)
	 */
	public void setCharTM(AffineTransform trm)
	{
		delegate.setCharTM(trm);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#getTextRenderingMode()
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
	 * @see com.aspose.page.PageCanvas#getTextStrokeWidth()
	 */
	public float getTextStrokeWidth()
	{
		return delegate.getTextStrokeWidth();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#setTextStrokeWidth(float)
	 */
	public void setTextStrokeWidth(float width)
	{
		delegate.setTextStrokeWidth(width);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#startDocument()
	 */
	public void startDocument()
	{
		delegate.startDocument();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#endDocument()
	 */
	public void endDocument()
	{
		delegate.endDocument();

		// Pages are encoded only after the delegate has ended the document. When it has no page
		// list, state.images keeps whatever images it held before.
		if (delegate.getPages() != null)
		{
			// toFormatCode calls equals on format, so format must be non-null by now. Formats it
			// does not map become code 0 and are passed on as is.
			int imageFormat = toFormatCode(format);
			state.images = encodePages(delegate.getPages(), imageFormat);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#dispose()
	 */
	public void dispose()
	{
		delegate.dispose();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#isDirectRGB()
	 */
	public boolean isDirectRGB()
	{
		return delegate.isDirectRGB();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#writeBackground2()
	 */
	protected void writeBackground2()
	{
		delegate.writeBackground2();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#reset()
	 */
	public void reset()
	{
		delegate.reset();
	}

	/**
	 * Resets the drawing state; the pages and page counter are cleared with clearResults,
	 * otherwise the counter steps back by one (DeviceSetup.prepare).
	 */
	void reset(boolean clearResults)
	{
		delegate.reset(clearResults);
	}

	/**
	 * Switches the collecting of the drawn shapes on or off (DeviceHelper.setCollecting).
	 */
	void setEnabled(boolean enabled)
	{
		state.collector.setCollecting(enabled);
	}

	/**
	 * The collector of the drawn shapes, shared with the child devices.
	 */
	DeviceHelper.Collector getCollector()
	{
		return state.collector;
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
		delegate.saveTransform();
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

	public PageCanvas create()
	{
		// The child copies this device's format and page size and shares its state before
		// saveState() is called on this delegate.
		ImageDevice childDev = new ImageDevice(this, true);
		delegate.saveState();
		return childDev;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#initClip()
	 */
	public void initClip()
	{
		delegate.initClip();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#draw(java.awt.Shape)
	 */
	public void draw(Shape s)
	{
		state.collector.add(s, delegate.getTransform());
		delegate.draw(s);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#fill(java.awt.Shape)
	 */
	public void fill(Shape s)
	{
		state.collector.add(s, delegate.getTransform());
		delegate.fill(s);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#drawImage(java.awt.image.BufferedImage,
	 * java.awt.geom.AffineTransform, java.awt.Color)
	 */
	public void drawImage(BufferedImage image, AffineTransform xform, Color filler)
	{
		delegate.drawImage(image, xform, filler);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#drawBitmapGlyph2(java.lang.Object, java.lang.String,
	 * java.awt.image.BufferedImage, java.awt.geom.AffineTransform)
	 */
	protected void drawBitmapGlyph2(Object id, String mime, BufferedImage img, AffineTransform trm)
	{
		ImageDrawBridge.draw(this.delegate, id, mime, img, trm);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#drawString(java.lang.String, float, float)
	 */
	public void drawString(String s, float x, float y)
	{
		delegate.drawString(s, x, y);
	}

	@Override
	public void drawString(String s, float[] advances, float x, float y)
	{
		delegate.drawString(s, advances, x, y);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#getTransform()
	 */
	public AffineTransform getTransform()
	{
		return delegate.getTransform();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#setTransform(java.awt.geom.AffineTransform)
	 */
	public void setTransform(AffineTransform xform)
	{
		delegate.setTransform(xform);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#transform(java.awt.geom.AffineTransform)
	 */
	public void transform(AffineTransform xform)
	{
		delegate.transform(xform);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#translate(double, double)
	 */
	public void translate(double tx, double ty)
	{
		delegate.translate(tx, ty);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#rotate(double)
	 */
	public void rotate(double theta)
	{
		delegate.rotate(theta);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#scale(double, double)
	 */
	public void scale(double sx, double sy)
	{
		delegate.scale(sx, sy);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#shear(double, double)
	 */
	public void shear(double shx, double shy)
	{
		delegate.shear(shx, shy);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#setClip(java.awt.Shape)
	 */
	public void setClip(Shape clip)
	{
		delegate.setClip(clip);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#writeComment(java.lang.String)
	 */
	public void writeComment(String msg)
	{
		delegate.writeComment(msg);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#toString()
	 */
	public String toString()
	{
		return "ImageDevice";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#writeWarning(java.lang.String)
	 */
	protected void writeWarning(String s)
	{
		delegate.writeWarning(s);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.page.PageCanvas#writeString(com.aspose.page.ITrFont, java.lang.String)
	 */
	public void writeString(ITrFont font, String s)
	{
		delegate.writeString(font, s);
	}

	public byte[][] getImages()
	{
		// Returns the array held in the shared state without copying it.
		return state.images;
	}

	long getImagesLength()
	{
		// Sums the encoded sizes of all pages as a long. For example, pages of 1000 and 2500 bytes
		// give 3500. There is no result yet, or an empty one, gives 0.
		if ((state.images != null) && (state.images.length > 0))
		{
			long length = 0;
			for (int i = 0; i < state.images.length; i++)
			{
				length += state.images[i].length;
			}
			return length;
		}

		return 0;
	}

	private byte[][] encodePages(List<SizedElement> pages, int format)
	{
		// There is one entry per page, in page order. An empty page list yields a zero-length
		// array, which getImagesLength reports as 0.
		byte[][] imagesBytes = new byte[pages.size()][];

		for (int i = 0; i < pages.size(); i++)
		{
			SizedElement page;
			page = pages.get(i);
			// Page numbers passed to encodePage start at 1.
			imagesBytes[i] = encodePage(page, i + 1, format);
		}

		return imagesBytes;
	}

	private byte[] encodePage(SizedElement page, int nPage, int format)
	{
		// Save options must be an ImageSaveOptions here; any other type makes this cast throw
		// ClassCastException.
		float resolution = ((ImageSaveOptions)delegate.getSaveOptions()).getResolution();

		// Calculate the image width and height according to page size and resolution
		int w = toPixels(page.getWidth(), resolution);
		int h = toPixels(page.getHeight(), resolution);

		// A fixed pageSize replaces the page's own w and h when it differs from them in width or
		// height.
		if (pageSize != null && (pageSize.width != w || pageSize.height != h))
		{
			w = pageSize.width;
			h = pageSize.height;
		}
		// The same resolution is used for both axes.
		RasterImage piGr = new RasterImage(w, h, resolution, resolution);

		RasterGraphics renderer = new RasterGraphics(piGr);

		// Create the fragment list renderer with its settings.
		ImageSaveOptions imgsOptions = (ImageSaveOptions)delegate.getSaveOptions();
		// The renderer's options have no setting for joining image fragments, so
		// getTryJoinImageFragments is not passed on.
		RenderOptions settings = new RenderOptions();
		PageRenderer fListRenderer = new PageRenderer(settings);

		// Improve the image quality
		// Setting the image interpolation mode (7: high quality bicubic)
		renderer.getGraphics().setInterpolationMode(7);

		// Setting the text anti-aliasing mode (4: anti-alias)
		renderer.getGraphics().setTextRenderingHint(4);

		// Setting the image smoothing mode
		if (imgsOptions.getSmoothingMode() != null)
		{
			// A smoothing mode from the options is mapped through SmoothingModeCodes.toGraphicsCode;
			// without one, mode 2 is used.
			renderer.getGraphics().setSmoothingMode(SmoothingModeCodes.toGraphicsCode(imgsOptions.getSmoothingMode()));
		}
		else
		{
			renderer.getGraphics().setSmoothingMode(2);
		}

		// Setting the rendering mode
		renderer.getGraphics().getGraphics()
				.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

		// Setting the color rendering mode
		renderer.getGraphics().getGraphics().setRenderingHint(
				RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);

		// The renderer draws points at the raster's resolution, so the page fills a raster of its
		// own size; a forced size stretches it by w over that size (1600 over 800 gives 2.0).
		renderer.getGraphics().scaleTransform(
				(float)w / toPixels(page.getWidth(), resolution), (float)h / toPixels(page.getHeight(), resolution));

		// The hints and scale above are all set on the graphics before the page fragments are
		// drawn into it.
		fListRenderer.render(page, renderer.getGraphics());

		ByteStream toStreamImage = new ByteStream();

		// Code 4 is what toFormatCode gives for JPEG. Only JPEG takes the quality level from the
		// options; every other format passes its code to the encoder.
		if (format == 4) // JPEG
		{
			piGr.saveBitmap(toStreamImage, imgsOptions.getJpegQualityLevel());
		}
		else
		{
			piGr.saveToStream(toStreamImage, format);
		}

		return toStreamImage.toArray();
	}

	/**
	 * A page length in points as pixels at the resolution, the raster size that the scale in
	 * encodePage fills: 612 pt give 816 px at 96 dpi and 2550 px at 300 dpi.
	 */
	private static int toPixels(float points, float resolution)
	{
		return (int) (points * resolution / 72f);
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
			return 2;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * This exposes the delegate itself, so callers act on the same rendering state as this device.
	 */
	PageDevice getDelegate()
	{
		return delegate;
	}

	protected final void setMeteredContext(SignedValue log)
	{
		ProductHelper.setDeviceHandler(delegate, log);
	}

	protected final SignedValue getMeteredContext()
	{
		return ProductHelper.getDeviceHandler(delegate);
	}

	protected final void setPlugin(Plugin plugin)
	{
		ProductHelper.addPlugin(delegate, plugin);
	}

	/**
	 * The state a device shares with its child devices: the encoded images and the collector.
	 */
	private static final class ImageState
	{
		private byte[][] images;
		private final DeviceHelper.Collector collector = new DeviceHelper.Collector();
	}
}
