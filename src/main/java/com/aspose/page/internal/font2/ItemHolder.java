/*
 * Holds a public array of byte holders that starts out empty.
 */
package com.aspose.page.internal.font2;

class ItemHolder
{
    public ByteHolder[] items;

    public ItemHolder()
    {
        this.items = new ByteHolder[0];
    }
}
