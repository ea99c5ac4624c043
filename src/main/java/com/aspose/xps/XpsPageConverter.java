/*
 * Walks an XPS document model as a visitor and turns each selected page into a sized element tree
 * of groups, paths, text fields, images and named points, which run() hands page by page to a
 * pipe. Before any page is converted, prepareSave makes a first pass over all pages to number
 * them, give anchor names to link targets and index outline entries, so links and bookmarks can be
 * resolved while pages are visited. During the walk an element stack holds the group that new
 * children go into, and an opacity stack holds the product of nested opacities; each visit method
 * pushes onto both and its end method pops. Path and clip geometry is built by a separate instance
 * of this class, created per geometry, whose figure and segment visitors accumulate fill and
 * stroke path elements. Opacity masks and non-solid brushes are rasterised into images, and after
 * each page the text fields are rebuilt with subset fonts.
 */
package com.aspose.xps;

import com.aspose.page.PageOptions;
import com.aspose.page.SaveOptions;
import com.aspose.page.TextRenderingMode;
import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.xps.BrushConverter;
import com.aspose.page.internal.font3.TransformConverter;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.blend.Measurer;
import com.aspose.page.internal.blend.NamedPoint;
import com.aspose.page.internal.blend.PageLink;
import com.aspose.page.internal.blend.PathElement;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.geometry2.Colors;
import com.aspose.page.internal.geometry2.DrawingBrush;
import com.aspose.page.internal.geometry2.DrawingPen;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.RasterImage;
import com.aspose.page.internal.geometry2.Rectangle;
import com.aspose.page.internal.geometry2.Size;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.geometry2.TextureBrush;
import com.aspose.page.internal.imaging.BitmapData;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.marshal.Marshal;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.paint.ImageBrush;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;
import com.aspose.page.internal.pipeline.ISupplyNode;
import com.aspose.page.internal.pipeline.IndexRange;
import com.aspose.page.internal.pipeline.Pipe;
import com.aspose.page.internal.pipeline.TraceLog;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.render.PathCollector;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.ObjectDisposer;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.xps.features.EventBasedModifications.BeforePageSavingEventHandler;
import com.aspose.xps.features.EventBasedModifications.BeforeSavingEventArgsFactory;
import com.aspose.xps.metadata.Feature;
import com.aspose.xps.metadata.IPrintTicketItem;
import com.aspose.xps.metadata.Option;
import com.aspose.xps.metadata.PageMediaSize;
import com.aspose.xps.metadata.ParameterInit;
import com.aspose.xps.metadata.ParameterRef;
import com.aspose.xps.metadata.PrintTicket;
import com.aspose.xps.metadata.ProductTicketHelper;
import com.aspose.xps.metadata.ScoredProperty;
import com.aspose.xps.metadata.Value;
import com.aspose.xps.rendering.IEventBasedModificationOptions;
import com.aspose.xps.rendering.RenderFormat;
import com.aspose.xps.rendering.RenderingFacade;
import com.aspose.xps.rendering.XpsRenderingOptions;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/** 
 Converts XPS pages to document elements.
*/
class XpsPageConverter extends XpsSaveVisitor implements ISupplyNode<SizedElement>
{
	/**
	 * Relative threshold in bezierHandleLength: a handle shorter than the chord-to-arc distance
	 * times this value becomes zero.
	 */
	private static final float TOLERANCE = 1e-06F;

	/**
	 * Receives each converted page in run(); its finished flag stops both page loops early, and
	 * fail and terminate report the end of the run.
	 */
	private Pipe<SizedElement> pageSink;

	/**
	 * Counts accepted calls to run(). It is volatile so the unlocked first check in tryAcquireRun
	 * sees increments made by other threads.
	 */
	private volatile int runState = 0;
	/**
	 * Guards the check-and-increment of runState so two threads cannot both pass tryAcquireRun.
	 */
	private final Object stateLock = new Object();

	// True if only the fill geometry is built
	private boolean fillOnly;

	/**
	 * When set, endFigure adds the closing line of a closed figure but does not mark the stroke
	 * subpath as closed. resolvePaths passes its dashed argument here, so paths with a non-empty
	 * dash array are built this way.
	 */
	private boolean closedFiguresOnly;

	// True if the current figure is filled
	private boolean figureFilled = false;
	/**
	 * Set by visitGeometry; endFigure only marks a stroke subpath closed when the geometry has
	 * exactly one figure.
	 */
	private int figureCount; // Number of figures in the path collection.
	/**
	 * Read only when startFillFigure first creates fillPath, so visitGeometry must set it before
	 * the first figure is visited.
	 */
	private int fillRule; // 0 -- EvenOdd, 1 -- Nonzero

	/**
	 * Created lazily by startFillFigure; each filled figure appends one Subpath and the segment
	 * visitors extend the last child. Stays null if no figure is filled and fillOnly is false.
	 */
	private PathElement2 fillPath;
	/**
	 * Created lazily by startStroke; stays null when no segment of the geometry is stroked.
	 */
	private PathElement2 strokePath;
	private PointF fillPoint; // The current point for filled figures
	private PointF strokePoint; // Current point for stroked figures
	/**
	 * A new stroke subpath is opened whenever this is false, so an unstroked segment between
	 * stroked ones splits the stroke into separate subpaths.
	 */
	private boolean segmentStroked = false; // True if the last segment is stroked

	/**
	 * Cast from SaveOptions in the document constructor, so callers of that constructor must pass
	 * XpsRenderingOptions.
	 */
	private XpsRenderingOptions options;

	/**
	 * Turns non-solid XPS brushes into drawing brushes for a given rectangle; rasterizeBrush then
	 * converts the result into an image brush.
	 */
	private final ArgbBrushResolver brushResolver = new ArgbBrushResolver();

	/**
	 * One list per document, opened by beginDocument; visitPage appends to the last list. run()
	 * removes the previous document's list when the next one begins, so index 0 is always the
	 * current document's list.
	 */
	private List<List<SizedElement>> documentPages;

	/**
	 * The top group receives every element added through pushElement; the page group sits at the
	 * bottom and each canvas pushes its own group above it.
	 */
	private Stack<ElementGroup2> elementStack;

	// Stack of accumulated opacities.
	private Stack<Float> opacityStack;

	/**
	 * Incremented by beginDocument, so it is 1 for the first document; used with
	 * pageIndexInDocument to look up print tickets.
	 */
	private int documentIndex = 0;
	/**
	 * Counts every visited page across documents, selected or not, so it matches the 1-based
	 * numbers in the options' page list and the keys of pageLinkMap.
	 */
	private int absolutePageIndex = 0;
	/**
	 * Reset per document and advanced by visitPage before selection is checked.
	 */
	private int pageIndexInDocument = 0;

	// The list of pages to render, taken from the page numbers of the options.
	private List<Integer> selectedPages;

	/**
	 * Counts only pages that passed selection; visitPage checks the first four of them.
	 */
	private int renderedPageCount = 0;

	/**
	 * Text fields created on the current page, grouped by their TrueType font, so endPage can swap
	 * each for a copy using the subset font; cleared at the end of every page.
	 */
	private final Map<TTFont, List<TextField>> glyphFontMap = new HashMap<>();

	/**
	 * Job ticket items by key. Only items that were found are stored, so a missing key is searched
	 * again on every call.
	 */
	private Map<String, IPrintTicketItem> ticketItemCache = new HashMap<>();
	/**
	 * Items from document tickets, keyed first by item key and then by documentIndex.
	 */
	private Map<String, Map<Integer, IPrintTicketItem>> pageTicketItemCache = new HashMap<>();
	/**
	 * Maps a 1-based absolute page index to its output page number, counting selected pages only.
	 * With page numbers {2, 5} the map holds 2 -> 1 and 5 -> 2; unselected pages have no entry.
	 */
	private final Map<Integer, Integer> pageNumberMap = new HashMap<>();
	/**
	 * Per document part, a copy of the context's link map. fixupLinkTargets fills null values with
	 * generated anchor names in these copies, leaving the context's maps as they were.
	 */
	private Map<FixedDocumentPart, Map<String, String>> linkNames = new HashMap<>();
	/**
	 * Per document part, anchor name to the 0-based absolute index of the first page holding that
	 * anchor; resolveHyperlink adds 1 before looking it up in pageNumberMap.
	 */
	private final Map<FixedDocumentPart, Map<String, Integer>> anchorIndexMap = new HashMap<>();
	/**
	 * Per document part, anchor name to the 0-based page index within its document, recorded for
	 * the first page holding the anchor.
	 */
	private final Map<FixedDocumentPart, Map<String, Integer>> anchorValueMap = new HashMap<>();
	/**
	 * Maps a 1-based absolute page index to the 1-based page index within its document.
	 */
	private final Map<Integer, Integer> pageRefMap = new HashMap<>();
	/**
	 * Outline entries grouped by the page number they target; addPageLinks looks them up with
	 * absolutePageIndex.
	 */
	private final Map<Integer, List<OutlineEntry>> pageLinkMap = new HashMap<>();
	/**
	 * Outline entries of the current document grouped by the anchor name they target; rebuilt by
	 * beginDocument.
	 */
	private final Map<String, List<OutlineEntry>> namedLinkMap = new HashMap<>();
	/**
	 * Hyperlink targets of the enclosing canvases; the innermost is used for an element that has
	 * no target of its own.
	 */
	private Stack<XpsHyperlinkTarget> hyperlinkStack = new Stack<>();
	/**
	 * All elements collected by mapAnchors, grouped by type key across all pages; hasAnchorTarget
	 * checks the type 4 list.
	 */
	private final Map<Integer, List<XpsElement>> elementsByType = new HashMap<>();
	/**
	 * Measures element bounds for masks, link areas and named points.
	 */
	private final Measurer boundsCalculator = new Measurer();

	/**
	 * Per 1-based absolute page index, a single fixed 10 by 10 rectangle for pages that are link
	 * targets or hold elements of type 4.
	 */
	Map<Integer, List<PdfRectangle>> pageBoundsMap = new HashMap<>();

	/**
	 * Used for a full save. The page lists and stacks stay null until prepareSave creates them, so
	 * run() calls prepareSave before visiting any page.
	 */
	XpsPageConverter(XpsDocument document, SaveOptions options)
	{
		super(document);
		this.options = (XpsRenderingOptions)options;
	}

	/**
	 * Used to render one element through renderElement without a document. The scale argument
	 * becomes the bottom entry of opacityStack, so it multiplies every alpha and opacity this
	 * instance computes.
	 */
	XpsPageConverter(float scale, XpsRenderingOptions options)
	{
		super(null);
		this.options = options;
		elementStack = new Stack<>();
		opacityStack = new Stack<>();
		opacityStack.push(scale);
	}

	/**
	 * Geometry builder created by resolvePaths; it has no stacks or options and is used only
	 * through buildPathGeometry.
	 */
	XpsPageConverter(boolean fillOnly, boolean closedFiguresOnly)
	{
		super(null);
		this.fillOnly = fillOnly;
		this.closedFiguresOnly = closedFiguresOnly;
	}

	@Override
	public Pipe<SizedElement> getPipe()
	{
		return pageSink;
	}

	@Override
	public void setPipe(Pipe<SizedElement> value)
	{
		pageSink = value;
	}

	/**
	 * tryAcquireRun uses this as the limit, so one run is admitted per instance.
	 */
	@Override
	public int getMaxThreadCount()
	{
		return 1;
	}

	/**
	 * Keeps no per-thread state, so registration is ignored.
	 */
	@Override
	public void registerThread(long id)
	{
	}

	// Execute the conversion.
	@Override
	public void run()
	{
		// Any call after the first logs and returns at once, because tryAcquireRun admits only one
		// run.
		if (!tryAcquireRun())
		{
			TraceLog.log("terminated", this);
			return;
		}

		try
		{
			TraceLog.log("started", this);

			// Timestamps are logged only when the context reports that resources were loaded.
			if (getContext().resourcesLoaded)
			{
				TraceLog.log(DateFormatter.currentTimestamp() + " Start saving...", this);
			}

			// prepareSave walks every page once to number pages and collect anchors before
			// conversion; it moves the context's page counter, so the counter is reset again
			// afterwards.
			prepareSave();
			getContext().resetPageNumber();

			// Local 1-based index of pages actually sent to the pipe; it shadows the field, which
			// visitPage advances separately for every visited page.
			int absolutePageIndex = 1;

			for (int docIndex = 0; docIndex < document.getDocumentCount() && !pageSink.isFinished(); docIndex++)
			{
				// Document and page selection on the document are 1-based, hence the + 1.
				document.selectActiveDocument(docIndex + 1);

				beginDocument();

				if (docIndex > 0)
				{
					// beginDocument has just appended the new document's list; removing index 0
					// drops the previous document's empty list, so index 0 is the current one
					// again.
					getDocumentPages().remove(0);
				}

				for (int pageIndex = 0; pageIndex < document.getPageCount() && !pageSink.isFinished(); pageIndex++)
				{
					document.selectActivePage(pageIndex + 1);
					// Visits the active page's cached element tree; visitPage appends at most one
					// SizedElement, and none when the page is not selected.
					getContext().getThreadElementCache().getValue().accept(this);

					// Only a page that produced an element is sent and advances the index. With
					// page numbers {2, 3} the first page sends nothing, page 2 is sent as index 1,
					// and page 3 as index 2.
					if (getDocumentPages().get(0).size() > 0)
					{
						// tag SizedElement with document number
						getDocumentPages().get(0).get(0).getAttributes().set("DocumentNumber", Int32Utils.toString(docIndex));

						pageSink.add(
							new IndexRange(absolutePageIndex),
							getDocumentPages().get(0).get(0),
							StringFormatter.format("converted document {0}, page {1}, absolute index {2}",
								new Object[] { Integer.valueOf(docIndex + 1), Integer.valueOf(pageIndex + 1), Integer.valueOf(absolutePageIndex) }),
							this);
						absolutePageIndex++;
					}

					// Empty the list.
					getDocumentPages().get(0).clear();

					if (getContext().resourcesLoaded)
					{
						TraceLog.log(
							StringFormatter.format("{0} Document {1}, Page {2}",
								new Object[] { DateFormatter.currentTimestamp(), Integer.valueOf(docIndex), Integer.valueOf(pageIndex) }),
							this);
					}

					// The context counter limits the total number of pages; once it is exceeded,
					// both this loop and the document loop stop.
					getContext().incrementPageNumber();
					if (getContext().isPageCountExceeded())
					{
						break;
					}
				}

				// endDocument does nothing here but keeps the begin/end pairing of the visitor.
				endDocument();

				if (getContext().isPageCountExceeded())
				{
					break;
				}
			}

			finishSave();
		}
		catch (Exception ex)
		{
			// Failures go to the pipe instead of propagating out of run(); the finally block still
			// runs.
			pageSink.fail(ex);
		}
		finally
		{
			// Reached on every path, including an early break and a failure, so thread caches are
			// released, the counter is reset and the pipe is always terminated.
			getContext().removeThreadCaches();
			getContext().resetPageNumber();
			if (getContext().resourcesLoaded)
			{
				TraceLog.log(DateFormatter.currentTimestamp() + " End saving", this);
			}
			pageSink.terminate();
			TraceLog.log("terminated", this);
		}
	}

