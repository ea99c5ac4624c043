package com.aspose.xps;

public final class XpsPage extends XpsElement
{
}
