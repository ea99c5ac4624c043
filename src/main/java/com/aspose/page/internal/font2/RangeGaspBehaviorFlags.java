package com.aspose.page.internal.font2;

import com.aspose.page.internal.enums.FlagSet;
import com.aspose.page.internal.runtime.Flags;

/**
 * The values of the flagMask flag describing the rasterizer behavior.
 */
@Flags public enum RangeGaspBehaviorFlags
{
	/**
     * No flag is set.
     */
	neither(0x0000),

	/**
     * Use_s gridfitting only.
     */
	GASP_GRIDFIT(0x0001),

	/**
     * Use_s grayscale rendering only.
     */
	GASP_DOGRAY(0x0002),

	/**
     * Use symmetric gridfitting.
     */
	GASP_SYMMETRIC_GRIDFIT(0x0004),

	/**
     * Use symmetric smoothing.
     */
	GASP_SYMMETRIC_SMOOTHING(0x0008),

	/**
     * Reserved flags.
     */
	Reserved(0xFFF0);

	/**
	 * Bit mask of this flag; neither is 0 and Reserved covers 0xFFF0.
	 */
	private int value;

	/// <summary>
	/// Gets a copy of the enum values.
	/// </summary>
	public static RangeGaspBehaviorFlags[] getValues()
	{
		return (RangeGaspBehaviorFlags[]) values().clone();
	}

	/// <summary>
	/// Gets the enum value with the specified name.
	/// </summary>
	public static RangeGaspBehaviorFlags parse(String name)
	{
		return Enum.valueOf(RangeGaspBehaviorFlags.class, name);
	}

	private RangeGaspBehaviorFlags(int iValue)
	{
        value = (iValue);
	}

	/// <summary>
	/// Converts enum values written into value.
	/// </summary>
	/// <param name="selectedValues">Enum values for conversion.</param>
	/// <returns>Sum of values of elements written in value.</returns>
	public static int toValue(FlagSet<RangeGaspBehaviorFlags> selectedValues)
	{
		// A sum equals the bitwise OR only while no two chosen flags share bits; for example,
		// GASP_GRIDFIT plus GASP_DOGRAY gives 3.
		int value = 0;
		for (RangeGaspBehaviorFlags selectedValue : selectedValues)
			value += selectedValue.value;

		return value;
	}

	/// <summary>
	/// Converts number of this enum into set of enum elements.
	/// </summary>
	/// <param name="value">Number for convertation.</param>
	/// <exception cref="IllegalArgumentException"></exception>
	public static FlagSet<RangeGaspBehaviorFlags> fromValue(int value)
			throws IllegalArgumentException
	{
		RangeGaspBehaviorFlags[] crossValues = RangeGaspBehaviorFlags.getValues();

		if (crossValues == null)
			throw new RuntimeException(
					"Cannot get values from enum RangeGaspBehaviorFlags");

		FlagSet<RangeGaspBehaviorFlags> value2 = new FlagSet<RangeGaspBehaviorFlags>(
				RangeGaspBehaviorFlags.class, crossValues);
		for (RangeGaspBehaviorFlags element : getValues())
		{
			// neither (0) always matches, so every result contains it. Reserved matches only when
			// all of 0xFFF0 is set. For example, 0x0003 gives neither, GASP_GRIDFIT and
			// GASP_DOGRAY.
			if ((value & element.value) == element.value)
				value2.add(element);
		}

		// Clears the bits of every matched flag. Anything left over, such as 0x0010 alone, belongs
		// to no single element and throws below.
		for (RangeGaspBehaviorFlags val : value2)
			value &= ~(val.value);

		if (value == 0)
			return value2;

		throw new IllegalArgumentException(
				"No element such element (" + value + ") in the RangeGaspBehaviorFlags enum.");
	}
	
}
