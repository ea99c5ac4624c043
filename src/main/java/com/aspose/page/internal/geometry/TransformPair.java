/*
 * Holds two matrices and merges them on request.
 */
package com.aspose.page.internal.geometry;

import com.aspose.page.internal.units.AffineMatrix;

public class TransformPair {
    private AffineMatrix first;
    private AffineMatrix second;

    public TransformPair(AffineMatrix first, AffineMatrix second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Copies first before multiplying it by second, so repeated calls never change either stored
     * matrix.
     */
    public AffineMatrix combine()
    {
        AffineMatrix result = first.copy();
        result.multiply(second, 1);
        return result;
    }

    public AffineMatrix getFirst() {
        return first;
    }

    public void setFirst(AffineMatrix first) {
        this.first = first;
    }

    public AffineMatrix getSecond() {
        return second;
    }

    public void setSecond(AffineMatrix second) {
        this.second = second;
    }
}
