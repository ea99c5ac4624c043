/*
 * Provides only the name stackunderflow.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class StackUnderflowError
    extends Operator
    implements Serializable
{
    @Override
    public String getName()
    {
        return "stackunderflow";
    }
}
