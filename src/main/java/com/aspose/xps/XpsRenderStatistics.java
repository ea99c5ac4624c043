/*
 * Writes an XPS document into a new in-memory OpcPackage while tallying path geometry sizes and
 * printing them as histograms to standard output. prepareSave creates the PageResourceWriter
 * shared by all callbacks, walks the documents and pages and writes the manifest. finishSave
 * writes the collected parts, then the content-types and relationship files, then the statistics.
 * In between, beginElement creates one FixedPageWriter per fixed page, and the visitor callbacks
 * register the images, fonts and ICC profiles that each element's brushes use before handing the
 * element to the page writer. Statistics are gathered and printed only while the resource
 * manager's resourcesLoaded flag is set.
 */
package com.aspose.xps;

import com.aspose.page.internal.opc.OpcContentTypesWriter;
import com.aspose.page.internal.opc.OpcPackage;
import com.aspose.page.internal.opc.OpcRelationshipsWriter;
import com.aspose.page.internal.runtime.ObjectDisposer;
import com.aspose.page.internal.conversion.CastHelper;

import java.util.HashMap;
import java.util.Map;

class XpsRenderStatistics extends XpsSaveVisitor
{
	/**
	 * Created empty by the constructor and filled during the save; getPackage returns it.
	 */
	private final OpcPackage context;
	/**
	 * Created in prepareSave; every callback below relies on it, so prepareSave must run first.
	 */
	private PageResourceWriter resourceCollector;
	/**
	 * Replaced at each beginElement, so element callbacks write to the page opened most recently.
	 */
	private FixedPageWriter pageWriter;
	/**
	 * Used only for the page limit in walkDocuments.
	 */
	private XpsWriteOptions pageSelector;
	/**
	 * Six histograms, for figures per geometry, segments per figure and points per poly segment,
	 * each split between path data and clip. The key is a size and the value is how often it was
	 * seen; e.g. two data geometries of 3 figures and one of 1 give {3=2, 1=1}.
	 */
	private final Map<Integer, Integer> dataGeometryFigureCounts = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> clipGeometryFigureCounts = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> dataSegmentCounts = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> clipSegmentCounts = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> dataPointCounts = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> clipPointCounts = new HashMap<Integer, Integer>();

	XpsRenderStatistics(XpsDocument document, XpsWriteOptions writeOptions)
	{
		super(document);
		context = new OpcPackage();
		pageSelector = writeOptions;
	}

	OpcPackage getPackage()
	{
		return context;
	}

	@Override
	void prepareSave()
	{
		// Bound to the document's resource manager and to the package, so collected resources end
		// up as parts of context.
		resourceCollector = new PageResourceWriter(getDocument().getResourceManager(), context);
		walkDocuments();
		// The manifest is written only after the walk has visited every selected page.
		getDocument().writeManifest(context);
	}

	@Override
	void finishSave()
	{
		// Parts collected during the walk go into the package before the content-types and
		// relationship writers run over it, and printing comes last so it covers every counted
		// path.
		resourceCollector.writeAllParts();
		OpcContentTypesWriter.write(context, false);
		OpcRelationshipsWriter.write(context, false);
		printStatistics();
	}

	@Override
	void beginDocument()
	{
	}

	@Override
	void endDocument()
	{
		// Clears the resource manager's string cache once the document is finished.
		getDocument().getResourceManager().clearStringCache();
	}

	@Override
	void beginElement(FixedPagePart part)
	{
		// The font set is bound to the part before a page writer is created and opened for it.
		resourceCollector.setFontSet(part);
		pageWriter = new FixedPageWriter(resourceCollector);
		pageWriter.beginFixedPage(part);
	}

