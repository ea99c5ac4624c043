/*
 * Maps a CIEBasedA colour to device components. The single component is clamped to RangeA, passed
 * through DecodeA if one is set, and scaled by each MatrixA factor into L, M and N. Those go
 * through the RangeLMN, DecodeLMN and MatrixLMN stages inherited from the base, and the colour
 * transform turns the resulting XYZ into output components.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.internal.graphics.ColorMapper;
import com.aspose.page.internal.graphics.ColorUtil;
import com.aspose.page.internal.icc.ColorTransform;

import java.awt.Color;

/**
 * CIEBasedA color space: one component goes through RangeA, DecodeA and MatrixA to the LMN stage,
 * then the color transform.
 */
class CieColorConverterA extends CieColorSpace3 {

    /**
     * RangeA as a [min max] pair.
     */
    private PsArray range = new PsArray(new double[] { 0, 1 }, false);
    private PsArray decodeProcs;
    /** The three factors of A for L, M and N; the default gives all three. */
    private PsArray matrix = new PsArray(new double[] { 1, 1, 1 }, false);

    public CieColorConverterA(ColorSpace2 colorSpace, int componentCount, PsArray whitePoint) {
        super(colorSpace, componentCount, whitePoint);
    }

    @Override
    public Color toColor(double[] c, ColorTransform colorTransform, ExecutionContext context) {
        float[] comps = toComponents(c, colorTransform, context);
        return ColorUtil.toColor(comps[0], comps[1], comps[2]);
    }

    @Override
    public float[] toComponents(double[] c, ColorTransform colorTransform, ExecutionContext context) {
        // Exactly one component is required.
        if (c == null || c.length != 1) {
            throw new IllegalArgumentException("Must be 1 component for CIE-basedA color space.");
        }
        // The cache is made on the first conversion, with 1 input and componentCount outputs.
        if (colorMapper == null) {
            colorMapper = new ColorMapper(1, componentCount);
        }
        float[] dest = new float[3];
        // A cached result returns at once, so the decode procedures do not run again for it.
        if (colorMapper.tryGet(new float[] { (float) c[0] }, dest)) {
            return dest;
        }
        double a = decodeValue(c[0], range.getDouble(0), range.getDouble(1));
        if (decodeProcs != null) {
            a = applyDecodeProc(a, decodeProcs, context);
        }
        double[] lmn = new double[3];
        for (int i = 0; i < 3; i++) {
            // L, M and N are A times their MatrixA factor, each clamped to its own RangeLMN pair
            // at 2i and 2i+1.
            lmn[i] = decodeValue(a * matrix.getDouble(i), rangeLmn.getDouble(2 * i), rangeLmn.getDouble(2 * i + 1));
            // The DecodeLMN procedures are applied only when there are exactly three of them.
            if (decodeLmn != null && decodeLmn.count == 3) {
                lmn[i] = applyDecodeProc(lmn[i], (PsArray) decodeLmn.get(i), context);
            }
        }
        float[] xyz = new float[3];
        for (int i = 0; i < 3; i++) {
            // Component i takes entries i, 3+i and 6+i of MatrixLMN as the factors of L, M and N;
            // with the identity default, X = L, Y = M and Z = N.
            xyz[i] = (float) (lmn[0] * matrixLmn.getDouble(i) + lmn[1] * matrixLmn.getDouble(3 + i)
                    + lmn[2] * matrixLmn.getDouble(6 + i));
        }
        colorTransform.convert(xyz, dest);
        return dest;
    }

    @Override
    public void setRange(PsArray range) {
        this.range = range;
    }

    public void setDecodeProcs(PsArray decodeProcs) {
        this.decodeProcs = decodeProcs;
    }

    @Override
    public void setMatrix(PsArray matrix) {
        this.matrix = matrix;
    }

    @Override
    public Object clone() {
        // The new converter shares the same array objects, and it gets no cache, so it builds its
        // own on first use.
        CieColorConverterA result = new CieColorConverterA(colorSpace, componentCount, whitePoint);
        result.range = range;
        result.decodeProcs = decodeProcs;
        result.matrix = matrix;
        result.rangeLmn = rangeLmn;
        result.decodeLmn = decodeLmn;
        result.matrixLmn = matrixLmn;
        result.blackPoint = blackPoint;
        return result;
    }
}
