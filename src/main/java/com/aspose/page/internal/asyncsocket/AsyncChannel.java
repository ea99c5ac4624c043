/*
 * Declares a client socket channel API: open, bind, address lookups, close, and asynchronous
 * connect, read and write that report through a CompletionHandler along with a caller-supplied
 * attachment. Every method body throws NotImplementedException, whatever the arguments.
 */
package com.aspose.page.internal.asyncsocket;

import com.aspose.page.internal.runtime.NotImplementedException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;

public class AsyncChannel
{

    public static AsyncChannel open() throws IOException
        {throw new NotImplementedException();}

    public InetSocketAddress getRemoteAddress() throws ClosedChannelException, IOException
        {throw new NotImplementedException();}

    public InetSocketAddress getLocalAddress() throws ClosedChannelException, IOException
        {throw new NotImplementedException();}

    public void bind(InetSocketAddress local) throws IOException
        {throw new NotImplementedException();}

    public void close() throws IOException
        {throw new NotImplementedException();}

    /**
     * ConnectStateException extends IllegalStateException, so it is unchecked and callers are not
     * forced to catch it despite the throws clause.
     */
    public void connectAsync(InetSocketAddress remoteAddress, Object attach, CompletionHandler<Void, Object> callback)
        throws ConnectStateException, IOException
    {
        throw new NotImplementedException();
    }

    public void readAsync(ByteBuffer dst, Object attach, CompletionHandler<Integer, Object> callback) throws ReadStateException
    {
        throw new NotImplementedException();
    }

    /**
     * WriteStateException is also an IllegalStateException subclass, so its throws entry is
     * unchecked.
     */
    public void writeAsync(ByteBuffer buffer, Object attach, CompletionHandler<Integer, Object> callback)
        throws WriteStateException
    {
        throw new NotImplementedException();
    }
}
