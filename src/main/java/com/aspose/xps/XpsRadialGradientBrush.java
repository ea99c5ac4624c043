package com.aspose.xps;

public final class XpsRadialGradientBrush extends XpsGradientBrush
{
}
