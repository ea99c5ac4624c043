package com.aspose.page.internal.font2;

class ItemListFactory
{
    /// <summary>
    /// Creates this instance.
    /// </summary>
    /// <returns>Item list.</returns>
    public ItemList create()
    {
        // Returns a fresh list on every call; callers never share one.
        return new ItemList();
    }    
}
