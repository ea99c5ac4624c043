package com.aspose.xps;

/**
 The XpsFillRule enum specifies how the intersecting areas of figures contained in a path geometry are combined to form the area of the geometry.
*/
public enum XpsFillRule
{
    /**
     * Declaration order fixes ordinal(): EvenOdd is 0 and NonZero is 1.
     */
    EvenOdd,
    NonZero
}
