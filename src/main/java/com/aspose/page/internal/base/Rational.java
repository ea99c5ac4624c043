package com.aspose.page.internal.base;

/**
 * A TIFF RATIONAL: two unsigned 32-bit integers, the numerator and the denominator.
 */
public final class Rational
{
    private final long numerator;
    private final long denominator;

    public Rational()
    {
        this(0L, 0L);
    }

    public Rational(long numerator, long denominator)
    {
        this.numerator = numerator & 0xFFFFFFFFL;
        this.denominator = denominator & 0xFFFFFFFFL;
    }

    public long getNumerator()
    {
        return this.numerator;
    }

    public long getDenominator()
    {
        return this.denominator;
    }
}
