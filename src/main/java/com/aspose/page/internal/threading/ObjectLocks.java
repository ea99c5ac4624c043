/*
 * Emulates monitor enter, exit, wait and pulse for arbitrary objects. A shared table maps each
 * object to a LockEntry pairing a ReentrantLock with a signal handle. lock and tryLock go through
 * acquire, which creates the entry on first use. unlock releases one hold and drops the entry once
 * it is free and unwaited. lockFor releases a held lock, waits for the signal, then locks again.
 * signal and signalAll set the signal. Every method except lock, tryLock and lockFor on an unknown
 * object requires the caller to hold the object's lock, and otherwise throws
 * SynchronizationException.
 */
package com.aspose.page.internal.threading;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.TimeSpan;

import java.util.Hashtable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class ObjectLocks {

    /**
     * Every method does its map lookup while holding this table's monitor, so lookup and creation
     * cannot interleave. Waits for a held lock or for a signal happen outside this monitor.
     */
    private static final Hashtable<Object, LockEntry> locks = new Hashtable<Object, LockEntry>(20);

    /**
     * Waits without limit; an interrupt surfaces as ThreadInterruptedException.
     */
    public static void lock(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }

        try {
            acquire(obj, -1);
        } catch (IllegalMonitorStateException error) {
            throwNotSynchronized();
        } catch (InterruptedException error) {
            throw new ThreadInterruptedException(error.getMessage());
        }
    }

    /**
     * Takes the lock of the object's entry, waiting outside the table's monitor, and retries when
     * the entry was dropped meanwhile. A negative wait means no limit.
     */
    private static boolean acquire(Object obj, long waitNanos) throws InterruptedException {
        // For a limited wait the deadline is fixed once, so retries share one time budget. With 5
        // ms, a retry after 3 ms gets only about 2 ms; once the deadline has passed, tryLock makes
        // one attempt and returns.
        long deadline = System.nanoTime() + waitNanos;
        while (true) {
            LockEntry le;
            synchronized (locks) {
                le = locks.get(obj);
                if (le == null) {
                    ReentrantLock lock = new ReentrantLock();
                    // A new entry is created already locked by the caller, so acquiring an unused
                    // object never blocks.
                    lock.lock();
                    locks.put(obj, new LockEntry(lock));
                    return true;
                }
                // tryLock never blocks, so the table monitor is not held through a wait; reentrant
                // acquisition by the owner succeeds here.
                if (le.getLock().tryLock()) {
                    return true;
                }
            }
            // The blocking wait happens outside the table monitor because the owner's unlock needs
            // that monitor to release; blocking inside it would deadlock.
            if (waitNanos < 0) {
                le.getLock().lock();
            } else if (!le.getLock().tryLock(deadline - System.nanoTime(), TimeUnit.NANOSECONDS)) {
                return false;
            }
            synchronized (locks) {
                // unlock may have removed this entry, and another thread may have mapped a fresh
                // one, while we waited. Holding the stale lock would not exclude holders of the
                // new one, so it is released and the loop starts over.
                if (locks.get(obj) == le) {
                    return true;
                }
            }
            le.getLock().unlock();
        }
    }

    /**
     * Releases one hold taken by lock, tryLock or lockFor. SynchronizationException is thrown if
     * the object has no entry or the current thread does not hold its lock.
     */
    public static void unlock(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        try {
            synchronized (locks) {
                if (locks.containsKey(obj)) {
                    ReentrantLock reentrantLock = locks.get(obj).getLock();
                    if (reentrantLock.isHeldByCurrentThread()) {
                        reentrantLock.unlock();
                        // The entry is removed only when the reentrant count is back to zero and
                        // no thread is queued or waits in lockFor. A later lock then starts with a
                        // fresh lock and signal.
                        if (!reentrantLock.hasQueuedThreads() && !reentrantLock.isLocked()
                                && locks.get(obj).waiters == 0) {
                            locks.remove(obj);
                        }
                    } else {
                        throwNotSynchronized();
                    }
                } else {
                    throwNotSynchronized();
                }
            }
        } catch (IllegalMonitorStateException error) {
            throwNotSynchronized();
        }
    }

    /**
     * Always throws, so code after a call to it in the callers is never reached.
     */
    private static void throwNotSynchronized() {
        throw new SynchronizationException("Object " +
                "synchronization method was called from an unsynchronized block of code.");
    }

    /**
     * Sets the signal that lockFor waits on; only the lock holder may call it.
     */
    public static void signal(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        try {
            synchronized (locks) {
                if (locks.containsKey(obj)) {
                    LockEntry le = locks.get(obj);
                    if (le.getLock().isHeldByCurrentThread()) {
                        le.getSignal().set();
                    } else {
                        throwNotSynchronized();
                    }
                } else {
                    throwNotSynchronized();
                }
            }
        } catch (IllegalMonitorStateException error) {
            throw new SynchronizationException(error.getMessage());
        }
    }

    /**
     * Same checks as signal, but sets the signal through setAll, which uses notifyAll instead of
     * notify.
     */
    public static void signalAll(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }

        try {
            synchronized (locks) {
                if (locks.containsKey(obj)) {
                    LockEntry le = locks.get(obj);
                    if (le.getLock().isHeldByCurrentThread()) {
                        le.getSignal().setAll();
                    } else {
                        throwNotSynchronized();
                    }
                } else {
                    throwNotSynchronized();
                }
            }
        } catch (IllegalMonitorStateException error) {
            throw new SynchronizationException(error.getMessage());
        }
    }

    /**
     * A timeout of -1 waits for the signal without limit.
     */
    public static boolean lockIndefinitely(Object obj) {
        return lockFor(obj, -1, false);
    }

    public static boolean lockFor(Object obj, int timeout) {
        return lockFor(obj, timeout, false);
    }

    /**
     * The TimeSpan is truncated to whole milliseconds, so 1.5 ms becomes 1. Values below -1 or
     * above Integer.MAX_VALUE are rejected before the int cast can overflow.
     */
    public static boolean lockFor(Object obj, TimeSpan ts) {
        long timeout = (long) ts.getTotalMilliseconds();

        if (timeout < -1 || timeout > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("timeout");
        }

        return lockFor(obj, (int) timeout, false);
    }

    /**
     * If the caller holds the lock, it releases one hold, waits for the signal up to timeout
     * milliseconds, then locks again, returning whether the signal arrived. If the object has no
     * entry, it creates one locked by the caller and returns true without waiting.
     */
    public static boolean lockFor(Object obj, int timeout, boolean exitContext) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        // -1 is the only accepted negative value and means no limit.
        if (timeout < -1) {
            throw new ArgumentOutOfRangeException("timeout");
        }

        boolean gotSignal = true;

        LockEntry waitEntry = null;

        try {
            synchronized (locks) {
                if (locks.containsKey(obj)) {
                    LockEntry le = locks.get(obj);
                    ReentrantLock lock = le.getLock();
                    if (lock.isHeldByCurrentThread()) {
                        // release the lock while waiting for a signal, then take it again
                        lock.unlock();
                        // Counted while still inside the table monitor, so a concurrent unlock
                        // cannot see a free, unwaited entry and remove it before this thread
                        // starts waiting.
                        le.waiters++;
                        waitEntry = le;
                    } else {
                        throwNotSynchronized();
                    }
                } else {
                    ReentrantLock lock = new ReentrantLock();
                    lock.lock();
                    locks.put(obj, new LockEntry(lock));
                }
            }
            if (waitEntry != null) {
                try {
                    gotSignal = waitEntry.getSignal().waitOne(timeout);
                } finally {
                    synchronized (locks) {
                        // Decremented in finally so a timed-out or interrupted wait still lets a
                        // later unlock drop the entry.
                        waitEntry.waiters--;
                    }
                }
                // The lock is taken again whether or not the signal came, so the caller always
                // holds it on return; if the entry was replaced meanwhile, acquire takes the new
                // one.
                lock(obj);
            }
        } catch (IllegalMonitorStateException error) {
            throw new SynchronizationException(error.getMessage());
        }
        return gotSignal;
    }

    public static boolean lockFor(Object obj, TimeSpan ts, boolean exitContext) {
        long timeout = (long) ts.getTotalMilliseconds();

        if (timeout < -1 || timeout > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("timeout");
        }

        return lockFor(obj, (int) timeout, exitContext);
    }

    /**
     * Makes a single attempt without waiting.
     */
    public static boolean tryLock(Object obj) {
        return tryLockFor(obj, 0);
    }

    public static boolean tryLockFor(Object obj, TimeSpan ts) {
        long timeout = (long) ts.getTotalMilliseconds();

        if (timeout < -1 || timeout > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("timeout");
        }

        return tryLockFor(obj, (int) timeout);
    }

    public static boolean tryLockFor(Object obj, int timeout) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        if (timeout < -1) {
            throw new ArgumentOutOfRangeException("timeout");
        }

        boolean result = true;

        try {
            // A timeout of 0 or less does not wait, so -1 behaves like 0 here. A fresh lock has
            // no owner, so the attempt on a new entry always succeeds.
            result = acquire(obj, TimeUnit.MILLISECONDS.toNanos(Math.max(timeout, 0)));
        } catch (IllegalMonitorStateException error) {
            throw new SynchronizationException(error.getMessage());
        } catch (InterruptedException error) {
            throw new ThreadInterruptedException(error.getMessage());
        }
        return result;
    }

    /**
     * One per locked object; the entry is replaced by a fresh one after it is removed, so its
     * signal state does not carry over.
     */
    private static class LockEntry {

        private ReentrantLock lock;
        private LockSignal signal;
        // Threads waiting in lockFor for this entry's signal; the entry is kept while any wait.
        private int waiters;

        private LockEntry(ReentrantLock lock) {
            this.lock = lock;
            this.signal = new LockSignal(false);
        }

        public ReentrantLock getLock() {
            return lock;
        }

        public LockSignal getSignal() {
            return signal;
        }

        /**
         * Both set and setAll mark the handle signaled, wake waiters on the inherited lock object,
         * and count the latch down once.
         */
        private class LockSignal extends EventWaitHandle {

            LockSignal(boolean initialState) {
                super(initialState, 1);
            }

            @Override
            public boolean set() {
                // notify must be called while owning the lock's monitor, or it throws
                // IllegalMonitorStateException.
                synchronized (this.lock) {
                    this.signaled = true;
                    this.lock.notify();
                    getLatch().countDown();
                }
                return true;
            }

            public boolean setAll() {
                synchronized (this.lock) {
                    this.signaled = true;
                    this.lock.notifyAll();
                    getLatch().countDown();
                }
                return true;
            }
        }
    }
}
