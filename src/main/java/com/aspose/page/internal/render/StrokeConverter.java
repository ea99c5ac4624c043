/*
 * Builds a Pen from an AWT stroke and paint. The paint is converted by PaintConverter, and a
 * TransformedStroke is unwrapped to its base stroke, which must be a BasicStroke. Cap, join and
 * dash-cap styles are mapped to integer codes.
 */
package com.aspose.page.internal.render;

import com.aspose.page.TransformedStroke;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;

import java.awt.BasicStroke;
import java.awt.Paint;
import java.awt.Stroke;

public class StrokeConverter
{
   public static Pen convertStroke(Stroke stroke, Paint paint)
   {
      Pen r = null;
      AbstractBrush brush = PaintConverter.convertPaint(paint);

      BasicStroke jstroke = null;
      if (stroke instanceof TransformedStroke)
         jstroke = (BasicStroke) ((TransformedStroke) stroke).getBaseStroke();
      else
         jstroke = (BasicStroke) stroke;

      r = new Pen(brush, jstroke.getLineWidth());
      int capStyle = mapCapStyle(jstroke.getEndCap());
      // One code serves both the start and end caps.
      r.setStartCap(capStyle);
      r.setEndCap(capStyle);
      r.setJoin(mapJoinStyle(jstroke.getLineJoin()));
      r.setMiterLimit(jstroke.getMiterLimit());
      // When the width exceeds 1, dash lengths and phase are divided by it. For example, width 4
      // with dashes [8,4] gives [2,1]. Widths of 1 or less keep the values unchanged.
      if (jstroke.getDashArray() != null)
      {
         float[] a = new float[jstroke.getDashArray().length];
         float k = 1;
         if (jstroke.getLineWidth() > 1)
            k = 1 / jstroke.getLineWidth();

         for (int i = 0; i < a.length; i++)
            a[i] = jstroke.getDashArray()[i] * k;
         r.setDashArray(a);
         r.setDashOffset(jstroke.getDashPhase() * k);
         // The dash cap comes from the end cap, but square maps to 0 here, where mapCapStyle gives
         // it 1.
         r.setDashCap(mapDashCap(jstroke.getEndCap()));
      }
      return r;
   }

   private static int mapDashCap(int style)
   {
      switch (style)
      {
      case BasicStroke.CAP_ROUND:
         return 2;

      case BasicStroke.CAP_BUTT:
      case BasicStroke.CAP_SQUARE:
      default:
         return 0;
      }
   }

   /**
    * Codes are 0 for butt, 1 for square and 2 for round; unknown styles map to 0.
    */
   private static int mapCapStyle(int style)
   {
      switch (style)
      {
      case BasicStroke.CAP_ROUND:
         return 2;

      case BasicStroke.CAP_SQUARE:
         return 1;

      case BasicStroke.CAP_BUTT:
      default:
         return 0;
      }
   }

   /**
    * Codes are 0 for miter, 1 for bevel and 2 for round; unknown styles map to 0.
    */
   private static int mapJoinStyle(int style)
   {
      switch (style)
      {
      case BasicStroke.JOIN_ROUND:
         return 2;

      case BasicStroke.JOIN_BEVEL:
         return 1;

      case BasicStroke.JOIN_MITER:
      default:
         return 0;
      }
   }

}
