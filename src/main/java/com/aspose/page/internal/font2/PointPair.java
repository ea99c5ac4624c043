/*
 * Holds two ValueRecord objects set once at construction, with no setters, read back as first and
 * second.
 */
package com.aspose.page.internal.font2;

class PointPair {
	private ValueRecord first;
    private ValueRecord second;

    PointPair(ValueRecord first, ValueRecord second)
    {
        this.first = first;
        this.second = second;
    }

    public ValueRecord getFirst()
    {
        return this.first;
    }

    public ValueRecord getSecond()
    {
        return this.second;
    }
}
