/*
 * Rebuilds a path without zero-length segments. A point of kind 1 equal to the previous kept
 * point, or a three-point kind-3 curve whose points all equal it, is dropped when that previous
 * point was of kind 0 or 1. Kinds are read from the low three bits. The 0x80 flag of a dropped
 * point is moved onto the last kept entry, and the builder's flags are copied unchanged.
 */
package com.aspose.page.internal.graphics;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.lineend.PathData;

import java.util.ArrayList;
import java.util.List;

public class PathSimplifier {

    // Drops lines and curves that do not move away from the previous point.
    public static PathBuilder simplify(PathBuilder source) {
        PathData p = source.getPathData();
        PointF[] points = p.getPoints();
        byte[] types = p.getTypes();
        // x and xType track the last kept point and its kind. xType becomes 0 or 1 only after a
        // point is added, so the last index used when merging a flag is always valid.
        PointF x = null;
        int xType = -1;
        List<PointF> dstPoints = new ArrayList<PointF>();
        List<Byte> dstTypes = new ArrayList<Byte>();
        for (int i = 0; i < types.length; i++) {
            byte typeMin = types[i];
            int type = typeMin & 0xFF & 7;
            switch (type) {
                case 1:
                    PointF r = points[i];
                    if ((xType != 1
                            && xType != 0)
                            || !r.equals(x)) {
                        dstPoints.add(r);
                        dstTypes.add(typeMin);
                        x = r;
                        xType = type;
                    } else if ((typeMin & 0xFF & 0x80) != 0) {
                        // keep the close flag of the dropped point on the previous point
                        int last = dstTypes.size() - 1;
                        dstTypes.set(last, (byte) (dstTypes.get(last) | 0x80));
                    }
                    break;
                case 3:
                    // A curve consumes three entries: i ends on the third, and the loop's i++ then
                    // moves past it.
                    PointF e1 = points[i++];
                    PointF e2 = points[i++];
                    PointF e3 = points[i];
                    if ((xType != 1
                            && xType != 0)
                            || !e1.equals(x)
                            || !e1.equals(e2)
                            || !e1.equals(e3)) {
                        dstPoints.add(e1);
                        dstPoints.add(e2);
                        dstPoints.add(e3);
                        // The first two points reuse the first type byte, and the third keeps its
                        // own so its flag is carried.
                        dstTypes.add(typeMin);
                        dstTypes.add(typeMin);
                        dstTypes.add(types[i]);
                        x = e3;
                        xType = type;
                    } else {
                        // keep the close flag of the dropped curve on the previous point
                        if ((types[i] & 0xFF & 0x80) != 0) {
                            // The previous entry becomes xType plus 0x80, so any other high bits
                            // it had are dropped.
                            dstTypes.set(dstTypes.size() - 1, (byte) (xType | 0x80));
                        }
                    }
                    break;
                // Any other kind is copied as is and becomes the new reference point.
                default:
                    PointF p2 = points[i];
                    dstPoints.add(p2);
                    dstTypes.add(typeMin);
                    x = p2;
                    xType = type;
                    break;
            }
        }
        return new PathBuilder(
                dstPoints.toArray(new PointF[0]),
                toByteArray(dstTypes),
                source.getFlags());
    }


    private static byte[] toByteArray(List<Byte> dstTypes) {
        byte[] result = new byte[dstTypes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = dstTypes.get(i);
        }
        return result;
    }

}
