package com.aspose.xps;

final class XpsVisual extends XpsObject
{
}