	@Override
	void endElement(FixedPagePart part)
	{
		// The relationships are trimmed first, then the page ticket is placed on the current part.
		resourceCollector.writeRelationshipsFor(part);
		// The ticket relationship is added to the resource writer's current part rather than to
		// the FixedPagePart passed in, and the page is closed only after that.
		part.placeTicket(getDocument().getResourceManager(), context, resourceCollector.getCurrentPart());
		pageWriter.endFixedPage(part);
	}

	@Override
	boolean visitPage(XpsPage page)
	{
		// Returns true unconditionally, unlike visitFigure, which returns false inside a Figures
		// scope, and visitCollection, which passes on the writer's result.
		pageWriter.writePage(page);
		return true;
	}

	@Override
	void endPage(XpsPage page)
	{
		pageWriter.endPage(page);
	}

	@Override
	void visitCanvas(XpsCanvas canvas)
	{
		// Resources referenced by a brush are registered before the element that uses it is
		// written.
		collectBrushResources(canvas.getOpacityMask());
		pageWriter.writeCanvas(canvas);
	}

	@Override
	void endCanvas(XpsCanvas canvas)
	{
		pageWriter.endCanvas(canvas);
	}

	@Override
	boolean visitPath(XpsPath path)
	{
		// Counting happens before writing and does not change the path.
		countPathStats(path);
		collectBrushResources(path.getFill());
		collectBrushResources(path.getStroke());
		collectBrushResources(path.getOpacityMask());
		pageWriter.writePath(path);
		return true;
	}

	@Override
	void endPath(XpsPath path)
	{
		pageWriter.endPath(path);
	}

	@Override
	void visitGlyphs(XpsGlyphs glyphs)
	{
		// Order matters: the font is embedded, and FontUri is replaced by the font name and
		// reserved, before the glyphs are written.
		collectGlyphResources(glyphs);
		collectBrushResources(glyphs.getFill());
		collectBrushResources(glyphs.getOpacityMask());
		pageWriter.writeGlyphs(glyphs);
	}

	@Override
	void endGlyphs(XpsGlyphs glyphs)
	{
		pageWriter.endGlyphs(glyphs);
	}

	@Override
	void visitGeometry(XpsPathGeometry geometry)
	{
		pageWriter.writePathGeometry(geometry);
	}

	@Override
	void endGeometry(XpsPathGeometry geometry)
	{
		pageWriter.endPathGeometry(geometry);
	}

	@Override
	boolean visitFigure(XpsPathFigure figure)
	{
		// Inside a "Figures" scope the figure is not written and false is returned.
		boolean noSkip = !pageWriter.isInScope("Figures");
		if (noSkip)
		{
			pageWriter.writePathFigure(figure);
		}
		return noSkip;
	}

	@Override
	void endFigure(XpsPathFigure figure)
	{
		pageWriter.endPathFigure(figure);
	}

	@Override
	void visitArc(XpsArcSegment arc)
	{
		pageWriter.writeArcSegment(arc);
	}

	@Override
	void visitPolyLine(XpsPolyLineSegment lineSegment)
	{
		pageWriter.writePolyLineSegment(lineSegment);
	}

	@Override
	void visitPolyBezier(XpsPolyBezierSegment bezierSegment)
	{
		pageWriter.writePolyBezierSegment(bezierSegment);
	}

	@Override
	void visitPolyQuadraticBezier(XpsPolyQuadraticBezierSegment quadraticBezierSegment)
	{
		pageWriter.writePolyQuadraticBezierSegment(quadraticBezierSegment);
	}

	@Override
	void visitMatrix(XpsMatrix matrix)
	{
		pageWriter.writeMatrixAttribute(matrix, "");
	}

	@Override
	void visitSolidColorBrush(XpsSolidColorBrush brush)
	{
		pageWriter.writeSolidColorBrush(brush);
	}

	@Override
	void visitImageBrush(XpsImageBrush brush)
	{
		pageWriter.writeImageBrush(brush);
	}

	@Override
	void visitVisualBrush(XpsVisualBrush brush)
	{
		pageWriter.writeVisualBrush(brush);
	}

