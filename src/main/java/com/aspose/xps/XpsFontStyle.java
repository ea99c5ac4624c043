/*
 * XpsFont.load passes the ordinal to the installed-font lookup, so constant order matters.
 */
package com.aspose.xps;

public enum XpsFontStyle
{
    Regular,
    Bold,
    Italic,
    BoldItalic
}
