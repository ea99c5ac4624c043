/*
 * Single-method interface that hands out an Element2 through getElement.
 */
package com.aspose.page.internal.blend;

public interface ElementProvider {
    Element2 getElement();
}
