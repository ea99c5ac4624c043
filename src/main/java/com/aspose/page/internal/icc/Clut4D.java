/*
 * Extends the lookup table to four inputs with quadrilinear interpolation, inheriting reading,
 * fields and clampIndex from Clut3D. computeOffsets replaces the eight corner offsets with
 * sixteen, and interpolate blends the sixteen corners of the cell holding the input. As in the 3D
 * form, computeOffsets must run before interpolate, and readValues expects outputChannels times
 * gridPoints to the fourth entries.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.conversion.CastHelper;

/**
    Represents a 4D CLUT.
**/
class Clut4D extends Clut3D
{
    public Clut4D(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
    {
        super(inputChannels, outputChannels, gridPoints, precision);
    }
    
    /// Computes the offsets for the grid points.
    @Override
    public void computeOffsets()
    {
        // Strides of inputs 0 to 3 are outputChannels times gridPoints cubed, squared, to the
        // first power and outputChannels alone, in slots 1, 2, 4 and 8; every other slot sums the
        // strides of its set bits. With 9 points and 3 outputs these are 2187, 243, 27 and 3, so
        // offsets[15] is 2460.
        offsets = new int[16];
        offsets[0] = 0;
        offsets[1] = CastHelper.castToInt32(outputChannels, 6) * CastHelper.castToInt32(gridPoints, 6) * CastHelper.castToInt32(gridPoints, 6) * CastHelper.castToInt32(gridPoints, 6);
        offsets[2] = CastHelper.castToInt32(outputChannels, 6) * CastHelper.castToInt32(gridPoints, 6) * CastHelper.castToInt32(gridPoints, 6);
        offsets[3] = offsets[2] + offsets[1];
        offsets[4] = CastHelper.castToInt32(outputChannels, 6) * CastHelper.castToInt32(gridPoints, 6);
        offsets[5] = offsets[4] + offsets[1];
        offsets[6] = offsets[4] + offsets[2];
        offsets[7] = offsets[4] + offsets[3];
        offsets[8] = CastHelper.castToInt32(outputChannels, 6);
        offsets[9] = offsets[8] + offsets[1];
        offsets[10] = offsets[8] + offsets[2];
        offsets[11] = offsets[8] + offsets[3];
        offsets[12] = offsets[8] + offsets[4];
        offsets[13] = offsets[8] + offsets[5];
        offsets[14] = offsets[8] + offsets[6];
        offsets[15] = offsets[8] + offsets[7];
    }
    
    /// Interpolates the CLUT using quadrilinear interpolation.
    @Override
    public void interpolate(float[] values)
    {
        byte maxGrid0 = (byte) (CastHelper.castToInt32(gridPoints, 6) - 1);
        byte maxGrid1 = (byte) (CastHelper.castToInt32(gridPoints, 6) - 1);
        byte maxGrid2 = (byte) (CastHelper.castToInt32(gridPoints, 6) - 1);
        byte maxGrid3 = (byte) (CastHelper.castToInt32(gridPoints, 6) - 1);
    
        // Inputs are clamped into local positions rather than in place, so the caller's array
        // keeps its inputs until the output loop writes over them.
        float pos0 = ColorMath.clamp(values[0]) * CastHelper.castToFloat(maxGrid0, 6);
        float pos1 = ColorMath.clamp(values[1]) * CastHelper.castToFloat(maxGrid1, 6);
        float pos2 = ColorMath.clamp(values[2]) * CastHelper.castToFloat(maxGrid2, 6);
        float pos3 = ColorMath.clamp(values[3]) * CastHelper.castToFloat(maxGrid3, 6);
    
        int i0 = (CastHelper.castToInt32(pos0, 13));
        int i1 = (CastHelper.castToInt32(pos1, 13));
        int i2 = (CastHelper.castToInt32(pos2, 13));
        int i3 = (CastHelper.castToInt32(pos3, 13));
    
        float d0 = pos0 - i0;
        float d1 = pos1 - i1;
        float d2 = pos2 - i2;
        float d3 = pos3 - i3;
    
        // Same edge rule as the 3D case: a position on the last grid point moves back one cell
        // with fraction 1.
        int[] i00 = {(i0)};
        float[] d00 = {(d0)};
        clampIndex(maxGrid0, i00, d00);
        int nr0 = i00[0];
        float r0 = d00[0];
        int[] i01 = {(i1)};
        float[] d01 = {(d1)};
        clampIndex(maxGrid1, i01, d01);
        int nr1 = i01[0];
        float r1 = d01[0];
        int[] i02 = {(i2)};
        float[] d02 = {(d2)};
        clampIndex(maxGrid2, i02, d02);
        int nr2 = i02[0];
        float r2 = d02[0];
        int[] i03 = {(i3)};
        float[] d03 = {(d3)};
        clampIndex(maxGrid3, i03, d03);
        int nr3 = i03[0];
        float r3 = d03[0];
    
        float dr3 = 1.0f - r3;
        float dr2 = 1.0f - r2;
        float dr1 = 1.0f - r1;
        float dr0 = 1.0f - r0;
    
        // Base offset of the cell's lower corner.
        int index = nr0 * offsets[1] + nr1 * offsets[2] + nr2 * offsets[4] + nr3 * offsets[8];
    
        float[] w = new float[16];
        // Bit k of the weight index picks the fraction of input k when set or its complement when
        // clear, the same bit layout as the offsets slots, so w[j] pairs with offsets[j]; all
        // sixteen sum to 1.
        w[0] = dr3 * dr2 * dr1 * dr0;
        w[1] = dr3 * dr2 * dr1 * r0;
        w[2] = dr3 * dr2 * r1 * dr0;
        w[3] = dr3 * dr2 * r1 * r0;
        w[4] = dr3 * r2 * dr1 * dr0;
        w[5] = dr3 * r2 * dr1 * r0;
        w[6] = dr3 * r2 * r1 * dr0;
        w[7] = dr3 * r2 * r1 * r0;
        w[8] = r3 * dr2 * dr1 * dr0;
        w[9] = r3 * dr2 * dr1 * r0;
        w[10] = r3 * dr2 * r1 * dr0;
        w[11] = r3 * dr2 * r1 * r0;
        w[12] = r3 * r2 * dr1 * dr0;
        w[13] = r3 * r2 * dr1 * r0;
        w[14] = r3 * r2 * r1 * dr0;
        w[15] = r3 * r2 * r1 * r0;
    
        // Results go into the first outputChannels entries of the argument, which therefore needs
        // at least four entries and at least outputChannels; unlike the 3D case the sum stays in
        // float.
        for (int i = 0; i < CastHelper.castToInt32(outputChannels, 6); ++i)
        {
            float sum = 0.0f;
            for (int j = 0; j < 16; j++)
            {
                sum = sum + this.values[index + offsets[j] + i] * w[j];
            }
            values[i] = ColorMath.clamp(sum);
        }
    }
}
