/*
 * Maps XPS package part kinds and image formats to their MIME content-type strings, both as public
 * constants and through a name-keyed lookup filled once when the class loads. getContentTypeByName
 * lets callers pick a content type from a short kind name held as data, such as "FixedPage",
 * rather than from a field.
 */
package com.aspose.xps;

import com.aspose.page.internal.collections.Dictionary;
import com.aspose.page.internal.collections.MapDictionary;

/**
 * Content type string constants for XPS parts and image formats.
 * 
 */
class XpsContentTypes
{
	/**
	 * Keyed by short kind names such as "CoreProperties", not by the constants' field names. The
	 * static block below is the only code that adds entries.
	 */
	private static final Dictionary<String, String> CONTENT_TYPE_MAP = new MapDictionary<String, String>();

	public static final String CORE_PROPERTIES_TYPE = "application/vnd.openxmlformats-package.core-properties+xml";

	public static final String FIXED_DOCUMENT_TYPE = "application/vnd.ms-package.xps-fixeddocument+xml";

	public static final String FIXED_DOCUMENT_SEQUENCE_TYPE = "application/vnd.ms-package.xps-fixeddocumentsequence+xml";

	public static final String FIXED_PAGE_TYPE = "application/vnd.ms-package.xps-fixedpage+xml";

	public static final String DISCARD_CONTROL_TYPE = "application/vnd.ms-package.xps-discard-control+xml";

	public static final String DOCUMENT_STRUCTURE_TYPE = "application/vnd.ms-package.xps-documentstructure+xml";

	public static final String OPENTYPE_FONT_TYPE = "application/vnd.ms-opentype";

	public static final String ICC_PROFILE_TYPE = "application/vnd.ms-color.iccprofile";

	public static final String JPEG_IMAGE_TYPE = "image/jpeg";

	public static final String OBFUSCATED_FONT_TYPE = "application/vnd.ms-package.obfuscated-opentype";

	public static final String PNG_IMAGE_TYPE = "image/png";

	public static final String PRINT_TICKET_TYPE = "application/vnd.ms-printing.printticket+xml";

	public static final String RESOURCE_DICTIONARY_TYPE = "application/vnd.ms-package.xps-resourcedictionary+xml";

	public static final String STORY_FRAGMENTS_TYPE = "application/vnd.ms-package.xps-storyfragments+xml";

	public static final String TIFF_IMAGE_TYPE = "image/tiff";

	/**
	 * Thumbnails reuse the JPEG type, so the keys "ThumbnailPart" and "JpegImage" resolve to the
	 * same string.
	 */
	public static final String THUMBNAIL_IMAGE_TYPE = JPEG_IMAGE_TYPE;

	public static final String WDP_IMAGE_TYPE = "image/vnd.ms-photo";

	static
	{
		CONTENT_TYPE_MAP.add("CoreProperties", CORE_PROPERTIES_TYPE);
		CONTENT_TYPE_MAP.add("FixedDocument", FIXED_DOCUMENT_TYPE);
		CONTENT_TYPE_MAP.add("FixedDocumentSequence", FIXED_DOCUMENT_SEQUENCE_TYPE);
		CONTENT_TYPE_MAP.add("FixedPage", FIXED_PAGE_TYPE);
		CONTENT_TYPE_MAP.add("DiscardControl", DISCARD_CONTROL_TYPE);
		CONTENT_TYPE_MAP.add("DocumentStructure", DOCUMENT_STRUCTURE_TYPE);
		CONTENT_TYPE_MAP.add("Font", OPENTYPE_FONT_TYPE);
		CONTENT_TYPE_MAP.add("IccProfile", ICC_PROFILE_TYPE);
		CONTENT_TYPE_MAP.add("JpegImage", JPEG_IMAGE_TYPE);
		CONTENT_TYPE_MAP.add("ObfuscatedFont", OBFUSCATED_FONT_TYPE);
		CONTENT_TYPE_MAP.add("PngImage", PNG_IMAGE_TYPE);
		CONTENT_TYPE_MAP.add("PrintTicket", PRINT_TICKET_TYPE);
		// The lookup key for the resource dictionary type is "RemoteResourceDictionary". No entry
		// is added under "ResourceDictionary".
		CONTENT_TYPE_MAP.add("RemoteResourceDictionary", RESOURCE_DICTIONARY_TYPE);
		CONTENT_TYPE_MAP.add("StoryFragments", STORY_FRAGMENTS_TYPE);
		CONTENT_TYPE_MAP.add("TiffImage", TIFF_IMAGE_TYPE);
		CONTENT_TYPE_MAP.add("ThumbnailPart", THUMBNAIL_IMAGE_TYPE);
		CONTENT_TYPE_MAP.add("WdpImage", WDP_IMAGE_TYPE);
	}

	/**
	 * Matches the exact keys added in the static block. For example, "PngImage" gives "image/png"
	 * and "ThumbnailPart" gives "image/jpeg".
	 */
	static String getContentTypeByName(String name) {
		return CONTENT_TYPE_MAP.get(name);	
	}
}
