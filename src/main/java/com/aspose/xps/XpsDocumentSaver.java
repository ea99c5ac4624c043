/*
 * Converts a multi-document XPS package into output pages on a PageCanvas device and passes each
 * finished page into a pipe. run() lets only one run proceed. prepareSave makes a first pass over
 * every page without drawing: it assigns link names, records which page each named element lands
 * on, groups outline entries by target, and adds destinations. The second pass has each page's
 * cached element accept this visitor. visitPage, visitCanvas, visitPath and visitGlyphs draw onto
 * the device, and each is paired with an end method that pops the nested device, opacity and
 * hyperlink stacks it pushed. Page size comes from the print ticket's PageMediaSize feature,
 * looked up on the page, then the document, then the job ticket. Both passes stop once the context
 * reports that the page count has been exceeded.
 */
package com.aspose.xps;

import com.aspose.page.IInteractiveDevice;
import com.aspose.page.PageCanvas;
import com.aspose.page.PageCursor;
import com.aspose.page.PageNavigator;
import com.aspose.page.ProductHelper;
import com.aspose.page.SaveOptions;
import com.aspose.page.font.DrFont;
import com.aspose.page.internal.geometry2.StrokePen;
import com.aspose.page.internal.drawing.PageSize;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.ArgbColor;
import com.aspose.page.internal.drawing.ValueProvider;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.pipeline.IndexRange;
import com.aspose.page.internal.pipeline.ISupplyNode;
import com.aspose.page.internal.pipeline.Pipe;
import com.aspose.page.internal.pipeline.TraceLog;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.font3.TransformConverter;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.ObjectDisposer;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.xps.metadata.Feature;
import com.aspose.xps.metadata.IPrintTicketItem;
import com.aspose.xps.metadata.Option;
import com.aspose.xps.metadata.PageMediaSize;
import com.aspose.xps.metadata.ParameterInit;
import com.aspose.xps.metadata.ParameterRef;
import com.aspose.xps.metadata.PrintTicket;
import com.aspose.xps.metadata.PrintTicketHelper;
import com.aspose.xps.metadata.ScoredProperty;
import com.aspose.xps.metadata.Value;
import com.aspose.xps.rendering.ApsDevice;
import com.aspose.xps.rendering.IXpsTextConversionOptions;
import com.aspose.xps.rendering.RenderingFacade;
import com.aspose.xps.rendering.XpsRenderingOptions;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Acts both as the XPS save visitor and as a supply node that feeds rendered page results into a
 * pipe.
 */
public class XpsDocumentSaver extends XpsSaveVisitor implements ISupplyNode<SizedElement> {

	/**
	 * Counts runs admitted by tryAcquireRun. Once it reaches getMaxThreadCount, later calls to run
	 * log "terminated" and return at once. It is volatile so the unsynchronized first check sees
	 * increments made under stateLock.
	 */
	private volatile int runCount = 0;
	/**
	 * Guards the check-and-increment of runCount.
	 */
	private Object stateLock = new Object();

	/**
	 * Receives each converted page and is asked by run() whether to stop early. run() dereferences
	 * it without a null check, so it must be set through setPipe before run is called.
	 */
	private Pipe<SizedElement> progressListener;

	@Override
	public Pipe<SizedElement> getPipe() {
		return progressListener;
	}

	@Override
	public void setPipe(Pipe<SizedElement> value) {
		progressListener = value;
	}

	@Override
	public int getMaxThreadCount() {
		return 1;
	}

	@Override
	public void registerThread(long id) {
	}

	@Override
	public void run() {
		// Rejected runs return before the try block, so they neither terminate the pipe nor touch
		// the context caches.
		if (!tryAcquireRun()) {
			TraceLog.log("terminated", this);
			return;
		}

		try
		{
			TraceLog.log("started", this);

			// Timestamped progress messages are logged only while the context's resourcesLoaded
			// flag is set.
			if (getContext().resourcesLoaded) {
				TraceLog.log(DateFormatter.currentTimestamp()
						+ " Start saving...", this);
			}

			// The first pass inside prepareSave fills the link-name and target-page maps that
			// drawing reads later, so it must come before the drawing loop.
			prepareSave();

			// The first pass advanced the context's page counter. It is reset so the page limit is
			// counted again from zero for the drawing pass.
			getContext().resetPageNumber();

			// A 1-based page counter that spans all documents. It becomes the IndexRange of each
			// result sent to the pipe.
			int absolutePageIndex = 1;

			// Each element of the device's page list is itself a list, and element 0 holds output
			// for the document being drawn. Before every document after the first, the old head is
			// removed so the next document's list moves to the front.
			List renderResult = ((ApsDevice) device)
					.getPages();

			// The loop also stops when the pipe reports it is finished, so a consumer can end the
			// save early.
			for (int documentIndex = 0; documentIndex < document
					.getDocumentCount()
					&& !progressListener.isFinished(); documentIndex++) {
				// Document and page selection on the document is 1-based, hence the +1 on the
				// 0-based loop indexes.
				document.selectActiveDocument(documentIndex + 1);

				beginDocument();

				if (documentIndex > 0) {
					renderResult.remove(0);
				}

				for (int activePageIndex = 0; activePageIndex < document
						.getPageCount()
						&& !progressListener.isFinished(); activePageIndex++) {
					document.selectActivePage(activePageIndex + 1);
					// Visiting the page's cached element drives visitPage and the other visit and
					// end methods, which draw into the device.
					getContext().getThreadElementCache().getValue().accept(this);
					// Only the first output the device produced for this page is passed on. The
					// list is cleared afterwards so the next page's check sees only that page's
					// output.
					if (((List) renderResult.get(0)).size() > 0)
						((Pipe) progressListener)
								.add(new IndexRange(
												absolutePageIndex),
												((List) renderResult.get(0)).get(
														0),
												StringFormatter
														.format("converted document {0}, page {1}, absolute index {2}",
																new Object[] { documentIndex + 1,
																		activePageIndex + 1,
																		absolutePageIndex }),
												(Object) this);
					((List) renderResult.get(0)).clear();
					if (getContext().resourcesLoaded) {
						TraceLog.log(DateFormatter.currentTimestamp()
								+ " Document " + documentIndex + ", Page "
								+ activePageIndex, this);
					}
					absolutePageIndex++;

					// The context counter drives isPageCountExceeded, which stops both the inner
					// and outer loops.
					getContext().incrementPageNumber();

					if (getContext().isPageCountExceeded()) {
						// Stop rendering.
						break;
					}
				}

				// endDocument also runs when the inner loop broke on the page limit, so every
				// beginDocument is closed before the outer break.
				endDocument();

				if (getContext().isPageCountExceeded()) {
					// Stop rendering.
					break;
				}
			}

			// Not reached after an exception. The device document is then left open, and the
			// exception goes to the pipe.
			finishSave();
		} catch (Exception e) {
			// Failures are reported through the pipe instead of being thrown, because run()
			// returns void.
			progressListener.fail(e);
		} finally {
			// Runs after success or failure: thread caches are dropped, the page counter is reset
			// and the pipe is terminated, so the consumer always sees an end.
			getContext().removeThreadCaches();
			getContext().resetPageNumber();

			if (getContext().resourcesLoaded) {
				TraceLog.log(DateFormatter.currentTimestamp()
						+ " End saving", this);
			}
			progressListener.terminate();
			TraceLog.log("terminated", this);
		}
	}

