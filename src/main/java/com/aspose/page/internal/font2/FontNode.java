package com.aspose.page.internal.font2;

/**
 * A node of a font element tree.
 */
interface FontNode {
}
