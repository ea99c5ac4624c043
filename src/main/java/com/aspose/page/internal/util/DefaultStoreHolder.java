package com.aspose.page.internal.util;

public class DefaultStoreHolder implements StoreHolder {

    /**
     * Null when built with the no-arg constructor until setStore is called.
     */
    private ValueStore store;

    public DefaultStoreHolder(ValueStore store) {
        this.store = store;
    }

    public DefaultStoreHolder() {
    }

    /**
     * Property getter
     *
     * @return ValueStore store instance
     */
    @Override
    public ValueStore getStore() {
        return store;
    }

    /**
     * property setter
     *
     * @param store ValueStore to set
     */
    public void setStore(ValueStore store) {
        this.store = store;
    }
}
