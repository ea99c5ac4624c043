/*
 * Declares a single accessor that returns the FontSource behind an implementation.
 */
package com.aspose.page.internal.font2;

public interface FontProvider {
    FontSource getSource();
}