	/**
	 * Double-checked: a cheap unsynchronized read rejects most extra calls, and the repeated check
	 * under the lock stops two threads from both passing before either increments.
	 */
	private boolean tryAcquireRun() {
		if (runCount >= getMaxThreadCount())
			return false;

		synchronized (stateLock) {
			if (runCount >= getMaxThreadCount())
				return false;

			runCount++;
			return true;
		}
	}

	/**
	 * Turns XPS brushes into device paints. When the options are XpsRenderingOptions, its cache
	 * follows their isCompressImages setting.
	 */
	private final BrushConverter graphicsConverter;
	/**
	 * Parents of the nested devices created by pushDevice. popDevice restores them in reverse
	 * order.
	 */
	private final Stack<PageCanvas> deviceStack = new Stack<PageCanvas>();
	/**
	 * The current drawing target. It is replaced by a child device while a page, a transformed or
	 * clipped canvas, or a glyph run is being drawn.
	 */
	private PageCanvas device;
	/**
	 * Holds the opacity in effect before each page, canvas, path or glyph element, so the matching
	 * end step can restore it.
	 */
	private final Stack<Float> opacityStack = new Stack<Float>();
	/**
	 * Hyperlink targets of enclosing canvases. The top entry is used for an element that has no
	 * target of its own.
	 */
	private Stack<XpsHyperlinkTarget> hyperlinkStack = new Stack<XpsHyperlinkTarget>();
	private final SaveOptions saveOptions;

	/**
	 * The device receives the save options before document.prepareDevice is called with it, so
	 * preparation sees the configured device.
	 */
	public XpsDocumentSaver(XpsDocument document, PageCanvas device,
			SaveOptions saveOptions) {
		super(document);

		this.device = device;

		this.saveOptions = saveOptions;

		this.device.setSaveOptions(this.saveOptions);

		graphicsConverter = new BrushConverter();

		if (saveOptions instanceof XpsRenderingOptions) {
			graphicsConverter
					.setCacheEnabled(((XpsRenderingOptions) saveOptions)
							.isCompressImages());
		}

		document.prepareDevice(this.device, saveOptions);
	}

	/**
	 * Becomes 1 at the first beginDocument. It selects the document ticket and, together with
	 * pageNumber, the page ticket.
	 */
	private int documentIndex = 0;

	// Use for outline positioning.
	private int absolutePageIndex = 0;

	@Override
	void prepareSave() {
		if (device instanceof PageCursor) {
			((PageCursor) device).initPageNumbers();
		}

		// Initialize named targets for the document.
		namedLinkTargets.clear();

		// Each document's link map is copied into a new HashMap, so names added by fixLinkTargets
		// go into these copies rather than into the maps held by the context. The containsKey
		// guard never skips after the clear above, unless keys repeat.
		for (Map.Entry entry : getContext().getDocumentLinkMaps().entrySet()) {
			if (!namedLinkTargets.containsKey(entry.getKey())) {
				Map<String, String> map = new HashMap<String, String>((Map) getContext().getDocumentLinkMaps().get(entry.getKey()));
				((Map) namedLinkTargets).put(entry.getKey(), map);
			}
		}

		linkTargetPages.clear();
		linkTargetIndices.clear();
		pageNumberMap.clear();
		pageOutlines.clear();
		hyperlinkStack.clear();
		elementsByType.clear();

		// The first pass must come after the maps are cleared, because it fills them.
		renderAllPages();

		device.startDocument();
	}

	@Override
	void finishSave() {
		device.endDocument();

		// Fonts cached during this save are released once the device document has ended.
		FontCache.getInstance().reset();
	}

	/**
	 * Counts pages within the current document. beginDocument resets it and visitPage increments
	 * it, so it is 1-based while a page is drawn.
	 */
	private int pageNumber = 0;

	/**
	 * Job-ticket items already found, keyed by name. Names that were not found are not stored, so
	 * they are looked up again on each call.
	 */
	private Map<String, IPrintTicketItem> printTicketItems = new HashMap<String, IPrintTicketItem>();

	/**
	 * Document-ticket items keyed by name and then by document index, consulted by
	 * getDocumentTicketItem before it reads the ticket.
	 */
	private Map<String, Map<Integer, IPrintTicketItem>> pageTicketItems = new HashMap<String, Map<Integer, IPrintTicketItem>>();

	/**
	 * For each document part, maps an element or target name to the link name used for it. A null
	 * value means the name is known but no link name has been assigned yet.
	 */
	private Map<FixedDocumentPart, Map<String, String>> namedLinkTargets = new HashMap<FixedDocumentPart, Map<String, String>>();
	/**
	 * For each document part, maps a link name to the 0-based absolute page index where the named
	 * element first appears. applyHyperlinkTarget uses it as the link destination.
	 */
	private final HashMap<FixedDocumentPart, HashMap<String, Integer>> linkTargetPages = new HashMap<FixedDocumentPart, HashMap<String, Integer>>();
	/**
	 * Like linkTargetPages, but stores the 0-based page index within the document.
	 */
	private final HashMap<FixedDocumentPart, HashMap<String, Integer>> linkTargetIndices = new HashMap<FixedDocumentPart, HashMap<String, Integer>>();
	/**
	 * Maps a 1-based absolute page number to its 1-based number within its document.
	 */
	private final HashMap<Integer, Integer> pageNumberMap = new HashMap<Integer, Integer>();
	/**
	 * Outline entries whose target is a page link, keyed by the target page number. drawOutlines
	 * compares that key with the 1-based absolutePageIndex.
	 */
	private final HashMap<Integer, List<OutlineEntry>> pageOutlines = new HashMap<Integer, List<OutlineEntry>>();
	/**
	 * Outline entries of the current document whose target is an element, keyed by link name. It
	 * is rebuilt for each document.
	 */
	private final HashMap<String, List<OutlineEntry>> outlinesByTarget = new HashMap<String, List<OutlineEntry>>();
	/**
	 * Every element found in the first pass, grouped by resource key. Key 4 holds named elements
	 * for hasElementTarget.
	 */
	private final Map<Integer, List<XpsElement>> elementsByType = new HashMap<Integer, List<XpsElement>>();

