/*
 * Tracks the state of one connection target: its URI, retry limit, timeout, keep-alive settings,
 * streams, a lazily resolved host entry and a pool of entries keyed by string. acquireHandle finds
 * or creates a PoolEntry under the object lock and counts each new acquisition in activeCount. The
 * first counted acquisition starts an idle Timer that uses the timeout as both due time and
 * period. Each timer tick runs tryCloseEntries, which asks every entry to release, removes the
 * entries that did, and disposes the timer once none remain; entry release handlers decrement
 * activeCount. tryWrite passes a message to the optional ConnectionHandler and writes the message
 * it returns, retrying while the writer throws RetryableException.
 */
package com.aspose.page.internal.http;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.keyinfo.KeyStream;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.EventArgs;
import com.aspose.page.internal.runtime.EventHandler;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.Uri;
import com.aspose.page.internal.runtime.VersionInfo;
import com.aspose.page.internal.runtime.WaitToken;
import com.aspose.page.internal.sockets.HeaderNames;
import com.aspose.page.internal.sockets.HeaderWriter;
import com.aspose.page.internal.sockets.RetryableException;
import com.aspose.page.internal.threading.AsyncAction;
import com.aspose.page.internal.threading.StateConstants;
import com.aspose.page.internal.threading.Timer;

public class Connection
{
    /**
     * Target URI; supplies the host name for getHost and the address that resolveHostEntry
     * resolves.
     */
    private Uri request;

    /**
     * setMaxRetries keeps this positive; the constructor stores its argument without checking it.
     */
    private int maxRetries;

    /**
     * Serves as the idle timer's due time and period, and as the wait length registered in
     * tryCloseEntries.
     */
    private int timeout;

    /**
     * Incremented in acquireHandle when an entry reports a new acquisition and decremented by that
     * entry's release handler; both changes happen under the object lock.
     */
    private int activeCount;

    private DateFormatter pendingBuffer;

    private VersionInfo proxy;

    private KeyStream output;

    private KeyStream input;

    private HostEntry hostEntry;

    private boolean tunneled;

    /**
     * Created lazily by findEntry and reset to null by tryCloseEntries once it is empty; null
     * means nothing is pooled.
     */
    private MapDictionary<String, PoolEntry> entries;

    private boolean keepAlive = true;

    private boolean proxyUsed;

    /**
     * Guards the lazy resolution of hostEntry, separately from the object lock that guards the
     * pool and the timer.
     */
    private Object resolveLock = new Object();

    private boolean closed;

    private ConnectionHandler handler = null;

    /**
     * keepAliveEnabled, keepAliveTime and keepAliveInterval are set together by setKeepAlive and
     * serialized by writeKeepAlive.
     */
    private boolean keepAliveEnabled;

    private int keepAliveTime;

    private int keepAliveInterval;

    /**
     * Created on the first counted acquisition and disposed when the pool empties; guarded by the
     * object lock.
     */
    private Timer idleTimer;

    Connection(Uri request, int maxRetries, int timeout)
    {

        this.pendingBuffer = new DateFormatter();
        this.request = request;
        this.maxRetries = maxRetries;
        this.timeout = timeout;
        this.activeCount = 0;

        // Registers this connection's buffer with the shared DateFormatter instance.
        DateFormatter.getInstance().add(pendingBuffer);
    }

    public Uri getRequest()
    {
        return request;
    }

    static RootException notImplemented()
    {
        return new NotImplementedException();
    }

    public ConnectionHandler getHandler()
    {
        return handler;
    }

    public void setHandler(ConnectionHandler value)
    {
        handler = value;
    }

    public KeyStream getOutput()
    {
        return output;
    }

    public KeyStream getInput()
    {
        return input;
    }

    public int getReadTimeout()
    {
        throw notImplemented();
    }

    public void setTimeout(int value)
    {
        throw notImplemented();
    }

    public int getMaxRetries()
    {
        return maxRetries;
    }

