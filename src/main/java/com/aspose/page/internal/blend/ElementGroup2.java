/*
 * Holds a path group that also carries a transform matrix, a border path, a page link and an
 * attached list field, and brackets its own traversal with visit and leave calls. Teardown runs
 * through dispose, which releases these references once and then passes on to the base class.
 * reset and copy are thin wrappers over dispose and the clone mechanism.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.TypeInfo;

import java.util.List;

@Internal
public class ElementGroup2 extends PathElement implements Shape2, NestedGroup, Cloneable {

    private com.aspose.page.internal.units.AffineMatrix shape;

    private PathElement2 border;

    private PageLink fill;
    private ListField label;

    @Override
    public void accept(final EmptyVisitor visitor) {
        // Visit comes before the base class traversal and leave comes after it, so a visitor sees
        // this group open and close around whatever that traversal reaches.
        visitor.visit(this);
        super.accept(visitor);
        visitor.leave(this);
    }

    @Override
    public void accept(final com.aspose.page.internal.render2.PageRenderer renderer) {
        renderer.visit(this);
        super.accept(renderer);
        renderer.leave(this);
    }

    @Override
    public List<Element2> findAll(final TypeInfo type) {
        return super.findAll(type);
    }

    @Override
    public com.aspose.page.internal.units.AffineMatrix getPoint() {
        return this.shape;
    }

    @Override
    public void setPoint(final com.aspose.page.internal.units.AffineMatrix shape) {
        this.shape = shape;
    }

    @Override
    public PathElement2 getPath() {
        return this.border;
    }

    @Override
    public void setPath(final PathElement2 border) {
        this.border = border;
    }

    public PageLink getFill() {
        return this.fill;
    }

    public void setFill(final PageLink fill) {
        this.fill = fill;
    }

    public ListField getLabel() {
        return this.label;
    }

    public void setLabel(final ListField label) {
        this.label = label;
    }

    public ElementGroup2 copy() {
        return CastHelper.cast(this.cloneItem(), ElementGroup2.class);
    }

    public void reset() {
        this.dispose();
    }

    @Override
    void dispose() {
        // A repeat call returns here, so the border is not disposed twice.
        if (this.disposed) {
            return;
        }

        this.fill = null;
        this.label = null;
        this.shape = null;
        // The border path is disposed, not just dropped.
        if (this.border != null)
            this.border.dispose();
        this.border = null;

        super.dispose();
    }

    protected Object cloneItem() {
        try {
            // The class implements Cloneable, so the checked exception is wrapped in
            // IllegalStateException rather than declared.
            return this.clone();
        } catch (final CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The link of the group (the same value as getFill).
     */
    public PageLink getHyperlink() {
        // Reads the same field as getFill, and setHyperlink writes it, so the two pairs always
        // agree.
        return this.fill;
    }

    public void setHyperlink(final PageLink value) {
        this.fill = value;
    }
}
