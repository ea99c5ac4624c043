/*
 * Effect parameter holding an on/off flag and a double amount, defaulting to false and 0.0;
 * EffectApplier ignores this type.
 */
package com.aspose.page.internal.effects;

public class Feather implements EffectParam {

    private boolean enabled;
    private double amount;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
