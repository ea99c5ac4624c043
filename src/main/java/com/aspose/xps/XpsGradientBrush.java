package com.aspose.xps;

public abstract class XpsGradientBrush extends XpsBrush implements ITransformable
{
}
