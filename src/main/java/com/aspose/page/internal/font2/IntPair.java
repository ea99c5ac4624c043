/*
 * Declares a mutable pair of integers that are read and written separately.
 */
package com.aspose.page.internal.font2;

interface IntPair {
    int getFirst();

    void setFirst(int value);

    int getSecond();

    void setSecond(int value);
}
