package com.aspose.page.internal.render3;

/**
 * The font options of the rendered package.
 */
public class FontSettings {
}
