package com.aspose.page.internal.render3;

import com.aspose.page.internal.blend.GlyphMetrics;
import com.aspose.page.internal.blend.PathData;

import java.util.LinkedList;

/**
 * Builds the Indices attribute of an XPS Glyphs element: per glyph "index,advance,uOffset,vOffset"
 * separated by ';', with advances and offsets in hundredths of the em size and empty trailing
 * parts left out.
 */
final class GlyphIndicesFormatter {

    private final GlyphMetrics metrics;
    private final int count;
    private final boolean withIndices;
    private final LinkedList indices;

    /**
     * @param data The glyph data of the run.
     * @param count The number of glyphs written.
     * @param withIndices Whether the glyph indices are written too.
     * @param indices The glyph indices, in order.
     */
    GlyphIndicesFormatter(PathData data, int count, boolean withIndices, LinkedList indices) {
        this.metrics = new GlyphMetrics(data, count);
        this.count = count;
        this.withIndices = withIndices;
        this.indices = indices;
    }

    String format(float emSize) {
        StringBuilder sb = new StringBuilder();
        float scale = emSize == 0 ? 0 : 100f / emSize;
        for (int i = 0; i < count; i++) {
            StringBuilder entry = new StringBuilder();
            if (withIndices && i < indices.size()) {
                entry.append(indices.get(i));
            }
            float advance = metrics.getAdvance(i);
            float u = metrics.getOffsetX(i);
            float v = metrics.getOffsetY(i);
            if (advance != -1f || u != 0 || v != 0) {
                entry.append(',');
                if (advance != -1f) {
                    entry.append(FloatFormatter.format(advance * scale));
                }
            }
            if (u != 0 || v != 0) {
                entry.append(',').append(u != 0 ? FloatFormatter.format(u * scale) : "");
            }
            if (v != 0) {
                entry.append(',').append(FloatFormatter.format(v * scale));
            }
            sb.append(entry).append(';');
        }
        int end = sb.length();
        while (end > 0 && sb.charAt(end - 1) == ';') {
            end--;
        }
        return sb.substring(0, end);
    }
}
