/*
 * Holds a progress percentage and caller state, both set only in the constructor. The percentage
 * is not range-checked, so any int passes through.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.runtime.EventArgsBase;

public class ProgressChangedArgs extends EventArgsBase {
    private int progressPercentage;
    private Object userState;

    public ProgressChangedArgs(int progressPercentage, Object userState) {
        this.progressPercentage = progressPercentage;
        this.userState = userState;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public Object getUserState() {
        return userState;
    }
}
