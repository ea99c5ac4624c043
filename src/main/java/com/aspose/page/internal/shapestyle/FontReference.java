package com.aspose.page.internal.shapestyle;

/**
 * A style reference to a font (0 major, 1 minor, 2 none).
 */
public class FontReference extends StyleReference {
}
