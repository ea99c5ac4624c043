/*
 * Static double helpers: add, subtract, multiply, divide and negate use Java operators directly,
 * while floor and ceil delegate to MathUtil.
 */
package com.aspose.page.internal.font2;

class DoubleArithmetic
{
    public static double add(double a, double b)
    {
        return a + b;
    }

    public static double subtract(double a, double b)
    {
        return a - b;
    }

    public static double floor(double a)
    {
        return com.aspose.page.internal.runtime.MathUtil.floor(a);
    }

    public static double negate(double a)
    {
        return -a;
    }

    /**
     * Follows IEEE rules, so a zero divisor yields infinity or NaN rather than an exception.
     */
    public static double divide(double a, double b)
    {
        return a / b;
    }

    public static double multiply(double a, double b)
    {
        return a * b;
    }

    public static double ceil(double a)
    {
        return com.aspose.page.internal.runtime.MathUtil.ceiling(a);
    }
}
