package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The color rendering dictionary in effect when none was set (currentcolorrendering): a type 1
 * rendering that maps CIE colors to the device unchanged.
 */
class DefaultColorRendering extends PsDictionary implements Serializable {

    DefaultColorRendering() {
        super(4, false);
        put("ColorRenderingType", 1);
        put("WhitePoint", new PsArray(new double[] { 0.9505, 1, 1.089 }, false));
    }
}
