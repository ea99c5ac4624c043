package com.aspose.xps;

public final class XpsPath extends XpsContentElement
{
}
