/*
 * Wraps an object reference with a flag bit mask and a stroked switch; the reference counts as
 * available while any flag bit stays set.
 */
package com.aspose.xps;

class FlaggedSegment extends XpsObjectRef {
    private boolean stroked;
    private int flags;

    FlaggedSegment(int flags, XpsObject obj) {
        this(flags, obj, true);
    }

    FlaggedSegment(int flags, XpsObject obj, boolean stroked) {
        super(obj);
        this.stroked = stroked;
        this.flags = flags;
    }

    int getFlags() {
        return this.flags;
    }

    boolean isStroked() {
        return this.stroked;
    }

    @Override
    boolean isAvailable() {
        return this.flags != 0;
    }

    FlaggedSegment clearFlags(int flagsToClear) {
        // For example, flags 7 cleared with 5 leaves 2.
        this.flags &= ~flagsToClear;
        return this;
    }
}