	/**
	 * Double-checked admission: the unlocked read skips locking once the limit is reached, and the
	 * second read under the lock stops two threads from both incrementing. With the limit of 1,
	 * the first caller sets runState to 1 and later calls on the same instance return false.
	 */
	private boolean tryAcquireRun()
	{
		if (runState >= getMaxThreadCount())
		{
			return false;
		}

		synchronized (stateLock)
		{
			if (runState >= getMaxThreadCount())
			{
				return false;
			}

			runState++;
			return true;
		}
	}

	/**
	 * Null until prepareSave has run.
	 */
	List<List<SizedElement>> getDocumentPages()
	{
		return documentPages;
	}

	@Override
	void prepareSave()
	{
		// The selection must be read first, because assignPageNumbers filters pages by it.
		readPageNumbers();
		pageNumberMap.clear();

		linkNames.clear();
		// Copies each part's map so that generated anchor names added later do not reach the
		// context's maps.
		for (Map.Entry entry : getContext().getDocumentLinkMaps().entrySet())
		{
			if (!linkNames.containsKey(entry.getKey()))
			{
				((Map)linkNames).put(entry.getKey(), new HashMap<>((Map)getContext().getDocumentLinkMaps().get(entry.getKey())));
			}
		}

		// All maps filled by the numbering pass are cleared so a repeated save starts from
		// scratch.
		anchorIndexMap.clear();
		anchorValueMap.clear();
		pageRefMap.clear();
		pageLinkMap.clear();
		hyperlinkStack.clear();
		elementsByType.clear();
		// The numbering pass fills pageNumberMap, the anchor maps, pageRefMap, pageLinkMap and
		// pageBoundsMap, which later visits rely on.
		assignPageNumbers();

		// Fresh page lists and stacks for this run; visitPage pushes the first entries.
		documentPages = new ArrayList<>();

		elementStack = new Stack<>();
		opacityStack = new Stack<>();
	}

	@Override
	void finishSave()
	{
		// The shared font cache, from which endPage builds subsets, is reset after the last page.
		FontCache.getInstance().reset();
	}

	/** 
	 Starts a document by opening a new page list for it.
	*/
	@Override
	void beginDocument()
	{
		// run() reads index 0 and removes earlier lists, so the new list ends up at index 0.
		documentPages.add(new LinkedList<>());
		pageIndexInDocument = 0;
		documentIndex++;
		// namedLinkMap holds only the current document's entries; indexNamedLinks reads the
		// outline entries of the part the context currently has.
		namedLinkMap.clear();
		indexNamedLinks();
	}

	@Override
	void endDocument()
	{
	}

	/// 
	/// Visits a page in an XPS document.
	/// 
	/// <c>true</c> if the page was processed; <c>false</c> if the page was excluded from the output.
	/// 
	@Override
	boolean visitPage(XpsPage page)
	{
		// Both counters advance before the selection check, so skipped pages still count and
		// absolutePageIndex stays aligned with the 1-based page numbers in the options.
		absolutePageIndex++;
		pageIndexInDocument++;
		// An excluded page returns false before anything is pushed onto either stack.
		if (selectedPages != null && !selectedPages.contains(absolutePageIndex))
		{
			return false;
		}

		renderedPageCount++;
		getContext().enterNesting();
		try
		{
			// Title glyphs are added only on the first four rendered pages, and only when the
			// context reports saving as not allowed for these options; the nesting is entered
			// around the call and always exited.
			if (renderedPageCount <= 4 && !getContext().isSaveAllowed(options))
			{
				document.addTitleGlyphs();
			}
		}
		finally
		{
			getContext().exitNesting();
		}

		float pageWidth = page.getWidth();
		float pageHeight = page.getHeight();
		Size mediaSize = getPageMediaSize(page);
		// The smaller of the two ratios keeps the whole page inside the media. Example: media
		// 215900 by 279400 and page 816 by 1056 give 215900 * 72 / 25400 = 612, and 612 / 816 =
		// 0.75; 279400 * 72 / 25400 = 792, and 792 / 1056 = 0.75; so the scale is 0.75 and the
		// output page is 612 by 792.
		double scale = Math.min(mediaSize.getWidth() * 72.0 / 25400.0 / pageWidth,
			mediaSize.getHeight() * 72.0 / 25400.0 / pageHeight);

		float scaledWidth = (float)(page.getWidth() * scale);
		float scaledHeight = (float)(page.getHeight() * scale);
		// Base opacity for the page; endPage pops it.
		opacityStack.push(1.0F);

		SizedElement pageElement = new SizedElement(scaledWidth, scaledHeight);

		// The scaling matrix of the page content
		ElementGroup2 group = new ElementGroup2();
		// Every element of the page is added below this group, so its matrix scales all content to
		// the output size.
		group.setTransform(new AffineMatrix((float)scale, 0.0F, 0.0F, (float)scale, 0.0F, 0.0F));
		elementStack.push(group);

		// The page element's content is the group itself, so later children added to the group
		// appear in the page.
		pageElement.setContent((Element2)group);

		// Flip the Y axis 
		if (options.flipYAxis())
		{
			// Combines the scale with a mirror that maps y to page height minus y, using the
			// unscaled page height.
			group.getTransform().multiply(new AffineMatrix(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, page.getHeight()));
		}

		// Add the page to the document
		documentPages.get(documentPages.size() - 1).add(pageElement);

		// Needs the incremented absolutePageIndex and the page group on the stack, since the named
		// points are added through pushElement.
		addPageLinks();

		// The page's own name may be a bookmark target; its points are measured on the page
		// element and go into the page group.
		addNamedLinks(pageElement, page.name);

		return true;
	}

	@Override
	void endPage(XpsPage page)
	{
		// Pops the group and opacity pushed by visitPage.
		elementStack.pop();
		opacityStack.pop();

		// The map goes from each original font to its subset; null means no subsets were built, so
		// the fields keep their fonts.
		Map fontMap = FontCache.getInstance().buildFontSubsets();
		if (fontMap == null)
		{
			glyphFontMap.clear();
			return;
		}
		// Each recorded field is replaced in its parent, at the same child index, by a copy that
		// uses the subset font and keeps the transform, clip, character mapping and hyperlink.
		// Fonts missing from the map keep their fields unchanged.
		for (Map.Entry<TTFont, List<TextField>> fields : glyphFontMap.entrySet())
		{
			TTFont mappedFont = (TTFont)fontMap.get(fields.getKey());
			if (mappedFont == null)
			{
				continue;
			}
			for (TextField glyphs : fields.getValue())
			{
				// The field's parent must be an ElementGroup for the replacement to take its
				// place.
				ElementGroup group2 = (ElementGroup)glyphs.getParent();
				int index = group2.indexOfChild(glyphs);
				group2.removeChildAt(index);
				TextField replacement = new TextField(
					new DrFont(glyphs.getFont().getSizePoints(), glyphs.getFont().getStyle(), mappedFont),
					glyphs.getAnchor(), glyphs.getAnchorBox(), glyphs.getLocation(), glyphs.getText(), glyphs.getTextSize(), glyphs.getMaxWidth());
				replacement.setTransform(glyphs.getTransform());
				replacement.setClip(glyphs.getClip());
				replacement.setCharacterMapping(glyphs.getCharacterMapping());
				replacement.setHyperlink(glyphs.getHyperlink());
				group2.insertChild(index, replacement);
			}
		}
		// Cleared so the next page records only its own fields.
		glyphFontMap.clear();
	}

	@Override
	void visitCanvas(XpsCanvas canvas)
	{
		// Opacities multiply down the tree: a canvas with opacity 0.4 inside one at 0.5 gives 0.2,
		// which toSolidBrush later multiplies into the alpha of solid brushes.
		opacityStack.push(opacityStack.peek() * canvas.getOpacity());
		ElementGroup2 group = new ElementGroup2();
		// Identity render transforms are left unset.
		if (canvas.getRenderTransform() != null && !canvas.getRenderTransform().isIdentity())
		{
			group.setTransform(canvas.getRenderTransform().getMatrix().copy());
		}
		// The clip is built by a separate builder in fill-only mode; index 0 is the fill path,
		// which is null when the canvas has no clip.
		group.setClip(resolvePaths(canvas.getClip(), true)[0]);
		// Pushed so descendants without their own target inherit it; endCanvas pops it under the
		// same condition.
		if (canvas.getHyperlinkTarget() != null)
		{
			hyperlinkStack.push(canvas.getHyperlinkTarget());
		}

		group.setHyperlink(resolveHyperlink(group, canvas.getHyperlinkTarget()));
		// Named points for this canvas go into the parent group, because the canvas group is not
		// yet on the stack.
		addNamedLinks(group, canvas.name);

		// The group is first added to its parent and then becomes the current group for the canvas
		// children.
		pushElement(group);
		elementStack.push(group);
	}

	@Override
	void endCanvas(XpsCanvas canvas)
	{
		// Pops mirror the pushes of visitCanvas.
		ElementGroup2 group = elementStack.pop();
		opacityStack.pop();
		if (canvas.getHyperlinkTarget() != null)
		{
			hyperlinkStack.pop();
		}

		AbstractBrush[] mask = { null };
		// The mask is resolved against the group's measured bounds: a solid mask becomes a
		// SolidBrush, any other is rasterised.
		resolveCanvasOpacityMask(canvas, boundsCalculator.measure((Element2)group), mask);
		if (mask[0] == null)
		{
			return;
		}
		// apply mask by mixing 2 groups:
		// 1. group with opacity mask itself
		// 2. group with image filled by opacity mask as formula for transparent colors
		elementStack.peek().removeChild(group);
		ElementGroup2 transparentGroup = cloneWithBrush(group, new SolidBrush(Color2.TRANSPARENT));
		pushElement(renderGroupMask(group, mask[0]));
		pushElement(transparentGroup);
	}

