package com.aspose.page.internal.geometry2;

/**
 * A one-colour fill given by its ARGB value; ColorBrush holds the behaviour.
 */
public class ColorData extends ColorBrush {
    public ColorData(int argb) {
        super(ArgbColor.fromArgb(argb));
    }
}
