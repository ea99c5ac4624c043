package com.aspose.xps.metadata;

/** The parameter initializer of the custom media height, in microns, that the CustomMediaSize option
 * refers to. */
public final class PageMediaSizeMediaSizeHeight extends ParameterInit
{
    /** Constructs the parameter initializer.
     *
     * @param value the height in microns.
     */
    public PageMediaSizeMediaSizeHeight(int value)
    {
        super("psk:PageMediaSizeMediaSizeHeight", new IntegerValue(value));
    }
}
