package com.aspose.xps.metadata;

/** The options shared by the input bin features of every scope (JobInputBin, DocumentInputBin
 * and PageInputBin). */
public final class InputBin
{
    private InputBin()
    {
    }

    /** An option of an input bin feature. */
    public static final class InputBinOption extends Option
    {
        /** The device selects the bin. */
        public static final InputBinOption AutoSelect = new InputBinOption("psk:AutoSelect");

        /** The removable paper bin. */
        public static final InputBinOption Cassette = new InputBinOption("psk:Cassette");

        /** The tractor feed. */
        public static final InputBinOption Tractor = new InputBinOption("psk:Tractor");

        /** The automatic sheet feeder. */
        public static final InputBinOption AutoSheetFeeder = new InputBinOption("psk:AutoSheetFeeder");

        /** The manual feed bin. */
        public static final InputBinOption Manual = new InputBinOption("psk:Manual");

        private InputBinOption(String name)
        {
            super(name);
            makeConst();
        }

        private InputBinOption(InputBinOption option)
        {
            super(option);
        }

        @Override
        public InputBinOption clone()
        {
            return new InputBinOption(this);
        }
    }
}
