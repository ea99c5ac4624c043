package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.render2.PageRenderer;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.AffineMatrix;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides addition methods for sub-paths in document model.
 * 
 */
@Internal
public class Subpath extends ElementGroup {
  /**
   * If true, the path needs to be closed.
   */
  private boolean closed;
  
  /**
   * If true, the path needs to be closed.
   */
  public boolean isClosed() {
    return closed;
  }
  
  /**
   * If true, the path needs to be closed.
   */
  public void setClosed(boolean closed) {
    this.closed = closed;
  }
  
  /**
   * Unlike PathElement2, a sub-path is visited whether or not it is visible.
   */
  @Override
  public void accept(EmptyVisitor visitor) {
    visitor.visit(this);
    super.accept(visitor);
    visitor.leave(this);
  }
  
  @Override
  public void accept(PageRenderer visitor) {
    visitor.visit(this);
    super.accept(visitor);
    visitor.leave(this);
  }
  
  /**
   * Constructs a sub-path from the sequence of points.
   * 
   * @param points The points.
   * @param closed If true, the path needs to be closed.
   */
  public static Subpath ofPoints(PointF[] points, boolean closed) {
    Subpath path = new Subpath();
    path.setClosed(closed);
    path.appendPoints(points);
    return path;
    
  }
  
  /**
   * Constructs a sub-path from the line.
   * 
   * @param start The start point.
   * @param end The end point.
   */
  public static Subpath ofLine(PointF start, PointF end) {
    Subpath path = new Subpath();
    // The points are copied here and again in appendLine, so the caller's objects are never
    // stored.
    path.appendLine(start.copy(), end.copy());
    return path;
  }
  
  public static Subpath ofLine(Point2D.Float start, Point2D.Float end) {
    return ofLine(PointF.fromPoint2D(start), PointF.fromPoint2D(end));
  }
  
  /**
   * Constructs a sub-path from the given rectangle.
   * 
   * @param rect The rectangle.
   */
  public static Subpath ofRect(PdfRectangle rect) {
    Subpath path = new Subpath();
    // Four corners are added in the order left-top, right-top, right-bottom, left-bottom. The
    // closing edge comes from the closed flag, not from a fifth point.
    path.setClosed(true);
    path.appendRect(rect.copy());
    
    return path;
  }
  
  /**
   * Constructs a sub-path from the sequence of points.
   * 
   * @param points The points.
   */
  public static Subpath ofOpenPoints(PointF[] points) {
    Subpath path = new Subpath();
    path.setClosed(false);
    // Despite the name, this builds cubic curves, not straight segments.
    path.appendCurves(points);
    return path;
  }
  
  /**
   * Constructs a links of straight line.
   * 
   * @param p The array of points.
   */
  public void appendPoints(PointF[] p) {
    addChild(new Bitmap(p));
  }
  
  /**
   * Constructs a single line.
   * 
   * @param p1 The point.
   * @param p2 The point.
   */
  public void appendLine(PointF p1, PointF p2) {
    Bitmap bm = new Bitmap();
    bm.getPoints().add(p1.copy());
    bm.getPoints().add(p2.copy());
    addChild(bm);
  }
  
  /**
   * Constructs a rectangle.
   * 
   */
  public void appendRect(PdfRectangle rect) {
    Bitmap bm = new Bitmap();
    bm.getPoints().add(new PointF(rect.getX(), rect.getY()));
    bm.getPoints().add(new PointF(rect.getRight(), rect.getY()));
    bm.getPoints().add(new PointF(rect.getRight(), rect.getBottom()));
    bm.getPoints().add(new PointF(rect.getX(), rect.getBottom()));
    
    addChild(bm);
  }
  
  /**
   * Appends cubic bezier segments built from the points.
   * 
   * @param points The processed array.
   */
  public void appendCurves(PointF[] points) {
    // Each curve takes a start point, two control points and an end point, and consecutive curves
    // share an end point. 7 points give curves 0-3 and 3-6, and 4 points give one curve. With
    // fewer than 4 points nothing is added, and with 6 points, points 4 and 5 are ignored.
    for (int i = 0, s = points.length; i < s - 3; i += 3) {
      addChild(new BezierAnnotation(points[i].copy(), points[i + 1].copy(), points[i + 2].copy(),
                                    points[i + 3].copy()));
    }
  }
  