	@Override
	void beginDocument() {
		if (device instanceof PageCursor) {
			((PageCursor) device).beginPage();
		}

		documentIndex++;

		resetPageOutlines();

		collectPageLinks();
	}

	private void resetPageOutlines() {
		pageNumber = 0;
		outlinesByTarget.clear();
	}

	/**
	 * Only interactive devices take outlines. The outlines of the active document part are grouped
	 * by the target element's name or by the link name mapped from the target name. Entries that
	 * resolve to a null or empty name are skipped.
	 */
	private void collectPageLinks() {
		if (!(device instanceof IInteractiveDevice))
			return;

		List<OutlineEntry> documentOutlines = getContext().getOutlineEntries()
				.get(getContext().getThreadPageCache().getValue());

		if (documentOutlines == null)
			return;

		for (OutlineEntry entry : documentOutlines) {
			XpsElementLinkTarget target = CastHelper.tryCast(entry.getHyperlinkTarget(), XpsElementLinkTarget.class);
			if (target == null) {
				continue;
			}
			// Relies on names assigned in the first pass. An element target that was unnamed then
			// has a generated name by now.
			String key = target.getTargetElement() != null ? target.getTargetElement().name
					: lookupLinkName(target.getTargetName());

			if (!StringFormatter.isNullOrEmpty(key)) {
				List<OutlineEntry> list = outlinesByTarget.get(key);

				if (list == null) {
					outlinesByTarget.put(key, list = new ArrayList<OutlineEntry>());
				}
				list.add(entry);
			}
		}
	}

	@Override
	void endDocument() {
		if (device instanceof PageCursor) {
			((PageCursor) device).finishPage();
		}
	}

	/**
	 * The first pass: for every page it fixes link names, records where targets lie and adds
	 * destinations, without drawing. It stops on the same page limit as run(), so both passes
	 * cover the same pages.
	 */
	private void renderAllPages() {
		int absolutePageIndex = 1;

		getContext().resetPageNumber();

		for (int documentIndex = 0; documentIndex < document.getDocumentCount(); documentIndex++) {
			document.selectActiveDocument(documentIndex + 1);
			collectPageLinkTargets();

			for (int activePageIndex = 0; activePageIndex < document
					.getPageCount(); activePageIndex++) {
				document.selectActivePage(activePageIndex + 1);
				// Passes the 0-based page index within the document and the 0-based absolute
				// index.
				renderPage(activePageIndex, absolutePageIndex - 1);

				absolutePageIndex++;

				getContext().incrementPageNumber();

				if (getContext().isPageCountExceeded()) {
					// Stop rendering.
					break;
				}
			}

			if (getContext().isPageCountExceeded()) {
				// Stop rendering.
				break;
			}
		}

		// After the first pass, the context string cache is cleared, and ObjectDisposer waits for
		// finalizers, collects, and waits again before drawing begins.
		getContext().clearStringCache();
		ObjectDisposer.waitForPendingFinalizers();
		ObjectDisposer.collect();
		ObjectDisposer.waitForPendingFinalizers();
	}

	/**
	 * For interactive devices, gathers outline entries that point to pages into pageOutlines.
	 * Because of the contains check, an entry seen twice is stored once.
	 */
	void collectPageLinkTargets() {
		if (!(device instanceof IInteractiveDevice))
			return;

		List<OutlineEntry> documentOutlines;
		if ((documentOutlines = getContext().getOutlineEntries().get(
				getContext().getThreadPageCache().getValue())) == null)
			return;

		for (OutlineEntry entry : documentOutlines) {
			if (!(entry.getHyperlinkTarget() instanceof XpsPageLinkTarget)) {
				continue;
			}

			int pageNumber = ((XpsPageLinkTarget) entry.getHyperlinkTarget())
					.getTargetPageNumber();
			List<OutlineEntry> list = pageOutlines.get(pageNumber);
			if (list == null) {
				pageOutlines.put(pageNumber, list = new ArrayList<OutlineEntry>());
			}

			if (!list.contains(entry))
				list.add(entry);
		}
	}

	void renderPage(int page, int absolutePageIndex) {
		// Names are fixed before recordLinkTargets runs, so recorded keys use the final link
		// names. Hyperlink elements (key 2) are handled before named elements (key 4).
		fixLinkTargets(2);
		fixLinkTargets(4);
		recordLinkTargets(absolutePageIndex, page);

		if (device instanceof ApsDevice) {
			// A small destination rectangle at the page origin is added when the context has a
			// link to this 1-based page, or when the page holds named elements.
			if (getContext().hasPageLink(absolutePageIndex + 1))
				((ApsDevice) device).addDestination(absolutePageIndex + 1,
						new PdfRectangle(0.0f, 0.0f, 10.0f, 10.0f));

			if (getContext().getThreadElementCache().getValue()
					.getResources().getElementsByKey().containsKey(4)) {
				((ApsDevice) device).addDestination(absolutePageIndex + 1,
						new PdfRectangle(0.0f, 0.0f, 10.0f, 10.0f));
			}
		}

		// Increase all page numbers by 1 because they are 0-based.
		pageNumberMap.put(absolutePageIndex + 1, page + 1);
	}

	// Group 2 holds hyperlink elements, group 4 named elements; both get link names.
	private void fixLinkTargets(int elementKey) {
		// Does nothing when the page has no elements under this key.
		if (!getContext().getThreadElementCache().getValue()
				.getResources().getElementsByKey().containsKey(elementKey)) {
			return;
		}

		for (XpsElement element : (List<XpsElement>) (List) getContext().getThreadElementCache().getValue().getResources().getElementsByKey().get(elementKey)) {
			switch (elementKey) {
			case 2:
				// Hyperlinks whose target is not an element link need no name.
				XpsElementLinkTarget hyperlinkTarget = CastHelper.tryCast(((XpsHyperlinkElement) element)
						.getHyperlinkTarget(), XpsElementLinkTarget.class);
				if (hyperlinkTarget == null) {
					continue;
				}

				// A target given only by a name the document's map already knows gets a generated
				// link name if none is set yet. The target element itself is left unchanged.
				if (hyperlinkTarget.getTargetElement() == null
						&& namedLinkTargets.containsKey(getContext().getThreadPageCache().getValue())
						&& namedLinkTargets.get(
								getContext().getThreadPageCache().getValue()).containsKey(
								hyperlinkTarget.getTargetName())) {

					if (namedLinkTargets
							.get(getContext().getThreadPageCache().getValue()).get(
									hyperlinkTarget.getTargetName()) == null) {
						namedLinkTargets.get(
								getContext().getThreadPageCache().getValue()).put(
								hyperlinkTarget.getTargetName(),
								generateUniqueLinkName());
					}
					continue;
				}

				// A target that holds an element without a name gives that element a generated
				// name, so the link and the element share it.
				if (hyperlinkTarget.getTargetElement() != null
						&& StringFormatter
								.isNullOrEmpty(hyperlinkTarget
										.getTargetElement().name)) {
					hyperlinkTarget.getTargetElement().name = generateUniqueLinkName();
				}
				break;
			case 4:
				// A named element already listed in the document's map gets a link name if its
				// entry is still null. Its own name is kept.
				if (!StringFormatter.isNullOrEmpty(element.name)
						&& namedLinkTargets.containsKey(getContext().getThreadPageCache().getValue())
						&& namedLinkTargets.get(
								getContext().getThreadPageCache().getValue()).containsKey(
								element.name)) {
					if (namedLinkTargets.get(
							getContext().getThreadPageCache().getValue()).get(element.name) == null) {
						namedLinkTargets.get(
								getContext().getThreadPageCache().getValue()).put(element.name,
								generateUniqueLinkName());
					}
					continue;
				}

				// An unnamed element gets a generated name, so it can later be found by name.
				if (StringFormatter.isNullOrEmpty(element.name)) {
					element.name = generateUniqueLinkName();
				}
				break;
			}
		}

	}

