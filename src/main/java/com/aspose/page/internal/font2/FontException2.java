package com.aspose.page.internal.font2;

/** Represents error that occurs while parsing font. */
public class FontException2 extends FontStateException
{
    
    /** Initializes a new instance of the exception. */
    public FontException2()
    {
        // As a FontStateException, this passes through FontLoader.parse without being wrapped.
        super();
    }
    
    /** Initializes a new instance of the exception with an error message. */
    public FontException2(String message)
    {
        super(message);
    }
    
    /**
     * Initializes a new instance of the exception with an error message and an inner
     * exception.
     */
    public FontException2(String message, RuntimeException inner)
    {
        super(message, inner);
    }
}
