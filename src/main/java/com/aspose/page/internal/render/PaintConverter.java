/*
 * Maps AWT Paint objects to page brushes. It uses ColorConverter for colors and ImageEncoder to
 * turn texture images into PNG bytes, and converts AWT transforms to affine matrices for texture
 * brushes.
 */
package com.aspose.page.internal.render;

import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.graphics2.TexturePattern;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.LinearGradientBrush;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.SolidBrush;

import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class PaintConverter
{
   /**
    * Color becomes a SolidBrush, TexturePaint a TextureBrush, and LinearGradientPaint a
    * LinearGradientBrush. Any other type throws NotSupportedException, and a null paint throws
    * NullPointerException from getClass.
    */
   public static AbstractBrush convertPaint(Paint paint)
   {
      if (paint instanceof Color)
      {
         Color2 c = ColorConverter.convertColor((java.awt.Color) paint);
         return new SolidBrush(c);
      }
      else if (paint instanceof TexturePaint)
      {
         TexturePattern textture = (TexturePattern) paint;
         // The texture image travels as PNG bytes, and the brush keeps the pattern's wrap mode.
         byte[] data = ImageEncoder.encodeImage(textture.getImage(), "PNG");
         TextureBrush imageBrush = new TextureBrush(data, textture.getWrapMode());
         Rectangle2D rectangle = textture.getAnchorRect();
         // These factors map image pixels onto the anchor rectangle. For example, a 20-unit-wide
         // anchor over a 10-pixel-wide image gives an xScale of 2.
         float xScale = (float) rectangle.getWidth() / textture.getImage().getWidth();
         float yScale = (float) rectangle.getHeight() / textture.getImage().getHeight();
         // A brush transform is set only when a pattern transform exists: the image placed on the
         // anchor rectangle, then the pattern transform.
         if (textture.getPatternTransform() != null)
         {
            // translate and scale concatenate on the right, so a point is scaled, then translated,
            // then pattern-transformed. With an anchor at (5,5) and xScale 2, image point (1,0)
            // becomes (2,0), then (7,5), then goes through the pattern transform.
            AffineTransform brush = new AffineTransform(textture.getPatternTransform());
            brush.translate(rectangle.getX(), rectangle.getY());
            brush.scale(xScale, yScale);
            imageBrush.setTransform(toMatrix(brush));
         }
         return imageBrush;

      }
      else if (paint instanceof LinearGradientPaint)
      {
         LinearGradientPaint linel = (LinearGradientPaint) paint;
         // The bounds start at the start point and their size is end minus start, which can be
         // negative. For example, start (10,0) and end (30,40) give a size of (20,40).
         float dx = (float) (linel.getEndPoint().getX() - linel.getStartPoint().getX());
         float dy = (float) (linel.getEndPoint().getY() - linel.getStartPoint().getY());
         PointF start = new PointF((float) linel.getStartPoint().getX(), (float) linel.getStartPoint().getY());
         PdfRectangle bounds = new PdfRectangle(start, new SizeF(dx, dy));
         // Only the first and last colors are used, so middle stops and their fractions are
         // dropped.
         LinearGradientBrush fill = new LinearGradientBrush(bounds, ColorConverter.convertColor(linel.getColors()[0]), ColorConverter.convertColor(linel.getColors()[linel.getColors().length - 1]));
         return fill;
      }
      else
      {
         throw new NotSupportedException(paint.getClass().getName() + " is not supported.");
      }
   }

   private static AffineMatrix toMatrix(AffineTransform at)
   {
      double[] m = new double[6];
      // getMatrix fills m00, m10, m01, m11, m02, m12, and AffineMatrix receives them in that
      // order.
      at.getMatrix(m);
      return new AffineMatrix((float) m[0], (float) m[1], (float) m[2], (float) m[3], (float) m[4], (float) m[5]);
   }
}
