/*
 * Mutable holder for one double array, stored and returned as is.
 */
package com.aspose.page.internal.font2;

class DoubleArrayHolder {
    private double[] values;

    public double[] getValues() {
        return values;
    }

    public void setValues(double[] values) {
        this.values = values;
    }
}
