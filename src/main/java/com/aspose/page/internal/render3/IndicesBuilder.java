/*
 * Builds one text line for a path model. Each item not in the skipped set yields an optional index
 * prefix and up to three coordinates, each written as a percentage of maxCoord, with items ending
 * in semicolons. The item count, coordinates, index info and skipped set all come from
 * PathItemList.
 */
package com.aspose.page.internal.render3;

import com.aspose.page.internal.runtime.DoubleUtils;
import com.aspose.page.internal.system.StringUtils;
import com.aspose.page.internal.system.MathUtils;
import com.aspose.page.internal.text.TextBuilder;
import com.aspose.page.internal.content.PathItemList;
import com.aspose.page.internal.content.PathModel;
import com.aspose.page.internal.globalization.CultureInfo;

import java.util.List;

class IndicesBuilder extends PathItemList {
    /**
     * Decides whether buildIndices writes the start, count and index prefix for each item.
     */
    private boolean showIndices = false;

    public IndicesBuilder (PathModel PM, int items, boolean showIndices) {
        this(PM, items, showIndices, null);
    }

    public IndicesBuilder (PathModel PM, int items, boolean showIndices, List<Integer> activeItems) {
        super(PM, items, activeItems);
        this.showIndices = showIndices;
    }
    /**
     * A fixed en-us culture keeps number formatting independent of the default locale.
     */
    private static CultureInfo locale = new CultureInfo("en-us");
    /**
     * Computes n*100/maxCoord, rounded to 4 decimals and formatted with "R". For example, n=25 and
     * maxCoord=200 give 12.5.
     */
    private static String formatNumber(float n, float maxCoord) {
        return DoubleUtils.format(MathUtils.round((double) (n * 100.0f / maxCoord), 4), "R", locale);
    }

    public String buildIndices (float maxCoord) {
        return buildIndices(maxCoord, null);
    }

    public String buildIndices (float maxCoord, List<Integer> activeItems) {
        TextBuilder res = new TextBuilder();
        for (int itmIndex = 0; itmIndex < getCount(); itmIndex++) {
            if (getSkippedItems()==null || !getSkippedItems().contains(itmIndex)) {
                PathModel.IndexInfo cIndex = getIndexInfo(itmIndex);
                if (showIndices && cIndex != null) {
                    // The prefix is omitted when start and count are both 1. For example, start 3
                    // with count 2 gives (3:2), and start 3 with count 1 gives (3).
                    if (cIndex.getStart() != 1 || cIndex.getCount() != 1) {
                        res.append(StringUtils.concat(new Object[] { "(", Integer.valueOf(cIndex.getStart()) }));
                        if (cIndex.getCount() != 1) {
                            res.append(StringUtils.concat(new Object[] { ":", Integer.valueOf(cIndex.getCount()) }));
                        }
                        res.append(")");
                    }
                    if (cIndex.getIndex() > -1) {
                        res.appendNumber(cIndex.getIndex());
                    }
                }
                float X = getX(itmIndex);
                float Y = getY(itmIndex);
                float Z = getZ(itmIndex);
                // X equal to -1, and Y or Z equal to 0, count as absent. An empty comma keeps the
                // slot whenever a later coordinate follows. For example, X=-1, Y=0, Z=50 with
                // maxCoord 100 gives ,,,50;
                if (X != -1) {
                    res.append(StringUtils.concat(new Object[] { Character.valueOf(','), formatNumber(X, maxCoord) }));
                } else if (Y != 0 || Z != 0) {
                    res.append(',');
                }

                if (Y != 0) {
                    res.append(StringUtils.concat(new Object[] { Character.valueOf(','), formatNumber(Y, maxCoord) }));
                } else if (Z != 0) {
                    res.append(',');
                }

                if (Z != 0) {
                    res.append(StringUtils.concat(new Object[] { Character.valueOf(','), formatNumber(Z, maxCoord) }));
                }
                res.append(';');
            }
        }

        // Trailing semicolons are trimmed, so the last item has no terminator.
        return StringUtils.trimEnd(res.toString(), new char[] { ';' });
    }
}
