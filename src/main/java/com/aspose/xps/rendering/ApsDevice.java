/*
 * Records every drawing call as a tree of elements instead of painting pixels, and can write each
 * recorded page to its own .aps file. The caller must call beginPage before openPage, because
 * openPage appends to the last group that beginPage created, and must pair each openPage with
 * closePage. Drawing calls add converted paths, text and images to the group on top of layerStack.
 * Transforms and clips live in a DeviceState that pushState and popState nest through two parallel
 * stacks. Devices made by create share the page lists, stacks, caches and pending text with their
 * source. Text is indexed by font so that closePage can swap in subset fonts.
 */
package com.aspose.xps.rendering;

import com.aspose.page.PageCanvas;
import com.aspose.page.IInteractiveDevice;
import com.aspose.page.IMultiPageSaveOptions;
import com.aspose.page.PageCursor;
import com.aspose.page.PageOptions;
import com.aspose.page.PageNavigator;
import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.page.internal.aps.ApsSerializer;
import com.aspose.page.internal.blend.ElementGroup;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.Measurer;
import com.aspose.page.internal.blend.NamedPoint;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.blend.PageLink;
import com.aspose.page.internal.blend.PathData;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.font3.BrushConverter;
import com.aspose.page.internal.font3.TransformConverter;
import com.aspose.page.internal.fontsearch.FontManager;
import com.aspose.page.internal.geometry2.ImagePaint;
import com.aspose.page.internal.geometry2.IntRect;
import com.aspose.page.internal.geometry2.StrokePen;
import com.aspose.page.internal.geometry2.PatternPaint;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.RasterImage;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.geometry2.ColorBrush;
import com.aspose.page.internal.geometry2.ArgbColor;
import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.io.StreamFactory;
import com.aspose.page.internal.imaging.BitmapLock;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.marshal.Marshal;
import com.aspose.page.internal.render2.BoundsCanvas;
import com.aspose.page.internal.runtime.DecimalFormatter;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;
import com.aspose.xps.XpsFacade;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 
 * Serializing destination graphics device to APS representation.
 * 
 * 
 */
public class ApsDevice extends BaseRenderDevice implements PageCursor, IInteractiveDevice {
    /**
     * Turns AWT shapes into path elements; it is shared by draw, fill and drawImage2.
     */
    private final ShapePathConverter shapeConverter = new ShapePathConverter();
    /**
     * Measures the bounds of recorded elements, for hyperlink rectangles and outline positions.
     */
    private final Measurer boundsHelper = new Measurer();

    /**
     * The outer list gets one entry per beginPage call; each inner list gets one SizedElement per
     * accepted openPage call.
     */
    private List<List<SizedElement>> pages = new ArrayList<List<SizedElement>>();
    /**
     * Holds the transform and clip layers of the current save level; pushState replaces it with a
     * fresh one.
     */
    private DeviceState state;
    /**
     * Always pushed and popped together with layerStack. Its top receives the base layer of the
     * next nested state, so save levels form a tree.
     */
    private Stack<ElementGroup2> saveStack = new Stack<ElementGroup2>();
    /**
     * Its top is the group that addElement writes into. When it is empty, drawn elements are
     * dropped.
     */
    private Stack<ElementGroup2> layerStack = new Stack<ElementGroup2>();
    /**
     * Counts openPage calls across the whole document. Only reset and the constructors clear it,
     * so the pageNumbers filter sees document-wide numbers.
     */
    private int pageNumber = 0;
    /**
     * Counts openPage calls since the last beginPage, because beginPage sets it back to zero;
     * getPageCount reports it.
     */
    private int pageCounter = 0;
    /**
     * Numbers links within a page. openPage resets it, so targets restart at "0" on every page.
     */
    private int linkCounter = 0;
    /**
     * Page filter from multi-page save options. When it is null, every page is kept. The copy
     * constructor leaves it null in derived devices.
     */
    private List<Integer> pageNumbers;
    /**
     * Keeps pattern textures for reuse when compression is on. It is cleared by endDocument and by
     * closePage on every 20th page.
     */
    private Map<PatternPaint, TextureBrush> brushCache = new HashMap<PatternPaint, TextureBrush>();
    /**
     * Text elements of the current page grouped by TrueType font. closePage rebuilds them with
     * subset fonts and then empties the map.
     */
    private Map<TTFont, List<TextField>> pendingText = new HashMap<TTFont, List<TextField>>();

    // Destination bounds by key
    Map<Integer, ArrayList<PdfRectangle>> destinations = new HashMap<Integer, ArrayList<PdfRectangle>>();
    
    /**
    *Initializes a new instance of the ApsDevice class.
    */
    public ApsDevice() {
        // The base device is set up first, so initDefaults can replace its font, paint and stroke.
        super();
        // Clears all page data, then sets a 12-point Times New Roman font, a default colour brush
        // as paint and a 1-unit black pen as stroke.
        initDefaults();
    }

    /**
     * Same as the default constructor, but passes the page size on; openPage(String) later reads
     * it as the page width and height.
     */
    public ApsDevice(Dimension pageSize) {
        super(pageSize);
        initDefaults();
    }

    /**
     * Resets the base device first, then reapplies this device's reset and defaults, so a reused
     * device starts with no pages and the default font and pens.
     */
    @Override
    public void renew() {
        super.renew();
        initDefaults();
    }

