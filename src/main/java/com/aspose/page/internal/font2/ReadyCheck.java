/*
 * Declares one boolean query that reports whether the implementation is ready.
 */
package com.aspose.page.internal.font2;

interface ReadyCheck {
    boolean isReady();
}
