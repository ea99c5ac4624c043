package com.aspose.xps;

public abstract class XpsBrush extends XpsObject
{
}
