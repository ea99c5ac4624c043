/*
 * Style type that run properties return for Latin fonts; all its members come from StyleBase.
 */
package com.aspose.page.internal.text;

public class LatinStyle extends StyleBase
{
}