    public void setMaxRetries(int value)
    {
        // Zero and negative values are rejected: 0 throws, while 1 is stored.
        if (value <= 0)
        {
            throw new ArgumentOutOfRangeException();
        }
        maxRetries = value;
    }

    public String getHost()
    {
        return request.getHost();
    }

    public int getActiveCount()
    {
        return activeCount;
    }

    public DateFormatter getPendingBuffer()
    {
        return pendingBuffer.copy();
    }

    public void setTimeoutValue(int value)
    {
        // Only the lower bound can reject a value, because every int satisfies the upper bound.
        if (value >= StateConstants.unsetValue && value <= Integer.MAX_VALUE)
        {
            // Taken under the same lock that acquireHandle and tryCloseEntries use to create and
            // dispose the timer, so the new period cannot race with them.
            synchronized (this)
            {
                timeout = value;
                if (idleTimer != null)
                {
                    // Reschedules a running timer so the new value applies at once, not only to a
                    // timer created later.
                    idleTimer.change(timeout, timeout);
                }
            }
        }
        else
        {
            throw new ArgumentOutOfRangeException();
        }
    }

    public int getTimeout()
    {
        return timeout;
    }

    public VersionInfo getBuffer()
    {
        return proxy;
    }

    public int getWriteTimeout()
    {
        throw notImplemented();
    }

    public void setWriteTimeout(int value)
    {
        throw notImplemented();
    }

    public boolean isKeepAliveEnabled()
    {
        return hasKeepAlive();
    }

    public void setKeepAliveEnabled(boolean value)
    {
        setKeepAliveFlag(value);
    }

    public boolean isClosed()
    {
        return closed;
    }

    public void setClosed(boolean closed)
    {
        this.closed = closed;
    }

    /**
     * Returns the keepAlive flag set through setKeepAliveFlag, which defaults to true.
     */
    boolean hasKeepAlive()
    {
        boolean enabled = false;
        if (keepAlive)
        {
            if (proxy != null)
            {
            }
            enabled = true;
        }
        return enabled;
    }

    void setKeepAliveFlag(boolean value)
    {
        keepAlive = value;
    }

    public void setKeepAlive(boolean enabled, int keepAliveTime, int keepAliveInterval)
    {
        // Time and interval are checked only when enabling; disabling stores whatever was passed,
        // so (false, 0, 0) is accepted.
        if (enabled)
        {
            if (keepAliveTime <= 0)
            {
                throw new ArgumentOutOfRangeException("keepAliveTime", "Must be greater than 0");
            }
            if (keepAliveInterval <= 0)
            {
                throw new ArgumentOutOfRangeException("keepAliveInterval", "Must be greater than 0");
            }
        }
        keepAliveEnabled = enabled;
        this.keepAliveTime = keepAliveTime;
        this.keepAliveInterval = keepAliveInterval;
    }

    void writeKeepAlive(HeaderWriter writer)
    {
        // Nothing is written unless setKeepAlive enabled keep-alive.
        if (!keepAliveEnabled)
        {
            return;
        }
        // Twelve bytes hold three 4-byte fields: the flag at offset 0, the time at 4 and the
        // interval at 8. For example, a time of 7200 (0x1C20) puts bytes 0x20 and 0x1C at offsets
        // 4 and 5, and zeros at 6 and 7.
        byte[] value = new byte[12];
        // keepAliveEnabled is always true at this point, so the first field is always 1.
        writeLong(value, CastHelper.castToInt32(keepAliveEnabled ? 1 : 0, 9), 0);
        writeLong(value, CastHelper.castToInt32(keepAliveTime, 9), 4);
        writeLong(value, CastHelper.castToInt32(keepAliveInterval, 9), 8);
        writer.write(HeaderNames.KEEP_ALIVE, value, null);
    }

