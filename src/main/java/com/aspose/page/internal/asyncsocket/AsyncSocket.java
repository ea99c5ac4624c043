/*
 * Adapts an asynchronous channel pair to the SocketHandle interface: a connected or unconnected
 * AsyncChannel, or a listening AsyncServerChannel. Most operations report failures by writing an
 * integer code into a caller-supplied one-element array, mapped from the channel exception that
 * was thrown. In the shown code the object holds either `channel` or `listener`: setOption trades
 * the channel for a listener on the same local address, and closeSocket and attachChannel release
 * whichever one is held. The begin methods start a channel operation and return a ChannelResult
 * subclass that the completion handler fills and signals; the matching end method waits on it,
 * rethrows any stored failure and returns its data. The event-args methods report through
 * SocketEventArgs.raiseCompleted instead, and segment lists are flattened into one array before
 * I/O and, for reads, copied back afterwards.
 */
package com.aspose.page.internal.asyncsocket;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;
import com.aspose.page.internal.collections.IndexedList;
import com.aspose.page.internal.http.Dns;
import com.aspose.page.internal.http.EndPoint;
import com.aspose.page.internal.http.HostEntry;
import com.aspose.page.internal.http.IPEndPoint;
import com.aspose.page.internal.http.WsaBuffer;
import com.aspose.page.internal.messaging.AsyncCall;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArraySegment;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateType;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.sockets.SocketErrorException;
import com.aspose.page.internal.sockets.SocketEventArgs;
import com.aspose.page.internal.sockets.SocketObject;
import com.aspose.page.internal.threading.ManualResetEvent;
import com.aspose.page.internal.threading.WaitHandle;
import com.aspose.page.internal.conversion.CastHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.NotYetBoundException;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.Selector;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.util.Iterator;

public class AsyncSocket implements SocketHandle {

    /**
     * Set only by setOption. While it is non-null, accept, closeSocket, isConnected and every
     * accept-style method work on it rather than on `channel`.
     */
    private AsyncServerChannel listener;

    /**
     * Package-visible so nested handlers can reach the channel of another AsyncSocket. It is null
     * after closeSocket or setOption, and attachChannel replaces it when a pending accept
     * completes.
     */
    AsyncChannel channel;

    /**
     * Opens a fresh channel at construction; an IOException is rethrown unchecked, so callers need
     * no checked handling.
     */
    public AsyncSocket() {
        try {
            this.channel = AsyncChannel.open();
        } catch (IOException e) {
            throw new RuntimeException("Cannot open AsynchronousSocketChannel", e);
        }
    }

    /**
     * Wraps an already-open channel, such as one produced by an accept; the argument is stored
     * without a null check.
     */
    public AsyncSocket(AsyncChannel channel) {
        this.channel = channel;
    }

    /**
     * Closes whichever of listener or channel closeSocket would close before adopting the accepted
     * channel; the close error code goes into a scratch array and is discarded.
     */
    private void attachChannel(AsyncChannel channel) {
        this.closeSocket(new int[1]);
        this.channel = channel;
    }

    @Override
    public int getLastError(int[] socketErrorCode) {
        return 0;
    }

    @Override
    public void setBlocking(boolean blocking, int[] socketErrorCode) {
    }

    /**
     * When listening, builds the endpoint from the listener's local address, otherwise from the
     * channel's remote address. A closed channel sets 10057 and other IOExceptions just leave the
     * address null; any missing address, null IP or port of zero or less then yields null. The
     * host name goes through Dns.getHostEntryOrFallback, and only the first entry of its address
     * list is used.
     */
    @Override
    public EndPoint accept(int[] socketErrorCode) {
        socketErrorCode[0] = 0;
        InetSocketAddress address = null;
        try {
            if (listener != null) {
                address = listener.getLocalAddress();
            } else if (channel != null) {
                address = channel.getRemoteAddress();
            }
        } catch (ClosedChannelException e) {
            socketErrorCode[0] = 10057;
        } catch (IOException e) {
            address = null;
        }
        if ((address == null) || (address.getAddress() == null) || (address.getPort() <= 0)) {
            return null;
        }
        HostEntry hostEntry = Dns.getHostEntryOrFallback(address.getHostName());
        return new IPEndPoint(hostEntry.getAddressList()[0], address.getPort());
    }

    /**
     * Returns the channel's local endpoint. Unlike accept, every failure path ends with code 10057
     * and a null result: no channel, a closed channel, an IOException, or an address that is null
     * or has no port.
     */
    @Override
    public EndPoint createChannel(int[] socketErrorCode) {
        socketErrorCode[0] = 0;
        InetSocketAddress address = null;
        if (channel != null) {
            try {
                address = channel.getLocalAddress();
            } catch (ClosedChannelException e) {
                socketErrorCode[0] = 10057;
            } catch (IOException e) {
                address = null;
            }

        }
        if ((address == null) || (address.getAddress() == null) || (address.getPort() <= 0)) {
            socketErrorCode[0] = 10057;
            return null;
        }
        HostEntry hostEntry = Dns.getHostEntryOrFallback(address.getHostName());
        return new IPEndPoint(hostEntry.getAddressList()[0], address.getPort());
    }

