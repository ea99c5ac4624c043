/*
 * Single-method predicate that tests a DrawingException through matches.
 */
package com.aspose.page.internal.blend;

public interface Filter {
    boolean matches(DrawingException e);
}
