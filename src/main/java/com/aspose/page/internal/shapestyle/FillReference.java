package com.aspose.page.internal.shapestyle;

/**
 * A style reference to a fill style.
 */
public class FillReference extends StyleReference {
}
