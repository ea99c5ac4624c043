/*
 * Describes a childless element placed at a location, with a size, a font, an enabled flag and an
 * arbitrary tag. Both accept overloads do nothing, and resolve returns the element itself. Its
 * rectangle comes from toNode, which combines the transform's x and y with the stored size.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.fontsearch.FontManager;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.TypeInfo;

@Internal
public class TextElement extends BaseElement {
  
  /**
   * Every new instance starts out referring to the one shared DEFAULT_FONT object until setFont
   * replaces it.
   */
  private DrFont font = DEFAULT_FONT;
  
  private SizeF size = SizeF.EMPTY.copy();
  
  private boolean enabled = false;
  
  private Object tag;
  
  /**
   * Created once through FontManager when the class is initialized, before any instance exists.
   */
  private static final DrFont DEFAULT_FONT = FontManager.getInstance().createFont("Times New Roman", 12f, 0);
  
  /**
   * Creates an element at the given location with the given size.
   * 
   * @param location the location
   * @param size the size
   * @param enabled the enabled flag
   */
  public TextElement(PointF location, SizeF size, boolean enabled) {
    super(location.copy(), "");
    // Writes the given size into this element's own SizeF instead of keeping the caller's object.
    size.copyTo(this.size);
    this.enabled = enabled;
  }
  
  @Override
  public void accept(EmptyVisitor visitor) {
    // Nothing to visit.
  }
  
  @Override
  public void accept(PageRenderer visitor) {
    // Nothing to visit.
  }
  
  @Override
  public Element2 resolve(TypeInfo typeInfo) {
    return this;
  }
  
  /**
   * The font of the element.
   */
  public DrFont getFont() {
    return font;
  }
  
  public void setFont(DrFont font) {
    this.font = font;
  }
  
  @Override
  public PdfRectangle toNode() {
    // For example, a transform at (10, 20) and a size of 100 by 50 give a rectangle with x 10, y
    // 20, width 100 and height 50.
    return new PdfRectangle(getTransform().getX(), getTransform().getY(), size.getWidth(), size.getHeight());
  }
  
  public SizeF getSize() {
    // Returns the live SizeF, so changing it changes the rectangle that toNode reports.
    return size;
  }
  
  public void copySizeTo(SizeF size) {
    size.copyTo(this.size);
  }
  
  public boolean isEnabled() {
    return enabled;
  }
  
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  public Object getTag() {
    return tag;
  }
  
  public void setTag(Object tag) {
    this.tag = tag;
  }
  
}
