/*
 * Lazily opens two bundled ICC profile resources through ResourceLoader and keeps each stream in a
 * static field. The first call for a profile opens it, and later calls return the same stream
 * object.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.font3.ResourceLoader;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.Cached;

public class IccProfiles {
    @Cached
    private static BaseStream sRgbProfile;
    @Cached
    private static BaseStream cmykProfile;

    protected static BaseStream getCmykProfile() {
        if (cmykProfile == null) {
            cmykProfile = ResourceLoader.open("/com/aspose/page/internal/foundation/SWOP2006_Coated3v2.icc");
        }
        return cmykProfile;
    }

    protected static BaseStream getSRgbProfile() {
        if (sRgbProfile == null) {
            sRgbProfile = ResourceLoader.open("/com/aspose/page/internal/foundation/sRGB_IEC61966-2-1_black_scaled.icc");
        }
        return sRgbProfile;
    }
}
