package com.aspose.xps;

public final class XpsLinearGradientBrush extends XpsGradientBrush
{
}
