/*
 * Reentrant mutex built on a private monitor object, a held flag, an owner thread and a per-thread
 * count of unreleased acquisitions. waitOne acquires, blocking while another thread holds the
 * mutex, and resetIfSignaled releases one acquisition, waking a waiter once the count reaches
 * zero. A static registry maps names to instances, so open with an existing name returns the
 * shared instance and get looks one up without creating it. Names longer than 260 characters are
 * rejected.
 */
package com.aspose.page.internal.threading;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.InvalidStateException;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedMutex extends WaitHandle {
    private boolean shared = false;
    private String name = null;
    private Thread owner;
    /**
     * Read and written only through the class-synchronized register and find; nothing in this
     * class removes entries.
     */
    private static HashMap<String,NamedMutex> registry = new HashMap<String,NamedMutex>();
    private boolean held = false;
    private Object monitor = new Object();
    /**
     * Every access happens inside synchronized(monitor); a thread's entry is removed once its
     * count drops to zero.
     */
    private HashMap<Thread,AtomicInteger> holdCounts = new HashMap<Thread,AtomicInteger>();

    public NamedMutex() {
        this(false);
    }

    public NamedMutex(boolean shared) {
        this.shared = shared;
        this.owner = Thread.currentThread();
    }

    public static NamedMutex open(boolean shared, String name) {
    	return open(shared, name, new boolean[1]);
    }
    
    /**
     * createdNew[0] is true only when the returned instance is the one this call built; a null or
     * empty name yields a fresh unregistered mutex with createdNew true.
     */
    public static NamedMutex open(boolean shared, String name, boolean[ ] createdNew) {
        NamedMutex mutex = null;

        if (name!=null && name.length()>260) {
        	throw new ArgumentException("Name is longer than 260 characters.");
        }

        if (!StringFormatter.isNullOrEmpty(name)) {
            mutex = find(name);
            if (mutex!=null) {
                createdNew[0] = false;
                return mutex;
            } else {
                mutex = new NamedMutex(shared);
                mutex.name = name;
                register(mutex);
                // Looked up again because another thread may register the same name between find
                // and register, and register keeps the first one. For example, A and B both miss
                // find("x") and A registers first: B's register is skipped, B receives A's mutex
                // and createdNew[0] is false.
                NamedMutex registered = find(name);
                createdNew[0] = registered==mutex;
                return registered;
            }
        } else {
            mutex = new NamedMutex(shared);
            createdNew[0] = true;
            return mutex;
        }
    }

    private synchronized static void register(NamedMutex mutex) {
        if (mutex==null) {
            return;
        }

        if (StringFormatter.isNullOrEmpty(mutex.name)) {
            return;
        }

        if (registry.containsKey(mutex.name)) {
            return;
        }

        registry.put(mutex.name, mutex);
    }

    private synchronized static NamedMutex find(String name) {
        if (StringFormatter.isNullOrEmpty(name)) {
            return null;
        }
        return registry.get(name);
    }

    /**
     * Releases one acquisition by the calling thread. It throws InvalidStateException if the
     * thread has no count, the mutex is not held, or the count is already zero. With a count of 2
     * it drops to 1 and the mutex stays held; from 1 the entry is removed, held becomes false and
     * one waiting thread is notified.
     */
    public void resetIfSignaled() {
        synchronized(monitor) {
        	Thread current = Thread.currentThread();

        	if (holdCounts.containsKey(current)) {
        		AtomicInteger count = holdCounts.get(current);
        		if (held) {
        			if (count.get()>0) {
        				count.decrementAndGet();
        				if (count.get()==0) {
        					this.holdCounts.remove(current);
        				}
        				held = count.get()>0;
        				if (!held) {
        				    monitor.notify();
        				}
        			} else {
        				throw new InvalidStateException();
        			}
        		} else {
        			throw new InvalidStateException();
        		}
        	} else {
        		throw new InvalidStateException();
        	}
        }
    }

    /**
     * Unlike open, this never creates a mutex. It throws ArgumentNullException for null,
     * ArgumentException for an empty name or one over 260 characters, and HandleNotFoundException
     * for a name not registered.
     */
    public static NamedMutex get(String name) {
        if (name==null) {
            throw new ArgumentNullException("name");
        }

        if (name.length()==0 || name.length()>260) {
            throw new ArgumentException("name");
        }

        NamedMutex mutex = find(name);
        if (mutex==null) {
            throw new HandleNotFoundException();
        }
        return mutex;
    }

    public boolean isHeld() {
        synchronized(monitor) {
            return held;
        }
    }

    /**
     * Has no timeout, so it returns true or throws ThreadInterruptedException if interrupted while
     * waiting.
     */
    @Override
    public boolean waitOne() {
        synchronized(monitor) {
        	Thread current = Thread.currentThread();

            // A thread that already has a count increments it before checking held, so each call
            // must be matched by one resetIfSignaled.
            if (holdCounts.containsKey(current)) {
            	holdCounts.get(current).incrementAndGet();
                if (held) {
                    if (owner!=current) {
                        try {
	                        monitor.wait();
	                        held = true;
	                        this.owner = current;
                        } catch(InterruptedException iex) {
                        	throw new ThreadInterruptedException(iex.getMessage());
                        }
                    }
                } else {
                	held = true;
                	owner = current;
                }
            } else {
            	holdCounts.put(current, new AtomicInteger(1));
            	if (held) {
            	    try {
            	        // The loop re-checks held after every wakeup, so a spurious or early
            	        // notify does not let two threads hold the mutex.
            	        while (held) {
            	            monitor.wait();
            	        }
            	        held = true;
            	        this.owner = current;
            	    } catch(InterruptedException iex) {
            	        // Drops the count added just above, so an interrupted thread is not
            	        // treated as a holder.
            	        holdCounts.remove(current);
            	        throw new ThreadInterruptedException(iex.getMessage());
            	    }
            	} else {
            	    held = true;
            	    owner = current;
            	}
            }
        }

        return true;
    }
}