    /**
     * reset must run before the font and pens are set, because it replaces the DeviceState that
     * later transforms and clips write into.
     */
    private void initDefaults() {
        reset();
        super.setFont(XpsFacade.wrapFont(FontManager.getInstance().createFont("Times New Roman", 12.0f,
                0)));
        ColorBrush b = new ColorBrush(ArgbColor.DEFAULT);
        StrokePen pen = new StrokePen(b, 1.0f);
        pen.setColor(0, 0, 0);
        setPaint(b);
        setStroke(pen);
    }

    /**
     * Creates a new instance that shares the page data of the given {@link ApsDevice}.
     */
    protected ApsDevice(ApsDevice source) {
        // The counters are copied by value, so changes made in the derived device do not flow
        // back. The lists, stacks, maps and caches are the same objects, so drawing through either
        // device lands in the same pages.
        super(source);
        state = new DeviceState();
        opacity = 1.0f;
        pages = source.pages;
        pageNumber = source.pageNumber;
        pageCounter = source.pageCounter;
        linkCounter = source.linkCounter;
        saveStack = source.saveStack;
        layerStack = source.layerStack;
        destinations = source.destinations;
        brushCache = source.brushCache;
        pendingText = source.pendingText;
    }

    /**
    *Gets a collection of pages accumulated in the document.
    *
    * @return A collection of pages accumulated in the document.
    */
    public List<List<SizedElement>> getPages() {
        // Returns the live list. Later drawing changes it, and reset clears it.
        return pages;
    }

    /**
     * New elements always join the newest open group. The group order in layerStack decides which
     * transform and clip apply to them.
     */
    private void addElement(Element2 e) {
        if (layerStack.size() > 0) {
            layerStack.peek().addChild(e);
        }
    }

    /**
     * Discards any pages and stacks left from an earlier document.
     */
    @Override
    public void startDocument() {
        reset();
    }

    @Override
    public void endDocument() {
        // Only the texture cache is cleared. The recorded pages stay available for getPages and
        // writePages.
        brushCache.clear();
    }

    /**
     * Does not reset linkCounter or pageNumbers. Replacing the DeviceState drops the current
     * transform and clips.
     */
    @Override
	public void reset() {
        pageNumber = 0;
        pageCounter = 0;
        pages.clear();
        layerStack.clear();
        saveStack.clear();
        state = new DeviceState();
        opacity = 1.0f;
    }

    /**
     * Finds the most recently drawn element, so hyperlinks and outlines attach to it. With no open
     * group it returns the last page; with an empty top group it returns that group. It needs at
     * least one page group when layerStack is empty.
     */
    private Element2 currentLayer() {
        if (layerStack.size() == 0) {
            List<SizedElement> elements = pages.get(pages.size() - 1);
            return elements.get(elements.size() - 1);
        }

        ElementGroup c = layerStack.peek();

        return c.getChildCount() == 0 ? c : c.getChild(c.getChildCount() - 1);
    }

    /**
     * Copies the requested page numbers only when the options are multi-page options and list
     * pages. Otherwise pageNumbers keeps its earlier value.
     */
    @Override
	public void initPageNumbers() {
        if (!(saveOptions instanceof IMultiPageSaveOptions)) {
            return;
        }

        IMultiPageSaveOptions imageOptions = ((IMultiPageSaveOptions) saveOptions);
        if (imageOptions.getPageNumbers() == null) {
            return;
        }

        pageNumbers = new ArrayList<Integer>();
        for (Integer page : imageOptions.getPageNumbers()) {
            pageNumbers.add(page);
        }
    }

    /**
     * The label is ignored. The page takes the device size given at construction.
     */
    @Override
    public boolean openPage(String label) {
        return openPage((float) size.getWidth(), (float) size.getHeight());
    }

    /**
     * The counters grow even for pages that the filter skips, so page numbers match the source
     * document. For example, with pageNumbers = [2], the first call returns false and the second
     * records a page.
     */
    @Override
    public boolean openPage(float pageWidth, float pageHeight) {
        pageNumber++;
        pageCounter++;
        linkCounter = 0;

        if (pageNumbers != null && !this.pageNumbers.contains(pageNumber))
            return false;

        XpsRenderingOptions xpsOptions = CastHelper.tryCast(this.getSaveOptions(),
                XpsRenderingOptions.class);

        // The page element's content is the current state's top layer. The flip below and the
        // pushState that follows both act on it.
        SizedElement page = new SizedElement(pageWidth, pageHeight);
        page.setContent(topLayer());
        opacity = 1.0f;
        // Fit-to-page flips the y axis. The matrix (1,0,0,-1,0,h) maps y to h - y, so with h =
        // 792, y = 0 lands at 792 and y = 792 lands at 0.
        if (xpsOptions != null && xpsOptions.isFitToPage()) {
            transform(new AffineTransform(1, 0, 0, -1, 0, pageHeight));
        }
        // After this, layerStack's top is the page content, so every drawing call up to closePage
        // goes into this page.
        pushState();
        // Needs an earlier beginPage, or pages.get(-1) throws.
        pages.get(pages.size() - 1).add(page);
        return true;
    }

