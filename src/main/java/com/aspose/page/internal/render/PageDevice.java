/*
 * Records Java2D-style drawing calls as a tree of element groups, one tree per page, instead of
 * painting pixels. `openPage` builds each page as a root group that holds the background and a
 * content group carrying the page's base matrix, and `closePage` appends the page to `pages`.
 * Drawing methods add path, image and text elements to `currentState`, the group that receives new
 * elements. Transform calls update both `currentTransform` and the tree through `applyTransform`.
 * Clip calls and `saveState` open nested groups, and `restoreState` pops the stack. Copies made by
 * `create` share the page list, the state stack and the image cache, so their output lands in the
 * same tree.
 */
package com.aspose.page.internal.render;

import com.aspose.eps.PageConstants;
import com.aspose.eps.PsConverterException;
import com.aspose.page.ITrFont;
import com.aspose.page.IMultiPageDevice;
import com.aspose.page.PageCanvas;
import com.aspose.page.ProductHelper;
import com.aspose.page.TextRenderingMode;
import com.aspose.page.TransformedStroke;
import com.aspose.page.font.DrFont;
import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.Measurer;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.blend.PathData;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.encoding.CustomFontEncoding;
import com.aspose.page.internal.encoding.FontEncoding;
import com.aspose.page.internal.encoding.FontEncodingRegistry;
import com.aspose.page.internal.fontsearch.FontManager;
import com.aspose.page.internal.font4.FontUtils;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.graphics2.Type1Font;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.BrushBase;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;
import com.aspose.page.internal.runtime.VersionInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * PageDevice is reverse Java2D-implementation of PageCanvas to
 * generate element2 list from existing paint operations.
 */
public class PageDevice extends PageCanvas implements IMultiPageDevice
{
    /**
     * The fully qualified class name prefixes the warning and error property keys, so those keys
     * cannot clash with the plain property names below.
     */
    private static final String className = PageDevice.class.getName();

    /**
     * These are property keys read through `isProperty`, `getProperty` and related getters;
     * `writeBackground2` and `openPage` choose their behaviour by them.
     */
    public static final String TRANSPARENT = "Transparent";
    public static final String BACKGROUND = "Background";
    public static final String BACKGROUND_COLOR = "BackgroundColor";
    public static final String PAGE_SIZE = "PageSize";
    public static final String PAGE_MARGINS = "PageMargins";
    public static final String ORIENTATION = "Orientation";

    /**
     * Page name passed by `startDocument`; `openPage(String)` ignores the name and uses the device
     * size.
     */
    public static final String EMPTY = "";

    public static final String EMBED_FONTS ="EmbedFonts";

    /**
     * Checked by `writeWarning`; only when this property is set are warnings printed and
     * collected.
     */
    public static final String EMIT_WARNINGS_KEY = className + ".EMIT_WARNINGS";
    public static final String EMIT_ERRORS_KEY = className + ".EMIT_ERRORS";

    public static final String VERSION_PREFIX = "Sample.Print for .NET ";

    private static final double UNIT_SCALE = 1.0;

    /**
     * When true, `dispose` pops one saved state once. It is set by `initState`, by the copy
     * constructor's `saveState` argument, and again by `openPage` for every page after the first.
     */
    protected boolean disposable = true;

    /*** The base transform */
    private static AffineMatrix baseMatrix;

    /*** The current transform. */
    private AffineTransform currentTransform;

    /** The saved transform. */
    protected AffineTransform savedTransform;

    /*** The current clipping area. */
    private Area clipArea;

    /**
     * The glyph encoding chosen by `setFont`; `drawString` passes it to `FontLoader.resolveFont`
     * and `recordText` passes it to `FontUtils.recordGlyphs`. Copies take it over from the source.
     */
    private FontEncoding glyphMap;

    /**
     * Incremented by each `openPage` (and once more by `endDocument` when no page was closed yet);
     * `reset` lowers or clears it.
     */
    protected int pageNumber;
    /**
     * Closed pages in order. The list object is shared with copies and with devices updated
     * through `updatePageParameters`.
     */
    private List<SizedElement> pages;

    private SizedElement currentPage;
    /**
     * The group that receives every new element. `saveState`, `applyTransform` and
     * `addShapeElement` move it deeper into the tree, and `restoreState` moves it back.
     */
    private ElementGroup2 currentState;
    /**
     * The most recent path or text element; `writeString` edits it only when it is a `TextField`.
     */
    private Element2 lastElement;

    /*** Saved states, taken back by restoreState() */
    private LinkedList<ElementGroup2> stateStack;

    /**
     * True while a group opened by `initClip` is still on the state stack, so the next `initClip`
     * pops it first.
     */
    private boolean clipPushed = false;

