/*
 * Converts a three-component CIE-based ABC color into device components and a java.awt.Color.
 * toComponents first checks a ColorMapper, which it creates on first use, for a ready result. On a
 * miss it sends the components through range decoding, the optional per-component decode
 * procedures, the ABC matrix, the LMN range and decode stage, and the LMN matrix, then hands the
 * XYZ triple to the supplied ColorTransform. The Range, DecodeABC and MatrixABC arrays live here;
 * the LMN arrays and the white and black points come from CieColorSpace3. clone gives the copy its
 * own clone of each array that is set.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.graphics.ColorMapper;
import com.aspose.page.internal.graphics.ColorUtil;
import com.aspose.page.internal.icc.ColorTransform;

import java.awt.Color;

class CieBasedAbcColorSpace extends CieColorSpace3 {

    /**
     * Default Range is [0 1 0 1 0 1], one min/max pair per component, read at indices 0-1, 2-3 and
     * 4-5.
     */
    private PsArray range = new PsArray(new double[]{0, 1, 0, 1, 0, 1}, false);
    /**
     * Null by default, and then the per-component decode step is skipped; the procedures are used
     * only when exactly three are present.
     */
    private PsArray decodeProcs;
    /**
     * Default is the 3x3 identity, stored column by column: indices 3j, 3j+1 and 3j+2 hold the
     * weights of input d_j for outputs 0, 1 and 2.
     */
    private PsArray matrix = new PsArray(new double[]{ 1, 0, 0, 0, 1, 0, 0, 0, 1 }, false);

    public CieBasedAbcColorSpace() {}

    public CieBasedAbcColorSpace(ColorSpace2 colorSpace, int componentCount) {
        super(colorSpace, componentCount);
    }

    public CieBasedAbcColorSpace(ColorSpace2 colorSpace, int componentCount, PsArray whitePoint) {
        super(colorSpace, componentCount, whitePoint);
    }

    @Override
    public Color toColor(double[] c, ColorTransform colorTransform, ExecutionContext executionContext) {
        float[] comps = toComponents(c, colorTransform, executionContext);
        return ColorUtil.toColor(comps[0], comps[1], comps[2]);
    }

    @Override
    public float[] toComponents(double[] c, ColorTransform colorTransform, ExecutionContext executionContext) {

        // Any count other than exactly three is rejected before the cache lookup, so the cache
        // only ever sees three-element keys.
        if (c == null || c.length != 3) {
            throw new IllegalArgumentException("Must be 3 components for CIE-basedABC color space.");
        }
        // Built lazily, then reused by later calls on this instance.
        if (colorMapper == null) {
            colorMapper = new ColorMapper(3, componentCount);
        }
        float[] f = new float[] { (float)c[0], (float)c[1], (float)c[2] };
        float[] dest = new float[3];
        // On a hit, both matrix stages and the ColorTransform are skipped.
        if (colorMapper.tryGet(f, dest)) {
            return dest;
        }

        // Decode each input component into its two-element range
        double d0 = decodeValue(c[0], range.getDouble(0), range.getDouble(1));
        double d1 = decodeValue(c[1], range.getDouble(2), range.getDouble(3));
        double d2 = decodeValue(c[2], range.getDouble(4), range.getDouble(5));

        // A decoding procedure to be applied to the decoded input value for each component

        if (decodeProcs != null && decodeProcs.count == 3) {
            d0 = applyDecodeProc(d0, (PsArray) decodeProcs.get(0), executionContext);
            d1 = applyDecodeProc(d1, (PsArray) decodeProcs.get(1), executionContext);
            d2 = applyDecodeProc(d2, (PsArray) decodeProcs.get(2), executionContext);
        }

        // Example with the default identity matrix: decoded (0.2, 0.5, 0.9) comes out as (0.2,
        // 0.5, 0.9); if index 3 were 0.5 instead of 0, the first result would gain 0.5 * 0.5 =
        // 0.25, giving 0.45.
        double abcResult0 = d0 * matrix.getDouble(0) + d1 * matrix.getDouble(3) + d2 * matrix.getDouble(6);
        double abcResult1 = d0 * matrix.getDouble(1) + d1 * matrix.getDouble(4) + d2 * matrix.getDouble(7);
        double abcResult2 = d0 * matrix.getDouble(2) + d1 * matrix.getDouble(5) + d2 * matrix.getDouble(8);

        // The ABC result is range-decoded against the RangeLMN pairs, the same way the inputs were
        // decoded against Range.
        abcResult0 = decodeValue(abcResult0, rangeLmn.getDouble(0), rangeLmn.getDouble(1));
        abcResult1 = decodeValue(abcResult1, rangeLmn.getDouble(2), rangeLmn.getDouble(3));
        abcResult2 = decodeValue(abcResult2, rangeLmn.getDouble(4), rangeLmn.getDouble(5));

        // Follows the same three-procedure rule as decodeProcs.
        if (decodeLmn != null && decodeLmn.count == 3) {
            abcResult0 = applyDecodeProc(abcResult0, (PsArray) decodeLmn.get(0), executionContext);
            abcResult1 = applyDecodeProc(abcResult1, (PsArray) decodeLmn.get(1), executionContext);
            abcResult2 = applyDecodeProc(abcResult2, (PsArray) decodeLmn.get(2), executionContext);
        }

        // MatrixLMN uses the same column layout as the ABC matrix, so each output sums one column
        // weight per LMN value.
        double xyzResult0 = abcResult0 * matrixLmn.getDouble(0) + abcResult1 * matrixLmn.getDouble(3) + abcResult2 * matrixLmn.getDouble(6);
        double xyzResult1 = abcResult0 * matrixLmn.getDouble(1) + abcResult1 * matrixLmn.getDouble(4) + abcResult2 * matrixLmn.getDouble(7);
        double xyzResult2 = abcResult0 * matrixLmn.getDouble(2) + abcResult1 * matrixLmn.getDouble(5) + abcResult2 * matrixLmn.getDouble(8);

        // The transform writes into dest, the same array that was passed to the cache lookup.
        colorTransform.convert(new float[] { (float)xyzResult0, (float)xyzResult1, (float)xyzResult2 }, dest);

        return dest;
    }

    public PsArray getRange() {
        return range;
    }

    public void setRange(PsArray range) {
        this.range = range;
    }

    public PsArray getDecodeProcs() {
        return decodeProcs;
    }

    public void setDecodeProcs(PsArray decodeProcs) {
        this.decodeProcs = decodeProcs;
    }

    public PsArray getMatrix() {
        return matrix;
    }

    public void setMatrix(PsArray matrix) {
        this.matrix = matrix;
    }

    @Override
    public Object clone() {
        // colorMapper is not assigned here, so the copy does not take over this instance's mapper.
        CieBasedAbcColorSpace result = new CieBasedAbcColorSpace(colorSpace, componentCount);
        // whitePoint must be non-null here, because it is cloned without the null check that the
        // fields below get.
        result.whitePoint = (PsArray) whitePoint.clone();
        if (range != null) {
            result.range = (PsArray) range.clone();
        }
        if (decodeProcs != null) {
            result.decodeProcs = (PsArray) decodeProcs.clone();
        }
        if (matrix != null) {
            result.matrix = (PsArray) matrix.clone();
        }
        if (rangeLmn != null) {
            result.rangeLmn = (PsArray) rangeLmn.clone();
        }
        if (decodeLmn != null) {
            result.decodeLmn = (PsArray) decodeLmn.clone();
        }
        if (matrixLmn != null) {
            result.matrixLmn = (PsArray) matrixLmn.clone();
        }
        if (blackPoint != null) {
            result.blackPoint = (PsArray) blackPoint.clone();
        }

        return result;
    }
}