    @Override
    public void closePage() {
        // Balances the pushState of openPage. An unbalanced state throws here.
        popState();
        // On pages 20, 40, 60 and so on, the texture cache is dropped.
        if (pageNumber % 20 == 0) {
            brushCache.clear();
        }

        // Without a subset map, the text keeps its original fonts; the pending list is still
        // emptied so it does not carry over to the next page.
        Map<TTFont, TTFont> docSubset = XpsFacade.getFontSubsets();
        if (docSubset == null) {
            pendingText.clear();
            return;
        }

        for (Map.Entry<TTFont, List<TextField>> entry : pendingText.entrySet()) {
            // Fonts with no subset entry are left untouched.
            TTFont subset = docSubset.get(entry.getKey());
            if (subset == null) {
                continue;
            }

            for (TextField packed : entry.getValue()) {
                // The text is replaced at the same index in its parent, so drawing order is kept.
                // Every visual property is copied onto the rebuilt field.
                ElementGroup pack = (ElementGroup) packed.getParent();
                int position = pack.indexOfChild(packed);
                pack.removeChildAt(position);
                TextField updated = new TextField(new DrFont(packed.getFont().getSizePoints(),
                        packed.getFont().getStyle(), subset), packed.getAnchor(), packed
                        .getAnchorBox(), packed.getLocation(), packed.getText(),
                        packed.getTextSize(), packed.getMaxWidth());
                updated.setPoint(packed.getPoint());
                updated.setShape(packed.getPath());
                updated.setFill(packed.getFill());
                updated.setHyperlink(packed.getHyperlink());
                pack.insertChild(position, updated);
            }
        }

        pendingText.clear();
    }

    /**
    Change device parameters.
    @param dm The new device parameters.
    */
    @Override
    public void updatePageParameters(PageNavigator dm) {

    }

    /**
    Gets current page number. 1-based.
    @return Current page number. */
    @Override
    public int getCurrentPageNumber() {
        // Counts across all page groups, including pages the filter skipped.
        return pageNumber;
    }

    /**
    Gets current page count.
    @return Current page count. */
    @Override
    public int getPageCount() {
        // Counts only pages opened since the last beginPage.
        return pageCounter;
    }

    @Override
    public void beginPage() {
        // Starts a new group of pages; later openPage calls append to it.
        pages.add(new ArrayList<SizedElement>());
        pageCounter = 0;
    }

    @Override
    public void finishPage() {

    }

    @Override
    public void setHyperlinkTarget(String address) {
        // The link rectangle is the measured bounds of the last drawn element.
        addLink(new PageLink(boundsHelper.measure(currentLayer()), address));
    }

    @Override
    public void setHyperlinkTarget(int pageNumber) {
        // When the options embed fonts, the link gets a fixed 10 by 10 box at the origin and a
        // target one page later. For example, a link to page 3 becomes page 4.
        boolean fake = saveOptions instanceof XpsRenderingOptions
                && ((XpsRenderingOptions) saveOptions).isEmbedFonts();
        PdfRectangle linkBounds = fake ? new PdfRectangle(0, 0, 10, 10) : boundsHelper
                .measure(currentLayer());
        addLink(new PageLink(linkBounds, pageNumber + (fake ? 1 : 0)));
    }

    /**
     * Links with value 7 get a per-page sequence number as their target. The link goes to the last
     * drawn element as path info, a text link or a group fill, by its type. Other element kinds
     * get no link.
     */
    protected void addLink(PageLink link) {
        if (link.getValue() == 7) {
            link.setTarget(Integer.toString(linkCounter++));
        }
        Element2 currentLayer = currentLayer();
        if (currentLayer instanceof PathElement2) {
            ((PathElement2) currentLayer).setPathInfo(link);
        }
        else if (currentLayer instanceof TextField) {
            ((TextField) currentLayer).setLink(link);
        }
        else if (currentLayer instanceof ElementGroup2) {
            ((ElementGroup2) currentLayer).setFill(link);
        }
    }

    @Override
    public void addOutline(int level, String name) {
        // Throws when the last element is already an outline point. So two outlines in a row, with
        // no drawing between them, are rejected.
        Element2 currentLayer = currentLayer();
        if (currentLayer instanceof NamedPoint) {
            throw new ArgumentException("Outline has already been added.");
        }
        // The outline sits at the top-left corner of the last element's measured bounds.
        addOutlineItem(new NamedPoint(boundsHelper.measure(currentLayer).getLocation(), level, name));
    }

    @Override
    public void addOutline(Point2D point, int level, String name) {
        // Unlike the other overload, this one attaches the outline to the current page element
        // itself, not to the open group.
        NamedPoint outline = new NamedPoint(new PointF((float) point.getX(),
                (float) point.getY()), level, name);
        List<SizedElement> currentPage = pages.get(pages.size() - 1);

        currentPage.get(currentPage.size() - 1).addOutlineItem(outline);
    }

    protected void addOutlineItem(NamedPoint outline) {
        // Goes through addElement, so the outline becomes the newest child of the open group. That
        // is what the duplicate check in addOutline sees.
        addElement(outline);
    }

    // Only the first rectangle for a key is kept
    public void addDestination(int key, PdfRectangle element) {
        // Later rectangles for a key that already exists are ignored, so each list holds exactly
        // one rectangle.
        if (!destinations.containsKey(key)) {
            ArrayList<PdfRectangle> list = new ArrayList<PdfRectangle>();
            list.add(element);
            destinations.put(key, list);
        }
    }

    /**
     * Returns the live map, which derived devices share.
     */
    public Map<Integer, ArrayList<PdfRectangle>> getDestinations() {
        return destinations;
    }

    /**
    Creates separate drawing context. */
    @Override
    public PageCanvas create() {
        // pushState runs on this device before the copy is made. The new device then starts a
        // nested save level, and its dispose pops it from the shared stacks.
        pushState();
        return new ApsDevice(this);
    }

    /**
    Releases all resources allocated by this object. */
    @Override
    public void dispose() {
        // Pops the level that create pushed. Calling it twice throws once the stacks are empty.
        popState();
    }

    protected ElementGroup2 topLayer() {
        // This is the innermost clip group of the current state, or its base layer when no clip is
        // set.
        return state.getTopLayer();
    }

