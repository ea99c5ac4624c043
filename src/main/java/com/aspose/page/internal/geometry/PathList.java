package com.aspose.page.internal.geometry;

/**
 * The markup of the preset shape geometries, by preset name.
 */
public interface PathList {
    /** The preset's element markup, or null when there is no such preset. */
    String getPresetBody(String name);
}
