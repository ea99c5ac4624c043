/*
 * Namespace URIs for OPC package parts and for XPS markup. The OPC parts covered are content
 * types, core properties, digital signatures and relationships. The XPS markup covers document
 * structure, discard control, resource-dictionary keys, signature definitions and the print
 * schema.
 */
package com.aspose.page.internal.render3;

class XpsNamespaces {
    public static final String contentTypesNs = "http://schemas.openxmlformats.org/package/2006/content-types";
    public static final String corePropertiesNs = "http://schemas.openxmlformats.org/package/2006/metadata/core-properties";
    public static final String digitalSignatureNs = "http://schemas.openxmlformats.org/package/2006/digital-signature";
    public static final String relationshipsNs = "http://schemas.openxmlformats.org/package/2006/relationships";

    public static final String discardControlNs = "http://schemas.microsoft.com/xps/2005/06/discard-control";
    public static final String documentStructureNs = "http://schemas.microsoft.com/xps/2005/06/documentstructure";
    public static final String xpsNs = "http://schemas.microsoft.com/xps/2005/06";
    /**
     * xpsNs, xpsRefNs and xpsRootNs hold the same URI, so comparing an element's namespace against
     * any of them gives the same result.
     */
    public static final String xpsRefNs = "http://schemas.microsoft.com/xps/2005/06";
    public static final String xpsRootNs = "http://schemas.microsoft.com/xps/2005/06";
    public static final String printingSchemaNs = "http://schemas.microsoft.com/windows/2003/08/printing/printsche maframework";
    public static final String printingKeywordsNs = "http://schemas.microsoft.com/windows/2003/08/printing/printsche makeywords";
    public static final String resourceDictionaryKeyNs = "http://schemas.microsoft.com/xps/2005/06/resourcedictionary-key";
    public static final String signatureDefinitionsNs = "http://schemas.microsoft.com/xps/2005/06/signature-definitions";

    /**
     * Holds the same URI as documentStructureNs, so the two compare equal.
     */
    public static final String documentStructureNs2 = "http://schemas.microsoft.com/xps/2005/06/documentstructure";
}
