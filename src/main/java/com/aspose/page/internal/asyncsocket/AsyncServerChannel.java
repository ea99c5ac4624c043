/*
 * Declares a listening socket channel API: open, local address lookup, an accept that returns a
 * Future, close, a connect with a timeout, and acceptAsync, which hands each accepted AsyncChannel
 * to a CompletionHandler together with an attachment. Every method body throws
 * NotImplementedException.
 */
package com.aspose.page.internal.asyncsocket;

import com.aspose.page.internal.runtime.NotImplementedException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.nio.channels.ClosedChannelException;
import java.util.concurrent.Future;

public class AsyncServerChannel
{

    public static AsyncServerChannel open() throws IOException
        {throw new NotImplementedException();}

    public InetSocketAddress getLocalAddress() throws IOException
        {throw new NotImplementedException();}

    public Future<AsyncChannel> accept()
        {throw new NotImplementedException();}

    public void close() throws IOException
        {throw new NotImplementedException();}

    public void connect(SocketAddress addr, int timeoutInMilliseconds)
        throws ClosedChannelException, UnknownHostException, IOException
        {throw new NotImplementedException();}

    public void acceptAsync(Object attach, CompletionHandler<AsyncChannel, Object> callback)
    {
        throw new NotImplementedException();
    }
}
