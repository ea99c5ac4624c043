/*
 * Stores a CSS length whose unit is measured against a font-related size, and converts values
 * between em, ex, ch, rem and px. The constructor fills the size slot that matches the given unit.
 * Convert checks that the size slot for each unit it touches is set, then routes every conversion
 * through px. A value in one unit is multiplied by that unit's size in px, then divided by the
 * target unit's size in px.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.helpers.BoxingHelper;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.InvalidOperationException;

// Unit codes: 1 = em (font size), 2 = ex (x font size), 3 = ch (zero font size),
// 4 = rem (root font size), 14 = px (base unit).
public final class CssLength
	extends Numeric
{

	/**
	 * Size in px of one ch unit; it must be set before any conversion that involves ch.
	 */
	private LengthNumeric zeroFontSize;
	
	public LengthNumeric getZeroFontSize()
	{
		return zeroFontSize;
	}
	
	public void setZeroFontSize(LengthNumeric value)
	{
		zeroFontSize = value;
	}

	/**
	 * Size in px of one ex unit; it must be set before any conversion that involves ex.
	 */
	private LengthNumeric xFontSize;
	
	public LengthNumeric getXFontSize()
	{
		return xFontSize;
	}
	
	public void setXFontSize(LengthNumeric value)
	{
		xFontSize = value;
	}

	private LengthNumeric fontSize;
	
	public LengthNumeric getFontSize()
	{
		return fontSize;
	}
		
	public void setFontSize(LengthNumeric value)
	{
		fontSize = value;
	}

	private LengthNumeric rootFontSize;
	
	public LengthNumeric getRootFontSize()
	{
		return rootFontSize;
	}
	
	public void setRootFontSize(LengthNumeric value)
	{
		rootFontSize = value;
	}

	/**
	 * The baseSize argument is required, and it fills the size slot that matches the unit. Any
	 * other size must be set through its setter before converting into that unit.
	 */
	public CssLength(int unit, double value, LengthNumeric baseSize)
	{
        super(unit);

        // Checked before the unit switch, so a null size fails before the unit is validated.
        if (baseSize == null)
        	throw new ArgumentNullException("baseSize");

		switch (unit)
		{
			case 1:
			// A px length stores its base size as the em size, so it can later be converted to em
			// with no extra setter call.
			case 14:
	            setFontSize(baseSize);
	            break;

            case 2:
                setXFontSize(baseSize);
                break;

			case 3:
	            setZeroFontSize(baseSize);
	            break;

			case 4:
	            setRootFontSize(baseSize);
	            break;
				
			default:
				throw new ArgumentOutOfRangeException("units", BoxingHelper.box(Integer.valueOf(unit)), null);
		}

        // The value is set last, after the unit has been accepted and its size stored.
        setValue(value);
    }

    @Override
    protected int getTypeId()
    {
        return 1;
    }

    @Override
    protected int getScaleFactor()
    {
        return 1000;
    }

    @Override
    protected int getBaseUnit()
    {
        return 14;
    }

    @Override
    public boolean isSupportedUnit(int unit)
    {
        // These are the same five codes that the constructor and convert accept.
        return (unit == 1 || unit == 3 || unit == 4 || unit == 2 || unit == 14);
    }

    @Override
    protected double convert(int fromUnit, int toUnit, double value)
    {
        // Same-unit conversion returns early, so it needs no size at all.
        if (fromUnit == toUnit)
            return value;

        // Both ends are checked before any arithmetic, so a null size slot raises
        // InvalidOperationException rather than a NullPointerException. Px has no size slot, so it
        // always passes this check.
        requireFontSize(fromUnit);
        requireFontSize(toUnit);

		// Example: 2 em with a 16 px font size gives 2 × 16 = 32 px. With a 20 px root size, the
		// same length in rem is 32 / 20 = 1.6.
		switch (fromUnit)
		{
			case 1:
                switch (toUnit)
                {
                    case 14:
                        return ((value * getFontSize().convertTo(14)));
                    case 3:
                        return value * getFontSize().convertTo(14) / getZeroFontSize().convertTo(14);
                    case 4:
                        return value * getFontSize().convertTo(14) / getRootFontSize().convertTo(14);
                    case 2:
                        return value * getFontSize().convertTo(14) / getXFontSize().convertTo(14);
                }
                break;

	        case 2:
	            switch (toUnit)
	            {
	                case 14:
	                    return value * getXFontSize().convertTo(14);
	                case 3:
	                    return value * getXFontSize().convertTo(14) / getZeroFontSize().convertTo(14);
	                case 4:
	                    return value * getXFontSize().convertTo(14) / getRootFontSize().convertTo(14);
	                case 1:
	                    return value * getXFontSize().convertTo(14) / getFontSize().convertTo(14);
	            }
	            break;

	        case 3:
	            switch (toUnit)
	            {
	                case 14:
	                    return value * getZeroFontSize().convertTo(14);
	                case 2:
	                    return value * getZeroFontSize().convertTo(14) / getXFontSize().convertTo(14);
	                case 4:
	                    return value * getZeroFontSize().convertTo(14) / getRootFontSize().convertTo(14);
	                case 1:
	                    return (value * getZeroFontSize().convertTo(14) / getFontSize().convertTo(14));
	            }
	            break;

			case 4:
	            switch (toUnit)
	            {
	                case 14:
	                    return value * getRootFontSize().convertTo(14);
	                case 2:
	                    return value * getRootFontSize().convertTo(14) / getXFontSize().convertTo(14);
	                case 3:
	                    return value * getRootFontSize().convertTo(14) / getZeroFontSize().convertTo(14);
	                case 1:
	                    return (value * getRootFontSize().convertTo(14) / getFontSize().convertTo(14));
	            }
	            break;

			// From px, the value is only divided by the target unit's size in px.
			case 14:
	            switch (toUnit)
	            {
	                case 2:
	                    return value / getXFontSize().convertTo(14);
	                case 3:
	                    return value / getZeroFontSize().convertTo(14);
	                case 4:
	                    return value / getRootFontSize().convertTo(14);
	                case 1:
	                    return (value / getFontSize().convertTo(14));
	            }
	            break;
		}

		// Reached when either code is outside the five handled units, because requireFontSize lets
		// unknown codes through.
		throw new InvalidOperationException("Conversion pair is not supported");
    }

    /**
     * Throws for a size slot that is null. Codes with no case, px included, return without
     * checking.
     */
    private void requireFontSize(int unit)
    {
        String fontSizeMessage = "FontSize is required";
        String fontXSizeMessage = "FontXSize is required";
        String fontZeroSizeMessage = "FontZeroSize is required";
        String rootFontSizeMessage = "RootFontSize is required";

		switch (unit)
		{
			case 1:
	            if (getFontSize() == null)
	                throw new InvalidOperationException(fontSizeMessage);
	            break;

            case 2:
                if (getXFontSize() == null)
                    throw new InvalidOperationException(fontXSizeMessage);
                break;

			case 3:
                if (getZeroFontSize() == null)
                    throw new InvalidOperationException(fontZeroSizeMessage);
                break;

			case 4:
                if (getRootFontSize() == null)
                    throw new InvalidOperationException(rootFontSizeMessage);
                break;
		}
    }
}
