/*
 * Turns an ordered list of segments into a PathElement2. Segments are grouped into subpaths, and
 * each subpath is ended by a close segment or by a move that follows drawn content. The render
 * context is prepared with limit and tolerance before the segments run, and it carries the current
 * point from one segment to the next. After the geometry is built, build attaches a pen when the
 * path is closed. It then asks the context to rasterize the result with a filter chosen by
 * quality. Quality 4 skips rendering and rasterizing altogether.
 */
package com.aspose.page.internal.pathdata;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.filter2.ColorFilter;
import com.aspose.page.internal.filter2.ContrastFilter;
import com.aspose.page.internal.filter2.GammaFilter;
import com.aspose.page.internal.logging.Logger;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.util.Length;

/**
 * Builds a path element from a list of path segments.
 */
public class PathBuilder
{
	/**
	 * Values 0 to 3 select a gamma or contrast filter. Value 4 disables rendering. Value 5
	 * rasterizes with no filter. Any other value makes createSampler throw.
	 */
	private int quality;
	/**
	 * A value of -1 is passed through to prepare; ScaledRenderer reads -1 as "use its origin
	 * value".
	 */
	private double tolerance = -1;
	private ObjectList<PathSegment> segments = new ObjectList<PathSegment>();
	private boolean closed = true;
	private double limit = -1;

	/**
	 * Quality 4 returns without touching the element. Otherwise segments are appended to the
	 * supplied element, with no pen and no rasterizing.
	 */
	public void render(PathElement2 pathElement2, RenderContext context)
	{
		if (this.getQuality() == 4)
		{
			return;
		}

		this.renderSegments(context, pathElement2);
	}

	/**
	 * Null segments are silently dropped, so the loop in renderSegments never sees a null.
	 */
	public void addSegment(PathSegment pathSegment)
	{
		if (pathSegment == null)
		{
			return;
		}

		this.segments.add(pathSegment);
	}

	/**
	 * An open path with quality 4 yields null. A closed path with quality 4 is still built and
	 * gets a pen, but rasterize gives it a null measure unit. A RootException is logged and turned
	 * into a null result.
	 */
	public PathElement2 build(RenderContext context)
	{
		if (!this.isClosed() && this.getQuality() == 4)
		{
			return null;
		}

		try
		{
			PathElement2 pathElement = new PathElement2();
			this.renderSegments(context, pathElement);

			if (this.isClosed())
			{
				pathElement.setPen(context.createPen());
			}

			pathElement.setMeasureUnit(this.rasterize(context, pathElement));
			return pathElement;
		}
		catch (RootException e)
		{
			Logger.log(e.getMessage());
			return null;
		}
	}

	protected void renderSegments(RenderContext context, PathElement2 pathElement)
	{
		// Preparing first resets the current point and fixes the scale ratios that every segment's
		// transforms depend on.
		context.prepare(this.getLimit(), this.getTolerance());

		Subpath subpath = null;
		for (final PathSegment pathSegment : this.getSegments())
		{
			// The subpath is created lazily, so a flush followed by more segments starts a fresh
			// one.
			if (subpath == null)
			{
				subpath = new Subpath();
			}

			pathSegment.emit(context, subpath);

			// A close segment, or a move after drawn content, ends the current subpath
			boolean flush = false;
			if (pathSegment instanceof ClosePathSegment)
			{
				flush = true;
			}

			// A move itself adds nothing, so the count reflects earlier segments. A leading move
			// on an empty subpath therefore keeps that subpath for the segments after it.
			if (pathSegment instanceof MoveSegment && subpath.getCount() > 0)
			{
				flush = true;
			}

			if (flush)
			{
				flushSegment(pathElement, subpath);
				subpath = null;
			}
		}

		// Segments after the last close or move form a trailing subpath that still has to be
		// added.
		if (subpath != null)
		{
			flushSegment(pathElement, subpath);
		}
	}

	private AbstractBrush rasterize(RenderContext context, PathElement2 pathElement)
	{
		if (this.getQuality() == 4)
		{
			return null;
		}

		return context.rasterize(this.createSampler(), pathElement);
	}

	/**
	 * Example: quality 1 gives a GammaFilter of 0.8 units, and quality 3 gives a ContrastFilter of
	 * 0.8 units.
	 */
	private ColorFilter createSampler()
	{
		switch (this.getQuality())
		{
			case 0:
				return new GammaFilter(Length.fromUnits(0.6));
			case 1:
				return new GammaFilter(Length.fromUnits(0.8));
			case 2:
				return new ContrastFilter(Length.fromUnits(0.6));
			case 3:
				return new ContrastFilter(Length.fromUnits(0.8));
			case 4:
			case 5:
				return null;
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * Subpaths with no content, such as one holding only a close or a move, are not added to the
	 * element.
	 */
	private static void flushSegment(PathElement2 pathElement, Subpath subpath)
	{
		if (subpath.getCount() > 0)
		{
			pathElement.addElement((Element2) subpath);
		}
	}

	public ObjectList<PathSegment> getSegments()
	{
		return segments;
	}

	public double getLimit()
	{
		return limit;
	}

	public void setLimit(double limit)
	{
		this.limit = limit;
	}

	public double getTolerance()
	{
		return tolerance;
	}

	public void setTolerance(double tolerance)
	{
		this.tolerance = tolerance;
	}

	public boolean isClosed()
	{
		return closed;
	}

	public void setClosed(boolean closed)
	{
		this.closed = closed;
	}

	public int getQuality()
	{
		return quality;
	}

	public void setQuality(int quality)
	{
		this.quality = quality;
	}
}
