/*
 * An application exception that carries a message and an optional cause, kept in its own field and
 * returned by getCause; the one-argument constructor leaves the cause null.
 */
package com.aspose.page.internal.asn1;

public class ChainedException extends ApplicationException
{

    private Throwable cause;

    public ChainedException(String message)
    {
        super(message);
    }

    public ChainedException(String message, Throwable cause)
    {
        super(message);
        this.cause = cause;
    }

    @Override
    public Throwable getCause()
    {
        return cause;
    }
}
