package com.aspose.xps;

public final class XpsSolidColorBrush extends XpsBrush
{
}
