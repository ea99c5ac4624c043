package com.aspose.page.internal.drawing;

import com.aspose.page.internal.geometry2.Size;

/**
 * A page size in whole units; Size holds the behaviour.
 */
public class PageSize extends Size {
    public PageSize(int width, int height) {
        super(width, height);
    }
}
