/*
 * Wraps a job URI string as a named property with a string value.
 */
package com.aspose.xps.metadata;

/** @hidden */
public class URIProperty extends Property
{
	URIProperty(String name, String jobURI) { super(name, new StringValue(jobURI)); }
}
