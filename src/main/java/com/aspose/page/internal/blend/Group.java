/*
 * Represents a container of elements that carries presentation settings: an opaque tag, locked and
 * hidden flags, a nullable opacity, an integer alignment, a fill rule and layer shadow settings.
 * Visitors and renderers reach it through accept, which asks visitGroup before walking the
 * children and calls leaveGroup afterwards. copy produces a childless group with the same
 * settings, which PageFlipper then fills with flipped children.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.runtime.Internal;

@Internal
public class Group extends ElementGroup {
    private Object tag;
    private boolean locked;
    private boolean hidden;
    private Float opacity;
    private int alignment;
    private FillRule fillRule;
    private GroupRenderer.LayerSettings shadow;

    /**
     * The fill rule starts as None in both constructors; opacity starts null and alignment zero.
     */
    public Group() {
        this.fillRule = FillRule.None;
    }

    /**
     * Adds the children in argument order through addChild; a call with no arguments gives an
     * empty group.
     */
    public Group(Element2... children) {
        this.fillRule = FillRule.None;
        Element2[] items = children;
        int length = children.length;

        for (int i = 0; i < length; ++i) {
            Element2 child = items[i];
            this.addChild(child);
        }

    }

    @Override
    public void accept(EmptyVisitor visitor) {
        // When visitGroup returns false, neither the children nor leaveGroup are visited, so a
        // visitor that pushes state only on true stays balanced.
        if (visitor.visitGroup(this)) {
            super.accept(visitor);
            visitor.leaveGroup(this);
        }

    }

    @Override
    public void accept(PageRenderer renderer) {
        if (renderer.visitGroup(this)) {
            super.accept(renderer);
            renderer.leaveGroup(this);
        }

    }

    public Object getTag() {
        return this.tag;
    }

    public void setTag(Object value) {
        this.tag = value;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean value) {
        this.locked = value;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setHidden(boolean value) {
        this.hidden = value;
    }

    /**
     * Null means no opacity was set; copy passes the same boxed value on.
     */
    public Float getOpacity() {
        return this.opacity;
    }

    public void setOpacity(Float value) {
        this.opacity = value;
    }

    public int getAlignment() {
        return this.alignment;
    }

    public void setAlignment(int value) {
        this.alignment = value;
    }

    public FillRule getFillRule() {
        return this.fillRule;
    }

    public void setFillRule(FillRule value) {
        this.fillRule = value;
    }

    public GroupRenderer.LayerSettings getShadow() {
        return this.shadow;
    }

    public void setShadow(GroupRenderer.LayerSettings value) {
        this.shadow = value;
    }

    /**
     * Copies the attributes by key and value, the name, hidden, locked, alignment, fill rule and
     * opacity, and duplicates the shadow through copySettings only when one is set. Children and
     * the tag are not carried over.
     */
    public Group copy() {
        Group group = new Group();
        for (Attribute attribute : this.getAttributes()) {
            group.getAttributes().add(attribute.getKey(), attribute.getValue());
        }

        group.setName(this.getName());
        if (this.getShadow() != null) {
            group.setShadow(this.getShadow().copySettings());
        }

        group.setHidden(this.isHidden());
        group.setLocked(this.isLocked());
        group.setAlignment(this.getAlignment());
        group.setFillRule(this.getFillRule());
        group.setOpacity(this.getOpacity());
        return group;
    }
}
