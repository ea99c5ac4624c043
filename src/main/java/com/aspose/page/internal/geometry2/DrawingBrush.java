package com.aspose.page.internal.geometry2;

/**
 * The brush type of the XPS drawing code; Brush holds the behaviour.
 */
public abstract class DrawingBrush extends Brush {
}
