package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 Exception class for duplicate glyph exceptions
*/
class DuplicateGlyphException extends FontException6 {
    /**
     Initializes a new instance of the DuplicateGlyphException class
     @param glyph
     @param listName
    */
    public DuplicateGlyphException(Glyph2 glyph, String listName)
    {	super(buildMessage(glyph, listName));	
    }
    
    /**
     * Same message as the other constructor, but it also keeps the given exception as the
     * cause.
     */
    public DuplicateGlyphException(Glyph2 glyph, String listName, RootException cause)
    {	super(buildMessage(glyph, listName), cause);	
    }
    
    static String buildMessage(Glyph2 glyph, String listName) {
		// Calls glyph.toString(), so a null glyph throws NullPointerException while the message is
		// being built.
		return StringFormatter.format("Glyph with ID = {0} already exists in {1} list", new Object[]{glyph.toString(), listName});
    }
}
