package com.aspose.page.internal.background;

/**
 * A list that can report changes of its items as list change events.
 */
public interface ListSource {

    /**
     * Whether changes of the items themselves are raised as list change events.
     */
    boolean isObservable();
}
