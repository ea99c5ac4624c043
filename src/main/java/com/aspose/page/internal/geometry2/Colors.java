/*
 * Shared colour constants built at class load from known-colour indices.
 */
package com.aspose.page.internal.geometry2;

/**
 * Named colours for drawing.
 */
public final class Colors {
    public static final ArgbColor BLACK = ArgbColor.fromKnownColor(35);
    public static final ArgbColor WHITE = ArgbColor.fromKnownColor(164);
    public static final ArgbColor TRANSPARENT = ArgbColor.fromKnownColor(27);

    /**
     * No instances; use the static fields.
     */
    private Colors() {
    }
}
