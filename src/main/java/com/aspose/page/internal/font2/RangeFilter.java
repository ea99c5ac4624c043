/*
 * Tests and adjusts double values against a numeric span. accepts checks a value against the fixed
 * start and length, widened by the tolerance max step. transform shifts a value by offset and
 * clamps it into the adjustable current span. The constructor makes the current span equal to the
 * fixed one, and the setters change only the current span and offset, which accepts never reads. A
 * negative length describes a span that runs downward from start.
 */
package com.aspose.page.internal.font2;

class RangeFilter implements DoubleFilter
{
    private double start, length, currentStart, currentLength, offset;

    public RangeFilter(double start, double length)
    {
        this.start = start;
        this.length = length;
        currentStart = start;
        currentLength = length;
    }

    public double getStart()
    {
        return start;
    }

    public double getLength()
    {
        return length;
    }

    public double getCurrentStart()
    {
        return currentStart;
    }

    public void setCurrentStart(double currentStart)
    {
        this.currentStart = currentStart;
    }

    public double getOffset()
    {
        return offset;
    }

    public void setOffset(double offset)
    {
        this.offset = offset;
    }

    public double getCurrentLength()
    {
        return currentLength;
    }

    public void setCurrentLength(double currentLength)
    {
        this.currentLength = currentLength;
    }

    @Override
    public boolean accepts(double value)
    {
        // E.g. start 10, length 5 and max step 1 accept values from 9 to 16; with length -5, the
        // second clause accepts values from 4 to 11.
        return (value >= start - ToleranceSettings.getInstance().getMaxStep()
                && value <= start + length + ToleranceSettings.getInstance().getMaxStep())
                || (value <= start + ToleranceSettings.getInstance().getMaxStep()
                && value >= start + length - ToleranceSettings.getInstance().getMaxStep());
    }

    @Override
    public double transform(double value)
    {
        double result = value + offset;
        // Results beyond an end are pulled inside by epsilon, e.g. current span 10 with length 5
        // turns a value of 20 into 15 minus epsilon. With currentLength 0, any result other than
        // currentStart ends as currentStart minus epsilon.
        if (currentLength > 0)
        {
            if (result > currentStart + currentLength)
                result = currentStart + currentLength - ToleranceSettings.getInstance().getEpsilon();
            else if (result < currentStart)
                result = currentStart + ToleranceSettings.getInstance().getEpsilon();
        } else
        {
            if (result < currentStart + currentLength)
                result = currentStart + currentLength + ToleranceSettings.getInstance().getEpsilon();
            if (result > currentStart)
                result = currentStart - ToleranceSettings.getInstance().getEpsilon();
        }

        return result;
    }
}
