/*
 * Holds the Open Packaging Conventions relationship-type URIs that link a package to its core
 * properties, digital-signature parts and thumbnail.
 */
package com.aspose.xps;

class RelationshipTypes {
    static final String CORE_PROPERTIES_REL_TYPE = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";
    static final String DIGITAL_SIGNATURE_SIGNATURE_REL_TYPE = "http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/signature";
    /**
     * The signature, certificate and origin types together name the parts that make up a package
     * digital signature.
     */
    static final String DIGITAL_SIGNATURE_CERTIFICATE_REL_TYPE = "http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/certificate";
    static final String DIGITAL_SIGNATURE_ORIGIN_REL_TYPE = "http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/origin";
    static final String THUMBNAIL_REL_TYPE = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail";
}
