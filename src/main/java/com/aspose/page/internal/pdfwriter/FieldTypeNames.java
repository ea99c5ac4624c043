package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

/**
 * PDF names for field types, page boundaries and page modes.
 */
public final class FieldTypeNames {

    private static final String[] FIELD_TYPES = {"/Btn", "/Tx", "/Ch", "/Sig"};
    private static final String[] BOUNDARIES = {"/MediaBox", "/CropBox", "/BleedBox", "/TrimBox", "/ArtBox"};
    private static final String[] PAGE_MODES = {"/UseNone", "/UseOutlines", "/UseThumbs", "/UseOC"};

    private FieldTypeNames() {
    }

    /**
     * The /FT name of a FieldType: Button /Btn, Text /Tx, Choice /Ch, Signature /Sig.
     */
    public static String getName(int fieldType) {
        return lookup(FIELD_TYPES, fieldType, "fieldType");
    }

    /**
     * Boundary 0 is /MediaBox and 1 /CropBox (the default of the viewer preferences), then /BleedBox,
     * /TrimBox and /ArtBox.
     */
    public static String toBoundaryName(int boundary) {
        return lookup(BOUNDARIES, boundary, "boundary");
    }

    public static String toPageModeName(int pageMode) {
        return lookup(PAGE_MODES, pageMode, "pageMode");
    }

    private static String lookup(String[] names, int index, String parameter) {
        if (index < 0 || index >= names.length) {
            throw new ArgumentOutOfRangeException(parameter);
        }
        return names[index];
    }
}
