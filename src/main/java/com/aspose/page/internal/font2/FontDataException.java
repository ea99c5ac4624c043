package com.aspose.page.internal.font2;

/** Represents error that occurs while parsing font. */
class FontDataException extends FontException2
{
    
    /** Initializes a new instance of the exception. */
    public FontDataException()
    {
        // As a FontException2, and so a FontStateException, this is rethrown by FontLoader.parse
        // without wrapping.
        super();
    }
    
    /** Initializes a new instance of the exception with an error message. */
    public FontDataException(String message)
    {
        super(message);
    }
    
    /**
     * Initializes a new instance of the exception with an error message and an inner
     * exception.
     */
    public FontDataException(String message, RuntimeException inner)
    {
        super(message, inner);
    }
}
