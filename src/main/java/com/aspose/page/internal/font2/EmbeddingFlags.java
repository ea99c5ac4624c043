package com.aspose.page.internal.font2;

/**
 * Font embedding permission flags.
 */
public class EmbeddingFlags {
    /**
     * Represents font embedding restriction flags .
     */
    @com.aspose.page.internal.runtime.Flags
    static final class Embedding extends com.aspose.page.internal.runtime.EnumBase {
        /**
         * Installable embedding.
         */
        public static final int INSTALLABLE = 0;
        /**
         * Restricted license embedding.
         */
        public static final int RESTRICTED_LICENSE = 2;
        /**
         * Preview and print embedding.
         */
        public static final int PREVIEW_PRINT = 4;
        /**
         * Editable embedding.
         */
        public static final int EDITABLE = 8;
        /**
         * No subsetting embedding.
         */
        public static final int NO_SUBSETTING = 256;
        /**
         * Bitmap only embedding.
         */
        public static final int BITMAP_ONLY = 512;

        static {
            // Registers a display name for each value; these must stay in step with the constants
            // above.
            com.aspose.page.internal.runtime.EnumBase.register(new com.aspose.page.internal.runtime.EnumBase.RegistrationEntry(EmbeddingFlags.Embedding.class, Integer.class) {
                {
                    addConstant("InstallableEmbedding", 0L);
                    addConstant("RestrictedLicenseEmbedding", 2L);
                    addConstant("PreviewAndPrintEmbedding", 4L);
                    addConstant("EditableEmbedding", 8L);
                    addConstant("NoSubsettingEmbedding", 256L);
                    addConstant("BitmapOnlyEmbedding", 512L);
                }
            });
        }

        /**
         * Private constructor to prevent instance creation
         */
        private Embedding() {
        }

    }

    private int flags;
    private final boolean m_default;

    /**
     * Initializes a new instance of the:EmbeddingFlags class.
     *
     * @param flags Permissions flags.
     */
    EmbeddingFlags(int flags) {
        super();
        // Flags are stored without validation, so any bits may be set.
        this.flags = flags;
        m_default = false;
    }

    /**
     * The no-argument form means no policy was given: the flags read as installable, but
     * isInstallable still returns false.
     */
    EmbeddingFlags() {
        flags = Embedding.INSTALLABLE;
        m_default = true;
    }

    /**
     * Gets the flags.
     *
     * @return Flags of font.
     */
    public int getFlags() {
        return flags;
    }

    /**
     * Gets a value indicating whether font is installable.
     *
     * @return Returns true if no flags are set and the flags were specified.
     */
    public boolean isInstallable() {
        // A font is installable only when flags are exactly 0 and were given explicitly. For
        // example, flags 0 from the int constructor gives true, while the default constructor
        // gives false.
        return flags == Embedding.INSTALLABLE &&
                !m_default;
    }

    /**
     * Returns a value indicating whether font belongs to Restricted license
     * embedding category.
     *
     * @return Returns true if Restricted license embedding used.
     */
    public boolean isRestricted() {
        // Each category test checks one bit, so several can be true at once. For example, flags 12
        // (4 | 8) is both preview-print and editable.
        return (flags & Embedding.RESTRICTED_LICENSE) != 0;
    }

    /**
     * Gets a value indicating whether font belongs to Preview & print embedding
     * category.
     *
     * @return Returns true if this font belongs to Preview & print embedding
     * category.
     */
    public boolean isPreviewPrint() {
        return (flags & Embedding.PREVIEW_PRINT) != 0;
    }

    /**
     * Gets a value indicating whether font belongs to Editable embedding
     * category.
     *
     * @return Returns true if this font belongs to Editable embedding category.
     */
    public boolean isEditable() {
        return (flags & Embedding.EDITABLE) != 0;
    }

    /**
     * Gets a value indicating whether font belongs to No subsetting embedding
     * category.
     *
     * @return Returns true if font belongs to No subsetting embedding category.
     */
    public boolean isNoSubsetting() {
        return (flags & Embedding.NO_SUBSETTING) != 0;
    }

    /**
     * Gets a value indicating whether font belongs to Bitmap embedding
     * category.
     *
     * @return Returns true if font belongs to Bitmap embedding category.
     */
    public boolean isBitmapOnly() {
        return (flags & Embedding.BITMAP_ONLY) != 0;
    }

    /**
     * Gets a value indicating whether the lowest flag bit is set.
     *
     * @return Returns true if bit 0 of the flags is set.
     */
    public boolean isHidden() {
        // Bit 0 (value 1) has no Embedding constant.
        return (flags & 1) != 0;
    }

    /**
     * Indicates if embedding policy was default.
     *
     * @return true if no embedding policy was specified on the font; false, if
     * any embedding policy specified.
     */
    public boolean isDefault() {
        return m_default;
    }
}
