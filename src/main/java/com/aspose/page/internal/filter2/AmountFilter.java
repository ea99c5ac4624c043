package com.aspose.page.internal.filter2;

import com.aspose.page.internal.util.Length;

/**
 * <p>Base class for filters that include an Amount property.</p>
 */
public abstract class AmountFilter extends ColorFilterBase
{
    /**
     * <p>Backing field for Amount. The amount to use in the filter.</p>
     */
    private Length amount;

    /**
     * <p>Initializes a new AmountFilter to its default values.</p>
     */
    public AmountFilter()
    {
        // The amount starts at zero, so it is non-null unless setAmount(null) is called.
        amount = new Length(0.0);
    }

    /**
     * <p>Returns a full clone of this filter.</p>
     */
    @Override
    public ColorFilter copy()
    {
        // The copy shares the same Length object as this filter.
        AmountFilter copy = newInstance();

        copy.setAmount(getAmount());

        return copy;
    }

    /**
     * Must return a fresh instance of the subclass's own type, because copy relies on it.
     */
    protected abstract AmountFilter newInstance();

    /**
     * <p>The amount to use in the filter.</p>
     */
    public Length getAmount()
    {
        return amount;
    }

    public void setAmount(Length value)
    {
        amount = value;
    }
}
