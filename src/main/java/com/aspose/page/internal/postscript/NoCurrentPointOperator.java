/*
 * Supplies only the name "nocurrentpoint"; everything else is inherited from Operator.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class NoCurrentPointOperator extends Operator implements Serializable
{
    @Override
    public String getName()
    {
        return "nocurrentpoint";
    }
}
