/*
 * Implements glyphshow in two calls. The registry instance, which has neither a font name nor a
 * glyph code, takes a glyph name or integer code from the operand stack. It checks for a current
 * point and a usable font, saves the graphics state, and concatenates the font matrix moved to the
 * current point. It then replaces the top execution entry with a new instance holding the name or
 * code, shows the glyph and copies the glyph record over. On its next call, that instance advances
 * the current point, restores the graphics state and moves the path.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

class GlyphshowOperator extends PsGlyph implements Serializable {
    /**
     * Set when the glyph is given by name; null together with a glyphCode of -1 marks the registry
     * instance.
     */
    PsName font;
    /**
     * A value of -1 means no code was given; only the constructor that takes a code sets it.
     */
    int glyphCode = -1;

    public GlyphshowOperator() {

    }

    public GlyphshowOperator(PsName font, int symbolicFlags, float scaleX, float scaleY) {
        super(null, scaleX, scaleY, symbolicFlags, null);
        this.font = font;
    }

    public GlyphshowOperator(int glyphCode, int symbolicFlags, float scaleX, float scaleY) {
        super(null, scaleX, scaleY, symbolicFlags, null);
        this.glyphCode = glyphCode;
    }


    @Override
    public boolean execute(ExecutionContext context) {
        GraphicsState2 state = context.getGraphicsState();
        float scaleX = 1;
        float scaleY = 1;

        //first time called. we should subst glyph and recall with decoded glyph
        if (font == null && glyphCode == -1) {
            // Only a name or an integer on top is accepted; anything else is a type check error.
            if (context.matchesTop(PsName.class)
                    || context.matchesTop(PsInteger.class)) {
                Point2D point = state.getCurrentPoint();
                // Without a current point there is no origin for the glyph, so execution stops
                // before the operand is popped.
                if (point == null) {
                    handleStopped(context, new NoCurrentPointOperator());
                    return true;
                }
                float originX = (float) point.getX();
                float originY = (float) point.getY();
                // A font type of 0 is treated as having no usable font.
                int fontFlag = state.getFontDictionary().getFontType();
                if (fontFlag == 0) {
                    handleStopped(context, new InvalidFontError());
                    return true;
                }
                // For type 42 fonts, the flag gates a one-time preparation; clearing it afterwards
                // stops later glyphs from repeating it.
                if (fontFlag == 42 && ((Type42FontDictionary) state.getFontDictionary()).isFlag()) {
                    prepareType42Font((Type42FontDictionary) state.getFontDictionary(), context, getGlyphData(context));
                    ((Type42FontDictionary) state.getFontDictionary()).setFlag(false);
                }
                // The font matrix keeps its linear part, but its translation is replaced by the
                // current point; for example, [0.001 0 0 0.001 0 0] at (100, 200) gives a scale of
                // 0.001 and an origin of (100, 200).
                double charMatrix[] = state.getFontDictionary().getArray("FontMatrix").
                        toDoubleArray();
                AffineTransform transform = new AffineTransform(charMatrix[0], charMatrix[1], charMatrix[2], charMatrix[3], originX, originY);
                scaleX = (float) transform.getScaleX();
                scaleY = (float) transform.getScaleY();
                // Saving before concatenating lets the restore in the second call drop the glyph
                // transform.
                context.save();
                state.concatenate(transform);
                // Pops the top execution entry before the instance for this particular glyph is
                // pushed.
                context.getExecutionStack().pop();
                if (context.matchesTop(PsName.class)) {
                    PsName fontName = context.popName();
                    GlyphshowOperator gsop = new GlyphshowOperator(fontName, fontFlag, scaleX, scaleY);
                    context.getExecutionStack().push(gsop);
                    showNamedGlyph(context, 0, fontName);
                    // The glyph found while showing is copied to the new instance, which reads it
                    // on its next call.
                    gsop.currentGlyph = currentGlyph;
                } else {
                    PsInteger symbolCodePs = context.popInt();
                    GlyphshowOperator gsop = new GlyphshowOperator(symbolCodePs.getValue(), fontFlag, scaleX, scaleY);
                    context.getExecutionStack().push(gsop);
                    showGlyphCode(context, symbolCodePs.getValue());
                    gsop.currentGlyph = currentGlyph;
                }
                // Returning false leaves the new instance on the execution stack to perform the
                // finishing step.
                return false;
            } else {
                handleStopped(context, new PsTypeCheckError());
            }
        } else {
            // The point advances only for a glyph that has a code or name and a positive advance,
            // or for any CID glyph.
            if (currentGlyph != null && (currentGlyph.getCharCode() != 0 || currentGlyph.charName != null) && (currentGlyph.advanceWidth > 0 || currentGlyph.advanceHeight > 0 || currentGlyph instanceof PsCidGlyph)) {
                float multiplierX = (float) (1d / scaleX);
                if (currentGlyph instanceof PsCidGlyph) {
                    float multiplierY = 1;
                }
                state.advancePoint(currentGlyph.advanceWidth, currentGlyph.advanceHeight);
            }
            // The point is read from the state used for the glyph before restore, and read again
            // from the restored state afterwards.
            Point2D point = state.getCurrentPoint();
            context.restore();
            Point2D newPoint = context.getGraphicsState().getCurrentPoint();
            // The path moves to the restored point, offset by the point that was read before the
            // restore.
            context.getGraphicsState().getPath().moveTo((float) (newPoint.getX() - point.getX() * scaleX), (float) (newPoint.getY() - point.getY() * scaleY));


        }
        return true;
    }

    @Override
    public String getName() {
        return "glyphshow";
    }


}