    /*** Depth of nested saveState() calls */
    private static int saveDepth = 0;

    /**
     * Caches images for bitmap glyphs, keyed first by hash and then by glyph key, so each glyph
     * image is encoded once.
     */
    private Map<String, Map<Object, PageImage>> imageCache = new HashMap<String, Map<Object, PageImage>>();

    /**
     * Creates PageDevice
     */
    public PageDevice()
    {
        super();
        // Without this the page list, the state stack and the default font would all be null.
        initState();
    }

    /**
     * Create PageDevice with specified size
     *
     * @param size specified size of the device
     */
    public PageDevice(Dimension size)
    {
        super(size);
        initState();
    }

    @Override
    public void renew()
    {
        super.renew();
        initState();
    }

    /**
     * Puts the device in its starting state. `baseMatrix` and `saveDepth` are static, so calling
     * this resets them for every instance.
     */
    private void initState()
    {
        // Flips the y axis and moves the origin to the top. With a height of 842, the point (0, 0)
        // maps to (0, 842) and (0, 842) maps to (0, 0).
        baseMatrix = new AffineMatrix(1f, 0f, 0f, -1f, 0f, (float)size.getHeight());

        pages = new ArrayList<SizedElement>();
        stateStack = new LinkedList<ElementGroup2>();

        pageNumber = 0;
        currentTransform = new AffineTransform();
        // The default font is Dialog, plain, 12, wrapped in a `Type1Font`; `drawString` and
        // `setFont` cast the font to `Type1Font`.
        super.setFont(new Type1Font(new Font("Dialog", Font.PLAIN, 12), null));
        clipPushed = false;
        saveDepth = 0;
        disposable = true;
    }

    /**
     * Copy used by `create`, `copyDevice` and `translatedCopy`. The transform and clip are cloned,
     * so changing them on the copy leaves the source alone. The page list, current page, current
     * group, state stack and image cache are shared by reference, so elements the copy draws join
     * the same page tree.
     */
    public PageDevice(PageDevice clone, boolean saveState)
    {
        super(clone);
        this.disposable = saveState;
        this.glyphMap = clone.glyphMap;
        this.currentTransform = (AffineTransform)clone.currentTransform.clone();
        if (clone.savedTransform != null)
            this.savedTransform = (AffineTransform)clone.savedTransform.clone();
        this.clipArea = clone.clipArea != null ? (Area)clone.clipArea.clone() : null;
        this.clipPushed = clone.clipPushed;
        this.pages = clone.pages;
        this.pageNumber = clone.pageNumber;
        this.currentPage = clone.currentPage;
        this.currentState = clone.currentState;
        this.stateStack = clone.stateStack;
        this.imageCache = clone.imageCache;
    }

    /**
     * With Transparent set, nothing is drawn. With Background set, the device fills its full size
     * with the BackgroundColor property. Otherwise it fills with white.
     */
    @Override
    public void writeBackground2()
    {
        if (isProperty(TRANSPARENT))
            setBackground(null);
        else if (isProperty(BACKGROUND)) {
            setBackground(getPropertyColor(BACKGROUND_COLOR));
            fillBackground(0, 0, (float)size.getWidth(), (float)size.getHeight());
        }
        else {
            setBackground(Color.WHITE);
            fillBackground(0, 0, (float)size.getWidth(), (float)size.getHeight());
        }
    }

    @Override
    public void startDocument()
    {
        openPage(EMPTY);
    }

    /**
     * Closes the current page only when it has visible content and is not already the last entry
     * in `pages`. This stops a page that `closePage` or `closePageAt` already stored from being
     * added twice.
     */
    @Override
    public void endDocument()
    {
        if(currentPage != null && !isBlank(currentPage)){
            if(pages.size() > 0){
                if(!pages.get(pages.size() - 1).equals(currentPage))
                    closePage();
            }else{
                closePage();
                pageNumber++;
            }
        }
    }

    @Override
    public void initPageNumbers() {}

    @Override
    public boolean openPage(final String pageName)
    {
        return openPage((float)size.getWidth(), (float)size.getHeight());
    }

