/*
 * Renders pages arriving on a pipeline tray into encoded image bytes and hands the result back
 * through arrays the caller supplies. run() drains the tray until an end marker. With non-TIFF
 * options each page is rasterized and encoded on its own, and pages are grouped by their
 * DocumentNumber attribute. With TIFF options every page becomes a frame of one image written into
 * a single buffer. rasterizePage draws each page through the inherited renderer, and the visit and
 * leave overrides shape how text and paths are painted during that draw. Results land in
 * imageData[0], byte totals in totalBytes[0], and failures go to the output pipe.
 */
package com.aspose.xps.rendering;

import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Shape2;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.font3.FillBrushFactory;
import com.aspose.page.internal.font3.PageBitmap;
import com.aspose.page.internal.font3.RasterGraphics;
import com.aspose.page.internal.font3.TextRunFactory;
import com.aspose.page.internal.font3.FillBrush;
import com.aspose.page.internal.geometry2.StrokePen;
import com.aspose.page.internal.geometry2.RasterImage;
import com.aspose.page.internal.imaging.ParamArray;
import com.aspose.page.internal.imaging.ParamEntry;
import com.aspose.page.internal.imaging.ParamKey;
import com.aspose.page.internal.imaging.ImageCodecInfo;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.opc.PackageBuffer;
import com.aspose.page.internal.pipeline.ITransformNode;
import com.aspose.page.internal.pipeline.Pipe;
import com.aspose.page.internal.pipeline.TraceLog;
import com.aspose.page.internal.pipeline.Tray;
import com.aspose.page.internal.render.PathCollector;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.render2.RenderOptions;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.xps.XpsFacade;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 
 Implements processing of pages to images.
*/
public class ImageSaveTask extends PageRenderer implements ITransformNode<SizedElement>
{
	/** 
	 Count of running threads. If counter value is less than count of worker threads then a new task can produce a thread.
	*/
	private volatile int runCount = 0;
	
	/**
	 * Guards the test and increment of runCount in tryStart.
	 */
	private final Object lock = new Object();
	private Tray<SizedElement> inputTray;
	private Pipe<SizedElement> outputPipe;
	private ImageSaveOptions saveOptions;
	/**
	 * Caller-owned output slot: only element 0 is written, as an array of groups, each an array of
	 * page blobs.
	 */
	private byte[][][][] imageData;
	/**
	 * Caller-owned output slot: element 0 is reset at the start of run, and only the non-TIFF path
	 * adds blob lengths to it.
	 */
	private long[] totalBytes;
	
	public ImageSaveTask()
	{
		// Create a renderer using special options.
		super(createRenderOptions());
	}
	
	/**
	 * Stores the options and the two shared output arrays; run writes its result into these arrays
	 * rather than returning it.
	 */
	public ImageSaveTask(ImageSaveOptions options, byte[][][][] imageData, long[] totalBytes)
	{
		this();
	
		this.saveOptions = options;
		this.imageData = imageData;
		this.totalBytes = totalBytes;
	}
	
	@Override
	public Tray<SizedElement> getTray()
	{
		return this.inputTray;
	}
	@Override
	public void setTray(Tray<SizedElement> value)
	{
		this.inputTray = value;
	}
	
	@Override
	public Pipe<SizedElement> getPipe()
	{
		return this.outputPipe;
	}
	@Override
	public void setPipe(Pipe<SizedElement> value)
	{
		this.outputPipe = value;
	}
	
	@Override
	public int getMaxThreadCount()
	{
		return Integer.MAX_VALUE;
	}
	
	@Override
	public void registerThread(long id)
	{
	}
	
