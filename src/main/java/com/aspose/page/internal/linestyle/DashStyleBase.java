/*
 * A dash pattern that writes itself onto a Pen and makes its own copy.
 */
package com.aspose.page.internal.linestyle;

import com.aspose.page.internal.units.Pen;

public abstract class DashStyleBase {
    public abstract void applyTo(Pen pen);
    public abstract DashStyleBase copy();
}
