/*
 * Stores a vw, vh, vmin or vmax value as points times 1000 and converts among those units and pt
 * using two viewport sizes held as LengthNumeric. The constructor derives the width-to-height
 * ratio and which side is shorter. convert builds the unit-to-unit factors mostly from these and
 * uses the sizes themselves for pt. The value is set last in the constructor, since converting it
 * into points needs both sizes and the derived fields.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.InvalidOperationException;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Represents the viewport-anchored units
 */
public class ViewportRelativeNumeric extends Numeric {
    
    /**
     * Width over height in points; at 200 by 100 pt it is 2, so 10 vw equals 20 vh.
     */
    private double aspectRatio = 1.0;
    private LengthNumeric viewportWidth;
    private LengthNumeric viewportHeight;
    /**
     * Unit of the shorter side, which vmin follows; secondaryUnit names the longer side, which
     * vmax follows. Equal sides make vw primary.
     */
    private int primaryUnit;
    private int secondaryUnit;
    
    
    LengthNumeric getViewportWidth() {
        return viewportWidth;
    }
    
    
    void setViewportWidth(LengthNumeric viewportWidth) {
        this.viewportWidth = viewportWidth;
    }
    
    
    LengthNumeric getViewportHeight() {
        return viewportHeight;
    }
    
    
    void setViewportHeight(LengthNumeric viewportHeight) {
        this.viewportHeight = viewportHeight;
    }
    
    
    private int getPrimaryUnit() {
        return primaryUnit;
    }
    
    
    private void setPrimaryUnit(int primaryUnit) {
        this.primaryUnit = primaryUnit;
    }
    
    
    private int getSecondaryUnit() {
        return secondaryUnit;
    }
    
    
    private void setSecondaryUnit(int secondaryUnit) {
        this.secondaryUnit = secondaryUnit;
    }
    
    
    /**
     * Creates a length instance.
     * 
     * @param unit
     *            The unit of the new length instance.
     * @param value
     *            The value.
     * @param viewPortWidth
     *            The viewport width.
     * @param viewPortHeight
     *            The viewport height.
     */
    public ViewportRelativeNumeric(int unit, double value, LengthNumeric viewPortWidth, LengthNumeric viewPortHeight) {
        super(unit);
        if (!isSupportedUnit(unit)) {
            throw new ArgumentException(StringFormatter.format("Unit {0} is not supported by ViewportRelativeNumeric", CastHelper.box(unit)));
        }
        
        // The ratio and the pt conversions need both sizes, so a missing one fails here.
        if (viewPortWidth == null) {
            throw new InvalidOperationException("ViewPortWidth is required");
        }
        
        if (viewPortHeight == null) {
            throw new InvalidOperationException("ViewPortHeight is required");
        }
        
        setViewportWidth(viewPortWidth);
        setViewportHeight(viewPortHeight);
        // Both sizes are read in points, so they may be given in different length units.
        aspectRatio = viewPortWidth.convertTo(CssUnit.PT) / viewPortHeight.convertTo(CssUnit.PT);
        if (viewPortWidth.convertTo(CssUnit.PT) > viewPortHeight.convertTo(CssUnit.PT)) {
            setPrimaryUnit(CssUnit.VH);
            setSecondaryUnit(CssUnit.VW);
        }
        else {
            setPrimaryUnit(CssUnit.VW);
            setSecondaryUnit(CssUnit.VH);
        }
        
        // Comes last because convert reads the ratio and the primary and secondary units set
        // above.
        setValue(value);
    }
    
    
    public static ViewportRelativeNumeric copy(ViewportRelativeNumeric other) {
        // Same unit, value 0 and the very same viewport size objects; Numeric.add and subtract
        // then overwrite the raw value.
        return new ViewportRelativeNumeric(other.getUnit(), 0, other.getViewportWidth(), other.getViewportHeight());
    }
    
    
    /**
     * @inheritDoc
     */
    @Override
    protected int getScaleFactor() {
        return 1000;
    }
    
    
    /**
     * @inheritDoc
     */
    protected int getBaseUnit() {
        return CssUnit.PT;
    }
    
    
    /**
     * @inheritDoc
     */
    protected int getTypeId() {
        return NumericType.VIEWPORT_RELATIVE;
    }
    
    
    /**
     * @inheritDoc
     */
    public boolean isSupportedUnit(int unit) {
        // PT is accepted because it is the base unit that setValue and convertTo convert through.
        return unit == CssUnit.VH || unit == CssUnit.VW || unit == CssUnit.VMAX || unit == CssUnit.VMIN || unit == CssUnit.PT;
    }
    
    
    /**
     * @inheritDoc
     */
    protected double convert(int fromUnit, int toUnit, double value) {
        if (!isSupportedUnit(fromUnit) || !isSupportedUnit(toUnit)) {
            throw new ArgumentException("Upported units");
        }
        
        if (fromUnit == toUnit) {
            return value;
        }
        
        
        switch (fromUnit) {
        case CssUnit.VW:
            switch (toUnit) {
            case CssUnit.VH:
                // At 200 by 100 pt, 10 vw is 20 pt and one vh is 1 pt, so 10 * 2 = 20 vh.
                return value * aspectRatio;
            case CssUnit.VMIN:
                // When width is the shorter side, vw already equals vmin; otherwise the
                // width-over-height factor rescales, so 10 vw at 200 by 100 gives 20 vmin.
                return getPrimaryUnit() == CssUnit.VW ? value : value * getViewportWidth().convertTo(CssUnit.PT) / getViewportHeight().convertTo(CssUnit.PT);
            case CssUnit.VMAX:
                return getSecondaryUnit() == CssUnit.VW ? value : value * aspectRatio;
            default:
                // Only pt is left here: one vw is a hundredth of the width, so 10 vw of a 200 pt
                // width is 20 pt.
                return value * getViewportWidth().convertTo(toUnit) / 100;
            }
        
        case CssUnit.VH:
            switch (toUnit) {
            case CssUnit.VW:
                return value / aspectRatio;
            case CssUnit.VMIN:
                return getPrimaryUnit() == CssUnit.VH ? value : value / aspectRatio;
            case CssUnit.VMAX:
                return getSecondaryUnit() == CssUnit.VH ? value : value / aspectRatio;
            default:
                return value * getViewportHeight().convertTo(toUnit) / 100;
            }
        
        case CssUnit.VMAX:
            switch (toUnit) {
            case CssUnit.VW:
                // When width is the longer side, vmax already equals vw; otherwise, at 100 by 200
                // pt, 10 vmax is 20 pt and 20 vw.
                return getSecondaryUnit() == CssUnit.VW ? value : value / aspectRatio;
            case CssUnit.VH:
                return getSecondaryUnit() == CssUnit.VH ? value : value * aspectRatio;
            case CssUnit.VMIN:
                // The long-to-short ratio: at 200 by 100 pt, 10 vmax is 20 pt, which is 20 vmin.
                return getPrimaryUnit() == CssUnit.VH ? value * aspectRatio : value / aspectRatio;
            default:
                // The longer side serves as the 100% reference for pt.
                return getSecondaryUnit() == CssUnit.VH ? value * getViewportHeight().convertTo(toUnit) / 100 : value * getViewportWidth().convertTo(toUnit) / 100;
            }
        
        case CssUnit.VMIN:
            switch (toUnit) {
            case CssUnit.VW:
                return getPrimaryUnit() == CssUnit.VW ? value : value / aspectRatio;
            case CssUnit.VH:
                return getPrimaryUnit() == CssUnit.VH ? value : value * aspectRatio;
            case CssUnit.VMAX:
                return getSecondaryUnit() == CssUnit.VH ? value * aspectRatio : value / aspectRatio;
            default:
                // The shorter side serves as the 100% reference for pt.
                return getPrimaryUnit() == CssUnit.VH ? value * getViewportHeight().convertTo(toUnit) / 100 : value * getViewportWidth().convertTo(toUnit) / 100;
            }
        
        case CssUnit.PT:
            switch (toUnit) {
            case CssUnit.VW:
                // Inverse of the vw-to-pt rule: 20 pt at a 200 pt width is 10 vw.
                return value * 100 / getViewportWidth().convertTo(CssUnit.PT);
            case CssUnit.VH:
                return value * 100 / getViewportHeight().convertTo(CssUnit.PT);
            case CssUnit.VMIN:
                return getPrimaryUnit() == CssUnit.VH ? value * 100 / getViewportHeight().convertTo(CssUnit.PT) : value * 100 / getViewportWidth().convertTo(CssUnit.PT);
            case CssUnit.VMAX:
                return getSecondaryUnit() == CssUnit.VH ? value * 100 / getViewportHeight().convertTo(CssUnit.PT) : value * 100 / getViewportWidth().convertTo(CssUnit.PT);
            default:
                throw new NotImplementedException();
            }
        
        default:
            throw new ArgumentOutOfRangeException("from", CastHelper.box(getUnit()), null);
        }
    }
}
