package com.aspose.page.internal.aps;

/**
 * An element of the APS page model, the vector model that converters produce and devices consume.
 */
public interface ApsElement {
}