    /**
     * Writes four bytes, least significant first: byte k is val masked with 0xFF shifted left by
     * 8k, then shifted right by 8k. For example, 0x01020304 gives 04 03 02 01. offset+3 must lie
     * inside buf.
     */
    static void writeLong(byte[] buf, long val, int offset)
    {
        buf[offset] = CastHelper.castToByte(CastHelper.castToInt32(CastHelper.castToInt32(val, 10) & CastHelper.castToInt32(255, 9), 10), 10);
        buf[offset + 1] = CastHelper.castToByte(CastHelper.castToInt32(CastHelper.castToInt32(CastHelper.castToInt32(val, 10) & CastHelper.castToInt32(65280, 9), 10) >> 8, 10), 10);
        buf[offset + 2] = CastHelper.castToByte(CastHelper.castToInt32(CastHelper.castToInt32(CastHelper.castToInt32(val, 10) & CastHelper.castToInt32(16711680, 9), 10) >> 16, 10), 10);
        buf[offset + 3] = CastHelper.castToByte(CastHelper.castToInt32(CastHelper.castToInt32(CastHelper.castToInt32(val, 10) & CastHelper.castToInt32(4278190080L, 10), 10) >> 24, 10), 10);
    }

    boolean isTunneled()
    {
        return tunneled;
    }

    void setTunneled(boolean value)
    {
        tunneled = value;
    }

    boolean isProxyUsed()
    {
        return proxyUsed;
    }

    void setProxyUsed(boolean value)
    {
        proxyUsed = value;
    }

    /**
     * Returns the pooled entry for key, creating and registering one on first use; its only
     * caller, acquireHandle, holds the object lock, which also guards the map.
     */
    private PoolEntry findEntry(String key)
    {
        // Null is mapped to the empty key, so every null-key request shares one entry.
        if (key == null)
        {
            key = "";
        }
        // This one-element array receives tryGetValue's out value.
        PoolEntry[] result = new PoolEntry[]{null};
        boolean found = entries != null && entries.tryGetValue(key, result);
        PoolEntry entry = result[0];
        if (found)
        {
            return entry;
        }
        entry = new PoolEntry(this, key);
        // Each new entry decrements activeCount under the connection lock when its lifetime
        // reports a release, balancing the increment in acquireHandle.
        entry.lifetime.addReleaseHandler(new EventHandler()
        {

            @Override
            public void invoke(Object target, EventArgs args)
            {
                synchronized (Connection.this)
                {
                    activeCount--;
                }
            }
        });
        if (entries == null)
        {
            entries = new MapDictionary<>();
        }
        entries.put(key, entry);
        return entry;
    }

    private void removeEntry(PoolEntry entry)
    {
        // Calling this while no entries are present throws ExceptionBase.
        if (entries == null || entries.size() == 0)
        {
            throw new ExceptionBase();
        }
        entries.remove(entry.getKey());
    }

    /**
     * Tries to release every pooled entry; returns true when no entries remain afterwards and
     * false otherwise.
     */
    boolean tryCloseEntries(DateFormatter[] buf)
    {


        DateFormatter.EMPTY.add(buf[0]);
        WaitToken token = new WaitToken();
        Object args = null;
        Iterable value;
        ObjectList<PoolEntry> toRemove = null;
        synchronized (this)
        {

            // The entry list is copied under the lock so that the release calls below run without
            // holding it; a wait token for the timeout is registered only when there is something
            // to release.
            if ((entries != null) && entries.size() != 0)
            {
                WaitToken.of(CastHelper.toDouble(timeout, 9)).registerWith(token);
                value = new ObjectList<>(entries.values());
            }
            else
            {
                // With nothing pooled, the connection buffer is added to DateFormatter.EMPTY and
                // success is reported at once.
                DateFormatter.EMPTY.add(pendingBuffer);
                return true;
            }
        }
        for (PoolEntry entry : (Iterable<PoolEntry>) value)
        {
            // Entries that decline to release stay in the map.
            if (!entry.tryRelease(token.getHandle(), buf))
            {
                continue;
            }
            if (toRemove == null)
            {
                toRemove = new ObjectList<PoolEntry>();
            }
            toRemove.add(entry);
        }

        // The lock is taken again because acquireHandle may have changed the pool while the
        // releases ran unlocked.
        synchronized (this)
        {
            buf[0].add(pendingBuffer);
            if (toRemove != null)
            {
                for (PoolEntry entry : toRemove)
                {
                    removeEntry(entry);
                }
            }
            // An emptied map is dropped to null, so findEntry recreates it later and the null
            // check below disposes the idle timer.
            if (entries != null && entries.size() == 0)
            {
                entries = null;
            }

            if (entries == null)
            {
                if (idleTimer != null)
                {
                    idleTimer.dispose();
                    idleTimer = null;
                }

            }
            else
            {
                // If entries remain, the timer stays alive and the call reports failure.
                return false;
            }
            return true;
        }
    }

