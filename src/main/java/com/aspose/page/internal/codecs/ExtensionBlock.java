/*
 * Abstract base for extension blocks, holding the introducer byte constant and an enabled flag
 * that stays false until setEnabled is called.
 */
package com.aspose.page.internal.codecs;

public abstract class ExtensionBlock implements Block {
    public static final byte EXTENSION_INTRODUCER = 0x21;

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }
}
