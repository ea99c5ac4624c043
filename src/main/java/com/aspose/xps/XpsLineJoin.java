/*
 * Three named line join styles, declared as plain enum constants.
 */
package com.aspose.xps;

public enum XpsLineJoin
{
    Miter,
    Bevel,
    Round
}
