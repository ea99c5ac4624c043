package com.aspose.page.internal.blend;

public class EffectChecks {
    public EffectChecks() {
    }

    /**
     * hasClipPath and hasShadow treat a null matrix or null path as absent.
     */
    public static boolean needsEffects(Shape2 shape) {
        return shape.isFilled() || hasClipPath(shape) || hasShadow(shape);
    }

    public static boolean hasClipPath(Shape2 shape) {
        return shape.getPoint() != null && !shape.getPoint().isIdentity();
    }

    public static boolean hasShadow(Shape2 shape) {
        return shape.getPath() != null && shape.getPath().getChildCount() != 0;
    }

    public static boolean hasFillOrStroke(PathElement2 element) {
        return element.getPen() != null || element.getBrush() != null;
    }

    /**
     * Whether the shape has a transform other than the identity (the test of hasClipPath).
     */
    public static boolean hasTransform(Shape2 shape) {
        return hasClipPath(shape);
    }

    /**
     * Whether the shape has a non-empty clip path (the test of hasShadow).
     */
    public static boolean hasClip(Shape2 shape) {
        return hasShadow(shape);
    }
}