	/**
	 * Builds "N" followed by the next value of the context's "N" counter and repeats until the
	 * candidate is not a key of the current document's map. For example, if "N5" is already a key,
	 * "N6" is tried next.
	 */
	private String generateUniqueLinkName() {
		String result;

		do {
			result = "N" + getContext().nextCounter("N");
		} while (namedLinkTargets.containsKey(getContext().getThreadPageCache().getValue())
				&& namedLinkTargets.get(
						getContext().getThreadPageCache().getValue())
						.containsKey(result));

		return result;
	}

	/**
	 * Adds every element of the page to elementsByType without duplicates. For named elements (key
	 * 4), it also records the first page the resolved name appears on. Example: a name mapped to
	 * "N3" first seen at absolute index 7, page 2, gives linkTargetPages "N3"=7 and
	 * linkTargetIndices "N3"=2.
	 */
	private void recordLinkTargets(int index, int page) {
		for (int key : getContext().getThreadElementCache().getValue().getResources().getElementsByKey().keySet()) {
			List<XpsElement> list = elementsByType.get(key);
			if (list == null) {
				elementsByType.put(key, list = new ArrayList<XpsElement>());
			}

			for (XpsElement element : (List<XpsElement>) (List) getContext().getThreadElementCache().getValue()
					.getResources().getElementsByKey().get(key)) {
				if (!list.contains(element))
					list.add(element);

				if (key != 4)
					continue;

				// Falls back to the element's own name when the map has no entry for it, or when
				// the entry is null.
				String pathName = lookupLinkName(element.name);

				if (pathName == null) {
					pathName = element.name;
				}

				FixedDocumentPart currentDocument = getContext().getThreadPageCache().getValue();

				HashMap<String, Integer> targetPages = linkTargetPages
						.get(currentDocument);
				if (targetPages == null) {
					linkTargetPages.put(currentDocument,
							targetPages = new HashMap<String, Integer>());
				}

				// The first page wins: later occurrences of the same name keep the earlier index.
				if (!targetPages.containsKey(pathName)) {
					targetPages.put(pathName, index);
				}

				HashMap<String, Integer> targets;
				if ((targets = linkTargetIndices.get(currentDocument)) == null) {
					linkTargetIndices.put(currentDocument,
							targets = new HashMap<String, Integer>());
				}

				if (!targets.containsKey(pathName)) {
					targets.put(pathName, page);
				}
			}
		}
	}

	/**
	 * Returns null when the active document part has no map, when the name is absent, or when its
	 * entry is null.
	 */
	private String lookupLinkName(String name) {
		if (!namedLinkTargets.containsKey(getContext().getThreadPageCache().getValue()))
			return null;
		return namedLinkTargets.get(
				getContext().getThreadPageCache().getValue())
				.containsKey(name) ? namedLinkTargets.get(
				getContext().getThreadPageCache().getValue()).get(name)
				: null;
	}

	/**
	 * Later changes to state such as opacity or transform then apply to the child created from the
	 * current device. popDevice discards the child and returns to the saved parent.
	 */
	private void pushDevice() {
		deviceStack.push(device);
		device = device.create();
	}

	private void popDevice() {
		// The child is disposed before its parent is restored, and each pop must match an earlier
		// push.
		device.dispose();
		device = deviceStack.pop();
	}

	@Override
	boolean visitPage(XpsPage page) {
		PageNavigator pagedDevice = null;
		if ((pagedDevice = CastHelper.tryCast(device, PageNavigator.class)) == null)
			return false;
		// When the context does not allow this save with these options, the document adds title
		// glyphs before drawing.
		if (!getContext().isSaveAllowed(saveOptions))
			document.addTitleGlyphs();

		// Both counters are advanced before drawOutlines reads absolutePageIndex and before ticket
		// lookups read pageNumber.
		absolutePageIndex++;
		pageNumber++;

		float width = page.getWidth();
		float height = page.getHeight();

		// Media size is given in microns.
		PageSize size = getPageMediaSize(page);
		double k = Math.min(size.getWidth() * 72.0 / 25400.0 / width, size
				.getHeight()
				* 72.0 / 25400.0 / height);

		float pageWidth = (float) (page.getWidth() * k);
		float pageHeight = (float) (page.getHeight() * k);

		if (!pagedDevice.openPage(pageWidth, pageHeight))
			return false;
		// The scale is applied to the page device before the child device is created, so all
		// content is drawn at the fitted size.
		device.scale(k, k);

		drawOutlines();
		drawNamedOutlines(page.name);

		opacityStack.push(device.getOpacity());

		// The opacity pushed here and the child device are undone by endPage.
		pushDevice();
		return true;
	}

	private IPrintTicketItem getPageTicketItem(String name) {
		PrintTicket ticket;

		// Page tickets are selected by documentIndex and pageNumber, both 1-based during drawing.
		if ((ticket = document.getPageTicket(documentIndex, pageNumber)) == null)
			return null;

		return PrintTicketHelper.getTicketItem(ticket, name);
	}

	private Feature getPageFeature(String name) {
		Feature feature;

		// Only a feature that has at least one option counts. An empty feature is treated as
		// absent.
		return ((feature = CastHelper.tryCast(getPageTicketItem(name), Feature.class)) != null)
				&& (PrintTicketHelper.getOptionCount(feature) != 0) ? feature
				: null;
	}

	private IPrintTicketItem getDocumentTicketItem(String name) {
		Map<Integer, IPrintTicketItem> map;
		IPrintTicketItem item;
		PrintTicket ticket;
		boolean contains = false;
		// Returns an item already held in pageTicketItems for this name and document index.
		// Otherwise it reads the item from the document ticket.
		if ((contains = ((map = pageTicketItems.get(name)) != null))
				&& ((item = map.get(documentIndex)) != null))
			return item;

		if ((ticket = document.getDocumentTicket(documentIndex)) == null)
			return null;

		if ((item = PrintTicketHelper.getTicketItem(ticket, name)) == null)
			return null;

		if (!contains)
			map = new HashMap<Integer, IPrintTicketItem>();
		map.put(documentIndex, item);

		return item;
	}

