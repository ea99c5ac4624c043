package com.aspose.page.internal.util;

import com.aspose.page.internal.runtime.RootException;

import java.util.LinkedList;
import java.util.List;

/**
 * Default ListenerRegistry implementation using private member  to store listeners.
 */
public class ListenerRegistryImpl implements ListenerRegistry {
    private List<Listener> listeners = new LinkedList<Listener>();

    /**
     * Add listener to observers list.
     *
     * @param listener listener to add to this observer
     */
    @Override
    public void addListener(Listener listener) {
        if (listener == null) {
            return;
        }

        // Duplicates (by equals) are ignored, so each listener is notified at most once per fire.
        if (listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);
    }

    /**
     * Remove listener from this observer.
     *
     * @param listener listener to remove from this observer
     */
    @Override
    public void removeListener(Listener listener) {
        if (listener == null) {
            return;
        }

        listeners.remove(listener);
    }

    /**
     * Fire the given event
     *
     * @param source - observable object
     * @param field  - changed field.
     */
    public void fire(Object source, String field) {
        // Listeners must not add or remove listeners during fire. Changing the LinkedList while
        // iterating it throws ConcurrentModificationException.
        for (Listener l : listeners)
            try {
                // Only RootException is swallowed here. Any other exception escapes and
                // skips the remaining listeners.
                l.onEvent(source, field);
            } catch (RootException e) {
                // a failing listener does not stop notification of the others
            }
    }
}
