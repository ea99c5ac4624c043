package com.aspose.xps.metadata;

/** The parameter initializer of the custom media width, in microns, that the CustomMediaSize option
 * refers to. */
public final class PageMediaSizeMediaSizeWidth extends ParameterInit
{
    /** Constructs the parameter initializer.
     *
     * @param value the width in microns.
     */
    public PageMediaSizeMediaSizeWidth(int value)
    {
        super("psk:PageMediaSizeMediaSizeWidth", new IntegerValue(value));
    }
}
