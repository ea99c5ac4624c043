package com.aspose.page.internal.diagnostics;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the names of input elements and attributes that were met but not understood, so that they
 * are skipped without failing the read.
 */
public final class UnknownElements {

    private static final Set<String> NAMES = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private UnknownElements() {
    }

    public static void ignore(String name) {
        if (name != null) {
            NAMES.add(name);
        }
    }
}