    /**
     * Sets up a new page. The steps are: detect a quarter-turn viewing orientation, size the page,
     * compute the base transform from the margins and orientation, add the background, then open
     * the content group under the base transform.
     */
    @Override
    public boolean openPage(float width, float height)
    {
        String orientation = getProperty(ORIENTATION);

        // Sets the original orientation for landscapes
        AffineTransform viewingOrientation = getPropertyMatrix("ViewingOrientation");
        // A matrix with shearY 1 and shearX -1, or the reverse, is a 90-degree rotation. In that
        // case the page is marked Landscape unless it already is.
        if (viewingOrientation != null && (
                (viewingOrientation.getShearY() == 1 &&
                        viewingOrientation.getShearX() == -1) ||
                        (viewingOrientation.getShearY() == -1 &&
                                viewingOrientation.getShearX() == 1)) && !orientation.equals("Landscape") ) {
            getProperties().put(ORIENTATION, "Landscape");
        }

        // The page size comes from the requested width and height adjusted for the orientation
        // property, and it becomes the size of the new page element.
        Dimension pageSize = PageConstants.getSize(new Dimension((int)width, (int)height), getProperty(ORIENTATION));

        float leftMargin = 0;
        float topMargin = 0;

        Insets pageMargins = getPropertyMargins(PAGE_MARGINS);
        // Margins are looked up through `PageConstants` only when the left or top inset is
        // non-zero; otherwise both offsets stay 0.
        if (!(pageMargins.left == 0 && pageMargins.top == 0))
        {
            Insets margins = PageConstants.getMargins(getPropertyMargins(PAGE_MARGINS),
                    getProperty(ORIENTATION));
            leftMargin = margins.left;
            topMargin = margins.top;
        }

        currentPage = new SizedElement((float) pageSize.getWidth(), (float) pageSize.getHeight());

        // Flips y and shifts by the margins, so that x' = x - left and y' = height + top - y. With
        // height 842, left 10 and top 20, user point (0, 0) lands at (-10, 862).
        AffineTransform baseTransform = new AffineTransform(1,0,0,-1,-leftMargin, pageSize.getHeight() + topMargin);
        // For a quarter turn, a Landscape page undoes the viewing rotation through its inverse,
        // and any other orientation applies it. The extra translation by the page height or width
        // brings the rotated content back onto the page.
        if (viewingOrientation != null)
            // Viewing orientation turned by a quarter turn
            if (viewingOrientation.getShearY() == 1 && viewingOrientation.getShearX() == -1)
            {
                if (getProperty(ORIENTATION).equals("Landscape"))
                {
                    try
                    {
                        baseTransform.concatenate(viewingOrientation.createInverse());
                    }
                    catch (NoninvertibleTransformException ex)
                    {
                        System.err.println("Internal ApsDevice Error");
                    }
                    baseTransform.translate(-pageSize.getHeight(), 0);
                }
                else
                {
                    baseTransform.concatenate(viewingOrientation);
                    baseTransform.translate(-pageSize.getWidth(), 0);
                }
            }
            else
                if (viewingOrientation.getShearY() == -1 && viewingOrientation.getShearX() == 1)
                {
                    if (getProperty(ORIENTATION).equals("Landscape"))
                    {
                        try
                        {
                            baseTransform.concatenate(viewingOrientation.createInverse());
                        }
                        catch (NoninvertibleTransformException ex)
                        {
                            System.err.println("Internal ApsDevice Error");
                        }
                        baseTransform.translate(0, pageSize.getHeight());
                    }
                    else
                    {
                        baseTransform.concatenate(viewingOrientation);
                        baseTransform.translate(0, pageSize.getWidth());
                    }
                }
        // The first child of the page is a root group. `writeBackground2` fills into it while it
        // is current, and the content group is added after that, so content is drawn over the
        // background.
        ElementGroup2 eg = new ElementGroup2();
        currentPage.addChild(eg);
        currentState = eg;
        // the clip group of the previous page is left with it
        clipPushed = false;

        writeBackground2();

        // The content group carries the base transform, and all later drawing on this page nests
        // inside it.
        currentState = new ElementGroup2();
        currentState.setPoint(toMatrix(baseTransform));
        eg.addChild(currentState);

        // From the second page on, the device becomes disposable again, and a transform stored by
        // `saveTransform` is replayed, so later pages start under the same user transform.
        pageNumber++;
        if (pageNumber > 1)
        {
            disposable = true;
            if ((savedTransform != null) && (!savedTransform.isIdentity()))
                applyTransform(savedTransform);
        }
        return true;
    }

    /**
     * Adds the product name as bold 16-point text in the colour (255, 0, 102), 10 units from the
     * left and 55 below the top of the device height. For a height of 842 it sits at y = 787. The
     * local `size` holds the text size, and `this.size` is the device size.
     */
    private void drawWatermark()
    {
        double SHIFT = 55;// Vertical offset of the watermark from the top of the page
        ElementGroup2 eg = null;
        // The root group holds the background first when one was filled. If its first child is
        // already a group, that group is the content group; otherwise the content group is the
        // second child.
        if(((ElementGroup2)currentPage.getChild(0)).getChild(0) instanceof ElementGroup2)
            eg = (ElementGroup2)((ElementGroup2)currentPage.getChild(0)).getChild(0);
        else
            eg = (ElementGroup2)((ElementGroup2)currentPage.getChild(0)).getChild(1);

        DrFont font = FontManager.getInstance().createFont("Times New Roman", 16, Font.BOLD);
        String watermarkText = getVersionString();
        SizeF size = font.getTextSizePoints(watermarkText);

        TextField watermarkElement = new TextField(font, new SolidBrush(Color2.fromArgb(255, 0, 102)), null, new PointF(), watermarkText, size, 0);
        watermarkElement.setShape(new AffineMatrix(1, 0, 0, -1, 10,(float)this.size.getHeight() - (float)SHIFT));
        eg.addChild(watermarkElement);
    }

