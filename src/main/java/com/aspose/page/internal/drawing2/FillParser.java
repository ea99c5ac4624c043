/*
 * Turns a DrawingML fill element into the matching FillBase node. It dispatches on the element's
 * local name through the tags table, then walks the element's children with moveToNextChild and
 * skips any it does not use. readFill stores the TagReader in a field that every private helper
 * reads through, so helpers must run only inside a readFill call. Colours go to ColorParser and
 * blip effects go to EffectReader. Enumerated attributes become indexes into the small name
 * tables, clamped to 0 when indexOf gives a negative value.
 */
package com.aspose.page.internal.drawing2;

import com.aspose.page.internal.codec2.TagReader;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.effect.StretchMode;
import com.aspose.page.internal.effect.TileMode;
import com.aspose.page.internal.effect.NoFill;
import com.aspose.page.internal.effect.LinearShade;
import com.aspose.page.internal.effect.GradientFill;
import com.aspose.page.internal.effect.FillBase;
import com.aspose.page.internal.effect.GradientStop;
import com.aspose.page.internal.effect.RelativeRect;
import com.aspose.page.internal.effect.BlipFill;
import com.aspose.page.internal.effect.SolidFill;
import com.aspose.page.internal.effect.GroupFill;
import com.aspose.page.internal.effect.PatternFill;
import com.aspose.page.internal.effect.PathShade;
import com.aspose.page.internal.effect.Blip;
import com.aspose.page.internal.effects.EffectParam;
import com.aspose.page.internal.paint.Paint2;
import com.aspose.page.internal.util.Angle;
import com.aspose.page.internal.util.Length;
import com.aspose.page.internal.util.NameTable;

/**
 * Reads a DrawingML fill element (noFill, solidFill, gradFill, blipFill, pattFill, grpFill) into
 * the filter node that renders it; any other element gives null. The whole element is consumed.
 * Percentages and fractions are in thousandths of a percent and angles in 60000ths of a degree,
 * which Length and Angle take as they are.
 */
public class FillParser implements FillReader {
    /**
     * Case numbers follow this order: fill kinds 0-5, then the child elements.
     */
    private static final NameTable tags = new NameTable(
            "noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill",
            "gsLst", "gs", "lin", "path", "tileRect", "fillToRect", "blip", "srcRect", "stretch", "tile",
            "fillRect", "fgClr", "bgClr");

    /** The preset pattern names, in the order of their numbers. */
    private static final NameTable patterns = new NameTable(
            "pct5", "pct10", "pct20", "pct25", "pct30", "pct40", "pct50", "pct60", "pct70", "pct75", "pct80",
            "pct90", "horz", "vert", "ltHorz", "ltVert", "dkHorz", "dkVert", "narHorz", "narVert", "dashHorz",
            "dashVert", "cross", "dnDiag", "upDiag", "ltDnDiag", "ltUpDiag", "dkDnDiag", "dkUpDiag", "wdDnDiag",
            "wdUpDiag", "dashDnDiag", "dashUpDiag", "diagCross", "smCheck", "lgCheck", "smGrid", "lgGrid",
            "dotGrid", "smConfetti", "lgConfetti", "horzBrick", "diagBrick", "solidDmnd", "openDmnd", "dotDmnd",
            "plaid", "sphere", "weave", "divot", "shingle", "wave", "trellis", "zigZag");

    /** Flip names in FlipMode order. */
    private static final NameTable flips = new NameTable("none", "x", "y", "xy");

    /** Tile alignment names in Alignment order. */
    private static final NameTable alignments = new NameTable("tl", "t", "tr", "l", "ctr", "r", "bl", "b", "br");

    /** Path gradient shapes in ShapeType order. */
    private static final NameTable pathShapes = new NameTable("shape", "circle", "rect");

    /**
     * Reads the colour choices for solidFill, each gs stop, fgClr and bgClr.
     */
    private final ColorParser colors = new ColorParser();
    private final EffectReader effects = new EffectReader();
    /**
     * Replaced on every readFill call; no helper takes the reader as a parameter.
     */
    private TagReader reader;

