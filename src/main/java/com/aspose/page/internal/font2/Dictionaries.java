package com.aspose.page.internal.font2;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * The dictionary stack of a font program; the last pushed dictionary is searched first.
 */
class Dictionaries extends ArrayDeque<HashMap<String, Object>> {
    Dictionaries() {
        push(new HashMap<String, Object>());
    }
}