	private Feature getDocumentFeature(String name) {
		Feature feature = CastHelper.tryCast(getDocumentTicketItem(name), Feature.class);
		return ((feature != null) && (PrintTicketHelper.getOptionCount(feature) != 0)) ? feature
				: null;
	}

	private IPrintTicketItem getGlobalTicketItem(String name) {
		IPrintTicketItem item;
		// A cached item is returned directly. On a miss, the job ticket is read, and a found item
		// is stored by name.
		if ((item = printTicketItems.get(name)) != null)
			return item;

		PrintTicket ticket;
		if ((ticket = document.getJobTicket()) == null)
			return null;

		if ((item = PrintTicketHelper.getTicketItem(ticket, name)) == null)
			return null;

		printTicketItems.put(name, item);

		return PrintTicketHelper.getTicketItem(ticket, name);
	}

	private Feature getGlobalFeature(String name) {
		Feature feature;
		return ((feature = CastHelper.tryCast(getGlobalTicketItem(name), Feature.class)) != null)
				&& (PrintTicketHelper.getOptionCount(feature) != 0) ? feature
				: null;
	}

	private PageSize getPageMediaSize(XpsPage page) {
		Feature feature;
		// The page ticket has priority, then the document ticket, then the job ticket.
		if ((feature = getPageFeature("psk:PageMediaSize")) == null
				&& (feature = getDocumentFeature("psk:PageMediaSize")) == null)
			feature = getGlobalFeature("psk:PageMediaSize");

		Option option = feature != null ? getFirstOption(feature) : null;
		int optionWidth = 0;
		int optionHeight = 0;

		// With no usable option, a size in microns is built from 0.75 times the page dimensions
		// (points), rounded; a width of 816 (612 points) becomes 215900.
		if (((option == null) || (PrintTicketHelper.getOptionCount(option) == 0))) {
			int width = (int) MathUtil.round(UnitConverter.pointsToMicrons(0.75f * page.getWidth()));
			int height = (int) MathUtil.round(UnitConverter.pointsToMicrons(0.75f * page.getHeight()));

			option = PrintTicketHelper.createOptionForSize(new PageSize(width, height));
			optionWidth = width;
			optionHeight = height;
		}

		// For the custom size option, the sizes computed above are oriented to match the page.
		// Sizes keep their order when page and media are both portrait or both landscape.
		// Otherwise width and height swap, and a square page, giving a product of 0, also swaps.
		if (option == PageMediaSize.PageMediaSizeOption.CustomMediaSize) {
			return (page.getWidth() - page.getHeight())
					* (optionWidth - optionHeight) > 0 ? new PageSize(
					optionWidth, optionHeight) : new PageSize(optionHeight,
					optionWidth);
		}

		// Both sizes come from the option's scored properties and are 0 when missing or not
		// integers.
		optionWidth = getMediaSizeValue(option, "psk:MediaSizeWidth");
		optionHeight = getMediaSizeValue(option, "psk:MediaSizeHeight");

		// If either size is missing, a standard size matched by the feature's name is used, or ISO
		// A4 when no standard size matches.
		if ((optionWidth == 0) || (optionHeight == 0)) {
			PageMediaSize.PageMediaSizeOption pageMediaSizeOption = PrintTicketHelper.findMediaSizeOption(feature
					.getName());

			if (pageMediaSizeOption == null) {
				pageMediaSizeOption = PageMediaSize.PageMediaSizeOption.ISOA4;
			}

			optionWidth = getMediaSizeValue(pageMediaSizeOption,
					"psk:MediaSizeWidth");
			optionHeight = getMediaSizeValue(pageMediaSizeOption,
					"psk:MediaSizeHeight");
		}

		// Orientation example: an 816 by 1056 portrait page with media of 297000 by 210000 gives
		// (-240) * 87000 < 0, so the result is 210000 by 297000.
		return (page.getWidth() - page.getHeight())
				* (optionWidth - optionHeight) > 0 ? new PageSize(optionWidth,
				optionHeight) : new PageSize(optionHeight, optionWidth);
	}

	/**
	 * Reads a scored property as an integer. Returns 0 when the property is missing, has no
	 * values, or its first value is not an integer. A parameter reference is resolved through a
	 * ParameterInit looked up in the page ticket, then the document ticket, then the global
	 * ticket.
	 */
	private int getMediaSizeValue(Option option, String name) {
		ScoredProperty property = CastHelper.tryCast(
				PrintTicketHelper.getScoredProperty(option, name),
				ScoredProperty.class);

		if ((property == null)
				|| (PrintTicketHelper.countValues(property) == 0)) {
			return 0;
		}

		Value value;
		ParameterRef ref;
		ParameterInit init = null;

		// A literal value must be of integer kind. Any other kind yields 0 instead of a parse.
		if ((value = CastHelper.tryCast(
				PrintTicketHelper.getValueAt(property, 0), Value.class)) != null) {
			if (PrintTicketHelper.getValueKind(value) != PrintTicketHelper.VALUE_KIND_INTEGER)
				return 0;

			return Int32Utils.parse(value
					.getValueString());
		}

		if ((ref = CastHelper.tryCast(PrintTicketHelper.getValueAt(property, 0),
				ParameterRef.class)) == null) {
			return 0;
		}

		// A parameter reference is resolved like a feature: first the page ticket, then the
		// document ticket, then the job ticket.
		if (((init = CastHelper.tryCast(getPageTicketItem(ref.getName()),
				ParameterInit.class)) == null)
				&& ((init = CastHelper.tryCast(
						getDocumentTicketItem(ref.getName()),
						ParameterInit.class)) == null)) {
			init = CastHelper.tryCast(getGlobalTicketItem(ref.getName()),
					ParameterInit.class);
		}

		if (init == null)
			return 0;

		if (PrintTicketHelper.getValueKind(PrintTicketHelper.getValue(init)) != PrintTicketHelper.VALUE_KIND_INTEGER) {
			return 0;
		}

		return Int32Utils.parse(PrintTicketHelper.getValue(
				init).getValueString());
	}

	/**
	 * Returns the first entry that is an Option, skipping other entry kinds, or null when there is
	 * none.
	 */
	private Option getFirstOption(Feature feature) {
		for (int i = 0; i < PrintTicketHelper.getOptionCount(feature); i++) {
			if (PrintTicketHelper.getFeatureOption(feature, i) instanceof Option) {
				return (Option) PrintTicketHelper.getFeatureOption(feature, i);
			}
		}

		return null;
	}

