package com.aspose.xps.metadata;

/** The feature that describes the orientation of the media sheet (psk:PageOrientation). */
public final class PageOrientation extends Feature implements IJobPrintTicketItem, IDocumentPrintTicketItem, IPagePrintTicketItem
{
    /** Constructs the feature.
     *
     * @param options the orientation options.
     */
    public PageOrientation(PageOrientationOption... options)
    {
        super("psk:PageOrientation", options);
        if (options.length > 1)
        {
            setSelectionType(0, SelectionType.PickOne);
        }
    }

    /** The options of the page orientation feature. */
    public static final class PageOrientationOption extends Option
    {
        /** Content is imaged on the media sheet in landscape orientation. */
        public static final PageOrientationOption Landscape = new PageOrientationOption("psk:Landscape");

        /** Content is imaged on the media sheet in portrait orientation. */
        public static final PageOrientationOption Portrait = new PageOrientationOption("psk:Portrait");

        /** Content is imaged on the media sheet in reverse landscape orientation. */
        public static final PageOrientationOption ReverseLandscape = new PageOrientationOption("psk:ReverseLandscape");

        /** Content is imaged on the media sheet in reverse portrait orientation. */
        public static final PageOrientationOption ReversePortrait = new PageOrientationOption("psk:ReversePortrait");

        private PageOrientationOption(String name)
        {
            super(name);
            makeConst();
        }

        private PageOrientationOption(PageOrientationOption option)
        {
            super(option);
        }

        @Override
        public PageOrientationOption clone()
        {
            return new PageOrientationOption(this);
        }
    }
}
