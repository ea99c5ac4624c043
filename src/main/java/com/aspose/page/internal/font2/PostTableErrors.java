/*
 * Holds error 1000, which reports an empty glyph names array in a 'post' table.
 */
package com.aspose.page.internal.font2;

class PostTableErrors
{
	public static FontError EMPTY_GLYPH_NAMES_ERROR = new FontError(1000,
			"Incorrect data in 'post' table. Glyph names array is empty");
}
