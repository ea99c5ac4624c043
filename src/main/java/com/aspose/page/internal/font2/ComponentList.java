package com.aspose.page.internal.font2;

import java.util.ArrayList;

/**
 * Represents a list of components.
 */
public class ComponentList extends ArrayList<GlyphComponent> {

    /**
     * Initializes a new instance of the {@link ComponentList} class.
     */
    ComponentList() {
    }
}
