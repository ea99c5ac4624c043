package com.aspose.xps;

public final class XpsImageBrush extends XpsTilingBrush
{
}