    /**
     * Idle timer callback: tries to close pooled entries with a fresh buffer and ignores the
     * result, so entries that stay busy are tried again on the next tick.
     */
    private void expireIdle(Object arg)
    {
        final DateFormatter tmp = new DateFormatter();
        final DateFormatter[] buf = new DateFormatter[] {tmp};
        tryCloseEntries(buf);
        buf[0].add(tmp);
    }


    /**
     * Resolves the request host once and caches the result under resolveLock; later calls return
     * the cached entry.
     */
    HostEntry resolveHostEntry()
    {
        synchronized (resolveLock)
        {
            if (hostEntry != null)
            {
                return hostEntry;
            }
            String value = request.getAddress();
            // For address kinds 3 and 4, the address text is parsed directly into a single
            // IpAddress without DNS; for kind 4 it is first trimmed with
            // StringFormatter.substring.
            if (request.getKind() == 4 || request.getKind() == 3)
            {
                if (request.getKind() == 4)
                {
                    value = StringFormatter.substring(value, 1, value.length() - 2);
                }
                hostEntry = new HostEntry();
                hostEntry.setAddresses(new IpAddress[]{IpAddress.parse(value)});
                return hostEntry;
            }
            // Other hosts go through Dns. A failed lookup returns null and leaves hostEntry unset,
            // so the next call tries again.
            try
            {
                hostEntry = Dns.getHostEntryByName(value);
            }
            catch (RuntimeException ex)
            {
                return null;
            }
        }
        return hostEntry;
    }

    void setProxy(VersionInfo value)
    {
        proxy = value;
    }

    /**
     * Gets a handle from the pool entry for key under the object lock, then starts it and returns
     * the handler produced by start.
     */
    EventHandler acquireHandle(RequestContext context, String key)
    {

        ConnectionHandle handle;
        synchronized (this)
        {
            boolean[] created = new boolean[]{false};
            handle = findEntry(key).acquire(context, created);
            // Only acquisitions the entry reports as new are counted; the matching decrement comes
            // from the release handler installed in findEntry.
            if (created[0])
            {
                activeCount++;
                // The timer is started lazily on the first counted acquisition and keeps firing
                // every timeout period until tryCloseEntries disposes it.
                if (idleTimer == null)
                {
                    idleTimer = new Timer(new AsyncAction()
                    {

                        @Override
                        public void execute(Object state)
                        {
                            expireIdle(state);
                        }
                    }, null, timeout, timeout);
                }
            }
        }

        // start runs outside the lock, so it does not block other acquisitions or the idle timer.
        return handle.start(context);
    }


    void setStreams(KeyStream input, KeyStream output)
    {
        this.output = output;
        this.input = input;
    }

    boolean tryWrite(HeaderWriter writer, HttpMessage message)
    {

        // With no handler set, nothing is written and the call reports success.
        if (handler == null)
        {
            return true;
        }
        // The loop has no bound of its own. retryCount starts at 0 and rises each time the write
        // throws RetryableException. The loop ends only when the handler returns null (true), the
        // handler throws (false), or a write succeeds (true).
        for (int retryCount = 0; ; retryCount++)
        {
            HttpMessage newMessage = null;
            try
            {
                newMessage = handler.handle(this, message, retryCount);
            }
            catch (RuntimeException ex)
            {
                return false;
            }
            if (newMessage == null)
            {
                return true;
            }
            try
            {
                writer.write(newMessage);
                break;
            }
            catch (RetryableException ignore)
            {
            }
        }
        return true;
    }
}
