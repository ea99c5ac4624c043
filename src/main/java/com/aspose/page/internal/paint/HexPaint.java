/*
 * Gives a colour from a hex string. An empty or null string gives Color2.EMPTY; anything else goes
 * through parseColor. SystemPaint also uses parseColor for its own hex value.
 */
package com.aspose.page.internal.paint;

import com.aspose.page.internal.colors.ColorResolver;
import com.aspose.page.internal.font3.NumberFormatter;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.units.Color2;

public class HexPaint extends AbstractPaint {
    private String hex;

    public HexPaint() {
    }

    public HexPaint(String value) {
        setHex(value);
    }

    @Override
    protected Color2 resolveColor(ColorResolver resolver) {
        // A null hex reads as empty through getHex, so it also yields the empty colour.
        if (getHex().length() == 0) {
            return Color2.EMPTY;
        }
        return parseColor(getHex());
    }

    @Override
    public Paint2 copy() {
        HexPaint paint = new HexPaint();
        paint.setHex(getHex());

        copyInto(paint);

        return paint;
    }

    // parses the hex text and forces full opacity
    public static Color2 parseColor(String text) {
        int value = NumberFormatter.parseHex(text);
        // The top byte is always set, so any alpha in the text is overridden; a parsed 0x00336699
        // becomes 0xFF336699.
        value |= 0xFF000000;
        return new Color2(value);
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
