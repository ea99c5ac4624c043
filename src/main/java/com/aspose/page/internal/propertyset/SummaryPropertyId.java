/*
 * Integer identifiers 1 through 19 for summary properties, held as constants in a class that
 * cannot be instantiated.
 */
package com.aspose.page.internal.propertyset;

public class SummaryPropertyId {
    /**
     * Values run without gaps from 1 to 19, unlike DocumentSummaryPropertyId, which has no
     * constant for 18 or 25.
     */
    public static final int CODEPAGE = 1;
    public static final int TITLE = 2;
    public static final int SUBJECT = 3;
    public static final int AUTHOR = 4;
    public static final int KEYWORDS = 5;
    public static final int COMMENTS = 6;
    public static final int TEMPLATE = 7;
    public static final int LAST_AUTHOR = 8;
    public static final int REVISION_NUMBER = 9;
    public static final int EDIT_TIME = 10;
    public static final int LAST_PRINTED = 11;
    public static final int CREATE_TIME = 12;
    public static final int LAST_SAVE_TIME = 13;
    public static final int PAGE_COUNT = 14;
    public static final int WORD_COUNT = 15;
    public static final int CHAR_COUNT = 16;
    public static final int THUMBNAIL = 17;
    public static final int APPLICATION_NAME = 18;
    public static final int DOC_SECURITY = 19;

    private SummaryPropertyId() {
    }
}
