package com.aspose.page.internal.blend;

import com.aspose.page.font.DrFont;
import com.aspose.page.font.TTFont;
import com.aspose.page.internal.font.CharToGlyphMap;
import com.aspose.page.internal.font.ContourPathBuilder;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;

import java.awt.geom.Rectangle2D;
import java.util.Map;

/**
 * A path element made up of sub-paths and nested paths.
 * 
 */
@Internal
public class PathElement2 extends PathElement {
  /** The pen used to stroke the path. */
  private Pen pen;
  
  /** The brush object used to fill the path. */
  private AbstractBrush brush;
  
  /**
   * Controls how to fill the path.
   */
  private int fillMode = 0;
  
  /** Extra information attached to the path. */
  private PageLink pathInfo;
  
  /**
   * Constructor.
   */
  public PathElement2() {}
  
  /**
   * Constructor.
   */
  public PathElement2(Pen pen) {
    // Stores the given pen reference as it is.
    this.pen = pen;
  }
  
  /**
   * The pen used to stroke the path.
   */
  public Pen getPen() {
    return pen;
  }
  
  /**
   * The pen used to stroke the path.
   */
  public void setPen(Pen pen) {
    this.pen = pen;
  }
  
  /**
   * The brush object used to fill the path.
   */
  public AbstractBrush getBrush() {
    return brush;
  }
  
  /**
   * The brush object used to fill the path.
   */
  public void setBrush(AbstractBrush brush) {
    this.brush = brush;
  }
  
  /**
   * Controls how to fill the path.
   */
  public int getFillMode() {
    return fillMode;
  }
  
  /**
   * Controls how to fill the path.
   */
  public void setFillMode(int fillMode) {
    this.fillMode = fillMode;
  }
  
  /**
   * Returns whether the last child path is closed.
   */
  public boolean isClosed() {
    // An empty path counts as open. Only the last child decides, nested paths are checked
    // recursively, and any other child type reports false.
    if (getChildCount() == 0) {
      return false;
    }
    Element2 e = getChild(getChildCount() - 1);
    Subpath sp = CastHelper.tryCast(e, Subpath.class);
    if (sp != null) {
      return sp.isClosed();
    }
    
    PathElement2 pe = CastHelper.tryCast(e, PathElement2.class);
    if (pe != null) {
      return pe.isClosed();
    }
    return false;
  }
  
  /**
   * Extra information attached to the path.
   */
  public PageLink getPathInfo() {
    return pathInfo;
  }
  
  /**
   * Extra information attached to the path.
   */
  public void setPathInfo(PageLink pathInfo) {
    this.pathInfo = pathInfo;
  }
  
  @Override
  public PathElement2 getPath() {
    return path;
  }
  
  @Override
  public void setPath(PathElement2 path) {
    this.path = path;
  }
  
  /**
   * The transform matrix of the path.
   */
  @Override
  public AffineMatrix getPoint() {
    return point;
  }
  
  /**
   * The transform matrix of the path.
   */
  @Override
  public void setPoint(AffineMatrix point) {
    this.point = point;
  }
  
  /**
   * Enables a typed visitor to inspect this object.
   */
  @Override
  public void accept(EmptyVisitor visitor) {
    // An invisible path is skipped entirely, children included. visit comes before the children
    // and leave after them.
    if (isVisible()) {
      visitor.visit(this);
      super.accept(visitor);
      visitor.leave(this);
    }
  }
  
  @Override
  public void accept(PageRenderer visitor) {
    if (isVisible()) {
      visitor.visit(this);
      super.accept(visitor);
      visitor.leave(this);
    }
  }
  
  /**
   * Base method for constructing single path from sequence of points.
   * 
   */
  public static PathElement2 ofPoints(PointF[] points, boolean closed) {
    PathElement2 e = new PathElement2();
    e.addChild(Subpath.ofPoints(points, closed));
    return e;
  }
  
  /**
   * Constructs the single path from sequence of points.
   * 
   */
  public static PathElement2 ofOpenPoints(PointF[] points) {
    PathElement2 e = new PathElement2();
    e.addChild(Subpath.ofOpenPoints(points));
    return e;
  }
  
  /**
   * Constructs the single path from the given rectangle
   * 
   * @param rect The rectangle.
   */
  public static PathElement2 ofRect(PdfRectangle rect) {
    PathElement2 e = new PathElement2();
    e.addChild(Subpath.ofRect(rect.copy()));
    return e;
  }
  
  /**
   * Constructs the single path from the given rectangle
   * 
   */
  public static PathElement2 ofRect(PdfRectangle rect, Pen pen) {
    PathElement2 el = PathElement2.ofRect(rect.copy());
    el.setPen(pen);
    return el;
  }
  
  /**
   * Constructs the single path from the given rectangle
   * 
   * @param r The rectangle.
   */
  public static PathElement2 ofRect(Rectangle2D.Float r, Pen pen) {
    return ofRect(PdfRectangle.fromAwt(r), pen);
  }
  
