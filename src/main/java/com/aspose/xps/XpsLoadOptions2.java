package com.aspose.xps;

/**
 * Load options whose format kind is always FormatKind.Aps; nothing else is set here.
 */
class XpsLoadOptions2 extends LoadOptions
{
    /**
     Initializes a new instance of the XpsLoadOptions2 class.
    */
    public XpsLoadOptions2()
	{
		super(FormatKind.Aps);
	}
}
