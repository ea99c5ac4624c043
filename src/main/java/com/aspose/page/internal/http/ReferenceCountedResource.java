/*
 * Async result whose completion is tracked in an atomic int: the low 31 bits count completions,
 * and readers set the sign bit when they query a result that nothing has touched yet. setResult
 * completes it only once: it stores the first non-null value, signals a lazily created
 * ManualResetEvent if one exists, and notifies the listener through complete. awaitResult blocks
 * on that event until completion, then spins until the stored value replaces the SingletonHolder
 * placeholder. The event is installed with compareAndSet, so concurrent waiters share one
 * instance.
 */
package com.aspose.page.internal.http;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.IntPtr;
import com.aspose.page.internal.runtime.ObjectDisposedException;
import com.aspose.page.internal.runtime.SingletonHolder;
import com.aspose.page.internal.threading.ManualResetEvent;
import com.aspose.page.internal.threading.StateConstants;
import com.aspose.page.internal.threading.ThreadExecutionState;
import com.aspose.page.internal.threading.WaitHandle;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class ReferenceCountedResource implements AsyncResult
{


    private final int flagBit = -2147483648; // 0x80000000

    private Object result;

    private Object state;

    private AsyncState listener;

    /**
     * Holds SingletonHolder.INSTANCE until setResult stores the real value; it is volatile so the
     * spin in awaitResultCore sees that write.
     */
    private volatile Object pendingResult;

    private int flags;

    /**
     * Low 31 bits count completions; the sign bit is set by readers while the count is still zero.
     */
    private AtomicInteger refCount = new AtomicInteger();

    private boolean done;

    /**
     * Set once getAsyncWaitHandle hands the event out; after that, awaitResultCore never drops an
     * event it installed.
     */
    private boolean waiting;

    private AtomicReference<ManualResetEvent> holder = new AtomicReference<>();

    public ReferenceCountedResource(Object result, Object state, AsyncState listener)
    {
        this.result = result;
        this.state = state;
        this.listener = listener;
        pendingResult = SingletonHolder.INSTANCE;
    }

    protected Object getValue()
    {
        return result;
    }

    @Override
    public Object getState()
    {
        return state;
    }

    public AsyncState getListener()
    {
        return listener;
    }

    public void setListener(AsyncState value)
    {
        listener = value;
    }

    @Override
    public WaitHandle getAsyncWaitHandle()
    {
        // Marks the event as handed out, so awaitResultCore will keep it installed.
        waiting = true;
        // On an untouched result this sets the sign bit; a concurrent completion can win the
        // compareAndSet instead.
        if (refCount.get() == 0)
        {
            refCount.compareAndSet(0, -2147483648);
        }
        ManualResetEvent handle = holder.get();
        // Loops until installEvent yields an event, whether this call installed it or another
        // thread did first.
        while (handle == null)
        {
            ManualResetEvent[] ref = new ManualResetEvent[1];
            installEvent(ref);
            handle = ref[0];
        }
        return handle;
    }

    public Object getHolder()
    {
        return holder.get();
    }

    /**
     * True once setResult has counted a completion, whatever the sign bit holds.
     */
    private boolean isReferenced()
    {
        return (refCount.get() & 2147483647) != 0;
    }

    @Override
    public boolean isCompleted()
    {
        // If the counter is zero, the sign bit is set and the result is false; the count is
        // re-read only if another thread changed it first. For example, 0 gives false, 1 gives
        // true and 0x80000000 gives false.
        int i = refCount.get();

        return i == 0 ? !refCount.compareAndSet(0, -2147483648) && isReferenced() : (i & 2147483647) != 0;
    }

    @Override
    public boolean isPending()
    {
        // Same test as isCompleted: true once a completion has been counted.
        int i = refCount.get();
        return i == 0 ? !refCount.compareAndSet(0, -2147483648) && isReferenced() : (i & 2147483647) != 0;
    }

    protected Object awaitResult()
    {
        return awaitResultCore(true);
    }

    private Object awaitResultCore(boolean useLock)
    {
        ManualResetEvent evt = null;
        boolean dispose = false;
        // useLock chooses isPending, which may set the sign bit, over the read-only isReferenced.
        // An event is obtained only while no completion is counted; an already completed result
        // goes straight to reading the value.
        if (useLock ? !isPending() : !isReferenced())
        {
            evt = holder.get();
            if (evt == null)
            {
                ManualResetEvent[] ref = new ManualResetEvent[1];
                dispose = installEvent(ref);
                evt = ref[0];
            }
        }
        if (evt != null)
        {
            try
            {
                // The wait uses StateConstants.unsetValue as its timeout, and an
                // ObjectDisposedException during the wait is swallowed so the value loop below
                // still runs.
                evt.waitOne(StateConstants.unsetValue, false);
            }
            catch (ObjectDisposedException ignore)
            {
            }
            finally
            {
                // Only the thread that installed the event, and only while no caller has obtained
                // it through getAsyncWaitHandle, clears the holder and calls signalOnly on the
                // event.
                if (dispose && !waiting)
                {
                    ManualResetEvent ref = holder.get();
                    holder.set(null);
                    if (!waiting)
                    {
                        ref.signalOnly();
                    }
                }
            }
        }
        // setResult raises the count before it stores the value, so a reader that sees completion
        // can still find the placeholder; it sleeps briefly between checks until the value
        // arrives.
        while (pendingResult.equals(SingletonHolder.INSTANCE))
        {
            ThreadExecutionState.sleep(1);
        }
        return pendingResult;
    }

    /**
     * Publishes a new event if none is installed and returns true; if a completion is already
     * counted, the new event is set at once so waiters do not block. If another thread won the
     * race, the spare event gets signalOnly and the installed event is returned with false.
     */
    private boolean installEvent(ManualResetEvent[] ref)
    {
        ManualResetEvent evt = new ManualResetEvent(false);
        ref[0] = evt;
        try
        {
            if (holder.compareAndSet(null, evt))
            {
                if (isReferenced())
                {
                    evt.set();
                }
                return true;
            }
            evt.signalOnly();
            evt = holder.get();
            ref[0] = evt;
            return false;
        }
        catch (RootException ex)
        {
            // On failure the holder is cleared, the event gets signalOnly, and the exception is
            // rethrown wrapped in RootException.
            holder.set(null);
            if (evt != null)
            {
                evt.signalOnly();
            }
            throw new RootException(ex);
        }
    }

    protected void setResult(Object pendingResult)
    {
        // Completes with IntPtr.Zero as the completion flags.
        setResult(pendingResult, IntPtr.Zero);
    }

    protected void setResult(Object pendingResult, IntPtr completionFlags)
    {
        // Null and the placeholder are rejected because awaitResultCore treats the placeholder as
        // meaning no value has been stored yet.
        if (pendingResult == null || pendingResult.equals(SingletonHolder.INSTANCE))
        {
            throw new ArgumentNullException("result");
        }
        // Only the call whose increment brings the count to 1 stores the value, signals the event
        // and runs complete. Later calls are ignored, though a call racing with the first one may
        // still raise the count past 1.
        if ((refCount.get() & 2147483647) == 0)
        {
            if (((refCount.incrementAndGet()) & 2147483647) == 1)
            {
                if (this.pendingResult.equals(SingletonHolder.INSTANCE))
                {
                    this.pendingResult = pendingResult;
                }
                // The value is stored before the event is set, so a waiter woken by the event
                // finds it ready.
                ManualResetEvent evt = holder.get();
                if (evt != null)
                {
                    try
                    {
                        evt.set();
                    }
                    catch (ObjectDisposedException ignore)
                    {
                    }
                }
                complete(completionFlags);
            }
        }
    }

    protected void complete(IntPtr completionFlags)
    {
        // Notifies the listener, if one is set, with this result.
        if (listener != null)
        {
            listener.onComplete(this);
        }
    }
}
