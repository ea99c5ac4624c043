/*
 * Provides only the name stackoverflow.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class StackOverflowError
    extends Operator
    implements Serializable
{
    @Override
    public String getName()
    {
        return "stackoverflow";
    }
}
