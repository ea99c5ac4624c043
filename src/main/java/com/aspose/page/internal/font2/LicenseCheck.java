package com.aspose.page.internal.font2;

import com.aspose.page.LicenseMode;
import com.aspose.page.internal.licensing.LicenseLoader;

class LicenseCheck {
    /**
     * Per-thread flag, false by default. Once isEvaluating sets it, it stays set for that thread
     * until disable is called.
     */
    private static final ThreadLocal<Boolean> guard = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return false;
        }
    };

    /**
     * Enables the flag.
     */
    public void enable() {
        guard.set(true);
    }

    /**
     * Disables the flag.
     */
    public void disable() {
        guard.set(false);
    }

    private TrueTypeState trueTypeState;
    private OpenTypeState openTypeState;
    private DefaultFontNames type1State;

    /**
     * State objects are created lazily and reused per LicenseCheck instance, with no locking.
     */
    private TrueTypeState getTrueTypeState() {
        if (trueTypeState == null) {
            trueTypeState = new TrueTypeState();
        }
        return trueTypeState;
    }

    private OpenTypeState getOpenTypeState() {
        if (openTypeState == null) {
            openTypeState = new OpenTypeState();
        }
        return openTypeState;
    }

    private DefaultFontNames getType1State() {
        if (type1State == null) {
            type1State = new DefaultFontNames();
        }
        return type1State;
    }

    /**
     * @return 'true' when the flag is set, a license is loaded or the purchase count is 1;
     * the flag is then set for the current thread.
     */
    public boolean isEvaluating() {
        // A set flag short-circuits the license and purchase checks.
        if (guard.get()) {
            return true;
        }
        // Either licensed mode or a purchase count of exactly 1 sets the flag.
        if (LicenseLoader.getLicenseMode() == LicenseMode.Licensed || com.aspose.page.internal.purchase.PurchaseState.getLicenseCount() == 1) {
            guard.set(true);
            return true;
        }
        return false;
    }

    /**
     * Returns the state object matching the font type.
     *
     * @param currFont Font whose state is requested
     * @return state object for the font type
     */
    public TagSink forFont(Font2 currFont) {
        // Types are checked in order: TrueType, Type 1, then CFF; any other type throws
        // IllegalArgumentException.
        if (currFont instanceof TrueTypeFont2) {
            return getTrueTypeState();
        } else if (currFont instanceof Type1Font) {
            return getOpenTypeState();
        } else if (currFont instanceof CffFont) {
            return getType1State();
        }
        throw new IllegalArgumentException("Incorrect font type passed");
    }

    private FontContextHolder contextHolder;

    public FontContext getFontContext() {
        if (contextHolder == null) {
            contextHolder = new FontContextHolder(this);
        }
        return contextHolder;
    }

    /**
     * True when the library is licensed (see isEvaluating).
     */
    public boolean isLicensed() {
        return isEvaluating();
    }

    /**
     * True when the library is licensed, so fonts are processed without evaluation limits.
     */
    public boolean isActive() {
        return isEvaluating();
    }

    /**
     * Forgets the licence state of the current thread, so the next check reads it again.
     */
    public void clear() {
        disable();
    }

    /**
     * Registers a loaded font and returns the tracker that applies the evaluation limits to it.
     */
    public Object register(Font2 font) {
        return new NameLengthTracker(this);
    }
}