	@Override
	void endPage(XpsPage page) {
		if (!(device instanceof PageNavigator)) {
			return;
		}

		((PageNavigator) device).closePage();

		popDevice();

		device.setOpacity(opacityStack.pop());
	}

	@Override
	void visitCanvas(XpsCanvas canvas) {

		if (canvas.getRenderTransform() != null)
			device.setTransform(BrushConverter.toAffineTransform(canvas
					.getRenderTransform()));

		if (canvas.getClip() != null) {
			PathGeometryConverter geometryConverter = new PathGeometryConverter();
			try {
				canvas.getClip().accept(geometryConverter);
				device.setClip(geometryConverter.getFillPath().toShape());
			} finally {
				geometryConverter.dispose();
			}
		}

		// Buffer opacity in the stack.
		opacityStack.push(device.getOpacity());

		// A nested device is only needed when a transform or a clip is set.
		if (canvas.getRenderTransform() != null || canvas.getClip() != null) {
			pushDevice();
		}

		// Opacities multiply: a parent of 0.5 and a canvas of 0.8 give 0.4.
		device.setOpacity(opacityStack.peek() * canvas.getOpacity());

		if (canvas.getHyperlinkTarget() != null) {
			// Pushed only when present, and endCanvas uses the same test when popping.
			hyperlinkStack.push(canvas.getHyperlinkTarget());
		}

	}

	@Override
	void endCanvas(XpsCanvas canvas) {
		if (canvas.getHyperlinkTarget() != null) {
			hyperlinkStack.pop();
		}

		applyHyperlinkTarget(canvas.getHyperlinkTarget());

		drawNamedOutlines(canvas.name);

		// Pops only under the same condition that pushed in visitCanvas, so the device and opacity
		// stacks stay balanced.
		if (canvas.getRenderTransform() != null || canvas.getClip() != null) {
			popDevice();
		}

		device.setOpacity(opacityStack.pop());
	}

	@Override
	boolean visitPath(final XpsPath path) {
		if (path.getData() == null) {
			return false;
		}

		PathBuilder clip = null;

		// The clip is flattened with its own transform applied. It is passed only to drawObject
		// and not set on the device.
		if (path.getClip() != null) {
			PathGeometryConverter clipConverter = new PathGeometryConverter();
			try {
				path.getClip().accept(clipConverter);
				if (clipConverter.getTransform() != null
						&& !clipConverter.getTransform().isIdentity()) {
					clipConverter.getFillPath().transform(
							clipConverter.getTransform());
				}
				clip = clipConverter.getFillPath().getPath();
			} finally {
				if (clipConverter != null) {
					clipConverter.dispose();
				}
			}
		}

		// The second argument is true when the path has a non-empty dash array.
		PathGeometryConverter geometryConverter = new PathGeometryConverter(
				false, path.getStrokeDashArray() != null
						&& path.getStrokeDashArray().length > 0);
		try {
			path.getData().accept(geometryConverter);
			// The geometry's transform is applied to the fill path and, if present, the stroke
			// path, so bounds and drawing use the final coordinates.
			if (geometryConverter.getTransform() != null
					&& !geometryConverter.getTransform().isIdentity()) {
				geometryConverter.getFillPath().transform(
						geometryConverter.getTransform());

				if (geometryConverter.getStrokePath() != null)
					geometryConverter.getStrokePath().transform(
							geometryConverter.getTransform());
			}

			// Pushed here and popped in endPath.
			opacityStack.push(device.getOpacity());
			device.setOpacity(opacityStack.peek().floatValue()
					* path.getOpacity());

			StrokePen strokeStyle = new StrokePen(new ValueProvider(
					ArgbColor.DEFAULT));

			if (path.getStroke() != null) {
				strokeStyle.setStartCap(XpsGeometryParser.parseLineCap(path.getStrokeStartLineCap().toString()));
				strokeStyle.setEndCap(XpsGeometryParser.parseLineCap(path.getStrokeEndLineCap().toString()));
				strokeStyle.setDashCap(XpsGeometryParser.parseLineCapAlt(path.getStrokeDashCap().toString()));
				// Square dash caps add 0.5 to the dash offset.
				strokeStyle.setDashOffset(path.getStrokeDashOffset()
						+ ((path.getStrokeDashCap() == XpsDashCap.Square) ? 0.5f
								: 0.0f));
				strokeStyle.setLineJoin(XpsGeometryParser.parseLineJoin(path.getStrokeLineJoin().toString()));
				strokeStyle.setMiterLimit(path.getStrokeMiterLimit());

				float[] filteredDash = filterDashArray(
						path.getStrokeDashArray(), path.getStrokeDashCap());
				// When no usable dash pairs remain, the dash count, offset and cap are cleared, so
				// the stroke is drawn solid.
				if (filteredDash != null) {
					strokeStyle.setDashPattern(filteredDash);
				} else {
					strokeStyle.setDashArrayCount(0);
					strokeStyle.setDashOffset(0.0f);
					strokeStyle.setDashCap(0);
				}
			}

			// The stroke path is used when the converter produced one, and the fill path
			// otherwise. It is used for the bounds and for stroking.
			PathBuilder path2 = geometryConverter.getStrokePath() == null ? geometryConverter
					.getFillPath() : geometryConverter.getStrokePath();

			// With no stroke the pen width is 0, so the bounds cover only the geometry.
			strokeStyle.setWidth(
					path.getStroke() == null ? 0.0f : path.getStrokeThickness());

			// The same bounding box maps the opacity mask, the fill and the stroke brushes.
			PdfRectangle boundingBox = path2.getBounds(geometryConverter
					.getTransform(), strokeStyle);

			device.setOpacityMask(path.getOpacityMask() == null ? null
					: graphicsConverter.createPaint(path.getOpacityMask(),
							boundingBox));

			if (path.getFill() != null) {

				// Draw path with fill
				device.setPaint(graphicsConverter.createPaint(path.getFill(),
						boundingBox));
				device.fill(geometryConverter.getFillPath().toShape());

				// After the fill is drawn, drawObject receives the path's render transform as a
				// matrix, or null, together with the clip.
				RenderingFacade.drawObject(device, path.getRenderTransform() == null ? null
						: TransformConverter.toMatrix(path.getRenderTransform().getMatrix()), clip);
			}

			// A stroke brush with zero thickness draws nothing.
			if (path.getStroke() != null
					&& path.getStrokeThickness() > 0.0f) {

				// Draw path with stroke
				device.setStroke(strokeStyle);
				device.setPaint(graphicsConverter.createPaint(path.getStroke(),
						boundingBox));
				device.draw(path2.toShape());
				RenderingFacade.drawObject(device, path.getRenderTransform() == null ? null
						: TransformConverter.toMatrix(path.getRenderTransform().getMatrix()), clip);
			}

			// Link and outlines are applied after drawing, so they refer to the element just
			// drawn.
			applyHyperlinkTarget(path.getHyperlinkTarget());

			drawNamedOutlines(path.name);

		} finally {
			if (geometryConverter != null) {
				geometryConverter.dispose();
			}
		}
		return true;
	}

