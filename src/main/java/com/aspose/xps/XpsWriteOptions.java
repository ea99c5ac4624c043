/*
 * Save options for XPS output that add nothing beyond SaveOptions.
 */
package com.aspose.xps;

import com.aspose.page.SaveOptions;

class XpsWriteOptions extends SaveOptions
{
    public XpsWriteOptions()
    {
        super();
    }
}