    /**
     * The base layer of the current state becomes a child of the enclosing saved group. Its top
     * layer is pushed on both stacks. A fresh state then takes over, with no transform or clip.
     */
    protected void pushState() {
        if (saveStack.size() > 0) {
            saveStack.peek().addChild(state.getBaseLayer());
        }
        saveStack.push(state.getTopLayer());
        layerStack.push(state.getTopLayer());
        state = new DeviceState();
    }

    /**
     * Only the stacks are popped; the current DeviceState object is kept.
     */
    protected void popState() {
        if (saveStack.size() == 0) {
            throw new ExceptionBase("ApsDevice: unbalanced saves()/restores()");
        }
        saveStack.pop();
        layerStack.pop();
    }

    @Override
    void drawImage2(TransformMatrix matrix, PathBuilder outline) {
    	// Skips when the open group is empty or when there is nothing to apply. Otherwise it
    	// changes the last drawn element in place.
    	if (layerStack.peek().getChildCount() == 0 || (matrix == null && outline == null)) {
            return;
        }
        AffineMatrix matr = null;
        // A null matrix or outline still reaches the setters below as null, clearing that property
        // on the element.
        if (matrix != null) {
            matr = TransformConverter.toMatrix(matrix);
        }
        PathElement2 pathel = null;
        if (outline != null) {
            pathel = shapeConverter.convertShape(outline.toShape());
        }
        // Only the last child of the open group is changed. Earlier elements keep their geometry.
        Element2 lastEl = layerStack.peek().getChild(layerStack.peek().getChildCount() - 1);
        PathElement2 path = CastHelper.tryCast(lastEl, PathElement2.class);
        TextField txt = CastHelper.tryCast(lastEl, TextField.class);

        if (path != null) {
            path.setPoint(matr);
            path.setPath(pathel);
        }

        if (txt != null) {
            txt.setShape(matr);
            txt.setBorder(pathel);
        }
    }

    @Override
	public java.awt.geom.AffineTransform getTransform() {
        // Returns a copy, so callers cannot change the stored transform. It returns null when no
        // transform has been set.
        return state.getTransform() == null ? null : new AffineTransform(state.getTransform());
    }

    @Override
	public void setTransform(java.awt.geom.AffineTransform transform) {
        // Replaces the transform outright, with no concatenation. Null or identity clears the
        // matrix on the base layer.
        applyTransform(transform);
    }

    @Override
	public void transform(AffineTransform transform) {
        // An identity transform changes nothing, so the state is left as is.
        if (transform.isIdentity()) {
            return;
        }
        // The stored transform is changed in place and then copied again by setTransformState.
        AffineTransform current = state.getTransform() != null ? state.getTransform()
                : new AffineTransform();
        current.concatenate(transform);
        applyTransform(current);
    }

    @Override
	public void translate(double dx, double dy) {
        // Near-zero offsets, judged by DecimalFormatter.isEqual, are treated as no-ops.
        if (DecimalFormatter.isEqual(dx, 0.0d) && DecimalFormatter.isEqual(dy, 0.0d)) {
            return;
        }
        AffineTransform current = state.getTransform() != null ? state.getTransform()
                : new AffineTransform();
        current.translate(dx, dy);
        applyTransform(current);
    }

    @Override
	public void rotate(double theta) {
        // A zero angle is skipped. Otherwise the rotation is appended about the current origin.
        if (DecimalFormatter.isEqual(theta, 0.0d)) {
            return;
        }
        AffineTransform current = state.getTransform() != null ? state.getTransform()
                : new AffineTransform();
        current.rotate(theta);
        applyTransform(current);
    }

    @Override
	public void scale(double sx, double sy) {
        // Unit scale is skipped. Concatenating the diagonal matrix (sx,0,0,sy,0,0) gives the same
        // result as AffineTransform.scale.
        if (DecimalFormatter.isEqual(sx, 1.0d) && DecimalFormatter.isEqual(sy, 1.0d)) {
            return;
        }
        AffineTransform current = state.getTransform() != null ? state.getTransform()
                : new AffineTransform();
        current.concatenate(new AffineTransform(sx, 0, 0, sy, 0, 0));
        applyTransform(current);
    }

    @Override
	public void shear(double shx, double shy) {
        // Zero shear in both directions is skipped.
        if (DecimalFormatter.isEqual(shx, 0.0d) && DecimalFormatter.isEqual(shy, 0.0d)) {
            return;
        }
        AffineTransform current = state.getTransform() != null ? state.getTransform()
                : new AffineTransform();
        current.shear(shx, shy);
        applyTransform(current);
    }

    protected void applyTransform(AffineTransform transform) {
        // Sets the matrix on the current state's base layer, so it affects everything later
        // grouped under that layer.
        state.setTransformState(transform);
    }

    @Override
	public void setClip(Shape clip) {
        // A null or empty shape resets the clip to none. Any other shape is nested inside the
        // existing clip.
        applyClip(clip);
    }

    protected void applyClip(Shape path) {
        // The shape is passed on as given.
        storeClip(path);
    }

    protected void storeClip(Shape path) {
        // The clip is applied as a group path on the current state's layers, not as a bitmap.
        state.addClip(path);
    }

