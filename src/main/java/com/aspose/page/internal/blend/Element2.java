package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.TypeInfo;
import com.aspose.page.internal.units.AffineMatrix;

/**
 * Base class for vector page elements.
 * 
 */
public abstract class Element2 implements ContentElement, com.aspose.page.internal.layout.VisualElement {
  /**
   * The owner of this object, or null.
   */
  private Element2 parent;
  
  /**
   * If true, renders this object.
   */
  private boolean visible = true;
  
  /**
   * Tags the object with an arbitrary string.
   */
  private String name = StringFormatter.EMPTY;
  
  /**
   * Per-element attributes.
   */
  private AttributeList attributes;
  
  /**
   * Set by dispose so that repeated calls return early. Overrides check it before clearing their
   * own fields.
   */
  protected boolean disposed = false;
  
  /**
   * The attribute list is owned by this element. Visibility is set to true again, matching the
   * field initializer.
   */
  protected Element2() {
    attributes = new AttributeList(this);
    visible = true;
  }
  
  public boolean isVisible() {
    return visible;
  }
  
  public void setVisible(boolean visible) {
    this.visible = visible;
  }
  
  /**
   * Element name.
   */
  public String getName() {
    return name;
  }
  
  /**
   * Element name.
   */
  public void setName(String name) {
    this.name = name;
  }
  
  /**
   * Allows the given visitor object to visit this element.
   * 
   * @param visitor The visitor.
   */
  abstract public void accept(EmptyVisitor visitor);
  
  /**
   * Renderer counterpart of the visitor overload above. Subclasses decide whether children are
   * visited.
   */
  abstract public void accept(PageRenderer visitor);
  
  /**
   * Allows the visitor to resolve reference element.
   */
  abstract public Element2 resolve(TypeInfo resolver);
  
  /**
   * The owner of this object, or null.
   */
  public Element2 getParent() {
    return parent;
  }
  
  /**
   * The owner of this object, or null.
   */
  public void setParent(Element2 parent) {
    this.parent = parent;
  }
  
  /**
   * Per-element attributes.
   */
  public AttributeList getAttributes() {
    return attributes;
  }
  
  /**
   * Entries are cleared before the field is nulled, so anyone still holding the list sees it
   * empty. After this call, getAttributes returns null.
   */
  void dispose() {
    if (disposed) {
      return;
    }
    
    if (attributes != null) {
      attributes.clear();
    }
    attributes = null;
    
    disposed = true;
  }

  /*
   * Returns (in params) the minimum and maximum points of the element.
   */
  public void computeBounds(PointF[] min, PointF[] max,
                            AffineMatrix matrix) {
    
  }
}
