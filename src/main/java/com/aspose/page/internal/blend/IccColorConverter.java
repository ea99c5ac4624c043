/*
 * Converts RGB components to CMYK through a ColorTransform built from two ICC profiles, input
 * first and output second, with a small per-instance TransformCache in front of it. When both
 * streams are null, the converter takes the calling thread's shared default transform, built from
 * the bundled sRGB and CMYK profiles. Otherwise it builds its own transform, loading each given
 * stream as a profile and using the bundled profile for a null side.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.icc.ColorTransform;
import com.aspose.page.internal.icc.IccProfile;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.Cached;

public class IccColorConverter {
    @Cached
    private static ThreadLocal<ColorTransform> threadProfile = new ThreadLocal<ColorTransform>();
    /**
     * Sized 4. It is consulted before every conversion and filled after each miss.
     */
    private TransformCache cache = new TransformCache(4);
    private ColorTransform transform = null;

    public IccColorConverter() {
        // Uses the per-thread default transform of the constructing thread.
        this(null, null);
    }

    public IccColorConverter(BaseStream input, BaseStream output) {
        if (input == null && output == null) {
            initThreadProfile();
            return;
        }
        transform = new ColorTransform();
        // The input profile is added first. A loaded stream must pass isScanner, or an
        // ArgumentException is thrown before the output side is examined.
        if (input != null) {
            IccProfile iccProfile = new IccProfile();
            iccProfile.load(input);
            if (!iccProfile.isScanner()) {
                throw new ArgumentException("Input Icc color profile should have RGB colorspace");
            }
            transform.addProfile(iccProfile);
        } else {
            transform.addProfile(IccProfiles.getSRgbProfile());
        }
        // Added second. A loaded output profile must pass isMonitor, or an ArgumentException is
        // thrown.
        if (output != null) {
            IccProfile iccProfile1 = new IccProfile();
            iccProfile1.load(output);
            if (!iccProfile1.isMonitor()) {
                throw new ArgumentException("Output Icc color profile should have CMYK colorspace");
            }
            transform.addProfile(iccProfile1);
        } else {
            transform.addProfile(IccProfiles.getCmykProfile());
        }
    }

    public void convertColor(double[] rgb, double[] cmyk) {
        ColorTransform activeTransform = transform;
        if (activeTransform == null) {
            activeTransform = threadProfile.get();
        }
        // Runs the transform only when cache.lookup reports no stored result, then stores the
        // fresh result for later calls.
        if (!cache.lookup(rgb, cmyk)) {
            activeTransform.convert(rgb, cmyk);
            cache.store(rgb, cmyk);
        }
    }

    protected void initThreadProfile() {
        // Builds one sRGB-to-CMYK transform per thread on first use. Later default converters on
        // the same thread reuse that same object instead of building a new one.
        ColorTransform profile = threadProfile.get();
        if (profile == null) {
            profile = new ColorTransform();
            profile.addProfile(IccProfiles.getSRgbProfile());
            profile.addProfile(IccProfiles.getCmykProfile());
            threadProfile.set(profile);
        }
        transform = profile;
    }
}