	@Override
	public void run()
	{
		// Both must be set before run is called; these checks throw before the try, so the pipe is
		// not terminated on this path.
		if (this.inputTray == null)
		{
			throw new IllegalArgumentException("Input tray not specified.");
		}
		if (this.outputPipe == null)
		{
			throw new IllegalArgumentException("Output pipe not specified.");
		}
	
		if (!this.tryStart())
		{
			TraceLog.log("terminated", this);
			return;
		}
	
		try
		{
			TraceLog.log("started", this);
	
			totalBytes[0] = 0;
	
			List<List<byte[]>> multipageBlobs = new ArrayList<List<byte[]>>();
	
			// The runtime type of the options picks the branch: a TiffSaveOptions instance yields
			// one multi-frame image, and anything else yields one encoded blob per page.
			boolean isTiff = CastHelper.tryCast(saveOptions, TiffSaveOptions.class) != null;
			if (!isTiff)
			{
				String lastDocumentName = "";
	
				for (Map.Entry<Integer, SizedElement> pair; ; )
				{
					// A key of -1 or a null value marks the end of the page stream.
					pair = this.inputTray.dequeue();
					if (pair.getKey() == -1 || pair.getValue() == null)
					{
						break;
					}
	
					SizedElement page = pair.getValue();
					String documentName = page.getAttributes().get("DocumentNumber");
					page.getAttributes().remove("DocumentNumber");
	
					// A new group opens when documentName differs from the previous page's. Later
					// pages are then added to the newest group.
					if (!StringFormatter.areEqual(lastDocumentName, documentName))
					{
						multipageBlobs.add(new ArrayList<byte[]>());
					}
	
					byte[] imageBlob = this.renderPageBytes(page);
					// Each page's bytes join the newest group, so DocumentNumber values 1, 1, 2
					// give groups [[p1, p2], [p3]].
					multipageBlobs.get(multipageBlobs.size() - 1).add(imageBlob);
					totalBytes[0] += imageBlob.length;
	
					lastDocumentName = documentName;
					TraceLog.log(StringFormatter.format("converted page {0} to image", new Object[]{ pair.getKey() }), this);
				}
	
				// Copies the groups into imageData[0] and empties the list.
				this.storeImageData(multipageBlobs);
			}
			else
			{
				// One buffer collects the whole TIFF stream: the first page starts it, later pages
				// are appended, and it is read only after finishImage.
				PackageBuffer buffer = new PackageBuffer();
				try
				{
					RasterImage tiff = null;
					Map.Entry<Integer, SizedElement> pair2;
					// The first page is rendered separately because it creates the image that
					// every later page is added to; an empty tray leaves tiff null and skips the
					// loop.
					if ((pair2 = inputTray.dequeue()).getKey() != -1 && pair2.getValue() != null)
					{
						tiff = this.renderPage(pair2.getValue(), buffer);
					}
	
					try
					{
						for (; tiff != null; )
						{
							pair2 = inputTray.dequeue();
							if (pair2.getKey() == -1 || pair2.getValue() == null)
							{
								break;
							}
	
							drawPage(pair2.getValue(), tiff);
						}
						if (tiff != null)
						{
							// Ends the multi-frame image once, after the last page; it must follow
							// every drawPage call and precede dispose and buffer.toBytes.
							finishImage(tiff);
						}
					}
					finally
					{
						if (tiff != null)
						{
							tiff.dispose();
						}
					}
	
					// TIFF output is one group holding one blob with every page in it; no pages give
					// no group.
					if (tiff != null)
					{
						multipageBlobs.add(new ArrayList<byte[]>());
						multipageBlobs.get(multipageBlobs.size() - 1).add(buffer.toBytes());
					}
					this.storeImageData(multipageBlobs);
				}
				finally
				{
					if (buffer != null)
					{
						buffer.close();
					}
				}
			}
		}
		catch (Exception ex)
		{
			// Failures are reported to the pipe instead of propagating, and terminate below still
			// runs so downstream consumers see the end.
			this.outputPipe.fail(ex);
		}
		finally
		{
			this.outputPipe.terminate();
			TraceLog.log("terminated", this);
		}
	}
	
	/**
	 * The first check reads the volatile count without the lock; the second repeats it under the
	 * lock so the test and the increment happen together.
	 */
	private boolean tryStart()
	{
		if (this.runCount > this.getMaxThreadCount())
		{
			return false;
		}
		synchronized (this.lock)
		{
			if (this.runCount > this.getMaxThreadCount())
			{
				return false;
			}
			this.runCount++;
			return true;
		}
	}
	
