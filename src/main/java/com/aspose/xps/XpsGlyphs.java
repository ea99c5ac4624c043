package com.aspose.xps;

public final class XpsGlyphs extends XpsContentElement
{
}