	/// 
	/// Visits a path in an XPS document.
	/// 
	/// <c>true</c> if the path was processed; <c>false</c> if the path was excluded from the output.
	/// 
	@Override
	boolean visitPath(XpsPath path)
	{
		// Paths without data are skipped; endPath tests the same condition, so the opacity push
		// and pop stay paired.
		if (path.getData() == null)
		{
			return false;
		}
		opacityStack.push(opacityStack.peek() * path.getOpacity());
		AffineMatrix transform = null;
		// The render transform is kept apart and set on the elements only after any geometry
		// transform has been baked into their points.
		if (path.getRenderTransform() != null && !path.getRenderTransform().isIdentity())
		{
			transform = path.getRenderTransform().getMatrix().copy();
		}

		// A non-empty dash array builds the geometry with the closed-figures-only flag set.
		PathElement2[] geometries = resolvePaths(path.getData(), false,
			path.getStrokeDashArray() != null && path.getStrokeDashArray().length > 0);
		PathElement2 fillPathElement = geometries[0];
		PathElement2 strokePathElement = geometries[1];
		PathElement2 clipPathElement = buildClipPath(path.getClip())[0];
		// 1 when the fill or stroke path carries a non-identity geometry transform.
		int transforms = (fillPathElement != null && fillPathElement.getTransform() != null && !fillPathElement.getTransform().isIdentity())
			|| (strokePathElement != null && strokePathElement.getTransform() != null && !strokePathElement.getTransform().isIdentity()) ? 1 : 0;

		if (transforms != 0)
		{
			// The geometry transform is applied to the points and removed, so the element's
			// transform slot is free for the render transform set later.
			if (fillPathElement != null)
			{
				fillPathElement.applyTransform(fillPathElement.getTransform());
				fillPathElement.setTransform((AffineMatrix)null);
			}
			if (strokePathElement != null)
			{
				strokePathElement.applyTransform(strokePathElement.getTransform());
				strokePathElement.setTransform((AffineMatrix)null);
			}
		}
		if (clipPathElement != null)
		{
			// The clip's geometry transform is baked in only when the path's own transforms were
			// baked in.
			if (transforms != 0 && clipPathElement.getTransform() != null && !clipPathElement.getTransform().isIdentity())
			{
				clipPathElement.applyTransform(clipPathElement.getTransform());
				clipPathElement.setTransform((AffineMatrix)null);
			}
			if (fillPathElement != null)
			{
				// Each element gets its own copy of the clip.
				fillPathElement.setClip(clipPathElement.copy());
			}
			if (strokePathElement != null)
			{
				strokePathElement.setClip(clipPathElement.copy());
			}
		}

		AbstractBrush[] fill = { null };
		AbstractBrush[] stroke = { null };
		AbstractBrush[] mask = { null };
		// Each array receives a solid brush, a rasterised image brush, or null.
		resolvePathBrushes(path, fill, stroke, mask);

		if (fillPathElement != null)
		{
			fillPathElement.setBrush(fill[0]);
		}
		// A pen is built only when there is a stroke brush and a positive thickness.
		if (strokePathElement != null && stroke[0] != null && path.getStrokeThickness() > 0.0F)
		{
			// The pen starts black; its brush is replaced by the stroke brush at the end.
			strokePathElement.setPen(new Pen(Color2.BLACK));

			strokePathElement.getPen().setStartCap(XpsGeometryParser.parseLineCap(path.getStrokeStartLineCap().toString()));
			strokePathElement.getPen().setEndCap(XpsGeometryParser.parseLineCap(path.getStrokeEndLineCap().toString()));

			// For square dash caps the dash cap keeps the pen's default and the dash offset is
			// shifted by 0.5; an offset of 1 becomes 1.5.
			if (path.getStrokeDashCap() != XpsDashCap.Square)
			{
				strokePathElement.getPen().setDashCap(XpsGeometryParser.parseLineCapAlt(path.getStrokeDashCap().toString()));
			}

			strokePathElement.getPen().setDashOffset(path.getStrokeDashOffset() +
				(path.getStrokeDashCap() == XpsDashCap.Square ? 0.5F : 0.0F));
			strokePathElement.getPen().setLineJoin(XpsGeometryParser.parseLineJoin(path.getStrokeLineJoin().toString()));
			strokePathElement.getPen().setMiterLimit(path.getStrokeMiterLimit());

			// Null when the path has no dash array or all dash pairs contain a zero entry.
			float[] dashes = convertDashArray(path.getStrokeDashArray(), path.getStrokeDashCap());

			if (dashes != null)
			{
				strokePathElement.getPen().setDashPattern(dashes);
			}
			else
			{
				// Without usable dashes the line is solid, and any dash offset and dash cap set
				// above are reset.
				strokePathElement.getPen().setDashStyle(0);
				strokePathElement.getPen().setDashOffset(0.0F);
				strokePathElement.getPen().setDashCap(0);
			}
			strokePathElement.getPen().setWidth(path.getStrokeThickness());
			strokePathElement.getPen().setBrush(stroke[0]);
		}

		// A fill without a brush is still added when a hyperlink applies, so the path area can
		// carry the link.
		if (fillPathElement != null &&
			(fillPathElement.getBrush() != null ||
				path.getHyperlinkTarget() != null || hyperlinkStack.size() > 0))
		{
			fillPathElement.setTransform(transform);
			// With an opacity mask, the element in the tree is a rasterised image of the path
			// instead of the path itself.
			pushElement(mask[0] != null ? renderGeometryMask(fillPathElement, mask[0]) : fillPathElement);
			// The hyperlink is computed after the element is added; boundsOf measures path
			// elements without their own transform.
			fillPathElement.setHyperlink(resolveHyperlink(fillPathElement, path.getHyperlinkTarget()));
			addNamedLinks(fillPathElement, path.name);
		}

		if (strokePathElement != null &&
			(stroke[0] != null && path.getStrokeThickness() > 0.0F ||
				path.getHyperlinkTarget() != null || hyperlinkStack.size() > 0))
		{
			strokePathElement.setTransform(transform);
			pushElement(mask[0] != null ? renderGeometryMask(strokePathElement, mask[0]) : strokePathElement);
			strokePathElement.setHyperlink(resolveHyperlink(strokePathElement, path.getHyperlinkTarget()));
			addNamedLinks(strokePathElement, path.name);
		}
		return true;
	}

	@Override
	void endPath(XpsPath path)
	{
		if (path.getData() == null)
		{
			return;
		}
		opacityStack.pop();
	}

	/// 
	/// Visits glyphs in the XPS document.
	/// 
	@Override
	void visitGlyphs(XpsGlyphs glyphs)
	{
		opacityStack.push(opacityStack.peek() * glyphs.getOpacity());
		PathElement2 clip = buildClipPath(glyphs.getClip())[0];
		// An odd bidi level means right-to-left text.
		boolean isRtl = glyphs.getBidiLevel() % 2 == 1;
		String glyphsValue = glyphs.getUnicodeString();
		// A leading "{}" is removed from the Unicode string; "{}{abc" becomes "{abc", and "{}"
		// alone becomes empty.
		if (glyphsValue.startsWith("{}"))
		{
			glyphsValue = glyphsValue.length() == 2 ? "" : glyphsValue.substring(2);
		}
		String text = XpsGeometryParser.unescapeXml(glyphsValue);

		// 1 -- bold, 2 -- italic
		int style = 0;
		// Style bits: 1 for bold, 2 for italic, 3 for both, 0 when no simulation is set.
		switch (glyphs.getStyleSimulations())
		{
			case ItalicSimulation:
				style = 2;
				break;
			case BoldSimulation:
				style = 1;
				break;
			case BoldItalicSimulation:
				style = 3;
				break;
			default:
				break;
		}

		// The check comes after the opacity push, and the exception propagates to run(), which
		// reports it through pageSink.fail.
		if (glyphs.isSideways() && isRtl)
		{
			throw new IllegalArgumentException(
				"Invalid Glyphs element attributes. IsSideways = \"true\", BidiLevel = \"1\"");
		}

		DrFont font = new DrFont(glyphs.getFontRenderingEmSize(), style, glyphs.getFont().getTTFont());

		// The builder splits the text into runs; each run becomes one TextField.
		GlyphRunBuilder runBuilder = new GlyphRunBuilder(text, glyphs.getGlyphIndices(),
			new PointF(glyphs.getOriginX(), glyphs.getOriginY()),
			font, glyphs.isSideways(), isRtl, com.aspose.page.ProductHelper.isOptionSet(options), options.preserveText());

		runBuilder.layoutGlyphs();
		List<GlyphRunBuilder2> builders = runBuilder.getRuns();
		if (builders.size() == 0)
		{
			return; // Nothing to do
		}

		// Horizontal text: all runs share one group and are placed at their run cursors.
		if (!glyphs.isSideways())
		{
			ElementGroup2 group = new ElementGroup2();
			pushElement(group);
			for (int i = 0; i < builders.size(); i++)
			{
				GlyphRunBuilder2 builder2 = builders.get(i);
				// Run height is ascent plus descent of the run's font.
				SizeF runSize = new SizeF(builder2.getWidth(), builder2.getFont().getAscentPoints() + builder2.getFont().getDescentPoints());

				TextField field = new TextField(builder2.getFont(),
					Color2.EMPTY, Color2.EMPTY, builder2.getCursor(),
					builder2.getText() != null ? builder2.getText() : StringFormatter.EMPTY, runSize, 0.0F);
				field.setCharacterMapping(options.getFormat() == RenderFormat.PDF && builder2.needsExplicitLayout() ? 1 : 0);
				PageOptions fntSettings = builder2.createGlyphRun(!options.preserveText() && !com.aspose.page.ProductHelper.isOptionSet(options));
				boolean mapCharacters = fntSettings != null ? fntSettings.getEnabled() : false;
				// Character mapping is enabled only for PDF output and only when the run settings
				// are enabled.
				field.setCharacterMapping(options.getFormat() == RenderFormat.PDF && mapCharacters ? 1 : 0);

				field.setAnchorBox((Pen)null);

				if (fntSettings == null || !fntSettings.getInitialized())
				{
					field.setHyperlink(fntSettings);
				}

				// Right-to-left runs are wrapped before clipping and brushes are applied.
				if (isRtl)
				{
					field = RenderingFacade.createWrapper(field);
				}

				if (clip != null)
				{
					field.setClip(clip.copy());
				}

				AbstractBrush[] fill = { null };
				AbstractBrush[] stroke = { null };

				// Brush rectangle: left at the glyph origin x, top at origin y minus ascent, run
				// width and height. Origin (10, 50), ascent 8, descent 2 and width 40 give (10,
				// 42, 40, 10).
				resolveGlyphsBrushes(glyphs, new PdfRectangle(
					glyphs.getOriginX(), glyphs.getOriginY() - builder2.getFont().getAscentPoints(),
					runSize.getWidth(), runSize.getHeight()), fill, stroke);
				// The fill brush is stored as the field's anchor; cloneWithBrushInto replaces it
				// there when building masks.
				field.setAnchor(fill[0]);
				field.setTransform(glyphs.getRenderTransform() != null && !glyphs.getRenderTransform().isIdentity()
					? glyphs.getRenderTransform().getMatrix().copy()
					: null);

				group.addChild(field);
				// The second brush array holds the opacity mask. When present, the current group
				// is replaced in the parent by a masked image and a transparent copy, and later
				// runs are added to that copy.
				if (stroke[0] != null)
				{
					elementStack.peek().removeChild(group);
					ElementGroup2 transparentGroup = cloneWithBrush(group, new SolidBrush(Color2.TRANSPARENT));
					pushElement(renderGroupMask(group, stroke[0]));
					pushElement(transparentGroup);
					group = transparentGroup;
				}

				// Records the field for the font swap in endPage.
				List<TextField> glyphsFields = glyphFontMap.get(builder2.getFont().getTrueTypeFont());
				if (glyphsFields == null)
				{
					glyphFontMap.put(builder2.getFont().getTrueTypeFont(), glyphsFields = new ArrayList<>());
				}
				glyphsFields.add(field);
			}
			// The hyperlink is set on the last group runs were added to.
			group.setHyperlink(resolveHyperlink(group, glyphs.getHyperlinkTarget()));
			addNamedLinks(group, glyphs.name);
		}
		else
		{
			// Sideways text: the group holds the render transform moved to the glyph origin, and
			// each run is rotated inside it.
			ElementGroup2 group = new ElementGroup2();
			pushElement(group);
			group.setTransform(
				glyphs.getRenderTransform() == null ? new AffineMatrix() : glyphs.getRenderTransform().getMatrix().copy());
			group.getTransform().translate(glyphs.getOriginX(), glyphs.getOriginY());

			if (clip != null)
			{
				// The clip is shifted by minus the origin so it stays in place under the group's
				// translation.
				clip.applyTransform(new AffineMatrix(1.0F, 0.0F, 0.0F, 1.0F, -glyphs.getOriginX(), -glyphs.getOriginY()));
			}
			group.setClip(clip);

			for (int i = 0; i < builders.size(); i++)
			{
				GlyphRunBuilder2 builder2 = builders.get(i);
				SizeF runSize = new SizeF(builder2.getWidth(), builder2.getFont().getAscentPoints() + builder2.getFont().getDescentPoints());

				TextField field = new TextField(builder2.getFont(),
					Color2.EMPTY, Color2.EMPTY,
					PointF.EMPTY.copy(), builder2.getText() != null ? builder2.getText() : StringFormatter.EMPTY, runSize, 0.0F);
				field.setAnchorBox((Pen)null);
				// The matrix (0, -1, 1, 0) turns each run by a quarter turn and places it at its
				// cursor, relative to the origin.
				field.setTransform(new AffineMatrix(0.0F, -1.0F, 1.0F, 0.0F, builder2.getCursor().getX(),
					builder2.getCursor().getY()));
				// Sideways runs use toGlyphRun, not the createGlyphRun call of the horizontal
				// branch.
				PageOptions fntSettings = builder2.toGlyphRun();
				boolean mapCharacters = fntSettings != null ? fntSettings.getEnabled() : false;
				field.setCharacterMapping(options.getFormat() == RenderFormat.PDF && mapCharacters ? 1 : 0);
				field.setAnchorBox((Pen)null);
				if (fntSettings == null || !fntSettings.getInitialized())
				{
					field.setHyperlink(fntSettings);
				}

				AbstractBrush[] fill = { null };
				AbstractBrush[] stroke = { null };
				resolveGlyphsBrushes(glyphs, new PdfRectangle(
					glyphs.getOriginX(), glyphs.getOriginY() - builder2.getFont().getAscentPoints(),
					runSize.getWidth(), runSize.getHeight()), fill, stroke);
				field.setAnchor(fill[0]);

				group.addChild(field);
				if (stroke[0] != null)
				{
					elementStack.peek().removeChild(group);
					ElementGroup2 transparentGroup = cloneWithBrush(group, new SolidBrush(Color2.TRANSPARENT));
					pushElement(renderGroupMask(group, stroke[0]));
					pushElement(transparentGroup);
					group = transparentGroup;
				}
				List<TextField> glyphsFields = glyphFontMap.get(builder2.getFont().getTrueTypeFont());
				if (glyphsFields == null)
				{
					glyphFontMap.put(builder2.getFont().getTrueTypeFont(), glyphsFields = new ArrayList<>());
				}
				glyphsFields.add(field);
			}
			group.setHyperlink(resolveHyperlink(group, glyphs.getHyperlinkTarget()));
			addNamedLinks(group, glyphs.name);
		}
	}

	@Override
	void endGlyphs(XpsGlyphs glyphs)
	{
		opacityStack.pop();
	}

	@Override
	void visitGeometry(XpsPathGeometry geometry)
	{
		// visitGeometry must run before the figures, since endFigure reads figureCount and
		// startFillFigure reads fillRule.
		figureCount = geometry.getPathFigures().size();

		fillRule = (geometry.getFillRule() == XpsFillRule.EvenOdd) ? 0 : 1;
	}