	@Override
	void endVisualBrush(XpsVisualBrush brush)
	{
		pageWriter.endVisualBrush(brush);
	}

	@Override
	void visitLinearGradientBrush(XpsLinearGradientBrush brush)
	{
		// Stops are visited between beginGradientStops and endGradientStops so their output falls
		// inside the brush; each stop is given this visitor through accept.
		pageWriter.writeLinearGradientBrush(brush);
		pageWriter.beginGradientStops(brush, "LinearGradientBrush");
		for (XpsGradientStop stop : brush.getGradientStops())
		{
			stop.accept(this);
		}
		pageWriter.endGradientStops(brush, "LinearGradientBrush");
		pageWriter.endLinearGradientBrush(brush);
	}

	@Override
	void visitRadialGradientBrush(XpsRadialGradientBrush brush)
	{
		pageWriter.writeRadialGradientBrush(brush);
		pageWriter.beginGradientStops(brush, "RadialGradientBrush");
		for (XpsGradientStop stop : brush.getGradientStops())
		{
			stop.accept(this);
		}
		pageWriter.endGradientStops(brush, "RadialGradientBrush");
		pageWriter.endRadialGradientBrush(brush);
	}

	@Override
	void visitGradientStop(XpsGradientStop stop)
	{
		pageWriter.writeGradientStop(stop);
	}

	@Override
	<T extends XpsObject> boolean visitCollection(XpsKeyedValue<T> collection)
	{
		// The page writer's result is returned as the visit result.
		return pageWriter.writeResourceReference(collection);
	}

	@Override
	<T extends XpsObject> void endCollection(XpsKeyedValue<T> collection)
	{
		pageWriter.endResourceReference(collection);
	}

	/**
	 * Pages are counted across all documents in index, which starts at 1. When the context does
	 * not allow the save for pageSelector, the inner loop stops once index passes 4: document 1
	 * handles pages 1 to 4, and each later document handles only its first page, because index is
	 * already above 4.
	 */
	private void walkDocuments()
	{
		int index = 1;
		for (int i = 0; i < document.getDocumentCount(); ++i)
		{
			// Documents and pages are selected by 1-based number while the loops count from 0.
			getDocument().selectActiveDocument(i + 1);

			for (int j = 0; j < document.getPageCount(); ++j)
			{
				getDocument().selectActivePage(j + 1);
				getContext().rewriteLinks(2);
				getContext().rewriteLinks(4);

				// Each visited page advances the resource writer's unique name.
				resourceCollector.nextUniqueName();
				index++;

				// Page limit applies when the context does not accept the write options
				if (!getContext().isSaveAllowed(pageSelector) && index > 4)
				{
					break;
				}
			}
		}

		// After the walk, the resource writer's id is advanced and the context's string cache is
		// cleared.
		resourceCollector.nextId();
		getContext().clearStringCache();
		ObjectDisposer.collect();
		ObjectDisposer.waitForPendingFinalizers();
		ObjectDisposer.collect();
	}

	private void collectGlyphResources(XpsGlyphs glyphs)
	{
		// The font is embedded, then the glyphs' FontUri is replaced by the font's name and that
		// name is reserved.
		resourceCollector.embedFontData(glyphs.getFont());
		glyphs.setFontUri(glyphs.getFont().getFontName());
		resourceCollector.reserveName(glyphs.getFontUri());
	}

