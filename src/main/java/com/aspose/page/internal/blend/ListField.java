/*
 * Models a list box element holding display items, optional parallel values, a selected and a
 * default index, a font, an optional explicit size, a list of text-element actions and drawn
 * entries. Construction shifts the given location 1.75 to the left. toNode either uses the
 * explicit size or measures every item with the font and adds 3.5 of width, which pads 1.75 on
 * each side. Every constructor runs initActions, so the action list exists right after
 * construction.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.TypeInfo;

@Internal
public class ListField extends BaseElement {

    private int selectedIndex;

    /**
     * Kept by reference: the constructors and setItems store the caller's list, and dispose clears
     * that same list.
     */
    private com.aspose.page.internal.collections.ObjectList<String> items;

    /**
     * Every instance starts with the one shared 12-point Times New Roman font, built when the
     * class loads.
     */
    private DrFont font = defaultFont;

    /**
     * An empty size means no explicit size; toNode then measures the items instead.
     */
    private SizeF size = SizeF.EMPTY.copy();

    /**
     * When set through a constructor, holds one value per item, in item order.
     */
    private com.aspose.page.internal.collections.ObjectList<String> values = null;

    private com.aspose.page.internal.collections.ObjectList<TextElement> actions;

    private boolean multiSelect = false;

    private int defaultIndex = 0;

    private com.aspose.page.internal.collections.ObjectList<com.aspose.page.internal.drawing.ListItem> listItems;

    private int visibleItemCount;

    private static final DrFont defaultFont =
            com.aspose.page.internal.fontsearch.FontManager.getInstance().createFont("Times New Roman", 12.0F, 0);

    public ListField(final PointF location, final String label,
            final com.aspose.page.internal.collections.ObjectList<String> items, final int selectedIndex) {
        // Moving x left by 1.75 pairs with the 3.5 added to the width in toNode.
        super(new PointF(location.getX() - 1.75F, location.getY()), label);

        this.items = items;
        this.selectedIndex = selectedIndex;
        this.values = null;

        this.initActions();
    }

    public ListField(final PointF location, final String label,
            final com.aspose.page.internal.collections.ObjectList<String> items,
            final com.aspose.page.internal.collections.ObjectList<String> values, final int selectedIndex) {
        super(new PointF(location.getX() - 1.75F, location.getY()), label);


        // Values are matched to items by position, so a length mismatch is rejected before
        // anything is stored.
        if (items.size() != values.size()) {
            throw new ArgumentException("Items.Count should be equal values.Count");
        }
        this.items = items;
        this.values = values;
        this.selectedIndex = selectedIndex;

        this.initActions();
    }

    public ListField(final PointF location, final String label,
            final com.aspose.page.internal.collections.ObjectList<String> items,
            final com.aspose.page.internal.collections.ObjectList<String> values) {
        // The selected index starts at -1, which is outside any item position.
        this(location, label, items, values, -1);
    }

    public ListField() {
        this.initActions();
    }

    private void initActions() {
        this.actions = new com.aspose.page.internal.collections.ObjectList<TextElement>();
    }

    @Override
    public void accept(final EmptyVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void accept(final com.aspose.page.internal.render2.PageRenderer renderer) {
        renderer.visit(this);
    }

    @Override
    public Element2 resolve(final TypeInfo type) {
        return this;
    }

    public DrFont getFont() {
        return this.font;
    }

    public void setFont(final DrFont font) {
        this.font = font;
    }

    public com.aspose.page.internal.collections.ObjectList<String> getItems() {
        return this.items;
    }

    public void setItems(final com.aspose.page.internal.collections.ObjectList<String> items) {
        this.items = items;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public com.aspose.page.internal.collections.ObjectList<String> getValues() {
        return this.values;
    }

    public void setValues(final com.aspose.page.internal.collections.ObjectList<String> values) {
        this.values = values;
    }

    @Override
    public PdfRectangle toNode() {
        // Example: with an explicit 100 by 20 size, the rectangle is 100 by 20 at the transform
        // point, whatever the items hold.
        if (!this.size.isEmpty()) {
            return new PdfRectangle(this.getTransform().getX(), this.getTransform().getY(), this.size.getWidth(), this.size
                    .getHeight());
        }
        // No explicit size: fit the widest and tallest item
        float width = this.font.getSizePoints();
        float height = this.font.getSizePoints();

        // Example: with a 12-point font and items measuring 8 by 14 and 40 by 14, width rises from
        // 12 to 40 and height from 12 to 14, giving a 43.5 by 14 box.
        for (int i = 0; i < this.items.size(); i++) {
            String item = this.items.getItem(i);
            SizeF textSize = this.font.getTextSizePoints(item).copy();

            if (textSize.getWidth() > width)
                width = textSize.getWidth();
            if (textSize.getHeight() > height)
                height = textSize.getHeight();
        }

        return new PdfRectangle(this.getTransform().copy(), new SizeF(width + 3.5f, height));
    }

    public SizeF getSize() {
        return this.size;
    }

    public void copySizeTo(final SizeF source) {
        // The given size's values are copied into this field's own instance; the argument object
        // itself is not kept.
        source.copyTo(this.size);
    }

    public boolean isMultiSelect() {
        return this.multiSelect;
    }

    public void setMultiSelect(final boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void addAction(final TextElement action) {
        this.actions.addItem(action);
    }

    public com.aspose.page.internal.collections.ObjectList<TextElement> getActions() {
        return this.actions;
    }

    public void setActions(final com.aspose.page.internal.collections.ObjectList<TextElement> actions) {
        this.actions = actions;
    }

    public int getDefaultIndex() {
        return this.defaultIndex;
    }

    public void setDefaultIndex(final int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    @Override
    void dispose() {
        if (this.disposed) {
            return;
        }

        // Clearing empties the list object the caller passed in, not just this element's reference
        // to it; values and actions are left untouched.
        if (this.items != null)
            this.items.clear();
        this.items = null;
        this.font = null;

        super.dispose();
    }

    public com.aspose.page.internal.collections.ObjectList<String> getOptions() {
        // Returns the same list as getItems.
        return this.items;
    }

    public PointF getPosition() {
        return getTransform();
    }

    /** The drawn entries of a list box whose appearance came drawn, or null. */
    public com.aspose.page.internal.collections.ObjectList<com.aspose.page.internal.drawing.ListItem> getListItems() {
        return this.listItems;
    }

    public void setListItems(final com.aspose.page.internal.collections.ObjectList<com.aspose.page.internal.drawing.ListItem> value) {
        this.listItems = value;
    }

    /** How many entries the box shows at once. */
    public int getVisibleItemCount() {
        return this.visibleItemCount;
    }

    public void setVisibleItemCount(final int value) {
        this.visibleItemCount = value;
    }

    /**
     * The item at the default index, or null when there is no such item.
     */
    public String getDefaultValue() {
        // Example: with three items, a default index of 3 or -1 gives null, and 2 gives the last
        // item.
        return this.items != null && this.defaultIndex >= 0 && this.defaultIndex < this.items.size()
                ? this.items.get(this.defaultIndex) : null;
    }

    public void setSize(final SizeF value) {
        // Performs the same in-place copy as copySizeTo.
        value.copyTo(this.size);
    }
}