	@Override
	void endGeometry(XpsPathGeometry geometry)
	{
		// Apply geometry transform to fill and stroke paths
		if (geometry.getTransform() != null && !geometry.getTransform().isIdentity())
		{
			// The geometry transform is only recorded on the elements; visitPath bakes it into the
			// points.
			if (fillPath != null)
			{
				fillPath.setTransform(geometry.getTransform().getMatrix().copy());
			}
			if (strokePath != null)
			{
				strokePath.setTransform(geometry.getTransform().getMatrix().copy());
			}
		}
	}

	@Override
	boolean visitFigure(XpsPathFigure figure)
	{
		// A fill subpath is opened for filled figures, and for every figure in fill-only mode, as
		// used for clips.
		figureFilled = figure.isFilled();
		if (figureFilled || fillOnly)
		{
			// Open a new subpath for fill.
			Subpath subpath = startFillFigure(figure.getStartPoint());
			// A figure without segments still gets its start point, so the fill subpath is not
			// empty.
			if (figure.size() == 0)
			{
				// Degenerate figure.
				subpath.addLines(new PointF[] { fillPoint.copy() });
			}
		}
		// No stroke subpath is opened here; the first stroked segment opens one at this point.
		strokePoint = new PointF((float)figure.getStartPoint().getX(), (float)figure.getStartPoint().getY());
		return true;
	}

	@Override
	void endFigure(XpsPathFigure figure)
	{
		PointF startPoint = new PointF((float)figure.getStartPoint().getX(), (float)figure.getStartPoint().getY());

		// Correct the stroke if the subpath is closed
		if (figure.isClosed() && strokePath != null && PointF.differs(strokePoint, startPoint))
		{
			// The closed figure ended away from its start, so a line back to the start is added to
			// the last stroke subpath; a stroke ending at (10, 0) with start (0, 0) gets the line
			// (10, 0) to (0, 0).
			Subpath subpath = (Subpath)strokePath.getChild(strokePath.getChildCount() - 1);

			subpath.addLines(new PointF[] { startPoint });

			// Only a single-figure geometry not built in closed-figures-only mode marks the
			// subpath closed.
			if (figureCount == 1 && !closedFiguresOnly)
			{
				subpath.setClosed(true); // Close the stroke path
			}
		}
		// Reset so the next figure's first stroked segment opens a new subpath.
		segmentStroked = false;
	}

	@Override
	void visitArc(XpsArcSegment segment)
	{
		// Fill part
		if (fillOnly || figureFilled)
		{
			// Appends to the last fill subpath, opened by visitFigure, so a figure must be visited
			// before its segments.
			Subpath subpath = (Subpath)fillPath.getChild(fillPath.getChildCount() - 1);
			PointF lastPoint = new PointF((float)segment.getPoint().getX(), (float)segment.getPoint().getY());
			SizeF size = new SizeF((float)segment.getSize().getWidth(), (float)segment.getSize().getHeight());
			addArc(fillPoint, lastPoint, size,
				segment.getRotationAngle(), segment.isLargeArc(),
				segment.getSweepDirection() == XpsSweepDirection.Clockwise, subpath);
			// The fill point moves to the arc end for the next segment.
			fillPoint = new PointF((float)segment.getPoint().getX(), (float)segment.getPoint().getY());
		}

		// Stroke part
		if (!fillOnly && segment.isStroked())
		{
			// Continues the current stroke subpath when the previous segment was stroked, or opens
			// a new one at strokePoint.
			Subpath subpath = segmentStroked ? (Subpath)strokePath.getChild(strokePath.getChildCount() - 1) :
				startStroke(strokePoint);
			PointF lastPoint = new PointF((float)segment.getPoint().getX(), (float)segment.getPoint().getY());
			SizeF size = new SizeF((float)segment.getSize().getWidth(), (float)segment.getSize().getHeight());
			addArc(strokePoint, lastPoint, size, segment.getRotationAngle(), segment.isLargeArc(),
				segment.getSweepDirection() == XpsSweepDirection.Clockwise, subpath);
		}
		// strokePoint advances even for unstroked segments, so a later stroked segment starts at
		// the correct point.
		strokePoint = new PointF((float)segment.getPoint().getX(), (float)segment.getPoint().getY());
		segmentStroked = segment.isStroked();
	}

	@Override
	void visitPolyLine(XpsPolyLineSegment segment)
	{
		// An empty point array is ignored entirely, including the strokePoint update.
		if (segment.getPointArray().length == 0)
		{
			return;
		}
		if (fillOnly || figureFilled)
		{
			Subpath subpath = (Subpath)fillPath.getChild(fillPath.getChildCount() - 1);
			List<PointF> points = new ArrayList<>();
			// The first segment in a subpath needs the explicit start point. Start (0, 0) with
			// points (0, 0), (5, 0), (5, 0), (5, 5) leaves (0, 0), (5, 0), (5, 5) after duplicate
			// removal.
			if (subpath.getSegmentCount() == 0)
			{
				points.add(fillPoint);
			}
			for (Point2D point : segment.getPointArray())
			{
				points.add(new PointF((float)point.getX(), (float)point.getY()));
			}
			removeDuplicatePoints(points);
			// The fill point becomes the last point that remains.
			fillPoint = points.get(points.size() - 1);
			subpath.addLines(points.toArray(new PointF[0]));
		}
		if (!fillOnly && segment.isStroked())
		{
			Subpath subpath = segmentStroked ? (Subpath)strokePath.getChild(strokePath.getChildCount() - 1) :
				startStroke(strokePoint);
			List<PointF> points = new ArrayList<>();
			// As for the fill, a new stroke subpath starts with the current stroke point.
			if (subpath.getSegmentCount() == 0)
			{
				points.add(strokePoint);
			}
			for (Point2D point : segment.getPointArray())
			{
				points.add(new PointF((float)point.getX(), (float)point.getY()));
			}
			removeDuplicatePoints(points);
			subpath.addLines(points.toArray(new PointF[0]));
		}
		// Update the last end point of the figure.
		Point2D point1 = segment.getPointArray()[segment.getPointArray().length - 1];
		// The stroke point moves to the last point of the segment whether or not it was stroked.
		strokePoint = new PointF((float)point1.getX(), (float)point1.getY());
		segmentStroked = segment.isStroked();
	}

	@Override
	void visitPolyBezier(XpsPolyBezierSegment segment)
	{
		if (segment.getPointArray().length == 0)
		{
			return;
		}
		PointF control1, control2, end;
		if (fillOnly || figureFilled)
		{
			Subpath subpath = (Subpath)fillPath.getChild(fillPath.getChildCount() - 1);
			// Points are read in triples of first control, second control and end, so the array
			// length is expected to be a multiple of three.
			for (int i = 0; i < segment.getPointArray().length; i += 3)
			{
				control1 = new PointF((float)segment.getPointArray()[i].getX(), (float)segment.getPointArray()[i].getY());
				control2 = new PointF((float)segment.getPointArray()[i + 1].getX(),
					(float)segment.getPointArray()[i + 1].getY());
				end = new PointF((float)segment.getPointArray()[i + 2].getX(),
					(float)segment.getPointArray()[i + 2].getY());
				// A true result means a real curve is appended; a degenerate one has already been
				// added as a line, and the fill point is not advanced since all points coincide
				// within rounding.
				if (isDegenerateCurve(fillPoint, control1, control2, end, subpath))
				{
					subpath.addBeziers(new PointF[] { fillPoint, control1, control2, end });
					fillPoint = end;
				}
			}
		}

		if (!fillOnly && segment.isStroked())
		{
			Subpath subpath = segmentStroked ? (Subpath)strokePath.getChild(strokePath.getChildCount() - 1) :
				startStroke(strokePoint);
			for (int i = 0; i < segment.getPointArray().length; i += 3)
			{
				control1 = new PointF((float)segment.getPointArray()[i].getX(), (float)segment.getPointArray()[i].getY());
				control2 = new PointF((float)segment.getPointArray()[i + 1].getX(),
					(float)segment.getPointArray()[i + 1].getY());
				end = new PointF((float)segment.getPointArray()[i + 2].getX(),
					(float)segment.getPointArray()[i + 2].getY());
				if (isDegenerateCurve(strokePoint, control1, control2, end, subpath))
				{
					subpath.addBeziers(new PointF[] { strokePoint, control1, control2, end });
					strokePoint = end;
				}
			}
		}
		// The stroke point is set to the last point of the array regardless of which curves were
		// degenerate.
		Point2D lastBezierPoint = segment.getPointArray()[segment.getPointArray().length - 1];
		strokePoint = new PointF((float)lastBezierPoint.getX(), (float)lastBezierPoint.getY());
		segmentStroked = segment.isStroked();
	}

	@Override
	void visitPolyQuadraticBezier(XpsPolyQuadraticBezierSegment segment)
	{
		if (segment.getPointArray().length == 0)
		{
			return;
		}
		PointF control1, control2, end;
		if (fillOnly || figureFilled)
		{
			// Points are read in pairs of control and end point, and each quadratic curve is
			// raised to a cubic one. Start (0, 0), control (3, 6) and end (6, 0) give controls (2,
			// 4) and (4, 4).
			for (int i = 0; i < segment.getPointArray().length; i += 2)
			{
				Subpath subpath = (Subpath)fillPath.getChild(fillPath.getChildCount() - 1);
				end = new PointF((float)segment.getPointArray()[i + 1].getX(), (float)segment.getPointArray()[i + 1].getY());
				control1 = new PointF(cubicControl(fillPoint.getX(), (float)segment.getPointArray()[i].getX()),
					cubicControl(fillPoint.getY(), (float)segment.getPointArray()[i].getY()));
				control2 = new PointF(cubicControl(end.getX(), (float)segment.getPointArray()[i].getX()),
					cubicControl(end.getY(), (float)segment.getPointArray()[i].getY()));
				if (isDegenerateCurve(fillPoint, control1, control2, end, subpath))
				{
					subpath.addBeziers(new PointF[] { fillPoint, control1, control2, end });
					fillPoint = end;
				}
			}
		}
		if (!fillOnly && segment.isStroked())
		{
			Subpath subpath = segmentStroked
				? (Subpath)strokePath.getChild(strokePath.getChildCount() - 1)
				: startStroke(strokePoint);
			for (int i = 0; i < segment.getPointArray().length; i += 2)
			{
				end = new PointF((float)segment.getPointArray()[i + 1].getX(),
					(float)segment.getPointArray()[i + 1].getY());
				control1 = new PointF(cubicControl(strokePoint.getX(), (float)segment.getPointArray()[i].getX()),
					cubicControl(strokePoint.getY(), (float)segment.getPointArray()[i].getY()));
				control2 = new PointF(cubicControl(end.getX(), (float)segment.getPointArray()[i].getX()),
					cubicControl(end.getY(), (float)segment.getPointArray()[i].getY()));
				if (isDegenerateCurve(strokePoint, control1, control2, end, subpath))
				{
					subpath.addBeziers(new PointF[] { strokePoint, control1, control2, end });
					strokePoint = end;
				}
			}
		}
		// As for cubic curves, the stroke point ends at the last point of the array.
		Point2D lastQuadPoint = segment.getPointArray()[segment.getPointArray().length - 1];
		strokePoint = new PointF((float)lastQuadPoint.getX(), (float)lastQuadPoint.getY());
		segmentStroked = segment.isStroked();
	}

	@Override
	<T extends XpsObject> boolean visitCollection(XpsKeyedValue<T> parts)
	{
		// Returns false for every collection, whatever its contents.
		return false;
	}

	@Override
	<T extends XpsObject> void endCollection(XpsKeyedValue<T> parts)
	{
	}

	private void pushElement(Element2 el)
	{
		// With no current group the element is not added anywhere.
		if (elementStack.size() > 0)
		{
			elementStack.peek().addChild(el);
		}
	}

	Element2 renderElement(XpsElement element)
	{
		// A new root group is pushed, the element is visited into it and the group is returned; it
		// stays on the stack afterwards.
		ElementGroup2 group = new ElementGroup2();
		elementStack.push(group);
		element.accept(this);
		return group;
	}

	/// 
	/// Returns the fill and stroke paths built from the specified path geometry.
	/// 
	PathElement2[] buildPathGeometry(XpsPathGeometry pathGeometry)
	{
		// Either returned path may be null. Path fields accumulate on the instance, which is why
		// resolvePaths creates a new builder for each geometry.
		pathGeometry.accept(this);
		return new PathElement2[] { fillPath, strokePath };
	}

	private void readPageNumbers()
	{
		// Without page numbers, selectedPages stays null, which every check treats as all pages
		// selected.
		if (options.getPageNumbers() == null)
		{
			return;
		}
		selectedPages = new ArrayList<>();
		for (int pageNumber : options.getPageNumbers())
		{
			selectedPages.add(Integer.valueOf(pageNumber));
		}
	}

	// Indexes the outline entries of the current document by their target anchor names.
	private void indexNamedLinks()
	{
		// Reads the outline entries of the part the context currently holds.
		List bookmarks = (List)getContext().getOutlineEntries().get(getContext().getThreadPageCache().getValue());
		if (bookmarks == null)
		{
			return;
		}

		for (OutlineEntry bookmark : (List<OutlineEntry>)bookmarks)
		{
			XpsElementLinkTarget target = CastHelper.tryCast(bookmark.getHyperlinkTarget(),
				XpsElementLinkTarget.class);
			if (target == null)
			{
				continue;
			}

			// The anchor name comes from the target element when it has one, otherwise from
			// linkNames; entries that resolve to no name are skipped.
			String anchorName = (target.getTargetElement() != null)
				? target.getTargetElement().name
				: lookupLinkName(target.getTargetName());

			if (StringFormatter.isNullOrEmpty(anchorName))
			{
				continue;
			}

			List<OutlineEntry> set = namedLinkMap.get(anchorName);
			if (set == null)
			{
				namedLinkMap.put(anchorName, set = new LinkedList<>());
			}
			set.add(bookmark);
		}
	}

