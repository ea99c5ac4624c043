package com.aspose.page.internal.raster;

public class DataStream
{
}
