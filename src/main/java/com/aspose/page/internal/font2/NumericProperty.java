package com.aspose.page.internal.font2;

/**
 * Holds a LinkedStack of Double values that is read and replaced as a whole.
 */
interface NumericProperty {
    com.aspose.page.internal.collections.LinkedStack<Double> getValue();

    void setValue(com.aspose.page.internal.collections.LinkedStack<Double> value);
}