	/**
	 * Moves groups into imageData[0] in order, taking each from the front of the list so its
	 * entries can be released early; i counts the moved groups while the loop condition watches
	 * the list size. For groups [[a, b], [c]] the result is {{a, b}, {c}} and the list ends empty.
	 */
	private void storeImageData(List<List<byte[]>> multipageBlobs)
	{
		this.imageData[0] = new byte[multipageBlobs.size()][][];
		for (int i = 0; multipageBlobs.size() > 0; i++)
		{
			this.imageData[0][i] = new byte[multipageBlobs.get(0).size()][];
			for (int j = 0; j < multipageBlobs.get(0).size(); j++)
			{
				this.imageData[0][i][j] = multipageBlobs.get(0).get(j);
			}
			multipageBlobs.get(0).clear(); // release memory
			multipageBlobs.remove(0);
		}
	}
	
	@Override
	public void leave(PathElement2 el)
	{
		// Clears any clip left in place once the superclass has finished a path element.
		super.leave(el);
		this.resetClip();
	}
	
	@Override
	public void visit(TextField el)
	{
		// Text under 0.1 pt is skipped before any clip is applied, so there is nothing to restore.
		if (el.getFont().getSizePoints() < 0.1f)
		{
			return;
		}
		this.applyClip((Shape2)el);
	
		// The fill comes from the anchor and the outline from the anchor box; either is null when
		// its brush source is not visible, and with neither set the text draws nothing.
		FillBrush brush = isVisibleFill(el.getAnchor()) ? FillBrushFactory.createBrush(el.getAnchor()) : null;
		StrokePen pen = el.getAnchorBox() != null && isVisibleFill(el.getAnchorBox().getBrushSource()) ? TextRunFactory.createRun(el.getAnchorBox()) : null;
	
		// When style bit 1 is set, the pen width grows with font size. At 20 pt, a new StrokePen gets
		// 0.4 + 0.01 * 20 = 0.6, and an existing width grows by 0.2.
		if ((el.getFont().getStyle() & 1) == 1 && (pen != null || brush != null))
		{
			if (pen == null && brush != null)
			{
				pen = brush != null ? new StrokePen(brush, 0.4f + 0.01f * el.getFont().getSizePoints()) : null;
			}
			else if (pen != null)
			{
				pen.setWidth(pen.getWidth() + 0.01f * el.getFont().getSizePoints());
			}
		}
	
		// The text layout is turned into one path by visiting it with a PathCollector; the fill is
		// drawn before the outline so the stroke sits on top.
		PathElement2 e = el.buildLayout(true);
		PathCollector canvas = new PathCollector();
		try
		{
			e.accept(canvas);
	
			if (brush != null)
			{
				this.fillPath(brush, canvas.getPath());
			}
			if (pen != null)
			{
				this.drawPath(pen, canvas.getPath());
			}
		}
		finally
		{
			if (canvas != null)
			{
				canvas.dispose();
			}
		}
		this.restoreClip(el);
		this.resetClip();
	}
	
	/**
	 * Static because it runs inside the super(...) call, before the instance exists.
	 */
	private static RenderOptions createRenderOptions()
	{
		RenderOptions options = new RenderOptions();
		options.setFlag(true);
		options.setOption(false);
		return options;
	}
	
	/**
	 * Rasterizes the first TIFF page and saves it into target with the opening parameters; the
	 * native image is returned undisposed, and the caller must dispose it.
	 */
	private RasterImage renderPage(SizedElement page, BaseStream target)
	{
		ParamArray params = new ParamArray(2);
		params.getEntries()[0] = new ParamEntry(ParamKey.First, 2);
		params.getEntries()[1] = new ParamEntry(ParamKey.Second, 18);
		ImageCodecInfo e = XpsFacade.convertInput(ImageFormat.getTiff());
	
		PageBitmap rasterized = rasterizePage(page);
		RasterImage tiff = rasterized.getNativeImage();
	
		tiff.save(target, e, params);
		return tiff;
	}
	
	/**
	 * Rasterizes one more page and appends it as a frame of target; the temporary bitmap is
	 * disposed even if the append fails.
	 */
	private void drawPage(SizedElement page, RasterImage target)
	{
		ParamArray params = new ParamArray(2);
		params.getEntries()[0] = new ParamEntry(ParamKey.First, 6);
		params.getEntries()[1] = new ParamEntry(ParamKey.Second, 23);
	
		PageBitmap rasterized = rasterizePage(page);
		try
		{
			target.saveAdd(rasterized.getNativeImage(), params);
		}
		finally
		{
			if (rasterized != null)
			{
				rasterized.dispose();
			}
		}
	}
	
