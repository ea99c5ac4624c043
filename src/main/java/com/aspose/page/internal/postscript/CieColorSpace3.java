package com.aspose.page.internal.postscript;

import com.aspose.page.internal.graphics.ColorMapper;

/**
 * Base of the CIE-based color spaces (CIEBasedABC, CIEBasedA): the LMN stage that follows their
 * first decoding stage, and the white point. Defaults: RangeLMN three [0 1] pairs, MatrixLMN the
 * identity, no DecodeLMN procedures.
 */
abstract class CieColorSpace3 extends ColorSpaceBase {

    protected ColorSpace2 colorSpace = ColorSpace2.RGB;
    protected int componentCount = 3;
    protected PsArray whitePoint;
    protected PsArray rangeLmn = new PsArray(new double[] { 0, 1, 0, 1, 0, 1 }, false);
    protected PsArray decodeLmn;
    protected PsArray matrixLmn = new PsArray(new double[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 }, false);
    /** Caches the conversions done; made on first use. */
    protected ColorMapper colorMapper;

    public CieColorSpace3() {
    }

    public CieColorSpace3(ColorSpace2 colorSpace, int componentCount) {
        super(colorSpace, componentCount);
        this.colorSpace = colorSpace;
        this.componentCount = componentCount;
    }

    public CieColorSpace3(ColorSpace2 colorSpace, int componentCount, PsArray whitePoint) {
        this(colorSpace, componentCount);
        this.whitePoint = whitePoint;
    }

    public void setRangeLMN(PsArray rangeLmn) {
        this.rangeLmn = rangeLmn;
    }

    public void setDecodeLMN(PsArray decodeLmn) {
        this.decodeLmn = decodeLmn;
    }

    public void setMatrixLMN(PsArray matrixLmn) {
        this.matrixLmn = matrixLmn;
    }

    public PsArray getWhitePoint() {
        return whitePoint;
    }

    /** The value limited to its range [min, max]. */
    protected double decodeValue(double value, double min, double max) {
        return clamp(value, min, max);
    }

    /** The value the decoding procedure gives for the value. */
    protected double applyDecodeProc(double value, PsArray procedure, ExecutionContext context) {
        return executeFunction(value, procedure, context);
    }
}