	@Override
	void endPath(XpsPath path) {
		device.setOpacity(opacityStack.pop());
	}

	/**
	 * Empties every stack and every nested map and list, then the outer maps.
	 */
	void clearState() {
		deviceStack.clear();
		opacityStack.clear();
		hyperlinkStack.clear();

		for (Map<String, String> v : namedLinkTargets.values()) {
			v.clear();
		}
		namedLinkTargets.clear();

		for (HashMap<String, Integer> v : linkTargetPages.values()) {
			v.clear();
		}
		linkTargetPages.clear();

		for (HashMap<String, Integer> v : linkTargetIndices.values()) {
			v.clear();
		}
		linkTargetIndices.clear();

		pageNumberMap.clear();

		for (List<OutlineEntry> v : pageOutlines.values()) {
			v.clear();
		}
		pageOutlines.clear();

		for (List<OutlineEntry> v : outlinesByTarget.values()) {
			v.clear();
		}
		outlinesByTarget.clear();

		for (List<XpsElement> v : elementsByType.values()) {
			v.clear();
		}
		elementsByType.clear();
	}

	@Override
	void visitGlyphs(XpsGlyphs glyphs) {
		PathBuilder clip = null;

		if (glyphs.getClip() != null) {
			PathGeometryConverter geometryConverter = new PathGeometryConverter();
			try {
				glyphs.getClip().accept(geometryConverter);
				if (geometryConverter.getTransform() != null
						&& !geometryConverter.getTransform().isIdentity()) {
					geometryConverter.getFillPath().transform(
							geometryConverter.getTransform());
				}
				clip = geometryConverter.getFillPath().getPath();
			} finally {
				if (geometryConverter != null) {
					geometryConverter.dispose();
				}
			}
		}

		// An odd bidi level means right-to-left: level 1 is RTL and level 2 is LTR.
		boolean isRtl = (glyphs.getBidiLevel() % 2) == 1;
		String text = glyphs.getUnicodeString();
		// A leading "{}" escape is removed: "{}{abc" becomes "{abc", and "{}" alone becomes empty.
		if (text.startsWith("{}")) {
			text = text.length() == 2 ? "" : text.substring(2);
		}
		text = XpsGeometryParser.unescapeXml(text);

		// The style value is 1 for bold, 2 for italic, 3 for both, and 0 when there is no
		// simulation.
		int faceStyle = 0;
		switch (glyphs.getStyleSimulations()) {
		case ItalicSimulation:
			faceStyle = 2;
			break;
		case BoldSimulation:
			faceStyle = 1;
			break;
		case BoldItalicSimulation:
			faceStyle = 3;
			break;
		}

		// Sideways text with a right-to-left level is rejected before any drawing state changes.
		if (glyphs.isSideways() && isRtl) {
			throw new IllegalArgumentException(
					"Invalid Glyphs element attributes. IsSideways = \"true\", BidiLevel = \"1\"");
		}

		DrFont font = new DrFont(glyphs.getFontRenderingEmSize(), faceStyle,
				glyphs.getFont().getTTFont());

		device.setFont(new FontWrapper(font));

		// Keep text when the save options ask to preserve it.
		boolean keepTextFlag = false;
		if (saveOptions instanceof IXpsTextConversionOptions) {
			keepTextFlag = ((IXpsTextConversionOptions) saveOptions)
					.preserveText();
		}
		// Runs keep text when the options ask to preserve it or when the product option is set.
		GlyphRunBuilder runBuilder = new GlyphRunBuilder(text, glyphs
				.getGlyphIndices(), new PointF(glyphs.getOriginX(), glyphs
				.getOriginY()), font, glyphs.isSideways(), isRtl,
				ProductHelper.isOptionSet(saveOptions), keepTextFlag);

		runBuilder.layoutGlyphs();

		List<GlyphRunBuilder2> runs = runBuilder.getRuns();

		// Returning here, before any push, leaves the opacity and device stacks unchanged.
		if (runs.size() == 0) {
			return;
		}

		if (!glyphs.isSideways()) {
			// Buffer opacity in the stack.
			opacityStack.push(device.getOpacity());
			pushDevice();

			device.setOpacity(opacityStack.peek().floatValue()
					* glyphs.getOpacity());

			for (int i = 0; i < runs.size(); i++) {
				TransformMatrix matrix = null;

				if (glyphs.getRenderTransform() != null)
					matrix = TransformConverter.toMatrix(glyphs.getRenderTransform().getMatrix());

				GlyphRunBuilder2 run = runs.get(i);
				// The paint area starts at the origin, with the run's ascent above the baseline
				// and ascent plus descent as its height.
				PdfRectangle area = new PdfRectangle(
						glyphs.getOriginX(),
						glyphs.getOriginY() - run.getFont().getAscentPoints(),
						run.getWidth(),
						run.getFont().getAscentPoints()
								+ run.getFont().getDescentPoints());
				device.setPaint(graphicsConverter.createPaint(
						glyphs.getFill(), area));

				// The glyph-run flag passed on is false when text is kept or the product option is
				// set, and true otherwise.
				RenderingFacade.drawStringExFlag(device, run.getText() != null ? run
						.getText()
						: StringFormatter.DEFAULT_TEXT, run.getCursor().getX(), run
						.getCursor().getY(), run.getWidth(), run
						.createGlyphRun((keepTextFlag || ProductHelper.isOptionSet(saveOptions)) ? false : true), isRtl);

				RenderingFacade.drawObject(device, matrix, clip);
			}

			popDevice();

			device.setOpacity(
					opacityStack.pop().floatValue());

			applyHyperlinkTarget(glyphs.getHyperlinkTarget());

			drawNamedOutlines(glyphs.name);

		} else {
			// The render transform, translated to the glyph origin, is set on the current device
			// before the child device is created.
			TransformMatrix matrix = glyphs.getRenderTransform() == null ? new TransformMatrix()
					: TransformConverter.toMatrix(glyphs.getRenderTransform().getMatrix());

			matrix.translate(glyphs.getOriginX(), glyphs.getOriginY());
			device.setTransform(BrushConverter.fromMatrix(matrix));

			if (clip != null)
			// Clip in this case should be moved to the proper coordinates as
			// coordinates system for the
			// graphics is translated to (originX, originY)
			{
				// Because drawing is now relative to the origin, the clip is shifted by the
				// negative origin so it stays in place.
				clip.transform(new TransformMatrix(1.0f, 0.0f, 0.0f, 1.0f,
						-glyphs.getOriginX(), -glyphs.getOriginY()));
			}

			if (clip != null)
				device.setClip(clip.toShape());

			// Buffer opacity in the stack.
			opacityStack.push(device.getOpacity());
			pushDevice();

			device.setOpacity(opacityStack.peek().floatValue()
					* glyphs.getOpacity());

			for (int i = 0; i < runs.size(); i++) {
				GlyphRunBuilder2 run = runs.get(i);

				// The matrix (0, -1, 1, 0) rotates each run a quarter turn, then moves it to its
				// cursor position. Runs are drawn at 0,0 and placed by this matrix.
				TransformMatrix runTransform = new TransformMatrix(0.0f, -1.0f, 1.0f, 0.0f,
						run.getCursor().getX(), run.getCursor().getY());
				// In the sideways branch the area's top is the font's em size above the origin,
				// instead of the ascent.
				PdfRectangle area = new PdfRectangle(
						glyphs.getOriginX(),
						glyphs.getOriginY()
								- glyphs.getFontRenderingEmSize(),
						run.getWidth(), run.getFont().getAscentPoints()
								+ run.getFont().getDescentPoints());
				device.setPaint(graphicsConverter.createPaint(
						glyphs.getFill(), area));

				RenderingFacade.drawStringEx(device, run.getText() != null ? run
						.getText()
						: StringFormatter.DEFAULT_TEXT, 0.0f, 0.0f, run.getWidth(), run
						.toGlyphRun());

				RenderingFacade.drawObject(device, runTransform, null);
			}

			popDevice();

			device.setOpacity(
					opacityStack.pop().floatValue());

			applyHyperlinkTarget(glyphs.getHyperlinkTarget());

			drawNamedOutlines(glyphs.name);
		}
	}

