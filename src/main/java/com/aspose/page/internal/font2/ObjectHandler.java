/*
 * Declares a single callback that receives one object at a time.
 */
package com.aspose.page.internal.font2;

interface ObjectHandler {
    void handle(Object item);
}
