package com.aspose.page.internal.background;

import com.aspose.page.internal.runtime.DelegateBase;

/**
 * Handles the event raised when an item of a list changes.
 */
public abstract class ItemListener extends DelegateBase {

    public abstract void onItemEvent(Object sender, ValueEventArgs args);

    /**
     * The handlers this one stands for: itself.
     */
    public ItemListener[] getListeners() {
        return new ItemListener[]{this};
    }
}