    /**
     * Adds a watermark when `ProductHelper` reports the product as not enabled, then stores the
     * page. Only the Java2D-side transform is reset to identity; `currentState` still points into
     * the closed page until `openPage` runs.
     */
    @Override
    public final void closePage()
    {
        if(!ProductHelper.isEnabled(this))
            drawWatermark();
        pages.add(currentPage);
        currentTransform = new AffineTransform();
    }

    /**
     * Acts only when `number` equals the current page number. It closes the page if it is not
     * already the last stored page, or if it is the first page and has visible content.
     */
    public void closePageAt(int number)
    {
        if(pageNumber == number){
            if((pages.size() > 0 && !pages.get(pages.size() - 1).equals(currentPage))
                    || (pages.size() == 0 && currentPage != null && !isBlank(currentPage)))
                closePage();
        }
    }

    /**
     * Snapshot of the user transform that `openPage` reapplies to every page after the first.
     */
    public void saveTransform()
    {
        savedTransform = (AffineTransform)currentTransform.clone();
    }

    @Override
    public int getCurrentPageNumber()
    {
        return pageNumber;
    }

    /**
     * `device` must be a `PageDevice`, or the casts throw `ClassCastException`. Afterwards this
     * device writes into the other device's page list and current group.
     */
    @Override
    public void updatePageParameters(IMultiPageDevice device)
    {
        pages = ((PageDevice)device).pages;
        currentState = ((PageDevice)device).currentState;
        pageNumber = device.getCurrentPageNumber();
        currentPage = ((PageDevice)device).currentPage;
    }

    /**
     * If this instance is saving the state do restoreState().
     */
    @Override
    public void dispose()
    {
        // Pops at most once per device. After `create`, this returns the shared stack to the group
        // that was current before the parent's `saveState`.
        if (disposable) {
            restoreState();
            disposable = false;
        }
    }

    /**
     * `AffineMatrix` elements are in the order m00, m10, m01, m11, m02, m12, which is the order
     * the `AffineTransform` constructor takes; `toMatrix` writes them back in the same order,
     * narrowed to float.
     */
    private static AffineTransform toAffineTransform(AffineMatrix m)
    {
        return new AffineTransform(
                m.getElements()[0], m.getElements()[1], m.getElements()[2],
                m.getElements()[3], m.getElements()[4], m.getElements()[5]);
    }

    private static AffineMatrix toMatrix(AffineTransform t)
    {
        return new AffineMatrix(
                (float)t.getScaleX(), (float)t.getShearY(), (float)t.getShearX(),
                (float)t.getScaleY(), (float)t.getTranslateX(), (float)t.getTranslateY());
    }

    @Override
    public void setSize(Dimension size)
    {
        // Only the size changes here. `baseMatrix` is recomputed later by `initState` or `reset`.
        if (!this.size.equals(size))
            this.size = size;
    }

    @Override
    public boolean isDirectRGB()
    {
        // The images drawn are encoded through javax.imageio, which reads their bands as RGB.
        return true;
    }

    /**
     * Drops the current page and the last element, recomputes `baseMatrix` from the current size,
     * and discards every stored page.
     */
    @Override
    public void reset()
    {
        resetState2();

        // additional actions to reset ApsDevice elements
        pages.clear();
        pageNumber = 0;
    }

    /**
     * Resets the drawing state. With {@code true} the collected pages and the
     * page counter are cleared as well, otherwise the page counter steps back by one.
     */
    public void reset(boolean clearResults)
    {
        resetState2();

        // additional actions to reset ApsDevice elements
        if(clearResults)
        {
            pages.clear();
            pageNumber = 0;
        }
        else
        {
            // Steps back one page without going below zero. For example 3 becomes 2, while 1 and 0
            // both become 0.
            pageNumber = pageNumber > 1 ? pageNumber - 1 : 0;
        }
    }

    private void resetState2()
    {
        currentPage = null;
        lastElement = null;
        baseMatrix = new AffineMatrix(1f, 0f, 0f, -1f, 0f, (float)size.getHeight());
    }

    /**
     * The copy keeps drawing into the group that was current, and this device moves into a new
     * child group. When the copy is disposed it pops the shared stack, which returns to the group
     * that was current before.
     */
    @Override
    public PageCanvas create()
    {
        PageDevice pgcanvas = new PageDevice(this, true);
        saveState();
        return pgcanvas;
    }

