package com.aspose.page.internal.resources;

/**
 * The resources a loaded font shares with the fonts loaded together with it.
 */
public class FontResources {
}
