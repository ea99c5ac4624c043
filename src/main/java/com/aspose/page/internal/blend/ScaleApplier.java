package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.units.AffineMatrix;

/**
 * Scales the coordinates inside a group by a factor, keeping what each element looks like in the
 * group's space scaled by the same factor: path geometry and image rectangles are scaled, nested
 * transforms get their translation scaled, and text and form fields get the scale put before
 * their own transform. The caller puts the inverse scale on the group's own transform.
 */
class ScaleApplier {

    private boolean enabled;

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public void apply(ElementGroup group, float scale) {
        if (!enabled) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            applyTo(group.getChild(i), scale);
        }
    }

    private void applyTo(Element2 element, float scale) {
        if (element instanceof PathElement) {
            PathElement path = (PathElement) element;
            if (path.getPoint() != null) {
                // S * M * S^-1: the linear part stays, the translation is scaled.
                AffineMatrix m = path.getPoint();
                path.setPoint(new AffineMatrix(m.getM11(), m.getM12(), m.getM21(), m.getM22(), m.getDx() * scale, m.getDy() * scale));
            }
            if (path.getPath() != null) {
                applyTo(path.getPath(), scale);
            }
            apply(path, scale);
        } else if (element instanceof Subpath) {
            apply((Subpath) element, scale);
        } else if (element instanceof Bitmap) {
            for (PointF point : ((Bitmap) element).getPoints()) {
                scalePoint(point, scale);
            }
        } else if (element instanceof BezierAnnotation) {
            BezierPath curve = ((BezierAnnotation) element).getCurve();
            for (PointF point : new PointF[]{curve.getStart(), curve.getControl1(), curve.getControl2(), curve.getEnd()}) {
                scalePoint(point, scale);
            }
        } else if (element instanceof PageImage) {
            PageImage image = (PageImage) element;
            scalePoint(image.getColorSpace(), scale);
            image.getSize().setWidth(image.getSize().getWidth() * scale);
            image.getSize().setHeight(image.getSize().getHeight() * scale);
        } else if (element instanceof TextField) {
            TextField text = (TextField) element;
            AffineMatrix m = text.getPoint() == null ? new AffineMatrix() : text.getPoint().copy();
            m.multiply(new AffineMatrix(scale, 0, 0, scale, 0, 0), AffineMatrix.APPEND);
            text.setPoint(m);
        } else if (element instanceof ElementGroup) {
            apply((ElementGroup) element, scale);
        }
    }

    private static void scalePoint(PointF point, float scale) {
        point.setX(point.getX() * scale);
        point.setY(point.getY() * scale);
    }
}
