/*
 * Style type that run properties return for East Asian fonts; it inherits every member from
 * StyleBase.
 */
package com.aspose.page.internal.text;

public class CharacterStyle extends StyleBase
{
}
