/*
 * Empty base class that ScaleOffset and SpacingValue extend; it adds no members.
 */
package com.aspose.page.internal.common;

public class ValueBase
{
}
