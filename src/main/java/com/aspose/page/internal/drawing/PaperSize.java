/*
 * Returns a fixed page size for a category and an index set at construction. Category 0 holds
 * three sizes for index 0, 1 and 2, at the resolutions noted beside them, and every other pair
 * throws NotImplementedException. Those index values equal Resolution's DPI_72, DPI_300 and
 * DPI_600, and category 0 equals PageSizes.A4.
 */
package com.aspose.page.internal.drawing;

import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.runtime.NotImplementedException;

public class PaperSize
{
    private final int index;
    private final int category;

    public PaperSize(
        int category,
        int index)
    {
        this.category = category;
        this.index = index;
    }

    public SizeF getSize()
    {
        switch (this.category)
        {
            case 0:
                switch (this.index)
                {
                    case 0:
                        // 72dpi
                        return new SizeF(595, 842);
                    case 1:
                        // 300dpi
                        return new SizeF(2480, 3508);
                    case 2:
                        // 600dpi
                        return new SizeF(4960, 7016);
                }
     
                throw new NotImplementedException();

            default:
                throw new NotImplementedException();
        }
    }
}
