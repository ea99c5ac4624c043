package com.aspose.xps;

public abstract class XpsContentElement extends XpsHyperlinkElement
{
}
