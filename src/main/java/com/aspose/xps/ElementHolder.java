package com.aspose.xps;

/**
 * Holds the rendered element whose bounds a gradient image is built for.
 */
class ElementHolder
{
    private final Object element;

    ElementHolder(Object element)
    {
        this.element = element;
    }

    Object getElement()
    {
        return this.element;
    }
}
