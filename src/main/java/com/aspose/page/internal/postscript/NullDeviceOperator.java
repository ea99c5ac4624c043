/*
 * Registered as "nulldevice"; execute replaces the parent's throwing execute with one that does
 * nothing and returns true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class NullDeviceOperator extends SetPageDeviceOperator implements Serializable
{
    @Override
    public boolean execute(ExecutionContext context)
    {
        return true;
    }

    @Override
    public String getName()
    {
        return "nulldevice";
    }
}
