package com.aspose.page.internal.text;

import com.aspose.page.internal.textlayout.Bounds;
import com.aspose.page.internal.textlayout.Insets2;
import com.aspose.page.internal.util.Hundredths;

/**
 * Spacing is a fixed Hundredths value that ignores the paragraph's contents.
 */
public class SpaceAfterCalculator implements SpacingCalculator
{
    public SpaceAfterCalculator()
    {
        this.spacing = new Hundredths();
    }

    @Override
    public double computeSpacing(Paragraph paragraph)
    {
        return this.getSpacing().getRounded();
    }

    @Override
    public Bounds transformRect(Bounds bounds)
    {
        Insets2 result = new Insets2();
        result.setLeft(this.getSpacing().getRounded());
        // Top and bottom keep their ratio to left. Example: spacing 10 and left 5 give a scale of
        // 2, so top 3 becomes 6. A left of 0 gives no ratio, so top and bottom stay as they are.
        double scale = bounds.getLeft() == 0 ? 1 : result.getLeft() / bounds.getLeft();
        result.setTop(bounds.getTop() * scale);
        result.setBottom(bounds.getBottom() * scale);
        return result;
    }

    public Hundredths getSpacing()
    {
        return this.spacing;
    }

    public void setSpacing(Hundredths value)
    {
        this.spacing = value;
    }

    private Hundredths spacing;
}
