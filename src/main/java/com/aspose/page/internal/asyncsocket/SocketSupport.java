/*
 * Creates socket handles from numeric family, type and protocol codes, and polls groups of
 * ManagedSockets for readiness with a java.nio Selector. Errors are reported through errorCode[0]
 * rather than thrown, except for a socket without a handle, which throws ArgumentNullException.
 * selectReady registers each socket's handle under its group index, selects once, and rebuilds the
 * null-separated read/write/error array from the selected keys. closeSelector then cancels every
 * key, reapplies blocking mode to sockets that report themselves blocking, and closes the
 * selector.
 */
package com.aspose.page.internal.asyncsocket;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.net.ManagedSocket;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Set;

public class SocketSupport
{

	public static SocketHandle createHandle(int addressfamily, int socketType, int protocoltype, int[] errorCode)
	{

		// IPv4 stream socket over TCP (-1 means unspecified)
		if (addressfamily == 2
				&& (socketType == 1 || socketType == -1)
				&& (protocoltype == 6 || protocoltype == -1
						|| protocoltype == 0))
		{
			errorCode[0] = 0;
			return new TcpSocketHandle();
		}

		// IPv4 datagram socket over UDP
		if (addressfamily == 2 && socketType == 2
				&& protocoltype == 17)
		{
			errorCode[0] = 0;
			return new UdpSocketHandle();
		}

		// Reached when neither combination matches: for example, family 2, type 1, protocol 17
		// fails the protocol test of the first branch and the type test of the second, so the
		// result is null.
		errorCode[0] = 10044;
		return null;
	}
	
	public static void selectReady(ManagedSocket[][] samplingData, int timeLimit,
			int[] errorCode)
	{
		/*
		 * samplingData[0] holds the read, write and error groups separated by null entries;
		 * on return it holds the ready sockets in the same layout, or null if none are ready.
		 * A negative timeLimit waits without limit.
		 */
		errorCode[0] = 0;
		Selector selector = null;
		try
		{
			selector = Selector.open();
		}
		catch (IOException e)
		{
			errorCode[0] = 10022;
			return;
		}
		int registredcount = 0;
		int chlen = samplingData[0].length;
		for (int i = 0; i < chlen; i++)
		{
			if (samplingData[0][i] == null)
			{
				// Each null separator advances to the next group, so registredcount is 0 for read
				// sockets, 1 for write sockets and 2 for error sockets.
				registredcount++;
				continue;
			}
			SocketHandle handle = samplingData[0][i].getSocketHandle();
			if (handle == null)
				throw new ArgumentNullException("GHSocket handle is null");
			handle.registerSelector(selector, registredcount, samplingData[0][i], errorCode);
			if (errorCode[0] != 0)
			{
				errorCode[0] = 0;
				// A failed registration clears the error code and reports no ready sockets instead
				// of an error.
				samplingData[0] = null;
				closeSelector(selector);
				return;
			}
		}
		samplingData[0] = null;
		long l = CastHelper.cast(1, 9);
		// Integer division truncates, so a limit of 2500 passes 2 to the cast, while limits from 0
		// to 999 keep the default set on the line above.
		if (timeLimit < 0)
			l = CastHelper.cast(0, 9);
		else if (timeLimit > 999)
			l = CastHelper.cast(timeLimit / 1000, 9);
		int switched = 0;
		try
		{
			switched = selector.select(l);
		}
		catch (Exception ex)
		{
			// A failed select leaves switched at 0, so samplingData[0] stays null and only the
			// error code signals the failure.
			errorCode[0] = 10022;
		}
		if (switched > 0)
		{
			try
			{
				// Read entries go straight into the result, while write and error entries are
				// buffered and appended after the two null separators. This gives the read, null,
				// write, null, error layout, with one slot per selected key plus the two
				// separators.
				samplingData[0] = new ManagedSocket[switched + 2];
				ManagedSocket[] write = new ManagedSocket[switched];
				ManagedSocket[] error = new ManagedSocket[switched];
				int rc = 0, wc = 0, ec = 0;
				Set<SelectionKey> ssk = selector.selectedKeys();
				for (SelectionKey sk : ssk)
				{
					if (sk.isAcceptable() || sk.isReadable())
						samplingData[0][rc++] = (ManagedSocket) sk.attachment();
					if (sk.isWritable())
						write[wc++] = (ManagedSocket) sk.attachment();
					if (sk.isConnectable())
					{
						ManagedSocket cht = (ManagedSocket) sk.attachment();
						// A connectable socket whose handle is open joins the write group;
						// otherwise it joins the error group.
						if (cht.getSocketHandle().isOpen())
							write[wc++] = cht;
						else
							error[ec++] = cht;
					}
				}
				samplingData[0][rc++] = null;
				for (int j = 0; j < wc; j++)
					samplingData[0][rc++] = write[j];
				samplingData[0][rc++] = null;
				for (int j = 0; j < ec; j++)
					samplingData[0][rc++] = error[j];
			}
			catch (Exception exe)
			{
				errorCode[0] = 10022;
			}
		}
		closeSelector(selector);
	}

	/**
	 * Runtime failures while reapplying blocking mode are swallowed so the remaining keys are
	 * still processed, and any failure while closing the selector is swallowed too.
	 */
	static void closeSelector(java.nio.channels.Selector toclose)
	{
		for (SelectionKey sk : toclose.keys())
		{
			ManagedSocket bc = (ManagedSocket) sk.attachment();
			sk.cancel();
			try
			{
				if (bc.isBlocking())
				{
					bc.applyBlocking(true);
				}
			}
			catch (RuntimeException e)
			{
			}
		}
		try
		{
			toclose.close();
		}
		catch (Exception e)
		{
		}
	}

}
