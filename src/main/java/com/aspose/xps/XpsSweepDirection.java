/*
 * The two directions in which an arc can be swept.
 */
package com.aspose.xps;

public enum XpsSweepDirection
{
    Counterclockwise,
    Clockwise
}
