/*
 * Keeps glyph keys in insertion order without duplicates and notifies three public listener lists
 * when the contents actually change. Add listeners get the new key, remove listeners get the
 * removed object, and change listeners get the set itself after either change.
 */
package com.aspose.page.internal.font2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A set of glyph keys (ids or names) in the order they were added. Listeners are told of
 * every added and removed glyph.
 */
public class GlyphSet extends LinkedHashSet<Glyph2> {
    public final List<Callback> addListeners = new ArrayList<Callback>();
    public final List<Dispatcher> removeListeners = new ArrayList<Dispatcher>();
    public final List<EventDispatcher> changeListeners = new ArrayList<EventDispatcher>();

    public GlyphSet() {
    }

    @Override
    public boolean add(Glyph2 glyph) {
        // Listeners run only when super.add reports a new element, so adding a key already present
        // notifies nobody and returns false.
        boolean added = super.add(glyph);
        if (added) {
            for (Callback listener : addListeners) {
                listener.onEvent(glyph);
            }
            fireChanged();
        }
        return added;
    }

    @Override
    public boolean remove(Object glyph) {
        boolean removed = super.remove(glyph);
        if (removed) {
            for (Dispatcher listener : removeListeners) {
                listener.dispatch2(glyph, null);
            }
            fireChanged();
        }
        return removed;
    }

    /**
     * Runs after the add or remove listeners, so change listeners see the set already updated.
     */
    private void fireChanged() {
        for (EventDispatcher listener : changeListeners) {
            listener.dispatch(this, null);
        }
    }
}