  /**
   * Returns single path from the given two point.
   * 
   * @param first The first.
   * @param second The second.
   */
  public static PathElement2 ofLine(PointF first, PointF second) {
    PathElement2 e = new PathElement2();
    e.addChild(Subpath.ofLine(first.copy(), second.copy()));
    return e;
  }
  
  /**
   * Returns a 2x2 square path around the point, drawn with the given pen.
   * 
   */
  public static PathElement2 ofPoint(PointF location, Pen pen) {
    // The square is centred on the point. For example, (10, 10) gives the rectangle (9, 9, 2, 2),
    // spanning 9 to 11 on each axis.
    PathElement2 el = PathElement2.ofRect(new PdfRectangle(location.getX() - 1, location.getY() - 1, 2, 2));
    el.setPen(pen);
    return el;
  }
  
  /**
   * Creates a path with the text information in the span.
   * 
   * @param span The text span.
   */
  public static PathElement2 ofSpan(TextField span) {
    return ofText(span.getText(), span.getFont());
  }
  
  public static PathElement2 ofGlyphs(int[] glyphs, DrFont font, AbstractBrush brush, Pen pen) {
    // Outlines are drawn in 20480 units per em and then scaled down. For a 12 pt font, scale = 12
    // / 20480 ≈ 0.000586. A pen width of 2 becomes about 3413, so it is back to 2 after scaling.
    // The caller's pen is changed in place, and a width of exactly 1 is left unchanged.
    float em = 20480;
    float scale = font.getSizePoints() / em;
    if ((pen != null) && (pen.getWidth() != 1.0f)) {
      pen.setWidth(pen.getWidth() / scale);
    }

    TTFont ttf = font.getTrueTypeFont();
    CharToGlyphMap parser = new CharToGlyphMap(ttf, false);
    for (int glyph : glyphs) {
      parser.addGlyphIndex(glyph);
    }
    Map<Integer, ContourPathBuilder> paths = parser.getGlyphPaths();
    
    PathElement2 path = new PathElement2();
    float xMove = 0;
    for (int i = 0; i < glyphs.length; i++) {
      // Builders are looked up by position i + 1. The map therefore has to be keyed 1..n in the
      // order addGlyphIndex was called above.
      ContourPathBuilder p = paths.get(i + 1);
      PathElement2 pathElement = p.buildPath();
      pathElement.setBrush(brush);
      pathElement.setPen(pen);
      pathElement.setPoint(new AffineMatrix());
      pathElement.getPoint().scale(scale, scale, 0);
      pathElement.getPoint().translate(xMove, 0, 0);
      path.addChild(pathElement);
      // Each glyph is shifted by the measured widths of the outlines before it. The last glyph is
      // not measured because nothing follows it.
      if (i < glyphs.length - 1) {
        xMove += new Measurer().measure(pathElement).getWidth();
      }
    }
    
    path.setBrush(brush);
    path.setPen(pen);
    
    return path;
    
  }
  
