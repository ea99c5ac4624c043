/*
 * Holds a one-shot release step. runOnce performs the step chosen by mode: 1 restores execution
 * flow, 2 clears the resource cache, and other values do nothing. It then clears action, so a
 * second call throws; action itself is only tested for null. Copies share the same action
 * reference and compare equal when action and mode match.
 */
package com.aspose.page.internal.threading;

import com.aspose.page.internal.resources.ResourceCache;
import com.aspose.page.internal.buffers.ManagedBuffer;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.ObjectUtils;

public class ReleaseToken extends ManagedBuffer implements Disposable {
    private int mode;

    private ThreadExecutionState action;

    /**
     * Leaves action null, so runOnce throws at once and dispose does nothing.
     */
    public ReleaseToken() {
    }

    public ReleaseToken(ThreadExecutionState action, int mode) {
        this.action = action;
        this.mode = mode;
    }

    public void runOnce() {
        if (action == null) {
            throw new ExceptionBase("Can only be called once.");
        }
        switch (mode) {
            case 1:
                ExecutionContext.restoreFlow();
                break;
            case 2:
                ResourceCache.clear();
                break;
        }
        action = null;
    }

    @Override
    public void dispose() {
        // Once runOnce has run, later dispose calls find action null and do nothing. mode is reset
        // to 0.
        if (action != null) {
            runOnce();
            action = null;
            mode = 0;
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ReleaseToken)) {
            return false;
        }
        ReleaseToken other = (ReleaseToken) o;
        // The copy has this token's action and mode, so this equals comparing the fields directly.
        return other.isEqualTo(copy());
    }

    public static boolean isEqual(ReleaseToken a, ReleaseToken b) {
        return a.isEqualTo(b.copy());
    }

    public static boolean isNotEqual(ReleaseToken a, ReleaseToken b) {
        return !a.isEqualTo(b.copy());
    }

    public void copyTo(ReleaseToken dest) {
        dest.action = action;
        dest.mode = mode;
    }

    public ReleaseToken copy() {
        ReleaseToken dest = new ReleaseToken();
        copyTo(dest);
        return dest;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isEqualTo(ReleaseToken other) {
        return ObjectUtils.equals(other.action, action) &&
                other.mode == mode;
    }

    public static boolean areEqual(ReleaseToken a, ReleaseToken b) {
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        // Throws ClassCastException when dest is not a ReleaseToken.
        copyTo((ReleaseToken) dest);
    }
}
