/*
 * Wraps a FontTable2 by passing it to the FontTableBase constructor, adding no behaviour of its
 * own.
 */
package com.aspose.page.internal.font2;

class FontTableReader extends FontTableBase
{
    public FontTableReader(FontTable2 font)
    {
        super(font);
    }
}
