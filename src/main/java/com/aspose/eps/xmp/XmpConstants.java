/*
 * String constants naming RDF, Dublin Core, XMP and xpacket elements, prefixes and namespaces.
 * Small string helpers treat null and empty strings alike.
 */
package com.aspose.eps.xmp;

import com.aspose.page.internal.runtime.StringFormatter;

class XmpConstants {
    public static final String ABOUT = "about";
    public static final String COLON = ":";
    public static final String DC_PREFIX = "dc";
    public static final String DC_NAMESPACE = "http://purl.org/dc/elements/1.1/";
    public static final String DC_CREATOR = "dc:creator";
    public static final String DC_SUBJECT = "dc:subject";
    public static final String DESCRIPTION = "description";
    public static final String DC_DESCRIPTION = "dc:description";
    public static final String RDF_DESCRIPTION = "Description";
    public static final String DC_TITLE = "dc:title";
    public static final String LANG = "lang";
    public static final String LI = "li";
    public static final String RDF_ROOT = "RDF";
    public static final String RDF_PREFIX = "rdf";
    public static final String RDF_NAMESPACE = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
    public static final String XML_PREFIX = "xml";
    public static final String XML_UPPER = "XML";
    public static final String XMLNS = "xmlns";
    public static final String XMP_PREFIX = "xmp";
    public static final String XMPMETA = "xmpmeta";
    public static final String PACKET_ID = "W5M0MpCehiHzreSzNTczkc9d";
    public static final String XPACKET = "xpacket";
    public static final String XMP_CREATE_DATE = "xmp:CreateDate";
    public static final String XMP_CREATOR_TOOL = "xmp:CreatorTool";
    public static final String XMP_MODIFY_DATE = "xmp:ModifyDate";
    public static final String XAP_NAMESPACE = "http://ns.adobe.com/xap/1.0/";
    public static final String XAP_IMG_NAMESPACE = "http://ns.adobe.com/xap/1.0/g/img/";
    public static final String XMPMM_INSTANCE_ID = "xmpMM:InstanceID";
    public static final String THUMBNAILS = "Thumbnails";
    public static final String IMAGE = "image";
    public static final String XMPMM_PREFIX = "xmpMM";

    /**
     * Returns false when either argument is null or empty, so an empty substring never counts as
     * contained.
     */
    public static boolean containsString(String original, String subString) {
        if (isEmpty(subString)) {
            return false;
        }
        if (isEmpty(original)) {
            return false;
        }
        return StringFormatter.indexOf(original, subString, (short) 4) >= 0;
    }

    /**
     * True for null as well as for a zero-length string.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * A null or empty original contains no character.
     */
    public static boolean containsChar(String original, char character) {
        if (isEmpty(original)) {
            return false;
        }
        return StringFormatter.indexOf(original, character) >= 0;
    }
}
