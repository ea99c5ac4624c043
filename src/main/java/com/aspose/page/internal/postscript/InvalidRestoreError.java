/*
 * Represents the invalidrestore error object; it defines nothing beyond its operator name.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class InvalidRestoreError extends Operator implements Serializable
{
    @Override
    public String getName()
    {
        return "invalidrestore";
    }
}