    @Override
	public void draw(Shape shape) {
        // Shapes that convert to no segments are dropped without output.
        PathElement2 path = shapeConverter.convertShape(shape);
        if (path == null || path.getChildCount() == 0) {
            return;
        }
        // Draws only the outline. The pen takes the current stroke and paint, scaled by the device
        // opacity.
        path.setPen(buildStroke(getStroke(), getPaint(), opacity, shape));
        // With an opacity mask, the stroked path is rasterised and added as an image instead of a
        // vector path.
        if (getOpacityMask() == null) {
            addElement(path);
        } else {
            addElement(buildOpacityMask(path, shape, getOpacityMask()));
        }
    }

    @Override
	public void fill(Shape shape) {
        // Empty shapes are skipped, as in draw.
        PathElement2 path = shapeConverter.convertShape(shape);
        if (path == null || path.getChildCount() == 0) {
            return;
        }
        // A stroke width of 0 is passed, because only the fill bounds matter for gradient
        // textures.
        path.setBrush(toPaint(getPaint(), opacity, shape, 0f));
        // With an opacity mask, the filled path is rasterised and added as an image.
        if (getOpacityMask() == null) {
            addElement(path);
        } else {
            addElement(buildOpacityMask(path, shape, getOpacityMask()));
        }
    }

    @Override
    public void drawString(String text, float x, float y) {
        // The width comes from the current font's metrics for the whole string. No hyperlink is
        // attached.
        drawStringBase(text, x, y, getFont().getFont().getTextWidthPoints(text), null);
    }

    @Override
    void drawStringBase(String text, float x, float y, float width, PathData hyperlink) {
    	// Plain text path. The TIFF glyph layout is not used.
    	drawStringWithFlag(text, x, y, width, hyperlink, false);
    }

    @Override
    void drawStringWithFlag(String text, float x, float y, float width, PathData hyperlink, boolean useTIFFMode) {
        // The text box is as wide as the given width. Its height is the font ascent plus descent,
        // in points.
        TextField pathData = new TextField(getFont().getFont(), Color2.DEFAULT_ANCHOR,
                Color2.DEFAULT_ANCHOR, new PointF(x, y), text, new SizeF(width, (getFont()
                        .getFont().getAscentPoints()
                        + getFont().getFont().getDescentPoints())), 0f);
        // Only XPS rendering options provide a format. Any other options count as Other, so the
        // single-line rule below never applies to them.
        RenderFormat rf = saveOptions instanceof XpsRenderingOptions ? ((XpsRenderingOptions) saveOptions)
                .getFormat() : RenderFormat.Other;
        PageOptions ropt = hyperlink instanceof PageOptions ? (PageOptions) hyperlink : null;
        boolean singleLine = ropt != null ? ropt.getEnabled() : false;

        // Text is limited to one line only for PDF output with an enabled PageOptions hyperlink.
        // Otherwise 0 is stored.
        pathData.setMaxLines(rf == RenderFormat.PDF && singleLine ? 1 : 0);

        // The text rectangle serves as the shape for the fill, so gradient paints are rasterised
        // over the text box.
        PathBuilder path = new PathBuilder();
        path.addRectangle(pathData.getRect());
        pathData.setAnchor(toPaint(getPaint(), opacity, path.toShape(), 0f));
        pathData.setAnchorBox((Pen) null);

        // A PageOptions that is already initialized is not stored as the hyperlink. Any other
        // value, including null, is stored.
        if (ropt == null || !ropt.getInitialized()) {
            pathData.setHyperlink(hyperlink);
        }

        // In TIFF mode, the field is replaced by a glyph run. The replacement is what gets
        // recorded and drawn.
        if (useTIFFMode) {
        	pathData = new GlyphTextLayout(pathData).buildRun();
        }

        // The field is filed under its TrueType font, so closePage can find it for subset
        // replacement.
        List<TextField> related = pendingText.get(getFont().getFont().getTrueTypeFont());
        if (related == null) {
            pendingText.put(getFont().getFont().getTrueTypeFont(), related = new ArrayList<TextField>());
        }
        related.add(pathData);

        addElement(pathData);
    }

    @Override
    public String toString() {
        return "ApsDevice";
    }

    /**
     * Builds a pen in one of three ways. A StrokePen has its settings copied. A BasicStroke is
     * mapped through toLineCap and toLineJoin. Any other stroke gets a default-colour pen that
     * ignores the paint.
     */
    Pen buildStroke(Stroke stroke, Paint paint, float alpha, Shape path) {
        StrokePen customStroke = stroke instanceof StrokePen ? (StrokePen) stroke : null;
        if (customStroke != null) {
            // The stroke width is passed to toPaint with the shape, so texture paints cover the
            // stroked area.
            Pen pen = new Pen(toPaint(paint, alpha, path, customStroke.getWidth()), customStroke.getWidth());
            pen.setStartCap(customStroke.getStartCap());
            pen.setEndCap(customStroke.getEndCap());
            pen.setLineJoin(customStroke.getLineJoin());
            pen.setMiterLimit(customStroke.getMiterLimit());
            pen.setDashOffset(customStroke.getDashOffset());
            pen.setDashStyle(customStroke.getDashStyle());
            // Only the custom dash style (5) carries its own dash array
            if (customStroke.getDashStyle() != 5) {
            	return pen;
            }
            // The dash array is copied element by element, so later changes to the stroke do not
            // reach the pen.
            float[] array = new float[customStroke.getDashArray().length];
            for (int i = 0; i < array.length; i++) {
            	array[i] = customStroke.getDashArray()[i];
            }
            pen.setDashArray(array);
            pen.setDashCap(customStroke.getDashCap());
            return pen;
        }

        if (!(stroke instanceof BasicStroke)) {
            return new Pen(new SolidBrush(Color2.DEFAULT_COLOR));
        }

        // For BasicStroke, both cap setters read the end cap, because AWT strokes have a single
        // cap.
        BasicStroke jstroke = (BasicStroke) stroke;
        float width = jstroke.getLineWidth();
        Pen pen = new Pen(toPaint(paint, alpha, path, width), width);
        pen.setStartCap(toLineCap(jstroke.getEndCap()));
        pen.setEndCap(toLineCap(jstroke.getEndCap()));
        pen.setLineJoin(toLineJoin(jstroke.getLineJoin()));
        pen.setMiterLimit(jstroke.getMiterLimit());
        pen.setDashOffset(jstroke.getDashPhase());

        // Solid strokes have a null dash array, so the pen keeps its default, undashed pattern.
        if (jstroke.getDashArray() != null) {
            float[] array = new float[jstroke.getDashArray().length];
            for (int i = 0; i < array.length; i++) {
            	array[i] = jstroke.getDashArray()[i];
            }
            pen.setDashArray(array);
        }

        return pen;
    }

