package com.aspose.xps;

public final class XpsFont extends XpsFileResource
{
}
