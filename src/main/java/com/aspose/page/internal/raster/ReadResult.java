package com.aspose.page.internal.raster;

/**
 * The outcome of reading one block of data: status 0 with data and length, or a non-zero status
 * with an error message.
 */
public class ReadResult {
    public int status;
    public String error;
    public byte[] data;
    public int length;
}
