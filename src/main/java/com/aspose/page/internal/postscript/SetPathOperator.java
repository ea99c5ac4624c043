/*
 * Adds the outlines of a string's glyphs to the current path and leaves the current point after
 * the last one, as show would. It checks for a current point and a font dictionary before popping
 * any operand; each character is mapped to a glyph name, outlined through an AWT font and placed
 * at the running advance.
 */
package com.aspose.page.internal.postscript;

import java.awt.Font;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * charpath: string bool charpath appends the outlines of the glyphs the string would show to the
 * current path, and moves the current point past them as show does.
 */
class SetPathOperator extends PsOperator2 implements Serializable {

    SetPathOperator() {
        operandTypes = new Class[] { PsString.class, PsBoolean.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        GraphicsState2 state = context.getGraphicsState();
        Point2D point = state.getCurrentPoint();
        if (point == null) {
            handleStopped(context, new NoCurrentPointOperator());
            return true;
        }
        PsDictionary font = state.getFontDictionary();
        if (font == null) {
            handleStopped(context, new InvalidFontError());
            return true;
        }
        context.popBoolean();
        String text = context.popString().getText();
        double[] matrix = font.getArray("FontMatrix").toMatrix();
        // The FontMatrix's linear part maps glyph units into path space, and its translation is
        // replaced by the current point so the first glyph starts there.
        AffineTransform glyphSpace = new AffineTransform(matrix[0], matrix[1], matrix[2], matrix[3], point.getX(),
                point.getY());
        Font awtFont = PsGlyph.awtFont(font);
        double advance = 0;
        for (int i = 0; i < text.length(); i++) {
            char code = text.charAt(i);
            String name = PsGlyph.glyphName(font, code);
            GlyphVector vector = awtFont.createGlyphVector(PsGlyph.RENDER_CONTEXT,
                    new char[] { PsGlyph.character(name, code) });
            AffineTransform place = new AffineTransform(glyphSpace);
            place.translate(advance, 0);
            // AWT outlines grow downward in y, so each one is flipped to match PostScript's upward
            // y.
            place.scale(1, -1);
            state.getPath().append(place.createTransformedShape(vector.getOutline()), false);
            // The position after the single glyph is its advance width, so the next glyph starts
            // there.
            advance += vector.getGlyphPosition(1).getX();
        }
        Point2D end = glyphSpace.transform(new Point2D.Double(advance, 0), null);
        state.getPath().moveTo((float) end.getX(), (float) end.getY());
        return true;
    }

    @Override
    public String getName() {
        return "charpath";
    }
}
