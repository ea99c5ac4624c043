package com.aspose.xps;

public abstract class XpsTilingBrush extends XpsBrush implements ITransformable
{
}
