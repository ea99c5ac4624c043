package com.aspose.page.internal.support;

import com.aspose.page.internal.runtime.DelegateBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The handlers subscribed to one event, in subscription order; a handler added twice is called
 * twice, and removing takes out its first occurrence.
 */
public class ListenerSet<T> {

    public final List<T> entries = new ArrayList<T>();

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    @SuppressWarnings("unchecked")
    public void addEntry(DelegateBase listener) {
        entries.add((T) listener);
    }

    public void removeEntry(DelegateBase listener) {
        entries.remove(listener);
    }

    @SuppressWarnings("unchecked")
    public void addEntry(Object listener) {
        entries.add((T) listener);
    }

    public void removeEntry(Object listener) {
        entries.remove(listener);
    }
}
