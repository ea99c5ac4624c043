/*
 * Builds a pattern instance from a pattern dictionary and a matrix on the operand stack, and
 * pushes a copy of the dictionary with an Implementation entry added. The pattern matrix is the
 * given matrix concatenated onto the current transform. Type 1 renders its PaintProc once into an
 * off-screen tile, through a canvas backed by a Graphics2D and inside a saved graphics state. Type
 * 2 records the matrix and wraps a shading built from the Shading dictionary. Any other type
 * raises rangecheck.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.PageCanvas;
import com.aspose.page.internal.graphics2.TexturePattern;
import com.aspose.page.internal.lineend.WrapMode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.Serializable;

/**
 * makepattern: copies the pattern dictionary and adds its Implementation, locked to the pattern
 * matrix (the matrix given times the CTM). A tiling pattern gets the tile its PaintProc paints, a
 * shading pattern the shading of its Shading entry, with Matrix the pattern matrix.
 */
class MakePattern extends PsOperatorGroup implements Serializable {

    MakePattern() {
        operandTypes = new Class[] { PsDictionary.class, PsArray.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        AffineTransform patternMatrix = context.getGraphicsState().getTransform();
        // concatenate applies the operand matrix first, so points pass through the given matrix
        // and then the CTM.
        patternMatrix.concatenate(new AffineTransform(context.popArray().toDoubleArray()));
        // The new entries go into this copy, so the operand dictionary gets neither Implementation
        // nor Matrix.
        PsDictionary pattern = (PsDictionary) context.popDict().copy();
        switch (pattern.getInt("PatternType")) {
            case 1:
                pattern.put("Implementation", new PatternObject(paintTile(context, pattern, patternMatrix)));
                break;
            case 2: {
                double[] m = new double[6];
                patternMatrix.getMatrix(m);
                pattern.put("Matrix", new PsArray(m, false));
                pattern.put("Implementation", new WrapperObject(
                        com.aspose.page.internal.shading.ShadingFactory.create(pattern.getDict("Shading"))));
                break;
            }
            default:
                // A PatternType other than 1 or 2; both operands are already popped and nothing is
                // pushed.
                handleStopped(context, new RangeCheckError());
                return true;
        }
        context.push(pattern);
        return true;
    }

    /**
     * Runs the PaintProc into an image of one cell (XStep by YStep from the BBox origin), some
     * four pixels a device unit, clipped to the BBox; the paint places it with the pattern matrix.
     */
    private static TexturePattern paintTile(ExecutionContext context, PsDictionary pattern, AffineTransform patternMatrix) {
        double[] bbox = pattern.getArray("BBox").toDoubleArray();
        double xStep = Math.abs(pattern.getDouble("XStep"));
        double yStep = Math.abs(pattern.getDouble("YStep"));
        // The square root of the determinant is the mean scale of the pattern matrix, so a
        // determinant of 1 gives 4 pixels per unit.
        double scale = 4 * Math.sqrt(Math.abs(patternMatrix.getDeterminant()));
        // Caps the tile near four million pixels: XStep 1000 and YStep 1000 cap the scale at 2,
        // which gives a 2000 by 2000 image.
        scale = Math.min(scale, Math.sqrt(4e6 / (xStep * yStep)));
        // At least one pixel each way, even for very small steps.
        final BufferedImage tile = new BufferedImage(Math.max(1, (int) Math.ceil(xStep * scale)),
                Math.max(1, (int) Math.ceil(yStep * scale)), BufferedImage.TYPE_INT_ARGB);
        final Graphics2D graphics = tile.createGraphics();
        // This canvas sends transform, clip and painting calls straight to the tile's Graphics2D.
        GraphicsState2 state = new GraphicsState2(new PageCanvas(new Dimension(tile.getWidth(), tile.getHeight())) {
            @Override
            public void setTransform(AffineTransform t) {
                graphics.setTransform(t);
            }

            @Override
            public AffineTransform getTransform() {
                return graphics.getTransform();
            }

            @Override
            public void initClip() {
                graphics.setClip(null);
            }

            @Override
            public void setClip(Shape clip) {
                graphics.setClip(clip);
            }

            @Override
            public void fill(Shape shape) {
                graphics.setPaint(getPaint());
                graphics.fill(shape);
            }

            @Override
            public void draw(Shape shape) {
                graphics.setPaint(getPaint());
                graphics.setStroke(getStroke());
                graphics.draw(shape);
            }

            @Override
            public void drawImage(BufferedImage image, AffineTransform transform, Color background) {
                graphics.drawImage(image, transform, null);
            }
        });
        // Maps one cell onto the whole image, with the BBox lower-left corner at the pixel origin.
        AffineTransform toTile = AffineTransform.getScaleInstance(tile.getWidth() / xStep, tile.getHeight() / yStep);
        toTile.translate(-bbox[0], -bbox[1]);
        state.setTransform(toTile);
        state.setFont(context.getGraphicsState().getFontDictionary());
        state.clip(new Rectangle2D.Double(bbox[0], bbox[1], bbox[2] - bbox[0], bbox[3] - bbox[1]));
        // Made executable on a clone, so the dictionary's own PaintProc entry is left as it was.
        PsArray procedure = (PsArray) pattern.get("PaintProc").clone();
        procedure.makeExecutable();
        context.save();
        context.setGraphicsState(state);
        // The PaintProc receives the pattern dictionary on the operand stack.
        context.push(pattern);
        context.executeArray(procedure);
        // Pairs with the save above and brings back the document's graphics state after the tile
        // is painted.
        context.restore();
        // Disposed only after restore, because the tile state draws through this Graphics2D.
        graphics.dispose();
        // The anchor is one cell at the BBox origin; the pattern transform then places the tiles
        // in user space.
        TexturePattern paint = new TexturePattern(tile, new Rectangle2D.Double(bbox[0], bbox[1], xStep, yStep), WrapMode.TILE);
        paint.setPatternTransform(patternMatrix);
        return paint;
    }

    @Override
    public String getName() {
        return "makepattern";
    }
}