    @Override
    public FillBase readFill(TagReader xmlReader) {
        // Must be set before any helper runs, because they all read this field.
        this.reader = xmlReader;
        String name = reader.getLocalName();
        // Names outside the six fill kinds fall to default and give null, including the child
        // names at indexes 6 and up.
        switch (tags.indexOf(name)) {
            case 0:
                skipElement(name);
                return new NoFill();
            case 1:
                return new SolidFill(colors.readColorChoice(reader));
            case 2:
                return readGradient();
            case 3:
                return readBlip();
            case 4:
                return readPattern();
            case 5:
                skipElement(name);
                return new GroupFill();
            default:
                return null;
        }
    }

    /**
     * Skips each child in turn until moveToNextChild reports no more children of the element
     * called name. Callers read the element's attributes before calling this, while the reader is
     * still on that element.
     */
    private void skipElement(String name) {
        while (reader.moveToNextChild(name)) {
            reader.skip();
        }
    }

    /** A rectangle inset given by the l, t, r and b attributes, in RelativeRect's parameter order. */
    private RelativeRect readInset() {
        // Missing attributes default to 0, and the arguments go in the order l, b, r, t. For
        // example l="25000" t="50000" gives Length(25000), Length(0), Length(0), Length(50000).
        return new RelativeRect(new Length(reader.getAttribute("l", 0.0)), new Length(reader.getAttribute("b", 0.0)),
                new Length(reader.getAttribute("r", 0.0)), new Length(reader.getAttribute("t", 0.0)));
    }

