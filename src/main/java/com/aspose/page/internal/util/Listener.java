package com.aspose.page.internal.util;

/**
 *  Listener of model changes.
 */
public interface Listener {

    /**
     * Notification received when object has changed state.
     *
     * @param source - changed object.
     * @param field - changed field.
     */
    public void onEvent(Object source, String field);
}
