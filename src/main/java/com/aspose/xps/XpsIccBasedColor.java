package com.aspose.xps;

public final class XpsIccBasedColor extends XpsColor
{
}
