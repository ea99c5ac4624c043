/*
 * Represents the limitcheck error, identified only by its operator name.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class LimitCheckError extends Operator implements Serializable
{
    @Override
    public String getName()
    {
        return "limitcheck";
    }
}
