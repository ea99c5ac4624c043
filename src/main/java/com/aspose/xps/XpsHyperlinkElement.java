package com.aspose.xps;

public abstract class XpsHyperlinkElement extends XpsElement
{
}
