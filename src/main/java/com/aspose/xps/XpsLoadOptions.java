package com.aspose.xps;

/**
 * Basic class for XPS document loading options.
 */
public class XpsLoadOptions extends LoadOptions
{
    /**
     * Initializes a new instance of the XpsLoadOptions class.
     */
    public XpsLoadOptions()
    {
        super(FormatKind.Xps);
    }
}
