/*
 * Style type that run properties return for symbol fonts; its members come from StyleBase.
 */
package com.aspose.page.internal.text;

public class ParagraphStyle extends StyleBase
{
}
