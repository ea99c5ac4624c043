/*
 * Resolves a colour by name through Color2.NamedColors.byName and never uses the resolver. A null
 * name reads as empty.
 */
package com.aspose.page.internal.paint;

import com.aspose.page.internal.colors.ColorResolver;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.units.Color2;

public class NamedPaint extends AbstractPaint {
    private String name;

    public NamedPaint() {
    }

    public NamedPaint(String value) {
        // The field is set directly, but a null argument is still read back as empty through
        // getName.
        this.name = value;
    }

    @Override
    protected Color2 resolveColor(ColorResolver resolver) {
        // The lookup gets the name from getName, so a null name reaches byName as the empty
        // string.
        return Color2.NamedColors.byName(getName());
    }

    @Override
    public Paint2 copy() {
        NamedPaint paint = new NamedPaint();
        paint.setName(getName());
        copyInto(paint);

        return paint;
    }

    public String getName() {
        if (name == null) {
            name = StringFormatter.EMPTY;
        }
        return name;
    }

    public void setName(String value) {
        name = value;
    }
}
