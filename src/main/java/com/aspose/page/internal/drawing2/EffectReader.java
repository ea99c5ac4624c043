/*
 * Maps an effect element to an EffectParam by its local name. biLevel, clrChange, grayscl and lum
 * produce objects built from their attributes, and every other tag is skipped and yields null. The
 * color children of clrChange are passed to a ColorReader, which is created on first use unless
 * one was set, so color parsing can be replaced.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.effects.EffectParam;
import com.aspose.page.internal.effects.ColorChange;
import com.aspose.page.internal.effects.Grayscale;
import com.aspose.page.internal.effects.Luminance;
import com.aspose.page.internal.effects.BiLevel;
import com.aspose.page.internal.util.Length;
import com.aspose.page.internal.util.NameTable;

public class EffectReader implements EffectResolver {

    private ColorReader colorReader;
    /**
     * Set by resolveEffect; the private readers take their attributes from it.
     */
    private TagReader reader;

    /**
     * Returns null for the listed alpha, blur, duotone and other tags as well as for unknown
     * names, after skipping the element so the caller's loop moves on.
     */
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

    /**
     * thresh defaults to 0.0 and is kept as a raw Length with no scaling.
     */
    private BiLevel readBiLevel() {
        BiLevel biLevel = new BiLevel();
        biLevel.setThreshold(new Length(reader.getAttribute("thresh", 0.0)));
        return biLevel;
    }

    /**
     * useA defaults to true when the attribute is missing. clrFrom and clrTo are each read as a
     * container of color choices. If either tag repeats, the later one replaces the earlier, and a
     * missing tag means that setter is never called.
     */
    private ColorChange readColorChange() {
        ColorChange colorChange = new ColorChange();
        colorChange.setUseAlpha(reader.getBooleanAttribute("useA", true));
        String name = reader.getLocalName();
        while (reader.moveToNextChild(name)) {
            switch (effectTags.indexOf(reader.getLocalName())) {
                case 17: // clrFrom
                    colorChange.setFromPaint(getColorReader().readColorChoice(reader));
                    break;
                case 18: // clrTo
                    colorChange.setToPaint(getColorReader().readColorChoice(reader));
                    break;
                default:
                    reader.skip();
                    break;
            }
        }

        return colorChange;
    }

    /**
     * Takes no attributes, so it needs no reader state and can be static.
     */
    private static Grayscale readGrayscale() {
        return new Grayscale();
    }

    /**
     * bright and contrast each default to 0.0 when absent.
     */
    private Luminance readBrightnessContrast() {
        Luminance luminance = new Luminance();
        luminance.setBrightness(new Length(reader.getAttribute("bright", 0.0)));
        luminance.setContrast(new Length(reader.getAttribute("contrast", 0.0)));
        return luminance;
    }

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
