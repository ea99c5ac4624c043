package com.aspose.page.internal.font2;

import java.util.ArrayList;
import java.util.List;

/**
 * A font processor holding a list of font names.
 */
abstract class FontNameList extends AbstractFontProcessor {
    protected List<String> names = new ArrayList<String>();

    public List<String> getNames() {
        return names;
    }

    public boolean contains(String name) {
        return names.contains(name);
    }
}
