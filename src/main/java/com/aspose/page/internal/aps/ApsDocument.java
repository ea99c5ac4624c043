package com.aspose.page.internal.aps;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.Group;

/**
 * An APS document: a group whose children are its pages, in order.
 */
public class ApsDocument extends Group {

    public ApsDocument(ApsElement[] pages) {
        for (ApsElement page : pages) {
            addChild((Element2) page);
        }
    }

    /**
     * The number of pages.
     */
    public int getSize() {
        return getChildCount();
    }
}
