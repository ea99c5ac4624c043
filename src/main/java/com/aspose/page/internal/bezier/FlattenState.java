package com.aspose.page.internal.bezier;

/**
 * The state a flattener keeps while it turns one image into elements; callers create it and hand
 * it to the flattener.
 */
public class FlattenState {
}
