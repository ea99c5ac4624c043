/*
 * Declares access to a name-keyed map of table data and to defaults.
 */
package com.aspose.page.internal.font2;

interface FontRegistry {
    com.aspose.page.internal.collections.Dictionary2<String, SfntWriter.TableData> getFontMap();

    FontOutputStream getDefaults();
}