    /**
     * Maps AWT caps to pen codes: butt is 0, square is 1, round is 2. Unknown values fall back to
     * 0.
     */
    static int toLineCap(int value) {
        switch (value) {
        case BasicStroke.CAP_BUTT:
            return 0;
        case BasicStroke.CAP_SQUARE:
            return 1;
        case BasicStroke.CAP_ROUND:
            return 2;
        default:
            return 0;
        }
    }

    /**
     * Maps AWT joins to pen codes: miter is 0, bevel is 1, round is 2. Unknown values fall back to
     * 1.
     */
    static int toLineJoin(int value) {
        switch (value) {
        case BasicStroke.JOIN_MITER:
            return 0;
        case BasicStroke.JOIN_BEVEL:
            return 1;
        case BasicStroke.JOIN_ROUND:
            return 2;
        default:
            return 1;
        }
    }

    private TextureBrush convertPattern(PatternPaint paint) {
        boolean reuseImages = saveOptions instanceof XpsRenderingOptions
                && ((XpsRenderingOptions) saveOptions).isCompressImages() && opacity == 1.0f;
        // Images are reused only when image compression is on and the device opacity is full. Lookup relies on PatternPaint
        // equality and hashing, and the cache lives until endDocument or every 20th page.
        if (reuseImages) {
            TextureBrush cached = brushCache.get(paint);
            if (cached != null) {
                return cached;
            }
        }
        // The image is encoded in the default format, and the brush carries the encoded bytes.
        byte[] serialized = serialize(paint.getImage(), ImageFormat.getDefault());
        TextureBrush image = new TextureBrush(serialized);
        image.setMatrix(TransformConverter.convert(paint.getTransform()));
        // The texture alpha is the pattern alpha times the device opacity, for example 0.8 × 0.5 =
        // 0.4. Cached brushes are only made at opacity 1, so their alpha equals the pattern alpha.
        image.setAlpha(paint.getAlpha() * opacity);
        if (reuseImages) {
            brushCache.put(paint, image);
        }
        return image;
    }

    /**
     * Converts an AWT paint to a brush. Colors and ColorBrushes become solid brushes with scaled
     * alpha. Patterns become cached textures. ImagePaints are rasterised over the shape bounds.
     * Any other type throws NotSupportedException.
     */
    AbstractBrush toPaint(Paint base, float alpha, Shape path, float strokeWidth) {
        if (base instanceof Color) {
            return new SolidBrush(toColor((Color) base, alpha));
        } else if (base instanceof PatternPaint) {
            return convertPattern((PatternPaint) base);
        } else {
            ImagePaint gradient = base instanceof ImagePaint ? (ImagePaint) base : null;
            ColorBrush hair = base instanceof ColorBrush ? (ColorBrush) base : null;
            if (gradient != null || hair != null) {
                // An ImagePaint needs a shape to size its bitmap. Without one it cannot be
                // rasterised, so it throws.
                if (hair == null && path == null) {
                    throw new NotSupportedException(base.getClass().getSimpleName()
                            + " is not convertible to DrTextureBrush.");
                }

                if (hair != null) {
                    ArgbColor color = hair.getColor();
                    // The alpha is the opacity times the colour alpha, truncated to int.
                    return new SolidBrush(new Color2((int) (alpha * color.getAlpha()),
                            color.getRed(), color.getGreen(), color.getBlue()));
                }

                // Example: bounds (10.5, 20, 100.7, 50) give a 100×50 bitmap. The renderer shifts
                // by (-10.5, -20) so the paint starts at pixel 0. The brush matrix shifts back by
                // (10.5, 20).
                Rectangle2D rect = path.getBounds2D();
                PdfRectangle rect2d = new PdfRectangle((float) rect.getX(), (float) rect.getY(),
                        (float) rect.getWidth(), (float) rect.getHeight());
                
                // Renders the paint into a bitmap covering the shape bounds
                RasterImage image = new RasterImage((int) rect2d.getWidth(), (int) rect2d.getHeight());
                try {
                    image.setResolution(96, 96);
                    TextShaper renderer = TextShaper.fromImage(image);
                    try {
                        ByteStream stream = new ByteStream();
                        try {
                            renderer.setSmoothingMode(2);
                            renderer.setInterpolationMode(2);
                            renderer.setTransform(new TransformMatrix(1, 0, 0, 1, -rect2d.getX(), -rect2d.getY()));
                            renderer.fillRectangle(gradient, rect2d);
                            image.save(stream, ImageFormat.getDefault());
                            // The saved bytes are decoded back into an image and encoded again.
                            // Each temporary image and stream is disposed in finally blocks, even
                            // if rendering throws.
                            RasterImage rendered = new RasterImage(stream);
                            TextureBrush result;
                            try {
                                result = new TextureBrush(serialize(rendered,
                                        ImageFormat.getDefault()));
                            } finally {
                                rendered.dispose();
                            }
                            // The texture is placed back at the shape's origin, and its alpha is
                            // the caller's alpha factor.
                            result.setMatrix(new AffineMatrix(1, 0, 0, 1, rect2d.getX(), rect2d.getY()));
                            result.setAlpha(alpha);
                            return result;
                        } finally {
                            stream.dispose();
                        }
                    } finally {
                        if (renderer != null) {
                            renderer.dispose();
                        }
                    }
                } finally {
                    image.dispose();
                }
            }
        }
        // Reached for paint types that none of the branches above handles.
        throw new NotSupportedException(base.getClass().getSimpleName()
                + " is not convertible to DrTextureBrush.");
    }

