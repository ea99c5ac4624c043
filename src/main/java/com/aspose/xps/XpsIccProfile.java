package com.aspose.xps;

public final class XpsIccProfile extends XpsFileResource
{
}
