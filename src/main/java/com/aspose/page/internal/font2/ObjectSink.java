/*
 * Declares a single method that accepts one object per call.
 */
package com.aspose.page.internal.font2;

interface ObjectSink {
    void accept(Object item);
}
