/*
 * An ObjectList of strings whose addItem simply forwards to add.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;

class NameList extends ObjectList<String> {

    public void addItem(String item) {
        super.add(item);
    }
}
