package com.aspose.xps;

public final class XpsGradientStop extends XpsObject
{
}
