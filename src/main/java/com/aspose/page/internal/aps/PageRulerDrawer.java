package com.aspose.page.internal.aps;

import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.HatchBrush;

public class PageRulerDrawer
{
    ///  <summary>
    ///  Рисует горизонтальные риски на странице, y растет сверху вниз.
    ///  </summary>
    ///  <param name="e">Узел страницы.</param>
    ///  <param name="offset">Смещение первой риски от линии 0.</param>
    ///  <param name="scale">Шаг между рисками.</param>
    ///  <param name="count">Число рисок.</param>
    public static SizedElement drawTicks(SizedElement e, float offset, float scale, int count)
    {
        // All bands go into one path added to e, and with count 0 the empty path is still added.
        // Example: offset 10, scale 20, count 3 gives bands centred at y 10, 30 and 50.
        PathElement2 baseline = new PathElement2();
        baseline.setBrush(new HatchBrush(32, Color2.LIGHT_GRAY, Color2.DARK_GRAY));
        e.addChild((Element2) baseline);
        float top = offset;
        for (int i = 0; i < count; ++i)
        {
            Subpath sub = new Subpath();
            baseline.addChild((Element2) sub);
            // Each band is a closed rectangle 1.4 units high, from top - 0.7 to top + 0.7, across
            // the full page width.
            sub.setPoints(new Bitmap(new float[]{
                0,
                top - 0.7f,
                e.getWidth(),
                top - 0.7f,
                e.getWidth(),
                top + 0.7f,
                0,
                top + 0.7f}));
            sub.setClosed(true);
            top += scale;
        }
        return e;
    }
}
