package com.aspose.page.internal.drawing2d;

import com.aspose.page.internal.drawing.Color;

/**
 * The colours of a multicolour gradient and the positions (0 to 1 along the gradient) where
 * each is reached. The arrays are kept by reference.
 */
public class ColorBlend {
    private Color[] colors = new Color[0];
    private float[] positions = new float[0];

    public Color[] getColors() {
        return colors;
    }

    public void setColors(Color[] value) {
        colors = value;
    }

    public float[] getPositions() {
        return positions;
    }

    public void setPositions(float[] value) {
        positions = value;
    }
}
