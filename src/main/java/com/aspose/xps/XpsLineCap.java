/*
 * Four named line cap styles, declared as plain enum constants.
 */
package com.aspose.xps;

public enum XpsLineCap
{
    Flat,
    Round,
    Square,
    Triangle
}
