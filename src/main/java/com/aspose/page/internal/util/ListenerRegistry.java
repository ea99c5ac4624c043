package com.aspose.page.internal.util;

/**
 * Allow to add and remove listeners.
 */
interface ListenerRegistry {
    /**
     * Add listener to this observer
     *
     * @param listener listener to add
     */
    public void addListener(Listener listener);

    /**
     * Remove listener from this observer
     *
     * @param listener listener to remove
     */
    public void removeListener(Listener listener);
}