    private FillBase readGradient() {
        GradientFill chain = new GradientFill();
        // An unrecognised flip name clamps to 0, the index of "none".
        chain.setMode(Math.max(0, flips.indexOf(reader.getAttribute("flip", "none"))));
        chain.setReversed(reader.getBooleanAttribute("rotWithShape", false));
        // Stops are kept in document order, and a second gsLst appends to the same list.
        ObjectList<GradientStop> stages = new ObjectList<GradientStop>();
        while (reader.moveToNextChild("gradFill")) {
            switch (tags.indexOf(reader.getLocalName())) {
                case 6: // gsLst
                    while (reader.moveToNextChild("gsLst")) {
                        // Only gs children (index 7) make stops; anything else in the list is
                        // skipped.
                        if (tags.indexOf(reader.getLocalName()) == 7) {
                            GradientStop stage = new GradientStop();
                            // pos is passed through unscaled, so pos="50000" stays 50000 in the
                            // Length.
                            stage.setAmount(new Length(reader.getAttribute("pos", 0.0)));
                            Paint2 paint = colors.readColorChoice(reader);
                            // A null colour leaves the stop's source unset, so
                            // GradientStop.getSource later supplies a HexPaint.
                            if (paint != null) {
                                stage.setSource(paint);
                            }
                            stages.add(stage);
                        } else {
                            reader.skip();
                        }
                    }
                    break;
                case 8: { // lin
                    LinearShade linear = new LinearShade();
                    linear.setStyle(new Angle(reader.getAttribute("ang", 0.0)));
                    linear.setReversed(reader.getBooleanAttribute("scaled", false));
                    // A later lin or path element replaces this transform, so only the last one is
                    // kept.
                    chain.setTransform(linear);
                    // The ang and scaled attributes are read first; this call then consumes lin's
                    // children.
                    skipElement("lin");
                    break;
                }
                case 9: { // path
                    PathShade radial = new PathShade();
                    // The path attribute is read before the children are walked. An unknown shape
                    // name clamps to 0, the first name, "shape".
                    radial.setShape(Math.max(0, pathShapes.indexOf(reader.getAttribute("path", "shape"))));
                    while (reader.moveToNextChild("path")) {
                        // Only fillToRect (index 11) sets the inset, and its attributes are read
                        // before the skip below. With several, the last wins; with none, PathShade
                        // creates an empty RelativeRect on first read.
                        if (tags.indexOf(reader.getLocalName()) == 11) {
                            radial.setTransform(readInset());
                        }
                        reader.skip();
                    }
                    chain.setTransform(radial);
                    break;
                }
                case 10: // tileRect
                    // tileRect sets the padding from its insets, and then its children are
                    // consumed.
                    chain.setPadding(readInset());
                    skipElement("tileRect");
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
        // Set even when empty, so a gradFill without gsLst yields a GradientFill with zero stops.
        chain.setStages(stages);
        return chain;
    }

    private FillBase readPattern() {
        PatternFill pattern = new PatternFill();
        // A missing prst defaults to pct5, and an unknown name clamps to 0, which is also pct5.
        pattern.setPreset(Math.max(0, patterns.indexOf(reader.getAttribute("prst", "pct5"))));
        while (reader.moveToNextChild("pattFill")) {
            switch (tags.indexOf(reader.getLocalName())) {
                case 17: // fgClr
                    // A repeated fgClr or bgClr replaces the earlier paint.
                    pattern.setFirstPaint(colors.readColorChoice(reader));
                    break;
                case 18: // bgClr
                    pattern.setSecondPaint(colors.readColorChoice(reader));
                    break;
                default:
                    reader.skip();
                    break;
            }
        }
        return pattern;
    }

    private FillBase readBlip() {
        BlipFill picture = new BlipFill();
        // Defaults to 0, and BlipFill keeps the image's own size information when dpi is zero.
        picture.setDpi(reader.readIntAttribute("dpi", 0));
        // rotWithShape drives setClipped here, which makes BlipFill add the frame rotation in
        // layout.
        picture.setClipped(reader.getBooleanAttribute("rotWithShape", false));
        while (reader.moveToNextChild("blipFill")) {
            switch (tags.indexOf(reader.getLocalName())) {
                case 12: // blip
                    // A repeated blip replaces the earlier reference.
                    picture.setBlip(readBlipReference());
                    break;
                case 13: // srcRect
                    picture.setSourceRect(readInset());
                    skipElement("srcRect");
                    break;
                case 14: { // stretch
                    StretchMode stretch = new StretchMode();
                    while (reader.moveToNextChild("stretch")) {
                        // Only fillRect (index 16) sets the stretch inset; every child is then
                        // skipped.
                        if (tags.indexOf(reader.getLocalName()) == 16) {
                            stretch.setTransform(readInset());
                        }
                        reader.skip();
                    }
                    // stretch and tile both set the fill mode, so whichever comes later wins. With
                    // neither, BlipFill falls back to StretchMode.
                    picture.setFillMode(stretch);
                    break;
                }
                case 15: { // tile
                    TileMode tile = new TileMode();
                    // tx and ty are stored as raw numbers, not wrapped in Length.
                    tile.setOffsetX(reader.getAttribute("tx", 0.0));
                    tile.setOffsetY(reader.getAttribute("ty", 0.0));
                    // The default 100000 is 100% in thousandths of a percent, so an absent sx or
                    // sy gives 100%.
                    tile.setScaleX(new Length(reader.getAttribute("sx", 100000.0)));
                    tile.setScaleY(new Length(reader.getAttribute("sy", 100000.0)));
                    // Unknown flip or algn names clamp to 0, which is "none" and "tl".
                    tile.setMode(Math.max(0, flips.indexOf(reader.getAttribute("flip", "none"))));
                    tile.setDirection(Math.max(0, alignments.indexOf(reader.getAttribute("algn", "tl"))));
                    picture.setFillMode(tile);
                    skipElement("tile");
                    break;
                }
                default:
                    reader.skip();
                    break;
            }
        }
        return picture;
    }

    /** The blip's embedded (name) or linked (label) image and its effects. */
    private Blip readBlipReference() {
        Blip loader = new Blip();
        // Both attributes default to empty. Blip.toBytes loads by name first and uses label only
        // when the name is empty.
        loader.setName(reader.getAttribute("embed", ""));
        loader.setLabel(reader.getAttribute("link", ""));
        while (reader.moveToNextChild("blip")) {
            // The effect reader skips the elements it does not convert.
            EffectParam effect = effects.resolveEffect(reader);
            // A null result adds nothing, so only converted effects reach the list, in document
            // order.
            if (effect != null) {
                loader.getEffects().add(effect);
            }
        }
        return loader;
    }
}
