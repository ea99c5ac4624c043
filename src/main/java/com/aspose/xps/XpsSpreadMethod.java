/*
 * Lists the three ways a gradient may spread past its ends.
 */
package com.aspose.xps;

public enum XpsSpreadMethod
{
    Pad,
    Reflect,
    Repeat
}
