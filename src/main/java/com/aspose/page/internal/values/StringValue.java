/*
 * Holds a TIFF ASCII tag as a string encoded in Latin-1 with a terminating zero byte. getCount
 * adds one byte for that terminator. getExtraDataSize, writeExtraData and writeInlineData share
 * the more-than-four threshold, so short strings live in the entry and longer ones are written
 * separately, both through writeText. readData decodes the bytes and drops the final one.
 */
package com.aspose.page.internal.values;

import com.aspose.page.internal.tiff.TiffType;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.runtime.MathUtil;

public final class StringValue extends com.aspose.page.internal.tags.TagValue
{
    private String text;
    
    public StringValue(int typeCode)
    {
        super(typeCode);
    }
    
    public String getText()
    {
        return this.text;
    }
    
    public void setText(String value)
    {
        this.text = value;
    }
    
    @Override
    public long getCount()
    {
        // Starts at 1 for the terminator, so a null text still counts as one byte; "abc" gives 4
        // and "abcd" gives 5.
        long length = 1;
        if (this.text != null)
        {
            length = length + CodePageEncoding.getEncodingByName("Latin1").getByteCount(this.text);
        }
        
        return length;
    }
    
    @Override
    public int getDataType()
    {
        return TiffType.ASCII;
    }
    
    @Override
    public long getExtraDataSize()
    {
        long size = getCount();
        if (com.aspose.page.internal.conversion.CastHelper.castToInt64(size, 10) <= 4L)
        {
            size = 0L;
        }
        return size;
    }
    
    @Override
    public Object getValue()
    {
        return this.text;
    }
    
    @Override
    public void setValue(Object value)
    {
        if (value != null && !com.aspose.page.internal.conversion.CastHelper.isInstanceOf(value, String.class))
        {
            throw new com.aspose.page.internal.runtime.ArgumentException("Only string is supported.");
        }
        
        this.text = com.aspose.page.internal.conversion.CastHelper.tryCast(value, String.class);
    }
    
    @Override
    protected void readData(com.aspose.page.internal.streams.DataStream stream, long length)
    {
        byte[] bytes;
        // When the count exceeds four, the field is an offset; otherwise the whole 4-byte field is
        // read, even for a shorter string.
        if (com.aspose.page.internal.conversion.CastHelper.castToInt64(length, 10) > 4L)
        {
            stream.seek(stream.readUInt32(), 0);
            bytes = stream.readByteArray(length);
        }
        else
        {
            bytes = new byte[4];
            stream.readBytes(bytes);
        }
        
        if (bytes != null)
        {
            // Decodes length minus one bytes; with a length of 0 the count is -1 and the text is
            // left unchanged.
            int count = com.aspose.page.internal.conversion.CastHelper.castToInt32(length, 10) - 1;
            if (count >= 0)
            {
                // skip the trailing terminator byte
                this.text = CodePageEncoding.getEncodingByName("Latin1").getString(bytes, 0, count);
            }
        }
    }
    
    @Override
    public long writeExtraData(com.aspose.page.internal.streams.DataStream stream)
    {
        if (stream == null)
        {
            throw new com.aspose.page.internal.runtime.ArgumentNullException("dataStream");
        }
        
        long length = 0L;
        // Only strings whose count exceeds four are written here, and the bytes written by
        // writeText are returned.
        if (com.aspose.page.internal.conversion.CastHelper.castToInt64(getCount(), 10) > 4L)
        {
            length = writeText(stream);
        }
        
        return length;
    }
    
    @Override
    protected void writeInlineData(com.aspose.page.internal.streams.DataStream stream, long length)
    {
        if (com.aspose.page.internal.conversion.CastHelper.castToInt64(getCount(), 10) > 4L)
        {
            // The field receives the given value, which readData treats as an offset to seek to.
            stream.writeUInt32(length);
        }
        else
        {
            writeText(stream);
        }
    }
    
    @Override
    protected com.aspose.page.internal.tags.TagValue createInstance()
    {
        return new StringValue(getTagId());
    }
    
    @Override
    protected void copyTo(com.aspose.page.internal.tags.TagValue target)
    {
        ((StringValue)target).text = this.text;
        // Java strings are immutable, so the copy can share the reference.
        super.copyTo(target);
    }
    
    private long writeText(com.aspose.page.internal.streams.DataStream stream)
    {
        long length = 0; 
        if (this.text != null)
        {
            byte[] bytes = CodePageEncoding.getEncodingByName("Latin1").getBytes(this.text);
            stream.write(bytes);
            // At least one zero byte is always written and serves as the terminator, and short
            // strings are padded to four bytes: "ab" gets two zeros (4 in total) and "abcd" gets
            // one (5 in total), matching getCount.
            int padding = MathUtil.max(1, (4 - bytes.length));
            stream.write(new byte[padding]);

            length = (long) bytes.length + padding;
        }
        else
        {
            // Null text fills the inline field with four zero bytes.
            stream.write(new byte[4]);
            length = 4;
        }

        return length;
    }
}
