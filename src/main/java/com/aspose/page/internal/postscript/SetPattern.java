package com.aspose.page.internal.postscript;

import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.Serializable;

/**
 * Implements setpattern: pops a pattern dictionary and installs a paint in the graphics state
 * according to its PatternType. Type 1 reuses the texture paint held under Implementation. Type 2
 * builds or reuses a shading, stores it back under Implementation, and writes an image paint with
 * the shading attached as its component. Other PatternType values raise rangecheck, and every path
 * returns true.
 */
class SetPattern extends PsOperatorGroup implements Serializable {

    SetPattern() {
        operandTypes = new Class[]{PsDictionary.class};
    }

    @Override
    public boolean execute(ExecutionContext config) {
        PsDictionary dict = config.popDict();
        switch (dict.getInt("PatternType")) {
            case 1: {
                // Implementation must hold a PatternObject whose paint is a TexturePaint;
                // otherwise the casts here and on the next line throw ClassCastException.
                Paint texture = ((PatternObject) (dict.get("Implementation"))).getPaint();
                ((TexturePaint) texture).getImage();
                // PaintType 1 writes the texture alone; PaintType 2 adds the components below the
                // pattern; any other value raises rangecheck.
                switch (dict.getInt("PaintType")) {
                    case 1: {
                        config.getGraphicsState().writePaint(texture);
                        return true;
                    }
                    case 2: {
                        config.getGraphicsState().writePaint(texture, config.getGraphicsState().popPatternComponents(config));
                        return true;
                    }
                    default: {
                        handleStopped(config, new RangeCheckError());
                        return true;
                    }
                }
            }
            case 2: {
                com.aspose.page.internal.graphics2.ImagePaint imagePaint = null;
                PsObject shadingObject = dict.get("Implementation");
                com.aspose.page.internal.shading.Shading shading;
                // A shading already wrapped under Implementation is reused. Otherwise one is built
                // from the Shading subdictionary and stored back, so a later setpattern with the
                // same dictionary skips creation.
                if (null != shadingObject && shadingObject instanceof WrapperObject) {
                    shading = (com.aspose.page.internal.shading.Shading) ((WrapperObject) shadingObject).getValue();
                } else {
                    shading = com.aspose.page.internal.shading.ShadingFactory.create(dict.getDict("Shading"));
                    dict.put("Implementation", new WrapperObject(shading));
                }
                // The image paint wraps a 1x1 BGR image over the unit rectangle; the shading
                // itself reaches the graphics state as the component passed to writePaint below.
                imagePaint = new com.aspose.page.internal.graphics2.ImagePaint(new BufferedImage(1, 1, BufferedImage.TYPE_INT_BGR), new Rectangle2D.Float(0, 0, 1, 1), 0);

                PsArray matrixArray = dict.getArray("Matrix");
                if (matrixArray != null) {


                    // Matrix needs at least six elements, read in AffineTransform order a b c d tx
                    // ty; for example, [2 0 0 2 10 20] scales by 2 and shifts by (10,20). Without
                    // Matrix, the paint keeps its default transform.
                    float[] matrixElements = matrixArray.toFloatArray();
                    AffineTransform tr = new AffineTransform(matrixElements[0], matrixElements[1], matrixElements[2],
                            matrixElements[3], matrixElements[4], matrixElements[5]);
                    imagePaint.setTransform(tr);
                }
                config.getGraphicsState().writePaint(imagePaint, new PsObject[]{new WrapperObject(shading)});
                break;
            }
            default: {
                handleStopped(config, new RangeCheckError());
                return true;

            }
        }
        return true;
    }

    @Override
    public String getName() {
        return "setpattern";
    }
}
