package com.aspose.page.internal.font2;

/**
 * Language ids of name records whose strings are preferred as a font's default name: US English
 * (Windows 0x0409) first, then Macintosh English and other Windows English variants.
 */
enum NameId {
    DEFAULT_NAME_ID(0x0409),
    PREFERRED_NAME_ID_1(0x0000),
    PREFERRED_NAME_ID_2(0x0809),
    PREFERRED_NAME_ID_3(0x0C09),
    PREFERRED_NAME_ID_4(0x1009);

    private final int value;

    NameId(int value) {
        this.value = value;
    }

    int getValue() {
        return value;
    }
}
