package com.aspose.page.internal.shapestyle;

/**
 * A style reference to a line style.
 */
public class LineReference extends StyleReference {
}
