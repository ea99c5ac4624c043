/*
 * Groups string constants holding schema namespace URIs for XPS package features such as core
 * properties, signature definitions, discard control, document structure, print tickets, required
 * and restricted resources, and story fragments.
 */
package com.aspose.xps;

class XpsNamespaces
{
	public static final String fixedRepresentation = "http://schemas.microsoft.com/xps/2005/06/fixedrepresentation";
	public static final String coreProperties = "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";
	public static final String signatureDefinitions = "http://schemas.microsoft.com/xps/2005/06/signature-definitions";
	public static final String discardControl = "http://schemas.microsoft.com/xps/2005/06/discard-control";
	public static final String documentStructure = "http://schemas.microsoft.com/xps/2005/06/documentstructure";
	public static final String printTicket = "http://schemas.microsoft.com/xps/2005/06/printticket";
	public static final String requiredResource = "http://schemas.microsoft.com/xps/2005/06/required-resource";
	public static final String restrictedFont = "http://schemas.microsoft.com/xps/2005/06/restricted-font";
	/**
	 * Holds the same value as fixedRepresentation.
	 */
	public static final String fixedRepresentationAlias = "http://schemas.microsoft.com/xps/2005/06/fixedrepresentation";
	public static final String storyFragments = "http://schemas.microsoft.com/xps/2005/06/storyfragments";
}
