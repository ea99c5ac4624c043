/*
 * Gives each integer tag value one shared TableTag object, kept in a static registry. Every
 * constant below registers itself as it is built. fromValue returns the registered object for a
 * known value or a new unregistered object for any other value. The named aliases point at
 * existing constants, so they add no entries. Compare tags from fromValue with getValue rather
 * than ==, because an unknown value gives a different object on every call.
 */
package com.aspose.page.internal.font2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TableTag
{
	/**
	 * This must stay declared above the constants: static fields initialise in source order, and
	 * each constant's constructor writes into this map.
	 */
	private static Map<Integer, TableTag> registry=new HashMap<Integer, TableTag>();
	private int value;
	private TableTag(int value) 
	{
		this(value, true);
	}
	/**
	 * With register false, the tag exists only for its caller; fromValue uses this for unknown
	 * values.
	 */
	private TableTag(int value, boolean register)
	{
		this.value = value;
		if (register)
		{
			register(this, this.value);
		}
	}	
	public int getValue()
	{
		return this.value;
	}	
	static boolean isRegistered(int value)
	{
		return registry.containsKey(value);
	}	
	/**
	 * The first instance registered for a value is kept, and a later one with the same value is
	 * ignored.
	 */
	private static void register(TableTag tag, int tagValue)
	{
		if (registry.containsKey(tagValue))
		{
			return;
		}
		registry.put(tagValue, tag);
	}	
	/**
	 * Only registered constants appear, in the HashMap's unspecified order.
	 */
	static TableTag[] values()
	{
		return new ArrayList<TableTag>(registry.values()).toArray(new TableTag[]  { });
	}
	
	/**
	 * Example: fromValue(4) returns type4 itself, while fromValue(15) builds a new tag each time,
	 * because no constant for 15 is declared.
	 */
	public static TableTag fromValue(int value)
	{
		TableTag result = registry.get(value);
		if (result != null)
		{
			return result;
		}
		result = new TableTag(value, false);
		return result;
	}
	
	@Override
	public String toString()
	{
		return Integer.toString(this.value);
	}
	/**
	 * There is no type15, so value 15 is never registered.
	 */
	public static final TableTag type0 = new TableTag(0);
	public static final TableTag type1 = new TableTag(1);
	public static final TableTag type2 = new TableTag(2);
	public static final TableTag type3 = new TableTag(3);
	public static final TableTag type4 = new TableTag(4);
	public static final TableTag type5 = new TableTag(5);
	public static final TableTag type6 = new TableTag(6);
	public static final TableTag type7 = new TableTag(7);
	public static final TableTag type8 = new TableTag(8);
	public static final TableTag type9 = new TableTag(9);
	public static final TableTag type10 = new TableTag(10);
	public static final TableTag type11 = new TableTag(11);
	public static final TableTag type12 = new TableTag(12);
	public static final TableTag type13 = new TableTag(13);
	public static final TableTag type14 = new TableTag(14);
	public static final TableTag type16 = new TableTag(16);
	public static final TableTag type17 = new TableTag(17);
	public static final TableTag type18 = new TableTag(18);
	public static final TableTag type19 = new TableTag(19);
	public static final TableTag type20 = new TableTag(20);
	public static final TableTag type21 = new TableTag(21);
	public static final TableTag type22 = new TableTag(22);
	public static final TableTag type23 = new TableTag(23);
	public static final TableTag type24 = new TableTag(24);
	public static final TableTag type25 = new TableTag(25);

	/**
	 * Names of the OpenType name IDs: 1 family, 2 subfamily, 3 unique identifier, 4 full name,
	 * 5 version string and 6 PostScript name. Several spellings are used by the callers.
	 */
	public static final TableTag FontFamilyName = type1;
	public static final TableTag FAMILY_NAME = type1;
	public static final TableTag FontSubfamilyName = type2;
	public static final TableTag UniqueFontId = type3;
	public static final TableTag UNIQUE_ID = type3;
	public static final TableTag UNIQUE_NAME = type3;
	public static final TableTag FullFontName = type4;
	public static final TableTag FULL_NAME = type4;
	public static final TableTag FONT_NAME = type4;
	public static final TableTag VersionString = type5;
	public static final TableTag VERSION = type5;
	public static final TableTag PostScriptName = type6;
	public static final TableTag POSTSCRIPT_NAME = type6;
	public static final TableTag POST_SCRIPT_NAME = type6;
	/** The names a renamed font gets: family, full and PostScript name. */
	public static final TableTag firstTag = type1;
	public static final TableTag secondTag = type4;
	public static final TableTag thirdTag = type6;

	/**
	 * Same as fromValue, including the new unregistered object for unknown ids.
	 */
	public static TableTag fromId(int id)
	{
		return fromValue(id);
	}
}
