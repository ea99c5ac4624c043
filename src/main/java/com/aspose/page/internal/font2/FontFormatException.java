/*
 * A FontStateException subtype with three constructors: none, a message, or a message plus a
 * runtime cause.
 */
package com.aspose.page.internal.font2;

class FontFormatException extends FontStateException
{
    
    public FontFormatException()
    {
        super();
    }
    
    public FontFormatException(String message)
    {
        super(message);
    }

    public FontFormatException(String message, RuntimeException ex)
    {
        super(message, ex);
    }
}