    protected PageCanvas copyDevice()
    {
        return new PageDevice(this, true);
    }

    protected PageCanvas translatedCopy(double tx, double ty, double w, double h)
    {
        // The copy shares the current group with this device, so the translation may fold into, or
        // add groups to, the shared tree.
        PageDevice dev = new PageDevice(this, true);
        dev.translate(tx, ty);

        return dev;
    }

    /**
     * The new group is a child of the current one, so everything drawn until `restoreState` stays
     * grouped under the saved state's matrix and clip.
     */
    public void saveState()
    {
        stateStack.push(currentState);
        ElementGroup2 node = new ElementGroup2();
        currentState.addChild(node);
        currentState = node;
        saveDepth++;
    }

    protected void restoreState()
    {
        // On an empty stack the call leaves the state unchanged and reports the imbalance only in
        // debug mode.
        if (stateStack.isEmpty())
        {
            if (saveOptions.isDebug())
                System.out.println("ApsDevice: unbalanced saves()/restores()");
            return;
        }

        saveDepth--;
        currentState = stateStack.pop();
    }

    /**
     * Each call leaves exactly one clip group open. The previous clip group is popped first, so
     * clips from earlier calls do not accumulate.
     */
    @Override
    public void initClip()
    {
        // Drop the clip group opened by the previous call (wherever transforms have led the
        // current state within it) and open a fresh one
        if (clipPushed)
        {
            restoreState();
            clipPushed = false;
        }

        saveState();
        clipPushed = true;
    }

    @Override
    public void draw(Shape s)
    {
        // A null result from the converter means there is nothing to stroke, and no element is
        // added.
        PathElement2 paths = new ShapePathConverter().toPaths(s);
        if (paths == null)
        {
            return;
        }

        // A `TransformedStroke` that carries a non-identity transform puts that matrix on the
        // path, so the stroke is drawn under it.
        if (getStroke() instanceof TransformedStroke)
        {
            TransformedStroke trStroke = (TransformedStroke)getStroke();
            if (!trStroke.getTransform().isIdentity())
                paths.setPoint(toMatrix(trStroke.getTransform()));
        }

        paths.setPen(StrokeConverter.convertStroke(getStroke(), getPaint()));
        currentState.addChild(paths);
        lastElement = paths;
    }

    @Override
    public void fill(Shape s)
    {
        // Null or childless paths are skipped, so empty fills add nothing. `enlargeThinRect` runs
        // before the brush is set.
        PathElement2 paths = new ShapePathConverter().toPaths(s);
        if (paths == null || paths.getChildCount() == 0)
        {
            return;
        }
        paths = ShapePathConverter.enlargeThinRect(paths);
        paths.setBrush(PaintConverter.convertPaint(getPaint()));
        currentState.addChild(paths);
        lastElement = paths;
    }

    /**
     * Draws the image rendered with specified transformation.
     */
    @Override
    public void drawImage(BufferedImage img, AffineTransform xform, Color bkg)
    {
        drawImageObject(toImageObject(img), xform);
    }

    private PageImage toImageObject(BufferedImage img)
    {
        byte[] imageData = null;

        // One-bit images are encoded with the current paint as their colour, which requires the
        // paint to be a `Color`. Deeper images use the default image format. If encoding yields no
        // bytes, the result is null.
        if (img.getColorModel().getPixelSize() == 1)
        {
            imageData = ImageEncoder.encodeWithBackground(img, (Color)getPaint());
        }
        else
        {
            imageData = ImageEncoder.encodeImage(img, ImageFormat.getDefault().toString());
        }

        return (imageData != null && imageData.length != 0) ? new PageImage(new PointF(), new SizeF(img.getWidth(), img.getHeight()), imageData) : null;
    }

    /**
     * The image element sits at the origin with its pixel size, and the wrapping group's matrix
     * places it on the page.
     */
    private void drawImageObject(PageImage imageObject, AffineTransform xform)
    {
        ElementGroup2 eg = new ElementGroup2();
        eg.setPoint(toMatrix(xform));
        currentState.addChild(eg);
        eg.addChild(imageObject);
    }

    @Override
    protected void drawBitmapGlyph2(Object key, String hash, BufferedImage img, AffineTransform  xform)
    {
        // The inner map is created before it is read, so `subCache` is never null here. A null
        // result from `toImageObject` is cached too, so that glyph is not encoded again and is
        // never drawn.
        if (!imageCache.containsKey(hash))
        {
            imageCache.put(hash, new HashMap<Object, PageImage>());
        }

        Map<Object,PageImage> subCache = imageCache.get(hash);
        PageImage po = null;

        if (subCache != null)
        {
            if (subCache.containsKey(key))
            {
                po = subCache.get(key);
            }
            else
            {
                po = toImageObject(img);
                subCache.put(key,po);
            }
        }

        if (po != null)
        {
            drawImageObject(po, xform);
        }
    }

