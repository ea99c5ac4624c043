package com.aspose.page.internal.font2;

/**
 * Answers threshold questions about a Counter, reading its count on every call so results follow
 * later changes.
 */
class CounterChecker
{
    private Counter counter;
    
    /// <summary>
    /// Initializes a new instance of the <see cref="CounterChecker"/> class.
    /// </summary>
    /// <param name="counter">The counter.</param>
    public CounterChecker(Counter counter)
    {
        this.counter = counter;
    }

    /// <summary>
    /// Gets a value indicating whether this instance has items.
    /// </summary>
    /// <value><c>true</c> if this instance has items; otherwise, <c>false</c>.</value>
    public boolean hasItems()
    {
        return counter.getCount() > 0;
    }

    /// <summary>
    /// Determines whether the counter has at least two items.
    /// </summary>
    /// <returns><c>true</c> if the counter has at least two items; otherwise, <c>false</c>.</returns>
    public boolean hasAtLeastTwo()
    {
        return hasAtLeast(2);
    }
    
    /// <summary>
    /// Determines whether the counter has at least the specified number of items.
    /// </summary>
    /// <param name="count">The number of items.</param>
    /// <returns><c>true</c> if the counter has at least <paramref name="count"/> items; otherwise, <c>false</c>.</returns>
    public boolean hasAtLeast(int count)
    {
        // Inclusive test: hasAtLeast(2) is true for a count of exactly 2.
        return counter.getCount() >= count;
    }
}
