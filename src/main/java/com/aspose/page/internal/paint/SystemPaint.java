/*
 * Holds a label and a hex value, but only the hex decides the colour. An empty hex gives
 * Color2.EMPTY; anything else goes through HexPaint.parseColor, which forces full opacity. The
 * label is copied along but plays no part in resolving.
 */
package com.aspose.page.internal.paint;

import com.aspose.page.internal.colors.ColorResolver;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.units.Color2;

public class SystemPaint extends AbstractPaint {
    private String label;

    private String hex;

    @Override
    protected Color2 resolveColor(ColorResolver resolver) {
        // A null hex reads as empty through getHex, so it also yields the empty colour.
        if (getHex().length() == 0) {
            return Color2.EMPTY;
        }
        return HexPaint.parseColor(getHex());
    }

    @Override
    public Paint2 copy() {
        SystemPaint reference = new SystemPaint();
        reference.setLabel(getLabel());
        reference.setHex(getHex());
        copyInto(reference);

        return reference;
    }

    public String getLabel() {
        if (label == null) {
            label = StringFormatter.EMPTY;
        }
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    public String getHex() {
        if (hex == null) {
            hex = StringFormatter.EMPTY;
        }
        return hex;
    }

    public void setHex(String value) {
        hex = value;
    }
}
