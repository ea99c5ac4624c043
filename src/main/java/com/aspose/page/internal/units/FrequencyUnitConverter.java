/*
 * Numeric value kept in one of two units, 22 or 23, which differ by a factor of 1000; unit 22 is
 * the base unit, and any other unit is rejected by convert.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.ArgumentException;

public final class FrequencyUnitConverter extends Numeric {

  public FrequencyUnitConverter(int unit, double value) {
    super(unit);
    setValue(value);
  }

  @Override
  protected int getTypeId() {
    return 6;
  }

  @Override
  protected int getScaleFactor() {
    return SCALE_FACTOR;
  }

  @Override
  protected int getBaseUnit() {
    return 22;
  }

  @Override
  public boolean isSupportedUnit(final int unit) {
    return unit == 22 || unit == 23;
  }

  /**
   * Example: 5000 in unit 22 becomes 5 in unit 23, and 5 in unit 23 becomes 5000 in unit 22.
   */
  @Override
  protected double convert(int fromUnit, int toUnit, double value) {
    if (!isSupportedUnit(fromUnit) || !isSupportedUnit(toUnit)) {
      throw new ArgumentException("Only frequency units are supported");
    }

    if (fromUnit == toUnit) {
      return value;
    }

    if (fromUnit == 22) {
      return value / SCALE_FACTOR;
    } else {
      return value * SCALE_FACTOR;
    }
  }

  private static final int SCALE_FACTOR = 1000;
}
