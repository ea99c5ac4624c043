package com.aspose.page.internal.blend;

import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.runtime.Internal;

/**
 * The base class for elements with size.
 * 
 */
@Internal
public class SizedElement extends ElementGroup {
  
  /** Element size. */
  private SizeF size = SizeF.EMPTY.copy();
  
  /** Index for the list. */
  private int index = DEFAULT_INDEX;
  
  /**
   * A compile-time constant, so the instance field initializer above can refer to it.
   */
  private static final int DEFAULT_INDEX = 0;
  
  /** Helper flag for selection. */
  private boolean selected = false;
  
  /**
   * Separate from index. It starts at 0 and changes only through setOrder.
   */
  private int order;
  
  public SizedElement(float width, float height) {
    // Elements built from a width and height get index 0.
    this(new SizeF(width, height), DEFAULT_INDEX);
  }
  
  public SizedElement(SizeF size, int index) {
    // The size is copied into this element's own instance. The index has no setter and stays fixed
    // after construction.
    size.copyTo(this.size);
    this.index = index;
  }
  
  /**
   * The size.
   */
  public SizeF getSize() {
    return size;
  }
  
  /**
   * The size.
   */
  public void copySizeTo(SizeF size) {
    size.copyTo(this.size);
  }
  
  /**
   * The width.
   */
  public float getWidth() {
    return this.size.getWidth();
  }
  
  /**
   * The height.
   */
  public float getHeight() {
    return this.size.getHeight();
  }
  
  /**
   * Rounded width.
   */
  public int getRoundedWidth() {
    // Converted from points to pixels and rounded, so small sizes can round to 0.
    return UnitConverter.pointsToPixelsRounded(getWidth());
  }
  
  /**
   * Rounded height.
   */
  public int getRoundedHeight() {
    return UnitConverter.pointsToPixelsRounded(getHeight());
  }
  
  /**
   * Index for the list.
   */
  public int getIndex() {
    return index;
  }
  
  /** Index for rendering order. */

  public int getOrder() {
    return order;
  }
  
  public void setOrder(int order) {
    this.order = order;
  }
  
  /**
   * Helper property for selection.
   */
  public boolean isSelected() {
    return selected;
  }
  
  /**
   * Helper property for selection.
   */
  public void setSelected(boolean selected) {
    this.selected = selected;
  }
  
  @Override
  public void accept(EmptyVisitor visitor) {
    visitor.visit(this);
    // leave is still called when a child throws ElementException, which keeps the visitor's
    // visit/leave pairs balanced. Other exceptions propagate without leave.
    try {
      super.accept(visitor);
    } catch (ElementException e) {
      visitor.leave(this);
      throw e;
    }
    visitor.leave(this);
  }
  
  @Override
  public void accept(PageRenderer visitor) {
    visitor.visit(this);
    try {
      super.accept(visitor);
    } catch (ElementException e) {
      visitor.leave(this);
      throw e;
    }
    visitor.leave(this);
  }
  
  public void release() {
    dispose();
  }

  public void addShapes(Element2[] shapes) {
    addChildren(shapes);
  }

  public void addOutlineItem(NamedPoint outline) {
    addChild(outline);
  }

  /**
   * Makes the element the only content of the page.
   */
  public void setContent(Element2 content) {
    clearChildren();
    addChild(content);
  }
}