    /**
     * Renders the text of the specified String, using the current text attribute state in the Graphics2D context.
     */
    @Override
    public void drawString(String str, float x, float y)
    {
        drawString(str, null, x, y);
    }

    /**
     * Renders the text with its glyphs placed at the advances given (x offsets from the start, in
     * user space), or at the font's own advances when advances is null.
     */
    @Override
    public void drawString(String str, float[] advances, float x, float y)
    {
        DrFont f = FontLoader.resolveFont((Type1Font)getFont(), glyphMap);

        Pen iPen = StrokeConverter.convertStroke(stroke, paint);
        iPen.reset();
        AffineTransform fontTransform = getFont().getTransform();

        AbstractBrush brush = null;
        if (textRenderingMode == TextRenderingMode.Stroke || textRenderingMode == TextRenderingMode.FillAndStroke)
        {
            // Set stroke width for text drawing
            iPen.setWidth(textStrokeWidth / (float)fontTransform.getScaleX());
        }
        if (textRenderingMode != TextRenderingMode.Stroke)
        {
            brush = PaintConverter.convertPaint(getPaint());
            // A pattern brush gets the inverse of the font transform, flipped in y and scaled by
            // `charTM`, so its pattern does not scale with the glyphs.
            if (brush instanceof BrushBase)
            {
                BrushBase hatch = (BrushBase)brush;
                AffineTransform invertInitialX = (AffineTransform)fontTransform.clone();
                invertInitialX.scale(1, -1);
                invertInitialX.scale(charTM.getScaleX(), charTM.getScaleY());
                try
                {
                    invertInitialX.invert();
                }
                catch (NoninvertibleTransformException ex)
                {
                    System.err.println("Internal ApsGraphics2D Error");
                }
                hatch.setMatrix(toMatrix(invertInitialX));
            }
            if (textRenderingMode != TextRenderingMode.FillAndStroke)
                iPen = null;
        }

        SizeF sz = f.getTextSizePoints(str);
        float penWidth = 0f;
        if (iPen != null)
            penWidth = iPen.getWidth();

        // Fonts that use backup char strings place the baseline at minus the line spacing and
        // ignore the given y.
        if(((Type1Font)getFont()).isBackupCharStrings()){
            y = -f.getLineSpacingPoints();
        }
        TextField textField =
                new TextField(f, brush, iPen, penWidth, new PointF(0, 0), str, sz, 0);

        // The scale is kept at 1, only the shear is taken from `charTM`, and x and y become the
        // translation.
        AffineMatrix transform =
                new AffineMatrix(1, (float)charTM.getShearY(),(float)-charTM.getShearX(), 1, x, y);
        textField.setShape(transform);
        // Advances [0, 6, 12] with a font scale of 12 give widths 0.5, 0.5 and -1. The widths are
        // stored on the text field through `setHyperlink`.
        if (advances != null)
        {
            // each glyph's width in text space; the last one keeps its own
            PathData.PathBuilder widths = new PathData.PathBuilder();
            for (int i = 0; i < advances.length; i++)
                widths.addX(i + 1 < advances.length ? (advances[i + 1] - advances[i]) / (float)fontTransform.getScaleX() : -1f);
            textField.setHyperlink(widths.build());
        }
        ElementGroup2 eg = new ElementGroup2();
        eg.setPoint(toMatrix(fontTransform));
        currentState.addChild(eg);
        eg.addChild(textField);
        lastElement = textField;
        // Records the glyphs used with the same encoding that resolved the font.
        recordText(str);
    }

    /**
     * Applies a transform to the tree without moving elements that were already drawn. An empty
     * group with no clip takes the matrix directly. An empty clipped group gets a child group, so
     * its clip keeps the old matrix. A group that already has content gets a new sibling with the
     * combined matrix, and later elements go there.
     */
    protected void applyTransform(AffineTransform xform)
    {
        if (currentState.getPoint() == null)
            currentState.setPoint(new AffineMatrix());

        if (currentState.getChildCount() == 0)
        {
            if (currentState.getPath() == null)
            {
                AffineTransform f = toAffineTransform(currentState.getPoint());
                f.concatenate(xform);
                currentState.setPoint(toMatrix(f));
            }
            else
            {
                //put new state and reset in base of the old
                ElementGroup2 tempState = new ElementGroup2();
                tempState.setPoint(toMatrix(xform));
                currentState.addChild(tempState);
                currentState = tempState;
            }
        }
        else
        {
            // The parent must be an `ElementGroup2`, or the cast fails. The sibling copies the
            // current matrix before combining it with `xform`, so the current group's own matrix
            // is unchanged.
            ElementGroup2 tempState = new ElementGroup2();
            tempState.setPoint(currentState.getPoint().copy());
            tempState.getPoint().multiply(toMatrix(xform));
            ((ElementGroup2)currentState.getParent()).addChild(tempState);
            currentState = tempState;
        }
    }

