package com.aspose.page.internal.model;

import com.aspose.page.internal.blend.Element2;

/**
 * An element of the page model, as visitors and caches hold it: a page or one of the groups,
 * paths, text fields and images it contains.
 */
public abstract class Element extends Element2 {

    protected Element() {
    }
}
