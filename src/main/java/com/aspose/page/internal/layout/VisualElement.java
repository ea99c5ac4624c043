package com.aspose.page.internal.layout;

/**
 * An element that takes part in layout and can be measured; every page element is one.
 */
public interface VisualElement {
}
