/*
 * Spacing calculator that takes the largest letter spacing among a paragraph's runs and scales it
 * by a length factor, which starts at one unit; transformRect scales a bounds by the same factor.
 */
package com.aspose.page.internal.text;

import com.aspose.page.internal.textlayout.Bounds;
import com.aspose.page.internal.textmodel.ParagraphChild;
import com.aspose.page.internal.textlayout.Insets2;
import com.aspose.page.internal.util.Length;

public class LineSpacingCalculator implements SpacingCalculator
{
    public LineSpacingCalculator()
    {
        this.factor = Length.fromUnits(1d);
    }

    /**
     * Scans every child and keeps the largest rounded letter spacing; an empty paragraph, or one
     * where no spacing is above 0, gives 0. Example: spacings 12 and 18 with a factor whose value
     * is 1.5 give 18 * 1.5 = 27.
     */
    @Override
    public double computeSpacing(Paragraph paragraph)
    {
        double max = 0d;
            
        for (ParagraphChild r : paragraph.getChildren())
        {
            if (max < r.getRunProps().getLetterSpacing().getRounded())
            {
                max = r.getRunProps().getLetterSpacing().getRounded();
            }
        }

        return max * this.getFactor().getValue();
    }

    /**
     * Multiplies top, bottom and left by the factor value; the right side of the new Insets2 is
     * never set here.
     */
    @Override
    public Bounds transformRect(Bounds bounds)
    {
        Insets2 result = new Insets2();
        result.setTop(bounds.getTop() * this.getFactor().getValue());
        result.setBottom(bounds.getBottom() * this.getFactor().getValue());
        result.setLeft(bounds.getLeft() * this.getFactor().getValue());
        return result;
    }

    public Length getFactor()
    {
        return this.factor;
    }

    public void setFactor(Length value)
    {
        this.factor = value;
    }

    private Length factor;
}