  /**
   * Appends the arc segment to the path.
   * 
   * @param segment The arc segment.
   */
  public void appendPath(ArcSegment segment) {
    for (BezierPath bezier : segment.getBeziers()) {
      addChild(new BezierAnnotation(bezier.copy()));
    }
  }
  
  /**
   * Appends the arc segment flattened with tolerance to the path.
   * 
   */
  public void appendFlattened(ArcSegment segment, float flatness) {
    for (BezierPath bezier : segment.flatten(flatness)) {
      addChild(new BezierAnnotation(bezier));
    }
  }
  
  /**
   * Transforms the sub-path.
   * 
   */
  public void transform(AffineMatrix index) {
    for (int i = 0; i < getChildCount(); i++) {
      // Every child must implement Transformer, otherwise the cast throws.
      Transformer te = (Transformer) getChild(i);
      te.transform(index);
    }
  }
  
  /**
   * Creates a copy of this sub-path.
   * 
   */
  public Subpath copy() {
    Subpath txr = new Subpath();
    txr.closed = closed;
    
    for (int idx = 0; idx < getChildCount(); idx++) {
      // Each child must implement ElementProvider. What gets added is whatever its getElement
      // returns.
      txr.addChild(((ElementProvider) getChild(idx)).getElement());
    }
    
    return txr;
  }
  
  /**
   * Merges the polylines of the sub-path into one, dropping points that coincide with the previous
   * point after rounding. Returns false if the sub-path is empty or has other children.
   * 
   * @param level The rounding precision used to compare points.
   */
  public boolean simplify(int level) {
    // b stays false when there are no children, so an empty sub-path returns false and is left
    // untouched. Any non-Bitmap child also returns false with nothing changed.
    boolean b = false;
    for (int idx = 0; idx < getChildCount(); idx++) {
      if (!(getChild(idx) instanceof Bitmap)) {
        b = false;
        break;
      }
      b = true;
    }
    
    if (!b) {
      return false;
    }
    
    List<PointF> pts = new ArrayList<PointF>();
    
    // prev is only read once pts holds a point, so the first point is always kept.
    PointF prev = PointF.EMPTY.copy();
    for (int idx = 0; idx < getChildCount(); idx++) {
      Bitmap bm = CastHelper.tryCast(getChild(idx), Bitmap.class);
      for (PointF nxt : bm.getPoints()) {
        if (pts.size() > 0) {
          // A point is dropped when both rounded differences from the last kept point are zero.
          // The comparison spans polyline boundaries, so a polyline starting where the previous
          // one ended loses that point.
          float fx = (float) MathUtil.round(nxt.getX() - prev.getX(), level);
          float fy = (float) MathUtil.round(nxt.getY() - prev.getY(), level);
          
          if (FloatHelper.isEqual(fx, 0) && FloatHelper.isEqual(fy, 0)) {
            continue;
          }
        }
        
        pts.add(nxt.copy());
        // prev only advances on kept points, so many tiny steps add up until one differs after
        // rounding.
        nxt.copyTo(prev);
      }
    }
    
    // All children are replaced by a single polyline. The closed flag is kept.
    clearChildren();
    addChild(new Bitmap(pts));
    return true;
    
  }

  public void addBitmap(Bitmap line) {
    addChild(line);
  }

  public void addSegment(Bitmap line) {
    addChild(line);
  }

  public void setPoints(Bitmap line) {
    addChild(line);
  }

  public void appendBezier(BezierAnnotation curve) {
    addChild(curve);
  }

  public void addCurve(BezierAnnotation curve) {
    addChild(curve);
  }

  public void addLines(PointF[] points) {
    appendPoints(points);
  }

  public void addBeziers(PointF[] points) {
    appendCurves(points);
  }

  public void addLine(PointF p1, PointF p2) {
    appendLine(p1, p2);
  }

  /**
   * The number of segments (polylines and curves).
   */
  public int getCount() {
    return getChildCount();
  }

  public int getSegmentCount() {
    return getChildCount();
  }
}
