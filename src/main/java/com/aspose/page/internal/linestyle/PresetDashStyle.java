/*
 * A dash style chosen by DashStyle code. applyTo writes a fixed dash array for the patterned
 * codes, or a pen dash style code for SOLID and the SYSTEM codes. copy carries only the index.
 */
package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.units.Pen;

public class PresetDashStyle extends DashStyleBase {

    /**
     * Dash and gap lengths alternate, starting with a dash. The LARGE variants raise the dash from
     * 4 to 8 and keep gaps of 3 and dots of 1.
     */
    private static final float[] DASH_DOT_ARRAY = new float[]{4, 3, 1, 3};
    private static final float[] DASH_ARRAY = new float[]{4, 3};
    private static final float[] DOT_ARRAY = new float[]{1, 3};
    private static final float[] LARGE_DASH_DOT_DOT_ARRAY = new float[]{8, 3, 1, 3, 1, 3};
    private static final float[] LARGE_DASH_DOT_ARRAY = new float[]{8, 3, 1, 3};
    private static final float[] LARGE_DASH_ARRAY = new float[]{8, 3};
    /**
     * SOLID by default, which is what LineFormat gets when it creates a dash style on demand.
     */
    private int dashStyleIndex = DashStyle.SOLID;

    @Override
    public void applyTo(Pen pen) {
        // Patterned codes set only the dash array and leave the pen's dash style as it was; SOLID
        // and the SYSTEM codes set only the dash style.
        switch (getDashStyleIndex()) {
            case DashStyle.DASH:
                pen.setDashArray(DASH_ARRAY);
                break;
            case DashStyle.DASH_DOT:
                pen.setDashArray(DASH_DOT_ARRAY);
                break;
            case DashStyle.DOT:
                pen.setDashArray(DOT_ARRAY);
                break;
            case DashStyle.LARGE_DASH:
                pen.setDashArray(LARGE_DASH_ARRAY);
                break;
            case DashStyle.LARGE_DASH_DOT:
                pen.setDashArray(LARGE_DASH_DOT_ARRAY);
                break;
            case DashStyle.LARGE_DASH_DOT_DOT:
                pen.setDashArray(LARGE_DASH_DOT_DOT_ARRAY);
                break;
            case DashStyle.SOLID:
                pen.setDashStyle(0);
                break;
            case DashStyle.SYSTEM_DASH:
                pen.setDashStyle(1);
                break;
            case DashStyle.SYSTEM_DASH_DOT:
                pen.setDashStyle(3);
                break;
            case DashStyle.SYSTEM_DASH_DOT_DOT:
                pen.setDashStyle(4);
                break;
            case DashStyle.SYSTEM_DOT:
                pen.setDashStyle(2);
                break;
            // Each of the 11 DashStyle codes has a case, so only an integer outside 0 to 10
            // reaches here.
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public DashStyleBase copy() {
        PresetDashStyle style = new PresetDashStyle();
        style.setDashStyleIndex(getDashStyleIndex());
        return style;
    }

    /**
     The index of a preset dash style
     */
    public int getDashStyleIndex() {
        return dashStyleIndex;
    }

    public void setDashStyleIndex(int dashStyleIndex) {
        this.dashStyleIndex = dashStyleIndex;
    }


}