    private static Color2 toColor(Color source, float alpha) {
        // The alpha is the colour's alpha times the factor, cast to a byte. For example, 255 × 0.5
        // = 127.5 becomes 127.
        return Color2.fromArgb(
                (byte) (source.getAlpha() * alpha), 
                source.getRed(), 
                source.getGreen(),
                source.getBlue()
        );
    }

    /**
     * Encodes the image into memory and returns the bytes. The stream is disposed even if saving
     * throws.
     */
    private static byte[] serialize(ImageBase image, ImageFormat format) {
        ByteStream stream = new ByteStream();
        try {
            image.save(stream, format);
            return stream.toArray();
        } finally {
            stream.dispose();
        }
    }

    // Combines the colour channels of layer with the alpha channel of mask
    private static RasterImage mergeAlpha(RasterImage layer, RasterImage mask) {
        // The whole layer is locked. The mask is read over the same area, so it must be at least
        // as large as the layer.
        IntRect area = new IntRect(0, 0, layer.getWidth(), layer.getHeight());
        BitmapLock maskLock = mask.lockPixels(area.copy(), 1, 2498570);
        BitmapLock layerLock = layer.lockPixels(area.copy(), 1, 2498570);
        // The buffers are sized as stride times height, so row padding is copied as well.
        byte[] maskPixels = new byte[maskLock.getStride() * layer.getHeight()];
        byte[] layerPixels = new byte[layerLock.getStride() * layer.getHeight()];
        Marshal.copyFromPointer(maskLock.getScan0(), maskPixels, 0, maskPixels.length);
        Marshal.copyFromPointer(layerLock.getScan0(), layerPixels, 0, layerPixels.length);
        RasterImage result = new RasterImage(layer.getWidth(), layer.getHeight(), 2498570);
        BitmapLock resultLock = result.lockPixels(area.copy(), 2, 2498570);
        byte[] resultPixels = new byte[resultLock.getStride() * layer.getHeight()];
        // Each pixel takes 4 bytes. Bytes 0 to 2 come from the layer and byte 3 from the mask. All
        // three buffers are indexed with the result's stride, which assumes equal strides.
        for (int row = 0; row < layer.getHeight(); row++) {
            int offset = row * resultLock.getStride();
            for (int col = 0; col < layer.getWidth(); col++) {
                resultPixels[offset + 4 * col] = layerPixels[offset + 4 * col];
                resultPixels[offset + 4 * col + 1] = layerPixels[offset + 4 * col + 1];
                resultPixels[offset + 4 * col + 2] = layerPixels[offset + 4 * col + 2];
                resultPixels[offset + 4 * col + 3] = maskPixels[offset + 4 * col + 3];
            }
        }
        // The sources are unlocked before the merged bytes are written into the result and it is
        // unlocked.
        mask.unlockPixels(maskLock);
        layer.unlockPixels(layerLock);
        Marshal.copyToPointer(resultPixels, 0, resultLock.getScan0(), resultPixels.length);
        result.unlockPixels(resultLock);
        return result;
    }

    /**
     * Rasterises a path with a paint-based opacity mask. The path goes into one bitmap, the mask
     * paint fills the path outline in a second, and the first's colours are merged with the
     * second's alpha. The result is a PageImage placed at the path bounds.
     */
    private PageImage buildOpacityMask(PathElement2 path, Shape shape, Paint mask) {
        BoundsCanvas maskCanvas = new BoundsCanvas();
        path.accept(maskCanvas);

        // The bounds of the drawn path, pen width included, decide the bitmap size and the image
        // placement.
        PdfRectangle bounds = maskCanvas.getResult().getPath().getBounds();
        final float scale = 2.0833333f;
        // The pixel size is the bounds times the scale, rounded. For example, 48 × 24 gives 100 ×
        // 50 pixels.
        int width = CastHelper.castToInt32(MathUtil.round((double) (bounds.getWidth() * scale)), 14);
        int height = CastHelper.castToInt32(MathUtil.round((double) (bounds.getHeight() * scale)), 14);

        RasterImage source = new RasterImage(width, height, 2498570);
        try {
            source.setResolution(200f, 200f);
            
            RasterImage render = new RasterImage(width, height, 2498570);
            try {
                render.setResolution(200f, 200f);
                ImageSaveTask drawer = new ImageSaveTask();
                TextShaper pa = TextShaper.fromImage(source);
                try {
                    // The path is drawn scaled by 0.75, shifted so that the top-left of the bounds
                    // lands at pixel (0, 0).
                    pa.setTransform(new TransformMatrix(0.75f, 0, 0, 0.75f, -bounds.getX() * 0.75f,
                            -bounds.getY() * 0.75f));
                    drawer.render(path, pa);
                } finally {
                    if (pa != null) {
                        pa.dispose();
                    }
                }

                TextShaper maskPainter = TextShaper.fromImage(render);
                try {
                    // Scaling comes before translation, so points are first shifted by the bounds
                    // origin and then scaled to pixels.
                    maskPainter.scaleTransform(scale, scale);
                    maskPainter.translateTransform(-bounds.getX(), -bounds.getY());
                    // The mask paint is converted with full alpha, so only the mask's own alpha
                    // reaches the result.
                    maskPainter.fillPath(BrushConverter.toBrush(toPaint(mask, 1f, shape, 0f)), maskCanvas.getResult().getPath().toShape());
                } finally {
                    if (maskPainter != null) {
                        maskPainter.dispose();
                    }
                }

                // Colour comes from the rendered path and alpha from the rendered mask.
                RasterImage result = mergeAlpha(source, render);
                try {
                    ByteStream raw = new ByteStream();
                    try {
                        result.save(raw, ImageFormat.getDefault());
                        // The image keeps the bounds' location and size, so it sits where the
                        // vector path would have been.
                        return new PageImage(bounds.getLocation(), bounds.getSize(), raw.toArray());
                    } finally {
                        raw.dispose();
                    }
                } finally {
                    if (result != null) {
                        result.dispose();
                    }
                }

            } finally {
                render.dispose();
            }
        } finally {
            source.dispose();
        }
    }
    
