/*
 * Resolves host names and IP addresses into HostEntry objects or IPAddress arrays, both
 * synchronously through java.net.InetAddress and as begin/end asynchronous pairs. Every begin
 * method checks the shared static legacyMode flag. When it is set, the method builds a
 * ResolveRequest for the static dispatcher, whose completion callback fills a DnsAsyncResult.
 * Otherwise it wraps one of the synchronous methods in a small DelegateBase subclass and starts it
 * through OperationRunner. The matching end method makes the same check and casts the AsyncResult
 * to DnsAsyncResult or DelegateAsyncResult, so the flag must not change between a begin call and
 * its end call. Both the synchronous and the asynchronous paths turn a failed lookup into a
 * SocketException with code 11001.
 */
package com.aspose.page.internal.http;

import com.aspose.page.internal.async.AsyncOperation;
import com.aspose.page.internal.async.OperationRunner;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.delegates.DelegateAsyncResult;
import com.aspose.page.internal.resolver.ResolveRequest;
import com.aspose.page.internal.resolver.ResolveStatus;
import com.aspose.page.internal.resolver.Resolver;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.ArrayWrapper;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.CompletionArgs;
import com.aspose.page.internal.runtime.CompletionCallback;
import com.aspose.page.internal.runtime.DelegateBase;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.sockets.PlatformSupport;
import com.aspose.page.internal.sockets.SocketException;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Dns
{
	/**
	 * getHostEntryByName rejects names longer than this, and also rejects names of exactly this
	 * length unless their last character is '.'.
	 */
	private final static int MAX_HOST_NAME_LENGTH = 255;

	/**
	 * validateHostName rejects this exact string, while resolveHost quietly replaces it with
	 * 127.0.0.1.
	 */
	private final static String ANY_IPV4_ADDRESS = "0.0.0.0";

	/**
	 * Only this exact spelling is rejected by validateHostName; another spelling of the same
	 * address is not compared.
	 */
	private final static String ANY_IPV6_ADDRESS = "::0";

	static
	{
		// Runs once when Dns is first loaded, so it comes before any call in this class that
		// queries PlatformSupport.
		PlatformSupport.initialize();
	}

	/**
	 * Shared by every begin/end pair; an end method must see the same value its begin method saw,
	 * or its cast fails.
	 */
	static boolean legacyMode = false;

	static boolean isLegacyMode()
	{
		return legacyMode;
	}

	/**
	 * Used only on the legacy path and read without a null check, so it must be assigned before
	 * any legacy-mode begin call.
	 */
	static Resolver dispatcher;

	/**
	 * Counts a request as successful only when it holds a HostEntry and its status is 0. Any other
	 * outcome completes the async result with a RootException whose text is "Error: " followed by
	 * the ResolveStatus constant's name. The completion passes false as the first argument,
	 * whereas the begin methods pass true when the dispatcher declines the request.
	 */
	static void handleCompletion(Object state, ResolveRequest request)
	{
		DnsAsyncResult asyncResult = (DnsAsyncResult)request.getAsyncResult();
		HostEntry entry = request.getResult();

		if (entry != null && request.getStatus() == 0)
		{
			asyncResult.complete(false, entry);
		}
		else
		{
			asyncResult.complete(false, new RootException(StringFormatter.concat(new String[] { "Error: ", EnumBase.getName(ResolveStatus.class, request.getStatus()) })));
		}
	}

	/**
	 * Legacy-mode lookup through dispatcher.submit. If submit returns false, the result is
	 * completed at once with whatever the request holds. When that is null, finishGetHostEntry
	 * later throws the unresolved-host SocketException.
	 */
	static AsyncResult beginGetHostByName(String host, AsyncState callback, Object state)
	{
		ResolveRequest request = new ResolveRequest();

		// The CompletionArgs overload casts its argument to ResolveRequest, so the dispatcher must
		// pass the request itself as the completion args.
		request.callbacks.setCallback(new CompletionCallback()
		{
			public void handleCompletion(Object state, ResolveRequest request)
			{
				Dns.handleCompletion(state, request);
			}

			@Override
			public void handleCompletion(Object state, CompletionArgs args)
			{
				this.handleCompletion(state, (ResolveRequest)args);
			}
		});

		request.setHostName(host);

		DnsAsyncResult asyncResult = new DnsAsyncResult(callback, state);
		// Must be attached before submitting, because handleCompletion reads the async result back
		// from the request.
		request.setAsyncResult(asyncResult);

		if (!dispatcher.submit(request))
		{
			asyncResult.complete(true, request.getResult());
		}

		return asyncResult;
	}

	/**
	 * Same flow as beginGetHostByName, but the request goes to dispatcher.submitFallback.
	 */
	static AsyncResult beginGetHostByNameFallback(String host, AsyncState callback, Object state)
	{
		ResolveRequest request = new ResolveRequest();

		request.callbacks.setCallback(new CompletionCallback()
		{
			public void handleCompletion(Object state, ResolveRequest request)
			{
				Dns.handleCompletion(state, request);
			}

			@Override
			public void handleCompletion(Object state, CompletionArgs args)
			{
				this.handleCompletion(state, (ResolveRequest)args);
			}
		});

		request.setHostName(host);

		DnsAsyncResult asyncResult = new DnsAsyncResult(callback, state);
		request.setAsyncResult(asyncResult);

		if (!dispatcher.submitFallback(request))
		{
			asyncResult.complete(true, request.getResult());
		}

		return asyncResult;
	}

	/**
	 * Blocks on the wait handle until the request completes, then rethrows any stored exception. A
	 * missing entry, a null address array or an empty address array all end in
	 * throwUnresolvedHost. For example, an entry named "db" with zero addresses raises
	 * SocketException 11001 with the text "Could not resolve host 'db'".
	 */
	static HostEntry finishGetHostEntry(DnsAsyncResult asyncResult)
	{
		if (asyncResult == null)
		{
			throw new ArgumentException("Invalid asyncResult");
		}

		if (!asyncResult.isCompleted())
		{
			asyncResult.getWaitHandle().waitOne();
		}

		if (asyncResult.getException() != null)
		{
			throw asyncResult.getException();
		}

		final HostEntry result = asyncResult.getHostEntry();

		if (result == null || result.getAddresses() == null || ArrayWrapper.wrap(result.getAddresses()).getLength() == 0)
		{
			throwUnresolvedHost(result != null ? result.getHostName() : null);
		}

		return result;
	}

	/**
	 * Non-legacy results must be ended with endGetHostEntry, which casts the operation to
	 * LegacyEntryOperation. Unlike beginGetHostAddresses, this method does not call
	 * validateHostName.
	 */
	@Deprecated
	public static AsyncResult beginGetHostEntryByName(String host, AsyncState callback, Object state)
	{
		if (host == null)
		{
			throw new ArgumentNullException("hostName");
		}

		if (isLegacyMode())
		{
			return beginGetHostByNameFallback(host, callback, state);
		}

		return new LegacyEntryOperation()
		{
			@Override
			public HostEntry resolveLegacyEntry(String hostName)
			{
				return getHostEntryByName(hostName);
			}
		}.beginResolveLegacyEntry(host, callback, state);
	}

	/**
	 * Pairs with endGetHostEntryByName. The background work is getHostEntryOrFallback, which
	 * retries as a plain name lookup when the first attempt throws.
	 */
	@Deprecated
	public static AsyncResult beginGetHostEntryByNameLegacy(String host, AsyncState callback, Object state)
	{
		if (host == null)
		{
			throw new ArgumentNullException("hostName");
		}

		if (isLegacyMode())
		{
			return beginGetHostByNameFallback(host, callback, state);
		}

		return new EntryByNameAsyncOperation()
		{
			@Override
			public HostEntry resolveAsyncEntryByName(String hostName)
			{
				return getHostEntryOrFallback(hostName);
			}
		}.beginResolveAsyncEntryByName(host, callback, state);
	}

	/**
	 * Pairs with endGetHostAddresses. This is the only begin method whose legacy path uses
	 * dispatcher.submit instead of submitFallback.
	 */
	public static AsyncResult beginGetHostAddresses(final String host, AsyncState callback, Object state)
	{
		if (host == null)
		{
			throw new ArgumentNullException("hostName");
		}

		validateHostName(host);

		if (isLegacyMode())
		{
			return beginGetHostByName(host, callback, state);
		}

		return new AddressesOperation()
		{
			@Override
			public IPAddress[] resolveAddresses(String hostName)
			{
				return getHostAddresses(hostName);
			}
		}.beginResolveAddresses(host, callback, state);
	}

	/**
	 * Pairs with endGetHostEntryFromName. The background work is resolveHostNameOrAddress, so
	 * literal addresses and names follow different lookups.
	 */
	public static AsyncResult beginGetHostEntryFromName(final String hostNameOrAddress, AsyncState callback, Object state)
	{
		if (hostNameOrAddress == null)
		{
			throw new ArgumentNullException("hostName");
		}

		validateHostName(hostNameOrAddress);

		if (isLegacyMode())
		{
			return beginGetHostByNameFallback(hostNameOrAddress, callback, state);
		}

		return new EntryByNameOperation()
		{
			@Override
			public HostEntry resolveEntryByName(String hostName)
			{
				return resolveHostNameOrAddress(hostName);
			}
		}.beginResolveEntryByName(hostNameOrAddress, callback, state);
	}

	/**
	 * In legacy mode the address is resolved by its text through the fallback request. Otherwise
	 * the result is ended with endGetHostEntryFromName, which recognises EntryByAddressOperation.
	 */
	public static AsyncResult beginGetHostEntryByAddress(final IPAddress address, AsyncState callback, Object state)
	{
		if (address == null)
		{
			throw new ArgumentNullException("address");
		}

		if (isLegacyMode())
		{
			return beginGetHostByNameFallback(address.toString(), callback, state);
		}

		return new EntryByAddressOperation()
		{
			@Override
			public HostEntry resolveEntryByAddress(IPAddress address)
			{
				return getHostEntryByAddress(address);
			}
		}.beginResolveEntryByAddress(address, callback, state);
	}

	@Deprecated
	public static HostEntry endGetHostEntry(AsyncResult asyncResult)
	{
		if (asyncResult == null)
		{
			throw new ArgumentNullException("asyncResult");
		}

		if (isLegacyMode())
		{
			return finishGetHostEntry(CastHelper.cast(asyncResult, DnsAsyncResult.class));
		}

		// This throws ClassCastException if the async result came from a begin method other than
		// beginGetHostEntryByName.
		LegacyEntryOperation operation = (LegacyEntryOperation)((DelegateAsyncResult)asyncResult).getOperation();
		return operation.endResolveLegacyEntry(asyncResult);
	}

	@Deprecated
	public static HostEntry endGetHostEntryByName(AsyncResult asyncResult)
	{
		if (asyncResult == null)
		{
			throw new ArgumentNullException("asyncResult");
		}

		if (isLegacyMode())
		{
			return finishGetHostEntry(CastHelper.cast(asyncResult, DnsAsyncResult.class));
		}

		EntryByNameAsyncOperation operation = (EntryByNameAsyncOperation)((DelegateAsyncResult)asyncResult).getOperation();
		return operation.endResolveAsyncEntryByName(asyncResult);
	}

	public static IPAddress[] endGetHostAddresses(AsyncResult asyncResult)
	{
		if (asyncResult == null)
		{
			throw new ArgumentNullException("asyncResult");
		}

		if (isLegacyMode())
		{
			// In legacy mode the addresses are taken from the completed host entry.
			HostEntry result = finishGetHostEntry(CastHelper.cast(asyncResult, DnsAsyncResult.class));
			if (result == null)
			{
				return null;
			}

			return result.getAddresses();
		}

		AddressesOperation operation = (AddressesOperation)((DelegateAsyncResult)asyncResult).getOperation();
		return operation.endResolveAddresses(asyncResult);
	}

	public static HostEntry endGetHostEntryFromName(AsyncResult asyncResult)
	{
		if (asyncResult == null)
		{
			throw new ArgumentNullException("asyncResult");
		}

		if (isLegacyMode())
		{
			return finishGetHostEntry(CastHelper.cast(asyncResult, DnsAsyncResult.class));
		}

		DelegateAsyncResult delegateResult = (DelegateAsyncResult)asyncResult;

		// One end method serves two begin methods, so it picks the helper by the runtime type of
		// the stored operation.
		if (CastHelper.isInstanceOf(delegateResult.getOperation(), EntryByAddressOperation.class))
		{
			EntryByAddressOperation operation = (EntryByAddressOperation)delegateResult.getOperation();
			return operation.endResolveEntryByAddress(asyncResult);
		}

		EntryByNameOperation operation2 = (EntryByNameOperation)delegateResult.getOperation();
		return operation2.endResolveEntryByName(asyncResult);
	}

	/**
	 * Declared void but never returns normally, so callers can treat the line after the call as
	 * unreachable on failure.
	 */
	static void throwUnresolvedHost(String host)
	{
		throw new SocketException(11001, StringFormatter.format("Could not resolve host '{0}'", new Object[] { host }));
	}

	private static HostEntry buildHostEntry(String host, String canonicalName, String[] aliases, String[] addressList)
	{
		HostEntry hostEntry = new HostEntry();
		ObjectList ipList = new ObjectList();

		hostEntry.setHostName(canonicalName);
		hostEntry.setAliases(aliases);

		for (int i = 0; i < ArrayWrapper.wrap(addressList).getLength(); i++)
		{
			try
			{
				IPAddress addr = IPAddress.parse(addressList[i]);

				// 23 is the IPv6 address family, 2 the IPv4 one
				if ((PlatformSupport.isIPv6Supported() && addr.getAddressFamily() == 23)
						|| (PlatformSupport.isIPv4Supported() && addr.getAddressFamily() == 2))
				{
					ipList.add(addr);
				}
			}
			catch (ArgumentNullException e)
			{
			}
		}

		if (ipList.size() == 0)
		{
			throwUnresolvedHost(host);
		}

		hostEntry.setAddresses(CastHelper.cast(ArrayWrapper.wrap(ipList.toArray(CastHelper.arrayOf(IPAddress.class))), IPAddress[].class));
		return hostEntry;
	}

	@Deprecated
	public static HostEntry getHostEntryFromAddress(IPAddress address)
	{
		if (address == null)
		{
			throw new ArgumentNullException("address");
		}
		// Resolves by the address's text without parsing it again.
		return resolveHost(address.toString(), false);
	}

	@Deprecated
	public static HostEntry getHostEntry(String hostOrAddress)
	{
		if (hostOrAddress == null)
		{
			throw new ArgumentNullException("address");
		}
		// Passes true so the input goes through IPAddress.parse first, and a string that parse
		// rejects fails before any lookup.
		return resolveHost(hostOrAddress, true);
	}

	/**
	 * Looks up every address through InetAddress.getAllByName and takes the canonical name from
	 * the first result's getHostName. The address texts then go to buildHostEntry for family
	 * filtering. Aliases are always passed as null. An UnknownHostException becomes
	 * SocketException 11001 carrying the original message.
	 */
	static HostEntry resolveHost(String host, boolean doParse)
	{
		String canonicalName = null;

		String[] aliases = null;
		String[] addressList = null;

		if (StringFormatter.areEqual(host, ANY_IPV4_ADDRESS))
		{
			// The unspecified IPv4 address is treated as loopback, and parsing is skipped because
			// the literal is already known.
			host = "127.0.0.1";
			doParse = false;
		}

		if (doParse)
		{
			// The parsed value is discarded; the call only matters for the exception it may throw.
			IPAddress.parse(host);
		}

		try
		{
			InetAddress[] hostAddrs = InetAddress.getAllByName(host);

			if ((hostAddrs != null) && (hostAddrs.length > 0))
			{
				canonicalName = hostAddrs[0].getHostName();
			}

			if ((hostAddrs != null) && (hostAddrs.length > 0))
			{
				addressList = new String[hostAddrs.length];

				for (int i = 0; i < ArrayWrapper.wrap(addressList).getLength(); i++)
				{
					addressList[i] = hostAddrs[i].getHostAddress();
				}
			}
		}
		catch (UnknownHostException e)
		{
			throw new SocketException(11001, e.getMessage());
		}

		return buildHostEntry(host, canonicalName, aliases, addressList);
	}

	public static HostEntry resolveHostNameOrAddress(String hostNameOrAddress)
	{
		if (hostNameOrAddress == null)
		{
			throw new ArgumentNullException("hostNameOrAddress");
		}

		validateHostName(hostNameOrAddress);

		// One-element array acting as the out parameter for tryParse.
		IPAddress[] parsed = new IPAddress[] { null };
		boolean result = hostNameOrAddress.length() > 0 && IPAddress.tryParse(hostNameOrAddress, parsed);
		IPAddress address = parsed[0];

		if (result)
		{
			return getHostEntryByAddress(address);
		}
		else
		{
			return getHostEntryByName(hostNameOrAddress);
		}
	}

	public static HostEntry getHostEntryByAddress(IPAddress address)
	{
		if (address == null)
		{
			throw new ArgumentNullException("address");
		}
		return resolveHost(address.toString(), false);
	}

	/**
	 * A literal address comes back as a one-element array without any lookup. Any other text is
	 * resolved through resolveHostNameOrAddress, which repeats the validation and the parse before
	 * doing the name lookup.
	 */
	public static IPAddress[] getHostAddresses(String hostNameOrAddress)
	{
		if (hostNameOrAddress == null)
		{
			throw new ArgumentNullException("hostNameOrAddress");
		}

		validateHostName(hostNameOrAddress);

		IPAddress[] parsed = new IPAddress[] { null };
		boolean result = hostNameOrAddress.length() > 0 && IPAddress.tryParse(hostNameOrAddress, parsed);
		IPAddress address = parsed[0];

		if (result)
		{
			return new IPAddress[] { address };
		}
		else
		{
			HostEntry ent = resolveHostNameOrAddress(hostNameOrAddress);
			return ent.getAddresses();
		}
	}

	/**
	 * Forward lookup with a length check: 256 characters is rejected, 255 characters is rejected
	 * unless the last one is '.', and 254 characters is accepted. Unlike resolveHost, it does not
	 * filter addresses by the platform's supported families. If getAllByName returns no addresses,
	 * the entry comes back with neither a name nor addresses.
	 */
	@Deprecated
	public static HostEntry getHostEntryByName(String hostName)
	{
		HostEntry hostEntry;
		if (hostName == null)
		{
			throw new ArgumentNullException("hostName");
		}
		if (hostName.length() > MAX_HOST_NAME_LENGTH || hostName.length() == MAX_HOST_NAME_LENGTH && hostName.charAt(MAX_HOST_NAME_LENGTH - 1) != '.')
		{
			throw new ArgumentOutOfRangeException("hostName", String.format("The size of hostName is too long. It cannot be longer than %d characters.", Integer.valueOf(MAX_HOST_NAME_LENGTH)));
		}
		if (hostName.length() == 0)
		{
			// An empty name resolves the local machine.
			hostName = "localhost";
		}
		try
		{
			InetAddress[] hostAddrs = InetAddress.getAllByName(hostName);

			hostEntry = new HostEntry();

			if ((hostAddrs != null) && (hostAddrs.length > 0))
			{
				hostEntry.setHostName(hostAddrs[0].getHostName());

				IPAddress[] addressList = new IPAddress[hostAddrs.length];
				for (int i = 0; i < hostAddrs.length; i++)
				{
					IPAddress a = IPAddress.parse(hostAddrs[i].getHostAddress());
					addressList[i] = a;
				}

				hostEntry.setAddresses(addressList);
			}
		}
		catch (UnknownHostException e)
		{
			throw new SocketException(11001, e.getMessage());
		}
		return hostEntry;
	}

	/**
	 * Returns null instead of throwing when the local host cannot be resolved.
	 */
	public static String getLocalHostName()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException e)
		{
			return null;
		}
	}

	/**
	 * Tries getHostEntry first. Any RuntimeException from it, such as a non-address string
	 * rejected by IPAddress.parse, leads to getHostEntryByName, whose own failures propagate to
	 * the caller.
	 */
	@Deprecated
	public static HostEntry getHostEntryOrFallback(String hostName)
	{
		if (hostName == null)
		{
			throw new ArgumentNullException("hostName");
		}

		HostEntry entry = null;

		try
		{
			entry = getHostEntry(hostName);
		}
		catch (RuntimeException ex)
		{
			// Fall back to name lookup below.
		}

		if (entry == null)
		{
			entry = getHostEntryByName(hostName);
		}

		return entry;
	}

	/**
	 * Compares only the two exact strings. Every other input, including null, returns without an
	 * error.
	 */
	private static void validateHostName(String hostName)
	{
		if (!ANY_IPV4_ADDRESS.equals(hostName) && !ANY_IPV6_ADDRESS.equals(hostName))
		{
			return;
		}

		throw new ArgumentException(StringFormatter.concat(new String[] { "Addresses 0.0.0.0 (IPv4) ", "and ::0 (IPv6) are unspecified addresses. You ", "cannot use them as target address." }), "hostNameOrAddress");
	}

	/**
	 * Each helper below follows the same pattern. The begin method starts an AsyncOperation whose
	 * execute stores the abstract method's return value with setResult. The end method waits
	 * through OperationRunner.finish and then reads getResult. Because the result lives on the
	 * helper object, every begin call in Dns creates a fresh anonymous instance.
	 */
	private static abstract class LegacyEntryOperation extends DelegateBase
	{
		public abstract HostEntry resolveLegacyEntry(String hostName);

		public final AsyncResult beginResolveLegacyEntry(final String hostName, AsyncState callback, Object state)
		{
			return OperationRunner.start(new AsyncOperation(this, callback, state)
			{
				@Override
				public void execute()
				{
					LegacyEntryOperation.this.setResult(LegacyEntryOperation.this.resolveLegacyEntry(hostName));
				}
			});
		}

		public final HostEntry endResolveLegacyEntry(AsyncResult result)
		{
			OperationRunner.finish(this, result);
			return (HostEntry)getResult();
		}
	}

	private static abstract class EntryByNameAsyncOperation extends DelegateBase
	{
		public abstract HostEntry resolveAsyncEntryByName(String hostName);

		public final AsyncResult beginResolveAsyncEntryByName(String hostName, AsyncState callback, Object state)
		{
			// The parameter is copied into a final local so the anonymous AsyncOperation can
			// capture it.
			final String n = hostName;
			return OperationRunner.start(new AsyncOperation(this, callback, state)
			{
				@Override
				public void execute()
				{
					EntryByNameAsyncOperation.this.setResult(EntryByNameAsyncOperation.this.resolveAsyncEntryByName(n));
				}
			});
		}

		public final HostEntry endResolveAsyncEntryByName(AsyncResult result)
		{
			OperationRunner.finish(this, result);
			return (HostEntry)getResult();
		}
	}

	private static abstract class EntryByNameOperation extends DelegateBase
	{
		public abstract HostEntry resolveEntryByName(String hostNameOrAddress);

		public final AsyncResult beginResolveEntryByName(String hostNameOrAddress, AsyncState callback, Object state)
		{
			// The parameter is copied into a final local so the anonymous AsyncOperation can
			// capture it.
			final String n = hostNameOrAddress;
			return OperationRunner.start(new AsyncOperation(this, callback, state)
			{
				@Override
				public void execute()
				{
					EntryByNameOperation.this.setResult(EntryByNameOperation.this.resolveEntryByName(n));
				}
			});
		}

		public final HostEntry endResolveEntryByName(AsyncResult result)
		{
			OperationRunner.finish(this, result);
			return (HostEntry)getResult();
		}
	}

	private static abstract class EntryByAddressOperation extends DelegateBase
	{
		public abstract HostEntry resolveEntryByAddress(IPAddress address);

		/**
		 * The address is captured by the anonymous operation and resolved when execute runs.
		 */
		public final AsyncResult beginResolveEntryByAddress(final IPAddress address, AsyncState callback, Object state)
		{
			return OperationRunner.start(new AsyncOperation(this, callback, state)
			{
				@Override
				public void execute()
				{
					EntryByAddressOperation.this.setResult(EntryByAddressOperation.this.resolveEntryByAddress(address));
				}
			});
		}

		public final HostEntry endResolveEntryByAddress(AsyncResult result)
		{
			OperationRunner.finish(this, result);
			return (HostEntry)getResult();
		}
	}

	private static abstract class AddressesOperation extends DelegateBase
	{
		public abstract IPAddress[] resolveAddresses(String hostName);

		public final AsyncResult beginResolveAddresses(String hostName, AsyncState callback, Object state)
		{
			final String n = hostName;
			return OperationRunner.start(new AsyncOperation(this, callback, state)
			{
				@Override
				public void execute()
				{
					// The array is stored as a plain Object and cast back to IPAddress[] in
					// endResolveAddresses.
					AddressesOperation.this.setResult((Object)AddressesOperation.this.resolveAddresses(n));
				}
			});
		}

		public final IPAddress[] endResolveAddresses(AsyncResult result)
		{
			OperationRunner.finish(this, result);
			return (IPAddress[])getResult();
		}
	}
}
