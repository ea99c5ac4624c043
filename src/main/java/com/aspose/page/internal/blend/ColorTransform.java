/*
 * Converts color component arrays through an ICC transform chained from an input and an output
 * profile, and memoizes results in a per-instance TransformCache. Two null streams select a
 * per-thread CMYK-to-sRGB transform that is built once for each thread and held in a ThreadLocal.
 * Otherwise a private transform is built from the given profiles, and a missing side falls back to
 * the built-in CMYK or sRGB profile. convert picks the instance transform or the thread's
 * transform, checks the cache, and runs the ICC conversion and stores the result only on a miss.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.icc.IccProfile;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ThreadStatic;
import com.aspose.page.internal.io.BaseStream;

public class ColorTransform {
	
	@ThreadStatic
    private static ThreadLocal<com.aspose.page.internal.icc.ColorTransform> currentTransform = new ThreadLocal<com.aspose.page.internal.icc.ColorTransform>();
	
	/**
	 * The default cache stores three output components per color.
	 */
	private TransformCache cache = new TransformCache();

    private com.aspose.page.internal.icc.ColorTransform transform = null;

    public ColorTransform(){
        // Sets up the thread's shared transform; convert falls back to it while transform is null
        new ColorTransform(null,null);
    }

    public ColorTransform(BaseStream inputProfile, BaseStream outputProfile){
        // With both streams null no profile is loaded; the thread's shared transform is reused or
        // created.
        if (inputProfile == null && outputProfile == null) {
            initThreadTransform();
        }else{
            transform = new com.aspose.page.internal.icc.ColorTransform();
            if (inputProfile != null) {
                IccProfile input = new IccProfile();
                input.load(inputProfile);
                // The profile is loaded first, then rejected with ArgumentException unless
                // isMonitor holds.
                if (!input.isMonitor()) {
                    throw new ArgumentException("Input Icc color profile should have CMYK colorspace");
                }
                // Profiles are added input first, output second, and this order gives the
                // direction of the conversion.
                transform.addProfile(input);
            } else {
            	transform.addProfile(IccProfiles.getCmykProfile());
            }

            if (outputProfile != null) {
                IccProfile output = new IccProfile();
                output.load(outputProfile);
                if (!output.isScanner()) {
                    throw new ArgumentException("Output Icc color profile should have RBG colorspace");
                }
                transform.addProfile(output);
            } else {
                transform.addProfile(IccProfiles.getSRgbProfile());
            }
        }
    }

    protected void initThreadTransform(){
        // Initialize color transformation operation once
    	com.aspose.page.internal.icc.ColorTransform trn = currentTransform.get();
        // Built only on the first call in each thread; later calls on that thread reuse it.
        if (trn == null) {
            trn = new com.aspose.page.internal.icc.ColorTransform();
            trn.addProfile(IccProfiles.getCmykProfile());
            trn.addProfile(IccProfiles.getSRgbProfile());
            currentTransform.set(trn);
        }
        this.transform = trn;
    }



    /**
     * With transform null, the calling thread's transform is used, set up first if it is missing.
     * Cache hits never touch trn.
     */
    public void convert(double[] src, double[] dst) {
    	com.aspose.page.internal.icc.ColorTransform trn = transform;
        if (trn == null) {
            trn = ColorTransform.currentTransform.get();
            if (trn == null) {
                // The throwaway instance runs initThreadTransform, which fills currentTransform
                // for this thread, so the next get returns it.
                new ColorTransform(null, null);
                trn = ColorTransform.currentTransform.get();
            }
        }

        // Lookup color transform result in cache
        if (!cache.lookup(src, dst)){
            // Perform Icc transformation again
            trn.convert(src, dst);
            // Save result in the color cache
            cache.store(src, dst);
        }
    }

}
