/*
 * Serializes a Bezier curve annotation to and from named XML properties: the curve color plus its
 * four points (start, two controls, end). writeProperties emits the color first and then the
 * points, each point as a copy. readProperties reads them back through an ElementReader that fills
 * one-element arrays and reports whether each property was present. The curve color decides
 * whether anything is built at all, and the points decide whether the annotation gets its path.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.BezierPath;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.geometry2.PointF;

public class BezierSerializer extends ElementCodec {
    @Override
    protected String getElementName() {
        return "Bezier";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof BezierAnnotation;
    }

    @Override
    protected void writeProperties(Element2 entry, ResourceSaver saver) {
        // The cast result is used without a null check, so canHandle is expected to have accepted
        // the element first.
        BezierAnnotation bezier = CastHelper.cast(entry, BezierAnnotation.class);
        saver.getXmlWriter().write("CurveColor", bezier.getCurveColor());
        saver.getXmlWriter().write("StartPoint", bezier.getPath().getStart().copy());
        saver.getXmlWriter().write("ControlPoint1", bezier.getPath().getControl1().copy());
        saver.getXmlWriter().write("ControlPoint2", bezier.getPath().getControl2().copy());
        saver.getXmlWriter().write("EndPoint", bezier.getPath().getEnd().copy());
    }

    @Override
    protected Element2 readProperties(ElementReader reader) {
        // ElementReader reports presence through its return value and hands the value back in slot
        // 0 of this array.
        Color2[] tempCurveColor = new Color2[]{null};
        boolean exists = false;
        exists = reader.getColor("CurveColor", tempCurveColor);
        Color2 curveColor = tempCurveColor[0];
        // Without a CurveColor property the whole element is rejected and null is returned.
        if (exists) {
            PointF startPoint = new PointF();
            PointF controlPoint1 = new PointF();
            PointF controlPoint2 = new PointF();
            PointF endPoint = new PointF();
            PointF[] tempStartPoint = new PointF[]{startPoint};
            PointF[] tempControlPoint1 = new PointF[]{controlPoint1};
            PointF[] tempControlPoint2 = new PointF[]{controlPoint2};
            PointF[] tempEndPoint = new PointF[]{endPoint};
            // The && chain stops at the first missing point, so later getPoint calls are skipped
            // and exists stays false. For example, if ControlPoint1 is absent, ControlPoint2 and
            // EndPoint are never read.
            exists = exists && reader.getPoint("StartPoint", tempStartPoint);
            exists = exists && reader.getPoint("ControlPoint1", tempControlPoint1);
            exists = exists && reader.getPoint("ControlPoint2", tempControlPoint2);
            exists = exists && reader.getPoint("EndPoint", tempEndPoint);
            // Each array slot starts as the local PointF, so a point that was never read copies
            // its own default value back unchanged.
            tempStartPoint[0].copyTo(startPoint);
            tempControlPoint1[0].copyTo(controlPoint1);
            tempControlPoint2[0].copyTo(controlPoint2);
            tempEndPoint[0].copyTo(endPoint);
            if (exists) {
                // The path starts with zero points and then receives copies of all four read
                // points before being made read-only for the annotation.
                BezierPath path = new BezierPath(PointF.ZERO.copy(), PointF.ZERO.copy(), PointF.ZERO.copy());
                path.setStartPoint(startPoint.copy());
                path.setControlPoint1(controlPoint1.copy());
                path.setControlPoint2(controlPoint2.copy());
                path.setEndPoint(endPoint.copy());
                return new BezierAnnotation(path.toReadOnly(), curveColor);
            }
            // The color was present but at least one point was missing, so the annotation is built
            // from the color alone.
            return new BezierAnnotation(curveColor);
        }
        return null;
    }
}
