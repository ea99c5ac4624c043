package com.aspose.page.internal.font2;

/**
 * A count of items, set by its owner.
 */
class Counter
{
    private int count;

    public int getCount()
    {
        return count;
    }

    public void setCount(int value)
    {
        count = value;
    }
}