	// Returns the link name mapped to the given name in the current document, or null.
	private String lookupLinkName(String linkName)
	{
		Map<String, String> nameDict = linkNames.get(getContext().getThreadPageCache().getValue());

		if (nameDict == null)
		{
			return null;
		}
		// Returns null both when the name is absent and when it maps to null.
		return nameDict.containsKey(linkName) ? nameDict.get(linkName) : null;
	}

	private void assignPageNumbers()
	{
		// absolutePageIndex counts all pages, while pageNumber counts selected pages only.
		int absolutePageIndex = 1;
		int pageNumber = 1;

		getContext().resetPageNumber();

		for (int documentIndex = 0; documentIndex < document.getDocumentCount(); documentIndex++)
		{
			document.selectActiveDocument(documentIndex + 1);
			for (int pageIndex = 0; pageIndex < document.getPageCount(); pageIndex++)
			{
				document.selectActivePage(pageIndex + 1);

				// Before-saving handlers run only for selected pages, before any page is
				// converted.
				if (selectedPages == null || selectedPages.contains(absolutePageIndex))
				{
					IEventBasedModificationOptions eventBasedOptions = CastHelper.tryCast(
						options, IEventBasedModificationOptions.class);

					if (eventBasedOptions != null)
					{
						for (BeforePageSavingEventHandler handler : eventBasedOptions.getBeforePageSavingEventHandlers())
						{
							handler.handle(BeforeSavingEventArgsFactory.create(
								document, documentIndex + 1, pageIndex + 1, absolutePageIndex, pageNumber));
						}
					}

					pageNumberMap.put(absolutePageIndex, pageNumber);
					pageNumber++;
				}

				// Anchors and links are registered for every page, selected or not, with a 0-based
				// absolute index.
				registerPageLinks(pageIndex, absolutePageIndex - 1);
				absolutePageIndex++;

				// The same counter and limit as run() stop numbering at the same page.
				getContext().incrementPageNumber();

				if (getContext().isPageCountExceeded())
				{
					break;
				}
			}

			// read document level TOC entries
			indexPageLinks();

			if (getContext().isPageCountExceeded())
			{
				break;
			}
		}
		// Reset so run() counts from the start again; the collection calls follow the pass.
		getContext().resetPageNumber();
		ObjectDisposer.collect();
		ObjectDisposer.waitForPendingFinalizers();
		ObjectDisposer.collect();
	}

	// Indexes the document-level outline entries that target pages by page number.
	private void indexPageLinks()
	{
		List docEntries = (List)getContext().getOutlineEntries().get(getContext().getThreadPageCache().getValue());
		if (docEntries == null)
		{
			return;
		}
		for (OutlineEntry entry : (List<OutlineEntry>)docEntries)
		{
			if (!(entry.getHyperlinkTarget() instanceof XpsPageLinkTarget))
			{
				continue;
			}
			int targetPageNumber = ((XpsPageLinkTarget)entry.getHyperlinkTarget()).getTargetPageNumber();

			List<OutlineEntry> set = pageLinkMap.get(targetPageNumber);
			if (set == null)
			{
				pageLinkMap.put(targetPageNumber, set = new LinkedList<>());
			}

			// An entry is added to a page's list only once.
			if (!set.contains(entry))
			{
				set.add(entry);
			}
		}
	}

	private void registerPageLinks(int pageIndex, int absolutePageIndex)
	{
		// fix-up anchor names not set (2 -- hyperlink elements, 4 -- named elements)
		fixupLinkTargets(2);
		fixupLinkTargets(4);

		// map anchors
		mapAnchors(absolutePageIndex, pageIndex);

		// Page links and bounds use the 1-based absolute index; addPageBounds keeps only the first
		// rectangle per page.
		if (getContext().hasPageLink(absolutePageIndex + 1))
		{
			addPageBounds(absolutePageIndex + 1, new PdfRectangle(0.0F, 0.0F, 10.0F, 10.0F));
		}

		// Pages that hold elements of type 4 also get the fixed rectangle.
		if (getContext().getThreadElementCache().getValue().getResources().getElementsByKey().containsKey(4))
		{
			addPageBounds(absolutePageIndex + 1, new PdfRectangle(0.0F, 0.0F, 10.0F, 10.0F));
		}

		// Keyed by the 1-based absolute index, storing the 1-based index within the document.
		pageRefMap.put(absolutePageIndex + 1, pageIndex + 1);
	}

	// Assigns anchor names to link targets and named elements that have none.
	private void fixupLinkTargets(int elementType)
	{
		// Elements of the active page with the given type key; nothing happens when there are
		// none.
		List list = (List)getContext().getThreadElementCache().getValue().getResources().getElementsByKey().get(elementType);
		if (list == null)
		{
			return;
		}

		for (XpsElement element : (List<XpsElement>)list)
		{
			switch (elementType)
			{
				case 2:
				{
					// Only link targets that point at an element are handled; other targets are
					// skipped.
					XpsElementLinkTarget elementLinkTarget = CastHelper.tryCast(
						((XpsHyperlinkElement)element).getHyperlinkTarget(), XpsElementLinkTarget.class);
					if (elementLinkTarget == null)
					{
						continue;
					}

					Map<String, String> names;
					// A target known only by name and present in the link map with a null value
					// gets a generated name in the map; the element itself is not touched.
					if (elementLinkTarget.getTargetElement() == null &&
						(names = linkNames.get(getContext().getThreadPageCache().getValue())) != null &&
						names.containsKey(elementLinkTarget.getTargetName()))
					{
						if (names.get(elementLinkTarget.getTargetName()) == null)
						{
							names.put(elementLinkTarget.getTargetName(), newAnchorName());
						}
						continue;
					}
					// A target holding an element without a name gets a generated name set on that
					// element.
					if (elementLinkTarget.getTargetElement() != null &&
						StringFormatter.isNullOrEmpty(elementLinkTarget.getTargetElement().name))
					{
						elementLinkTarget.getTargetElement().name = newAnchorName();
					}
					continue;
				}
				case 4:
				{
					Map<String, String> names;
					// Named elements listed in the link map with a null value get a generated name
					// in the map instead.
					if (!StringFormatter.isNullOrEmpty(element.name) &&
						(names = linkNames.get(getContext().getThreadPageCache().getValue())) != null &&
						names.containsKey(element.name))
					{
						if (names.get(element.name) == null)
						{
							names.put(element.name, newAnchorName());
						}
						continue;
					}
					// Elements with no name at all are named directly.
					if (StringFormatter.isNullOrEmpty(element.name))
					{
						element.name = newAnchorName();
					}
					continue;
				}
				default:
					continue;
			}
		}
	}

	// Returns a new anchor name unique in the current document.
	private String newAnchorName()
	{
		String name;
		do
		{
			// Tries "N" plus the next counter value until the name is not a key of the current
			// part's link map; when "N3" is taken, "N4" is tried next.
			name = "N" + getContext().nextCounter("N");
		} while (linkNames.containsKey(getContext().getThreadPageCache().getValue()) &&
			linkNames.get(getContext().getThreadPageCache().getValue()).containsKey(name));

		return name;
	}

	// Collects the elements of the current page by type and records, for each named element,
	// the page number in anchorIndexMap and the page index in anchorValueMap.
	private void mapAnchors(int pageNumber, int pageIndex)
	{
		// Every type key of the active page is collected into elementsByType, each element once.
		for (Integer typeKey : getContext().getThreadElementCache().getValue().getResources().getElementsByKey().keySet())
		{
			int type = typeKey;
			List<XpsElement> list = elementsByType.get(type);
			if (list == null)
			{
				elementsByType.put(type, list = new LinkedList<>());
			}

			for (XpsElement element : (List<XpsElement>)(List)getContext().getThreadElementCache().getValue().getResources().getElementsByKey().get(type))
			{
				if (!list.contains(element))
				{
					list.add(element);
				}

				// Only elements of type 4 are recorded as anchors.
				if (type != 4)
				{
					continue;
				}

				String linkName = lookupLinkName(element.name);

				// The mapped name is preferred, so anchors are keyed the same way as in
				// lookupLinkName.
				String mapLinkName = (linkName != null) ? linkName : element.name;

				FixedDocumentPart entry = getContext().getThreadPageCache().getValue();
				Map<String, Integer> indexMap = anchorIndexMap.get(entry);
				if (indexMap == null)
				{
					anchorIndexMap.put(entry, indexMap = new HashMap<>());
				}

				// The first page holding an anchor wins; later pages do not overwrite it.
				if (!indexMap.containsKey(mapLinkName))
				{
					indexMap.put(mapLinkName, pageNumber);
				}

				Map<String, Integer> valueMap;
				if ((valueMap = anchorValueMap.get(entry)) == null)
				{
					anchorValueMap.put(entry, valueMap = new HashMap<>());
				}

				if (!valueMap.containsKey(mapLinkName))
				{
					valueMap.put(mapLinkName, pageIndex);
				}
			}
		}
	}

