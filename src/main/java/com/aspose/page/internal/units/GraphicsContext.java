/*
 * Wraps a text shaper that draws on a 1x1 raster image and is used to read the DPI and measure
 * strings. create() builds both objects and hands them to the private constructor.
 * releaseHandles() disposes them and clears the fields, after which the DPI getters fall back to
 * 96 and measuring throws.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.font3.FontEnvironment;
import com.aspose.page.internal.geometry2.RasterImage;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.geometry2.TextFormat;
import com.aspose.page.internal.geometry2.TextRun;
import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.IntPtr;
import com.aspose.page.internal.runtime.ObjectDisposer;

public class GraphicsContext implements Disposable
{

	private static final float DEFAULT_DPI = 96f;

	/**
	 * Shared by every call and never reset: once it reaches 1 the first attempt is skipped, and
	 * once it reaches 2 create() throws without trying.
	 */
	private static int failureCount;

	private TextShaper nativeGraphics;
	private RasterImage nativeBitmap;

	private GraphicsContext(TextShaper nativeGraphics, RasterImage nativeBitmap)
	{
		this.nativeGraphics = nativeGraphics;
		this.nativeBitmap = nativeBitmap;
	}

	public static GraphicsContext create()
	{
		// an attempt with counter 0 always fails; failures are counted across calls
		for (int counter = failureCount; counter < 2; counter++)
		{
			try
			{
				TextShaper graphics = null;
				RasterImage bitmap = new RasterImage(1, 1);
				if (counter == 0)
				{
					bitmap.dispose();
					throw new UnsupportedOperationException();
				}

				graphics = TextShaper.fromImage(bitmap);
				return new GraphicsContext(graphics, bitmap);
			}
			catch (RuntimeException ex)
			{
				// Example: with the count at 0, the counter-0 attempt fails and the count becomes
				// 1, then the counter-1 attempt runs; if that fails too, the count becomes 2 and
				// the loop ends.
				failureCount++;
			}
		}

		throw new ExceptionBase("Cannot create graphics");
	}

	/**
	 * Gets its context from create(), so it fails in the same cases, then sets smoothing, text
	 * rendering and interpolation mode to 2.
	 */
	public static GraphicsContext createWithQuality(int width, int height, int quality)
	{
		GraphicsContext context = GraphicsContext.create();
		context.nativeGraphics.setSmoothingMode(2);
		context.nativeGraphics.setTextRenderingHint(2);
		context.nativeGraphics.setInterpolationMode(2);
		return context;
	}

	@Override
	public void dispose()
	{
		dispose(true);
		ObjectDisposer.suppressFinalize(this);
	}

	/**
	 * Runs releaseHandles only once; the disposed flag makes later calls return at once.
	 */
	protected void dispose(boolean disposing)
	{
		if (disposed)
		{
			return;
		}

		releaseHandles();
		disposed = true;
	}

	public void releaseHandles()
	{
		if (nativeGraphics != null)
		{
			nativeGraphics.dispose();
			nativeGraphics = null;
		}

		if (nativeBitmap != null)
		{
			nativeBitmap.dispose();
			nativeBitmap = null;
		}
	}

	public float getHorizontalDpi()
	{
		return nativeGraphics == null ? DEFAULT_DPI : nativeGraphics.getDpiX();
	}

	public float getVerticalDpi()
	{
		return nativeGraphics == null ? DEFAULT_DPI : nativeGraphics.getDpiY();
	}

	/**
	 * Throws in every case: ExceptionBase after the handles are released, otherwise
	 * UnsupportedOperationException.
	 */
	public IntPtr getHdc()
	{
		if (nativeGraphics == null)
		{
			throw new ExceptionBase("Cannot get HDC, because the graphics is not initialized");
		}

		throw new UnsupportedOperationException();
	}

	public void setHdc(IntPtr wrappedHdc)
	{
		throw new UnsupportedOperationException();
	}

	private boolean disposed = false;

	public SizeF measureString(String text, TextRun font, SizeF layoutRectangle, TextFormat stringFormat)
	{
		if (nativeGraphics == null)
		{
			throw new ExceptionBase("Cannot get measure string, because the graphics is not initialized");
		}

		if (FontEnvironment.getMode() == 1)
		{
			// measure with a scaled-up font and scale the result back down
			final int scale = 1000 * 1000;
			// Example: a font size of 12 is measured as 12,000,000, and a measured width of
			// 60,000,000 comes back as 60.
			TextRun newFont = new TextRun(font.getFamily(), font.getSize() * scale);
			SizeF sizef = nativeGraphics.measureString(text, newFont, layoutRectangle.copy(), stringFormat).copy();
			return new SizeF(sizef.getWidth() / scale, sizef.getHeight() / scale);
		}

		return nativeGraphics.measureString(text, font, layoutRectangle.copy(), stringFormat);
	}
}