	/**
	 * Registers the parts a brush needs. A null brush, or one that is not an image brush, an
	 * ICC-colored solid brush or a gradient brush, adds nothing, and each brush is handled only by
	 * the first kind it matches.
	 */
	private void collectBrushResources(XpsBrush brush)
	{
		if (brush == null)
			return;

		XpsImageBrush b2 = CastHelper.tryCast(brush, XpsImageBrush.class);

		if (b2 != null)
		{
			resourceCollector.setImageData(b2.getImage());
			// The brush's ImageSource is replaced by the image's part name before that name is
			// reserved.
			b2.setImageSource(b2.getImage().getPartName());
			resourceCollector.reserveName(b2.getImageSource());
			return;
		}

		XpsSolidColorBrush b3 = CastHelper.tryCast(brush, XpsSolidColorBrush.class);

		// A solid brush whose color is not ICC-based falls through to the gradient cast, which
		// fails and returns.
		if (b3 != null && CastHelper.isInstanceOf(b3.getColor(), XpsIccBasedColor.class))
		{
			resourceCollector.setIccProfileData(((XpsIccBasedColor)b3.getColor()).getIccProfile());
			resourceCollector.reserveName(((XpsIccBasedColor)b3.getColor()).getProfileUri());
			return;
		}

		XpsGradientBrush gradientBrush = CastHelper.tryCast(brush, XpsGradientBrush.class);

		if (gradientBrush == null)
		{
			return;
		}

		// Only stops with ICC-based colors register a profile and reserve its URI, once per such
		// stop; other stops are skipped.
		for (XpsGradientStop collectedStop : gradientBrush.getGradientStops())
		{
			if (!CastHelper.isInstanceOf(collectedStop.getColor(), XpsIccBasedColor.class))
			{
				continue;
			}

			resourceCollector.setIccProfileData(((XpsIccBasedColor)collectedStop.getColor()).getIccProfile());
			resourceCollector.reserveName(((XpsIccBasedColor)collectedStop.getColor()).getProfileUri());
		}
	}

	/**
	 * Adds one count per geometry, per figure and per non-arc segment. Example: data with 2
	 * figures, the first holding an arc and poly segments of 2 and 4 points, adds 1 to
	 * dataGeometryFigureCounts[2], 1 to dataSegmentCounts at each figure's size, and 1 each to
	 * dataPointCounts[2] and dataPointCounts[4].
	 */
	private void countPathStats(XpsPath path)
	{
		if (!getDocument().getResourceManager().resourcesLoaded)
		{
			return;
		}

		if (path.getData() != null)
		{
			int dditemCount = path.getData().size();
			Integer dditem = dataGeometryFigureCounts.get(dditemCount);

			dataGeometryFigureCounts.put(dditemCount, dditem == null ? 1 : dditem + 1);

			for (XpsPathFigure dgitem : path.getData().getPathFigures())
			{
				int figcount = dgitem.size();
				Integer figcountitem = dataSegmentCounts.get(figcount);

				dataSegmentCounts.put(figcount, figcountitem == null ? 1 : figcountitem + 1);

				for (XpsPathSegment segment : dgitem.getSegments())
				{
					// Arc segments still count toward their figure's size but add no point entry.
					if (segment instanceof XpsArcSegment)
					{
						continue;
					}

					// Every segment other than an arc is cast to XpsPathPolySegment, and its point
					// count is read from getPointArray().
					XpsPathPolySegment psegment = (XpsPathPolySegment)segment;
					int pspc = psegment.getPointArray().length;
					Integer pspdd = dataPointCounts.get(pspc);

					dataPointCounts.put(pspc, pspdd == null ? 1 : pspdd + 1);
				}
			}
		}

		// Clip geometry is counted the same way, into the three clip histograms.
		if (path.getClip() != null)
		{
			int cditemCount = path.getClip().size();
			Integer cditem = clipGeometryFigureCounts.get(cditemCount);

			clipGeometryFigureCounts.put(cditemCount, cditem == null ? 1 : cditem + 1);

			for (XpsPathFigure cgitem : path.getClip().getPathFigures())
			{
				int cfigcount = cgitem.size();
				Integer cfigcountitem = clipSegmentCounts.get(cfigcount);

				clipSegmentCounts.put(cfigcount, cfigcountitem == null ? 1 : cfigcountitem + 1);

				for (XpsPathSegment segment : cgitem.getSegments())
				{
					if (segment instanceof XpsArcSegment)
					{
						continue;
					}

					XpsPathPolySegment psegment = (XpsPathPolySegment)segment;
					int pspc = psegment.getPointArray().length;
					Integer pspdd = clipPointCounts.get(pspc);

					clipPointCounts.put(pspc, pspdd == null ? 1 : pspdd + 1);
				}
			}
		}
	}

