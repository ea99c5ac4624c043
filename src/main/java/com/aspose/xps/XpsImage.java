package com.aspose.xps;

public final class XpsImage extends XpsFileResource
{
}
