/*
 * Rebuilds each page coming through a processing pipeline as a vertically flipped copy. run takes
 * keyed pages from the input tray, flips each one with a fresh worker instance, and puts the
 * result into the output pipe under the same key. The flip is a visitor walk in which a stack
 * holds the container being filled: each visit adds a copy or the original element to the top
 * container, and containers push themselves on visit and pop on leave. visit(SizedElement) sets
 * the page height and the flip matrix that the later matrix and text adjustments read, so a walk
 * must start through flipGroup.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.collections.LinkedStack;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.pipeline.IndexRange;
import com.aspose.page.internal.pipeline.ITransformNode;
import com.aspose.page.internal.pipeline.Pipe;
import com.aspose.page.internal.pipeline.TraceLog;
import com.aspose.page.internal.pipeline.Tray;
import com.aspose.page.internal.units.AffineMatrix;

import java.util.Map;

public final class PageFlipper extends EmptyVisitor implements ITransformNode<SizedElement> {
    private Tray<SizedElement> input;
    private Pipe<SizedElement> output;
    /**
     * The root set by flipGroup sits below all the containers; each container visit pushes and its
     * leave pops, so the top is always where the next child goes.
     */
    private final LinkedStack<Element2> stack = new LinkedStack<>();
    private Group root;
    /**
     * Maps y to pageHeight minus y; on a page 800 high, the point (10, 100) becomes (10, 700).
     */
    private AffineMatrix matrix;
    private float pageHeight;

    @Override
    public Tray<SizedElement> getTray() {
        return this.input;
    }

    @Override
    public void setTray(Tray<SizedElement> value) {
        this.input = value;
    }

    @Override
    public Pipe<SizedElement> getPipe() {
        return this.output;
    }

    @Override
    public void setPipe(Pipe<SizedElement> pipe) {
        this.output = pipe;
    }

    @Override
    public int getMaxThreadCount() {
        // run keeps all of its walk state in a fresh PageFlipper, so the stack, root and matrix of
        // this instance are not touched by run.
        return Integer.MAX_VALUE;
    }

    @Override
    public void registerThread(long threadId) {
    }

    @Override
    public void run() {
        if (this.input == null) {
            throw new IllegalArgumentException("Input tray not specified.");
        } else if (this.output == null) {
            throw new IllegalArgumentException("Output pipe not specified.");
        } else {
            try {
                TraceLog.log("started", this);
                PageFlipper details = new PageFlipper();

                try {
                    while (true) {
                        Map.Entry el;
                        // A key of -1 or a null page ends the loop.
                        if (((Integer) (el = this.input.dequeue()).getKey()).intValue() == -1 || el.getValue() == null) {
                            break;
                        }

                        // Wrapping the page in a Group lets flipGroup walk it as a child; the
                        // flipped page is the first child of the new root.
                        SizedElement size = (SizedElement) details.flipGroup(new Group(new Element2[]{(Element2) el.getValue()})).getChild(0);
                        size.setName(((SizedElement) el.getValue()).getName() + "-flipped");
                        // The flipped page keeps the input key, so output order can be matched to
                        // input order.
                        this.output.add(new IndexRange(((Integer) el.getKey()).intValue()), size, "flipped page with key " + el.getKey(), this);
                    }
                } finally {
                    if (details != null) {
                        // finish clears the worker's stack, including the root entries that
                        // flipGroup pushed and never popped.
                        details.finish();
                    }

                }
            } catch (Exception e) {
                // The failure is handed to the pipe, and terminate runs on both success and
                // failure.
                this.output.fail(e);
            } finally {
                this.output.terminate();
                TraceLog.log("terminated", this);
            }

        }
    }

    public Group flipGroup(Group group) {
        // Each call starts a fresh root; the previous root stays lower on the stack until finish.
        this.stack.push(this.root = new Group());

        for (int i = 0; i < group.getChildCount(); ++i) {
            group.getChild(i).accept(this);
        }

        return this.root;
    }

    @Override
    public void visit(SizedElement sizedElement) {
        SizedElement container = new SizedElement(sizedElement.getWidth(), sizedElement.getHeight());
        container.setName(sizedElement.getName());
        this.root.addChild(container);
        this.stack.push(container);
        this.matrix = new AffineMatrix(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, sizedElement.getHeight());
        // The text and image flips later read this height.
        this.pageHeight = sizedElement.getHeight();
    }

    @Override
    public void leave(SizedElement sizedElement) {
        this.stack.pop();
    }

    @Override
    public void visit(ElementGroup2 group) {
        ElementGroup2 container = this.flipContainer(group);
        this.addChild(container);
        this.stack.push(container);
        // A group holding exactly one PageImage gets that image added directly, before
        // flipImageMatrix reads it as child 0; visit(PageImage) adds nothing, so this branch is
        // the only way an image reaches the output.
        if (group.getChildCount() == 1 && group.getChild(0) instanceof PageImage) {
            this.addChild(group.getChild(0));
            this.flipImageMatrix(container);
        }

    }

    @Override
    public void leave(ElementGroup2 group) {
        this.stack.pop();
    }

    @Override
    public void visit(TextField text) {
        // Rebuilds the field from its parts, then flips its matrix and location in applyFlip.
        TextField field = new TextField(text.getFont(), text.getAnchor(), text.getAnchorBox(), text.getSpacing(), text.getLocation(), text.getText(), text.getTextSize(), text.getMaxWidth());
        field.setFill(text.getFill());
        field.setListField(text.getListField());
        field.setHyperlink(text.getHyperlink());
        field.setShape(text.getPoint());
        field.setTag(text.getTag());
        field.setAnchor(text.getAnchor());
        field.setBorder(text.getPath());
        field.setName(text.getName());
        this.applyFlip(field);
        this.addChild(field);
    }

    @Override
    public void visit(PathElement2 path) {
        // Pen, brush, fill mode, path and path info carry over unchanged; only the matrix is
        // flipped.
        PathElement2 polygon = this.flipImage(path);
        this.addChild(polygon);
        this.stack.push(polygon);
    }

    @Override
    public void leave(PathElement2 path) {
        this.stack.pop();
    }

    @Override
    public void visit(Subpath subpath) {
        // Only the closed flag is copied; the contents arrive through the visits that follow while
        // this subpath is on top of the stack.
        Subpath sub = this.flipPath(subpath);
        this.addChild(sub);
        this.stack.push(sub);
    }

    @Override
    public void leave(Subpath subpath) {
        this.stack.pop();
    }

    @Override
    public void visit(Bitmap bitmap) {
        // Leaf elements like this one are added as the same instance, with no copy and no flip.
        this.addChild(bitmap);
    }

    @Override
    public void visit(BezierAnnotation bezierAnnotation) {
        this.addChild(bezierAnnotation);
    }

    @Override
    public void visit(PageImage pageImage) {
    }

    @Override
    public void visit(BookmarkAnnotation bookmarkAnnotation) {
        this.addChild(bookmarkAnnotation);
    }

    @Override
    public void visit(NamedPoint namedPoint) {
        this.addChild(namedPoint);
    }

    @Override
    public void visit(TextItem t) {
        this.addChild(t);
    }

    @Override
    public void visit(ListField listField) {
        this.addChild(listField);
    }

    @Override
    public void visit(CheckBoxField checkBoxField) {
        this.addChild(checkBoxField);
    }

    @Override
    public boolean visitGroup(Group g) {
        // The copy has no children; returning true walks the originals, whose flipped forms land
        // in it.
        Group group = g.copy();
        this.addChild(group);
        this.stack.push(group);
        return true;
    }

    @Override
    public void leaveGroup(Group g) {
        this.stack.pop();
    }

    private PathElement2 flipImage(PathElement2 element) {
        PathElement2 path = new PathElement2(element.getPen());
        path.setFillMode(element.getFillMode());
        path.setBrush(element.getBrush());
        path.setPath(element.getPath());
        path.setPoint(this.flipMatrix(element.getPoint()));
        path.setPathInfo(element.getPathInfo());
        return path;
    }

    private ElementGroup2 flipContainer(ElementGroup2 group) {
        ElementGroup2 container = new ElementGroup2();
        container.setPoint(group.getPoint());
        container.setPath(group.getPath());
        return container;
    }

    private Subpath flipPath(Subpath subpath) {
        Subpath sub = new Subpath();
        sub.setClosed(subpath.isClosed());
        return sub;
    }

    /**
     * The element on top of the stack must be an ElementGroup, since each child goes into the most
     * recently pushed container.
     */
    private void addChild(Element2 element) {
        ((ElementGroup) this.stack.peek()).addChild(element);
    }

    private void applyFlip(TextField field) {
        AffineMatrix matrix = field.getPoint() != null ? field.getPoint() : new AffineMatrix();
        // Negates the y-axis column so the text stays upright after the page flip, and moves the
        // location into the translation: with an identity matrix and location (50, 100) this gives
        // (1, 0, 0, -1, 50, 100).
        field.setShape(new AffineMatrix(matrix.getM11(), matrix.getM12(), -matrix.getM21(), -matrix.getM22(), matrix.getM11() * field.getLocation().getX() + matrix.getM21() * field.getLocation().getY() + matrix.getDx(), matrix.getM12() * field.getLocation().getX() + matrix.getM22() * field.getLocation().getY() + matrix.getDy()));
        // The result is then combined with the page flip for the current height.
        field.getPoint().multiply(new AffineMatrix(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, this.pageHeight), 1);
        field.setShape(this.isIdentity(field.getPoint()) ? null : field.getPoint());
        field.copyLocationTo(new PointF(0.0F, 0.0F));
    }

    private void flipImageMatrix(ElementGroup2 container) {
        AffineMatrix matrix = container.getPoint() != null ? container.getPoint() : new AffineMatrix();
        PageImage image = (PageImage) container.getChild(0);
        // Scales by 1/width and -1/height and shifts y by 1, so a 200 by 100 image maps x 200 to 1
        // and y 0 to 1, before the page flip is applied.
        matrix.multiply(new AffineMatrix(1.0F / image.getSize().getWidth(), 0.0F, 0.0F, -1.0F / image.getSize().getHeight(), 0.0F, 1.0F), 0);
        matrix.multiply(new AffineMatrix(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, this.pageHeight), 1);
        container.setPoint(this.isIdentity(matrix) ? null : matrix);
    }

    /**
     * Combines the element's own matrix, if any, with the page flip. A source matrix that is
     * itself the same flip cancels it (y becomes h minus y, then back to y), so the result is
     * identity and null is returned.
     */
    private AffineMatrix flipMatrix(AffineMatrix sourceMatrix) {
        AffineMatrix matrix = new AffineMatrix();
        if (sourceMatrix != null) {
            matrix.multiply(sourceMatrix, 1);
        }

        matrix.multiply(this.matrix, 1);
        return this.isIdentity(matrix) ? null : matrix;
    }

    private boolean isIdentity(AffineMatrix matrix) {
        // Each entry may differ from the identity by up to 0.01, so an m11 of 1.005 still counts
        // as 1.
        return Math.abs(matrix.getM11() - 1.0F) <= 0.01F && Math.abs(matrix.getM22() - 1.0F) <= 0.01F && Math.abs(matrix.getM12()) <= 0.01F && Math.abs(matrix.getM21()) <= 0.01F && Math.abs(matrix.getDx()) <= 0.01F && Math.abs(matrix.getDy()) <= 0.01F;
    }

    @Override
    public void finish() {
        this.stack.clear();
    }
}
