package com.aspose.page.internal.entry;

/**
 * An entry kept with an image file directory beside its directory entries. Callers only hold and pass it on.
 */
public class ExtraEntry {
}
