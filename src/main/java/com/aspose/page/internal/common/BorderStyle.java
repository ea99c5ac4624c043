/*
 * Empty class that a line format holds as its border setting; it declares no members.
 */
package com.aspose.page.internal.common;

public class BorderStyle
{
}
