package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.TypeInfo;

/**
 * Represents the point with name.
 * 
 */
@Internal
public class NamedPoint extends Element2 {
  /**
   * The location of the point.
   */
  private PointF location = PointF.EMPTY.copy();
  
  /**
   * Index and label are fixed at construction. Only the location can change.
   */
  private final int index;
  private final String label;
  
  /**
   * Creates instance using the given arguments.
   * 
   * @param location The point.
   * @param index The index.
   * @param label The label.
   */
  public NamedPoint(PointF location, int index, String label) {
    // The argument is copied into this element's own instance rather than stored.
    location.copyTo(this.location);
    this.index = index;
    this.label = label;
  }
  
  /**
   * Enables a typed visitor to inspect this object.
   */
  @Override
  public void accept(EmptyVisitor visitor) {
    // A leaf: visit is called, but there is no leave call and there are no children.
    visitor.visit(this);
  }
  
  @Override
  public void accept(PageRenderer visitor) {
    visitor.visit(this);
  }
  
  @Override
  public Element2 resolve(TypeInfo resolver) {
    return this;
  }
  
  /**
   * The location of the point.
   */
  public PointF getLocation() {
    // Returns the live instance, so changing it moves the point.
    return location;
  }
  
  /**
   * Copies the given point into the location.
   */
  public void copyLocationTo(PointF location) {
    // Copies the argument into this element, despite the name.
    location.copyTo(this.location);
  }
  
  public int getIndex() {
    return index;
  }
  
  public String getLabel() {
    return label;
  }
  
}
