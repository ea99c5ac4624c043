package com.aspose.xps;

public abstract class XpsHyperlinkTarget
{
}