    void writePages(String path) {
        ApsSerializer serializer = new ApsSerializer();

        for (int pageNumber = 0; pageNumber < pages.size(); pageNumber++) {
            for (int index = 0; index < pages.get(pageNumber).size(); index++) {
                // The loop variable shadows the field pageNumber. Only the list positions are used
                // here.
                BaseStream file = StreamFactory.open(Path.combine(Path.getDirectoryName(path),
                        StringFormatter.format("{0}_{1}_{2}.aps", Path.getFileName(path), pageNumber + 1, index + 1)), 2);
                try {
                    // Each file is disposed even when serialization throws.
                    serializer.write(file, pages.get(pageNumber).get(index), true);
                } finally {
                    if (file != null) {
                        file.dispose();
                    }
                }
            }
        }
    }

    /**
     * Copies the six coefficients in the order getMatrix returns them (m00, m10, m01, m11, m02,
     * m12) and narrows them to float. A null transform gives null.
     */
    private static AffineMatrix toMatrix(java.awt.geom.AffineTransform transform) {
        if (transform == null) {
            return null;
        }
        double[] A = new double[6];
        transform.getMatrix(A);
        return new AffineMatrix((float) A[0], (float) A[1], (float) A[2], (float) A[3], (float) A[4], (float) A[5]);
    }

    /**
     * State of one save level. It holds the transform as its own copy, the clip shapes in the
     * order they were set, and a stack of clip groups with the base layer at the bottom. The base
     * layer carries the transform matrix.
     */
    private class DeviceState {
        private java.awt.geom.AffineTransform transform;
        private List<Shape> shapes = new ArrayList<Shape>();
        private Stack<ElementGroup2> layerStack = new Stack<ElementGroup2>();
        private ElementGroup2 baseLayer = new ElementGroup2();

        /**
         * The stack starts with the base layer, so getTopLayer has a group to return even before
         * any clip is set.
         */
        DeviceState() {
            layerStack.push(baseLayer);
        }

        java.awt.geom.AffineTransform getTransform() {
            return transform;
        }

        List<Shape> getShapes() {
            return shapes;
        }

        ElementGroup2 getBaseLayer() {
            return baseLayer;
        }

        ElementGroup2 getTopLayer() {
            return layerStack.peek();
        }

        void setTransformState(java.awt.geom.AffineTransform newTransform) {
            baseLayer = layerStack.size() > 0 ? baseLayer : new ElementGroup2();
            // A null or identity transform is stored as no matrix, so unchanged groups write no
            // transform.
            baseLayer
                    .setPoint(newTransform == null || newTransform.isIdentity() ? null : toMatrix(newTransform));
            // The stored transform is a copy, so later changes by the caller do not reach this
            // state.
            transform = newTransform == null ? null : new AffineTransform(newTransform);
        }

        void addClip(final Shape value) {
            // An empty path counts as clearing the clip, the same as null.
            boolean cleanClip = value == null || value.getPathIterator(new AffineTransform()).isDone();

            if (cleanClip && layerStack.size() == 0) {
                return;
            } else if (cleanClip && layerStack.size() > 0) {
                // Clearing keeps the base layer with its transform. It removes the base clip and
                // drops nested clip groups, so later clips start from the base again.
                ElementGroup2 base = baseLayer;
                base.setPath((PathElement2) null);
                layerStack.clear();
                layerStack.push(base);
                return;
            }

            ElementGroup2 top;

            if (layerStack.size() > 0) {
                top = layerStack.peek();
            }
            else {
                baseLayer = new ElementGroup2();
                top = baseLayer;
            }

            // When the top group already has a clip, a child group is nested under it for the new
            // clip, so both clips apply. For example, two clips A and B give base(A) containing
            // group(B).
            if (top.getPath() != null) {
                top = new ElementGroup2();
                layerStack.peek().addChild(top);
                layerStack.push(top);
            }

            // A new converter is used rather than the device's, because this inner state has no
            // reference to it. The shape is also kept in shapes.
            top.setPath(new ShapePathConverter().convertShape(value));
            shapes.add(value);
        }
    }

}
