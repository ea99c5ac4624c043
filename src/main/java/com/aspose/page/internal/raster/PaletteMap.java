package com.aspose.page.internal.raster;

import com.aspose.page.internal.imaging.Palette;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the palette entry of an ARGB colour: the entry equal to it, or else the nearest one (by
 * the squared distance of the alpha, red, green and blue components).
 */
public class PaletteMap {
    private final int[] colors;
    private final Map<Integer, Integer> found = new HashMap<Integer, Integer>();

    public PaletteMap(Palette palette) {
        this.colors = palette.getColors().clone();
    }

    public int map(int argb) {
        Integer known = found.get(argb);
        if (known != null) {
            return known;
        }
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < colors.length && bestDistance != 0; i++) {
            long distance = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                int d = ((argb >>> shift) & 0xFF) - ((colors[i] >>> shift) & 0xFF);
                distance += (long) d * d;
            }
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        found.put(argb, best);
        return best;
    }
}
