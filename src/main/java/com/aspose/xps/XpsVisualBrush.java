package com.aspose.xps;

public final class XpsVisualBrush extends XpsTilingBrush
{
}
