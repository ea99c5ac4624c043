package com.aspose.xps;

/**
 * Defines the different XML Namespaces that will be created in the
 * PackageParts.
 *
 */
class XmlNamespaces
{
	/**
	 * The Content Types Namespace
	 */
	public static final String contentTypesNamespace = "http://schemas.openxmlformats.org/package/2006/content-types";

	/**
	 * The Core Properties Namespace
	 */
	public static final String corePropertiesNamespace = "http://schemas.openxmlformats.org/package/2006/metadata/core-properties";

	/**
	 * The Digital Signatures Namespace
	 */
	public static final String digitalSignatureNamespace = "http://schemas.openxmlformats.org/package/2006/digital-signature";

	/**
	 * The Relationships Namespace
	 */
	public static final String relationshipsNamespace = "http://schemas.openxmlformats.org/package/2006/relationships";

	/**
	 * The Discard Control Namespace
	 */
	public static final String discardControlNamespace = "http://schemas.microsoft.com/xps/2005/06/discard-control";

	/**
	 * The Document Structure Namespace
	 */
	public static final String documentStructureNamespace = "http://schemas.microsoft.com/xps/2005/06/documentstructure";

    /**
	 * The XPS Namespace
	 */
	public static final String xpsNamespace = "http://schemas.microsoft.com/xps/2005/06";
    
    /**
	 * The XPS Namespace
	 */
	public static final String xpsNamespaceAlt = "http://schemas.microsoft.com/xps/2005/06";
    
    /**
	 * The XPS Namespace
	 */
    public static final String xpsNamespaceLegacy = "http://schemas.microsoft.com/xps/2005/06";
    
	/**
	 * The Resource Dictionary Key Namespace
	 */
	public static final String resourceDictionaryKeyNamespace = "http://schemas.microsoft.com/xps/2005/06/resourcedictionary-key";

	/**
	 * The SignatureDefinitions Namespace
	 */
	public static final String signatureDefinitionsNamespace = "http://schemas.microsoft.com/xps/2005/06/signature-definitions";
    
    /**
     * Holds the same URI as documentStructureNamespace, just as xpsNamespaceAlt and
     * xpsNamespaceLegacy hold the same URI as xpsNamespace. Matching against any member of a pair
     * accepts the same elements. Changing one value alone makes that pair name two different
     * namespaces, so keep each pair equal unless a split is intended.
     */
    public static final String documentStructureNamespaceAlt = "http://schemas.microsoft.com/xps/2005/06/documentstructure";
}
