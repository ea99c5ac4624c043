package com.aspose.eps;

/**
 * Holds the property names and values used to configure font embedding; only static members, no
 * instances.
 */
public class FontConstants
{

	/**
	 * Private so the class cannot be instantiated.
	 */
	private FontConstants()
	{
	}

	/** Property for storing list of fonts that should be embedded.
	 */
		public static final String EMBED_FONTS = "EmbedFonts";

	/** Property for storing a list of formats used to embed fonts. 
	 * Values are &quot;Type1&quot;, &quot;Type3&quot; and &quot;TrueType&quot;. */
	public static final String EMBED_FONTS_AS = "EmbedFontsAs";

	/** Embed font as TrueType. 
	 */
		public static final String EMBED_FONTS_TRUETYPE = "TrueType";

	/**
	 Embed font as Type 1.
	 */
		public static final String EMBED_FONTS_TYPE1 = "Type1";

	/** Embed font as Type 3.
	 */
		public static final String EMBED_FONTS_TYPE3= "Type3";

	/**
	 Gets an array of settings for embedding fonts.
	 */
		public static final String[] getEmbedFontsAsList()
		{
			// A new array is built on every call, so a caller may change it without affecting
			// later calls.
			return new String[] { EMBED_FONTS_TRUETYPE, EMBED_FONTS_TYPE1, EMBED_FONTS_TYPE3 };
		}

}
