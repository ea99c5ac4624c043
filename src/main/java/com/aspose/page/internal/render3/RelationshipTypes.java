/*
 * Relationship-type URIs for core properties, signature, signer certificate, signature origin and
 * thumbnail, kept in one place so callers share one spelling of each.
 */
package com.aspose.page.internal.render3;

class RelationshipTypes {
    public static final String corePropertiesRel = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";
    public static final String signatureRel = "http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/signature";
    public static final String certificateRel = "http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/certificate";
    public static final String signatureOriginRel = "http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/origin";


    /**
     * Shares the metadata path with the core-properties type rather than the digital-signature
     * path used by the three above.
     */
    public static final String thumbnailRel = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail";

}
