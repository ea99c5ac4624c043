package com.aspose.page.internal.font2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The optional features of the font engine, by name, all off until enabled.
 */
class DefaultCapabilities implements Capabilities {
    private final Set<String> enabled = Collections.synchronizedSet(new HashSet<String>());

    /** Every feature can be switched. */
    @Override
    public boolean isSupported() {
        return true;
    }

    /** True when any feature is on. */
    @Override
    public boolean isActive() {
        return !enabled.isEmpty();
    }

    @Override
    public void enable(String name) {
        enabled.add(name);
    }

    @Override
    public void disable(String name) {
        enabled.remove(name);
    }
}