    /**
     * Blocks on the listener's accept via get() and wraps the accepted channel in a new
     * AsyncSocket. A null channel gives 10035, and any exception, including one from waiting, is
     * translated by mapAcceptError; not listening throws instead of setting a code.
     */
    @Override
    public SocketHandle duplicate(int[] socketErrorCode) {
        socketErrorCode[0] = 0;

        if (listener == null) {
            throw new ExceptionBase("You must call Bind and Listen before calling Accept.");
        }

        AsyncChannel socketChannel = null;
        try {
            socketChannel = (AsyncChannel) listener.accept().get();
            if (socketChannel == null) {
                socketErrorCode[0] = 10035;
                return null;
            }
            return new AsyncSocket(socketChannel);
        } catch (Exception e) {
            socketErrorCode[0] = mapAcceptError(e);
            return null;
        }
    }

    /**
     * Closes the listener if one is held, otherwise the channel, and clears that field. A failed
     * close reports 10022, but the field is still cleared, so the socket never keeps a reference
     * to a half-closed object.
     */
    @Override
    public void closeSocket(int[] socketErrorCode) {
        socketErrorCode[0] = 0;

        if (listener != null) {
            try {
                listener.close();
            } catch (IOException e) {
                socketErrorCode[0] = 10022;
            }
            listener = null;
        } else if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                socketErrorCode[0] = 10022;
            }
            channel = null;
        }

    }

    /**
     * The endpoint must be an IPEndPoint (else 10044) and a channel must exist (else 10022). The
     * address is converted to text and re-resolved with InetAddress.getByName before binding.
     */
    @Override
    public void bind(EndPoint info, int[] socketErrorCode) {
        socketErrorCode[0] = 0;

        IPEndPoint ipEndPoint = CastHelper.tryCast(info, IPEndPoint.class);
        if (ipEndPoint == null) {
            socketErrorCode[0] = 10044;
            return;
        }
        if (channel == null) {
            socketErrorCode[0] = 10022;
            return;
        }

        try {
            InetAddress address = InetAddress.getByName(ipEndPoint.getAddress().toString());
            channel.bind(new InetSocketAddress(address, ipEndPoint.getPort()));
        } catch (ConnectionPendingException e) {
            socketErrorCode[0] = 10037;
        } catch (AddressStateException e) {
            socketErrorCode[0] = 10022;
        } catch (UnsupportedAddressTypeException e) {
            socketErrorCode[0] = 10049;
        } catch (ClosedChannelException e) {
            socketErrorCode[0] = 10058;
        } catch (UnknownHostException e) {
            socketErrorCode[0] = 11001;
        } catch (IOException e) {
            socketErrorCode[0] = 10048;
        }
    }

    @Override
    public void connect(EndPoint endPoint, int[] socketErrorCode) {
    }

    @Override
    public void sendObjects(int count, int index, Object[] objects, int[] errorCode) {

    }

    @Override
    public void sendBuffers(int count, int index, byte[][] buffers, int[] errorCode) {

    }

    @Override
    public int transferBytes(int count, byte[] buffers, byte[] objects, int[] errorCode) {
        return 0;
    }

    /**
     * Turns this socket into a listener: it reads the channel's local address, closes the channel,
     * then opens an AsyncServerChannel and calls connect with that address and optionValue.
     * Listener failures use the same exception-to-code table as bind.
     */
    @Override
    public void setOption(int optionValue, int[] errorCode) {
        errorCode[0] = 0;

        // Forwards to server channel
        if (channel == null) {
            errorCode[0] = 10022;
            return;
        }

        InetSocketAddress listenAddress = null;
        try {
            // The address is read before anything is closed, so if this throws, the unchecked
            // rethrow leaves the socket exactly as it was.
            listenAddress = channel.getLocalAddress();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        try {
            // A failure to close the old channel is ignored; the field is cleared regardless, so
            // afterwards only the listener can be held.
            channel.close();
        } catch (IOException e) {
            // Do nothing
        }
        this.channel = null;

        try {
            // If open throws, listener is not assigned, and since channel was already cleared the
            // socket may hold nothing. If connect throws, the new listener stays assigned.
            this.listener = AsyncServerChannel.open();
            listener.connect(listenAddress, optionValue);
        } catch (ConnectionPendingException e) {
            errorCode[0] = 10037;
        } catch (AddressStateException e) {
            errorCode[0] = 10022;
        } catch (UnsupportedAddressTypeException e) {
            errorCode[0] = 10049;
        } catch (ClosedChannelException e) {
            errorCode[0] = 10058;
        } catch (UnknownHostException e) {
            errorCode[0] = 11001;
        } catch (IOException e) {
            errorCode[0] = 10048;
        }
    }

    @Override
    public void listen(int backlog, int[] socketErrorCode) {
    }

    @Override
    public void registerSelector(Selector selector, int selectorOperation, SocketObject socketObject, int[] socketErrorCode) {

    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public SocketHandle wrap(EndPoint endPoint) {
        return null;
    }

    /**
     * Returns true when the channel has a remote address, or, when there is no channel, when the
     * listener has a local address. An IOException from either query reads as false.
     */
    @Override
    public boolean isBlocking() {
        // Forwards to internal channel
        if (this.channel != null) {
            try {
                return channel.getRemoteAddress() != null;
            } catch (IOException e) {
                return false;
            }
        } else if (listener != null) {
            try {
                return listener.getLocalAddress() != null;
            } catch (IOException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Only the listener is consulted, so a socket holding just a channel returns false here
     * whatever the channel's state.
     */
    @Override
    public boolean isConnected() {
        if (listener != null) {
            try {
                return listener.getLocalAddress() != null;
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean attach(int bufferSize, int socketType, SocketObject socketObject, int[] errorCode) {
        return false;
    }

    @Override
    public int receive(byte[] recordData, int recordOffset, int count, int flags, int[] errorCode) {
        return 0;
    }

    @Override
    public int receiveMessages(byte[] messages, int messageCount, int messageOffset, int bytesReceived, WsaBuffer[] buffers, int[] errorCode) {
        return 0;
    }

    @Override
    public int send(byte[] recordData, int recordOffset, int count, int flags, int[] errorCode) {
        return 0;
    }

    @Override
    public int sendToSocket(byte[] recordData, int recordOffset, int count, int flags, EndPoint info, int[] errorCode) {
        return 0;
    }

    @Override
    public void readInto(int bufferSize, int bytesReceived, Object socketObject, byte[] buffers, int index, int[] errorCode) {
    }

    /**
     * Starts an asynchronous read from the channel into bytes[offset, offset + size) and returns a
     * ReceiveResult, which endSend expects. The handler stores the count before setCompleted
     * releases any waiter, so endSend never reads a stale count. A failure is stored with
     * setException, which also marks completion, and the callback runs in both cases.
     */
    @Override
    public AsyncResult beginSend(byte[] bytes, int offset, int size, int flags, int[] socketErrorCode, AsyncState asyncCallback, Object state) {
        try {
            // An out-of-range offset or size makes ByteBuffer.wrap throw
            // IndexOutOfBoundsException, and a null channel throws NullPointerException; both fall
            // to the final catch as 10061.
            ByteBuffer buffer = ByteBuffer.wrap(bytes, offset, size);
            ReceiveResult result = new ReceiveResult(state);
            channel.readAsync(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result1, Object attachment) {
                    result.setBytesRead(result1);
                    result.setCompleted(true);
                    asyncCallback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.setException(exc);
                    asyncCallback.invoke(result);
                }
            });
            return result;
        } catch (IllegalArgumentException e) {
            socketErrorCode[0] = 10022;
        } catch (ReadStateException e) {
            socketErrorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            socketErrorCode[0] = 10057;
        } catch (ConnectStateException e) {
            socketErrorCode[0] = 995;
        } catch (Exception e) {
            socketErrorCode[0] = 10061;
        }
        return null;
    }

    /**
     * Starts an asynchronous write of bytes[offset, offset + size) to the channel and returns a
     * SendResult for endReceive. The handler has the same order as the read variants: count first,
     * then completion, then the callback.
     */
    @Override
    public AsyncResult beginReceiveBuffer(byte[] bytes, int offset, int size, int flags, int[] socketErrorCode, AsyncState asyncCallback, Object state) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes, offset, size);
            SendResult result = new SendResult(state);
            channel.writeAsync(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result1, Object attachment) {
                    result.setBytesSent(result1);
                    result.setCompleted(true);
                    asyncCallback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.setException(exc);
                    asyncCallback.invoke(result);
                }
            });
            return result;
        } catch (WriteStateException e) {
            socketErrorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            socketErrorCode[0] = 10057;
        } catch (ConnectStateException e) {
            socketErrorCode[0] = 995;
        } catch (Exception e) {
            socketErrorCode[0] = 10061;
        }
        return null;
    }

    /**
     * Reads into a scratch array sized to the total of all segment counts. The ReceiveResult keeps
     * both the segments and the buffer, so setBytesRead scatters the received bytes back into the
     * segments before completion is signalled. For example, segments of 3 and 2 bytes give a
     * 5-byte buffer; a 4-byte read refills the first segment and 1 byte of the second.
     */
    @Override
    public AsyncResult beginSendBuffers(IndexedList<ArraySegment<Byte>> arraySegments, int flags, int[] socketErrorCode, AsyncState asyncCallback, Object state) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(flatten(arraySegments));
            ReceiveResult result = new ReceiveResult(state, arraySegments, buffer);
            channel.readAsync(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result1, Object attachment) {
                    result.setBytesRead(result1);
                    result.setCompleted(true);
                    asyncCallback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.setException(exc);
                    asyncCallback.invoke(result);
                }
            });
            return result;
        } catch (IllegalArgumentException e) {
            socketErrorCode[0] = 10022;
        } catch (ReadStateException e) {
            socketErrorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            socketErrorCode[0] = 10057;
        } catch (ConnectStateException e) {
            socketErrorCode[0] = 995;
        } catch (Exception e) {
            socketErrorCode[0] = 10061;
        }
        return null;
    }

    /**
     * Writes the flattened segments as one contiguous buffer. A plain SendResult is enough here
     * because nothing has to be copied back after a write.
     */
    @Override
    public AsyncResult beginReceiveBuffers(IndexedList<ArraySegment<Byte>> arraySegments, int flags, int[] socketErrorCode, AsyncState asyncCallback, Object state) {
        try {
            byte[] bytes = flatten(arraySegments);
            ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, bytes.length);
            SendResult result = new SendResult(state);
            channel.writeAsync(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result1, Object attachment) {
                    result.setBytesSent(result1);
                    result.setCompleted(true);
                    asyncCallback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.setException(exc);
                    asyncCallback.invoke(result);
                }
            });
            return result;
        } catch (WriteStateException e) {
            socketErrorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            socketErrorCode[0] = 10057;
        } catch (ConnectStateException e) {
            socketErrorCode[0] = 995;
        } catch (Exception e) {
            socketErrorCode[0] = 10061;
        }
        return null;
    }

    /**
     * Accepts one connection on the listener, installs it in socketObject's AsyncSocket via
     * attachChannel, then reads up to bufferSize bytes from it. The result completes only after
     * both steps succeed, or as soon as either one fails. Unlike the other begin methods, startup
     * failures throw SocketErrorException instead of filling a code array; with no listener the
     * NullPointerException lands in the last branch as 10061.
     */
    @Override
    public AsyncResult beginReceive(SocketObject socketObject, int bufferSize, AsyncState asyncState, Object state) {
        try {
            AcceptReceiveResult result = new AcceptReceiveResult(socketObject, state);
            listener.acceptAsync(null, new CompletionHandler<AsyncChannel, Object>() {
                @Override
                public void completed(AsyncChannel result1, Object attachment) {
                    // The socket handle behind socketObject must be an AsyncSocket, because the
                    // cast happens inside the completion handler.
                    AsyncSocket asyncSocket = (AsyncSocket) socketObject.toSocketHandle();
                    asyncSocket.attachChannel(result1);

                    // A new array is allocated for each accept, so data handed to one result is
                    // never shared with another. The whole array is stored, and the count says how
                    // many leading bytes are valid.
                    final byte[] bytes = new byte[bufferSize];
                    ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, bufferSize);

                    asyncSocket.channel.readAsync(buffer, null, new CompletionHandler<Integer, Object>() {
                        @Override
                        public void completed(Integer result2, Object attachment2) {
                            result.setData(bytes);
                            result.setCount(result2);
                            result.setCompleted(true);
                            asyncState.invoke(result);
                        }

                        @Override
                        public void failed(Throwable exc2, Object attachment2) {
                            result.setException(exc2);
                            asyncState.invoke(result);
                        }
                    });
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.setException(exc);
                    asyncState.invoke(result);
                }
            });
            return result;
        } catch (AcceptStateException e) {
            throw new SocketErrorException(10037);
        } catch (NotYetBoundException e) {
            throw new SocketErrorException(10022);
        } catch (ConnectStateException e) {
            throw new SocketErrorException(995);
        } catch (Exception e) {
            throw new SocketErrorException(10061);
        }
    }

    /**
     * Resolves the endpoint's address text with InetAddress.getByName and starts connectAsync. The
     * ChannelResult carries only completion or failure, for endConnect. If tryCast yields null for
     * a non-IPEndPoint, the dereference fails and the final catch reports 10061.
     */
    public AsyncResult beginConnect(EndPoint info, int[] socketErrorCode, AsyncState asyncCallback, Object state) {
        socketErrorCode[0] = 0;

        try {
            ChannelResult result = new ChannelResult(state);
            IPEndPoint ipEndPoint = CastHelper.tryCast(info, IPEndPoint.class);
            InetAddress address = InetAddress.getByName(ipEndPoint.getAddress().toString());
            channel.connectAsync(new InetSocketAddress(address, ipEndPoint.getPort()), null, new CompletionHandler<Void, Object>() {
                @Override
                public void completed(Void result1, Object attachment) {
                    result.setCompleted(true);
                    asyncCallback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.setException(exc);
                    asyncCallback.invoke(result);
                }
            });
            return result;
        } catch (AlreadyConnectedException e) {
            socketErrorCode[0] = 10056;
        } catch (ConnectionPendingException e) {
            socketErrorCode[0] = 10037;
        } catch (UnresolvedAddressException e) {
            socketErrorCode[0] = 10039;
        } catch (UnsupportedAddressTypeException e) {
            socketErrorCode[0] = 10041;
        } catch (ConnectStateException e) {
            socketErrorCode[0] = 995;
        } catch (SecurityException e) {
            socketErrorCode[0] = 10013;
        } catch (Exception e) {
            socketErrorCode[0] = 10061;
        }
        return null;
    }

    /**
     * Requires a listener and throws otherwise; the code array has already been reset to 0 at that
     * point. Each accepted channel is wrapped in a new AsyncSocket held by the AcceptResult, which
     * endAccept returns.
     */
    public AsyncResult beginAccept(int[] socketErrorCode, AsyncState asyncCallback, Object state) {
        socketErrorCode[0] = 0;

        if (listener == null) {
            throw new ExceptionBase("You must call Bind and Listen before calling Accept.");
        }

        try {
            AcceptResult result = new AcceptResult(state);
            listener.acceptAsync(null, new CompletionHandler<AsyncChannel, Object>() {
                @Override
                public void completed(AsyncChannel result1, Object attachment) {
                    result.setAcceptedSocket(new AsyncSocket(result1));
                    result.setCompleted(true);
                    asyncCallback.invoke(result);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    result.setException(exc);
                    asyncCallback.invoke(result);
                }
            });
            return result;
        } catch (AcceptStateException e) {
            socketErrorCode[0] = 10037;
        } catch (NotYetBoundException e) {
            socketErrorCode[0] = 10022;
        } catch (ConnectStateException e) {
            socketErrorCode[0] = 995;
        } catch (Exception e) {
            socketErrorCode[0] = 10061;
        }
        return null;
    }

    /**
     * Runs closeSocket through AsyncInvoker.start. The operation captures socketErrorCode, so the
     * close's code is written into the caller's array when the operation runs, which may be after
     * this method has returned.
     */
    public AsyncResult beginDisconnect(int[] socketErrorCode, boolean socketOperation, AsyncState asyncCallback, Object state) {
        socketErrorCode[0] = 0;

        return AsyncInvoker.start(
                new AsyncOperation(asyncCallback, asyncCallback, state) {
                    @Override
                    protected void execute() {
                        AsyncSocket.this.closeSocket(socketErrorCode);
                    }

                    ;
                }
        );
    }

    /**
     * Accepts both accept-style results. An AcceptReceiveResult from beginReceive is passed to
     * acceptHandle with scratch arrays, so its data and count are dropped and only the socket is
     * returned. An AcceptResult from beginAccept is waited on and its AsyncSocket returned, and
     * any other type is rejected.
     */
    public SocketHandle endAccept(AsyncResult result) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }
        AcceptReceiveResult arResult = CastHelper.tryCast(result, AcceptReceiveResult.class);
        if (arResult != null) {
            return acceptHandle(new byte[][]{new byte[0]}, new int[]{0}, arResult).toSocketHandle();
        }
        AcceptResult acceptResult = CastHelper.tryCast(result, AcceptResult.class);
        if (acceptResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        if (!result.isCompleted()) {
            result.getAsyncWaitHandle().waitOne();
        }
        acceptResult.rethrowIfError();
        return acceptResult.getAcceptedSocket();
    }

    /**
     * Waits for completion and rethrows a stored failure; returning normally means the connect
     * succeeded.
     */
    public void endConnect(AsyncResult result) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }
        ChannelResult connectResult = CastHelper.tryCast(result, ChannelResult.class);
        if (connectResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        if (!result.isCompleted()) {
            result.getAsyncWaitHandle().waitOne();
        }
        connectResult.rethrowIfError();
    }

    /**
     * Only results carrying an AsyncCall are accepted; its delegate and the result go to
     * AsyncInvoker.finish, which completes the beginDisconnect pairing.
     */
    public void endDisconnect(AsyncResult result) {
        AsyncCall call = CastHelper.tryCast(result, AsyncCall.class);
        if (call == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        AsyncInvoker.finish((DelegateType) call.getDelegate(), result);
    }

    /**
     * Waits for a beginReceive result and rethrows a stored failure. It then returns the received
     * array through socketObject[0] and the byte count through value[0], and finally the
     * SocketObject that beginReceive was given. The array has length bufferSize; only its first
     * count bytes came from the connection.
     */
    @Override
    public SocketObject acceptHandle(byte[][] socketObject, int[] value, AsyncResult result) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }
        AcceptReceiveResult arResult = CastHelper.tryCast(result, AcceptReceiveResult.class);
        if (arResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        if (!result.isCompleted()) {
            result.getAsyncWaitHandle().waitOne();
        }
        arResult.rethrowIfError();
        socketObject[0] = arResult.getData();
        value[0] = arResult.getCount();
        return arResult.getSocket();
    }

    /**
     * Event-args form of beginReceive: the accepted channel goes to the AsyncSocket that owns the
     * user token, then an optional first read follows. Accept and read failures set socket error
     * 10061 and still raise completion. Startup exceptions go into socketErrorCode using the same
     * table as beginAccept.
     */
    public void acceptAsync(int[] socketErrorCode, final SocketEventArgs socketAsyncEventArgs) {
        socketErrorCode[0] = 0;

        try {
            listener.acceptAsync(null, new CompletionHandler<AsyncChannel, Object>() {
                @Override
                public void completed(AsyncChannel result1, Object attachment) {
                    AsyncSocket asyncSocket = (AsyncSocket) socketAsyncEventArgs.getUserToken().getOwner();
                    asyncSocket.attachChannel(result1);
                    // A read happens only when a buffer is supplied and its count exceeds 64;
                    // otherwise completion is raised right after the accept, and bytes transferred
                    // is left unset.
                    if ((socketAsyncEventArgs.getBuffer() != null) && (socketAsyncEventArgs.getCount() > 64)) {
                        // The last 64 bytes of the caller's count are kept out of the read. For
                        // example, count 100 with offset 10 reads at most 36 bytes into positions
                        // 10 to 45.
                        int count = socketAsyncEventArgs.getCount() - 64;
                        ByteBuffer buffer = ByteBuffer.wrap(socketAsyncEventArgs.getBuffer(), socketAsyncEventArgs.getOffset(), count);
                        asyncSocket.channel.readAsync(buffer, null, new CompletionHandler<Integer, Object>() {
                            @Override
                            public void completed(Integer result1, Object attachment) {
                                socketAsyncEventArgs.setBytesTransferred(result1);
                                socketAsyncEventArgs.setSocketError(0);
                                socketAsyncEventArgs.raiseCompleted(socketAsyncEventArgs);
                            }

                            @Override
                            public void failed(Throwable exc2, Object attachment) {
                                socketAsyncEventArgs.setBytesTransferred(0);
                                socketAsyncEventArgs.setSocketError(10061);
                                socketAsyncEventArgs.raiseCompleted(socketAsyncEventArgs);
                            }
                        });
                    } else {
                        socketAsyncEventArgs.setSocketError(0);
                        socketAsyncEventArgs.raiseCompleted(socketAsyncEventArgs);
                    }
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    socketAsyncEventArgs.setSocketError(10061);
                    socketAsyncEventArgs.raiseCompleted(socketAsyncEventArgs);
                }
            });
        } catch (AcceptStateException e) {
            socketErrorCode[0] = 10037;
        } catch (NotYetBoundException e) {
            socketErrorCode[0] = 10022;
        } catch (ConnectStateException e) {
            socketErrorCode[0] = 995;
        } catch (Exception e) {
            socketErrorCode[0] = 10061;
        }

    }

    /**
     * Event-args form of beginConnect: the endpoint comes from the args, success sets socket error
     * 0 and failure 10061, and completion is raised in both cases. Startup exceptions use the same
     * table as beginConnect.
     */
    public void connectAsync(int[] socketErrorCode, final SocketEventArgs socketAsyncEventArgs) {
        socketErrorCode[0] = 0;

        try {
            IPEndPoint ipEndPoint = CastHelper.tryCast(socketAsyncEventArgs.getRemoteEndPoint(), IPEndPoint.class);
            InetAddress address = InetAddress.getByName(ipEndPoint.getAddress().toString());
            channel.connectAsync(new InetSocketAddress(address, ipEndPoint.getPort()), null, new CompletionHandler<Void, Object>() {
                @Override
                public void completed(Void result1, Object attachment) {
                    socketAsyncEventArgs.setSocketError(0);
                    socketAsyncEventArgs.raiseCompleted(socketAsyncEventArgs);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    socketAsyncEventArgs.setSocketError(10061);
                    socketAsyncEventArgs.raiseCompleted(socketAsyncEventArgs);
                }
            });
        } catch (AlreadyConnectedException e) {
            socketErrorCode[0] = 10056;
        } catch (ConnectionPendingException e) {
            socketErrorCode[0] = 10037;
        } catch (UnresolvedAddressException e) {
            socketErrorCode[0] = 10039;
        } catch (UnsupportedAddressTypeException e) {
            socketErrorCode[0] = 10041;
        } catch (ConnectStateException e) {
            socketErrorCode[0] = 995;
        } catch (SecurityException e) {
            socketErrorCode[0] = 10013;
        } catch (Exception e) {
            socketErrorCode[0] = 10061;
        }

    }

    /**
     * Reads from the channel into the args' buffer range, or, when no single buffer is set, into a
     * flattened copy of the buffer list. On success the bytes are copied back into the list
     * segments, the count is recorded and completion is raised. On failure the count is 0 and the
     * socket error is 10061.
     */
    public void sendAsync(int[] socketErrorCode, final SocketEventArgs socketAsyncEventArgs) {
        socketErrorCode[0] = 0;

        try {
            // Declared final so the handler can reach the backing array through buffer.array(); in
            // the list case that array starts at index 0, matching the layout copyInto expects.
            final ByteBuffer buffer;
            if (socketAsyncEventArgs.getBuffer() != null) {
                buffer = ByteBuffer.wrap(socketAsyncEventArgs.getBuffer(), socketAsyncEventArgs.getOffset(), socketAsyncEventArgs.getCount());
            } else {
                buffer = ByteBuffer.wrap(flatten(socketAsyncEventArgs.getBufferList()));
            }
            channel.readAsync(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result1, Object attachment) {
                    if (socketAsyncEventArgs.getBufferList() != null) {
                        copyInto(buffer.array(), result1, socketAsyncEventArgs.getBufferList());
                    }
                    socketAsyncEventArgs.setBytesTransferred(result1);
                    socketAsyncEventArgs.setSocketError(0);
                    socketAsyncEventArgs.raiseCompleted(socketAsyncEventArgs);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    socketAsyncEventArgs.setBytesTransferred(0);
                    socketAsyncEventArgs.setSocketError(10061);
                    socketAsyncEventArgs.raiseCompleted(socketAsyncEventArgs);
                }
            });
        } catch (IllegalArgumentException e) {
            socketErrorCode[0] = 10022;
        } catch (ReadStateException e) {
            socketErrorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            socketErrorCode[0] = 10057;
        } catch (ConnectStateException e) {
            socketErrorCode[0] = 995;
        } catch (Exception e) {
            socketErrorCode[0] = 10061;
        }

    }

    /**
     * Same as sendAsync, with the same arguments and error handling.
     */
    public void startSendAsync(int[] socketErrorCode, SocketEventArgs socketAsyncEventArgs) {
        this.sendAsync(socketErrorCode, socketAsyncEventArgs);
    }

    /**
     * Writes the args' buffer range, or a flattened copy of the buffer list, to the channel.
     * Completion is raised with the number of bytes written, or with 0 bytes and socket error
     * 10061 on failure.
     */
    public void receiveAsync(int[] socketErrorCode, final SocketEventArgs socketAsyncEventArgs) {
        socketErrorCode[0] = 0;

        try {
            byte[] bytes = null;
            final ByteBuffer buffer;
            if (socketAsyncEventArgs.getBuffer() != null) {
                buffer = ByteBuffer.wrap(socketAsyncEventArgs.getBuffer(), socketAsyncEventArgs.getOffset(), socketAsyncEventArgs.getCount());
            } else {
                bytes = flatten(socketAsyncEventArgs.getBufferList());
                buffer = ByteBuffer.wrap(bytes, 0, bytes.length);
            }

            channel.writeAsync(buffer, null, new CompletionHandler<Integer, Object>() {
                @Override
                public void completed(Integer result1, Object attachment) {
                    socketAsyncEventArgs.setBytesTransferred(result1);
                    socketAsyncEventArgs.setSocketError(0);
                    socketAsyncEventArgs.raiseCompleted(socketAsyncEventArgs);
                }

                @Override
                public void failed(Throwable exc, Object attachment) {
                    socketAsyncEventArgs.setBytesTransferred(0);
                    socketAsyncEventArgs.setSocketError(10061);
                    socketAsyncEventArgs.raiseCompleted(socketAsyncEventArgs);
                }
            });

        } catch (WriteStateException e) {
            socketErrorCode[0] = 10037;
        } catch (NotYetConnectedException e) {
            socketErrorCode[0] = 10057;
        } catch (ConnectStateException e) {
            socketErrorCode[0] = 995;
        } catch (Exception e) {
            socketErrorCode[0] = 10061;
        }
    }

    /**
     * Same as receiveAsync, with the same arguments and error handling.
     */
    public void startReceiveAsync(int[] socketErrorCode, SocketEventArgs socketAsyncEventArgs) {
        this.receiveAsync(socketErrorCode, socketAsyncEventArgs);
    }

    /**
     * Expects a ReceiveResult from beginSend or beginSendBuffers. It waits, rethrows a stored
     * failure, then returns the byte count; by then any segments have already been filled inside
     * setBytesRead.
     */
    @Override
    public int endSend(AsyncResult result, int[] errorCode) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }
        ReceiveResult arResult = CastHelper.tryCast(result, ReceiveResult.class);
        if (arResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        if (!result.isCompleted()) {
            result.getAsyncWaitHandle().waitOne();
        }
        arResult.rethrowIfError();
        // ChannelResult.errorCode is never assigned in this class beyond its initial 0, so this
        // writes 0; failures surface as rethrown exceptions instead.
        errorCode[0] = arResult.getErrorCode();
        return arResult.getBytesRead();
    }

    /**
     * Counterpart of endSend for the SendResult from beginReceiveBuffer or beginReceiveBuffers; it
     * returns the number of bytes written.
     */
    @Override
    public int endReceive(AsyncResult result, int[] errorCode) {
        if (result == null) {
            throw new ArgumentNullException("result");
        }
        SendResult arResult = CastHelper.tryCast(result, SendResult.class);
        if (arResult == null) {
            throw new ArgumentException("Invalid IAsyncResult", "result");
        }
        if (!result.isCompleted()) {
            result.getAsyncWaitHandle().waitOne();
        }
        arResult.rethrowIfError();
        errorCode[0] = arResult.getErrorCode();
        return arResult.getBytesSent();
    }

    /**
     * Used by duplicate to map accept failures; anything other than the two listed types becomes
     * 10061.
     */
    private int mapAcceptError(Exception ex) {
        if (ex instanceof AcceptStateException) {
            return 10037;
        } else if (ex instanceof NotYetBoundException) {
            return 10022;
        } else {
            return 10061;
        }
    }

    /**
     * Mirrors the catch ladder in bind and setOption. The subclass tests come before the
     * IOException test, so a ClosedChannelException maps to 10058 rather than 10048, and a non-IO
     * exception falls through to 10061.
     */
    private int mapIoError(Exception ex) {
        if (ex instanceof ConnectionPendingException) {
            return 10037;
        } else if (ex instanceof AddressStateException) {
            return 10022;
        } else if (ex instanceof UnsupportedAddressTypeException) {
            return 10049;
        } else if (ex instanceof ClosedChannelException) {
            return 10058;
        } else if (ex instanceof UnknownHostException) {
            return 11001;
        } else if (ex instanceof IOException) {
            return 10048;
        } else {
            return 10061;
        }
    }


    /**
     * Makes two passes over the list. The first sums the segment counts to size the array; the
     * second copies each segment's range [offset, offset + count) in list order. Null Byte
     * elements become 0, and an empty list yields a zero-length array. For example, segments
     * (offset 2, count 3) and (offset 0, count 2) produce 5 bytes: elements 2 to 4 of the first,
     * then 0 to 1 of the second.
     */
    private static byte[] flatten(IndexedList<ArraySegment<Byte>> arraySegments) {
        int totalLength = 0;
        Iterator iterator = arraySegments.getIterator();
        while (iterator.hasNext()) {
            totalLength += ((ArraySegment) iterator.next()).getCount();
        }

        byte[] buffer = new byte[totalLength];
        int bytesCopied = 0;
        Iterator segments = arraySegments.getIterator();
        while (segments.hasNext()) {
            ArraySegment segment = (ArraySegment) segments.next();
            Byte[] bytes = (Byte[]) segment.getArray();
            int segmentOffset = segment.getOffset();
            int segmentEnd = segmentOffset + segment.getCount();
            for (int i = segmentOffset; i < segmentEnd; i++) {
                buffer[bytesCopied++] = bytes[i] != null ? bytes[i] : 0x0;
            }
        }
        return buffer;
    }

    /**
     * Inverse of flatten: walks the segments in the same order and overwrites their ranges from
     * the front of buffer. It stops once bytesTransferred bytes have been placed, so later
     * segments keep their old contents after a short read. For example, counts 3 and 2 with 4
     * bytes transferred fill the first segment and one byte of the second.
     */
    private static void copyInto(byte[] buffer, int bytesTransferred, IndexedList<ArraySegment<Byte>> arraySegments) {
        int bytesCopied = 0;
        Iterator segments = arraySegments.getIterator();
        while (segments.hasNext()) {
            ArraySegment segment = (ArraySegment) segments.next();
            Byte[] bytes = (Byte[]) segment.getArray();
            int segmentOffset = segment.getOffset();
            int segmentEnd = segmentOffset + segment.getCount();
            for (int i = segmentOffset; i < segmentEnd; i++) {
                bytes[i] = buffer[bytesCopied++];
                if (bytesCopied >= bytesTransferred) {
                    return;
                }
            }
        }
    }


    @Override
    public int getHandle() {
        throw new NotSupportedException();
    }

    /**
     * Holds the SocketObject given to beginReceive, plus the array and count from the first read
     * after the accept; acceptHandle reads all three.
     */
    static class AcceptReceiveResult extends ChannelResult {
        private byte[] data;
        private int count;
        private SocketObject socket;

        private AcceptReceiveResult(SocketObject socket, Object state) {
            super(state);
            this.socket = socket;
        }

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public SocketObject getSocket() {
            return socket;
        }
    }

    /**
     * Result of a read. When built with segments and a buffer, storing the count also copies the
     * received bytes from the buffer back into the segments.
     */
    private static class ReceiveResult extends ChannelResult {
        private int bytesRead;
        private IndexedList<ArraySegment<Byte>> segments;
        private ByteBuffer buffer;

        private ReceiveResult(Object state) {
            super(state);
        }

        private ReceiveResult(Object state, IndexedList<ArraySegment<Byte>> segments, ByteBuffer buffer) {
            super(state);
            this.segments = segments;
            this.buffer = buffer;
        }

        public int getBytesRead() {
            return bytesRead;
        }

        /**
         * The copy happens inside this setter, and the handlers call it before setCompleted, so
         * the segments are complete by the time any waiter wakes.
         */
        public void setBytesRead(int bytesRead) {
            this.bytesRead = bytesRead;
            if (segments != null) {
                copyInto(buffer.array(), bytesRead, segments);
            }
        }
    }

    /**
     * Result of a write; it carries only the number of bytes the channel reported as written.
     */
    private static class SendResult extends ChannelResult {
        private int bytesSent;

        private SendResult(Object state) {
            super(state);
        }

        public int getBytesSent() {
            return bytesSent;
        }

        public void setBytesSent(int bytesSent) {
            this.bytesSent = bytesSent;
        }
    }

    /**
     * Shared completion state for every begin method. The wait handle is created lazily under the
     * object's lock, starting in the current completed state. setCompleted writes the volatile
     * flag and then, under the same lock, sets the handle if one exists. A waiter that creates the
     * handle after completion therefore gets it already set, and one created earlier is set by
     * setCompleted, so endX calls cannot miss the signal.
     */
    private static class ChannelResult implements AsyncResult {
        private Object state;
        private WaitHandle waitHandle;
        private volatile boolean completed = false;
        private Throwable exception;
        private int errorCode = 0;

        private ChannelResult(Object state) {
            this.state = state;
        }

        @Override
        public Object getAsyncState() {
            return state;
        }

        @Override
        public WaitHandle getAsyncWaitHandle() {
            synchronized (this) {
                if (waitHandle == null) {
                    waitHandle = new ManualResetEvent(completed);
                }
            }
            return waitHandle;
        }

        @Override
        public boolean isCompletedSynchronously() {
            // Always false, because completion is only ever reported from a channel completion
            // handler.
            return false;
        }

        @Override
        public boolean isCompleted() {
            return completed;
        }

        /**
         * Passing false only clears the flag; it does not reset a handle that has already been
         * set.
         */
        public void setCompleted(boolean completed) {
            this.completed = completed;
            synchronized (this) {
                if ((waitHandle != null) && completed) {
                    ((ManualResetEvent) waitHandle).set();
                }
            }
        }

        /**
         * Storing the failure also marks completion, so a waiting end method wakes and rethrows
         * it.
         */
        public void setException(Throwable exception) {
            this.exception = exception;
            setCompleted(true);
        }

        /**
         * Unchecked exceptions are rethrown as they are, and checked ones are wrapped in a
         * RuntimeException so the end methods need no throws clause.
         */
        public void rethrowIfError() {
            if (exception != null) {
                if (exception instanceof RuntimeException) {
                    throw (RuntimeException) exception;
                } else {
                    throw new RuntimeException(exception);
                }
            }
        }

        public int getErrorCode() {
            return errorCode;
        }

    }

    /**
     * Result of beginAccept; the handler stores a new AsyncSocket wrapping the accepted channel
     * before marking completion.
     */
    private static class AcceptResult extends ChannelResult {

        private AsyncSocket acceptedSocket;

        private AcceptResult(Object state) {
            super(state);
        }

        public AsyncSocket getAcceptedSocket() {
            return acceptedSocket;
        }

        public void setAcceptedSocket(AsyncSocket acceptedSocket) {
            this.acceptedSocket = acceptedSocket;
        }
    }
}
