/*
 * Integer property identifiers held as constants in a class that cannot be instantiated. Values
 * run from 1 to 29, and no constant has the value 18 or 25.
 */
package com.aspose.page.internal.propertyset;

public class DocumentSummaryPropertyId
{
	/**
	 * The numbers from 1 to 19 are reused in SummaryPropertyId under other names, so an id alone
	 * does not show which of the two sets it belongs to.
	 */
	public static final int CODEPAGE = 1;
	public static final int CATEGORY = 2;
	public static final int PRESENTATION_FORMAT = 3;
	public static final int BYTE_COUNT = 4;
	public static final int LINE_COUNT = 5;
	public static final int PARAGRAPH_COUNT = 6;
	public static final int SLIDE_COUNT = 7;
	public static final int NOTE_COUNT = 8;
	public static final int HIDDEN_COUNT = 9;
	public static final int MM_CLIP_COUNT = 10;
	public static final int SCALE = 11;
	public static final int HEADING_PAIRS = 12;
	public static final int TITLES_OF_PARTS = 13;
	public static final int MANAGER = 14;
	public static final int COMPANY = 15;
	public static final int LINKS_UP_TO_DATE = 16;
	public static final int CHAR_COUNT_WITH_SPACES = 17;
	/* 0x00000012 - Missing Id */
	public static final int SHARED_DOC = 19;
	public static final int HYPERLINKS_CHANGED = 20;
	public static final int DOC_VERSION = 21;
	public static final int CONTENT_TYPE = 22;
	public static final int CONTENT_STATUS = 23;
	public static final int LANGUAGE = 24;
	/* 0x00000019 - Missing Id */
	public static final int DOC_ID = 26;
	public static final int LOCALE = 27;
	public static final int REVISION = 28;
	public static final int CREATED_ON = 29;

	/**
	 * The private constructor keeps this class a holder of constants only.
	 */
	private DocumentSummaryPropertyId()
	{
	}
}
