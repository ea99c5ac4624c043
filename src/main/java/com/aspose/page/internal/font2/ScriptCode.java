package com.aspose.page.internal.font2;

/**
 * Ordinals follow declaration order, Roman = 0 through Uninterpreted = 32. Inserting or reordering
 * constants shifts every later ordinal.
 */
public enum ScriptCode
{
	Roman,
	Japanese,
	Traditional_Chinese,
	Korean,
	Arabic,
	Hebrew,
	Greek,
	Russian,
	RSymbol,
	Devanagari,
	Gurmukhi,
	Gujarati,
	Oriya,
	Bengali,
	Tamil,
	Telugu,
	Kannada,
	Malayalam,
	Sinhalese,
	Burmese,
	Khmer,
	Thai,
	Laotian,
	Georgian,
	Armenian,
	Simplified_Chinese,
	Tibetan,
	Mongolian,
	Geez,
	Slavic,
	Vietnamese,
	Sindhi,
	Uninterpreted;

    /**
 Returns a copy of the array of elements of this enum type.

 @return An array of ScriptCode.
*/
public static ScriptCode[] getAll() {
 // Callers can modify the returned array without affecting the enum or other callers.
 return ((ScriptCode[])values().clone());
}/**
 Returns an enum value of this enum type by its string representation.

 @param value The string representation.
 @return An enum value of this enum type.
*/
public static ScriptCode fromName(String value) { return (ScriptCode)Enum.valueOf(ScriptCode.class, value); }
}
