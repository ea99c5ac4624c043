/*
 * Per-thread entry tracking around a NamedMutex barrier. Each markEntry waits on the barrier and
 * bumps a count keyed by the current thread id. releaseEntry undoes all of that thread's entries
 * at once. CountingPipe brackets each add attempt with these two calls.
 */
package com.aspose.page.internal.pipeline;

import com.aspose.page.internal.threading.NamedMutex;
import com.aspose.page.internal.threading.ThreadExecutionState;
import com.aspose.page.internal.collections.MapDictionary;

public class EntryCounter {
    private NamedMutex barrier = new NamedMutex();
    private MapDictionary<Long, Long> counts = new MapDictionary<Long, Long>();

    /**
     * Returns the barrier's waitOne result, and the count is bumped whatever that result is.
     */
    boolean markEntry() {
        boolean result = barrier.waitOne();

        // counts the entries of the current thread
        if (counts.containsKey(ThreadExecutionState.current().getId())) {
            counts.put(ThreadExecutionState.current().getId(),
                    counts.get(ThreadExecutionState.current().getId()) + 1);
        } else {
            counts.put(ThreadExecutionState.current().getId(), (long)1);
        }
        return result;
    }

    void releaseEntry() {
        if (!counts.containsKey(ThreadExecutionState.current().getId())) {
            barrier.resetIfSignaled();
            return;
        }

        // A thread that marked twice gets two resetIfSignaled calls before its key is dropped.
        long counter = counts.get(ThreadExecutionState.current().getId()); 
        while (counter > 0) {
        	barrier.resetIfSignaled();
        	counter--;
        }
        
        counts.removeKey(ThreadExecutionState.current().getId());
    }

    boolean isEmpty() {
        return counts.size() == 0;
    }

}
