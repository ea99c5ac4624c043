/*
 * Holds a colour lookup table with three inputs as one flat array of normalised values and maps a
 * colour through it by trilinear interpolation. The header and values come in through read or
 * readLutData, and create picks the 3D or 4D form by input channel count. computeOffsets must run
 * before interpolate, because interpolate indexes the offsets array, which stays null until then
 * and which read does not fill. Clut4D reuses the reading and the clampIndex step and swaps in
 * sixteen corner offsets.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.conversion.CastHelper;

/**
    Represents a 3D CLUT.
**/
class Clut3D
{
    /**
     * Stores the shape only; values and offsets stay null until the read and offset steps run.
     */
    public Clut3D(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
    {
        this.inputChannels = inputChannels;
        this.outputChannels = outputChannels;
        this.gridPoints = gridPoints;
        this.precision = precision;
    
        values = null;
        offsets = null;
    }
    
    /**
     * Delegates to ClutFactory, so the returned object is a Clut4D when inputChannels is 4.
     */
    public static Clut3D create(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
    {
        return ClutFactory.create(inputChannels, outputChannels, gridPoints, precision);
    }
    
    /// Reads the CLUT header, then its values.
    public void read(ProfileReader reader)
    {
        // Only the first of the sixteen grid-point bytes is kept, so every dimension uses that one
        // count; the three padding bytes go into data.
        byte[] gridPoints = reader.readBytes(16);
        byte precision = reader.readByte();
        byte[] padding = reader.readBytes(3);
    
        this.data = padding;
        this.gridPoints = gridPoints[0];
        this.precision = precision;
    
        readValues(reader);
    }
    
    /// Reads the values for the CLUT.
    public void readValues(ProfileReader reader)
    {
        // Both counts are masked with 0xFF so byte values above 127 count as 128 to 255 rather
        // than as negatives.
        long points = gridPoints & 0xFF;
        int channels = inputChannels & 0xFF;
        // A grid needs at least two points per dimension to form a cell to interpolate in.
        if (points < 2)
        {
            throw new IccProfileException("Invalid number of CLUT grid points");
        }
        // The entry count is outputChannels times points to the power inputChannels, checked after
        // each factor so it cannot pass the int range; for 3 inputs, 3 outputs and 17 points that
        // is 3 × 17 × 17 × 17 = 14739.
        long total = outputChannels & 0xFF;
        for (int i = 0; i < channels; ++i)
        {
            total *= points;
            if (total > Integer.MAX_VALUE)
            {
                throw new IccProfileException("CLUT size is too large");
            }
        }
        int count = (int) total;
    
        // Precision 1 reads one byte per entry and 2 reads a 16-bit value; any other precision
        // reads nothing and leaves values as it was.
        switch (precision)
        {
            case 1:
                values = reader.readNormalizedBytes(count);
                break;
            case 2:
                values = reader.readNormalizedUInt16s(count);
                break;
        }
    }
    
    /// Reads the values of a lut8 or lut16 table, whose grid and precision are known, and prepares the offsets.
    public void readLutData(ProfileReader reader)
    {
        // Values are read with the grid and precision already set by the constructor, then the
        // corner offsets are built so interpolate can run.
        readValues(reader);
        computeOffsets();
    }

    /// Computes the offsets for the grid points.
    public void computeOffsets()
    {
        // Entries are stored with the first input varying slowest: offsets[1], [2] and [4] are the
        // strides of inputs 0, 1 and 2, and each other slot is the sum of the strides whose bits
        // its index sets, giving the eight cell corners. With 17 points and 3 outputs the strides
        // are 867, 51 and 3, so offsets[7] is 921.
        offsets = new int[8];
        offsets[0] = 0;
        offsets[1] = (CastHelper.castToInt32(outputChannels, 6) * CastHelper.castToInt32(gridPoints, 6)) * CastHelper.castToInt32(gridPoints, 6);
        offsets[2] = (CastHelper.castToInt32(outputChannels, 6) * CastHelper.castToInt32(gridPoints, 6));
        offsets[3] = offsets[1] + offsets[2];
        offsets[4] = CastHelper.castToInt32(outputChannels, 6);
        offsets[5] = offsets[4] + offsets[1];
        offsets[6] = offsets[4] + offsets[2];
        offsets[7] = offsets[6] + offsets[1];
    }
    
    /// Interpolates the CLUT using trilinear interpolation.
    public void interpolate(float[] values)
    {
        // Clamp the input color values.
        for (int i = 0; i < CastHelper.castToInt32(inputChannels, 6); ++i)
        {
            // The array is clamped in place, so the caller's inputs are changed even before the
            // outputs overwrite them.
            values[i] = ColorMath.clamp(values[i]);
        }
    
        // Only the first three entries are read as inputs; the parameter shadows the table field,
        // which is reached as this.values.
        byte maxGrid0 = (byte) (CastHelper.castToInt32(gridPoints, 6) - 1);
        byte maxGrid1 = (byte) (CastHelper.castToInt32(gridPoints, 6) - 1);
        byte maxGrid2 = (byte) (CastHelper.castToInt32(gridPoints, 6) - 1);
    
        // multiply for each dimension by max grid
        float pos0 = values[0] * CastHelper.castToFloat(maxGrid0, 6);
        float pos1 = values[1] * CastHelper.castToFloat(maxGrid1, 6);
        float pos2 = values[2] * CastHelper.castToFloat(maxGrid2, 6);
    
        // With 17 points an input of 0.5 gives pos 8.0, index 8 and fraction 0.
        int i0 = (CastHelper.castToInt32(pos0, 13));
        int i1 = (CastHelper.castToInt32(pos1, 13));
        int i2 = (CastHelper.castToInt32(pos2, 13));
    
        float d0 = pos0 - i0;
        float d1 = pos1 - i1;
        float d2 = pos2 - i2;
    
        int[] i00 = {(i0)};
        float[] d00 = {(d0)};
        // clampIndex keeps index plus one inside the grid: a position exactly on the last point,
        // such as pos 16 with 17 points, becomes index 15 with fraction 1, so all weight falls on
        // point 16.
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
    
        float dr2 = 1.0f - r2;
        float dr1 = 1.0f - r1;
        float dr0 = 1.0f - r0;
    
        // Base offset of the lower corner of the cell, from which each entry of offsets reaches
        // one of its eight corners.
        int index = (nr0 * offsets[1] + nr1 * offsets[2] + nr2 * offsets[4]);
    
        // Each weight's digits read input 2, 1, 0; a 1 takes that input's fraction and a 0 its
        // complement, so w001 pairs with offsets[1], w010 with offsets[2] and w100 with
        // offsets[4]. The eight weights sum to 1.
        float w000 = dr2 * dr1 * dr0;
        float w001 = dr2 * dr1 * r0;
        float w010 = dr2 * r1 * dr0;
        float w011 = dr2 * r1 * r0;
        float w100 = r2 * dr1 * dr0;
        float w101 = r2 * dr1 * r0;
        float w110 = r2 * r1 * dr0;
        float w111 = r2 * r1 * r0;
    
        // Outputs overwrite the first outputChannels entries of the same array, so it must hold at
        // least three entries and at least outputChannels; the sum runs in double before the cast
        // and final clamp.
        for (int i = 0; i < CastHelper.castToInt32(outputChannels, 6); ++i)
        {
            values[i] = ColorMath.clamp((float) (0.0
                + this.values[index + offsets[0] + i] * w000
                + this.values[index + offsets[1] + i] * w001
                + this.values[index + offsets[2] + i] * w010
                + this.values[index + offsets[3] + i] * w011
                + this.values[index + offsets[4] + i] * w100
                + this.values[index + offsets[5] + i] * w101
                + this.values[index + offsets[6] + i] * w110
                + this.values[index + offsets[7] + i] * w111));
        }
    }
    
    /**
     * The one-element arrays act as out parameters so both the index and the fraction can be
     * changed for the caller.
     */
    protected static void clampIndex(byte maxGrid, int[] i, float[] d)
    {
        if (i[0] == CastHelper.castToInt32(maxGrid, 6))
        {
            i[0] -= 1;
            d[0] = 1.0f;
        }
    }
    
    /**
     * Holds the three padding bytes taken by read.
     */
    protected byte[] data = null;
    /**
     * Flattened table of outputChannels × gridPoints^inputChannels normalised entries, null until
     * readValues.
     */
    protected float[] values;
    /**
     * Corner offsets from computeOffsets, null before it runs.
     */
    protected int[] offsets;
    
    /// The number of channels in the input data.
    protected byte inputChannels;
    
    /// The number of channels in the output data.
    protected byte outputChannels;
    
    /// Number of grid points in each dimension.
    protected byte gridPoints;
    
    /// Precision of CLUT data values (1=8-bit; 2=16-bit).
    protected byte precision;
}
