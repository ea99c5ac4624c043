/*
 * The four dash cap shapes: flat, round, square and triangle.
 */
package com.aspose.xps;

public enum XpsDashCap
{
    Flat,
    Round,
    Square,
    Triangle
}
