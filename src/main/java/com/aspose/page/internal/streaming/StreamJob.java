package com.aspose.page.internal.streaming;

import com.aspose.page.internal.io.BaseStream;

import java.io.OutputStream;

/**
 * Output work bound to a java.io.OutputStream; StreamRunner hands writeTo a BaseStream over it.
 */
public abstract class StreamJob
{
    private final OutputStream target;

    protected StreamJob(OutputStream target)
    {
        this.target = target;
    }

    public OutputStream getTarget()
    {
        return target;
    }

    /**
     * Writes the output to the stream.
     */
    public abstract void writeTo(BaseStream stream);
}
