/*
 * Colour space for a named colorant that keeps the colorant name with an AWT Color. The colour is
 * looked up once, from the name, through Color8s. Cloning reuses the stored colour instead of
 * looking the name up again.
 */
package com.aspose.page.internal.postscript;

import java.awt.Color;

import com.aspose.page.internal.drawing.Color8s;

class NamedColorantColorSpace extends ColorSpace3
{
    private String name;
    private Color color;

    public NamedColorantColorSpace(ColorSpace2 type, String name, PsArray args, int hival)
    {
        super(type, args, hival);
        this.name = name;
        // With a null name the colour stays null.
        if (name != null)
        {
            Color8s color = Color8s.fromName(name);
            // Masking with 0xff keeps each channel in 0..255, so a channel returned as -1 becomes
            // 255.
            this.color = new Color(color.getR() & 0xff, color.getG() & 0xff, color.getB() & 0xff);
        }
    }

    private NamedColorantColorSpace(ColorSpace2 type, String name, Color color, PsArray args, int hival)
    {
        super(type, args, hival);
        this.name = name;
        this.color = color;
    }

    @Override
    public Object clone()
    {
        // Passes the current lookup and colour through the private constructor, so
        // Color8s.fromName is not called again.
        return new NamedColorantColorSpace(this.type, this.name, this.color, this.lookup, this.hival);
    }

}
