package com.aspose.page.internal.textlayout;

/// <summary>
/// A segment that holds space or special-symbol elements.
/// </summary>
public class SpaceSegment extends TextBlock
{



    public SpaceSegment(LayoutFactory context)
    {
        super(context);
    }

    /**
     * Kind 1 segments stretch when justified and are trimmed from line ends. LineBreaker lets them
     * run past the line width.
     */
    @Override
    public int getKind()
    {
        return 1;
    }


}
