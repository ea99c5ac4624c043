package com.aspose.page.internal.shading;

import com.aspose.page.internal.postscript.PsDictionary;

/**
 * Builds the shading a shading dictionary describes, by its ShadingType.
 */
public final class ShadingFactory {

    private ShadingFactory() {
    }

    /**
     * The shading of the dictionary: function-based (1), axial (2), radial (3), free-form or
     * lattice-form triangle mesh (4, 5), Coons or tensor-product patch mesh (6, 7).
     */
    public static Shading create(PsDictionary dict) {
        int type = dict.getInt("ShadingType");
        switch (type) {
            case 1:
                return new FunctionShading(dict);
            case 2:
            case 3:
                return new GradientShading(dict);
            case 4:
            case 5:
            case 6:
            case 7:
                return new MeshShading(dict);
            default:
                throw new IllegalArgumentException("ShadingType " + type + " is not supported.");
        }
    }
}
