package com.aspose.xps;

public final class XpsCanvas extends XpsContentElement
{
}
