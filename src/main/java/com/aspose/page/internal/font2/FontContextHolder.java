package com.aspose.page.internal.font2;

/**
 * The copy options in force under the current licence: fonts are copied with their hinting
 * programs only when the library is licensed.
 */
class FontContextHolder extends FontContext {
    private final LicenseCheck licence;

    FontContextHolder(LicenseCheck licence) {
        super((Void) null);
        this.licence = licence;
    }

    @Override
    public boolean isDeepSampling() {
        return licence.isLicensed();
    }
}