	/**
	 * Issues the closing saveAdd call, which takes no image, after the last frame.
	 */
	private void finishImage(RasterImage target)
	{
		ParamArray params = new ParamArray(1);
		params.getEntries()[0] = new ParamEntry(ParamKey.Second, 20);
		target.saveAdd(params);
	}
	
	/**
	 * Copies the bytes out of the buffer that encodePage returns, then closes that buffer whether
	 * or not the copy succeeds.
	 */
	byte[] renderPageBytes(SizedElement page)
	{
		PackageBuffer stream = encodePage(page);
		try
		{
			return stream.toBytes();
		}
		finally
		{
			if (stream != null)
			{
				stream.close();
			}
		}
	}
	
	/**
	 * Returns the buffer still open for the caller to close; the bitmap is disposed here on both
	 * success and failure.
	 */
	private PackageBuffer encodePage(SizedElement page)
	{
		PageBitmap image = rasterizePage(page);
		try
		{
			PackageBuffer buffer = new PackageBuffer();
			// Code 4 is JPEG, the only format that takes the quality level from the options.
			if (saveOptions.formatCode() == 4)
			{
				image.saveBitmap(buffer, saveOptions.getJpegQualityLevel());
			}
			else
			{
				image.saveToStream(buffer, saveOptions.formatCode());
			}
			return buffer;
		}
		finally
		{
			if (image != null)
			{
				image.dispose();
			}
		}
	}
	
	/**
	 * Pixel size is page size times dpi over 72, truncated, so a 612 by 792 page at 150 dpi gives
	 * 1275 by 1650. A non-empty image size replaces that, and the drawing is scaled by requested
	 * over unscaled, so a requested width of 637 gives a factor of about 0.4996.
	 */
	private PageBitmap rasterizePage(SizedElement page)
	{
		float dpi = saveOptions.getResolution();
		int unscaledWidth = (int)(page.getWidth() * dpi / 72f);
		int unscaledHeight = (int)(page.getHeight() * dpi / 72f);
		int imageWidth = isEmptySize(saveOptions.getImageSize()) ? unscaledWidth : saveOptions.getImageSize().width;
		int imageHeight = isEmptySize(saveOptions.getImageSize()) ? unscaledHeight : saveOptions.getImageSize().height;
	
		PageBitmap image = new PageBitmap(imageWidth, imageHeight, dpi, dpi);
		RasterGraphics graphics = new RasterGraphics(image);
		boolean rendered = false;
		try
		{
			graphics.getGraphics().setSmoothingMode(ImageSaveOptions.smoothingModeCode(saveOptions.getSmoothingMode()));
			graphics.getGraphics().setTextRenderingHint(ImageSaveOptions.textRenderingHintCode(saveOptions.getTextRenderingHint()));
			graphics.getGraphics().setInterpolationMode(ImageSaveOptions.interpolationModeCode(saveOptions.getInterpolationMode()));
	
			if (!isEmptySize(saveOptions.getImageSize()))
			{
				graphics.getGraphics().scaleTransform((float)saveOptions.getImageSize().width / unscaledWidth, (float)saveOptions.getImageSize().height / unscaledHeight);
			}
			render(page, graphics.getGraphics());
	
			// On success the bitmap is returned undisposed; only the graphics wrapper is released here.
			rendered = true;
			return image;
		}
		finally
		{
			if (graphics != null)
			{
				graphics.dispose();
			}
			// On failure the bitmap is disposed so it does not outlive the exception.
			if (!rendered)
			{
				image.dispose();
			}
		}
	}
	
	/**
	 * Only 0 by 0 counts as unset; a size with just one zero dimension is used as given.
	 */
	private static boolean isEmptySize(Dimension size)
	{
		return size.width == 0 && size.height == 0;
	}
	
	@Override
	public void dispose()
	{
		// Drops this task's reference to the shared output array; the caller's array and its
		// contents are left as they are.
		super.dispose();
		imageData = null;
	}
}