	private void addPageBounds(int pageNumber, PdfRectangle bounds)
	{
		// Only the first call per page stores its rectangle.
		if (!pageBoundsMap.containsKey(pageNumber))
		{
			pageBoundsMap.put(pageNumber, new ArrayList<>(Arrays.asList(new PdfRectangle[] { bounds })));
		}
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public Map<Integer, List<PdfRectangle>> getPageBounds()
	{
		return pageBoundsMap;
	}

	private IPrintTicketItem getDocumentTicketItem(String key)
	{
		// Reads the page ticket of the current document and page; both indices are 1-based once
		// beginDocument and visitPage have advanced them. Results are not cached.
		PrintTicket ticket = document.getPageTicket(documentIndex, pageIndexInDocument);

		if (ticket == null)
		{
			return null;
		}

		return ProductTicketHelper.findItem(ticket, key);
	}

	private Feature getDocumentFeature(String featureName)
	{
		// Returns the feature only when it has at least one option.
		Feature feature = CastHelper.tryCast(getDocumentTicketItem(featureName), Feature.class);

		if (feature != null && ProductTicketHelper.getOptionCount(feature) != 0)
		{
			return feature;
		}
		return null;
	}

	// Returns the print ticket item specified by key from the ticket of the current document.
	private IPrintTicketItem getPageTicketItem(String key)
	{
		// Cached per key and document; items not found are not cached.
		Map<Integer, IPrintTicketItem> items = pageTicketItemCache.get(key);
		boolean pageItemsExists = (items != null);

		IPrintTicketItem item;

		if (pageItemsExists && (item = items.get(documentIndex)) != null)
		{
			return item;
		}

		PrintTicket ticket = document.getDocumentTicket(documentIndex);

		if (ticket == null)
		{
			return null;
		}

		if ((item = ProductTicketHelper.findItem(ticket, key)) == null)
		{
			return null;
		}

		if (!pageItemsExists)
		{
			items = new HashMap<>();
			pageTicketItemCache.put(key, items);
		}

		items.put(documentIndex, item);
		return item;
	}

	private Feature getPageFeature(String featureName)
	{
		// Returns the feature only when it has at least one option.
		Feature feature = CastHelper.tryCast(getPageTicketItem(featureName), Feature.class);

		if (feature != null && ProductTicketHelper.getOptionCount(feature) != 0)
		{
			return feature;
		}
		return null;
	}

	// Returns the print ticket item specified by key from the job ticket.
	private IPrintTicketItem getJobTicketItem(String key)
	{
		IPrintTicketItem item;
		// A cached item is returned without reading the ticket.
		if ((item = ticketItemCache.get(key)) != null)
		{
			return item;
		}

		PrintTicket ticket = document.getJobTicket();

		if (ticket == null)
		{
			return null;
		}

		if ((item = ProductTicketHelper.findItem(ticket, key)) == null)
		{
			return null;
		}

		ticketItemCache.put(key, item);
		return ProductTicketHelper.findItem(ticket, key);
	}

	private Feature getJobFeature(String featureName)
	{
		// Returns the feature only when it has at least one option.
		Feature feature = CastHelper.tryCast(getJobTicketItem(featureName), Feature.class);

		if (feature != null && ProductTicketHelper.getOptionCount(feature) != 0)
		{
			return feature;
		}
		return null;
	}

	// Returns the media size of the current page, oriented like the page.
	// Sizes are looked up in the print tickets; if they are missing, the page size is used.
	private Size getPageMediaSize(XpsPage page)
	{
		// Lookup order: the page ticket, then the document ticket, then the job ticket.
		Feature mediaSize = getDocumentFeature("psk:PageMediaSize");
		if (mediaSize == null)
		{
			mediaSize = getPageFeature("psk:PageMediaSize");
			if (mediaSize == null)
			{
				mediaSize = getJobFeature("psk:PageMediaSize");
			}
		}

		int w = 0;
		int h = 0;

		// The first Option of the feature is used.
		Option mediaSizeOption = mediaSize != null ? findOption(mediaSize) : null;

		if (mediaSizeOption == null || ProductTicketHelper.getPropertyCount(mediaSizeOption) == 0)
		{
			// With no usable option, a size is derived from the page size and matched to an
			// option.
			w = (int)UnitConverter.pointsToMicrons(page.getWidth() * 0.75F);
			h = (int)UnitConverter.pointsToMicrons(page.getHeight() * 0.75F);
			mediaSizeOption = ProductTicketHelper.findMediaSizeOption(new Size(w, h));
		}
		if (mediaSizeOption == PageMediaSize.PageMediaSizeOption.CustomMediaSize)
		{
			// A positive product means page and media are both landscape or both portrait. Page
			// 800 by 600 with w = 100 and h = 200 gives 200 * -100 < 0, so the size is swapped to
			// 200 by 100.
			return (page.getWidth() - page.getHeight()) * (w - h) > 0.0F ? new Size(w, h) : new Size(h, w);
		}

		// Width and height are read from the option's scored properties; 0 means missing or not an
		// integer.
		int width = readMediaSizeProperty(mediaSizeOption, "psk:MediaSizeWidth");
		int height = readMediaSizeProperty(mediaSizeOption, "psk:MediaSizeHeight");

		if (width != 0 && height != 0)
		{
			return (page.getWidth() - page.getHeight()) * (width - height) > 0.0F ? new Size(width, height)
				: new Size(height, width);
		}

		// An option without usable dimensions falls back to the predefined size of the same name,
		// or to ISO A4 when there is none.
		PageMediaSize.PageMediaSizeOption namedOption = ProductTicketHelper.getMediaSizeOption(mediaSizeOption.getName());
		if (namedOption == null)
		{
			namedOption = PageMediaSize.PageMediaSizeOption.ISOA4;
		}
		int defaultWidth = readMediaSizeProperty(namedOption, "psk:MediaSizeWidth");
		int defaultHeight = readMediaSizeProperty(namedOption, "psk:MediaSizeHeight");

		return (page.getWidth() - page.getHeight()) * (defaultWidth - defaultHeight) > 0.0F
			? new Size(defaultWidth, defaultHeight) : new Size(defaultHeight, defaultWidth);
	}

	private int readMediaSizeProperty(Option mediaSize, String propertyName)
	{
		// Returns 0 when the property is missing, empty or not an integer.
		ScoredProperty property = CastHelper.tryCast(
			ProductTicketHelper.findScoredProperty(mediaSize, propertyName), ScoredProperty.class);
		if (property == null || ProductTicketHelper.getValueCount(property) == 0)
		{
			return 0;
		}
		Value value = CastHelper.tryCast(ProductTicketHelper.getPropertyItem(property, 0), Value.class);

		if (value != null)
		{
			// A psf:Value.
			if (ProductTicketHelper.getValueType(value) != ProductTicketHelper.INTEGER_TYPE)
			{
				return 0;
			}
			// A direct integer value is parsed from its string.
			return Int32Utils.parse(value.getValueString());
		}

		// It may be a psf:ParameterRef
		ParameterRef parameterRef = CastHelper.tryCast(ProductTicketHelper.getPropertyItem(property, 0), ParameterRef.class);
		if (parameterRef == null)
		{
			return 0;
		}
		// A parameter reference is resolved in the page ticket, then the document ticket, then the
		// job ticket.
		ParameterInit parameterInit = CastHelper.tryCast(getDocumentTicketItem(parameterRef.getName()), ParameterInit.class);
		if (parameterInit == null)
		{
			parameterInit = CastHelper.tryCast(getPageTicketItem(parameterRef.getName()), ParameterInit.class);
			if (parameterInit == null)
			{
				parameterInit = CastHelper.tryCast(getJobTicketItem(parameterRef.getName()), ParameterInit.class);
			}
		}

		if (parameterInit == null)
		{
			return 0;
		}
		if (ProductTicketHelper.getValueType(ProductTicketHelper.getInitValue(parameterInit)) != ProductTicketHelper.INTEGER_TYPE)
		{
			return 0;
		}
		return Int32Utils.parse(ProductTicketHelper.getInitValue(parameterInit).getValueString());
	}

	private Option findOption(Feature mediaSize)
	{
		// Returns the first item that is an Option, or null.
		for (int i = 0; i < ProductTicketHelper.getOptionCount(mediaSize); ++i)
		{
			if (ProductTicketHelper.getFeatureItem(mediaSize, i) instanceof Option)
			{
				return (Option)ProductTicketHelper.getFeatureItem(mediaSize, i);
			}
		}

		return null;
	}

	private void resolveCanvasOpacityMask(XpsCanvas canvas, PdfRectangle widthSize, AbstractBrush[] mask)
	{
		// A solid mask is converted directly; any other mask is rasterised within the given
		// bounds.
		mask[0] = toSolidBrush(canvas.getOpacityMask());

		if (canvas.getOpacityMask() != null && mask[0] == null)
		{
			mask[0] = rasterizeBrush(brushResolver.resolve(canvas.getOpacityMask(), widthSize),
				canvas.getOpacityMask().getOpacity(), widthSize);
		}
	}

	private void resolveGlyphsBrushes(XpsGlyphs glyphs, PdfRectangle widthSize, AbstractBrush[] fill, AbstractBrush[] stroke)
	{
		fill[0] = toSolidBrush(glyphs.getFill());
		// The stroke array receives the glyphs' opacity mask, not an outline brush.
		stroke[0] = toSolidBrush(glyphs.getOpacityMask());

		// Set fill brush
		if (glyphs.getFill() != null && fill[0] == null)
		{
			fill[0] = rasterizeBrush(brushResolver.resolve(glyphs.getFill(), widthSize),
				glyphs.getFill().getOpacity(), widthSize);
		}

		// Set opacity mask brush (may be null)
		if (glyphs.getOpacityMask() != null && stroke[0] == null)
		{
			stroke[0] = rasterizeBrush(brushResolver.resolve(glyphs.getOpacityMask(), widthSize),
				glyphs.getOpacityMask().getOpacity(), widthSize);
		}
	}

	private void resolvePathBrushes(XpsPath path, AbstractBrush[] fill, AbstractBrush[] stroke, AbstractBrush[] mask)
	{
		fill[0] = toSolidBrush(path.getFill());
		stroke[0] = toSolidBrush(path.getStroke());
		mask[0] = toSolidBrush(path.getOpacityMask());

		// An empty rectangle marks bounds as not yet computed, so the bounds are computed at most
		// once for the brushes that need them.
		PdfRectangle rect = PdfRectangle.EMPTY.copy();

		// Set fill brush
		if (path.getFill() != null && fill[0] == null)
		{
			rect = computePathBounds(path);
			fill[0] = rasterizeBrush(brushResolver.resolve(path.getFill(), rect), path.getFill().getOpacity(), rect);
		}

		// Set stroke brush (may be null)
		if (path.getStroke() != null && stroke[0] == null)
		{
			if (PdfRectangle.isEqual(rect, PdfRectangle.EMPTY))
			{
				rect = computePathBounds(path);
			}
			stroke[0] = rasterizeBrush(brushResolver.resolve(path.getStroke(), rect),
				path.getStroke().getOpacity(), rect);
		}

		if (path.getOpacityMask() != null && mask[0] == null)
		{
			if (PdfRectangle.isEqual(rect, PdfRectangle.EMPTY))
			{
				rect = computePathBounds(path);
			}
			mask[0] = rasterizeBrush(brushResolver.resolve(path.getOpacityMask(), rect),
				path.getOpacityMask().getOpacity(), rect);
		}
	}

	private PdfRectangle computePathBounds(XpsPath path)
	{
		// Uses a separate geometry converter built with the same dashed flag as the path.
		PathGeometryConverter collector = new PathGeometryConverter(false,
			path.getStrokeDashArray() != null && path.getStrokeDashArray().length > 0);

		try
		{
			path.getData().accept(collector);
			// Bounds come from the stroke path when there is one, otherwise from the fill path,
			// widened by a pen of the stroke thickness, or 0 when there is no stroke brush.
			PathBuilder pathBuilder = collector.getStrokePath() == null ? collector.getFillPath() : collector.getStrokePath();

			DrawingPen strokeLineCap = new DrawingPen(Colors.BLACK,
				path.getStroke() == null ? 0.0F : path.getStrokeThickness());

			return pathBuilder.getBounds(collector.getTransform(), strokeLineCap);
		}
		finally
		{
			if (collector != null)
			{
				// The collector is disposed even when measuring fails.
				collector.dispose();
			}
		}
	}

	private SolidBrush toSolidBrush(XpsBrush brush)
	{
		if (!(brush instanceof XpsSolidColorBrush))
		{
			return null;
		}

		Color solidColor = ((XpsSolidColorBrush)brush).getColor().toColor();

		// Alpha is the colour's alpha times the accumulated opacity times the brush opacity,
		// truncated. Alpha 255 with opacities 0.5 and 0.8 gives 102.
		return new SolidBrush(
			Color2.fromArgb(
				(int)(solidColor.getAlpha() * opacityStack.peek() * brush.getOpacity()),
				solidColor.getRed(), solidColor.getGreen(), solidColor.getBlue()));
	}

	private AbstractBrush rasterizeBrush(DrawingBrush brush, float opacity, PdfRectangle rect)
	{
		// Texture brushes become image brushes directly, keeping their transform and wrap mode.
		if (brush instanceof TextureBrush)
		{
			return createImageBrush((TextureBrush)brush, opacityStack.peek() * opacity);
		}

		// Other brushes are painted into a bitmap of the rectangle's size; sizes are truncated to
		// whole pixels.
		RasterImage mask = new RasterImage((int)rect.getWidth(), (int)rect.getHeight());
		mask.setResolution(96.0F, 96.0F);

		TextShaper gs = TextShaper.fromImage(mask);
		ImageBrush result;
		try
		{
			ByteStream imageData = new ByteStream();
			try
			{
				gs.setSmoothingMode(2);

				// The translation moves the rectangle's corner to the bitmap origin, and the image
				// transform moves it back into place.
				gs.setTransform(new TransformMatrix(1.0F, 0.0F, 0.0F, 1.0F, -rect.getX(), -rect.getY()));
				gs.fillRectangle(brush, rect);
				ImageBrush image = new ImageBrush(mask);
				image.setImageFormat(ImageFormat.getPng());
				image.setTransform(new AffineMatrix(1.0F, 0.0F, 0.0F, 1.0F, rect.getX(), rect.getY()));
				// The image opacity combines the accumulated opacity with the brush opacity.
				image.setOpacity(opacityStack.peek() * opacity);
				result = image;
			}
			finally
			{
				if (imageData != null)
				{
					imageData.dispose();
				}
			}
		}
		finally
		{
			if (gs != null)
			{
				gs.dispose();
			}
		}
		return result;
	}

	private ImageBrush createImageBrush(TextureBrush image, float opacity)
	{
		ImageBrush imageBrush = new ImageBrush(image.getImage());
		imageBrush.setImageFormat(ImageFormat.getPng());
		imageBrush.setTransform(image.getTransform());
		imageBrush.setWrapMode(image.getWrapMode());
		imageBrush.setOpacity(opacity);

		return imageBrush;
	}

	private static float[] convertDashArray(float[] xpsDashes, XpsDashCap dashCap)
	{
		if (xpsDashes == null)
		{
			return null;
		}

		final float MIN_DASH_SIZE = 0.0001F;

		// For non-flat caps each dash is lengthened by 0.9999 and each gap shortened by the same
		// amount, down to at least 0.0001. [2, 1] becomes [2.9999, 0.0001] with round caps and
		// stays [2, 1] with flat caps.
		float delta = (dashCap == XpsDashCap.Flat) ? 0.0F : 0.9999F;
		List<Float> dashes = new ArrayList<>();

		// Values are read in dash and gap pairs; a trailing odd value is ignored.
		for (int i = 0; i + 1 < xpsDashes.length; i += 2)
		{
			// A pair with a zero dash or zero gap is dropped.
			if (FloatHelper.almostEqual(xpsDashes[i], 0.0F) ||
				FloatHelper.almostEqual(xpsDashes[i + 1], 0.0F))
			{
				continue;
			}

			dashes.add(Float.valueOf(xpsDashes[i] + delta));
			dashes.add(Float.valueOf(Math.max(xpsDashes[i + 1] - delta, MIN_DASH_SIZE)));
		}

		// Null when no pair remains, which visitPath turns into a solid line.
		if (dashes.size() == 0)
		{
			return null;
		}

		float[] result = new float[dashes.size()];

		for (int i = 0; i < dashes.size(); i++)
		{
			result[i] = dashes.get(i);
		}
		return result;
	}

	// Combines the color channels of image with the alpha channel of alpha into a new image.
	private static RasterImage mergeAlphaMasks(RasterImage image, RasterImage alpha)
	{
		com.aspose.page.internal.geometry2.IntRect rect = new com.aspose.page.internal.geometry2.IntRect(0, 0, image.getWidth(), image.getHeight());

		// Both images must have the same size; all three buffers are indexed with the result's
		// stride.
		BitmapData alphaLock = alpha.lockPixels(rect.copy(), 1, 2498570);
		BitmapData imageLock = image.lockPixels(rect.copy(), 1, 2498570);

		byte[] alphaImageData = new byte[alphaLock.getStride() * image.getHeight()];
		byte[] imageData = new byte[imageLock.getStride() * image.getHeight()];

		Marshal.copyFromPointer(alphaLock.getScan0(), alphaImageData, 0, alphaImageData.length);
		Marshal.copyFromPointer(imageLock.getScan0(), imageData, 0, imageData.length);

		RasterImage result = new RasterImage(image.getWidth(), image.getHeight(), 2498570);

		BitmapData resultLock = result.lockPixels(rect.copy(), 2, 2498570);

		byte[] dataStructure = new byte[resultLock.getStride() * image.getHeight()];

		for (int y = 0; y < image.getHeight(); y++)
		{
			int offset = y * resultLock.getStride();
			for (int x = 0; x < image.getWidth(); x++)
			{
				// Four bytes per pixel: the first three come from the image, the fourth from the
				// alpha image.
				dataStructure[offset + 4 * x] = imageData[offset + 4 * x];
				dataStructure[offset + 4 * x + 1] = imageData[offset + 4 * x + 1];
				dataStructure[offset + 4 * x + 2] = imageData[offset + 4 * x + 2];
				dataStructure[offset + 4 * x + 3] = alphaImageData[offset + 4 * x + 3];
			}
		}

		alpha.unlockBits(alphaLock);
		image.unlockBits(imageLock);
		// The merged bytes are copied into the result before it is unlocked.
		Marshal.copyToPointer(dataStructure, 0, resultLock.getScan0(), dataStructure.length);

		result.unlockBits(resultLock);
		return result;
	}

	// Renders the path on a bitmap and uses the opacity mask as the alpha channel of the bitmap.
	private PageImage renderGeometryMask(PathElement2 path, AbstractBrush opacityMask)
	{
		PathCollector groupRenderer = new PathCollector();
		// The path is collected once to measure its bounds.
		path.accept(groupRenderer);

		PdfRectangle p = groupRenderer.getPath().getBounds().copy();
		float sx = 2.0833333F;
		float sy = 2.0833333F;
		// Bitmap size is the bounds times the factor, rounded up; a width of 10 gives
		// ceil(20.833333) = 21 pixels.
		int width = (int)Math.ceil(p.getWidth() * sx);
		int height = (int)Math.ceil(p.getHeight() * sy);

		RasterImage bitmap = new RasterImage(width, height, 2498570);
		PageImage result;
		try
		{
			bitmap.setResolution(200.0F, 200.0F);
			RasterImage mask = new RasterImage(width, height, 2498570);
			try
			{
				mask.setResolution(200.0F, 200.0F);


				TextShaper gs = TextShaper.fromImage(bitmap);
				try
				{
					// The path is drawn with the bounds' corner moved to the origin.
					gs.setTransform(new TransformMatrix(0.75F, 0.0F, 0.0F, 0.75F,
						-p.getX() * 0.75F, -p.getY() * 0.75F));
					RenderingFacade.renderPage(path, gs);
				}
				finally
				{
					if (gs != null)
					{
						gs.dispose();
					}
				}

				TextShaper maskGraphics = TextShaper.fromImage(mask);
				try
				{
					// The mask bitmap is the path's shape filled with the opacity mask brush.
					maskGraphics.scaleTransform(sx, sy);
					maskGraphics.translateTransform(-p.getX(), -p.getY());
					maskGraphics.fillPath(com.aspose.page.internal.font3.BrushConverter.toBrush(opacityMask), groupRenderer.getPath().toShape());
				}
				finally
				{
					if (maskGraphics != null)
					{
						maskGraphics.dispose();
					}
				}

				// Colours come from the rendered path and alpha from the mask; the merged bitmap
				// is stored as PNG bytes in an image placed at the bounds.
				RasterImage merged = mergeAlphaMasks(bitmap, mask);
				try
				{
					ByteStream imageData = new ByteStream();
					try
					{
						merged.save(imageData, ImageFormat.getPng());
						result = new PageImage(p.getLocation().copy(), p.getSize().copy(), imageData.toArray());
					}
					finally
					{
						if (imageData != null)
						{
							imageData.dispose();
						}
					}
				}
				finally
				{
					if (merged != null)
					{
						merged.dispose();
					}
				}
			}
			finally
			{
				if (mask != null)
				{
					mask.dispose();
				}
			}
		}
		finally
		{
			// Each bitmap and graphics object is disposed even when a later step fails.
			if (bitmap != null)
			{
				bitmap.dispose();
			}
		}
		return result;
	}

	// Renders the group on a bitmap and uses the group filled with the opacity mask
	// as the alpha channel of the bitmap.
	private PageImage renderGroupMask(ElementGroup2 group, AbstractBrush opacityMask)
	{
		// Bounds are measured on the group including its transforms.
		PdfRectangle p = boundsCalculator.measure((Element2)group);
		float sx = 2.0833333F;
		float sy = 2.0833333F;
		int width = (int)Math.ceil(p.getWidth() * sx);
		int height = (int)Math.ceil(p.getHeight() * sy);

		RasterImage bitmap = new RasterImage(width, height, 2498570);
		PageImage result;
		try
		{
			bitmap.setResolution(200.0F, 200.0F);
			RasterImage mask = new RasterImage(width, height, 2498570);
			try
			{
				mask.setResolution(200.0F, 200.0F);


				TextShaper gs = TextShaper.fromImage(bitmap);
				try
				{
					gs.setTransform(new TransformMatrix(0.75F, 0.0F, 0.0F, 0.75F,
						-p.getX() * 0.75F, -p.getY() * 0.75F));
					// The group is drawn with the bounds' corner moved to the origin.
					RenderingFacade.renderPage(group, gs);
				}
				finally
				{
					if (gs != null)
					{
						gs.dispose();
					}
				}

				TextShaper maskGraphics = TextShaper.fromImage(mask);
				try
				{
					maskGraphics.setTransform(new TransformMatrix(0.75F, 0.0F, 0.0F, 0.75F,
						-p.getX() * 0.75F, -p.getY() * 0.75F));
					// The mask is the same group with every brush replaced by the opacity mask,
					// drawn with the same transform, so shapes line up pixel by pixel.
					RenderingFacade.renderPage(cloneWithBrush(group, opacityMask), maskGraphics);
				}
				finally
				{
					if (maskGraphics != null)
					{
						maskGraphics.dispose();
					}
				}

				// Colours come from the rendered group and alpha from the mask bitmap.
				RasterImage merged = mergeAlphaMasks(bitmap, mask);
				try
				{
					ByteStream imageData = new ByteStream();
					try
					{
						merged.save(imageData, ImageFormat.getPng());
						result = new PageImage(p.getLocation(), p.getSize(), imageData.toArray());
					}
					finally
					{
						if (imageData != null)
						{
							imageData.dispose();
						}
					}
				}
				finally
				{
					if (merged != null)
					{
						merged.dispose();
					}
				}
			}
			finally
			{
				if (mask != null)
				{
					mask.dispose();
				}
			}
		}
		finally
		{
			if (bitmap != null)
			{
				bitmap.dispose();
			}
		}
		return result;
	}

	// Copies the group, replacing the brushes of its elements with the given brush.
	private ElementGroup2 cloneWithBrush(ElementGroup2 group, AbstractBrush opacityBrush)
	{
		// The copy takes the group's transform, clip and hyperlink.
		ElementGroup2 alphaMask = new ElementGroup2();

		alphaMask.setTransform(group.getTransform());
		alphaMask.setClip(group.getClip());
		alphaMask.setHyperlink(group.getHyperlink());

		cloneWithBrushInto(alphaMask, group, opacityBrush);

		return alphaMask;
	}

	private void cloneWithBrushInto(ElementGroup2 target, ElementGroup2 source, AbstractBrush opacityBrush)
	{
		// Text fields and paths are copied with their brushes replaced, nested groups are rebuilt
		// recursively, and children of any other type are left out.
		for (int i = 0; i < source.getChildCount(); i++)
		{
			TextField field = CastHelper.tryCast(source.getChild(i), TextField.class);
			if (field != null)
			{
				TextField transparentField = field.copy();
				// Only fields that have an anchor brush get the new brush.
				if (transparentField.getAnchor() != null)
				{
					transparentField.setAnchor(opacityBrush);
				}
				target.addChild(transparentField);
				continue;
			}

			PathElement2 path = CastHelper.tryCast(source.getChild(i), PathElement2.class);
			if (path != null)
			{
				PathElement2 copy = path.copy();
				copy.setClip(path.getClip());
				// A brush and a pen brush are replaced only when present, so unfilled or unstroked
				// paths stay that way.
				if (copy.getBrush() != null)
				{
					copy.setBrush(opacityBrush);
				}
				if (copy.getPen() != null)
				{
					copy.getPen().setBrush(opacityBrush);
				}

				target.addChild((Element2)copy);
				continue;
			}

			ElementGroup2 group = CastHelper.tryCast(source.getChild(i), ElementGroup2.class);
			if (group != null)
			{
				ElementGroup2 transparentGroup = new ElementGroup2();

				transparentGroup.setTransform(group.getTransform());
				transparentGroup.setClip(group.getClip());
				transparentGroup.setHyperlink(group.getHyperlink());
				target.addChild((Element2)transparentGroup);
				cloneWithBrushInto(transparentGroup, group, opacityBrush);
			}
		}
	}

	/**
	 * Clips are built in fill-only mode, so index 0 holds the clip and no stroke path is built.
	 */
	private PathElement2[] buildClipPath(XpsPathGeometry geometry)
	{
		return resolvePaths(geometry, true);
	}

	private PathElement2[] resolvePaths(XpsPathGeometry geometry, boolean fill)
	{
		return resolvePaths(geometry, fill, false);
	}

	private PathElement2[] resolvePaths(XpsPathGeometry geometry, boolean fill, boolean dashed)
	{
		// A null or empty geometry yields two nulls; otherwise a fresh builder is used, since its
		// path state accumulates.
		if (geometry != null && geometry.size() != 0)
		{
			return new XpsPageConverter(fill, dashed).buildPathGeometry(geometry);
		}
		return new PathElement2[] { null, null };
	}

	// Begins a new fill figure
	private Subpath startFillFigure(Point2D start)
	{
		// The fill rule is applied only when the fill path is created.
		if (fillPath == null)
		{
			fillPath = new PathElement2();
			fillPath.setFillRule(fillRule);
		}
		Subpath subpath = new Subpath();
		fillPath.addChild((Element2)subpath);
		fillPoint = new PointF((float)start.getX(), (float)start.getY());
		return subpath;
	}

	// Begins a new stroke subpath
	private Subpath startStroke(PointF startPoint)
	{
		// The stroke path is created on first use.
		if (strokePath == null)
		{
			strokePath = new PathElement2();
		}

		Subpath subpath = new Subpath();
		strokePath.addChild((Element2)subpath);
		strokePoint = new PointF(startPoint.getX(), startPoint.getY());
		return subpath;
	}

	private static void removeDuplicatePoints(List<PointF> points)
	{
		// Removes consecutive duplicates only: [A, A, B, A] becomes [A, B, A]. The list must not
		// be empty; callers always add at least one point.
		PointF current = points.get(0);
		int i = 1;
		while (i < points.size())
		{
			if (PointF.isEqual(current, points.get(i)))
			{
				points.remove(i);
				continue;
			}
			current = points.get(i++);
		}
	}

	// Returns false after adding the curve as a line segment when all its points coincide
	// (rounded to two decimals); returns true otherwise.
	private static boolean isDegenerateCurve(PointF start, PointF control1, PointF control2,
		PointF end, Subpath subpath)
	{
		// Coordinates are compared after rounding to two decimals, so 1.004 and 1.001 both count
		// as 1.0.
		if (MathUtil.round((double)start.getX(), 2) == MathUtil.round((double)control1.getX(), 2) &&
			MathUtil.round((double)start.getY(), 2) == MathUtil.round((double)control1.getY(), 2) &&
			MathUtil.round((double)control1.getX(), 2) == MathUtil.round((double)control2.getX(), 2) &&
			MathUtil.round((double)control1.getY(), 2) == MathUtil.round((double)control2.getY(), 2) &&
			MathUtil.round((double)control2.getX(), 2) == MathUtil.round((double)end.getX(), 2) &&
			MathUtil.round((double)control2.getY(), 2) == MathUtil.round((double)end.getY(), 2))
		{
			// Add degenerate curve as line segment
			subpath.addLine(start, end);
			return false;
		}
		return true;
	}

	// Cubic control point coordinate derived from a quadratic control point.
	private static float cubicControl(float endpoint, float control)
	{
		// Degree elevation of a quadratic curve: endpoint 0 and control 3 give 2.
		return (endpoint + 2.0F * control) / 3.0F;
	}

	/// <summary>
	/// Adds an elliptical arc as line or cubic Bezier segments.
	/// </summary>
	private static void addArc(PointF start, PointF end, SizeF size, float angle, boolean largeArc, boolean sweepDirection, Subpath subpath)
	{
		int[] curveSegmentsRef = { 0 };
		List<PointF> bezier = computeArcPoints(start.getX(), start.getY(), size.getWidth(), size.getHeight(),
			angle, largeArc, sweepDirection, end.getX(), end.getY(), curveSegmentsRef);
		int curveSegments = curveSegmentsRef[0];
		// -1 means the endpoints coincide, giving a zero-length line at the start.
		if (curveSegments == -1)
		{
			// Zero-length arc
			subpath.appendLine(start.copy(), start.copy());
			return;
		}
		// 0 means a radius is too small or zero, giving a straight line to the end.
		if (curveSegments == 0)
		{
			// Insufficient radii
			subpath.appendLine(start.copy(), end.copy());
			return;
		}
		// Points come in triples; the first curve starts at the given start and each later one at
		// the previous curve's end.
		for (int j = 0; j < bezier.size(); j += 3)
		{
			subpath.appendCurves(new PointF[] { j == 0 ? start : bezier.get(j - 1).copy(),
				bezier.get(j).copy(), bezier.get(j + 1).copy(), bezier.get(j + 2).copy() });
		}
	}

	// Computes the Bezier points of an elliptical arc. tangentVecCount receives -1 for a zero-length arc,
	// 0 for insufficient radii, otherwise the number of cubic segments.
	private static List<PointF> computeArcPoints(float pt0X, float pt0Y, float wR,
		float hR, float angle, boolean largeArc, boolean sweepDirection, float pt1X, float pt1Y, int[] tangentVecCount)
	{
		// Becomes 1 when the radii were scaled up, in which case the centre is the chord midpoint.
		int outsideRadius = 0;
		tangentVecCount[0] = -1; // Assume zero length
		float halfDx = (pt1X - pt0X) / 2.0F;
		float halfDy = (pt1Y - pt0Y) / 2.0F;
		float halfDistSq = halfDx * halfDx + halfDy * halfDy;
		// A half chord shorter than about 1e-6 counts as zero length.
		if (halfDistSq < 1e-12F)
		{
			return null;
		}
		float[] radiusX = { wR };
		float[] radiusY = { hR };
		// Each radius must exceed the half chord times 1e-6; a negative radius that passes is set
		// to 0, which leads to the straight-line result below.
		boolean radiiTooSmall = !(isRadiusSignificant(halfDistSq, 1e-12F, radiusX) && isRadiusSignificant(halfDistSq, 1e-12F, radiusY));
		float rx = radiusX[0];
		float ry = radiusY[0];
		if (radiiTooSmall)
		{
			tangentVecCount[0] = 0;
			return null;
		}
		if (rx != 0.0F && ry != 0.0F)
		{
			// The half chord is rotated by minus the ellipse angle, in radians, and divided by the
			// radii, mapping the ellipse to a unit circle.
			float theta = -angle * 0.017453292F;
			float cos = (float)Math.cos(theta);
			float sin = (float)Math.sin(theta);
			float x0 = halfDx * cos - halfDy * sin;
			float y0 = halfDx * sin + halfDy * cos;
			float ux = x0 / rx;
			float uy = y0 / ry;
			float residu = ux * ux + uy * uy;
			float yc;
			float xc;
			// A value above 1 means the radii cannot reach both endpoints, so they are scaled up
			// until the endpoints lie opposite on the ellipse.
			if (residu > 1.0F)
			{
				float scale = (float)Math.sqrt(residu);
				rx *= scale;
				ry *= scale;
				yc = 0.0F;
				xc = 0.0F;
				outsideRadius = 1;
				ux /= scale;
				uy /= scale;
			}
			else
			{
				// Otherwise the centre lies off the chord midpoint on the side chosen by comparing
				// the large-arc and sweep flags. Endpoints (0, 0) and (10, 0) with radii 5 give u
				// = (1, 0), a value of 1 and gamma 0, so the centre is the midpoint (5, 0).
				float gamma = (float)Math.sqrt((1.0F - residu) / residu);
				if (largeArc != sweepDirection)
				{
					xc = -gamma * uy;
					yc = gamma * ux;
				}
				else
				{
					xc = gamma * uy;
					yc = -gamma * ux;
				}
			}
			PointF start = new PointF(-ux - xc, -uy - yc);
			PointF end = new PointF(ux - xc, uy - yc);
			// Maps the unit circle back to the rotated ellipse at the chord midpoint; the
			// translation then moves it to the centre.
			AffineMatrix matrix = new AffineMatrix(cos * rx, -sin * rx, sin * ry,
				cos * ry, (pt1X + pt0X) / 2.0F, (pt1Y + pt0Y) / 2.0F);
			if (outsideRadius == 0)
			{
				matrix.translate(matrix.getM11() * xc + matrix.getM21() * yc, matrix.getM12() * xc + matrix.getM22() * yc, 1);
			}
			float[] cosStep = { 0.0F };
			float[] sinStep = { 0.0F };
			computeArcAngles(start.copy(), end.copy(), largeArc, sweepDirection, cosStep, sinStep, tangentVecCount);
			float cosBeta = cosStep[0];
			float sinBeta = sinStep[0];
			// With distance 1 this is (4/3) tan(beta/4) for a step of angle beta; a quarter turn
			// gives about 0.5523.
			float k = bezierHandleLength(cosBeta, 1.0F);
			// Handles point the other way for the counter-clockwise direction.
			if (!sweepDirection)
			{
				k = -k;
			}
			float fDX1 = -k * start.getY();
			float fDY1 = k * start.getX();
			List<PointF> arcPoints = new LinkedList<>();
			// Each step rotates the start vector by the step angle and emits two control points
			// and an end point, all mapped through the matrix.
			for (int i = 1; i < tangentVecCount[0]; i++)
			{
				PointF endPt = new PointF(start.getX() * cosBeta - start.getY() * sinBeta,
					start.getX() * sinBeta + start.getY() * cosBeta);
				float fDX2 = -k * endPt.getY();
				float fDY2 = k * endPt.getX();
				arcPoints.add(matrix.transformPoint(new PointF(start.getX() + fDX1, start.getY() + fDY1)).copy());
				arcPoints.add(matrix.transformPoint(new PointF(endPt.getX() - fDX2, endPt.getY() - fDY2)).copy());
				arcPoints.add(matrix.transformPoint(endPt.copy()).copy());
				endPt.copyTo(start);
				fDX1 = fDX2;
				fDY1 = fDY2;
			}
			// The last curve ends exactly at the given end point rather than at the rotated
			// vector.
			float fDX2 = -k * end.getY();
			float fDY2 = k * end.getX();
			arcPoints.add(matrix.transformPoint(new PointF(start.getX() + fDX1, start.getY() + fDY1)).copy());
			arcPoints.add(matrix.transformPoint(new PointF(end.getX() - fDX2, end.getY() - fDY2)).copy());
			arcPoints.add(new PointF(pt1X, pt1Y)); // End point
			return arcPoints;
		}
		tangentVecCount[0] = 0;
		return null;
	}

	private static boolean isRadiusSignificant(float distanceSquared, float tolerance, float[] radius)
	{
		// Compares the squared radius with the squared half chord times the tolerance.
		boolean significant = radius[0] * radius[0] > distanceSquared * tolerance;
		if (significant && radius[0] < 0.0F)
		{
			radius[0] = 0.0F;
		}
		return significant;
	}

	// Determines the number of segments for the arc between the two vectors and the cosine
	// and sine of the angle step.
	private static void computeArcAngles(PointF vec0, PointF point1, boolean largeArc,
		boolean sweepDirection, float[] cosGamma, float[] alpha, int[] quadCount)
	{
		// Dot and cross products of the two vectors, which have unit length in the circle frame,
		// give cosine and sine of the angle between them.
		cosGamma[0] = vec0.getX() * point1.getX() + vec0.getY() * point1.getY();
		alpha[0] = vec0.getX() * point1.getY() - vec0.getY() * point1.getX();

		// An angle up to a right angle uses 1 curve for the small arc and 4 for the large one; an
		// obtuse angle uses 2 or 3.
		if (cosGamma[0] >= 0.0F)
		{
			if (!largeArc)
			{
				quadCount[0] = 1;
				return;
			}
			quadCount[0] = 4;
		}
		else
		{
			quadCount[0] = largeArc ? 3 : 2;
		}

		// The angle is made positive for the clockwise flag and negative otherwise, then split
		// evenly. For (-1, 0) to (1, 0), the small arc and the clockwise flag, atan2 gives pi,
		// split into 2 steps of pi/2, so cosine 0 and sine 1.
		float gamma = (float)Math.atan2(alpha[0], cosGamma[0]);

		if (sweepDirection)
		{
			if (gamma < 0.0F)
			{
				gamma += 6.2831855F;
			}
		}
		else if (gamma > 0.0F)
		{
			gamma -= 6.2831855F;
		}

		float step = gamma / quadCount[0];
		cosGamma[0] = (float)Math.cos(step);
		alpha[0] = (float)Math.sin(step);
	}

	// Length of the Bezier control handle for an arc segment with the given angle cosine and radius.
	private static float bezierHandleLength(float squaredSecant, float distFromOrigin)
	{
		// Derives the cosine and sine of half the step from the step cosine: for cosine 0, half of
		// (1 + 0) is 0.5, both distances are about 0.7071 and the result is 4 * 0.2929 / 0.7071 /
		// 3, about 0.5523.
		float squaredOrigin = distFromOrigin * distFromOrigin;
		float xf = 0.0F;

		float tiltedCircleDist = (squaredOrigin + squaredSecant) / 2.0F;

		if (tiltedCircleDist < 0.0F)
		{
			return xf;
		}

		float squaredDist = squaredOrigin - tiltedCircleDist;
		if (squaredDist <= 0.0F)
		{
			return xf;
		}

		float dist = (float)Math.sqrt(squaredDist);
		float distFromCenter = (float)Math.sqrt(tiltedCircleDist);

		// Returns 0 when the handle would be negligible against the chord distance.
		if (4.0F * (distFromOrigin - distFromCenter) / 3.0F <= dist * TOLERANCE)
		{
			xf = 0.0F;
		}
		else
		{
			xf = 4.0F * (distFromOrigin - distFromCenter) / dist / 3.0F;
		}
		return xf;
	}

	private PageLink resolveHyperlink(Element2 el, XpsHyperlinkTarget defaultTarget)
	{
		// The element's own target wins; otherwise the innermost enclosing canvas target is used.
		XpsHyperlinkTarget target = defaultTarget == null && hyperlinkStack.size() > 0 ? hyperlinkStack.peek() : defaultTarget;
		if (target == null)
		{
			return null;
		}

		XpsExternalLinkTarget externalTarget = CastHelper.tryCast(target, XpsExternalLinkTarget.class);
		if (externalTarget != null)
		{
			// External links use the element's bounds and the target URI.
			return new PageLink(boundsOf(el), externalTarget.getTargetUri());
		}

		XpsPageLinkTarget pageTarget = CastHelper.tryCast(target, XpsPageLinkTarget.class);
		if (pageTarget != null)
		{
			// Page targets are looked up as absolute page indices; an unselected page has no
			// output number, so no link is made.
			Integer absolutePageIndex = pageNumberMap.get(pageTarget.getTargetPageNumber());
			if (absolutePageIndex == null)
			{
				return null;
			}

			// Fixed mode uses a 10 by 10 rectangle and the output page number as is; otherwise the
			// element bounds and the number minus 1. Target page 5 with page numbers {2, 5} has
			// number 2, giving 1 in the second mode.
			PdfRectangle bounds = options.useFixedLinkBounds() ? new PdfRectangle(0.0F, 0.0F, 10.0F, 10.0F) : boundsOf(el);

			return new PageLink(bounds,
				options.useFixedLinkBounds() ? absolutePageIndex.intValue() : absolutePageIndex.intValue() - 1);
		}

		XpsElementLinkTarget elementTarget = CastHelper.tryCast(target, XpsElementLinkTarget.class);

		if (elementTarget != null && hasAnchorTarget(elementTarget))
		{
			// Element targets need the anchor map of the current part.
			Map<String, Integer> indexMap = anchorIndexMap.get(getContext().getThreadPageCache().getValue());
			if (indexMap == null)
			{
				return null;
			}

			String linkName = elementTarget.getTargetElement() != null
				? elementTarget.getTargetElement().name
				: lookupLinkName(elementTarget.getTargetName());

			if (StringFormatter.isNullOrEmpty(linkName))
			{
				return null;
			}

			// The stored 0-based page index plus 1 is looked up in pageNumberMap to get the output
			// page number.
			Integer anchorPageNumber = pageNumberMap.get(indexMap.get(linkName).intValue() + 1);
			if (anchorPageNumber == null)
			{
				return null;
			}
			return new PageLink(boundsOf(el),
				options.useFixedLinkBounds() ? anchorPageNumber.intValue() : anchorPageNumber.intValue() - 1);
		}
		return null;
	}

	private boolean hasAnchorTarget(XpsElementLinkTarget elt0)
	{
		// An element target counts when it was collected as a type 4 element on any page; a name
		// target counts when it maps to a non-null name.
		if (elt0.getTargetElement() != null)
		{
			return elementsByType.containsKey(4) &&
				elementsByType.get(4).contains(elt0.getTargetElement());
		}
		return lookupLinkName(elt0.getTargetName()) != null;
	}

	// Adds the outline entries that target the current page.
	private void addPageLinks()
	{
		// Outline entries are keyed by target page number and matched against the absolute page
		// index; each becomes a named point at the origin of the current group.
		List<OutlineEntry> list = pageLinkMap.get(absolutePageIndex);
		if (list == null)
		{
			return;
		}
		for (OutlineEntry entry : list)
		{
			pushElement(new NamedPoint(PointF.EMPTY.copy(), entry.getLevel(), entry.getTitle()));
		}
	}

	// Adds the outline entries that target the element with the given name.
	private void addNamedLinks(Element2 el, String name)
	{
		if (StringFormatter.isNullOrEmpty(name))
		{
			return;
		}

		// The mapped name is preferred, matching how indexNamedLinks keys namedLinkMap.
		String linkName = lookupLinkName(name);
		String anchor = linkName != null ? linkName : name;

		List<OutlineEntry> bookmarks = namedLinkMap.get(anchor);
		if (bookmarks == null)
		{
			return;
		}

		for (OutlineEntry bookmark : bookmarks)
		{
			// Each bookmark becomes a named point at the element's bounds location, added to the
			// current top group.
			pushElement(new NamedPoint(boundsOf(el).getLocation(), bookmark.getLevel(), bookmark.getTitle()));
		}
	}

	// Bounds of the element, measured without its own transform for located elements.
	private PdfRectangle boundsOf(Element2 el)
	{
		// Elements other than path elements are measured as they are.
		PathElement pathElement = CastHelper.tryCast(el, PathElement.class);
		if (pathElement == null)
		{
			return boundsCalculator.measure(el);
		}

		AffineMatrix oldMatrix = pathElement.getTransform();
		try
		{
			// The path's own transform is removed while measuring and restored in the finally
			// block, even when measuring throws.
			pathElement.setTransform((AffineMatrix)null);
			return boundsCalculator.measure(el);
		}
		finally
		{
			pathElement.setTransform(oldMatrix);
		}
	}
}
