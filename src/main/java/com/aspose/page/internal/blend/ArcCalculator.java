/*
 * Derives an ArcSegment from a bounding rectangle and two points: the start angle, in degrees,
 * points from the rectangle's centre to the first point, and the sweep runs to the second point's
 * direction. Every overload ends in the four-argument PdfRectangle version, whose direction code
 * (the values in ArcDirection) chooses the sign or span of the sweep.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.codec2.AngleConverter;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class ArcCalculator {
   public ArcSegment computeArc(PdfRectangle rect, PointF p0, PointF p1) {
      // Copies all three inputs and uses direction 2, the value of ArcDirection.SHORTEST.
      return this.computeArc(rect.copy(), p0.copy(), p1.copy(), 2);
   }

   public ArcSegment computeArc(Rectangle2D.Float rect, Point2D.Float p0, Point2D.Float p1) {
      return this.computeArc(PdfRectangle.fromAwt(rect), PointF.fromPoint2D(p0), PointF.fromPoint2D(p1));
   }

   public ArcSegment computeArc(PdfRectangle rect, PointF p0, PointF p1, int direction) {
      SizeF s = new SizeF(rect.getWidth() / 2.0F, rect.getHeight() / 2.0F);
      PointF c = new PointF(rect.getX() + s.getWidth(), rect.getY() + s.getHeight());
      double startAngle = MathUtil.atan2(p0.getY() - c.getY(), p0.getX() - c.getX());
      double sweepAngle = sweepAngle(startAngle, MathUtil.atan2(p1.getY() - c.getY(), p1.getX() - c.getX()), direction);
      double degStartAngle = AngleConverter.toDegrees(startAngle);
      return new ArcSegment(rect.copy(), degStartAngle, sweepAngle);
   }

   public ArcSegment computeArcWithMode(PdfRectangle rect, PointF p0, PointF p1, int direction) {
      return this.computeArc(rect, p0, p1, direction);
   }

   public ArcSegment computeArc(Rectangle2D.Float rect, Point2D.Float p0, Point2D.Float p1, int direction) {
      return this.computeArc(PdfRectangle.fromAwt(rect), PointF.fromPoint2D(p0), PointF.fromPoint2D(p1), direction);
   }

   private static double sweepAngle(double startAngle, double endAngle, int direction) {
      double sweepAngle = angleDifference(startAngle, endAngle, direction);
      // Equal start and end angles give a full 360-degree sweep; that value is already in degrees,
      // so it skips the conversion below.
      if (sweepAngle == 0.0) {
         sweepAngle = 360.0;
      } else {
         // For direction 2 the raw difference lies in (-2PI, 2PI), so one wrap reaches [-PI, PI];
         // e.g. start 3PI/4 and end -3PI/4 give -3PI/2, wrapped to PI/2, which is 90 degrees.
         if (direction == 2) {
            sweepAngle = normalizeAngle(sweepAngle);
         }

         sweepAngle = AngleConverter.toDegrees(sweepAngle);
      }

      return sweepAngle;
   }

   // Brings an angle in radians into the range [-PI, PI]
   private static double normalizeAngle(double angle) {
      if (angle > Math.PI) {
         angle -= 6.283185307179586;
      } else if (angle < -3.141592653589793) {
         angle += 6.283185307179586;
      }

      return angle;
   }

   /**
    * Direction 0 lifts the end angle by a full turn so the difference is non-negative, and
    * direction 1 lifts the start so it is non-positive; any other code returns the raw difference.
    * E.g. start 0 and end PI/2 give PI/2 for 0 and -3PI/2 for 1.
    */
   private static double angleDifference(double startAngle, double endAngle, int direction) {
      switch(direction) {
      case 0:
         if (endAngle < startAngle) {
            endAngle += 6.283185307179586;
         }
         break;
      case 1:
         if (endAngle > startAngle) {
            startAngle += 6.283185307179586;
         }
      }

      return endAngle - startAngle;
   }
}
