/*
 * Holds the Open Packaging Conventions content-type strings as shared constants for core
 * properties, the three digital-signature parts and relationship parts.
 */
package com.aspose.xps;

class ContentTypes {
    static final String CORE_PROPERTIES_CONTENT_TYPE = "application/vnd.openxmlformats-package.core-properties+xml";
    static final String DIGITAL_SIGNATURE_CERTIFICATE_CONTENT_TYPE = "application/vnd.openxmlformats-package.digital-signature-certificate";
    static final String DIGITAL_SIGNATURE_ORIGIN_CONTENT_TYPE = "application/vnd.openxmlformats-package.digital-signature-origin";
    /**
     * Unlike the certificate and origin types, this one ends in +xml, which marks an XML payload.
     */
    static final String DIGITAL_SIGNATURE_XMLSIGNATURE_CONTENT_TYPE = "application/vnd.openxmlformats-package.digital-signature-xmlsignature+xml";
    static final String RELATIONSHIPS_CONTENT_TYPE = "application/vnd.openxmlformats-package.relationships+xml";
}