	@Override
	void endGlyphs(XpsGlyphs glyphs) {

	}

	@Override
	<T extends XpsObject> boolean visitCollection(XpsKeyedValue<T> collection) {
		return false;
	}

	@Override
	<T extends XpsObject> void endCollection(XpsKeyedValue<T> collection) {
	}

	/**
	 * An element target counts only if the first pass recorded it among the named elements (key
	 * 4). A name target counts only if it maps to a non-null link name.
	 */
	private boolean hasElementTarget(XpsElementLinkTarget target) {
		if (target.getTargetElement() != null) {
			return (elementsByType.containsKey(4) && elementsByType
					.get(4).contains(
							target.getTargetElement()));
		}

		return lookupLinkName(target.getTargetName()) != null;
	}

	private void applyHyperlinkTarget(XpsHyperlinkTarget hyperlinkTarget) {
		// Without its own target, an element uses the innermost enclosing canvas's target.
		if ((hyperlinkTarget == null) && (hyperlinkStack.size() > 0)) {
			hyperlinkTarget = hyperlinkStack.peek();
		}

		if (hyperlinkTarget == null || !(device instanceof IInteractiveDevice))
			return;

		if (hyperlinkTarget instanceof XpsExternalLinkTarget) {
			XpsExternalLinkTarget externalTarget = (XpsExternalLinkTarget) hyperlinkTarget;

			((IInteractiveDevice) device).setHyperlinkTarget(externalTarget
					.getTargetUri());
		} else if (hyperlinkTarget instanceof XpsPageLinkTarget) {
			int targetPageNumber = ((XpsPageLinkTarget) hyperlinkTarget)
					.getTargetPageNumber();
			((IInteractiveDevice) device).setHyperlinkTarget(targetPageNumber - 1);
		} else {
			// Any target that is neither external nor a page link is treated as an element link.
			XpsElementLinkTarget target = CastHelper.cast(hyperlinkTarget, XpsElementLinkTarget.class);

			if (this.hasElementTarget(target)) {
				HashMap<String, Integer> targets;

				if ((targets = linkTargetPages.get(getContext().getThreadPageCache().getValue())) == null)
					return;

				String name = target.getTargetElement() != null ? target
						.getTargetElement().name : lookupLinkName(target
						.getTargetName());
				// The destination is the 0-based absolute page index where the name was first
				// recorded.
				if (!StringFormatter.isNullOrEmpty(name)
						&& targets.containsKey(name)) {
					// Page number is keyed by the path name to provide page
					// links.
					((IInteractiveDevice) device).setHyperlinkTarget(targets
							.get(name).intValue());
				}
			}
		}
	}

	/**
	 * Adds, at the page origin, every outline entry whose target page number equals the 1-based
	 * absolute index of the page being drawn.
	 */
	private void drawOutlines() {
		if (!(device instanceof IInteractiveDevice))
			return;

		List<OutlineEntry> entries = pageOutlines
				.get(absolutePageIndex);
		if (entries == null)
			return;

		for (OutlineEntry entry : entries) {
			((IInteractiveDevice) device).addOutline(new Point2D.Float(), entry
					.getLevel(), entry.getTitle());
		}
	}

	/**
	 * Adds the outline entries targeting this element, looked up by its link name or, without a
	 * mapping, by its own name.
	 */
	private void drawNamedOutlines(String name) {
		if (!(device instanceof IInteractiveDevice)
				|| StringFormatter.isNullOrEmpty(name))
			return;

		String linkName = lookupLinkName(name);
		if (linkName == null)
			linkName = name;

		List<OutlineEntry> entries = outlinesByTarget
				.get(linkName);
		if (entries == null)
			return;

		for (OutlineEntry entry : entries) {
			((IInteractiveDevice) device).addOutline(entry.getLevel(), entry.getTitle());
		}
	}

	/**
	 * Example with a non-flat cap: [3, 1] becomes [3.9999, 0.0001]. Flat [2, 0, 4, 2] drops the
	 * (2, 0) pair, giving [4, 2]. A trailing unpaired value is ignored. If nothing remains, the
	 * result is null and visitPath draws a solid stroke.
	 */
	private static float[] filterDashArray(float[] dashArray, XpsDashCap cap) {
		if (dashArray == null)
			return null;

		// Non-flat caps lengthen each dash by 0.9999 and shorten each gap by the same amount.
		float delta = (cap == XpsDashCap.Flat) ? 0.0f : 0.9999f;

		List<Float> dash = new ArrayList<Float>();

		for (int i = 0; i + 1 < dashArray.length; i += 2) {

			// Skip pairs with a zero-length dash or gap.
			if (FloatHelper.almostEqual(dashArray[i], 0.0f) ||
					FloatHelper.almostEqual(dashArray[i + 1], 0.0f)) {
				continue;
			}

			dash.add(dashArray[i] + delta);
			// The gap is kept at least 0.0001, so it never becomes zero or negative.
			dash.add(Math.max(dashArray[i + 1] - delta, 0.0001f));
		}

		if (dash.size() == 0)
			return null;

		float[] result = new float[dash.size()];

		for (int i = 0; i < dash.size(); i++) {
			result[i] = dash.get(i);
		}

		return result;
	}
}