    @Override
    public AffineTransform getTransform()
    {
        return (AffineTransform)currentTransform.clone();
    }

    /**
     * Applies only the change from the current transform to `Tx`. For a current scale of 2 and a
     * target scale of 6, the delta is a scale of 3. If the current transform cannot be inverted,
     * only a warning is written and the tree is not updated, although `currentTransform` still
     * becomes `Tx`.
     */
    @Override
    public void setTransform(AffineTransform Tx)
    {
        try
        {
            AffineTransform invCurr = currentTransform.createInverse();
            invCurr.concatenate(Tx);
            applyTransform(invCurr);
        }
        catch (NoninvertibleTransformException e)
        {
            writeWarning("VectorGraphics2D.setTransform(AffineTransform): current transformation matrix not invertible");
        }
        currentTransform = (AffineTransform)Tx.clone();
    }

    @Override
    public void transform(AffineTransform Tx)
    {
        // This method and those below each update `currentTransform` and send the same matrix to
        // `applyTransform`, so the Java2D view and the tree stay in step.
        currentTransform.concatenate(Tx);
        applyTransform(Tx);
    }

    @Override
    public void translate(double tx, double ty)
    {
        currentTransform.translate((float)tx, (float)ty);
        AffineTransform Tx = new AffineTransform(1, 0, 0, 1, (float)tx, (float)ty);
        applyTransform(Tx);
    }

    @Override
    public void rotate(double theta)
    {
        currentTransform.rotate(theta);
        // Rotation matrix with m10 = sin(theta) and m01 = -sin(theta), which matches
        // `AffineTransform.rotate`.
        AffineTransform Tx = new AffineTransform(
                Math.cos(theta), Math.sin(theta), -Math.sin(theta), Math.cos(theta), 0, 0);
        applyTransform(Tx);
    }

    @Override
    public void scale(double sx, double sy)
    {
        currentTransform.scale((float)sx, (float)sy);
        AffineTransform Sx = new AffineTransform((float)sx, 0, 0, (float)sy, 0, 0);
        applyTransform(Sx);
    }

    @Override
    public void shear(double shx, double shy)
    {
        currentTransform.shear((float)shx, (float)shy);
        AffineTransform Shx = new AffineTransform(1, (float)shy, (float)shx, 1, 0, 0);
        applyTransform(Shx);
    }

    private Shape transformShape(AffineTransform xform, Shape shape)
    {
        if (shape == null)
            return null;

        return xform.createTransformedShape(shape);
    }

    private Shape toDeviceShape(Shape shape)
    {
        return transformShape(getTransform(), shape);
    }

    /**
     * Returns null instead of throwing when the transform has no inverse.
     */
    private Shape toUserShape(Shape shape)
    {
        if (shape == null)
            return null;

        try
        {
            return transformShape(getTransform().createInverse(), shape);
        }
        catch (NoninvertibleTransformException ex)
        {
            return null;
        }
    }

    @Override
    public void setClip(Shape clip)
    {
        clipShape(clip);
    }

    /**
     * `clipArea` holds the intersection of all clips in device coordinates, and a null clip resets
     * it to null. The tree receives the clip in user coordinates.
     */
    protected void clipShape(Shape clip)
    {
        Shape deviceClip = toDeviceShape(clip);
        if (clipArea != null)
        {
            if (deviceClip != null)
                clipArea.intersect(new Area(deviceClip));
            else
                clipArea = null;
        }
        else
            clipArea = deviceClip != null ? new Area(deviceClip) : null;

        if (clip instanceof Rectangle)
            addShapeElement((Rectangle)clip);
        else if (clip instanceof Rectangle2D)
            addShapeElement((Rectangle2D)clip);
        else
            addShapeElement(clip);
    }

    /**
     * An untouched group with no clip takes the path as its own clip. Otherwise a child group
     * takes it and becomes current, so later drawing is clipped by it and by every clip above it.
     */
    protected void addShapeElement(Shape shape)
    {
        if (shape == null)
            return;

        PathElement2 paths = new ShapePathConverter().toPaths(shape);
        if (paths == null)
            return;

        if (currentState.getChildCount() == 0 && currentState.getPath() == null)
        //put last clip to current state (override type)
            currentState.setPath(paths);
        else
        {
            //put new state and reset in base of the old
            ElementGroup2 tempState = new ElementGroup2();
            tempState.setPath(paths);
            currentState.addChild(tempState);
            currentState = tempState;
        }
    }

