/*
 * Walks a tree of page elements as a visitor and turns each element into drawing calls on a
 * Renderer, which writes into an in-memory OpcPackage that is saved to the output stream when run
 * ends. In pipeline use, run takes keyed SizedElement pages from the input tray, visits each one,
 * and may pass it on to the output pipe. addPage and render do the same visiting and flushing
 * without a pipeline. Three stacks are shared across visits: state ties a pending canvas to the
 * element that owns it, textChildren collects graphic-text paths for each open ElementGroup2, and
 * opacityState holds the combined opacity of nested transparency groups. These stacks pair up only
 * if visit and leave calls arrive in properly nested order.
 */
package com.aspose.page.internal.render3;

import com.aspose.page.internal.bezier.RenderState;
import com.aspose.page.internal.blend.Annotation2;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.BookmarkAnnotation;
import com.aspose.page.internal.blend.ButtonAnnotation;
import com.aspose.page.internal.blend.CheckBoxField;
import com.aspose.page.internal.blend.ContentElement;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.EmptyVisitor;
import com.aspose.page.internal.blend.FillRule;
import com.aspose.page.internal.blend.WidthTable;
import com.aspose.page.internal.blend.Group;
import com.aspose.page.internal.blend.ListField;
import com.aspose.page.internal.blend.NamedPoint;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.blend.TextItem;
import com.aspose.page.internal.codec2.IndexedName;
import com.aspose.page.internal.codec2.StyleSettings;
import com.aspose.page.internal.collections.LinkedStack;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.opc.OpcPackage;
import com.aspose.page.internal.pipeline.IndexRange;
import com.aspose.page.internal.pipeline.ITransformNode;
import com.aspose.page.internal.pipeline.Pipe;
import com.aspose.page.internal.pipeline.TraceLog;
import com.aspose.page.internal.pipeline.Tray;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.render3.StringHelper;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.SolidBrush;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PageRenderTask
    extends EmptyVisitor
    implements ITransformNode<SizedElement>
{
    /**
     * One render state object is reused for every PageImage.transform call on this task.
     */
    private final RenderState stringBuilderHolder = new RenderState();

    private final Renderer renderer;
    /**
     * The renderer writes into this package, and run saves the package to the output stream in its
     * finally block.
     */
    private final OpcPackage contentStream;

    /**
     * Only stored and returned by getName and setName; rendering does not read it.
     */
    private String outputName;

    private ElementPainter elementPainter;
    /**
     * Holds an element that was given the canvas opened by a preceding mask group, so that
     * tryRestoreState can end that canvas when the same element is left.
     */
    private final LinkedStack<Element2> state = new LinkedStack<Element2>();
    /**
     * Holds one list for each open ElementGroup2; visitGroup adds graphic-text paths to the top
     * list, and leave(ElementGroup2) draws them.
     */
    private LinkedStack<List<PathElement2>> textChildren = new LinkedStack<List<PathElement2>>();

    /**
     * Set by leaveGroup after a mask group; the next element passed to trySetState consumes the
     * flag and is recorded in state.
     */
    private boolean stateSet;

    private BaseStream outputStream;
    /**
     * Counts threads admitted by tryStart and is never decremented, so with a limit of 1 a second
     * call to run logs and returns without rendering.
     */
    private volatile int state3 = 0;
    private final Object lock = new Object();
    /**
     * When true, run forwards each rendered page to the output pipe; otherwise it only logs the
     * page key.
     */
    private boolean drawingSession = false;
    private Tray<SizedElement> inputTray;
    private Pipe<SizedElement> outputPipe;
    /**
     * Each entry is the product of the opacities of all enclosing transparency groups; the top
     * entry is passed to writePathElement.
     */
    private final LinkedStack<Float> opacityState = new LinkedStack<Float>();

    public PageRenderTask(
        StyleSettings options,
        RenderSettings settings)
    {
        this(options, settings, false);
    }

    /**
     * No output stream is set here, so run rejects this instance; addPage, render and flush still
     * work.
     */
    public PageRenderTask(
        StyleSettings options,
        RenderSettings settings,
        boolean isolatedRendering)
    {
        this.contentStream = new OpcPackage();

        this.renderer = new Renderer(this.contentStream, isolatedRendering);
        this.renderer.setOptions(options);
        this.renderer.setSettings(settings);

        this.elementPainter = new ElementPainter(settings);
    }

    public PageRenderTask(
        BaseStream output,
        StyleSettings options,
        RenderSettings settings)
    {
        this(output, options, settings, false);
    }

    public PageRenderTask(
        BaseStream output,
        StyleSettings options,
        RenderSettings settings,
        boolean isolatedRendering)
    {
        this(
            output,
            options,
            settings,
            isolatedRendering,
            false
        );
    }

    /**
     * The argument roles are crossed: isolatedElements becomes the Renderer's isolation flag,
     * while isolatedRendering selects whether pages are forwarded down the pipe.
     */
    public PageRenderTask(
        BaseStream output,
        StyleSettings options,
        RenderSettings settings,
        boolean isolatedRendering,
        boolean isolatedElements)
    {
        this(options, settings, isolatedElements);

        this.outputStream = output;
        this.drawingSession = isolatedRendering;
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

    /**
     * tryStart uses this value as the cap on how many threads may run this task.
     */
    @Override
    public int getMaxThreadCount()
    {
        return 1;
    }

    @Override
    public void registerThread(long threadId)
    {
    }

    /**
     * All three of stream, tray and pipe must be set first. The loop stops on the key -1, a null
     * page or a terminated pipe, and returns once the pipe reports finished; every exit, including
     * that return and a failure, goes through finally.
     */
    @Override
    public void run()
    {
        if (this.outputStream == null)
        {
            throw new IllegalArgumentException("Output stream is undefined.");
        }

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

            while (true)
            {
                Map.Entry<Integer, SizedElement> e = this.inputTray.dequeue();
                
                if (e.getKey() == -1 || e.getValue() == null || this.outputPipe.isTerminated())
                {
                    break;
                }
                
                e.getValue().accept(this);
                
                if (this.drawingSession)
                {
                    this.outputPipe.add(new IndexRange(e.getKey()), e.getValue());
                }
                else
                {
                    TraceLog.log(String.format("Aps page with key %s is rendered", e.getKey()), this);
                }
                
                if (this.outputPipe.isFinished())
                {
                    return;
                }
            }
        }
        catch (Exception exception)
        {
            // The exception is handed to the pipe rather than rethrown, and finally still saves
            // whatever was rendered.
            this.outputPipe.fail(exception);
        }
        finally
        {
            // The renderer is flushed before saveTo so its pending content reaches the package,
            // and the pipe is terminated only after the save.
            this.renderer.flush();
            this.contentStream.saveTo(this.outputStream);
            this.outputPipe.terminate();
            TraceLog.log("terminated", this);
        }
    }

    /**
     * The check outside the lock is a fast path; the repeated check inside the lock ensures that
     * of two threads that both read 0, only one increments the counter and returns true.
     */
    private boolean tryStart()
    {
        if (this.state3 >= this.getMaxThreadCount())
        {
            return false;
        }

        synchronized (lock)
        {
            if (this.state3 >= this.getMaxThreadCount())
            {
                return false;
            }

            this.state3++;
            return true;
        }
    }

    public void accept(Element2 element)
    {
        element.accept(this);
    }

    public void flush()
    {
        this.renderer.flush();
    }

    /**
     * Renders one page of content directly, outside a pipeline.
     */
    public void addPage(ContentElement page)
    {
        accept((Element2) page);
    }

    /**
     * Completes the pages added directly.
     */
    public void render()
    {
        flush();
    }

    /**
     * Starts a page of the element's width and height, with bounds running from the origin to the
     * element's size.
     */
    @Override
    public void visit(SizedElement sizedElement)
    {
        this.renderer.beginPage(sizedElement.getWidth(), sizedElement.getHeight());
        this.renderer.setPageBounds(new PdfRectangle(PointF.EMPTY.copy(), sizedElement.getSize()));
    }

    @Override
    public void leave(SizedElement sizedElement)
    {
        this.renderer.endPage();
    }

    @Override
    public void visit(ElementGroup2 elementGroup)
    {
        // trySetState runs before writeCanvas, and leave calls endCanvas before tryRestoreState,
        // so the group's own canvas nests inside any canvas left open by a mask.
        this.trySetState(elementGroup);
        this.renderer.getCanvas().writeCanvas(elementGroup);

        // An empty group with a non-empty clip still gets an invisible outline path.
        if (elementGroup.getChildCount() == 0 && elementGroup.getClip() != null && !elementGroup.getClip().getBounds().isEmpty())
        {
            // A fully transparent colour and zero width keep the outline invisible.
            PathElement2 pathElement = new PathElement2(new Pen(Color2.fromArgb(0, 0, 0, 0), 0f));
            Subpath group = new Subpath();
            group.setClosed(true);
            pathElement.addChild(group);

            PdfRectangle rect = elementGroup.getClip().getBounds();
            // Three edges are added and the subpath is closed to give the fourth; for x=10, y=20,
            // w=30, h=40 the points run (10,20), (40,20), (40,60), (10,60).
            group.addSegment(new Bitmap(new PointF(rect.getX(), rect.getY()), new PointF(rect.getX() + rect.getWidth(), rect.getY())));
            group.addSegment(new Bitmap(new PointF(rect.getX() + rect.getWidth(), rect.getY()), new PointF(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight())));
            group.addSegment(new Bitmap(new PointF(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight()), new PointF(rect.getX(), rect.getY() + rect.getHeight())));

            // Drawing through visit and leave keeps the path's brush and state handling paired as
            // for any other path.
            this.visit(pathElement);
            this.leave(pathElement);
        }

        // The list is pushed after the clip outline is drawn, so graphic-text groups among the
        // children add to this group's list.
        this.textChildren.push(new LinkedList<PathElement2>());
    }

    @Override
    public void leave(ElementGroup2 elementGroup)
    {
        // Deferred graphic-text paths are drawn after the group's other children, while the
        // group's canvas is still open.
        for (PathElement2 textChild : this.textChildren.peek())
        {
            textChild.accept(this);
        }

        this.textChildren.pop();
        this.renderer.getCanvas().endCanvas();

        this.tryRestoreState(elementGroup);
    }

    private boolean isNonDefaultBrush(AbstractBrush brush)
    {
        // True when the brush is set and either its type is non-zero or, as a type-0 brush cast to
        // SolidBrush, its colour equals Color2.Empty.
        return brush != null && (brush.getBrushType() != 0 || Color2.areEqual(((SolidBrush) brush).getColor(), Color2.Empty));
    }

    @Override
    public void visit(TextField textField)
    {
        // For an odd line count, x is advanced by each character's width, taken from the hyperlink
        // WidthTable or, where it gives -1, from the font; for x=5 and widths 3 and 4, the point
        // passed on is (12, y).
        if (textField.getMaxLines() % 2 == 1)
        {
            WidthTable widths = null;
            if (textField.getHyperlink() != null)
            {
                widths = new WidthTable(textField.getHyperlink(), textField.getText().length());
            }

            float x = textField.getLocation().getX();
            for (int i = 0; i < textField.getText().length(); i++)
            {
                float cw = widths != null ? widths.getWidth(i) : -1;

                x += FloatHelper.isEqual(cw, -1)
                    ? textField.getFont().getCharWidthPoints(textField.getText().charAt(i))
                    : cw;
            }

            textField.copyLocationTo(new PointF(x, textField.getLocation().getY()));
        }

        // The decorated branch runs when the anchor brush or anchor-box brush has a non-zero type,
        // or when the field has a hyperlink.
        if ((textField.getAnchor() != null && textField.getAnchor().getBrushType() != 0)
            || ((textField.getAnchorBox() != null && textField.getAnchorBox().getBrush() != null) && textField.getAnchorBox().getBrush().getBrushType() != 0)
            || textField.hasHyperlink())
        {
            // The original pen and its width are saved so that finally restores them, even if
            // layout throws, after the temporary bold widening below.
            Pen swap = textField.getAnchorBox();
            float swapWidth = swap != null ? swap.getWidth() : 0f;
            try
            {
                // With style bit 1 set, an anchor brush alone gets a pen of width 0.4 + 0.01 ×
                // size (0.52 at 12 points), and an existing anchor box is widened by 0.01 × size.
                if ((textField.getFont().getStyle() & 1) == 1 && (textField.getAnchorBox() != null || textField.getAnchor() != null))
                {
                    if (textField.getAnchorBox() == null && textField.getAnchor() != null)
                    {
                        textField.setAnchorBox(textField.getAnchor() != null
                            ? new Pen(textField.getAnchor(), 0.4f + 0.01f * textField.getFont().getSizePoints())
                            : null);
                    }
                    else if (textField.getAnchorBox() != null)
                    {
                        textField.getAnchorBox().setWidth(textField.getAnchorBox().getWidth() + 0.01f * textField.getFont().getSizePoints());
                    }
                }

                PathElement2 path = textField.buildLayout(true);

                // The layout path gets its own deepCopy of the field's path.
                path.setPath(textField.getPath() == null ? null : textField.getPath().deepCopy());
                AffineMatrix point = textField.getPoint();
                // The field's matrix is applied only when it is not the identity; a new matrix is
                // created first if the layout path has none.
                if (point != null && !point.isIdentity())
                {
                    path.setPoint(path.getPoint() != null ? path.getPoint() : new AffineMatrix());
                    path.getPoint().multiply(textField.getPoint(), 1);
                }

                path.accept(this);

                // With empty text only the decoration is drawn; the finally block still restores
                // the pen.
                if (StringHelper.isNullOrEmpty(textField.getText()))
                {
                    this.tryRestoreState(textField);
                    return;
                }
            }
            finally
            {
                if (swap != null)
                {
                    swap.setWidth(swapWidth);
                }
                textField.setAnchorBox(swap);
            }

            // Glyphs are redrawn with a transparent brush but the same font, location, text, path,
            // fill, list field, name and matrix, on top of the decoration already drawn.
            TextField innerText = new TextField(
                textField.getFont(), new SolidBrush(Color2.Transparent),
                null, textField.getLocation(), textField.getText(),
                textField.getTextSize(), textField.getMaxWidth());

            innerText.setMaxLines(textField.getMaxLines());
            innerText.setPath(textField.getPath() == null ? null : textField.getPath().deepCopy());
            innerText.setFill(textField.getFill());
            innerText.setListField(textField.getListField());
            innerText.setName(textField.getName());
            innerText.setPoint(textField.getPoint() == null ? null : textField.getPoint().copy());

            this.trySetState(textField);
            this.renderer.getCanvas().writeGlyphs(innerText, false);
            this.tryRestoreState(textField);
        }
        else
        {
            this.trySetState(textField);
            // Outside the decorated case, the second argument is the negation of the text-as-paths
            // setting.
            this.renderer.getCanvas().writeGlyphs(textField, !this.renderer.getSettings().isTextAsPaths());
            this.tryRestoreState(textField);
        }
    }

    @Override
    public void visit(PathElement2 pathElement2)
    {
        this.trySetState(pathElement2);
        // Outside any transparency group null is passed, meaning no inherited opacity.
        this.renderer.getCanvas().writePathElement(pathElement2, this.opacityState.size() != 0 ? this.opacityState.peek() : null);
    }

    @Override
    public void leave(PathElement2 pathElement2)
    {
        // The brush is closed before tryRestoreState so that it is ended inside any canvas this
        // path owns.
        this.renderer.getCanvas().closeBrush();
        this.tryRestoreState(pathElement2);
    }

    private void trySetState(Element2 element)
    {
        // Only the first element after a mask group is recorded, because the flag is cleared here.
        if (this.stateSet)
        {
            this.state.push(element);
            this.stateSet = false;
        }
    }

    private void tryRestoreState(Element2 element)
    {
        // Comparison is by reference, so only the exact element recorded in trySetState ends the
        // extra canvas.
        if (this.state.size() > 0 && this.state.peek() == element)
        {
            this.renderer.getCanvas().endCanvas();
            this.state.pop();
        }
    }

    @Override
    public void visit(PageImage pageImage)
    {
        // A null result from transform means nothing is drawn for this image.
        PageImage image = pageImage.transform(this, this.stringBuilderHolder, false, this.renderer.getSettings().getImageSettings());
        if (image != null)
        {
            this.renderer.getCanvas().writePath(image);
        }
    }

    @Override
    public void visit(BookmarkAnnotation bookmarkAnnotation)
    {
        // Bookmarks and named points are recorded by the renderer and draw nothing.
        this.renderer.addBookmark(bookmarkAnnotation);
    }

    @Override
    public void visit(NamedPoint namedPoint)
    {
        this.renderer.addNamedPoint(namedPoint);
    }

    @Override
    public void visit(TextItem textItem)
    {
        // With form-field rendering disabled the item is skipped; otherwise the painter's element
        // is visited through this task and drawn by the same rules.
        if (!this.renderer.getSettings().getFormFieldOptions().isRenderingEnabled())
        {
            return;
        }

        this.elementPainter.createLabel(textItem).accept(this);
    }

    @Override
    public void visit(CheckBoxField checkBoxField)
    {
        if (!this.renderer.getSettings().getFormFieldOptions().isRenderingEnabled())
        {
            return;
        }

        this.elementPainter.createEdge(checkBoxField).accept(this);
    }

    @Override
    public void visit(ListField listField)
    {
        if (!this.renderer.getSettings().getFormFieldOptions().isRenderingEnabled())
        {
            return;
        }

        this.elementPainter.createContainer(listField).accept(this);
    }

    @Override
    public void visit(Annotation2 annotation2)
    {
        if (!this.renderer.getSettings().getFormFieldOptions().isRenderingEnabled())
        {
            return;
        }

        this.elementPainter.createMarker(annotation2).accept(this);
    }

    @Override
    public void visit(ButtonAnnotation buttonAnnotation)
    {
        if (!this.renderer.getSettings().getFormFieldOptions().isRenderingEnabled())
        {
            return;
        }

        this.elementPainter.createBox(buttonAnnotation).accept(this);
    }

    @Override
    public boolean visitGroup(Group group)
    {
        // For a "mask" type, compared case-insensitively, an empty canvas is opened and the group
        // becomes an opacity mask brush; that canvas stays open after leaveGroup and is handed to
        // the next element through stateSet.
        if (group.getAttributes().containsKey("Type") && group.getAttributes().get("Type").toLowerCase().equals("mask"))
        {
            this.renderer.getCanvas().writeCanvas(new ElementGroup2());
            this.renderer.getCanvas().writeOpacityMaskBrush(group);
        }

        // Paths of a graphic text group are drawn when the enclosing group is left.
        if (group.getAttributes().containsKey("Type") && StringHelper.toLowerInvariant(group.getAttributes().get("Type")).equals("graphictext"))
        {
            // An ElementGroup2 must be open here, since peek reads its list; only direct
            // PathElement2 children are queued.
            for (int i = 0; i < group.getChildCount(); i++)
            {
                if (group.getChild(i) instanceof PathElement2)
                {
                    this.textChildren.peek().add((PathElement2) group.getChild(i));
                }
            }

            // Returning false here ends visitGroup's handling before the opacity step, and the
            // queued paths are drawn by leave(ElementGroup2).
            return false;
        }

        if (group.getFillRule() == FillRule.TransparencyGroup && group.getOpacity() != null && group.getOpacity() != 1f)
        {
            if (this.opacityState.size() == 0)
            {
                this.opacityState.push(group.getOpacity());
            }
            else
            {
                // Opacities multiply, so an outer 0.5 and an inner 0.4 push 0.2; a null or 1
                // opacity pushes nothing.
                float opacity = this.opacityState.peek() * group.getOpacity();
                this.opacityState.push(opacity);
            }
        }

        return true;
    }

    @Override
    public void leaveGroup(Group group)
    {
        if (group.getAttributes().containsKey("Type") && group.getAttributes().get("Type").toLowerCase().equals("mask"))
        {
            this.renderer.getCanvas().endOpacityMaskBrush();
            this.stateSet = true;
        }

        // The same condition as in visitGroup, so a pop happens only where a push did.
        if (group.getFillRule() == FillRule.TransparencyGroup && group.getOpacity() != null && group.getOpacity() != 1f)
        {
            this.opacityState.pop();
        }
    }


    public OpcPackage getPageStateManager()
    {
        return this.contentStream;
    }

    public String getName()
    {
        return this.outputName;
    }

    public void setName(String value)
    {
        this.outputName = value;
    }

    /**
     * Delegates to the renderer's list of clip paths.
     */
    public List<IndexedName> getClipPaths()
    {
        return this.renderer.getClipPaths();
    }

    @Override
    public void finish()
    {
        // Closing is separate from run, which saves into the stream but leaves it open.
        if (this.outputStream != null)
        {
            this.outputStream.close();
        }
    }
}
