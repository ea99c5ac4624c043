package com.aspose.page.internal.base;

/**
 * A TIFF SRATIONAL: two signed 32-bit integers, the numerator and the denominator.
 */
public final class SignedRational
{
    private final int numerator;
    private final int denominator;

    public SignedRational()
    {
        this(0, 0);
    }

    public SignedRational(int numerator, int denominator)
    {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public int getNumerator()
    {
        return this.numerator;
    }

    public int getDenominator()
    {
        return this.denominator;
    }
}
