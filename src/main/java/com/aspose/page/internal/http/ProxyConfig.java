package com.aspose.page.internal.http;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.regex.PatternMatcher;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.Uri;

public class ProxyConfig implements Authenticator
{
	private Uri address;

	/**
	 * Null until it is supplied or getBypassList creates it; canAuthenticate treats null and empty
	 * the same way.
	 */
	private ObjectList bypassList;

	private boolean bypassLocal;

	private NetworkCredential credentials;

	private boolean useDefaultCredentials;

	public ProxyConfig()
	{
		this((Uri)null, false, null, null);
	}

	public ProxyConfig(String host)
	{
		// A null host gives a null address, and canAuthenticate then reports true for every host.
		this(ProxyConfig.parseAddress(host), false, null, null);
	}

	public ProxyConfig(Uri uri)
	{
		this(uri, false, null, null);
	}

	public ProxyConfig(String host, boolean bypassLocal)
	{
		this(ProxyConfig.parseAddress(host), bypassLocal, null, null);
	}

	public ProxyConfig(String host, int port)
	{
		this(new Uri("http://" + host + ":" + port));
	}

	public ProxyConfig(Uri uri, boolean bypassLocal)
	{
		this(uri, bypassLocal, null, null);
	}

	public ProxyConfig(String host, boolean bypassLocal, String[] bypassList)
	{
		this(ProxyConfig.parseAddress(host), bypassLocal, bypassList, null);
	}

	public ProxyConfig(Uri uri, boolean bypassLocal, String[] bypassList)
	{
		this(uri, bypassLocal, bypassList, null);
	}

	public ProxyConfig(String host, boolean bypassLocal, String[] bypassList, NetworkCredential credentials)
	{
		this(ProxyConfig.parseAddress(host), bypassLocal, bypassList, credentials);
	}

	/**
	 * Every other constructor ends here. useDefaultCredentials is not set here, so it stays false.
	 */
	public ProxyConfig(Uri address, boolean bypassLocal, String[] bypassList, NetworkCredential credentials)
	{
		this.address = address;
		this.bypassLocal = bypassLocal;

		if (bypassList != null)
		{
			ObjectList list = new ObjectList(bypassList.length);
			for (int i = 0; i < bypassList.length; i++)
			{
				list.set(i, bypassList[i]);
			}
			this.bypassList = list;
		}

		this.credentials = credentials;

		// Runs after the list is assigned, so any entry that PatternMatcher rejects surfaces while
		// the object is being built.
		this.validateBypassList();
	}

	// <summary>
	// Gets or sets the URI address of the proxy server.
	// </summary>
	public Uri getAddress()
	{
		return this.address;
	}

	public void setAddress(Uri value)
	{
		this.address = value;
	}

	// <summary>
	// Gets the list of hosts that do not use the proxy server; the list is created on first access.
	// </summary>
	public ObjectList getBypassList()
	{
		// Returns the live list, so entries added through it are not checked by
		// validateBypassList.
		if (this.bypassList == null)
		{
			this.bypassList = new ObjectList();
		}
		return this.bypassList;
	}

	public String[] getBypassArray()
	{
		// Goes through getBypassList, so calling it also creates an empty list when none exists.
		return (String[])(String[])this.getBypassList().toArray(new String[0]);
	}

	/**
	 * Replaces the whole list and validates the new entries; a null array is rejected.
	 */
	public void setBypassList(String[] bypass)
	{
		if (bypass == null)
		{
			throw new ArgumentNullException();
		}

		ObjectList list = new ObjectList(bypass.length);
		for (int i = 0; i < bypass.length; i++)
		{
			list.set(i, bypass[i]);
		}

		this.bypassList = list;

		this.validateBypassList();
	}

	// <summary>
	// Gets or sets a Boolean value that indicates whether to bypass the proxy server for local addresses.
	// </summary>
	public boolean isBypassLocal()
	{
		return bypassLocal;
	}

