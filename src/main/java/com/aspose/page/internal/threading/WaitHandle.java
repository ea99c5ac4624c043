/*
 * Implements waitable handles on a monitor lock, a signaled flag and a CountDownLatch. waitOne
 * blocks on the lock's monitor until set notifies it, while waitAll and waitAny point each
 * handle's latch at one shared latch that set counts down. After a successful wait,
 * resetIfSignaled clears the signal for auto-reset handles and gives them a fresh latch.
 * TimeoutValue overloads convert to milliseconds and, like the int forms, accept -1 for infinite
 * up to Int32.MaxValue.
 */
package com.aspose.page.internal.threading;

import com.aspose.page.internal.annotations.MethodInfo;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.IntPtr;
import com.aspose.page.internal.runtime.TimeoutValue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class WaitHandle implements Disposable {

	/**
	 * Monitor for changes to signaled and latch; waitOne waits on it and set notifies it.
	 */
	protected final Object lock = new Object();
	protected boolean signaled = false;
	/**
	 * Holds the reset mode given by EventWaitHandle; 0, auto reset, lets a satisfied wait clear
	 * the signal.
	 */
	protected int waiterCount = 0;
	/**
	 * Counted down by set; replaced by a shared latch during waitAll or waitAny and by a fresh one
	 * after an auto reset.
	 */
	private CountDownLatch latch = null;

	protected WaitHandle() {
		latch = new CountDownLatch(1);
	}

	CountDownLatch getLatch() {
		return latch;
	}

	void setLatch(CountDownLatch latch) {
		this.latch = latch;
	}

	protected final static IntPtr infiniteTimeout = new IntPtr(-1L);

	private IntPtr timeout;

	/**
	 * Returned by waitAny when no handle became signaled within the timeout.
	 */
	public static final int waitTimeout = 258;

	private boolean closed = false;

	public void signalOnly() {
		dispose();
	}

	@Override
	public void dispose()
	{
		closed = true;
	}

	/**
	 * Waits without a time limit (-1) after signaling.
	 */
	public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn) {
		return signalAndWait(toSignal, toWaitOn, -1, false);
	}

	public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, TimeoutValue timeout,
			boolean exitContext) {
		long money = (long) timeout.getMilliseconds();
		if ((-1 <= money) && (2147483647 >= money))
			return signalAndWait(toSignal, toWaitOn, (int) money, exitContext);
		else
			throw new ArgumentOutOfRangeException("timeout",
					"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
	}

	/**
	 * toSignal must be an EventWaitHandle, since it is cast to call set before the wait begins.
	 */
	public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, int millisecondsTimeout,
			boolean exitContext) {
		if (toSignal == null)
			throw new ArgumentNullException("toSignal");
		if (toWaitOn == null)
			throw new ArgumentNullException("toWaitOn");
		if (-1 > millisecondsTimeout)
			throw new ArgumentOutOfRangeException("millisecondsTimeout",
					"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");

		((EventWaitHandle) toSignal).set();
		return toWaitOn.waitOne(millisecondsTimeout, exitContext);
	}

	public static boolean waitAll(WaitHandle[] waitHandles) {
		return waitAll(waitHandles, -1, true);
	}

	public static boolean waitAll(WaitHandle[] waitHandles, int millisecondsTimeout) {
		return waitAll(waitHandles, millisecondsTimeout, true);
	}

	public static boolean waitAll(WaitHandle[] waitHandles, TimeoutValue timeout) {
		return waitAll(waitHandles, timeout, true);
	}

	public static boolean waitAll(WaitHandle[] waitHandles, TimeoutValue timeout, boolean exitContext) {
		long money = (long) timeout.getMilliseconds();
		if ((-1 <= money) && (2147483647 >= money))
			return waitAll(waitHandles, (int) money, exitContext);
		throw new ArgumentOutOfRangeException("timeout",
				"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
	}

	public static boolean waitAll(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exitContext) {
		if (waitHandles == null)
			throw new ArgumentNullException("waitHandles");
		for (int i = 0; i < waitHandles.length; i++)
			if (waitHandles[i] == null)
				throw new ArgumentNullException("waitHandle");

		if ((-1 <= millisecondsTimeout) && (2147483647 >= millisecondsTimeout)) {

			// One count per handle: a handle already signaled counts down at once, the rest count
			// down when set is called. For three handles with one already set, the count goes from
			// 3 to 2, and two more set calls bring it to 0.
			CountDownLatch toWaitOn = new CountDownLatch(waitHandles.length);

			for (int i = 0; i<waitHandles.length; i++){
				// A clear signaled flag means the handle is unsignaled. A set flag means it was
				// already set, so its share is counted down now.
				synchronized (waitHandles[i].lock) {
				if(!waitHandles[i].signaled)
				{
					waitHandles[i].setLatch(toWaitOn);
				}
				else
				{
					toWaitOn.countDown();
					waitHandles[i].setLatch(toWaitOn);
				}
				}
			}
			
			try
			{
				// -1 waits without limit; 0 polls for one nanosecond.
				if(millisecondsTimeout==-1)
				{
					toWaitOn.await();
				}
				else if(millisecondsTimeout==0)
					toWaitOn.await(1, TimeUnit.NANOSECONDS);
				else
					toWaitOn.await(millisecondsTimeout, TimeUnit.MILLISECONDS);
			}
			catch(InterruptedException ie)
			{
				// An interrupted wait is rethrown as ExceptionBase carrying the interruption's
				// message.
				throw new ExceptionBase(ie.getMessage());
			}					
			
			// Success only if every handle counted down; only then are the handles reset, so after
			// a timeout the signaled handles stay signaled.
			boolean signaled=toWaitOn.getCount()==(long)0;
			if (signaled)
			{
				for (int i = 0; i<waitHandles.length; i++)
					waitHandles[i].resetIfSignaled();
			}				
			return signaled;
		}

		throw new ArgumentOutOfRangeException("timeout",
				"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
	}

	@MethodInfo(kind = 3, flags = 1)
	public static int waitAny(WaitHandle[] waitHandles) {
		return waitAny(waitHandles, -1, true);
	}

	@MethodInfo(kind = 3, flags = 1)
	public static int waitAny(WaitHandle[] waitHandles, int millisecondsTimeout) {
		return waitAny(waitHandles, millisecondsTimeout, true);
	}

	@MethodInfo(kind = 3, flags = 1)
	public static int waitAny(WaitHandle[] waitHandles, TimeoutValue timeout) {
		return waitAny(waitHandles, timeout, true);
	}

	@MethodInfo(kind = 3, flags = 1)
	public static int waitAny(WaitHandle[] waitHandles, TimeoutValue timeout, boolean exitContext) {
		// The millisecond value is narrowed to int here and range checked by the int overload.
		return waitAny(waitHandles, (int) (long) timeout.getMilliseconds(), exitContext);
	}

	@MethodInfo(kind = 3, flags = 1)
	public static int waitAny(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exitContext) {
		if (waitHandles == null)
			throw new ArgumentNullException("waitHandles");

		for (int i = 0; i < waitHandles.length; i++)
			if (waitHandles[i] == null)
				throw new ArgumentNullException("waitHandle");

		if ((-1 <= millisecondsTimeout) && (2147483647 >= millisecondsTimeout)) {

			// One shared count: the first set on any handle releases the wait.
			CountDownLatch toWaitOn = new CountDownLatch(1);

			for (int i = 0; i < waitHandles.length; i++) {
				// A set signaled flag means this handle was set earlier, so its index is
				// returned at once. Handles before it have already been pointed at the new latch.
				synchronized (waitHandles[i].lock) {
				if (waitHandles[i].signaled) {
					waitHandles[i].resetIfSignaled();
					return i;
				} else {
					waitHandles[i].setLatch(toWaitOn);
				}
				}
			}

			try {
				if (millisecondsTimeout == -1) {
					toWaitOn.await();
				} else if (millisecondsTimeout == 0)
					toWaitOn.await(1, TimeUnit.NANOSECONDS);
				else
					toWaitOn.await(millisecondsTimeout, TimeUnit.MILLISECONDS);
			} catch (InterruptedException ie) {
				throw new ExceptionBase(ie.getMessage());
			}

			
			// After waking, the lowest-indexed signaled handle is returned, which need not be the
			// one whose set released the latch. For handles 0 and 1 with only handle 1 set, the
			// scan skips 0 and returns 1.
			for (int i = 0; i < waitHandles.length; i++) {
				synchronized (waitHandles[i].lock) {
					if (waitHandles[i].signaled) {
						waitHandles[i].resetIfSignaled();
						return i;
					}
				}
			}	

			return waitTimeout;
		}

		throw new ArgumentOutOfRangeException("timeout",
				"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
	}

	public boolean waitOne() {
		return waitOne(-1, false);
	}

	public boolean waitOne(int millisecondsTimeout) {
		return waitOne(millisecondsTimeout, false);
	}

	public boolean waitOne(TimeoutValue timeout) {
		return waitOne(timeout, false);
	}

	public boolean waitOne(TimeoutValue timeout, boolean exitContext) {
		long money = (long) timeout.getMilliseconds();
		if ((-1 <= money) && (2147483647 >= money))
			return waitOne((int) money, exitContext);

		throw new ArgumentOutOfRangeException("timeout",
				"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
	}

	public boolean waitOne(int millisecondsTimeout, boolean exitContext) {
		if (millisecondsTimeout < -1)
			throw new ArgumentOutOfRangeException("timeout");
		synchronized (lock) {
			if (!signaled) {
				try {
					// Infinite waits loop so that a wakeup leaving signaled false waits again.
					if (millisecondsTimeout == -1) {
						while (!signaled)
							lock.wait();
						resetIfSignaled();
						return true;
					} else {
						// Object.wait(0) would block without limit, so a zero timeout waits one
						// millisecond; the result is the flag after a single wait.
						lock.wait(millisecondsTimeout == 0 ? 1 : millisecondsTimeout);
						boolean rv = signaled;
						resetIfSignaled();
						return rv;
					}
				} catch (InterruptedException ie) {
					// Interruption surfaces as ThreadInterruptedException.
					throw new ThreadInterruptedException(ie.getMessage());
				}
			} else {
				// An already signaled handle returns true at once, consuming the signal if
				// auto-reset.
				resetIfSignaled();
				return true;
			}
		}

	}

	/**
	 * Manual-reset handles keep their signal. An auto-reset handle is cleared and given a fresh
	 * one-count latch, detaching it from any shared latch from waitAll or waitAny so its next set
	 * has its own count.
	 */
	private void resetIfSignaled() {
		synchronized (lock) {
			if (waiterCount == 0) {
				if (signaled) {
					signaled = false;	
					setLatch(new CountDownLatch(1));
				}
			}
		}
	}
}
