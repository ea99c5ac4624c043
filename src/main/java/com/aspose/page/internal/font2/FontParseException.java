/*
 * A FontException subtype whose constructors hand an optional message and an optional runtime
 * cause to the base class.
 */
package com.aspose.page.internal.font2;

class FontParseException extends FontException
{
    public FontParseException()
    {
    }

    public FontParseException(String message)
    {
        super(message);
    }

    public FontParseException(String message, RuntimeException innerException)
    {
        super(message, innerException);
    }
}
