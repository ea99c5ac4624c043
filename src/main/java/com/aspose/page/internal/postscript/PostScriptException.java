/*
 * A checked exception that carries only a message and adds no other fields or constructors.
 */
package com.aspose.page.internal.postscript;

public class PostScriptException extends Exception
{
    public PostScriptException( String message )
    {
        super( message );
    }
}
