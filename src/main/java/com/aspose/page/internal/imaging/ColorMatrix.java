package com.aspose.page.internal.imaging;

/**
 * A 5x5 colour matrix acting on row vectors (r, g, b, a, 1) with components in 0..1.
 */
public class ColorMatrix {
    private final float[][] matrix;

    /** The identity matrix. */
    public ColorMatrix() {
        matrix = new float[5][5];
        for (int i = 0; i < 5; i++) {
            matrix[i][i] = 1f;
        }
    }

    public ColorMatrix(float[][] values) {
        this();
        for (int i = 0; i < Math.min(5, values.length); i++) {
            System.arraycopy(values[i], 0, matrix[i], 0, Math.min(5, values[i].length));
        }
    }

    public float get(int row, int column) {
        return matrix[row][column];
    }

    public void set(int row, int column, float value) {
        matrix[row][column] = value;
    }

    /** The ARGB colour the matrix gives for argb. */
    public int apply(int argb) {
        float[] v = { ((argb >> 16) & 0xFF) / 255f, ((argb >> 8) & 0xFF) / 255f, (argb & 0xFF) / 255f,
                (argb >>> 24) / 255f, 1f };
        int[] out = new int[4];
        for (int c = 0; c < 4; c++) {
            float s = 0;
            for (int r = 0; r < 5; r++) {
                s += v[r] * matrix[r][c];
            }
            out[c] = Math.max(0, Math.min(255, Math.round(s * 255f)));
        }
        return (out[3] << 24) | (out[0] << 16) | (out[1] << 8) | out[2];
    }
}
