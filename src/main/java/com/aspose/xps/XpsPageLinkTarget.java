package com.aspose.xps;

public final class XpsPageLinkTarget extends XpsHyperlinkTarget
{
}
