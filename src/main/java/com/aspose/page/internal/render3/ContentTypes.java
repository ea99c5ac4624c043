/*
 * Shared content-type strings for core-properties, signer-certificate, signature-origin,
 * XML-signature and relationships parts. Only the core-properties, XML-signature and relationships
 * values carry the +xml suffix.
 */
package com.aspose.page.internal.render3;

class ContentTypes {
    public static final String corePropertiesType = "application/vnd.openxmlformats-package.core-properties+xml";
    public static final String certificateType = "application/vnd.openxmlformats-package.digital-signature-certificate";

    public static final String signatureOriginType = "application/vnd.openxmlformats-package.digital-signature-origin";
    public static final String signatureXmlType = "application/vnd.openxmlformats-package.digital-signature-xmlsignature+xml";

    public static final String relationshipsType = "application/vnd.openxmlformats-package.relationships+xml";
}
