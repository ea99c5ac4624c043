/*
 * Five ways a tiling brush can repeat its tile; None first.
 */
package com.aspose.xps;

public enum XpsTileMode
{
    None,
    Tile,
    FlipX,
    FlipY,
    FlipXY
}