	/**
	 * Prints up to six sections in a fixed order, data figures, segments and points, then the same
	 * for clip; an empty histogram prints nothing. Lines within a section follow HashMap iteration
	 * order, so they are not sorted.
	 */
	private void printStatistics()
	{
		if (!getDocument().getResourceManager().resourcesLoaded)
		{
			return;
		}

		// Each total is the sum of the counts, that is, how many items were tallied, not the sum
		// of their sizes; {3=2, 1=1} prints Total: 3.
		int dtotal = 0;

		if (dataGeometryFigureCounts.size() > 0)
		{
			System.out.println("------------------------------");
			System.out.println("Data path geometries:");

			for (Map.Entry<Integer, Integer> item : dataGeometryFigureCounts.entrySet())
			{
				System.out.println(item.getKey() + " figures: " + item.getValue());
				dtotal += item.getValue();
			}

			System.out.println("------------------------------");
			System.out.println("Total: " + dtotal);
			System.out.println("------------------------------");
		}

		int dftotal = 0;

		if (dataSegmentCounts.size() > 0)
		{
			System.out.println("------------------------------");
			System.out.println("Data path segments:");

			for (Map.Entry<Integer, Integer> item : dataSegmentCounts.entrySet())
			{
				System.out.println(item.getKey() + " segments: " + item.getValue());
				dftotal += item.getValue();
			}

			System.out.println("------------------------------");
			System.out.println("Total: " + dftotal);
			System.out.println("------------------------------");
		}

		int dstotal = 0;

		if (dataPointCounts.size() > 0)
		{
			System.out.println("------------------------------");
			System.out.println("Data path segment points:");

			for (Map.Entry<Integer, Integer> item : dataPointCounts.entrySet())
			{
				System.out.println(item.getKey() + " points: " + item.getValue());
				dstotal += item.getValue();
			}

			System.out.println("------------------------------");
			System.out.println("Total: " + dstotal);
			System.out.println("------------------------------");
		}

		int ctotal = 0;

		if (clipGeometryFigureCounts.size() > 0)
		{
			System.out.println("------------------------------");
			System.out.println("Clip path geometries:");

			for (Map.Entry<Integer, Integer> item : clipGeometryFigureCounts.entrySet())
			{
				System.out.println(item.getKey() + " figures: " + item.getValue());
				ctotal += item.getValue();
			}

			System.out.println("------------------------------");
			System.out.println("Total: " + ctotal);
			System.out.println("------------------------------");
		}

		int cftotal = 0;

		if (clipSegmentCounts.size() > 0)
		{
			System.out.println("------------------------------");
			System.out.println("Clip path segments:");

			for (Map.Entry<Integer, Integer> item : clipSegmentCounts.entrySet())
			{
				System.out.println(item.getKey() + " segments: " + item.getValue());
				cftotal += item.getValue();
			}

			System.out.println("------------------------------");
			System.out.println("Total: " + cftotal);
			System.out.println("------------------------------");
		}

		int cstotal = 0;

		if (clipPointCounts.size() > 0)
		{
			System.out.println("------------------------------");
			System.out.println("Clip path segment points:");

			for (Map.Entry<Integer, Integer> item : clipPointCounts.entrySet())
			{
				System.out.println(item.getKey() + " points: " + item.getValue());
				cstotal += item.getValue();
			}

			System.out.println("------------------------------");
			System.out.println("Total: " + cstotal);
			System.out.println("------------------------------");
		}
	}
}