	public void setBypassLocal(boolean value)
	{
		this.bypassLocal = value;
	}

	// <summary>
	// Gets or sets the credentials of the proxy.
	// </summary>
	@Override
	public NetworkCredential getCredentials()
	{
		return credentials;
	}

	@Override
	public void setCredentials(NetworkCredential value)
	{
		this.credentials = value;
	}

	// <summary>
	// Gets or sets a Boolean value that indicates whether to use default credentials.
	// </summary>
	public boolean isUseDefaultCredentials()
	{
		return this.useDefaultCredentials;
	}

	public void setUseDefaultCredentials(boolean value)
	{
		this.useDefaultCredentials = value;
	}

	/**
	 * Returns the target host when it bypasses the proxy, otherwise the proxy address. With no
	 * proxy address set, canAuthenticate is always true, so the host itself is returned.
	 */
	@Override
	public Uri getChallenge(Uri host)
	{
		if (this.canAuthenticate(host))
		{
			return host;
		}

		return this.address;
	}

	@Override
	public boolean canAuthenticate(Uri host)
	{
		if (host == null)
		{
			throw new ArgumentNullException("host");
		}

		if (host.isLocal() && this.bypassLocal)
		{
			return true;
		}

		if (this.address == null)
		{
			return true;
		}

		String hostName = host.getHost();

		// A single-label host name counts as local.
		if (this.bypassLocal && hostName.indexOf('.') == -1)
		{
			return true;
		}

		if (!this.bypassLocal)
		{
			if (StringFormatter.compare(hostName, "localhost", true, Locale2.getInvariant()) == 0)
			{
				return true;
			}

			if (StringFormatter.compare(hostName, "loopback", true, Locale2.getInvariant()) == 0)
			{
				return true;
			}

			IPAddress host_ip = null;

			// One-element array acting as the out parameter for tryParse.
			IPAddress[] out_ip = new IPAddress[] { host_ip };

			if (IPAddress.tryParse(hostName, out_ip) && IPAddress.isLoopback(out_ip[0]))
			{
				return true;
			}
		}

		if (this.bypassList == null || this.bypassList.size() == 0)
		{
			return false;
		}

		try
		{
			String h = host.getScheme() + "://" + host.getAuthority();

			int i = 0;
			for (; i < this.bypassList.size(); ++i)
			{
				// A new matcher is built for every entry on every call, using option value 66.
				PatternMatcher regex = new PatternMatcher((String)this.bypassList.get(i), 66);
				if (regex.isMatch(h))
				{
					break;
				}
			}

			// The loop ran to the end without a match.
			if (i == this.bypassList.size())
			{
				return false;
			}

			// Entries after the first match are still constructed, so an ArgumentException from a
			// later entry reaches the catch and yields false.
			for (; i < this.bypassList.size(); ++i)
			{
				PatternMatcher regex = new PatternMatcher((String)this.bypassList.get(i));
			}

			return true;
		}
		catch (ArgumentException ex)
		{
			// catch invalid regular expressions.
			return false;
		}
	}

	/**
	 * Constructs a matcher for each entry so that any entry PatternMatcher refuses fails as soon
	 * as the list is set. A null list is skipped.
	 */
	void validateBypassList()
	{
		if (this.bypassList == null)
		{
			return;
		}

		for (int i = 0; i < this.bypassList.size(); ++i)
		{
			PatternMatcher regex = new PatternMatcher((String)this.bypassList.get(i));
		}
	}

	// <summary>
	// Parses an address string to produce an URI.
	// </summary>
	// <param name="address">The address to parse.</param>
	// <returns>The corresponding Uri instance or null if the specified address was null.</returns>
	static Uri parseAddress(String address)
	{
		if (address == null)
		{
			return null;
		}

		if (address.indexOf("://") == -1)
		{
			address = "http://" + address;
		}
		return new Uri(address);
	}
}
