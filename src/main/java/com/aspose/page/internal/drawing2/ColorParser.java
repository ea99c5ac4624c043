/*
 * Turns a color element read through a TagReader into a Paint2. readColor picks one of six base
 * color kinds by tag name and builds the matching paint from its attributes. readModifiers then
 * walks that element's children and stores the collected ColorFilter list, in document order, as
 * the paint's effects. readColorChoice wraps this for a container element: it scans the
 * container's children and keeps the last base color found. Every method works through the single
 * reader field, which each public entry point overwrites, so calls interleaved on one instance
 * read from whichever reader was set last.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.filter2.AlphaAddFilter;
import com.aspose.page.internal.filter2.AlphaFromAmountFilter;
import com.aspose.page.internal.filter2.AlphaScaleFilter;
import com.aspose.page.internal.filter2.AlphaSetFilter;
import com.aspose.page.internal.filter2.AmountFilter;
import com.aspose.page.internal.filter2.BlueScaleFilter;
import com.aspose.page.internal.filter2.BlueSetFilter;
import com.aspose.page.internal.filter2.GrayscaleFilter;
import com.aspose.page.internal.filter2.GreenAddFilter;
import com.aspose.page.internal.filter2.GreenScaleFilter;
import com.aspose.page.internal.filter2.GreenSetFilter;
import com.aspose.page.internal.filter2.HueHalfTurnFilter;
import com.aspose.page.internal.filter2.HueRotateFilter;
import com.aspose.page.internal.filter2.HueScaleFilter;
import com.aspose.page.internal.filter2.HueShiftFilter;
import com.aspose.page.internal.filter2.IdentityFilter;
import com.aspose.page.internal.filter2.InvertFilter;
import com.aspose.page.internal.filter2.NoOpFilter;
import com.aspose.page.internal.filter2.SaturationAddFilter;
import com.aspose.page.internal.filter2.SaturationScaleFilter;
import com.aspose.page.internal.filter2.SaturationSetFilter;
import com.aspose.page.internal.filter2.RedScaleFilter;
import com.aspose.page.internal.filter2.RedAddFilter;
import com.aspose.page.internal.filter2.RedSetFilter;
import com.aspose.page.internal.filter2.GammaFilter;
import com.aspose.page.internal.filter2.ContrastFilter;
import com.aspose.page.internal.filter2.LightnessSetFilter;
import com.aspose.page.internal.filter2.LightnessAddFilter;
import com.aspose.page.internal.filter2.LightnessScaleFilter;
import com.aspose.page.internal.filter2.ColorFilter;
import com.aspose.page.internal.paint.AbstractPaint;
import com.aspose.page.internal.paint.DelegatingPaint;
import com.aspose.page.internal.paint.HslPaint;
import com.aspose.page.internal.paint.HexPaint;
import com.aspose.page.internal.paint.IndexedPaint;
import com.aspose.page.internal.paint.NamedPaint;
import com.aspose.page.internal.paint.Paint2;
import com.aspose.page.internal.paint.SystemPaint;
import com.aspose.page.internal.paint.RgbPaint;
import com.aspose.page.internal.scheme.PresetNameMap;
import com.aspose.page.internal.util.Angle;
import com.aspose.page.internal.util.Length;
import com.aspose.page.internal.util.Percentage;
import com.aspose.page.internal.util.NameTable;

public class ColorParser implements ColorReader {

    /**
     * Set by readColorChoice and readColor before any private helper runs; the helpers read
     * attributes and children from this field rather than from a parameter.
     */
    private TagReader reader;

    /**
     * Reads the children of the current element, whose local name is captured first so
     * moveToNextChild stops at that element's end. A child with index 0 to 5 is parsed by
     * readColor, and a later base color replaces an earlier one: hslClr followed by srgbClr
     * returns the srgbClr paint. Any other child is skipped, modifier names included. Returns null
     * when no base color child appears.
     */
    @Override
    public Paint2 readColorChoice(TagReader reader) {
        this.reader = reader;
        String name = this.reader.getLocalName();
        Paint2 result = null;
        while (this.reader.moveToNextChild(name)) {
            switch (colorTags.indexOf(this.reader.getLocalName())) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    // readColor reassigns this.reader to the same reader, and its modifier loop
                    // reads this child's own children, so the outer loop resumes at the next
                    // sibling.
                    Paint2 resolved = readColor(this.reader);
                    if (resolved != null) {
                        result = resolved;
                    }
                    break;
                default:
                    this.reader.skip();
                    break;
            }
        }

        return result;
    }

    /**
     * Indexes 0-5 are base color tags handled by readColor. Indexes 6 and up are modifiers
     * matched by number in readModifiers. Inserting a name shifts every later case.
     */
    private static final NameTable colorTags = new NameTable(
            "hslClr", "prstClr", "schemeClr", "scrgbClr", "srgbClr", "sysClr",
            "alpha", "alphaMod", "alphaOff", "blue", "blueMod",
            "blueOff", "comp", "gamma", "gray", "green", "greenMod",
            "greenOff", "hue", "hueMod", "hueOff", "inv", "invGamma",
            "lum", "lumMod", "lumOff", "red", "redMod", "redOff",
            "sat", "satMod", "satOff", "shade", "tint");

    /**
     * Dispatches on the current element's local name, and only the six base tags produce a paint.
     * Any other name returns null without skipping the element, so advancing the reader is left to
     * the caller.
     */
    @Override
    public Paint2 readColor(TagReader reader) {
        this.reader = reader;

        switch (colorTags.indexOf(reader.getLocalName())) {
            case 0:
                return readHslColor();
            case 1:
                return readPresetColor();
            case 2:
                return readSchemeColor();
            case 3:
                return readScrgbColor();
            case 4:
                return readSrgbColor();
            case 5:
                return readSysColor();
            default:
                return null;
        }
    }

    /**
     * val and lastClr default to the empty string when absent; the label and hex are stored as raw
     * text, with no parsing here.
     */
    private AbstractPaint readSysColor() {
        SystemPaint sys = new SystemPaint();
        sys.setLabel(reader.getAttribute("val", StringFormatter.EMPTY));
        sys.setHex(reader.getAttribute("lastClr", StringFormatter.EMPTY));
        sys.setEffects(readModifiers());
        return sys;
    }

    /**
     * Adds one filter per recognised child of the current color element, in the order the children
     * appear, so two alphaMod children give two AlphaScaleFilter entries rather than one combined
     * value. Indexes 12, 13, 14, 21 and 22 add filters without an amount, 18 and 20 read an angle,
     * and the rest read a val amount. Unknown children are skipped, and an element without
     * children gives an empty list, not null.
     */
    private ObjectList<ColorFilter> readModifiers() {
        ObjectList filters = new ObjectList();

        String name = reader.getLocalName();
        while (reader.moveToNextChild(name)) {
            switch (colorTags.indexOf(reader.getLocalName())) {
                case 6:
                    filters.add(this.readValueTransform(new AlphaFromAmountFilter()));
                    break;
                case 7:
                    filters.add(this.readValueTransform(new AlphaScaleFilter()));
                    break;
                case 8:
                    filters.add(this.readValueTransform(new AlphaAddFilter()));
                    break;
                case 9:
                    filters.add(this.readValueTransform(new BlueSetFilter()));
                    break;
                case 10:
                    filters.add(this.readValueTransform(new BlueScaleFilter()));
                    break;
                case 11:
                    filters.add(this.readValueTransform(new AlphaSetFilter()));
                    break;
                case 12:
                    filters.add(new HueHalfTurnFilter());
                    break;
                case 13:
                    filters.add(new IdentityFilter());
                    break;
                case 14:
                    filters.add(new GrayscaleFilter());
                    break;
                case 15:
                    filters.add(this.readValueTransform(new GreenSetFilter()));
                    break;
                case 16:
                    filters.add(this.readValueTransform(new GreenScaleFilter()));
                    break;
                case 17:
                    filters.add(this.readValueTransform(new GreenAddFilter()));
                    break;
                case 18:
                    addHue(filters);
                    break;
                case 19:
                    filters.add(this.readValueTransform(new HueScaleFilter()));
                    break;
                case 20:
                    addHueOffset(filters);
                    break;
                case 21:
                    filters.add(new InvertFilter());
                    break;
                case 22:
                    filters.add(new NoOpFilter());
                    break;
                case 23:
                    filters.add(this.readValueTransform(new SaturationSetFilter()));
                    break;
                case 24:
                    filters.add(this.readValueTransform(new SaturationScaleFilter()));
                    break;
                case 25:
                    filters.add(this.readValueTransform(new SaturationAddFilter()));
                    break;
                case 26:
                    filters.add(this.readValueTransform(new RedSetFilter()));
                    break;
                case 27:
                    filters.add(this.readValueTransform(new RedScaleFilter()));
                    break;
                case 28:
                    filters.add(this.readValueTransform(new RedAddFilter()));
                    break;
                case 29:
                    filters.add(this.readValueTransform(new LightnessSetFilter()));
                    break;
                case 30:
                    filters.add(this.readValueTransform(new LightnessScaleFilter()));
                    break;
                case 31:
                    filters.add(this.readValueTransform(new LightnessAddFilter()));
                    break;
                case 32:
                    filters.add(this.readValueTransform(new GammaFilter()));
                    break;
                case 33:
                    filters.add(this.readValueTransform(new ContrastFilter()));
                    break;
                default:
                    reader.skip();
                    break;
            }
        }

        return filters;
    }

    /**
     * Reads val as a double, 0.0 when absent, and wraps it in a Length. It returns the same filter
     * so the call can sit inside filters.add. For val="50000" the amount holds 50000.0, because no
     * scaling happens here.
     */
    private AmountFilter readValueTransform(AmountFilter filter) {
        filter.setAmount(new Length(reader.getAttribute("val", 0.0)));
        return filter;
    }

    /**
     * Used for hueOff. The val attribute, 0.0 when absent, becomes the shift Angle of a
     * HueRotateFilter, with no unit conversion here.
     */
    private void addHueOffset(ObjectList<ColorFilter> filters) {
        HueRotateFilter filter = new HueRotateFilter();
        filter.setShift(new Angle(reader.getAttribute("val", 0.0)));
        filters.add(filter);
    }

    /**
     * Used for hue. It reads val the same way as addHueOffset but puts it into a HueShiftFilter,
     * so the two tags differ only in the filter class that receives the angle.
     */
    private void addHue(ObjectList<ColorFilter> filters) {
        HueShiftFilter filter = new HueShiftFilter();
        filter.setShift(new Angle(reader.getAttribute("val", 0.0)));
        filters.add(filter);
    }

    /**
     * The val text goes to the paint unparsed, and a missing val leaves an empty hex string.
     */
    private AbstractPaint readSrgbColor() {
        HexPaint hex = new HexPaint();
        hex.setHex(reader.getAttribute("val", StringFormatter.EMPTY));
        hex.setEffects(readModifiers());
        return hex;
    }

    /**
     * Each channel's text is handed to Percentage as read. An absent r, g or b gives an empty
     * string, and Percentage decides how that is handled.
     */
    private AbstractPaint readScrgbColor() {
        RgbPaint rgb = new RgbPaint();
        rgb.setRed(new Percentage(reader.getAttribute("r", StringFormatter.EMPTY)));
        rgb.setGreen(new Percentage(reader.getAttribute("g", StringFormatter.EMPTY)));
        rgb.setBlue(new Percentage(reader.getAttribute("b", StringFormatter.EMPTY)));
        rgb.setEffects(readModifiers());
        return rgb;
    }

    /**
     * phClr yields a DelegatingPaint that carries only the modifiers and no color of its own.
     * Every other val, an empty one included, is turned into an index through
     * PresetNameMap.lookup.
     */
    private Paint2 readSchemeColor() {
        String val = reader.getAttribute("val", StringFormatter.EMPTY);
        if ("phClr".equals(val)) {
            DelegatingPaint delegating = new DelegatingPaint();
            delegating.setEffects(readModifiers());
            return delegating;
        }

        IndexedPaint indexed = new IndexedPaint();
        indexed.setIndex(PresetNameMap.lookup(val));
        indexed.setEffects(readModifiers());
        return indexed;
    }

    /**
     * Stores the val name as text; no color lookup happens here.
     */
    private AbstractPaint readPresetColor() {
        NamedPaint named = new NamedPaint();
        named.setName(reader.getAttribute("val", StringFormatter.EMPTY));
        named.setEffects(readModifiers());
        return named;
    }

    /**
     * hue is read through the numeric overload with a default of 0, while lum and sat are read as
     * text for Percentage, with lum going to lightness.
     */
    private AbstractPaint readHslColor() {
        HslPaint hsl = new HslPaint();
        hsl.setHue(new Angle(reader.getAttribute("hue", 0)));
        hsl.setLightness(new Percentage(reader.getAttribute("lum", StringFormatter.EMPTY)));
        hsl.setSaturation(new Percentage(reader.getAttribute("sat", StringFormatter.EMPTY)));
        hsl.setEffects(readModifiers());
        return hsl;
    }
}
