/*
 * Signals a malformed SVG glyph path; it extends FontStateException and can carry a message and a
 * RuntimeException cause.
 */
package com.aspose.page.internal.font2;

public class SvgPathException extends FontStateException {

	// Default constructor
    public SvgPathException()
    {
    
    }

    // Constructor with a string parameter
    public SvgPathException(String message)
        
    {
    	super(message);
    }
    
    public SvgPathException(String message, RuntimeException inner)
    {
    	super(message,inner);
    }

}