    private void applyFillColor(Color c)
    {
        c.getRGBColorComponents(null);
    }

    private void applyStrokeColor(Color c)
    {
        c.getRGBColorComponents(null);
    }

    @Override
    public void writeComment(String msg) {}

    @Override
    public String toString()
    {
        return "ApsDevice";
    }

    /**
     * Acts only when the font ID changes. Fonts without an encoding array fall back to PDFLatin.
     * Otherwise the device reuses the registry entry for the font name, or builds a
     * `CustomFontEncoding` from the font's char strings and registers it, so later fonts with that
     * name share it.
     */
    @Override
    public void setFont(ITrFont font)
    {
        if (getFont().getFID() != font.getFID())
        {
            super.setFont(font);
            glyphMap = FontEncodingRegistry.getInstance().getEncoding("PDFLatin");
            String[] encoding = getFont().getEncoding();
            if ((encoding != null))
            {
                String fontName = font.getFontName();
                boolean isSymbolic = ((Type1Font)getFont()).hasBuiltInEncoding();
                if ((FontEncodingRegistry.getInstance().hasEncoding(fontName)))
                {
                    glyphMap = FontEncodingRegistry.getInstance().getEncoding(fontName);
                }
                else
                {
                    HashMap charStrings = getFont().getCharStrings();
                    glyphMap = new CustomFontEncoding(encoding, charStrings, fontName, isSymbolic);
                    FontEncodingRegistry.getInstance().register(fontName, glyphMap);
                }
            }
        }
    }

    /**
     * Records the specified message as a warning when warnings are enabled.
     */
    @Override
    public void writeWarning(String msg)
    {
        if (isProperty(EMIT_WARNINGS_KEY))
        {
            if (saveOptions.isDebug()) System.out.println(msg);
            saveOptions.getExceptions().add(new PsConverterException("WARNING: " + msg));
        }
    }


    private String getVersionString()
    {
        return ProductHelper.getFullProductName();
    }


    /**
     * Replaces the text of the last drawn text element.
     */
    @Override
    public void writeString(ITrFont font, String text)
    {
        if (!(lastElement instanceof TextField))
            return;
        TextField labelElement = (TextField)lastElement;
        if (text.length() == 1 && text.contains(new String(new char[1])) && !((Type1Font)font).isSymbolic())
            text = " ";
        labelElement.clearText();
        labelElement.appendText(text, font.getFont().getTextWidthPoints(text));
    }

    /**
     * Returns the live list, which copies of this device also write to.
     */
    public List<SizedElement> getPages()
    {
        return pages;
    }

    private void recordText(String text)
    {
        FontUtils.recordGlyphs(getFont(), text, glyphMap, this);
    }

    private float getPageWidth()
    {
        Dimension d = PageConstants.getSize(getProperty(PAGE_SIZE), getProperty(ORIENTATION));
        return (float)d.getWidth();
    }

    private float getPageHeight()
    {
        Dimension d = PageConstants.getSize(getProperty(PAGE_SIZE), getProperty(ORIENTATION));
        return (float)d.getHeight();
    }

    /**
     * The loop stops at the first non-blank child, so the result comes from the last child
     * examined, and an empty group counts as blank. A bitmap exactly the device's size keeps the
     * previous value. Children of any type not tested here count as blank.
     */
    private boolean isBlank(ElementGroup group)
    {
        boolean isBlank = true;
        for(int i = 0; i < group.getChildCount(); i++){
            Element2 child = group.getChild(i);
            if(child instanceof ElementGroup){
                isBlank = isBlank((ElementGroup)child);
            }else if(child instanceof TextField){
                TextField field = (TextField)child;
                isBlank = field.getText() == null || field.getText().length() == 0;
            }else if(child instanceof Bitmap){
                Bitmap bitmap = (Bitmap)child;
                Measurer measurer = new Measurer();
                PdfRectangle rect = measurer.measure((Element2)bitmap);
                if(rect.getSize().getWidth() != getSize().width || rect.getSize().getHeight() != getSize().height)
                    isBlank = bitmap.getPoints() == null || bitmap.getPoints().size() == 0;
            }else if(child instanceof BezierAnnotation){
                BezierAnnotation annotation = (BezierAnnotation)child;
                isBlank = annotation.getCurve().getStart() == null || annotation.getCurve().getStart().equals(annotation.getCurve().getEnd());
            }else if(child instanceof PageImage){
                PageImage image = (PageImage)child;
                isBlank = image.getData() == null || image.getData().length == 0;
            }
            else
                isBlank = true;
            if(!isBlank)
                break;
        }
        return isBlank;
    }

}
