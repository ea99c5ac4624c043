package com.aspose.xps;

public final class XpsRgbColor extends XpsColor
{
}
