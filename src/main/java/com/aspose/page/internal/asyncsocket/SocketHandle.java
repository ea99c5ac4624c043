/*
 * Contract for a socket back end that covers blocking calls, begin-style asynchronous calls and
 * selector registration. Most methods take an int array out-parameter whose first element receives
 * a status code instead of throwing. SocketSupport.createHandle returns the TCP and UDP
 * implementations, and selectReady treats a nonzero status from registerSelector as a failure and
 * checks isOpen on connectable keys.
 */
package com.aspose.page.internal.asyncsocket;

import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.ArraySegment;
import com.aspose.page.internal.collections.IndexedList;
import com.aspose.page.internal.http.SocketMessage;
import com.aspose.page.internal.http.EndPoint;
import com.aspose.page.internal.net.ManagedSocket;

import java.nio.channels.Selector;

public interface SocketHandle
{
	int getLastError(int[] errornumber);

	void setBlocking(boolean state, int[] errornumber);

	EndPoint accept(int[] errornumber);

	EndPoint createChannel(int[] errornumber);

	SocketHandle duplicate(int[] errornumber);

	void bind(EndPoint localaddress, int[] errornumber);

	void closeSocket(int[] errornumber);

	void connect(EndPoint remoteaddress, int[] errornumber);

	void sendObjects(int flags, int count, Object[] state, int[] errornumber);

	void sendBuffers(int flags, int count, byte[][] buffers, int[] errornumber);

	int transferBytes(int flags, byte[] header, byte[] footer, int[] errornumber);

	void setOption(int option, int[] errornumber);

	boolean attach(int writable, int readable, ManagedSocket channel, int[] errornumber);

	int receive(byte[] data, int offset, int sizefordata, int flags, int[] errornumber);

	int receiveMessages(byte[] data, int offset, int sizefordata, int flags, SocketMessage[] message, int[] errornumber);

	int send(byte[] data, int offset, int sizefordata, int flags, int[] errornumber);

	int sendToSocket(byte[] data, int offset, int size, int flags, EndPoint remoteendpoint, int[] errornumber);

	void readInto(int flags, int packetSize, Object readObject, byte[] buffer, int BufferOffset, int[] errornumber);

	/**
	 * selectionmode is the group index from SocketSupport.selectReady, where null separators
	 * increment it: 0 for read, 1 for write, 2 for error. The key's attachment must be the given
	 * ManagedSocket, because selectReady and closeSelector cast every attachment to ManagedSocket.
	 * A nonzero errornumber[0] makes selectReady give up and report no ready sockets.
	 */
	void registerSelector(Selector selector, int selectionmode, ManagedSocket channel, int[] errornumber);

	void listen(int backlog, int[] errornumber);

	/**
	 * For a connectable key, selectReady puts the socket in the write group when this is true and
	 * in the error group otherwise.
	 */
	boolean isOpen();

	SocketHandle wrap(EndPoint localaddress);

	boolean isBlocking();

	boolean isConnected();

	AsyncResult beginReceive(ManagedSocket channel, int flags, AsyncState state, Object userdata);

	ManagedSocket acceptHandle(byte[][] addresses, int[] errorCode, AsyncResult result);

	AsyncResult beginSend(byte[] data, int offset, int size, int flags, int[] errorCode, AsyncState callback,
			Object userdata);

	AsyncResult beginSendBuffers(IndexedList<ArraySegment<Byte>> buffers, int flags, int[] errorCode, AsyncState callback,
			Object userdata);

	int endSend(AsyncResult asyncResult, int[] errorCode);

	AsyncResult beginReceiveBuffer(byte[] data, int offset, int size, int flags, int[] errorCode, AsyncState callback,
			Object userdata);

	AsyncResult beginReceiveBuffers(IndexedList<ArraySegment<Byte>> buffers, int flags, int[] errorCode,
			AsyncState callback, Object userdata);

	int endReceive(AsyncResult asyncResult, int[] errorCode);

	int getHandle();
}