  /**
   * Creates a path with the text information of the given string shown in the font in the given
   * brush.
   * 
   * @param text The text.
   * @param font The font.
   * @param brush The brush.
   * @param pen The outline pen.
   */
  public static PathElement2 ofText(String text, DrFont font, AbstractBrush brush, Pen pen) {
    float em = 20480;
    float scale = font.getSizePoints() / em;
    if ((pen != null) && (pen.getWidth() != 1.0f)) {
      pen.setWidth(pen.getWidth() / scale);
    }
    

    TTFont ttf = font.getTrueTypeFont();
    CharToGlyphMap parser = new CharToGlyphMap(ttf, false);
    for (int i = 0; i < text.length(); i++) {
      // Every character is registered first, so getGlyphPaths returns outlines for all of them
      // before any path is built.
      parser.getGlyphIndex(text.charAt(i));
    }
    
    Map<Integer, ContourPathBuilder> paths = parser.getGlyphPaths();
    
    // Spaces and no-break spaces get no outline but still advance xMove below.
    char nbsp = 0xa0;
    PathElement2 path = new PathElement2();
    float xMove = 0;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c != ' ' && c != nbsp) {
        ContourPathBuilder p = paths.get(parser.getGlyphIndex(c));
        PathElement2 pathElement = p.buildPath();
        // A character whose builder yields no path adds no child, yet its advance is still
        // counted.
        if (pathElement != null) {
          pathElement.setBrush(brush);
          pathElement.setPen(pen);
          pathElement.setPoint(new AffineMatrix());
          pathElement.getPoint().scale(scale, scale, 0);
          // Glyphs are offset vertically by one em here, whereas ofGlyphs uses 0.
          pathElement.getPoint().translate(xMove, em, 0);
          path.addChild(pathElement);
        }
      }
      // The advance is normalised to 1024 units per em before conversion. For example, an advance
      // of 1000 in a 2048-unit em gives 500.
      xMove += (float) UnitConverter.toTwentieths((double) ((ttf.getGlyphs().fetchGlyph(c).getAdvanceWidth() * 1024) / ttf.getEmHeight()));
    }

    path.setBrush(brush);
    path.setPen(pen);
    return path;
    
  }
  
  /**
   * Creates a path with the text information of the given string shown in the font.
   * 
   * @param text The text.
   * @param font The font.
   */
  public static PathElement2 ofText(String text, DrFont font) {
    return ofText(text, font, null, null);
  }
  
  /**
   * Transform each sub-path.
   * 
   */
  public void transformChildren(AffineMatrix index) {
    for (int i = 0; i < getChildCount(); i++) {
      // A nested path is moved through its own transform, with the matrix appended so that it
      // acts in this path's space. Every other child must be a Subpath; any other child type makes
      // this cast throw ClassCastException.
      PathElement2 pe = CastHelper.tryCast(getChild(i), PathElement2.class);
      if (pe != null) {
        AffineMatrix m = pe.getPoint() == null ? new AffineMatrix() : pe.getPoint().copy();
        m.multiply(index, AffineMatrix.APPEND);
        pe.setPoint(m);
        continue;
      }
      Subpath sp = (Subpath) getChild(i);
      sp.transform(index);
    }
  }
  
  /**
   * Returns (in params) the minimum and maximum points combined from the children.
   * 
   */
  @Override
  public void computeBounds(PointF[] min, PointF[] max,
                            AffineMatrix matrix) {
    
    // Results go into min[0] and max[0], which must be non-null. With no children, both are left
    // unchanged.
    PointF resMin = new PointF(0, 0);
    PointF resMax = new PointF(0, 0);
    for (int i = 0; i < getChildCount(); i++) {
      // The child may write into or replace the array element, so the result is copied back either
      // way.
      PointF[] mi = new PointF[] {resMin};
      PointF[] ma = new PointF[] {resMax};
      getChild(i).computeBounds(mi, ma, matrix);
      mi[0].copyTo(resMin);
      ma[0].copyTo(resMax);
      // The first child seeds the output, and later children are merged by the comparisons below.
      if (i == 0) {
        min[0].setX(resMin.getX());
        min[0].setY(resMin.getY());
        max[0].setX(resMax.getX());
        max[0].setY(resMax.getY());
      } else {
        if (min[0].getX() > resMin.getX()) {
          min[0].setX(resMin.getX());
        }
        if (min[0].getY() > resMin.getY()) {
          min[0].setY(resMin.getY());
        }
        
        if (max[0].getX() < resMax.getX()) {
          max[0].setX(resMax.getX());
        }
        if (max[0].getY() < resMax.getY()) {
          max[0].setY(resMax.getY());
        }
      }
    }
  }
  
  /**
   * Returns a string that represents the current object.
   */
  @Override
  public String toString() {
    return StringFormatter.format("ApsPath Pen = \"{0}\", Brush = \"{1}\", FillMode =\"{2}\"",
                    new Object[] {getPen(), getBrush(),
                                  getFillMode()});
  }

  /**
   * Anything that is not a Subpath must be a PathElement2, otherwise the cast throws.
   */
  private static Element2 copyElement(Element2 elem) {
    Subpath sp = CastHelper.tryCast(elem, Subpath.class);
    if (sp != null) {
      return sp.copy();
    }
    
    return ((PathElement2) elem).copy();
  }
  
  public void release() {
    dispose();
  }
  
  /**
   * Pen, brush, path and transform references are shared with the original, and pathInfo is not
   * carried over. Children are copied one by one through copyElement.
   */
  public PathElement2 copy() {
    PathElement2 res = new PathElement2();

    res.pen = pen;
    
    res.brush = brush;
    
    res.path = this.path;
    
    res.point = this.point;
    res.setFillMode(this.fillMode);

    for (int i = 0; i < getChildCount(); i++) {
      res.addChild(copyElement(getChild(i)));
    }
    
    return res;
  }
  
  /**
   * The disposed flag guards against running twice. The nested path is disposed before its
   * reference is dropped, and the base class then clears the attributes and sets the flag.
   */
  @Override
  void dispose() {
    if (disposed) {
      return;
    }
    
    pen = null;
    
    brush = null;
    
    pathInfo = null;
    
    point = null;
    
    if (path != null) {
      path.dispose();
    }
    path = null;
    
    super.dispose();
  }
  

  /**
   * The link attached to the path (the same value as getPathInfo).
   */
  public PageLink getFill() {
    return pathInfo;
  }

  public void setHyperlink(PageLink value) {
    pathInfo = value;
  }

  public PathElement2 deepCopy() {
    return copy();
  }

  /**
   * The number of sub-paths and nested paths.
   */
  public int getSegmentCount() {
    return getChildCount();
  }

  public void setMeasureUnit(AbstractBrush value) {
    brush = value;
  }

  public void setFillRule(int value) {
    fillMode = value;
  }

  /**
   * Moves the geometry of every sub-path through the matrix.
   */
  public void applyTransform(AffineMatrix matrix) {
    transformChildren(matrix);
  }

  /**
   * The bounds of the path's geometry in its parent's coordinates.
   */
  public PdfRectangle getBounds() {
    return new Measurer().measure(this);
  }

  /**
   * Moves the geometry of every sub-path through the matrix.
   */
  public void transform(AffineMatrix matrix) {
    transformChildren(matrix);
  }
}
