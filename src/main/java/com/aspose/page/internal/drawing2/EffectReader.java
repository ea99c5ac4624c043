package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.effects.EffectParam;
import com.aspose.page.internal.effects.Gradient;
import com.aspose.page.internal.effects.Marker;
import com.aspose.page.internal.effects.Scale;
import com.aspose.page.internal.effects.Tint;
import com.aspose.page.internal.util.Length;
import com.aspose.page.internal.util.NameTable;

/**
 * Maps a DrawingML blip-effect element to an EffectParam. The color reader used for clrChange can
 * be swapped.
 */
public class EffectReader implements EffectResolver {

    private ColorReader colorReader;
    private TagReader reader;

    @Override
    public EffectParam resolveEffect(TagReader reader) {
        this.reader = reader;
        switch (effectTags.indexOf(reader.getLocalName())) {
            case 0:
                return readBiLevel();
            case 1:
                return readColorChange();
            case 2:
                return readGrayscale();
            case 3:
                return readBrightnessContrast();
            // Tags 4-16 are recognized but not converted. They are skipped and null is returned,
            // so callers must accept a null effect.
            case 4: // alphaBiLevel
            case 5: // alphaCeiling
            case 6: // alphaFloor
            case 7: // alphaInv
            case 8: // alphaMod
            case 9: // alphaModFix
            case 10: // alphaRepl
            case 11: // blur
            case 12: // clrRepl
            case 13: // duotone
            case 14: // fillOverlay
            case 15: // hsl
            case 16: // tint
            default:
                this.reader.skip();
                return null;
        }
    }

    private Tint readBiLevel() {
        Tint tint = new Tint();
        tint.setColor(new Length(reader.getAttribute("thresh", 0.0)));
        return tint;
    }

    private Gradient readColorChange() {
        Gradient gradient = new Gradient();
        // useA defaults to true when absent.
        gradient.setReversed(reader.getBooleanAttribute("useA", true));
        String name = reader.getLocalName();
        // A repeated clrFrom or clrTo replaces the earlier paint. A missing one leaves that end
        // unset.
        while (reader.moveToNextChild(name)) {
            switch (effectTags.indexOf(reader.getLocalName())) {
                case 17: // clrFrom
                    gradient.setStartPaint(getColorReader().readColorChoice(reader));
                    break;
                case 18: // clrTo
                    gradient.setEndPaint(getColorReader().readColorChoice(reader));
                    break;
                default:
                    reader.skip();
                    break;
            }
        }

        return gradient;
    }

    private static Marker readGrayscale() {
        return new Marker();
    }

    private Scale readBrightnessContrast() {
        Scale scale = new Scale();
        scale.setX(new Length(reader.getAttribute("bright", 0.0)));
        scale.setY(new Length(reader.getAttribute("contrast", 0.0)));
        return scale;
    }

    /**
     * The case numbers in both switches follow this order, so reordering names breaks them.
     */
    private static final NameTable effectTags = new NameTable(
            "biLevel", "clrChange", "grayscl",
            "lum", "alphaBiLevel", "alphaCeiling",
            "alphaFloor", "alphaInv", "alphaMod",
            "alphaModFix", "alphaRepl", "blur",
            "clrRepl", "duotone", "fillOverlay",
            "hsl", "tint", "clrFrom", "clrTo");

    /**
     * Created lazily. Setting null restores a new ColorParser default on the next call.
     */
    public ColorReader getColorReader() {
        if (colorReader == null) {
            colorReader = new ColorParser();
        }
        return colorReader;
    }

    public void setColorReader(ColorReader colorReader) {
        this.colorReader = colorReader;
    }
}
